package com.fenvidex.crossword.us.data;

import android.net.Uri;

/**
 * The puzzles table of CrosswordDatabaseProvider.
 */
public class PuzzleContract {

	/**
	 * A row's URI is this base with its id appended.
	 */
	public static final Uri PUZZLE_ID_URI_BASE = Uri.parse("content://com.fenvidex.crossword.data.PuzzleProvider/puzzles/");
}

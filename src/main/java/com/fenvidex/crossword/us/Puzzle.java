package com.fenvidex.crossword.us;

import java.util.ArrayList;
import java.util.List;

/**
 * One crossword of a pack, with the player's letters.
 */
public class Puzzle {

	public final int packIndex;
	public final int puzzleIndex;

	/**
	 * The player's letters, a char[] a row: '.' for an empty cell and '#' for a block.
	 */
	final List grid = new ArrayList();
	public final List clues = new ArrayList();
	Clue currentClue;

	Puzzle(int packIndex, int puzzleIndex) {
		this.packIndex = packIndex;
		this.puzzleIndex = puzzleIndex;
	}

	/**
	 * The first clue added is the current one at the start.
	 */
	void addClue(Clue clue) {
		clues.add(clue);
		if (currentClue == null) {
			currentClue = clue;
		}
	}

	public Clue getCurrentClue() {
		return currentClue;
	}

	/**
	 * The grid as text, a line a row.
	 */
	public String getGridText() {
		StringBuilder s = new StringBuilder();
		for (Object row : grid) {
			s.append((char[]) row).append('\n');
		}
		return s.toString().trim();
	}

	/**
	 * Its label in the puzzle list; numbers are shown one-based.
	 */
	public String toString() {
		return "Pack " + (packIndex + 1) + ", puzzle " + (puzzleIndex + 1);
	}
}

/*
 * Opens puzzles.db at version 1 and creates its single puzzles table the first time the file is
 * opened.
 */
package com.fenvidex.crossword.us;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Creates the puzzles table that CrosswordDatabaseProvider serves.
 */
public class PuzzleDatabaseHelper extends SQLiteOpenHelper {

	public PuzzleDatabaseHelper(Context context) {
		super(context, "puzzles.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// AUTOINCREMENT stops SQLite from reusing a deleted row's id; no column has a default, so
		// a column left unset stays NULL.
		db.execSQL("CREATE TABLE puzzles (_id INTEGER PRIMARY KEY AUTOINCREMENT, answer TEXT, elapsedTime INTEGER, cheat INTEGER, created INTEGER, modified INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

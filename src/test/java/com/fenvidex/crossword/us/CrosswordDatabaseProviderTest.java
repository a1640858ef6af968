/*
 * These tests drive the puzzles content provider through the ContentResolver: two inserts, a query
 * of every column, an update by answer and a delete of all rows. A URI naming a single row must be
 * refused.
 */
package com.fenvidex.crossword.us;

import static org.junit.Assert.assertEquals;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.fenvidex.crossword.us.data.PuzzleContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrosswordDatabaseProviderTest {

	private static final Uri PUZZLES = Uri.parse("content://com.fenvidex.crossword.data.PuzzleProvider/puzzles");

	@Test
	public void insertsQueriesUpdatesAndDeletesPuzzles() {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put("answer", "CAT");
		Uri first = resolver.insert(PUZZLES, values);
		// The returned URI must equal the contract's row URI for the new id.
		assertEquals(ContentUris.withAppendedId(PuzzleContract.PUZZLE_ID_URI_BASE, ContentUris.parseId(first)), first);
		values.put("modified", 1L);
		values.put("answer", "DOG");
		resolver.insert(PUZZLES, values);

		Cursor c = resolver.query(PUZZLES, new String[] {"_id", "answer", "elapsedTime", "cheat", "created", "modified"}, null, null, null);
		assertEquals(2, c.getCount());
		c.moveToFirst();
		// The second insert, with modified set to 1, is expected to come back first. The first
		// row, given only answer, reads elapsedTime and cheat as 0 and created equal to modified.
		assertEquals("DOG", c.getString(1));
		c.moveToNext();
		assertEquals(ContentUris.parseId(first), c.getLong(0));
		assertEquals(0, c.getInt(2));
		assertEquals(0, c.getInt(3));
		assertEquals(c.getLong(4), c.getLong(5));
		c.close();

		values.clear();
		values.put("cheat", true);
		// Boolean true is stored as 1, and only the CAT row matches; the delete with a null
		// selection removes both rows.
		assertEquals(1, resolver.update(PUZZLES, values, "answer = ?", new String[] {"CAT"}));
		assertEquals(2, resolver.delete(PUZZLES, null, null));
	}

	@Test(expected = IllegalArgumentException.class)
	public void otherUrisAreRefused() {
		// A row URI such as puzzles/1 must throw IllegalArgumentException, because only the
		// collection URI is served.
		RuntimeEnvironment.getApplication().getContentResolver().query(Uri.withAppendedPath(PUZZLES, "1"), null, null, null, null);
	}
}

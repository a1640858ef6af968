/*
 * These tests drive CrosswordActivity through ClueActivity on the puzzles of pack 0. open loads
 * pack 0 and starts the given puzzleId. enter clicks a clue, types into a ClueActivity built from
 * the started intent, and pauses and resumes the crossword so that the grid text is redrawn before
 * it is returned.
 */
package com.fenvidex.crossword.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvidex.crossword.us.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CrosswordActivityTest {

	private ActivityController open(int puzzleId) {
		PackLoader.loadPack(0);
		return Robolectric.buildActivity(CrosswordActivity.class, new Intent().putExtra("puzzleId", puzzleId)).setup();
	}

	/**
	 * Chooses a clue on the crossword, types the answer in ClueActivity and comes back.
	 */
	private String enter(ActivityController crossword, int clue, String answer) {
		CrosswordActivity activity = (CrosswordActivity) crossword.get();
		((ListView) activity.findViewById(R.id.clues)).performItemClick(null, clue, clue);
		Intent started = shadowOf(activity).getNextStartedActivity();
		ClueActivity clueActivity = Robolectric.buildActivity(ClueActivity.class, started).setup().get();
		((EditText) clueActivity.findViewById(R.id.answer)).setText(answer);
		clueActivity.findViewById(R.id.enter).performClick();
		assertTrue(clueActivity.isFinishing());
		// The grid is redrawn only in onResume, so without this cycle the returned text would
		// still show the letters from before the answer.
		crossword.pause().resume();
		return ((TextView) activity.findViewById(R.id.grid)).getText().toString();
	}

	@Test
	public void answerOfAClueShowsInTheGrid() {
		ActivityController crossword = open(0);
		// The clue at list position 1 runs down the first column of three rows. COWS therefore
		// fills only C, O and W, with S past the edge. Then CO leaves the third cell empty.
		assertEquals("C..\nO#.\nW..", enter(crossword, 1, "cows"));
		assertEquals("C..\nO#.\n...", enter(crossword, 1, "co"));
	}

	@Test
	public void sharesTheCurrentClueWithItsPattern() {
		ActivityController crossword = open(1);
		// The space in b t empties the middle cell, and the shared text is expected to show that
		// pattern as [B-T].
		enter(crossword, 0, "b t");
		CrosswordActivity activity = (CrosswordActivity) crossword.get();
		shadowOf(activity).clickMenuItem(1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Stuck on this clue:\nFlying mammal:\n[B-T]\n(Gridwise pack 1,puzzle 2,1 across) \n" + activity.getString(R.string.share_url), send.getStringExtra(Intent.EXTRA_TEXT));
	}
}

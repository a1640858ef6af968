/*
 * Everything here works on the static CrosswordActivity.puzzle, which must be set before this
 * screen starts. The clue and its letters are read once, in onCreate. The Enter click writes into
 * the same grid rows that CrosswordActivity shows again in onResume.
 */
package com.fenvidex.crossword.us;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvidex.crossword.us.full.R;

import java.util.Set;

/**
 * Shows the current clue with its letters and writes the typed answer into its cells.
 */
public class ClueActivity extends BaseActivity implements View.OnClickListener {

	private EditText answer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clue);
		Clue clue = CrosswordActivity.puzzle.getCurrentClue();
		((TextView) findViewById(R.id.clue)).setText(clue + "\n" + new String(clue.getLetters()));
		answer = (EditText) findViewById(R.id.answer);
		findViewById(R.id.enter).setOnClickListener(this);
	}

	public void onClick(View v) {
		// A short answer leaves the clue's remaining cells empty, and a space or other non-letter
		// empties its own cell.
		CrosswordActivity.puzzle.getCurrentClue().setLetters(answer.getText().toString());
		finish();
	}

	@Override
	public void onPacksLoaded(Set mOwnedPacks) {
	}
}

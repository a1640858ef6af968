package com.fenvidex.crossword.us;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvidex.crossword.us.full.R;

import java.util.Set;

/**
 * Shows puzzle puzzleId as its grid and its clues; choosing a clue opens ClueActivity for it.
 */
public class CrosswordActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * The puzzle on screen, read by ClueActivity and by sharing.
	 */
	public static Puzzle puzzle;
	private TextView grid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crossword);
		puzzle = (Puzzle) PackLoader.puzzles.get(getIntent().getIntExtra("puzzleId", 0));
		grid = (TextView) findViewById(R.id.grid);
		ListView clues = (ListView) findViewById(R.id.clues);
		clues.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, puzzle.clues));
		clues.setOnItemClickListener(this);
	}

	/**
	 * Shows the grid again when ClueActivity returns.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		grid.setText(puzzle.getGridText());
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		puzzle.currentClue = (Clue) puzzle.clues.get(position);
		startActivityForResult(new Intent(this, ClueActivity.class), 1);
	}

	@Override
	public void onPacksLoaded(Set mOwnedPacks) {
	}
}

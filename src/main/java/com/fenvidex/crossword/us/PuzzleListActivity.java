/*
 * onCreate fills the list from PackLoader.puzzles, so the packs must be loaded before this screen
 * starts. It then sets up billing and checks the owned packs, and asks for a restore only when
 * checkOwnedPacks returns false. The owned set arrives later through onPacksLoaded, and each click
 * tests the chosen puzzle's pack against it.
 */
package com.fenvidex.crossword.us;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvidex.crossword.us.full.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Lists every loaded puzzle; pack 0 is free, a puzzle of an unowned pack offers to buy it.
 */
public class PuzzleListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * The product, a name in packNames, that the buy dialogs 3 and 5 ask for.
	 */
	String selectedPackId;
	private Set ownedPacks = new HashSet();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.puzzlelist);
		ListView list = (ListView) findViewById(R.id.puzzles);
		list.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, PackLoader.puzzles));
		list.setOnItemClickListener(this);
		initBilling();
		if (!checkOwnedPacks()) {
			restoreIfUninitialized();
		}
	}

	@Override
	public void onPacksLoaded(Set mOwnedPacks) {
		ownedPacks = mOwnedPacks;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Puzzle puzzle = (Puzzle) PackLoader.puzzles.get(position);
		// Pack n is bought as packNames entry n - 1 because pack 0 needs no purchase. For example,
		// a puzzle of pack 1 looks up packNames.get(0), which the tests expect to be pack1.
		if (puzzle.packIndex == 0 || ownedPacks.contains(packNames.get(puzzle.packIndex - 1))) {
			startActivity(new Intent(this, CrosswordActivity.class).putExtra("puzzleId", position));
		} else {
			selectedPackId = (String) packNames.get(puzzle.packIndex - 1);
			// The first paid pack asks with dialog 3 and every later pack with dialog 5.
			showDialog(puzzle.packIndex == 1 ? 3 : 5);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		billingService.unbindMarketService();
	}
}

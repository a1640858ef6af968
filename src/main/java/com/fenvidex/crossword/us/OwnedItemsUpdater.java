package com.fenvidex.crossword.us;

import java.util.Set;

/**
 * Hands the owned packs to the activity's onPacksLoaded.
 */
public class OwnedItemsUpdater implements Runnable {

	private final BaseActivity activity;
	private final Set ownedPacks;

	public OwnedItemsUpdater(BaseActivity activity, Set ownedPacks) {
		this.activity = activity;
		this.ownedPacks = ownedPacks;
	}

	public void run() {
		activity.onPacksLoaded(ownedPacks);
	}
}

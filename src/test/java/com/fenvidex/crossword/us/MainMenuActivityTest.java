/*
 * The test finds the launcher activity by resolving a MAIN/LAUNCHER intent in this package, then
 * starts it. It checks the packs that activity loads, the screens its play and other buttons
 * start, and the pages its menu items 0 and 1 open. assertPageShown builds each started screen and
 * checks the asset URL its WebView loaded.
 */
package com.fenvidex.crossword.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.fenvidex.crossword.us.full.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

	@Test
	public void launcherLoadsPacksAndOpensEachScreen() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0).activityInfo.name;
		Activity menu = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup().get();
		// The launcher loads the packs itself; the test expects six puzzles in all, the last one
		// from pack 2.
		assertEquals(6, PackLoader.puzzles.size());
		assertEquals(2, ((Puzzle) PackLoader.puzzles.get(5)).packIndex);

		menu.findViewById(R.id.play).performClick();
		Intent play = shadowOf(menu).getNextStartedActivity();
		assertEquals(CrosswordActivity.class.getName(), play.getComponent().getClassName());
		// Play opens puzzle id 0, the first entry of PackLoader.puzzles.
		assertEquals(0, play.getIntExtra("puzzleId", -1));
		menu.findViewById(R.id.other).performClick();
		assertEquals(PuzzleListActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		assertPageShown(menu, 0, HelpActivity.class, "help.html");
		assertPageShown(menu, 1, AboutActivity.class, "about.html");
	}

	private void assertPageShown(Activity menu, int item, Class<? extends Activity> screen, String page) throws Exception {
		shadowOf(menu).clickMenuItem(item);
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, started).setup().get();
		assertEquals("file:///android_asset/" + page, shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
		// Opening the asset shows that the page file exists, which the recorded URL alone does not
		// prove.
		assertNotNull(activity.getAssets().open(page));
	}
}

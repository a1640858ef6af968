/*
 * These tests run PuzzleListActivity against the MarketBillingService instance that the bind
 * intent is routed to. Its static responseCode sets the Market's answer. bindMarket resets the
 * static billing and dialog state and loads packs 0 to 2. open builds the activity and idles the
 * main looper so posted billing callbacks run. assertOpens and assertLocked check whether a click
 * starts a crossword or shows a buy dialog.
 */
package com.fenvidex.crossword.us;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.android.vending.a.MarketBillingService;
import com.fenvidex.crossword.us.full.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PuzzleListActivityTest {

	private static final String BIND = "com.android.vending.billing.MarketBillingService.BIND";

	@Before
	public void bindMarket() {
		// All of these fields are static and outlive a test. Resetting them makes each test start
		// unbound, with no queued or waiting requests and with every show-once dialog not yet
		// shown.
		BillingService.pendingRequests.clear();
		BillingService.requestsById.clear();
		BillingService.marketService = null;
		BaseActivity.cannotConnectShown = false;
		BaseActivity.billingUnsupportedShown = false;
		BaseActivity.noShareUrl = false;
		// 0 is RESULT_OK, so billing reads as supported unless a test sets another code.
		MarketBillingService.responseCode = 0;
		for (int pack = 0; pack < 3; pack++) {
			PackLoader.loadPack(pack);
		}
		// Binding the Market's bind intent, limited to the vending package, now connects to this
		// MarketBillingService instance.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(new Intent(BIND).setPackage("com.android.vending"), new ComponentName("com.android.vending", "Market"), new MarketBillingService(RuntimeEnvironment.getApplication()));
	}

	private PuzzleListActivity open() {
		PuzzleListActivity list = Robolectric.buildActivity(PuzzleListActivity.class).setup().get();
		// The observer posts billing replies to the main handler, so idling runs them before a
		// test inspects dialogs or preferences.
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	private void choose(PuzzleListActivity list, int puzzleId) {
		((ListView) list.findViewById(R.id.puzzles)).performItemClick(null, puzzleId, puzzleId);
	}

	private void assertOpens(PuzzleListActivity list, int puzzleId) {
		choose(list, puzzleId);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(CrosswordActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(puzzleId, started.getIntExtra("puzzleId", -1));
	}

	private void assertLocked(PuzzleListActivity list, int puzzleId, int dialog, String pack) {
		choose(list, puzzleId);
		assertTrue(shadowOf(list).getDialogById(dialog).isShowing());
		assertEquals(pack, list.selectedPackId);
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void opensFreePuzzlesAndOffersLockedPacks() {
		PuzzleListActivity list = open();
		assertOpens(list, 1);
		// Puzzle 1 is in free pack 0 and opens. Puzzles 2 and 4 lie in packs 1 and 2, so they ask
		// for pack1 with dialog 3 and for pack2 with dialog 5.
		assertLocked(list, 2, 3, "pack1");
		assertLocked(list, 4, 5, "pack2");
	}

	@Test
	public void sharesGameInfoAndSendsFeedback() throws Exception {
		PuzzleListActivity list = open();
		String text = list.getString(R.string.share_text);
		shadowOf(list).clickMenuItem(1);
		Intent share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(text + list.getString(R.string.share_url), share.getStringExtra(Intent.EXTRA_TEXT));
		BaseActivity.noShareUrl = true;
		shadowOf(list).clickMenuItem(1);
		share = shadowOf(list).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// With noShareUrl set, the shared text loses the URL and its own last character.
		assertEquals(text.substring(0, text.length() - 1), share.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(list).clickMenuItem(2);
		Intent feedback = shadowOf(list).getNextStartedActivity();
		assertEquals("message/rfc822", feedback.getType());
		assertEquals("info@example.com", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		String version = list.getPackageManager().getPackageInfo(list.getPackageName(), 0).versionName;
		// The feedback subject must end with ") full " and the installed versionName.
		assertTrue(feedback.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(") full " + version));
	}

	@Test
	public void unreachableMarketShowsCannotConnectOncePerProcess() {
		shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(BIND);
		PuzzleListActivity list = open();
		assertTrue(shadowOf(list).getDialogById(1).isShowing());
		// A second list screen shows no dialog 1, because cannotConnectShown stays set until
		// bindMarket resets it.
		assertNull(shadowOf(open()).getDialogById(1));

		choose(list, 2);
		((AlertDialog) shadowOf(list).getDialogById(3)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// With no Market to bind, the buy button leads to dialog 4 rather than to checkout.
		assertTrue(shadowOf(list).getDialogById(4).isShowing());
	}

	@Test
	public void unsupportedBillingShowsDialog2() {
		MarketBillingService.responseCode = ResponseCode.RESULT_BILLING_UNAVAILABLE.ordinal();
		// The Market answers CHECK_BILLING_SUPPORTED with RESULT_BILLING_UNAVAILABLE, and this
		// passes through CheckBillingSupportedRequest and PurchaseObserver to dialog 2.
		assertTrue(shadowOf(open()).getDialogById(2).isShowing());
	}

	@Test
	public void buyRequestsThePackAndStartsCheckout() {
		PuzzleListActivity list = open();
		choose(list, 2);
		((AlertDialog) shadowOf(list).getDialogById(3)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent checkout = shadowOf(list).getNextStartedActivity();
		// The started intent comes from the reply's PURCHASE_INTENT and carries the requested
		// ITEM_ID, pack1.
		assertEquals(MarketBillingService.CHECKOUT, checkout.getAction());
		assertEquals("pack1", checkout.getStringExtra("ITEM_ID"));
	}

	@Test
	public void restoreRunsUntilTheMarketAnswersOk() {
		PuzzleListActivity list = open();
		Object restoreId = null;
		// Finds the request id the Market gave to the restore request that open sent.
		for (Object id : BillingService.requestsById.keySet()) {
			if (BillingService.requestsById.get(id) instanceof RestoreTransactionsRequest) {
				restoreId = id;
			}
		}
		assertNotNull(restoreId);
		// A RESPONSE_CODE for an unknown id changes nothing. The one for the restore id reaches
		// RestoreTransactionsRequest, and its RESULT_OK sets db_initialized.
		respond(999L);
		assertFalse(list.getPreferences(Context.MODE_PRIVATE).getBoolean("db_initialized", false));
		respond((Long) restoreId);
		assertTrue(list.getPreferences(Context.MODE_PRIVATE).getBoolean("db_initialized", false));
		list.restoreIfUninitialized();
		// Once db_initialized is set, restoreIfUninitialized adds no request: the map still holds
		// one entry and nothing is queued.
		assertTrue(BillingService.requestsById.size() == 1 && BillingService.pendingRequests.isEmpty());
	}

	private void respond(long requestId) {
		// Sends response code 0, RESULT_OK, for the given request id, then idles the looper so the
		// posted preference write runs.
		new BillingService().onStart(new Intent("com.android.vending.billing.RESPONSE_CODE").putExtra("request_id", requestId).putExtra("response_code", 0), -1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void purchasedPacksOpenUntilRefunded() {
		PuzzleListActivity list = open();
		// Purchase state 0 owns pack1, and once the posted owned-pack check runs, puzzle 2 opens.
		ResponseHandler.purchaseResponse(list, 0, "pack1", "order1", 0, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertOpens(list, 2);
		// The tests expect false with pack1 alone and true once pack2 is bought as well.
		assertFalse(list.checkOwnedPacks());
		ResponseHandler.purchaseResponse(list, 0, "pack2", "order2", 0, null);
		assertTrue(list.checkOwnedPacks());
		// State 2, refunded, sets pack1's quantity to 0, so the pack locks again.
		ResponseHandler.purchaseResponse(list, 2, "pack1", "order1", 0, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertLocked(list, 2, 3, "pack1");
	}
}

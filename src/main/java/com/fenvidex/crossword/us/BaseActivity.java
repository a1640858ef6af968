/*
 * Shared base for the app's activities: it supplies the options menu (help, share, feedback,
 * about), the share and feedback intents, and in-app billing setup. A subclass calls initBilling
 * to create the billing service and register a PurchaseObserver. checkOwnedPacks then reads owned
 * pack ids from PurchaseDatabase and posts them to an OwnedItemsUpdater through the handler. This
 * class is the click listener for both the share option list and the buy buttons of dialogs 3 and
 * 5, so onClick tells them apart by the which value. The static fields are shared by every
 * instance in the process.
 */
package com.fenvidex.crossword.us;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import com.fenvidex.crossword.us.full.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseActivity extends Activity implements android.content.DialogInterface.OnClickListener {

	/**
	 * Set when dialog 1 or the default dialog is built; initBilling skips dialog 1 once this is
	 * true.
	 */
	static boolean cannotConnectShown=false;
	static boolean billingUnsupportedShown=false;
	
	/**
	 * When true, shared text gets no share_url appended and loses its final character instead.
	 */
	public static boolean noShareUrl=false;
	
	/**
	 * Opens an email intent whose subject is feedback_subject followed by model, device,
	 * manufacturer, ") ", the last dot-separated part of the package name and the version name;
	 * for a package name ending in .full that part is "full". If the version lookup throws
	 * NameNotFoundException, "X.X" is kept.
	 */
	public final void sendFeedback() {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"info@example.com"});
		String device=android.os.Build.DEVICE;
		String model=android.os.Build.MODEL;
		String product=android.os.Build.MANUFACTURER;
		String packname=this.getApplicationContext().getPackageName().substring(this.getApplicationContext().getPackageName().lastIndexOf('.')+1,this.getApplicationContext().getPackageName().length());
		String ver="X.X";
		try {
			ver=this.getPackageManager().getPackageInfo(this.getPackageName(),0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		i.putExtra(Intent.EXTRA_SUBJECT, this.getApplication().getString(R.string.feedback_subject)+model+" "+device+" "+product+") "+packname+" "+ver);
		i.putExtra(Intent.EXTRA_TEXT   , this.getApplication().getString(R.string.feedback_text));		
		i.setType("message/rfc822");

		this.startActivity(i);
	}
	
	
	public final void shareWithFriends() {
		// The clue option reads CrosswordActivity.puzzle, so the two-item list is offered only on
		// ClueActivity and CrosswordActivity; the tapped index reaches onClick as which, 0 for the
		// clue and 1 for game info. Other screens go straight to the game info share.
		if ((this instanceof ClueActivity || this instanceof CrosswordActivity)){
			final CharSequence[] options = {"Current clue","Game info"};

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Share with friends");
			builder.setItems(options, this);
			AlertDialog alert = builder.create();

			alert.show();
			
			
		} else {
			onClick(null,1);
			
		}
	}

	/**
	 * BUTTON_POSITIVE comes from the buy button of dialogs 3 and 5, while list taps give 0 or 1;
	 * any other which falls to the game info share.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent i;
		if (which==DialogInterface.BUTTON_POSITIVE){
			// The cast means this branch works only when the activity is a PuzzleListActivity, and
			// billingService must already exist from initBilling. A false result shows dialog 4,
			// which onCreateDialog serves through its default case.
			if (!billingService.requestPurchase(((PuzzleListActivity) this).selectedPackId)) {
				showDialog(4);
			}
		} else if (which==0){
			i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain");
			String subject="Help! I'm stuck on this crossword clue";
			String body="[";
			// Joins the current clue's letters and turns each "." into "-", so letters C . T give
			// "[C-T]".
			for (int x=0;x<CrosswordActivity.puzzle.getCurrentClue().getLetters().length;x++){
				body+=CrosswordActivity.puzzle.getCurrentClue().getLetters()[x];
			}
			body=body.replace(".", "-")+"]";
			// Pack and puzzle indexes are zero-based, hence the +1 in the shared text.
			body="Stuck on this clue:\n"+CrosswordActivity.puzzle.getCurrentClue().text+":\n"+body+"\n(Gridwise pack "+(CrosswordActivity.puzzle.packIndex+1)+",puzzle "+(CrosswordActivity.puzzle.puzzleIndex+1)+","+CrosswordActivity.puzzle.getCurrentClue().number+" "+CrosswordActivity.puzzle.getCurrentClue().direction.toLowerCase()+") \n";
			i.putExtra(Intent.EXTRA_SUBJECT, subject);
			if (!BaseActivity.noShareUrl){
			body=body+this.getApplication().getString(R.string.share_url);
			} else {
				// Without the URL the last character is dropped; in this branch that is the
				// newline ending the body.
				body=body.substring(0,body.length()-1);
			}
			i.putExtra(Intent.EXTRA_TEXT, body);
			this.startActivity(Intent.createChooser(i, "It is good to share"));
		} else {
			i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_SUBJECT, this.getApplication().getString(R.string.share_title));
			String body=this.getApplication().getString(R.string.share_text);
			if (!BaseActivity.noShareUrl){
			body=body+this.getApplication().getString(R.string.share_url);
			} else {
				// Drops the last character of share_text when no URL is appended.
				body=body.substring(0,body.length()-1);
			}
			i.putExtra(Intent.EXTRA_TEXT, body);
			this.startActivity(Intent.createChooser(i, "It is good to share"));
		} 
	}
	
	/**
	 * getPreferences reads this activity's own preferences file, so each subclass keeps its own
	 * db_initialized flag. While that flag is unset or false, past purchases are restored.
	 * initBilling must have run first, because billingService is only created there.
	 */
	public final void restoreIfUninitialized() {
		SharedPreferences prefs=this.getPreferences(MODE_PRIVATE);
		if (!prefs.getBoolean("db_initialized", false)){
			billingService.restoreTransactions();
		}
	}
	
	
	/**
	 * Pack ids. checkOwnedPacks counts packs as loaded only when the owned set is as large as this
	 * two-entry list.
	 */
	public static final List packNames = new ArrayList();
	
	static {
		packNames.add("pack1");
		packNames.add("pack2");
	}

	 protected BillingService billingService;


	 /**
	  * Created with the activity, so posted updaters run on the thread that constructed it.
	  */
	 private Handler handler = new Handler();

	public PurchaseObserver purchaseObserver;
    public PurchaseDatabase purchaseDatabase;
    
    abstract public void onPacksLoaded(Set mOwnedPacks);
    
    /**
     * Each call builds and registers a new PurchaseObserver, while the BillingService is made once
     * and reused. Dialog 1 is shown only if billing is unsupported and it has not yet been shown
     * in this process.
     */
    public final void initBilling(){

		purchaseObserver = new PurchaseObserver(this, handler);
    	if (billingService == null) {
    		billingService = new BillingService();
    		billingService.setContext(this);
    	}

    	ResponseHandler.register(purchaseObserver);

    	if (!billingService.checkBillingSupported() && !cannotConnectShown) {
    		showDialog(1);
    	}
    }

    /**
     * Reads each owned item's _id into a set, so duplicate rows count once. Returns true when the
     * set size equals packNames' size, e.g. 2 owned of 2 names. The posted OwnedItemsUpdater runs
     * only after this returns. A null cursor returns false and posts nothing.
     */
    public final boolean checkOwnedPacks() {
        purchaseDatabase = new PurchaseDatabase(this);
        

		String[] projection = {
				"_id",
				"quantity"
			};
		Cursor c=purchaseDatabase.queryOwnedItems();
		boolean packsLoaded=false;
		if (c!=null){
			Set mOwnedPacks = new HashSet();
			try {
				int packNameColumn =
				c.getColumnIndexOrThrow("_id");
				while (c.moveToNext()) {
					String packname=c.getString(packNameColumn);
					mOwnedPacks.add(packname);
					System.out.println("YOU OWN "+packname);
				}

			} finally {
				// Closing in finally releases the cursor even if the column lookup throws.
				c.close();
			}
			packsLoaded=mOwnedPacks.size()==BaseActivity.packNames.size();
			handler.post(new OwnedItemsUpdater(this, mOwnedPacks));
		}
		return packsLoaded;
	}
    
	/**
	 * Activity caches each dialog by id, so a flag assignment runs the first time that dialog is
	 * built for the activity. Ids 3 and 5 send their buy button to this class's onClick. Id 4 and
	 * any unknown id get the default cannot-connect message.
	 */
	@Override
	public Dialog onCreateDialog(int id) {
		switch (id) {
		case 1:
			cannotConnectShown=true;
			return new AlertDialog.Builder(this)
			.setTitle(R.string.cannot_connect_dialog_title)
			.setMessage(R.string.cannot_connect_dialog_body)
			.setPositiveButton(R.string.ok_button, new OkDialogListener(this))
			.create();
		case 2:
			billingUnsupportedShown=true;
			return new AlertDialog.Builder(this)
			.setTitle(R.string.billing_not_supported_dialog_title)
			.setMessage(R.string.billing_not_supported_dialog_body)
			.setPositiveButton(R.string.ok_button, new OkDialogListener(this))
			.create();
		case 3:
			return new AlertDialog.Builder(this)
			.setTitle(R.string.locked_dialog_title)
			.setMessage(R.string.locked_dialog_body)
			.setPositiveButton(R.string.buy_button,this)
			.setNegativeButton(R.string.cancel_button_label, new CancelDialogListener(this))
			.create();
		case 5:
			return new AlertDialog.Builder(this)
			.setTitle(R.string.locked_dialog_title)
			.setMessage(R.string.locked2_dialog_body)
			.setPositiveButton(R.string.buy2_button,this)
			.setNegativeButton(R.string.cancel_button_label, new CancelDialogListener(this))
			.create();
		default:
			cannotConnectShown=true;
			return new AlertDialog.Builder(this)
			.setTitle(R.string.cannot_connect_dialog_title)
			.setMessage(R.string.cannot_connect_dialog_body2)
			.setPositiveButton(R.string.ok_button, new OkDialogListener(this))
			.create();
		}
	} 

    
    protected static Set pendingPacks=new HashSet();
    
    
	/**
	 * Item ids 0 to 3 match the cases in onOptionsItemSelected.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add (0,0, 0, null);
		menu.add (0,1, 1, null);
		menu.add (0,2, 2, null);
		menu.add (0,3, 3, null);
		menu.findItem (0).setTitle(R.string.help);
		menu.findItem (0).setIcon(android.R.drawable.ic_menu_help);
		menu.findItem (1).setTitle(R.string.share);
		menu.findItem (1).setIcon(android.R.drawable.ic_menu_share);
		menu.findItem (2).setTitle(R.string.feedback);
		menu.findItem (2).setIcon(android.R.drawable.ic_menu_send);
		menu.findItem (3).setTitle(R.string.about);
		menu.findItem (3).setIcon(android.R.drawable.ic_menu_info_details);

		return true;
	}

	/**
	 * Unknown ids return false so the system can handle them.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Intent i = new Intent();
			i.setClass(this, HelpActivity.class);
			startActivityForResult(i, 1);
			return true;
		case 1:
			shareWithFriends();
			return true;
		case 2:
			sendFeedback();
			return true;
		case 3:
			Intent ia = new Intent();
			ia.setClass(this, AboutActivity.class);
			startActivityForResult(ia, 1);
			return true;
		}
		return false;
	}




}

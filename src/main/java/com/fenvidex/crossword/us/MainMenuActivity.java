/*
 * Start screen whose Play button opens CrosswordActivity with the stored puzzle id and whose Other
 * button opens PuzzleListActivity. onCreate loads packs 0 to 2 through PackLoader behind a
 * progress dialog and stores itself in the static instance field. When any started activity
 * returns, onActivityResult inflates the layout again and reattaches the button listeners. The
 * options menu offers help and about screens.
 */
package com.fenvidex.crossword.us;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.fenvidex.crossword.us.full.R;

public class MainMenuActivity extends Activity implements android.view.View.OnClickListener  {
	
    /**
     * Set at the end of onCreate, so it refers to the most recently created menu.
     */
    public static MainMenuActivity instance=null;
	
	/**
	 * Private and never assigned in this class, so Play always passes 0.
	 */
	static private int selectedPuzzleId=0;
	/**
	 * When true, onCreate opens CrosswordActivity for result code 1 before wiring the buttons.
	 */
	boolean autoStartCrossword=false;
	private ProgressDialog loadingDialog=null;
	
	/**
	 * Runs for any request code; setContentView replaces the views, so the listeners must be
	 * attached again.
	 */
	public void onActivityResult(int requestCode,
			int resultCode,
			Intent data){
    	setContentView(R.layout.mainmenu);
    	Button play    =(Button) findViewById(R.id.play);
        Button other    =(Button) findViewById(R.id.other);
        play.setOnClickListener(this);
        other.setOnClickListener(this);
	}
	
	@Override
	public boolean onSearchRequested() {
		return false;
	}
	
	public void onClick(View v){
		// Compares view identity with the current layout's buttons, looked up fresh on each click.
		if (v==this.findViewById(R.id.play)){
			Intent i = new Intent(this,CrosswordActivity.class);
			i.putExtra("puzzleId", MainMenuActivity.selectedPuzzleId);
            startActivity(i);
		} else if (v==this.findViewById(R.id.other)){
			Intent i = new Intent(this,PuzzleListActivity.class);
            startActivity(i);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		loadingDialog=new ProgressDialog(this);  
		loadingDialog.setTitle(R.string.loadingPuzzles);
		loadingDialog.setCancelable(false);
		loadingDialog.show();
		
		setContentView(R.layout.mainmenu);
		
		if (autoStartCrossword){
			startActivityForResult(new Intent(this,CrosswordActivity.class), 1);
		}
		
        Button play    =(Button) findViewById(R.id.play);
        Button other    =(Button) findViewById(R.id.other);
        play.setOnClickListener(this);
        other.setOnClickListener(this);
        
        // Packs load on this thread one index at a time before the dialog is dismissed.
        PackLoader.loadPack(0);
        PackLoader.loadPack(1);
        PackLoader.loadPack(2);
        
        loadingDialog.dismiss();
        MainMenuActivity.instance=this;
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		// Item ids 0 and 1 match the help and about cases in onOptionsItemSelected.
		menu.add (0,0, 0, null);
		menu.add (0,1, 1, null);
		menu.findItem (0).setTitle(R.string.help);
		menu.findItem (0).setIcon(android.R.drawable.ic_menu_help);
		menu.findItem (1).setTitle(R.string.about);
		menu.findItem (1).setIcon(android.R.drawable.ic_menu_info_details);

		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 0:
			Intent i = new Intent();
			i.setClass(this, HelpActivity.class);
			startActivityForResult(i, 1);
			return true;
		case 1:
			Intent ia = new Intent();
			ia.setClass(this, AboutActivity.class);
			startActivityForResult(ia, 1);
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    final SharedPreferences.Editor edit = prefs.edit();
	    edit.commit();
	}

}

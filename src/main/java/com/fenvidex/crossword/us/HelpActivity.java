/*
 * A help screen whose layout's WebView loads a page from the app's assets, with the search key
 * switched off for this screen.
 */
package com.fenvidex.crossword.us;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenvidex.crossword.us.full.R;

public class HelpActivity extends Activity {
	
	
	/**
	 * Returning false starts no search for this screen.
	 */
	@Override
	public boolean onSearchRequested() {
		return false;
	}
	
	private WebView webView;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpactivity);
		
		webView = (WebView) findViewById(R.id.webview);
        // Shows the bundled help page in the help layout's WebView.
        webView.loadUrl("file:///android_asset/help.html");
	}
	

}

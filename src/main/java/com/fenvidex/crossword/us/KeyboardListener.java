/*
 * Callback for key input, passing the typed character with its key code.
 */
package com.fenvidex.crossword.us;

public interface KeyboardListener {
	
	public void onKey(char c,int keycode);

}

/*
 * A dialog button listener that dismisses its dialog; unlike cancel, dismiss runs no cancel
 * listener.
 */
package com.fenvidex.crossword.us;

import android.content.DialogInterface;

/**
 * Closes the dialog.
 */
public class OkDialogListener implements DialogInterface.OnClickListener {

	public OkDialogListener(BaseActivity activity) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * A dialog button listener that cancels its dialog, so any cancel listener set on the dialog runs
 * before it is dismissed.
 */
package com.fenvidex.crossword.us;

import android.content.DialogInterface;

/**
 * Cancels the dialog.
 */
public class CancelDialogListener implements DialogInterface.OnClickListener {

	public CancelDialogListener(BaseActivity activity) {
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}

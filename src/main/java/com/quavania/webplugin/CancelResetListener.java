/*
 * Dialog button handler with an empty onClick, so pressing that button has no further effect.
 */
package com.quavania.webplugin;

import android.content.DialogInterface;

class CancelResetListener implements DialogInterface.OnClickListener {
	
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes itself; nothing is reset.
	}
}

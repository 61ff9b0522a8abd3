/*
 * Click handler that ignores both the dialog and which button was pressed.
 */
package com.quavania.webplugin;

import android.content.DialogInterface;

class RateCancelListener implements DialogInterface.OnClickListener {
	
	public void onClick(DialogInterface dialog, int which) {
		// The dialog closes itself; nothing is opened or logged.
	}
}

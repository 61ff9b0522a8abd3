/*
 * Dialog button handler that finishes MainActivity.mainActivity on the positive button, so that
 * field must be set before any click arrives.
 */
package com.quavania.webplugin;

import android.content.DialogInterface;

class DialogListener implements DialogInterface.OnClickListener {
	
	public void onClick(DialogInterface dialog, int which) {
		// Yes ends the game; No only closes the dialog.
		if (which == DialogInterface.BUTTON_POSITIVE)
			MainActivity.mainActivity.finish();
	}
}

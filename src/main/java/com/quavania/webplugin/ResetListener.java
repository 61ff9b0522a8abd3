/*
 * Click handler that sends ResetStatistic to the PluginObject game object's ProcessMessageFromJava
 * method, whichever button it is attached to.
 */
package com.quavania.webplugin;

import android.content.DialogInterface;

import com.unity3d.player.UnityPlayer;

class ResetListener implements DialogInterface.OnClickListener {
	
	public void onClick(DialogInterface dialog, int which) {
		// The statistics are the game's, so Unity resets them.
		UnityPlayer.UnitySendMessage("PluginObject", "ProcessMessageFromJava", "ResetStatistic");
	}
}

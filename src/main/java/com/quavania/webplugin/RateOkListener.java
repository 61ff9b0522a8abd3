/*
 * Handles the positive button of the rate dialog by notifying Unity with "RateOk", logging the
 * rate event and opening this package's store page.
 */
package com.quavania.webplugin;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

class RateOkListener implements DialogInterface.OnClickListener {
	
	public void onClick(DialogInterface dialog, int which) {
		UnityPlayer.UnitySendMessage("PluginObject", "ProcessMessageFromJava", "RateOk");
		FlurryAgent.logEvent("RateLinkOpened");
		// Opens this package's store page through the market: scheme, if an app handles it.
		String rateUrl = "market://details?id=" + MainActivity.mainActivity.getPackageName() + "#rate";
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rateUrl));
		try {
			// If no app handles the link, ActivityNotFoundException is caught, and Unity has
			// already been notified.
			MainActivity.mainActivity.startActivity(browserIntent);
		} catch (ActivityNotFoundException e) {
		}
	}
}

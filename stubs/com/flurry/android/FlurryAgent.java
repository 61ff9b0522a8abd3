// Stand-in for Flurry's analytics agent, whose service can't be reached here: it keeps the session
// and logs its starts and ends and each event under the tag "Flurry" in place of sending them.
package com.flurry.android;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

public class FlurryAgent {
	
	private static long continueSessionMillis = 10000;
	private static String session;
	private static int sessions;
	/** When the last session ended; null while one runs or before any ends. */
	private static Long endedAt;

	/** This stand-in adds no location to what it logs, whether told to or not. */
	public static void setReportLocation(boolean report) {
	}

	public static void setContinueSessionMillis(long millis) {
		continueSessionMillis = millis;
	}

	public static void onStartSession(Context context, String apiKey) {
		if (endedAt != null && SystemClock.elapsedRealtime() - endedAt <= continueSessionMillis)
			Log.i("Flurry", "continue session " + session);
		else {
			session = apiKey + "#" + ++sessions;
			Log.i("Flurry", "start session " + session);
		}
		endedAt = null;
	}

	public static void onEndSession(Context context) {
		endedAt = SystemClock.elapsedRealtime();
		Log.i("Flurry", "end session " + session);
	}

	public static void logEvent(String eventName) {
		Log.i("Flurry", "event " + eventName + " in session " + session);
	}
}

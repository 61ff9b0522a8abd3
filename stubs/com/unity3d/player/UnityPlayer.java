// Stand-in for Unity's UnityPlayer: in place of the engine's delivery of a message to a
// GameObject, it writes the message to the log under the tag "Unity".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}
}

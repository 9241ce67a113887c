// Stand-in for Unity's UnityPlayer, not Unity's own code: it keeps the activity that Unity runs in
// and writes each message meant for a Unity object to the log, one line naming object, method and
// payload.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
    public static final String LOG_TAG = "Unity";

    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String payload)
    {
        Log.i(LOG_TAG, gameObject + " " + method + " " + payload);
    }
}

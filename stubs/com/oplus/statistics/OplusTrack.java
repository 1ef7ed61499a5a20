/*
 * Stand-in for the OEM statistics SDK's OplusTrack (an analytics upload service, not rebuilt here):
 * it writes each event to the log instead of sending it.
 */
package com.oplus.statistics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class OplusTrack {
    public static void init(Context context) {
    }

    public static void setDebug(boolean on) {
    }

    public static boolean onCommon(Context context, String appId, String eventId, Map<String, String> map) {
        Log.i("OplusTrack", appId + "/" + eventId + " " + map);
        return true;
    }
}

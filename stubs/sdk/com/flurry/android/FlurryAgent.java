/*
 * Stand-in for the Flurry analytics SDK: it counts the open sessions and sends nothing.
 */
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
    public static int sessions;

    public static void onStartSession(Context context, String apiKey) {
        sessions++;
    }

    public static void onEndSession(Context context) {
        sessions--;
    }
}

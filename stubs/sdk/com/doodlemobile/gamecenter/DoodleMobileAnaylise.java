/*
 * Stand-in for the game center SDK's analytics: it keeps nothing.
 */
package com.doodlemobile.gamecenter;

import android.content.Context;

public class DoodleMobileAnaylise {

    public static void onStop(Context context) {
    }
}

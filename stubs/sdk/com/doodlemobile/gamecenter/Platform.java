/*
 * Stand-in for the game center SDK's Platform (ads and more games), which cannot be
 * had here. Its handler keeps each request it is sent in `requests`, for the start and the tests
 * to report; no full-screen ad is ever ready or showing.
 */
package com.doodlemobile.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.doodlemobile.gamecenter.fullscreen.Resources;

import java.util.ArrayList;
import java.util.List;

public class Platform {
    public static final List<String> requests = new ArrayList<String>();
    private static Handler handler;
    private static Resources.InAppBillingStartConsumeListener consumeListener;

    public static void onCreate(Activity activity, boolean a, boolean b) {
        Resources.fullScreen_small = new Resources.FullScreen();
    }

    public static Handler getHandler(Context context) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    switch (msg.what) {
                        case 2: requests.add("more games"); break;
                        case 4: requests.add("full-screen ad"); break;
                        case 5: requests.add("banner at " + msg.obj); break;
                        case 6: requests.add("banner hidden"); break;
                        case 16: requests.add("close full-screen ad"); break;
                        default: requests.add("message " + msg.what);
                    }
                }
            };
        }
        return handler;
    }

    public static void setInAppBillingStartConsumeListener(Resources.InAppBillingStartConsumeListener listener) {
        consumeListener = listener;
    }

    /** The store hands a finished purchase to the game's listener to consume. */
    public static Resources.InAppBillingStartConsumeListener getInAppBillingStartConsumeListener() {
        return consumeListener;
    }

    public static boolean isFullScreenSmallShowing() {
        return false;
    }

    public static boolean isFullScreenSmallIsReady() {
        return false;
    }

    public static void onStop() {
    }

    public static void onDestroy() {
    }
}

/*
 * Stand-in for the game center SDK's billing IabHelper: consuming a purchase finishes at once
 * and tells the listener; there is no store behind it.
 */
package com.doodlemobile.gamecenter.billing.util;

public class IabHelper {

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, boolean success);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(purchase, true);
    }
}

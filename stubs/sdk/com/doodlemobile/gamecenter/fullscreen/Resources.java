/*
 * Stand-in for the game center SDK's full-screen ad resources: the small full-screen
 * ad exists but never has an image, so it never shows.
 */
package com.doodlemobile.gamecenter.fullscreen;

import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;

public class Resources {
    public static FullScreen fullScreen_small;
    public static Object fullScreenImage_small;

    public static class FullScreen {
        private boolean showing;

        public boolean isShowing() {
            return showing;
        }

        public FullScreen prepare(int width, int height, boolean small) {
            return this;
        }

        public void show() {
            showing = true;
        }

        public void requestFocus() {
        }
    }

    public interface InAppBillingStartConsumeListener {
        void onInAppBillingStartConsume(IabHelper mHelper, Purchase purchase,
                                        IabHelper.OnConsumeFinishedListener mConsumeFinishedlistener);
    }
}

/*
 * Stand-in for the billing helper of the store: its billing handler takes a coin-pack request
 * (message what = the pack's 0-based number) and answers unpaid: no coins are given, and a toast
 * tells the player that the purchase did not go through.
 */
package com.android.vending;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class PayHelper {
    public static final List<String> requests = new ArrayList<String>();

    public final Store store = new Store();

    public PayHelper(Activity activity) {
    }

    public boolean handleActivityResult(int requestCode, int responseCode, Intent intent) {
        return false;
    }

    public class Store {
        private Handler billingHandler;

        public void setDebugLogging(boolean debug) {
        }

        public void onCreate(final Activity activity) {
            billingHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    requests.add("purchase pack " + (msg.what + 1) + ": unpaid");
                    Toast.makeText(activity, "Purchase not completed", Toast.LENGTH_SHORT).show();
                }
            };
        }

        public void onDestroy() {
        }

        public Handler getBillingHandler() {
            return billingHandler;
        }
    }
}

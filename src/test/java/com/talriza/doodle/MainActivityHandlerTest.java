/*
 * Checks how MainActivityHandler turns game events into platform effects. It feeds the handler
 * messages directly and compares the device's event log after each one.
 */
package com.talriza.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.talriza.doodle.comman.Comman;

import org.junit.Test;

/** How MainActivityHandler maps the game's events onto the activity and the stand-ins. */
public class MainActivityHandlerTest extends GameTestBase {

    /**
     * Calls handleMessage at once instead of posting the message, then runs a frame so the effects
     * reach the log before it is read.
     */
    private void send(MainActivityHandler handler, int what, int arg1, Object obj) {
        Message msg = handler.obtainMessage(what, arg1, 0, obj);
        handler.handleMessage(msg);
        device.frame();
    }

    @Test
    public void mapsBannersPurchasesAndToasts() {
        MainActivityHandler handler = new MainActivityHandler(device.activity());
        // Reading the log empties it. This drops the boot's events, so each check sees only what
        // the latest message caused.
        device.events();

        // When adFree is set, showing the banner logs nothing, but hiding it is still reported.
        Comman.adFree = true;
        send(handler, EventHandler.showBottomView, 0, null);
        assertTrue(device.events().isEmpty());
        send(handler, EventHandler.hideBottomView, 0, null);
        assertEquals("[platform: banner hidden]", device.events().toString());

        Comman.adFree = false;
        send(handler, EventHandler.showBottomView, 1, null);
        assertEquals("[platform: banner at Rect(177, 380 - 631, 480)]", device.events().toString());

        // payCoin's arg1 is 1-based; the billing handler gets pack 2 as what 1.
        send(handler, EventHandler.payCoin, 2, null);
        assertTrue(device.events().toString().contains("purchase pack 2: unpaid"));

        // obj carries the toast's text, and arg1 is unused here.
        send(handler, EventHandler.toast, 0, "Saved");
        assertEquals("[toast: Saved]", device.events().toString());
    }
}

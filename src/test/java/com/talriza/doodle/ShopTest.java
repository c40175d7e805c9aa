/*
 * Drives the shop from the main menu with taps on the test Device. It checks the coins, the
 * scissors level and the values saved in the "doctor" preferences after each upgrade. It also
 * covers the too-few-coins message that leads to the coin packs, whose purchase comes back unpaid,
 * and the max-level tap. The second test restarts the activity to see the progress read back, then
 * calls the platform's consume listener with and without an IabHelper. Both tests work on the
 * static Comman fields, so each sets the coins it needs before tapping.
 */
package com.talriza.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.android.vending.PayHelper;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.screen.MainScreen;
import com.talriza.doodle.ui.button.MiddleButton;
import com.talriza.doodle.ui.window.ShopWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The shop and its upgrades and coin packs, the progress kept, and the purchase consumption. */
public class ShopTest extends GameTestBase {
    // Screen pixels (y down): the main menu's shop button, the scissors row, the dialog's upgrade and quit buttons, the message's OK,
    // the first coin pack, the packs' and the shop's close buttons.
    private static final float[] SHOP = {75, 50}, SCISSORS = {260, 122}, UPGRADE = {191, 319}, QUIT = {365, 185}, OK = {400, 294},
            PACK = {275, 260}, PACKS_CLOSE = {585, 115}, SHOP_CLOSE = {605, 35};

    private Stage stage() {
        // The cast holds only while the current screen is the MainScreen; any other screen throws
        // ClassCastException.
        return ((MainScreen) device.screen()).getStage();
    }

    private void tap(float[] at) {
        device.tap(at[0], at[1]);
        // 0.3 s is 19 frames (0.3 / 0.016 = 18.75, rounded), so what the tap opens or closes runs
        // before the next tap or check.
        device.waitSeconds(0.3);
    }

    private boolean messageShows() {
        // The stage's y grows upward, so OK's screen y of 294 becomes 480 - 294 = 186. hit with
        // touchable true returns the topmost touchable actor there, and a MiddleButton is taken as
        // the message's OK.
        return stage().hit(OK[0], 480 - OK[1], true) instanceof MiddleButton;
    }

    private SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE; the asserts read coin and scissorLevel from this file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("doctor", 0);
    }

    @Test
    public void shopSellsLevelsAndSendsUnpaidCoinPacks() {
        // From 500 coins, the upgrade to level 2 leaves 200, so it costs 300.
        Comman.coin = 500;
        tap(SHOP);
        ShopWindow shop = device.game().getShop();
        assertEquals(stage().getRoot(), shop.getParent());
        tap(SCISSORS);
        tap(UPGRADE);
        assertEquals(200, Comman.coin);
        assertEquals(2, Comman.scissorLevel);
        // The preferences already hold the new values before any pause, so the upgrade saves right
        // away.
        assertEquals(200, prefs().getInt("coin", -1));
        assertEquals(2, prefs().getInt("scissorLevel", -1));

        // 900 to level 3: too few coins, the message, then the packs.
        tap(UPGRADE);
        assertTrue(messageShows());
        tap(OK);
        tap(PACK);
        // PayHelper.requests is static and keeps earlier tests' entries, so only its last entry is
        // checked.
        assertEquals("purchase pack 1: unpaid", PayHelper.requests.get(PayHelper.requests.size() - 1));
        assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
        // The unpaid pack changes neither coins nor level.
        assertEquals(200, Comman.coin);
        assertEquals(2, Comman.scissorLevel);
        tap(PACKS_CLOSE);

        // 1000 coins pays the 900 for level 3 and leaves 100.
        Comman.coin = 1000;
        tap(SCISSORS);
        tap(UPGRADE);
        assertEquals(100, Comman.coin);
        assertEquals(3, Comman.scissorLevel);
        // At level 3 the button says max; a tap only tells so.
        tap(UPGRADE);
        assertTrue(messageShows());
        tap(OK);
        assertEquals(100, Comman.coin);
        assertEquals(3, Comman.scissorLevel);
        tap(QUIT);
        tap(SHOP_CLOSE);
        // Closing the shop takes the window off the stage root, so its parent becomes null.
        assertNull(shop.getParent());
    }

    @Test
    public void progressIsBackAfterRestartAndPurchasesAreConsumed() {
        Comman.coin = 1234;
        Comman.handLevel = 2;
        // Index 4 is the fifth patient; it is unlocked so the restart can show the unlock was
        // kept.
        device.game().patients.get(4).setUnlock(true);
        // Once the activity is gone, the statics are as a new process has them; pausing saved the progress.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Callbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                Comman.coin = 0;
                Comman.handLevel = 1;
            }
        });
        // Device.restart pauses and runs a frame before stop and destroy, so the save on pause
        // comes before the reset in onActivityDestroyed. The asserts after it then pass only if
        // the relaunch reads the preferences back.
        device.restart();
        assertEquals(1234, Comman.coin);
        assertEquals(2, Comman.handLevel);
        assertTrue(device.game().patients.get(4).isUnlock());

        final List<Purchase> consumed = new ArrayList<Purchase>();
        IabHelper.OnConsumeFinishedListener listener = new IabHelper.OnConsumeFinishedListener() {
            @Override
            public void onConsumeFinished(Purchase purchase, boolean success) {
                consumed.add(purchase);
            }
        };
        Purchase purchase = new Purchase("coins1");
        // With a null helper, the listener must not be called.
        Platform.getInAppBillingStartConsumeListener().onInAppBillingStartConsume(null, purchase, listener);
        assertTrue(consumed.isEmpty());
        Platform.getInAppBillingStartConsumeListener().onInAppBillingStartConsume(new IabHelper(), purchase, listener);
        // With a helper, the listener gets back the same Purchase it was started with.
        assertEquals(purchase, consumed.get(0));
    }

    /**
     * Empty bodies for all seven callbacks, so an anonymous subclass overrides only the one it
     * needs.
     */
    private static class Callbacks implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, Bundle b) { }
        public void onActivityStarted(Activity a) { }
        public void onActivityResumed(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        public void onActivityDestroyed(Activity a) { }
    }
}

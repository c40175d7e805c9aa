package com.talriza.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.device.Device;
import com.talriza.doodle.screen.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MainActivity shows the loading view, DoctorGame loads, the fake loading ends and the main screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsBehindTheLoadingViewAndEndsOnTheMainScreen() {
        Device device = new Device();
        ViewGroup content = device.activity().findViewById(android.R.id.content);
        View loading = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // Robolectric is online and not ad-free: after the real load, fake loading runs until 6 s in all.
        while (!device.game().init) {
            device.frame();
        }
        assertTrue(device.game().getScreen() instanceof MainScreen);
        assertTrue(Comman.fakeLoading);
        assertEquals(View.VISIBLE, loading.getVisibility());

        device.waitSeconds(6);
        assertFalse(Comman.fakeLoading);
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(device.game().getScreen() instanceof MainScreen);
    }
}

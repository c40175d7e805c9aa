package com.talriza.doodle;

import com.talriza.doodle.device.Device;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the game's tests: each test starts with MainActivity booted to the main screen on a stand-in device. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected Device device;

	@Before public void bootToMainScreen () {
		device = new Device().boot();
	}
}

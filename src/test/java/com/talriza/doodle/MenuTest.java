package com.talriza.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.domain.Patient;
import com.talriza.doodle.screen.GameScreen;
import com.talriza.doodle.screen.MainScreen;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import java.util.List;
import org.junit.Test;

/** The menus from MainActivity: main menu, stages, patient list, info, dialog, back key, banner and music. */
public class MenuTest extends GameTestBase {

	/** The main menu, the music switch and the shop branch of MainScreen.handleBack. */
	@Test public void mainMenu () {
		assertEquals("MainScreen", device.screenName());
		assertTrue(has(device.events(), "banner at"));
		assertTrue(SoundResource.main.isPlaying());

		// Sound off keeps the music silent through pause and resume; on again, pause stops it, resume restarts it.
		device.tap(52, 428);
		device.waitSeconds(0.3);
		assertFalse(Comman.isSound() || SoundResource.main.isPlaying());
		device.pause();
		device.resume();
		assertFalse(SoundResource.main.isPlaying());
		device.tap(52, 428);
		device.waitSeconds(0.3);
		assertTrue(Comman.isSound() && SoundResource.main.isPlaying());
		device.pause();
		assertFalse(SoundResource.main.isPlaying());
		device.resume();
		assertTrue(SoundResource.main.isPlaying());

		device.events();
		device.tap(725, 360);
		device.waitSeconds(0.3);
		assertTrue(has(device.events(), "platform: more games"));
		device.tap(725, 430);
		device.waitSeconds(0.3);
		assertTrue(has(device.events(), "market://details?id=com.talriza.doodle"));

		// The shop opens on the stage; back closes it and the app stays.
		MainScreen main = (MainScreen)device.screen();
		device.tap(75, 50);
		device.waitSeconds(0.3);
		assertNotNull(main.getShopWindow().getStage());
		device.back();
		assertNull(main.getShopWindow().getParent());
		assertFalse(device.activity().isFinishing());

		for (int i = 1; i <= 3; i++) {
			tap(215 + (i - 1) * 185, 300);
			assertEquals("SmallGameScreen", device.screenName());
			assertFalse(SoundResource.main.isPlaying());
			device.back(); // pause
			device.back(); // leave
			device.waitSeconds(1);
			assertEquals("MainScreen", device.screenName());
		}
		tap(400, 194);
		assertEquals("HomeScreen", device.screenName());
		device.back();
		device.waitSeconds(1);
		assertEquals("MainScreen", device.screenName());
		device.back();
		assertTrue(device.activity().isFinishing());
	}

	/** Stages, patient list, info, the dialog (hard) and the back key from each menu screen, with the second stage's slice of patients. */
	@Test public void stagesListInfoDialog () {
		List<Patient> patients = device.game().patients;
		tap(400, 194);
		assertEquals("HomeScreen", device.screenName());
		// A locked stage shakes and stays.
		device.tap(400, 220);
		assertEquals("HomeScreen", device.screenName());
		assertTrue(stageActor(2).getActions().size > 0);
		device.waitSeconds(0.5);
		patients.get(9).setUnlock(true);
		patients.get(10).setUnlock(true);
		patients.get(9).setBestScore(77);
		device.frame();
		tap(400, 220);
		assertEquals("SelectScreen", device.screenName());
		// The locked fourth tile (patient 13) shakes and stays.
		device.tap(210, 195);
		assertEquals("SelectScreen", device.screenName());
		assertTrue(((Group)stageActor(5)).getChildren().get(0).getActions().size > 0);
		device.waitSeconds(0.5);
		// The first tile's info shows patient 10.
		device.tap(260, 45);
		device.waitSeconds(0.3);
		assertEquals("InfoScreen", device.screenName());
		assertTrue(words().contains("Best score: 77") && words().contains("10. Ruby"));
		device.back();
		assertEquals("SelectScreen", device.screenName());
		// The second tile opens patient 11's dialog.
		tap(400, 75);
		assertEquals("DialogScreen", device.screenName());
		assertTrue(words().contains("Felix - Dog bite"));
		device.back();
		assertEquals("SelectScreen", device.screenName());
		device.back();
		assertEquals("HomeScreen", device.screenName());
		// Pressed again and let go off the tile, the opened stage goes back to its rest size and place.
		Actor tile = stageActor(2);
		float x = tile.getX(), width = tile.getWidth();
		device.drag(400, 220, 400, 470);
		device.waitSeconds(0.5);
		assertEquals("HomeScreen", device.screenName());
		assertEquals(x, tile.getX(), 0.01);
		assertEquals(width, tile.getWidth(), 0.01);
		device.back();
		device.waitSeconds(1);
		assertEquals("MainScreen", device.screenName());

		tap(400, 194, 400, 220, 400, 75, 510, 325);
		assertEquals("GameScreen", device.screenName());
		assertSame(patients.get(10), ((GameScreen)device.screen()).getPatient());
		assertFalse(patients.get(10).isNormal());
	}

	/** Normal mode from the first patient's dialog. */
	@Test public void normalMode () {
		tap(400, 194, 160, 220, 210, 75);
		device.game().patients.get(0).setNormal(false);
		tap(290, 325);
		assertEquals("GameScreen", device.screenName());
		assertSame(device.game().patients.get(0), ((GameScreen)device.screen()).getPatient());
		assertTrue(device.game().patients.get(0).isNormal());
	}

	/** Taps each point (x, y pairs) with half a second after it. */
	private void tap (float... xy) {
		for (int i = 0; i < xy.length; i += 2) {
			device.tap(xy[i], xy[i + 1]);
			device.waitSeconds(0.5);
		}
	}

	private Actor stageActor (int i) {
		return ((DoctorGameScreen)device.screen()).getStage().getActors().get(i);
	}

	private String words () {
		StringBuilder s = new StringBuilder();
		for (Actor a : ((DoctorGameScreen)device.screen()).getStage().getActors())
			if (a instanceof Label) s.append(((Label)a).getText()).append('\n');
		return s.toString();
	}

	private static boolean has (List<String> events, String part) {
		for (String e : events)
			if (e.contains(part)) return true;
		return false;
	}
}

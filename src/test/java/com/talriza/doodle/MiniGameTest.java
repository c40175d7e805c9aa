package com.talriza.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talriza.doodle.screen.SmallGameScreen;
import com.talriza.doodle.ui.smallgame.game2.BodyWidget;
import com.talriza.doodle.ui.smallgame.game2.SmallGame2Scene;
import com.talriza.doodle.ui.smallgame.game3.Place;
import com.talriza.doodle.ui.smallgame.game3.SmallGame3Scene;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** The three mini games, played from the main menu with touches. */
public class MiniGameTest extends GameTestBase {

	private SmallGameScreen enter (final int index) {
		device.tap(215 + (index - 1) * 185, 300); // the main menu's button of the game
		for (int i = 0; i < 300 && !device.screenName().equals("SmallGameScreen"); i++) device.frame();
		assertEquals("SmallGameScreen", device.screenName());
		return (SmallGameScreen)device.screen();
	}

	/** A touch event at stage coordinates (y up), then a frame. */
	private void touch (int action, float x, float y) {
		device.touch(action, x, 480 - y);
	}

	private void stroke (float... xy) {
		touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2) {
			float x0 = xy[i - 2], y0 = xy[i - 1];
			int steps = Math.max(1, (int)(Math.hypot(xy[i] - x0, xy[i + 1] - y0) / 20));
			for (int s = 1; s <= steps; s++)
				touch(MotionEvent.ACTION_MOVE, x0 + (xy[i] - x0) * s / steps, y0 + (xy[i + 1] - y0) * s / steps);
		}
		touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
	}

	private void hold (float x, float y, int frames) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		device.frames(frames);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private static Vector2 center (Actor a) {
		return a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
	}

	/** The patient's dirt and patch with the cleaner, the patch peeled onto the plate, the wound lotioned. */
	@Test public void game1TreatsAPatientInTheWater () {
		SmallGameScreen screen = enter(1);
		device.waitSeconds(1);
		hold(760, 132, 1); // the cleaner
		hold(247, 140, 5); // dirt at 230,130
		assertEquals(1, screen.getScene().getScore(), 0);
		hold(240, 320, 60); // the patch at 220,300 pulled back in place
		hold(760, 56, 1); // the hand
		stroke(240, 320, 300, 320, 290, 250, 100, 55); // peeled to the east, dropped on the plate
		assertEquals(2, screen.getScene().getScore(), 0);
		hold(760, 360, 1); // the lotion
		stroke(400, 183, 500, 183, 400, 183, 500, 183, 400, 183, 500, 183);
		device.waitSeconds(0.5);
		assertEquals(3 + 5, screen.getScene().getScore(), 0); // the wound, then the patient done
		device.waitSeconds(40); // the next patients leave untreated
		assertTrue(screen.getLifebar().getLife() <= 0);
		device.back();
		device.waitSeconds(1);
		assertEquals("MainScreen", device.screenName());
	}

	/** A body flung to the target goes in; the ones left fall and cost life. */
	@Test public void game2FlingsABodyIn () {
		SmallGameScreen screen = enter(2);
		SmallGame2Scene scene = (SmallGame2Scene)screen.getScene();
		BodyWidget body = null;
		for (int i = 0; i < 400 && body == null; i++) {
			device.frame();
			for (Actor a : scene.getChildren())
				if (a instanceof BodyWidget && center(a).x > 100 && center(a).x < 700) body = (BodyWidget)a;
		}
		Vector2 c = center(body);
		touch(MotionEvent.ACTION_DOWN, c.x, c.y);
		float vx = ReflectionHelpers.getField(body, "speedX"), vy = ReflectionHelpers.getField(body, "speedY");
		float uy = (float)Math.sqrt(0.5 * (425 - body.getY())), ux = 0.25f * (400 - body.getX()) / uy;
		touch(MotionEvent.ACTION_MOVE, c.x + 15 * (ux - vx), c.y + 15 * (uy - vy));
		touch(MotionEvent.ACTION_UP, c.x + 15 * (ux - vx), c.y + 15 * (uy - vy));
		for (int i = 0; i < 120 && body.getState() != 3; i++) device.frame();
		assertEquals(3, body.getState());
		assertTrue(scene.getScore() >= 1);
		device.waitSeconds(4);
		assertTrue(screen.getLifebar().getLife() < 10);
	}

	/** A bad organ cut scores and heals one life, a good one cut costs 10; at life 0 the fail window keeps the best score. */
	@Test public void game3CutsOrgans () {
		SmallGame3Scene.maxScore = 0;
		SmallGameScreen screen = enter(3);
		SmallGame3Scene scene = (SmallGame3Scene)screen.getScene();
		boolean goodCut = false;
		for (int i = 0; i < 2000 && SmallGame3Scene.maxScore == 0; i++) {
			device.frame();
			for (Actor a : goodCut ? new Actor[0] : scene.getChildren().toArray()) {
				boolean good = ReflectionHelpers.getField(a, "good");
				if (a.getActions().size == 0 && (!good || scene.getScore() > 0)) {
					Vector2 c = center(a);
					if (good) screen.getLifebar().setLife(10); // so the good cut takes life to 0
					float before = scene.getScore(), life = screen.getLifebar().getLife();
					float x0 = Math.max(1, c.x - 60);
					stroke(x0, c.y, x0 + 120, c.y);
					// A bad organ cut scores and heals one life; a good one costs 10.
					assertEquals(before + (good ? 0 : 1), scene.getScore(), 0);
					assertEquals(life + (good ? -10 : 1), screen.getLifebar().getLife(), 0);
					if (good) { // life 0: the game is over at once, the mistake marked on the stroke
						assertEquals((int)before, SmallGame3Scene.maxScore);
						Vector2 tip = center(screen.getWrongTip());
						assertTrue(screen.getWrongTip().isVisible() && tip.x >= x0 && tip.x <= x0 + 120);
						assertEquals(c.y, tip.y, 1);
					}
					goodCut = good;
					break;
				}
			}
		}
		assertTrue(goodCut);
		assertTrue(scene.getScore() >= 1);
		assertEquals((int)scene.getScore(), SmallGame3Scene.maxScore);
		device.tap(280, 480 - 130); // retry
		device.waitSeconds(0.5);
		assertEquals(0, screen.getScene().getScore(), 0);
		assertEquals(10, screen.getLifebar().getLife(), 0);
		device.back(); // pause
		device.back(); // leave
		device.waitSeconds(1);
		assertEquals("MainScreen", device.screenName());
	}

	/** Rules: game 3's spawn interval and level, a place busy until its organ goes; game 2's knock of a body going in. */
	@Test public void rulesOfSpawnBusyAndKnock () {
		SmallGameScreen screen = enter(3);
		SmallGame3Scene scene = (SmallGame3Scene)screen.getScene();
		screen.getLifebar().setLife(100);
		java.util.List<Actor> seen = new java.util.ArrayList<Actor>();
		java.util.List<Float> spawns = new java.util.ArrayList<Float>();
		Place place = null;
		boolean freed = false;
		float out = 0;
		for (int i = 1; i < 560; i++) {
			device.frame();
			for (Actor a : scene.getChildren().toArray())
				if (!seen.contains(a) && seen.add(a)) spawns.add(i * 0.016f);
			if (place == null && seen.size() > 0) place = ReflectionHelpers.getField(seen.get(0), "place");
			if (place != null && !freed) assertEquals(!(freed = seen.get(0).getParent() == null), place.isBusy());
			if (freed && out == 0) out = i * 0.016f - spawns.get(0);
		}
		assertEquals(2.188, spawns.get(0), 0.04); // 2 - (level - 1) * 0.188 s at level 0
		assertEquals(2.188, spawns.get(1) - spawns.get(0), 0.04);
		assertEquals(2, scene.getLevel()); // after 6 s
		assertEquals(1.812, spawns.get(3) - spawns.get(2), 0.04);
		assertTrue(freed);
		// The first organ: 0.2 s out, 3 s waiting (1 s for one in 12), 0.2 s back, at the game's own pace.
		assertEquals(out > 3 ? 3.4 : 1.4, out, 0.1);

		device.back(); // pause
		device.back(); // leave to the main menu
		device.waitSeconds(1);
		screen = enter(2);
		SmallGame2Scene scene2 = (SmallGame2Scene)screen.getScene();
		device.waitSeconds(2.6);
		BodyWidget body = (BodyWidget)scene2.getChildren().peek();
		body.goIn();
		float vx = ReflectionHelpers.getField(body, "speedX");
		body.knock();
		assertEquals(3, body.getState());
		assertEquals(vx > 0 ? -2 : 2, (Float)ReflectionHelpers.getField(body, "speedX"), 0);
		assertEquals(0, (Float)ReflectionHelpers.getField(body, "speedY"), 0.3);
		device.waitSeconds(0.3);
		assertEquals(null, body.getParent());
		device.back(); // the pause window again, as in the first mini game left with back
		assertEquals("SmallGameScreen", device.screenName());
		device.back();
		device.waitSeconds(1);
		assertEquals("MainScreen", device.screenName());
	}
}

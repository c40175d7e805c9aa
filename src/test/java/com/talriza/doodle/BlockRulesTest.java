package com.talriza.doodle;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.domain.Direction;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.domain.Patient;
import com.talriza.doodle.domain.WoundState;
import com.talriza.doodle.screen.GameScreen;
import com.talriza.doodle.ui.block.Block;
import com.talriza.doodle.ui.block.Cuttable;
import com.talriza.doodle.ui.block.Patch;
import com.talriza.doodle.ui.block.Wound;
import com.talriza.doodle.ui.block.YellowTooth;
import com.talriza.doodle.ui.block.collect.BloodCollect;
import com.talriza.doodle.ui.block.collect.BlueBloodCollect;
import com.talriza.doodle.ui.bond.BondWidget;
import com.talriza.doodle.ui.enemy.Acridid;
import com.talriza.doodle.ui.enemy.XiaoDi;
import com.talriza.doodle.ui.other.HatThrow;
import com.talriza.doodle.ui.scene.Scene;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;

/** The treatment's block rules, on real blocks in a scene of the booted game's GameScreen, driven by real touches. */
public class BlockRulesTest extends GameTestBase {
	/** The plate and the effects are GameScreen's; here they are recorded. */
	static class TestScene extends Scene {
		boolean plate;
		int finished, drops, wrongs;

		TestScene (GameScreen screen) { super(screen); }
		@Override public void showPlate (boolean show) { }
		@Override public boolean inPlate () { return plate; }
		@Override public void showDropEffect (float x, float y) { drops++; }
		@Override public void showWrongEffect (float x, float y) { wrongs++; }
		@Override public void finishScene () { finished++; }
	}

	private TestScene scene;
	private Patient patient;

	@Before public void enterTreatment () {
		patient = device.game().patients.get(1);
		patient.setNormal(true);
		device.game().enterGameScreen(patient);
		for (int i = 0; i < 600 && !(device.screen() instanceof GameScreen); i++) device.frame();
		Resource.loadGame(Resource.GAME);
		Resource.manager.finishLoading();
		scene = new TestScene((GameScreen)device.screen());
		((GameScreen)device.screen()).getStage().addActor(scene);
		patient.setHp(100);
		device.frame();
	}

	private <T extends Block> T add (T block) {
		scene.addActor(block);
		scene.getBlockList().add(block);
		return block;
	}

	private float hurt (Block block) {
		float hp = patient.getHp();
		block.damage(1);
		return hp - patient.getHp();
	}

	/** A touch at stage coordinates (y up), then a frame. */
	private void touch (int action, float x, float y) {
		device.touch(action, x, 480 - y);
	}

	/** Down at the first point, moves of at most 20 pixels along the points, up at the last. */
	private void stroke (float... p) {
		touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		for (int i = 2; i < p.length; i += 2) {
			int n = Math.max(1, (int)Math.ceil(Math.hypot(p[i] - p[i - 2], p[i + 1] - p[i - 1]) / 20));
			for (int k = 1; k <= n; k++)
				touch(MotionEvent.ACTION_MOVE, p[i - 2] + (p[i] - p[i - 2]) * k / n, p[i - 1] + (p[i + 1] - p[i - 1]) * k / n);
		}
		touch(MotionEvent.ACTION_UP, p[p.length - 2], p[p.length - 1]);
	}

	private void hold (float x, float y, int frames) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		device.frames(frames);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void tapOn (Actor a) {
		float x = a.getX() + a.getWidth() / 2, y = a.getY() + a.getHeight() / 2;
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	@Test public void woundHealsStageByStageWithItsToolByLevelAndBloodIsGathered () {
		Wound w = add(new Wound(scene, 300, 200, 100, 20, 0, WoundState.big, false));
		assertEquals(Comman.LEVEL_NORMAL_BIG_DAMAGE, hurt(w), 1e-5f);
		assertEquals(0, hurt(new Wound(scene, 0, 0, 100, 20, 0, WoundState.big, true)), 0);
		// One stitch (out above, back in 30 px on): 6 are needed at knitting level 1, 2 at level 3.
		float[] stitch = {330, 210, 330, 215, 330, 240, 360, 210};
		Comman.recentItem = ItemEnum.knitting;
		Comman.knittingLevel = 1;
		stroke(stitch);
		assertEquals(WoundState.big, w.getState());
		Comman.knittingLevel = 3;
		Comman.recentItem = ItemEnum.light;
		stroke(stitch);
		assertEquals(WoundState.big, w.getState());
		Comman.recentItem = ItemEnum.knitting;
		stroke(stitch);
		assertEquals(WoundState.middle, w.getState());
		assertEquals(ItemEnum.light, w.tip());
		assertEquals(Comman.LEVEL_NORMAL_MIDDLE_DAMAGE, hurt(w), 1e-5f);
		// 180 px of light: short of 3 widths at level 1, past 1.5 widths at level 2.
		Comman.recentItem = ItemEnum.light;
		Comman.lightLevel = 1;
		stroke(310, 210, 400, 210, 310, 210);
		assertEquals(WoundState.middle, w.getState());
		Comman.lightLevel = 2;
		stroke(310, 210, 400, 210, 310, 210);
		assertEquals(WoundState.small, w.getState());
		assertTrue(Comman.handleLight);
		assertEquals(Comman.LEVEL_NORMAL_SMALL_DAMAGE, hurt(w), 1e-5f);
		// The small wound is 86.9 wide: 70 px of lotion is short of 3 widths at level 1, past 0.5 at level 3.
		Comman.recentItem = ItemEnum.lotion;
		Comman.lotionLevel = 1;
		stroke(320, 210, 390, 210);
		assertFalse(w.isFinish());
		Comman.lotionLevel = 3;
		stroke(320, 210, 390, 210);
		assertTrue(w.isFinish());
		assertFalse(scene.getBlockList().contains(w));
		device.waitSeconds(0.3);
		assertEquals(1, scene.finished);
		assertNull(w.getParent());

		// Blood lands where it was thrown; the cleaner draws it within 150 px per level and catches it.
		BloodCollect c = new BloodCollect(scene, 300, 200, 400, 200);
		scene.addActor(c);
		scene.getCollects().add(c);
		device.waitSeconds(0.5);
		assertEquals(400, c.getX() + c.getWidth() / 2, 0.01);
		assertEquals(ItemEnum.cleaner, c.tip());
		Comman.recentItem = ItemEnum.cleaner;
		Comman.cleanerLevel = 1;
		hold(600, 200, 20);
		assertEquals(400, c.getX() + c.getWidth() / 2, 0.01);
		Comman.cleanerLevel = 2;
		hold(600, 200, 60);
		assertTrue(c.isFinish());
		assertTrue(scene.getCollects().isEmpty());
		device.waitSeconds(0.3);
		assertEquals(2, scene.finished);
		assertNull(c.getParent());
	}

	private Patch patch (Wound w) {
		Patch p = add(new Patch(scene, 290, 195, 120, 30, 0, Direction.East, w));
		scene.getPatchList().add(p);
		return p;
	}

	@Test public void patchesPeelOneByOneInTheirDirectionAndAToothWaitsForItsThread () {
		Wound w = add(new Wound(scene, 300, 200, 100, 20, 0, WoundState.patch, false));
		Patch p1 = patch(w), p2 = patch(w);
		w.setPatchList(new ArrayList<Patch>(Arrays.asList(p1, p2)));
		w.setNeedDetect(true);
		assertFalse(p2.isVisible());
		assertEquals(ItemEnum.hand, w.tip());
		w.setNeedDetect(false);
		assertTrue(p2.isVisible());
		device.waitSeconds(0.3);
		assertEquals(1, scene.finished);
		assertEquals(Comman.LEVEL_NORMAL_PATCH_DAMAGE, hurt(w), 1e-5f);
		assertEquals(ItemEnum.none, p1.tip());
		assertEquals(ItemEnum.hand, p2.tip());

		scene.plate = true;
		Comman.recentItem = ItemEnum.hand;
		Comman.handLevel = 1;
		stroke(400, 210, 260, 210, 260, 300);
		assertEquals(1, scene.drops);
		stroke(300, 210, 380, 210);
		assertEquals(2, scene.drops);
		assertFalse(p2.isFinish());
		assertEquals(290, p2.getX(), 0);
		// 80 px peel 2/3 of a 120 px patch at hand level 1, all of it at level 2.
		Comman.handLevel = 2;
		stroke(300, 210, 380, 210);
		assertTrue(p2.isFinish());
		assertFalse(scene.getPatchList().contains(p2) || scene.getBlockList().contains(p2));
		assertEquals(ItemEnum.hand, p1.tip());
		assertEquals(WoundState.patch, w.getState());
		stroke(300, 210, 380, 210);
		assertTrue(p1.isFinish());
		assertEquals(WoundState.big, w.getState());
		assertEquals(3, scene.finished);

		YellowTooth t = add(new YellowTooth(scene, 500, 100, Resource.getGameRegion("tooth")));
		BondWidget b = add(new BondWidget(scene, 600, 100, 80, 0));
		t.setPreCuts(Arrays.<Cuttable>asList(b));
		assertEquals(ItemEnum.none, t.tip());
		float[] rub = new float[184];
		for (int i = 0; i < rub.length; i += 2) {
			rub[i] = i % 4 == 0 ? 510 : 530;
			rub[i + 1] = 120;
		}
		Comman.recentItem = ItemEnum.lotion;
		stroke(rub);
		assertEquals(1, t.getColor().a, 0);
		// Three crossings at scissors level 1: two in one stroke, the third in the next.
		Comman.recentItem = ItemEnum.scissors;
		Comman.scissorLevel = 1;
		stroke(590, 140, 630, 140, 590, 140);
		assertFalse(b.isFinish());
		stroke(590, 140, 630, 140);
		assertTrue(b.isFinish());
		assertFalse(scene.getBlockList().contains(b));
		assertEquals(ItemEnum.lotion, t.tip());
		Comman.recentItem = ItemEnum.lotion;
		stroke(rub);
		assertTrue(t.isFinish());
		assertNull(t.getParent());
	}

	@Test public void enemiesAndFallingObjects () {
		// Acridid: 21 stick hits send it running; one more hit once it is back kills it, and it bleeds 4 rings.
		Comman.recentItem = ItemEnum.stick;
		Acridid a = new Acridid(scene, 150, 200, true);
		scene.addActor(a);
		scene.getEnemyList().add(a);
		for (int i = 0; i < 20; i++) tapOn(a);
		float x = a.getX();
		device.frame();
		assertTrue(a.getX() - x < 5);
		tapOn(a);
		x = a.getX();
		device.frame();
		assertTrue(a.getX() - x > 15);
		for (int i = 0; i < 300 && a.getX() < 1000; i++) device.frame();
		for (int i = 0; i < 300 && a.getX() > 600; i++) device.frame();
		int blocks = scene.getBlockList().size();
		assertEquals(ItemEnum.stick, a.tip());
		tapOn(a);
		assertEquals(ItemEnum.none, a.tip());
		device.waitSeconds(1.2);
		assertFalse(scene.getEnemyList().contains(a));
		assertEquals(48, scene.getCollects().size());
		assertTrue(scene.getCollects().get(0) instanceof BlueBloodCollect);
		assertEquals(blocks + 1, scene.getBlockList().size());

		// XiaoDi sleeps until a shake, is stunned by the electric needle in flight, then goes to the plate by hand.
		XiaoDi d = new XiaoDi(scene, 300, 150);
		scene.addActor(d);
		scene.getEnemyList().add(d);
		Comman.recentItem = ItemEnum.electric;
		tapOn(d);
		assertNull(d.tip());
		device.shake();
		assertEquals(ItemEnum.electric, d.tip());
		tapOn(d);
		assertEquals(ItemEnum.hand, d.tip());
		float dx = d.getX(), cx = dx + 55, cy = d.getY() + 56;
		Comman.recentItem = ItemEnum.hand;
		stroke(cx, cy, cx + 100, cy);
		assertEquals(dx, d.getX(), 0);
		assertEquals(1, scene.drops);
		scene.plate = true;
		stroke(cx, cy, cx + 100, cy);
		assertFalse(scene.getEnemyList().contains(d));
		assertNull(d.getParent());
		assertEquals(1, scene.finished);

		// HatThrow: a stick hit in the air sends it away; landed, it costs 1 hp and goes to the plate by hand.
		Comman.recentItem = ItemEnum.stick;
		HatThrow h2 = add(new HatThrow(scene, 500, 200));
		tapOn(h2);
		device.waitSeconds(1);
		assertTrue(h2.isFinish());
		assertFalse(scene.getBlockList().contains(h2));
		HatThrow h = add(new HatThrow(scene, 300, 200));
		float hp = 0;
		for (int i = 0; i < 600 && h.tip() != ItemEnum.hand; i++) {
			patient.setHp(100);
			hp = patient.getHp();
			device.frame();
		}
		assertEquals(ItemEnum.hand, h.tip());
		assertEquals(1, hp - patient.getHp(), 0.1);
		assertEquals(1, scene.wrongs);
		assertEquals(0.3f, hurt(h), 1e-5f);
		Comman.recentItem = ItemEnum.hand;
		stroke(h.getX() + h.getWidth() / 2, h.getY() + h.getHeight() / 2, 600, 400);
		assertTrue(h.isFinish());
		assertNull(h.getParent());
		assertEquals(2, scene.finished);
	}
}

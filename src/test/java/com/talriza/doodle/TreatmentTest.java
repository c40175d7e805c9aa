/*
 * Plays patients on the game screen with taps, strokes and accelerometer shakes on the test
 * Device. It checks hp, time left, score, the rewards, the pause and fail windows and the next and
 * auto items. treat unlocks a patient and opens it from the main menu, and tool picks a slot in
 * the bottom bar. touch and stroke take stage coordinates (y up) and flip them to the device's
 * screen pixels, while direct device.tap calls already use screen pixels.
 */
package com.talriza.doodle;

import android.view.MotionEvent;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.domain.Patient;
import com.talriza.doodle.screen.GameScreen;
import com.talriza.doodle.ui.block.Block;
import com.talriza.doodle.ui.block.collect.BloodCollect;
import com.talriza.doodle.ui.enemy.XiaoDi;
import com.talriza.doodle.ui.scene.Scene;
import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.*;

/** The treatment and the success screen, through touches on the stand-in device (screen pixels, y down). */
public class TreatmentTest extends GameTestBase {
	/**
	 * Slot indexes in the tool bar: tool taps x = 48 + index * 88, so ELECTRIC is tapped at x 664
	 * and NEEDLE at x 752.
	 */
	static final int HAND = 0, KNITTING = 1, LIGHT = 2, LOTION = 3, CLEANER = 4, ELECTRIC = 7, NEEDLE = 8;

	/** Patient id (unlocked with those before it) opened in normal mode from the main menu: play, its stage, its tile. */
	GameScreen treat (int id) {
		// Indexes 0 to id - 1 are unlocked, so the loop includes the chosen patient itself at
		// index id - 1.
		for (int i = 0; i < id; i++) device.game().patients.get(i).setUnlock(true);
		// Nine patients a stage: id 12 gives stage 1, tile 2; id 19 gives stage 2, tile 0.
		int stage = (id - 1) / 9, tile = (id - 1) % 9;
		device.tap(400, 194);
		device.waitSeconds(1);
		device.tap(160 + stage * 240, 220);
		device.waitSeconds(1);
		// Tiles form a 3 by 3 grid, 190 pixels apart across and 120 down: tile 2 is tapped at
		// (590, 75).
		device.tap(210 + tile % 3 * 190, 75 + tile / 3 * 120);
		device.waitSeconds(1);
		device.tap(290, 325);
		// Waits at most 300 frames (4.8 s of game time) for GameScreen, then one more frame before
		// the cast.
		for (int i = 0; i < 300 && !device.screenName().equals("GameScreen"); i++) device.frame();
		device.frame();
		return (GameScreen)device.screen();
	}

	Scene scene (GameScreen screen) {
		// The scene is taken as the stage's first actor; any other first actor makes the cast
		// throw.
		return (Scene)screen.getStage().getActors().get(0);
	}

	void tool (int index) {
		device.tap(48 + index * 88, 438);
		device.frames(6);
	}

	void touch (int action, float x, float y) {
		device.touch(action, x, 480 - y);
	}

	/** One stroke through the points (stage units, y up). */
	void stroke (float... p) {
		// Only odd indexes (the y values) are flipped, and in place, so the caller's array is
		// changed too.
		for (int i = 1; i < p.length; i += 2) p[i] = 480 - p[i];
		device.drag(p);
	}

	/** The cleaner held on each drop of blood until it is gathered. */
	void gather (Scene scene) {
		tool(CLEANER);
		// Iterates a copy, since the frames run during the touches can change the scene's own
		// list.
		for (BloodCollect blood : new ArrayList<BloodCollect>(scene.getCollects())) {
			// Touches 5 pixels inside each drop's corner and holds for 40 frames (0.64 s) before
			// lifting.
			touch(MotionEvent.ACTION_DOWN, blood.getX() + 5, blood.getY() + 5);
			device.frames(40);
			touch(MotionEvent.ACTION_UP, blood.getX() + 5, blood.getY() + 5);
		}
		device.frames(30);
	}

	@Test public void patientOneTreatedToSuccessWithRewards () {
		// Kept so the rewards are checked as differences from the values before the treatment.
		int coins = Comman.coin, time = Comman.time;
		GameScreen screen = treat(1);
		Patient patient = screen.getPatient();
		Scene scene = scene(screen);
		assertEquals(100, patient.getHp(), 0.1f);
		assertEquals(90, patient.getTimeLeft(), 0.1f);
		tool(KNITTING);
		// stitches: out above the big wound (300, 250, 120x30) and back in, 14 further each time
		float[] p = new float[30];
		// A zigzag starting at (310, 265). i = 1 gives (318, 300) then (318, 265), and i = 3 gives
		// (334, 300) and (334, 265). It ends with (414, 300) and (414, 265) at i = 13; the 15
		// points fill all 30 slots.
		p[0] = 310;
		p[1] = 265;
		for (int i = 1; i < 15; i += 2) {
			p[i * 2] = p[i * 2 + 2] = 310 + i * 8;
			p[i * 2 + 1] = 300;
			p[i * 2 + 3] = 265;
		}
		stroke(p);
		tool(LIGHT);
		stroke(305, 265, 415, 265, 305, 265, 415, 265, 305, 265);
		tool(LOTION);
		stroke(315, 265, 405, 265, 315, 265, 405, 265, 315, 265, 405, 265);
		stroke(155, 165, 235, 165, 155, 165, 235, 165, 155, 165);
		assertTrue(patient.getScore() > 0);
		assertTrue(patient.getHp() < 100);
		assertTrue(patient.getTimeLeft() < 90);
		gather(scene);
		device.waitSeconds(2);
		assertEquals("SuccessScreen", device.screenName());
		int score = patient.getScore();
		assertTrue(score >= 1000);
		assertEquals(score, patient.getBestScore());
		// Coins grow by a tenth of the score: a score of 1250 adds 125.
		assertEquals(coins + score / 10, Comman.coin);
		assertEquals(time + 1, Comman.time);
		// Success unlocks the next patient, index 1.
		assertTrue(device.game().patients.get(1).isUnlock());
	}

	@Test public void nextItemSkipsToSuccessBelowTheRewardAndBackGoesToTheList () {
		// One next item in stock.
		Comman.next = 1;
		GameScreen screen = treat(1);
		int time = Comman.time, next = Comman.next;
		// Stage y 185 becomes screen y 295.
		device.tap(38, 480 - 185);
		device.waitSeconds(2);
		assertEquals("SuccessScreen", device.screenName());
		// One next item is used, and with a score under 1000 the time count does not rise.
		assertEquals(next - 1, Comman.next);
		assertEquals(time, Comman.time);
		assertTrue(screen.getPatient().getScore() < 1000);
		device.back();
		device.waitSeconds(1);
		assertEquals("SelectScreen", device.screenName());
	}

	@Test public void hpRunsOutToTheFailWindowAndRetryStartsAgain () {
		GameScreen screen = treat(1);
		// After 30 s the patient must be near death or under 60 hp; 40 s more empties the hp and
		// stops play.
		device.waitSeconds(30);
		assertTrue(screen.getPatient().isNearDeath() || screen.getPatient().getHp() < 60);
		device.waitSeconds(40);
		assertEquals(0, screen.getPatient().getHp(), 0.01f);
		assertFalse(screen.isPlaying());
		// Stage y 156 becomes screen y 324; this retry tap restarts the same screen with hp back
		// near 100.
		device.tap(310, 480 - 156);
		device.waitSeconds(1);
		assertEquals("GameScreen", device.screenName());
		assertEquals(100, screen.getPatient().getHp(), 2f);
		assertTrue(screen.isPlaying());
	}

	@Test public void backPausesAndResumeGoesOn () {
		GameScreen screen = treat(1);
		device.waitSeconds(1);
		// Back pauses: hp and time left stay fixed over the next 2 s.
		device.back();
		device.frames(2);
		assertFalse(screen.isPlaying());
		float hp = screen.getPatient().getHp(), time = screen.getPatient().getTimeLeft();
		device.waitSeconds(2);
		assertEquals(hp, screen.getPatient().getHp(), 0.001f);
		assertEquals(time, screen.getPatient().getTimeLeft(), 0.001f);
		// The same spot as the retry, (310, 324), resumes here, after which hp drops again.
		device.tap(310, 480 - 156);
		device.waitSeconds(1);
		assertTrue(screen.isPlaying());
		assertTrue(screen.getPatient().getHp() < hp);
	}

	@Test public void stageThreePatientTreatedToSuccess () {
		// Patient 19 is the first tile of the third stage.
		GameScreen screen = treat(19);
		Scene scene = scene(screen);
		XiaoDi xiaoDi = (XiaoDi)scene.getEnemyList().get(0);
		device.shake();
		tool(ELECTRIC);
		// 55 and 56 are added to the enemy's origin to tap inside it; y is flipped by hand since
		// device.tap takes screen pixels.
		device.tap(xiaoDi.getX() + 55, 480 - xiaoDi.getY() - 56);
		assertEquals(ItemEnum.hand, xiaoDi.tip());
		tool(HAND);
		float x = xiaoDi.getX() + 55, y = xiaoDi.getY() + 56;
		// The end is fixed whatever the enemy's place: with x = X + 55 it gives stage x 715 and y
		// 176.
		stroke(x, y, x + 660 - xiaoDi.getX(), y + 120 - xiaoDi.getY());
		assertTrue(scene.getEnemyList().isEmpty());
		tool(LOTION);
		stroke(185, 165, 265, 165, 185, 165, 265, 165, 185, 165);
		gather(scene);
		device.waitSeconds(2);
		assertEquals("SuccessScreen", device.screenName());
	}
	@Test public void oneBlockLeftKeepsTheSceneTheHandFindsItTheNeedleHealsAndAutoCures () {
		GameScreen screen = treat(12);
		Scene scene = scene(screen);
		tool(LOTION);
		stroke(165, 175, 245, 175, 165, 175, 245, 175, 165, 175);
		device.frames(10);
		// Called directly while one block is left, the same scene stays on the stage.
		scene.finishScene();
		assertSame(scene, scene(screen));
		assertEquals(1, scene.getBlockList().size());
		Block hidden = scene.getBlockList().get(0);
		tool(NEEDLE);
		device.tap(500, 480 - 300);
		assertTrue(screen.getPatient().isHealHp());
		tool(HAND);
		// The hand tap at stage (360, 285) finds the hidden block, which then no longer needs
		// detecting.
		device.tap(360, 480 - 285);
		assertFalse(hidden.isNeedDetect());
		// One auto item in stock, kept to check it is used once.
		int auto = Comman.auto = 1;
		device.tap(38, 480 - 306);
		device.waitSeconds(3);
		assertEquals(auto - 1, Comman.auto);
		assertEquals("SuccessScreen", device.screenName());
	}
}

// Stands in for the device under Robolectric: the GL thread (a GL10 that draws nothing, one frame per 16 ms of the
// looper's clock), the 800x480 screen's touches, the back key, the accelerometer, and an app restart.
package com.talriza.doodle.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.android.vending.PayHelper;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.doodlemobile.gamecenter.Platform;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.MainActivity;
import com.talriza.doodle.comman.Comman;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import javax.microedition.khronos.opengles.GL10;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class Device {
	public static final int WIDTH = 800, HEIGHT = 480;

	private final GL10 gl = newGL();
	private ActivityController<MainActivity> controller;
	private int toasts;
	private int platformSeen, paySeen;
	private long downTime;

	public Device () {
		GdxNativesLoader.disableNativesLoading = true;
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		// The stand-ins' lists are static and outlive a test: count from here.
		platformSeen = Platform.requests.size();
		paySeen = PayHelper.requests.size();
		toasts = ShadowToast.shownToastCount();
		launch();
	}

	private void launch () {
		controller = Robolectric.buildActivity(MainActivity.class).create();
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller.start().postCreate(null).resume().visible();
		AndroidGraphics graphics = graphics();
		ReflectionHelpers.callInstanceMethod(graphics, "setupGL", ClassParameter.from(GL10.class, gl));
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		idle();
	}

	/** Runs frames until the main screen shows with the loading over (at most 30 s of game time), then 1 s more. */
	public Device boot () {
		for (int i = 0; i < 1875 && !(screenName().equals("MainScreen") && game().init && !Comman.fakeLoading); i++) frame();
		waitSeconds(1);
		return this;
	}

	public MainActivity activity () { return controller.get(); }
	public DoctorGame game () { return activity().getGame(); }
	public Screen screen () { return game().getScreen(); }
	public String screenName () { return screen() == null ? "none" : screen().getClass().getSimpleName(); }
	public AndroidGraphics graphics () { return (AndroidGraphics)activity().getGraphics(); }

	/** One frame: 16 ms of the looper's clock, the GL thread's frame, then the main looper's messages. */
	public void frame () {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		graphics().onDrawFrame(gl);
		idle();
	}

	public void frames (int n) { for (int i = 0; i < n; i++) frame(); }
	public void waitSeconds (double s) { frames((int)Math.round(s / 0.016)); }

	/** A touch down and up at screen pixels (y grows downward). */
	public void tap (float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Down at the first point, moves in steps of about 20 pixels with a frame after each through the others, up at the last. */
	public void drag (float... p) {
		touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		for (int j = 2; j + 1 < p.length; j += 2) {
			int steps = Math.max(1, (int)(Math.hypot(p[j] - p[j - 2], p[j + 1] - p[j - 1]) / 20));
			for (int i = 1; i <= steps; i++)
				touch(MotionEvent.ACTION_MOVE, p[j - 2] + (p[j] - p[j - 2]) * i / steps, p[j - 1] + (p[j + 1] - p[j - 1]) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, p[p.length - 2], p[p.length - 1]);
	}

	/** One touch event (MotionEvent.ACTION_DOWN, MOVE or UP) at screen pixels, then a frame. */
	public void touch (int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
		graphics().getView().dispatchTouchEvent(e);
		e.recycle();
		frame();
	}

	/** The app goes to the background (home key), then a frame. */
	public void pause () {
		controller.pause();
		frame();
	}

	/** The app comes back, then two frames. */
	public void resume () {
		controller.resume();
		frames(2);
	}

	public void back () {
		activity().onBackPressed();
		frame();
	}

	/** Half a second of strong shaking on the accelerometer, then the device at rest. */
	public void shake () {
		for (int i = 0; i < 30; i++) {
			accelerate(i % 2 == 0 ? 25 : -25, 20, 9.8f);
			frame();
		}
		accelerate(0, 0, 9.8f);
		frame();
	}

	private void accelerate (float x, float y, float z) {
		Sensor s = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s)
			.setValues(new float[] {x, y, z}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/** The app is closed (pause, stop, destroy) and started again; saved preferences stay. */
	public void restart () {
		controller.pause();
		frame();
		controller.stop().destroy();
		idle();
		launch();
	}

	/** What the app did outside its screen since the last call: toasts, started activities, stand-in requests. */
	public List<String> events () {
		List<String> out = new ArrayList<>();
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			out.add("toast: " + ShadowToast.getTextOfLatestToast());
		}
		for (Intent i; (i = shadowOf(activity()).getNextStartedActivity()) != null;) out.add("activity: " + describe(i));
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;)
			out.add("activity: " + describe(i));
		for (; platformSeen < Platform.requests.size(); platformSeen++) out.add("platform: " + Platform.requests.get(platformSeen));
		for (; paySeen < PayHelper.requests.size(); paySeen++) out.add("billing: " + PayHelper.requests.get(paySeen));
		return out;
	}

	private static String describe (Intent i) {
		return ((i.getAction() == null ? "" : i.getAction()) + " " + (i.getData() == null ? "" : i.getData()) + " "
			+ (i.getComponent() == null ? "" : i.getComponent().getClassName())).trim();
	}

	private SensorManager sensors () { return (SensorManager)activity().getSystemService(Context.SENSOR_SERVICE); }
	private static void idle () { shadowOf(Looper.getMainLooper()).idle(); }

	/** A GL10 that draws nothing: ids for glGen*, a name for glGetString, defaults for the rest. */
	private static GL10 newGL () {
		int[] next = {1};
		return (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, (proxy, m, a) -> {
			String name = m.getName();
			if (name.startsWith("glGen")) {
				for (int i = 0; i < (Integer)a[0]; i++)
					if (a[1] instanceof IntBuffer) ((IntBuffer)a[1]).put(((IntBuffer)a[1]).position() + i, next[0]++);
					else ((int[])a[1])[(Integer)a[2] + i] = next[0]++;
				return null;
			}
			if (name.equals("glGetString")) return "stand-in";
			if (name.equals("toString")) return "GL10 stand-in";
			if (name.equals("hashCode")) return System.identityHashCode(proxy);
			if (name.equals("equals")) return proxy == a[0];
			Class<?> r = m.getReturnType();
			return r == boolean.class ? (Object)false : r == int.class ? (Object)0 : r == float.class ? (Object)0f : null;
		});
	}
}

// Stands in for a person playing on the device: boots MainActivity under Robolectric and plays the actions of the file
// named by the system property (or environment variable) "actions": tap X Y, drag X1 Y1 X2 Y2 [X3 Y3 ...] (one stroke through the points), back, wait SECONDS,
// shake, restart (then it waits for the main screen again); blank lines and # comments are skipped. After the boot and each action it prints what shows.
// Run: mvn -q test-compile exec:exec@start -Dactions=FILE (its name keeps surefire from running it as a test).
package com.talriza.doodle.device;

import com.talriza.doodle.comman.Comman;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test public void play () throws Exception {
		String file = System.getProperty("actions", "").trim();
		if (file.isEmpty() && System.getenv("actions") != null) file = System.getenv("actions").trim();
		List<String> lines = file.isEmpty() ? Collections.emptyList() : Files.readAllLines(Paths.get(file));
		Device d = new Device().boot();
		print(d, "boot");
		for (String line : lines) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) continue;
			switch (w[0]) {
			case "tap": d.tap(f(w[1]), f(w[2])); break;
			case "drag":
				float[] p = new float[w.length - 1];
				for (int i = 1; i < w.length; i++) p[i - 1] = f(w[i]);
				d.drag(p);
				break;
			case "back": d.back(); break;
			case "wait": d.waitSeconds(Double.parseDouble(w[1])); break;
			case "shake": d.shake(); break;
			case "restart": d.restart(); d.boot(); break;
			default: throw new IllegalArgumentException("unknown action: " + line);
			}
			// What an action starts (a button's task runs after its press animation) shows within half a second.
			if (!w[0].equals("wait")) d.waitSeconds(0.5);
			print(d, line.trim());
		}
	}

	static float f (String s) { return Float.parseFloat(s); }

	static void print (Device d, String action) {
		StringBuilder s = new StringBuilder("> " + action + "\n  screen " + d.screenName() + ", coin " + Comman.coin + ", sound " + (Comman.isSound() ? "on" : "off"));
		Object screen = d.screen();
		Object p = call(screen, "getPatient");
		if (d.screenName().equals("GameScreen") && p != null)
			s.append(", patient ").append(call(p, "getId")).append(" hp ").append(call(p, "getHp"))
				.append(" time left ").append(call(p, "getTimeLeft")).append(" score ").append(call(p, "getScore"));
		if (d.screenName().equals("SmallGameScreen"))
			s.append(", life ").append(call(call(screen, "getLifebar"), "getLife")).append(" score ").append(smallScore(screen));
		Object window = field(screen, "window");
		if (window != null) s.append(", window: ").append(field(screen, "failed") == Boolean.TRUE ? "game over" : title(window));
		if (d.activity().isFinishing()) s.append(", app closed");
		for (String e : d.events()) s.append("\n  ").append(e);
		System.out.println(s);
	}

	/** The score of the mini game in progress: the screen's getScore, or that of its getScene or of a field holding one. */
	static Object smallScore (Object screen) {
		Object score = call(screen, "getScore");
		if (score == null) score = call(call(screen, "getScene"), "getScore");
		for (Class<?> c = screen.getClass(); score == null && c != Object.class; c = c.getSuperclass())
			for (java.lang.reflect.Field f : c.getDeclaredFields())
				try {
					f.setAccessible(true);
					if (score == null && f.get(screen) != null) score = call(f.get(screen), "getScore");
				} catch (ReflectiveOperationException | RuntimeException e) {
				}
		return score;
	}

	/** A private field of the screen, such as the window over the play. */
	static Object field (Object o, String name) {
		for (Class<?> c = o == null ? Object.class : o.getClass(); c != Object.class; c = c.getSuperclass())
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (ReflectiveOperationException e) {
			}
		return null;
	}

	/** The first text of a window: its title. */
	static String title (Object window) {
		for (Object a : ((com.badlogic.gdx.scenes.scene2d.Group)window).getChildren())
			if (a instanceof com.badlogic.gdx.scenes.scene2d.ui.Label) return ((com.badlogic.gdx.scenes.scene2d.ui.Label)a).getText().toString();
		return "paused";
	}

	static Object call (Object o, String method) {
		if (o == null) return null;
		try {
			java.lang.reflect.Method m = o.getClass().getMethod(method);
			m.setAccessible(true);
			return m.invoke(o);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}
}

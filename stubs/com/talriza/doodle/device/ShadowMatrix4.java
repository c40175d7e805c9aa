// Stands in for libGDX's native Matrix4 code (libgdx.so), which has no build for Arm: the same math in Java.
package com.talriza.doodle.device;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Matrix4.class)
public class ShadowMatrix4 {
	/** a = a * b, column-major 4x4. */
	@Implementation protected static void mul (float[] a, float[] b) {
		float[] r = new float[16];
		for (int c = 0; c < 4; c++)
			for (int w = 0; w < 4; w++)
				for (int k = 0; k < 4; k++) r[c * 4 + w] += a[k * 4 + w] * b[c * 4 + k];
		System.arraycopy(r, 0, a, 0, 16);
	}

	@Implementation protected static boolean inv (float[] v) {
		Matrix4 m = new Matrix4(v);
		if (m.det() == 0) return false;
		System.arraycopy(m.inv().val, 0, v, 0, 16);
		return true;
	}

	@Implementation protected static float det (float[] v) { return new Matrix4(v).det(); }
	@Implementation protected static void mulVec (float[] m, float[] v) { set(v, new Vector3(v[0], v[1], v[2]).mul(new Matrix4(m))); }
	@Implementation protected static void prj (float[] m, float[] v) { set(v, new Vector3(v[0], v[1], v[2]).prj(new Matrix4(m))); }
	@Implementation protected static void rot (float[] m, float[] v) { set(v, new Vector3(v[0], v[1], v[2]).rot(new Matrix4(m))); }

	static void set (float[] v, Vector3 r) { v[0] = r.x; v[1] = r.y; v[2] = r.z; }
}

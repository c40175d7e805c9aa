// Stands in for libGDX's native image code (gdx2d in libgdx.so), which has no build for Arm: only the sizes are real,
// the pixels stay blank (nothing is drawn: the GL is a stand-in too).
package com.talriza.doodle.device;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import javax.imageio.ImageIO;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Gdx2DPixmap.class)
public class ShadowGdx2DPixmap {
	@Implementation protected static ByteBuffer load (long[] data, byte[] bytes, int off, int len, int format) {
		try {
			BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes, off, len));
			return img == null ? null : newPixmap(data, img.getWidth(), img.getHeight(), Gdx2DPixmap.GDX2D_FORMAT_RGBA8888);
		} catch (IOException e) {
			return null;
		}
	}

	@Implementation protected static ByteBuffer newPixmap (long[] data, int w, int h, int format) {
		int bpp = new int[] {0, 1, 2, 3, 4, 2, 2}[format];
		data[0] = 1; data[1] = w; data[2] = h; data[3] = format;
		return ByteBuffer.allocateDirect(w * h * bpp).order(ByteOrder.nativeOrder());
	}

	@Implementation protected static String getFailureReason () { return "not an image"; }
}

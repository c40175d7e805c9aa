// Stands in for the GL thread's side of AndroidGraphics.pause/destroy: on a device they wait until the GL thread has run
// the next frame; here the Device runs that frame itself right after, so they only raise the flags.
package com.talriza.doodle.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@RealObject AndroidGraphics real;

	@Implementation protected void pause () {
		if (!(Boolean)ReflectionHelpers.getField(real, "running")) return;
		ReflectionHelpers.setField(real, "running", false);
		ReflectionHelpers.setField(real, "pause", true);
	}

	@Implementation protected void destroy () {
		ReflectionHelpers.setField(real, "running", false);
		ReflectionHelpers.setField(real, "destroy", true);
	}
}

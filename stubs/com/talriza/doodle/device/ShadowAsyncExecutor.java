// Stands in for the loading thread of libGDX's AsyncExecutor (AssetManager's loader): on a device it works beside 16 ms
// frames; here frames take no real time, so each task runs at once on the caller's thread, the same at every run.
package com.talriza.doodle.device;

import com.badlogic.gdx.utils.async.AsyncExecutor;
import com.badlogic.gdx.utils.async.AsyncResult;
import com.badlogic.gdx.utils.async.AsyncTask;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(AsyncExecutor.class)
public class ShadowAsyncExecutor {
	@Implementation protected <T> AsyncResult<T> submit (AsyncTask<T> task) {
		FutureTask<T> done = new FutureTask<>(task::call);
		done.run();
		return ReflectionHelpers.callConstructor(AsyncResult.class, ClassParameter.from(Future.class, done));
	}
}

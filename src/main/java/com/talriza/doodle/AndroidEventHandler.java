package com.talriza.doodle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import com.doodlemobile.gamecenter.Platform;

/**
 * Hands the game's events to a MainActivityHandler, which runs them on the UI thread.
 */
public class AndroidEventHandler extends EventHandler {
	private MainActivityHandler handler;

	/**
	 * Must be made on the UI thread, whose looper the handler is bound to.
	 */
	public AndroidEventHandler(MainActivity activity) {
		handler = new MainActivityHandler(activity);
	}

	@Override
	public void handle() {
	}

	@Override
	public void sendMsg(int msgId) {
		handler.sendEmptyMessage(msgId);
	}

	@Override
	public void sendMsg(int msgId, int arg) {
		Message msg = handler.obtainMessage(msgId);
		msg.arg1 = arg;
		handler.sendMessage(msg);
	}

	@Override
	public void sendMsg(int msgId, String msg) {
		handler.sendMessage(handler.obtainMessage(msgId, msg));
	}

	@Override
	public boolean isFullScreenShowing() {
		return Platform.isFullScreenSmallShowing();
	}

	public static boolean isConnect(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}

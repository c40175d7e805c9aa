/*
 * Abstract bridge from the game to the platform side: integer message ids plus the send and query
 * methods DoctorGame calls. The ids are plain constants with no ordering; showBottomViewTop is 10,
 * outside the 110 to 147 run.
 */
package com.talriza.doodle;

public abstract class EventHandler {

	public static final int MORE_GAME = 110;
	public static final int RATE = 111;
	public static final int showBottomView = 112;
	public static final int hideBottomView = 113;
	public static final int showBottomViewHalf = 114;
	public static final int hideBottomViewHalf = 115;
	public static final int finishLoadResource = 116;
	public static final int overFakeLoading = 117;
	public static final int closeFullScreen = 118;
	public static final int FullScreenShow = 119;
	public static final int payCoin = 120;
	public static final int showHelp = 121;
	public static final int hideHelp = 122;
	public static final int adFreeLaterShow = 123;
	public static final int freeCoins = 145;
	public static final int toast = 147;
    public static final int showBottomViewTop = 10;

	public abstract void handle();

	public abstract void sendMsg(int msgId);

	public abstract void sendMsg(int msgId, int arg);

	/**
	 * Ignores string messages by default; subclasses override it to use them.
	 */
	public void sendMsg(int msgId, String msg) {

	}

	public abstract boolean isFullScreenShowing();
}

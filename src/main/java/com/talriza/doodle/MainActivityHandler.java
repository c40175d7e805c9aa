/*
 * Android Handler that turns EventHandler message ids into MainActivity calls on the thread it was
 * created on: banners, the loading handoff, closing the full-screen view, rating, purchases and
 * toasts. Banner show messages are ignored while Comman.adFree is set; freeCoins and unknown ids
 * do nothing.
 */
package com.talriza.doodle;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.talriza.doodle.comman.Comman;

public class MainActivityHandler extends Handler{

	private MainActivity activity;

	public MainActivityHandler(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
            case EventHandler.showBottomViewTop:
                if(!Comman.adFree){
                    activity.showBottomViewTop(true);
                }
                break;
			case EventHandler.MORE_GAME:
				activity.showMoreGame();
				break;
			case EventHandler.RATE:
				try {
					// Opens the store page for this package; any failure shows a toast instead.
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("market://details?id="+activity.getPackageName()));
					goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					activity.startActivity(goToMarket);
				} catch (Exception e) {
					Toast.makeText(activity, "Failed to rate!", Toast.LENGTH_LONG).show();;
				}
				break;
			case EventHandler.showBottomView:
				if(!Comman.adFree){
					// An arg1 of 1 selects the half-width banner.
					boolean half = msg.arg1 == 1;
					activity.showBottomView(true, half);
				}
				break;
			case EventHandler.hideBottomView:
				activity.showBottomView(false, false);
				break;
			case EventHandler.finishLoadResource:
				activity.finishLoadResource();
				break;
			case EventHandler.overFakeLoading:
				activity.overFakeLoading();
				break;
			case EventHandler.closeFullScreen:
				activity.fullScreenClose();
				break;
			case EventHandler.adFreeLaterShow:
				activity.startGame();
				break;
			case EventHandler.freeCoins:
				break;
			case EventHandler.payCoin:
				// The billing message id is arg1 minus 1: arg1 3 sends 2.
				activity.getPay().store.getBillingHandler().sendEmptyMessage(msg.arg1 - 1);
				break;
			case EventHandler.toast:
				// msg.obj must be non-null; its toString is the toast text.
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
				break;
			default:
				break;
		}
	}
}

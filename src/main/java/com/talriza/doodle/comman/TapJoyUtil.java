/*
 * Connects the game to the Tapjoy offer-wall service and credits coins the user earns there.
 * onCreate must run first: it stores the activity that the other methods use, resets shared flags
 * in Comman, registers an ad-platform listener whose result gates the offer button, and then calls
 * connect. A successful connect sets Comman.tapJoyConnected, queries the balance and installs a
 * notifier that adds earned points to Comman.coin, saves the game and spends the same amount on
 * the server.
 */
package com.talriza.doodle.comman;

import android.widget.Toast;

import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.event.AdmobShowListener;
import com.talriza.doodle.EventHandler;
import com.talriza.doodle.MainActivity;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

import java.util.Hashtable;

public class TapJoyUtil {
	public static MainActivity activity;
	/**
	 * Keeps at most one balance request outstanding; queryTapCoin sets it before asking and either
	 * callback clears it.
	 */
	public static boolean sendQuery = false;
	
	public static void connect(){
        String secretKey = "YOUR_TAPJOY_SECRET_KEY";
        String TapJoy_SDK_Key = "YOUR_TAPJOY_APP_ID";
                 
        Hashtable<String, String> connectFlags = new Hashtable<String, String>();
        connectFlags.put("enable_logging", "true");
		TapjoyConnect.requestTapjoyConnect(activity.getApplicationContext(), TapJoy_SDK_Key, secretKey, connectFlags, new TapjoyConnectNotifier(){
			@Override
			public void connectFail() {
				Comman.tapJoyConnected = false;
				 System.out.println("connect failed....");
			}

			@Override
			public void connectSuccess() {
				Comman.tapJoyConnected = true;
				// This query is skipped unless the listener has already set Comman.showOfferButton
				// to true.
				queryTapCoin();
				System.out.println("connect success....");
				TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
					   @Override
					   public void earnedTapPoints(int amount) {
						   //Give amount to user, then spend it on the server so it is not counted twice
						   Comman.coin += amount;
						   // Saving right after the credit stores the new coin total before the
						   // server-side spend is sent.
						   activity.getGame().save();
						   TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(amount, new TapjoySpendPointsNotifier() {
								@Override
								public void getSpendPointsResponse(String arg0,
										int arg1) {
									
								}

								@Override
								public void getSpendPointsResponseFailed(String arg0) {
									
								}
						   });
						   activity.getGame().sendEvent(EventHandler.toast, "got " + amount + "free coins successfully!");
					   }
				});
			}
		});
		
	}
	
	public static void onCreate(MainActivity _activity){
		activity = _activity;
		// Resetting both flags makes a recreated activity start as disconnected until connect
		// reports back.
		sendQuery = false;
		Comman.tapJoyConnected = false;
		Platform.setAdmobShowListener(new AdmobShowListener(){
			@Override
			public boolean onShowResultReturned(boolean isShown) {
				System.out.println("platform show:" + isShown);
				// The show result decides both whether the offer wall may open and whether balance
				// queries are sent.
				Comman.showOfferButton = isShown;
				return false;
			}
		});
		connect();
	}
	
	public static void showOfferWall(){
		if(Comman.tapJoyConnected && Comman.showOfferButton)
			TapjoyConnect.getTapjoyConnectInstance().showOffers();
		else activity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				Toast.makeText(activity, "can't connect to server...", Toast.LENGTH_LONG).show();
			}
		});
	}
	
	public static void onPause(){
		// Any exception from the SDK is printed and swallowed, so a pause or resume never fails
		// because of it.
		try{
			if(Comman.tapJoyConnected){
				TapjoyConnect.getTapjoyConnectInstance().appPause();
			}
		}catch(Exception e){
			System.out.println("tap error:" + e.getMessage());
		}
		
	}
	public static void onResume(){
		try{
			if(Comman.tapJoyConnected){
				TapjoyConnect.getTapjoyConnectInstance().appResume();
			}
		}catch(Exception e){
			System.out.println("tap error:" + e.getMessage());
		}
	}
	
	public static void queryTapCoin(){
		// For example, with a request already pending, or with the offer button hidden, the call
		// returns without sending anything.
		if(!sendQuery && Comman.tapJoyConnected && Comman.showOfferButton){
			sendQuery = true;
			  TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier() {
				@Override
				public void getUpdatePoints(String currencyName, int pointTotal) {
					sendQuery = false;
					System.out.println("now has " + pointTotal + " coins");
				}
				
				@Override
				public void getUpdatePointsFailed(String error) {
					sendQuery = false;
				}
				
			  });
		}
	}
}

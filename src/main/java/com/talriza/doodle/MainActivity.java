/*
 * Android host activity that creates the game, wires an AndroidEventHandler into it and lays an
 * inflated loading view over the game until play starts. It forwards lifecycle calls to the
 * Platform, billing and analytics services. It also carries out the game's requests: banner
 * placement, the loading and fake-loading handoff, and closing the full-screen view, many of them
 * reached through MainActivityHandler. The loading view is hidden by finishLoadResource after a
 * long initial load, by overFakeLoading, or by startGame.
 */
package com.talriza.doodle;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import com.android.vending.PayHelper;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.doodlemobile.gamecenter.DoodleMobileAnaylise;
import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.flurry.android.FlurryAgent;
import com.talriza.doodle.comman.AndroidSave;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;

public class MainActivity extends AndroidApplication {

	private PayHelper pay;
	private DoctorGame game;
	private View loading;
	private AndroidEventHandler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// gamecenter platform初始化
		Platform.onCreate(this, firstResume, firstResume);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		// The billing store follows the activity lifecycle here and in onDestroy; onActivityResult
		// offers results to it first.
		pay = new PayHelper(this);
		pay.store.setDebugLogging(true);
		pay.store.onCreate(this);
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.hideStatusBar = true;
		// GL 1.x setup, matching DoctorGame's use of GL10 constants, with two samples for
		// multisampling.
		cfg.useGL20 = false;
		cfg.numSamples = 2;
		game = new DoctorGame(new AndroidSave(this));
		handler = new AndroidEventHandler(this);
		// The handler is set before initialize because the game's render calls it with no null
		// check.
		game.setHandler(handler);
		initialize(game, cfg);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		loading = LayoutInflater.from(this).inflate(
				R.layout.main, null);
		// The loading layout covers the game view until removeLoading hides it.
		addContentView(loading, params);

		if(!Comman.adFree){
			// Message 4 is sent only when ads are not disabled.
			Platform.getHandler(this).sendEmptyMessage(4);
		}
		
        Platform.setInAppBillingStartConsumeListener(new Resources.InAppBillingStartConsumeListener() {

            @Override
            public void onInAppBillingStartConsume(IabHelper mHelper,
                                                   Purchase purchase, IabHelper.OnConsumeFinishedListener mConsumeFinishedlistener) {
                try {
                    // Consumes only when all three arguments are present and otherwise logs them;
                    // an IllegalStateException from consumeAsync is caught and printed.
                    if (mHelper == null || purchase == null || mConsumeFinishedlistener == null) {
                        Log.e("DoodleStore", "StartConsumeListener failed, mHelper = " + mHelper + ", purchase = " + purchase + ", mConsumeFinishedlistener = " + mConsumeFinishedlistener);
                    } else {
                        mHelper.consumeAsync(purchase, mConsumeFinishedlistener);
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        });


	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Platform.onDestroy();
		pay.store.onDestroy();
		Resource.dispose();
	}

	/**
	 * 处理方向变换
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Portrait sets configChange so the next resume keeps music off; landscape restarts the
		// main music if it is loaded, which also clears the flag.
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			game.configChange = true;
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			if (SoundResource.main != null) {
				game.configueChangedPlayMain();
			}
			break;
		}
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 处理返回键
	 */
	@Override
	public void onBackPressed() {
        System.out.println("on back pressed");
		// The game declines only when no screen is set. Then message 16 goes to the Platform
		// handler if the small full-screen view is showing; otherwise finish is posted through the
		// libGDX runnable queue.
		if (!game.handleBack()) {
            if(Platform.isFullScreenSmallShowing()){
                Platform.getHandler(this).sendEmptyMessage(16);
            } else {
                Gdx.app.postRunnable(new Runnable() {

                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

		}
	}

    @Override
    public void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

	@Override
	protected void onPause() {
		super.onPause();
	}

    @Override
	public void onStop() {
        FlurryAgent.onEndSession(this);
        DoodleMobileAnaylise.onStop(this);
        Platform.onStop();
		super.onStop();
	}

    public void showMoreGame() {
        Platform.getHandler(this).sendEmptyMessage(2);
    }

	public void showBottomView(boolean show, boolean half) {
        if (show) {
            int offsetY = 0;
            // On a 320x240 screen the banner rectangle moves down by 20.
            if (Gdx.graphics.getWidth() == 320 && Gdx.graphics.getHeight() == 240) {
                offsetY = 20;
            }
            // Half mode shifts the banner right by 24: the rectangle becomes 177,380 to 631,480.
            int offsetX = half ? 24 : 0;
            Message msg = Message.obtain(Platform.getHandler(this), 5, 14, 12, new Rect(153 + offsetX, 380 + offsetY, 607 + offsetX, 480));
            msg.sendToTarget();
        } else {
            Platform.getHandler(this).sendEmptyMessage(6);
        }
	}

	public void finishLoadResource(){
		// More than 4 seconds of initial loading starts the game at once. A shorter load starts
		// fake loading when online and ads are enabled, and DoctorGame.render later ends it with
		// overFakeLoading; otherwise adFreeLaterShow is sent.
		if(Comman.initLoadTime > 4){
			removeLoading();
			game.startGame();
		}  else {
			if(AndroidEventHandler.isConnect(this) && !Comman.adFree){
				Comman.fakeLoading = true;
			} else {
				game.sendEvent(EventHandler.adFreeLaterShow);
			}
		}
		
		
	} 
	
	public void overFakeLoading(){
		Comman.fakeLoading = false;
		removeLoading();
		game.startGame();
		// The full-screen view is prepared and shown on the UI thread; any exception there is
		// printed and ignored.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				try {
					if (Resources.fullScreen_small != null
							&& Resources.fullScreenImage_small != null) {
						if (!Resources.fullScreen_small.isShowing()) {
							Resources.fullScreen_small.prepare(82, 85, true).show();
						}
					}
					Resources.fullScreen_small.requestFocus();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}
	
	public void fullScreenClose(){
		// Acts only once loading has finished; before that render is still polling.
		if(game.init){
			game.startGame();
		}
	}
	
	private void removeLoading(){
		if(loading != null){
		    loading.setVisibility(View.GONE);
			// Clearing the reference makes later calls do nothing.
			loading = null;
		}
	}

	public PayHelper getPay() {
		return pay;
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		// Billing handles the result first; results it does not handle go to the default
		// implementation.
		if (!pay.handleActivityResult(requestCode, responseCode,
				intent)) {
			super.onActivityResult(requestCode, responseCode, intent);
		}
	}

	public void startGame() {
		game.startGame();
		removeLoading();
	}

	public DoctorGame getGame() {
		return game;
	}

    public void showBottomViewTop(boolean show) {
        int offsetY = 0;
        if (Gdx.graphics.getWidth() == 320 && Gdx.graphics.getHeight() == 240) {
            // On a 320x240 screen the top banner's bottom edge moves from 100 to 80.
            offsetY = -20;
        }
        Message msg = Message.obtain(Platform.getHandler(this), 5, 14, 10, new Rect(173 , 0 , 627, 100+offsetY));
        msg.sendToTarget();
    }
}

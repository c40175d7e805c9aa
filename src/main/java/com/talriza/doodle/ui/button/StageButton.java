/*
 * A stage tile on the home screen that shows a locked or unlocked picture and, when unlocked and
 * clicked, asks the game to enter that stage's selection. The locked state comes from the first
 * patient in its list. act re-reads it every frame until it turns true, then swaps the picture
 * once; nothing here sets it back to locked. Presses on an unlocked tile grow it by 5% about its
 * horizontal centre, while presses on a locked tile shake it and play the disabled sound.
 */
package com.talriza.doodle.ui.button;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.domain.Patient;
import com.talriza.doodle.ui.action.RunTaskAction;

import java.util.List;

public class StageButton extends Button {
	private int stageNo;
	private List<Patient> patients;
	private float initX,initY,initWidth,initHeight;
	private boolean handle,unlock;
	private TextureRegion lock;
	private DoctorGame game;
	
	public StageButton(int stage,List<Patient> patients,DoctorGame game,float x,float y){
		super(new Button.ButtonStyle());
		this.stageNo = stage;
		this.game = game;
		this.patients = patients;
		// The list must hold at least one patient, or this call throws. Texture names use the
		// one-based number, so stage 0 looks up stage1 or stage1-lock.
		unlock = patients.get(0).isUnlock();
		if(unlock){
			getStyle().up = new TextureRegionDrawable(Resource.getHomeRegion("stage"+(stageNo+1)));
		}else{
			getStyle().up = new TextureRegionDrawable(Resource.getHomeRegion("stage"+(stageNo+1)+"-lock"));
		}
		// initWidth/initHeight cache the texture size as the rest size that the press animations return
		// to.
		setSize(getStyle().up.getMinWidth(), getStyle().up.getMinHeight());
		lock = Resource.getHomeRegion("lock"); 
		initWidth = getWidth();
		initHeight = getHeight();
		setPosition(x, y);
		initX = getX();
		initY = getY();
		this.addListener(new StageButtonLisener());
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if(!unlock){
			unlock = patients.get(0).isUnlock();
			if(unlock)getStyle().up = new TextureRegionDrawable(Resource.getHomeRegion("stage"+(stageNo+1)));
		}
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if(!unlock){
			// Centres the lock icon; e.g. a 200-wide tile with a 40-wide icon draws it 80 in from
			// the left.
			batch.draw(lock,getX()+(getWidth()-lock.getRegionWidth())/2,getY()+(getHeight()-lock.getRegionHeight())/2);
		}
	}

	@Override
	public void setPosition(float x, float y) {
		// Any explicit repositioning also becomes the rest x that the press and shake animations
		// return to.
		super.setPosition(x, y);
		initX = x;
	}
	
	public float getInitX() {
		return initX;
	}

	class StageButtonLisener extends ClickListener{
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			if(pointer!=0)return false;
			super.touchDown(event, x, y, pointer, button);
			if(unlock){
				// Moving left by 2.5% of the width centres the 5% growth horizontally, and the
				// bottom edge stays fixed.
				StageButton.this.addAction(Actions.parallel(Actions.sizeTo(initWidth*1.05f, initHeight*1.05f, 0.05f), Actions.moveBy(-initWidth*0.025f, 0, 0.05f)));
			}else{
				// The shake offsets sum to -2, so the final moveTo initX is what brings the tile
				// back; its y is the one read when the press starts.
				StageButton.this.addAction(Actions.sequence(Actions.moveBy(-2, 0, 0.05f),Actions.moveBy(4, 0, 0.05f),Actions.moveBy(-6, 0, 0.05f),Actions.moveBy(4, 0, 0.05f),Actions.moveBy(-6, 0, 0.05f),Actions.moveBy(4, 0, 0.05f),Actions.moveTo(initX, getY(), 0.05f)));
				SoundResource.playBtnDis();
			}
			// Returning true even when locked still claims the touch, so the release is delivered
			// here.
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
			// Locked tiles never grew, so they need no shrink; handle is true when clicked already
			// ran inside super.touchUp.
			if(!handle && unlock){
				StageButton.this.setBounds(initX-initWidth*0.025f, initY, initWidth*1.05f, initHeight*1.05f);
				StageButton.this.addAction(Actions.parallel(Actions.sizeTo(initWidth, initHeight, 0.05f), Actions.moveTo(initX, initY,  0.05f)));
			}
			handle=false;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			if(unlock){
				StageButton.this.setBounds(initX-initWidth*0.025f, initY, initWidth*1.05f, initHeight*1.05f);
				StageButton.this.addAction(Actions.sequence(Actions.parallel(Actions.sizeTo(initWidth, initHeight,  0.05f), Actions.moveTo(initX, initY,  0.05f)),new RunTaskAction(new Runnable() {
					
					@Override
					public void run() {
						// Runs only after the shrink finishes, so the tile is back at rest size
						// before the stage selection opens.
						game.enterSelect(stageNo, true, false);
					}
				})));
				handle = true;
				// The sound plays at once on the click, not after the animation.
				SoundResource.playEnterStage();
			}
		}
	}

}

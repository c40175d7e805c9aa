/*
 * A FuncButton that grows to 110% of its rest size when pressed, keeping its right edge in place,
 * then shrinks back and runs its task when clicked. It plays the normal or disabled sound
 * depending on clickable, and passes null instead of its task when not clickable. The handle flag,
 * set by clicked during the release, stops touchUp from starting its own shrink.
 */
package com.talriza.doodle.ui.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.ui.action.RunTaskAction;

public class RightButton extends FuncButton{

	public RightButton(float x, float y, TextureRegion region,
			Runnable task) {
		super(x, y, region, task);
		this.addListener(new RightLisener());
	}

	public RightButton(float x, float y, Runnable task) {
		super(x, y, task);
		this.addListener(new RightLisener());
	}
	
	class RightLisener extends ClickListener{
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only the first pointer is handled, so a second finger gets no release or click.
			if(pointer!=0)return false;
			super.touchDown(event, x, y, pointer, button);
			if(clickable){
				SoundResource.playBtn();
			}else{
				SoundResource.playBtnDis();
			}
			// Moving left by 10% of the width keeps the right edge fixed as the width grows to
			// 110%; the 5% drop centres the growth vertically.
			RightButton.this.addAction(Actions.parallel(Actions.sizeTo(initWidth*1.1f, initHeight*1.1f, 0.05f), Actions.moveBy(-initWidth*0.1f, -initHeight*0.05f, 0.05f)));
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
			if(!handle){
				// Snapping to the full pressed bounds first makes the shrink start from the same
				// size whether or not the grow had finished.
				RightButton.this.setBounds(initX-initWidth*0.1f, initY-initHeight*0.05f, initWidth*1.1f, initHeight*1.1f);
				RightButton.this.addAction(Actions.parallel(Actions.sizeTo(initWidth, initHeight, 0.05f), Actions.moveTo(initX, initY,  0.05f)));
			}
			handle=false;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			// Clearing actions drops an unfinished grow so it cannot fight the shrink that
			// follows.
			RightButton.this.clearActions();
			RightButton.this.setBounds(initX-initWidth*0.1f, initY-initHeight*0.05f, initWidth*1.1f, initHeight*1.1f);
			RightButton.this.addAction(Actions.sequence(Actions.parallel(Actions.sizeTo(initWidth, initHeight,  0.05f), Actions.moveTo(initX, initY,  0.05f)),new RunTaskAction(clickable ? task : null)));
			handle = true;
		}
	}
}

/*
 * A FuncButton that grows to 110% of its rest size when pressed, keeping its left edge in place,
 * then shrinks back and runs its task when clicked. The press, release and click handlers share
 * the inherited handle flag, so a release that counts as a click does not start a second shrink.
 * The clickable flag picks which sound plays and whether the task is passed on.
 */
package com.talriza.doodle.ui.button;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.ui.action.RunTaskAction;

public class LeftButton extends FuncButton{

	public LeftButton(float x, float y, Runnable task) {
		super(x, y, task);
		this.addListener(new LeftLisener());
	}
	
	public LeftButton(float x, float y, TextureRegion region,
			Runnable task) {
		super(x, y, region,task);
		this.addListener(new LeftLisener());
	}

	
	class LeftLisener extends ClickListener{
		
		@Override
		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			// Only the first touch pointer is handled; other fingers return false and get no
			// release or click.
			if(pointer!=0)return false;
			super.touchDown(event, x, y, pointer, button);
			if(clickable){
				SoundResource.playBtn();
			}else{
				SoundResource.playBtnDis();
			}
			// Moving down by 5% of the height splits the extra 10% of height evenly above and
			// below, while the width grows to the right only.
			LeftButton.this.addAction(Actions.parallel(Actions.sizeTo(initWidth*1.1f, initHeight*1.1f, 0.05f), Actions.moveBy(0, -initHeight*0.05f, 0.05f)));
			return true;
		}

		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			super.touchUp(event, x, y, pointer, button);
			// handle is true here only if clicked already ran inside super.touchUp.
			if(!handle){
				LeftButton.this.setBounds(initX, initY-initHeight*0.05f, initWidth*1.1f, initHeight*1.1f);
				LeftButton.this.addAction(Actions.parallel(Actions.sizeTo(initWidth, initHeight, 0.05f), Actions.moveTo(initX, initY,  0.05f)));
			}
			handle=false;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y) {
			LeftButton.this.clearActions();
			handle = true;
			LeftButton.this.setBounds(initX, initY-initHeight*0.05f, initWidth*1.1f, initHeight*1.1f);
			LeftButton.this.addAction(Actions.sequence(Actions.parallel(Actions.sizeTo(initWidth, initHeight,  0.05f), Actions.moveTo(initX, initY,  0.05f)), new RunTaskAction(clickable ? task : null)));
		}
	}
}

package com.talriza.doodle.ui.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.talriza.doodle.ui.scene.Scene;

/**
 * After its delay, asks the scene to finish; the scene moves on only when all its blocks are done.
 */
public class FinishSceneAction extends Action {
	private Scene scene;
	private float delay;

	public static FinishSceneAction getInstance(Scene scene, float delay) {
		FinishSceneAction action = new FinishSceneAction();
		action.scene = scene;
		action.delay = delay;
		return action;
	}

	@Override
	public boolean act(float delta) {
		delay -= delta;
		if (delay > 0) {
			return false;
		}
		scene.finishScene();
		return true;
	}
}

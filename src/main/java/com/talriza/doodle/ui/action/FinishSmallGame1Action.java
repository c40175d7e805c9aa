package com.talriza.doodle.ui.action;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.talriza.doodle.ui.smallgame.game1.SmallGame1Scene;

/**
 * Tells mini game 1's scene that a block of its patient is done, so a patient with no block left
 * moves on.
 */
public class FinishSmallGame1Action extends Action {
	private SmallGame1Scene scene;

	public FinishSmallGame1Action(SmallGame1Scene scene) {
		this.scene = scene;
	}

	@Override
	public boolean act(float delta) {
		scene.finishPatient();
		return true;
	}
}

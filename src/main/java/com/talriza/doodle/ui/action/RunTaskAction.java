package com.talriza.doodle.ui.action;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Runs its task once, on the first act, and is done.
 */
public class RunTaskAction extends Action {
	private Runnable task;

	public RunTaskAction(Runnable task) {
		this.task = task;
	}

	@Override
	public boolean act(float delta) {
		if (task != null) {
			task.run();
		}
		return true;
	}
}

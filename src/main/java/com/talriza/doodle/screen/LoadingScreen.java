/*
 * Holds a target screen and, each frame after the base render, polls the resource loader; once
 * loading has finished, it switches the game to that target.
 */
package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.badlogic.gdx.Screen;
import com.talriza.doodle.comman.Resource;

public class LoadingScreen extends DoctorGameScreen {

    public LoadingScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
    }

    /**
     * Null means nothing waits, so render never switches screens until setScreen has been called.
     */
    private Screen target;

    public void setScreen(Screen target) {
        this.target = target;
    }

    /**
     * The loading word, added on the first show (the ui font is loaded by then).
     */
    @Override
    public void show() {
        super.show();
        if (stage.getActors().size == 0) {
            addLabel("LOADING...", 330, 220, 2f);
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        if (target != null && Resource.finishLoad()) {
            Screen screen = target;
            // Cleared before the switch, so a later render of this screen cannot switch to the
            // same target again.
            target = null;
            game.setScreen(screen);
        }
    }
}

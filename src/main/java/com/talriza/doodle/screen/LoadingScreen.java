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

    private Screen target;

    public void setScreen(Screen target) {
        this.target = target;
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        if (target != null && Resource.finishLoad()) {
            Screen screen = target;
            target = null;
            game.setScreen(screen);
        }
    }
}

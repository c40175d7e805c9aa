package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.talriza.doodle.domain.Patient;

public class InfoScreen extends DoctorGameScreen {

    public InfoScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
    }

    public void init(Patient patient) {
    }

    public void handleBack() {
    }
}

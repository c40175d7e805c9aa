package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.talriza.doodle.domain.Patient;

import java.util.List;

public class SelectScreen extends DoctorGameScreen {

    public SelectScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
    }

    public void select(int page, List<Patient> patients, boolean keep) {
    }

    public void handleBack() {
    }
}

package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.talriza.doodle.domain.Patient;

public class DialogScreen extends DoctorGameScreen {

    public DialogScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
    }

    public void loadPatient(Patient patient) {
    }

    public void handleBack() {
    }
}

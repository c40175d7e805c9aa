package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.talriza.doodle.domain.Patient;

import java.util.List;

public class HomeScreen extends DoctorGameScreen {
    private List<Patient> patients;

    public HomeScreen(DoctorGame game, SpriteBatch batch, List<Patient> patients) {
        super(game, batch);
        this.patients = patients;
    }

    public void load() {
    }

    public void handleBack() {
    }
}

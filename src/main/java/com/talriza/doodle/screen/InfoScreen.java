/*
 * Shows one patient's details as three labels on a window, with a back control that returns to the
 * selection page holding that patient.
 */
package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.EventHandler;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.talriza.doodle.domain.Patient;

/**
 * A patient's card: name, illness and best score.
 */
public class InfoScreen extends DoctorGameScreen {
    private Patient patient;

    public InfoScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
    }

    /**
     * The patient kept here is what handleBack later looks up, so init must run before the back
     * control is used.
     */
    public void init(Patient patient) {
        this.patient = patient;
        openWindow();
        addLabel(patient.getId() + ". " + patient.getName(), 220, 350, 1.6f);
        addLabel("Illness: " + patient.getIllness(), 220, 290, 1.2f);
        addLabel("Best score: " + patient.getBestScore(), 220, 250, 1.2f);
        addBack(new Runnable() {
            public void run() {
                handleBack();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        game.sendEvent(EventHandler.showBottomView);
    }

    public void handleBack() {
        // The page is the patient's position in the game's list divided by nine with integer
        // division: position 13 gives page 1.
        game.enterSelect(game.patients.indexOf(patient) / 9, true, true);
    }
}

/*
 * Shows the chosen patient's name, illness and intro with a NORMAL and a HARD button. loadPatient
 * must run before the screen shows, since both buttons and the back action read the stored
 * patient. A mode button records the mode on the patient and hands the patient to the game screen.
 * Back returns to the select page that holds the patient.
 */
package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.EventHandler;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.talriza.doodle.domain.Patient;
import com.talriza.doodle.ui.button.MiddleButton;

/**
 * The patient tells what happened; normal or hard starts the treatment in that mode.
 */
public class DialogScreen extends DoctorGameScreen {
    private Patient patient;

    public DialogScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
    }

    public void loadPatient(final Patient patient) {
        this.patient = patient;
        openWindow();
        addLabel(patient.getName() + " - " + patient.getIllness(), 220, 370, 1.4f);
        Label intro = addLabel(patient.getIntro(), 220, 230, 1.1f);
        intro.setWrap(true);
        intro.setSize(360, 120);
        mode(215, "NORMAL", true);
        mode(435, "HARD", false);
        addBack(new Runnable() {
            public void run() {
                handleBack();
            }
        });
    }

    private void mode(float x, String word, final boolean normal) {
        MiddleButton button = new MiddleButton(x, 125, Resource.getUIRegion(normal ? "normal" : "hard"),
                new Runnable() {
                    public void run() {
                        patient.setNormal(normal);
                        game.enterGameScreen(patient);
                    }
                });
        button.setExtraTxt(word, 30, 40, 40);
        stage.addActor(button);
    }

    @Override
    public void show() {
        super.show();
        // GameScreen hides this bottom view again when it shows.
        game.sendEvent(EventHandler.showBottomView);
    }

    public void handleBack() {
        // Nine patients to a page: list index 10 gives page 1.
        game.enterSelect(game.patients.indexOf(patient) / 9, true, true);
    }
}

/*
 * select records one cured patient's result: it raises the best score if beaten, adds a tenth of
 * the score in coins, grants each reward item whose threshold the score reached, saves, and shows
 * the summary with Next and List buttons. show adds falling stars each time the screen is
 * displayed.
 */
package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.EventHandler;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.talriza.doodle.domain.Patient;
import com.talriza.doodle.ui.button.MiddleButton;
import com.talriza.doodle.ui.other.DropStar;

/**
 * A patient cured: the score and the best, the coins earned (a tenth of the score) and the items of
 * data/diff.xml's rewards that the score reached; then the next patient or the patient list.
 */
public class SuccessScreen extends DoctorGameScreen {
    /**
     * Order matches the reward pairs: entry j uses rewards[2j] as the score needed and
     * rewards[2j+1] as the count given.
     */
    private static final String[] ITEMS = {"time", "auto", "heal", "next"};

    public SuccessScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
    }

    private Patient patient;

    public void select(final Patient patient) {
        this.patient = patient;
        int score = patient.getScore();
        if (score > patient.getBestScore()) {
            patient.setBestScore(score);
        }
        // Integer division: a score of 257 gives 25 coins.
        Comman.coin += score / 10;
        StringBuilder text = new StringBuilder("Cured!\nScore " + score + "\nBest " + patient.getBestScore()
                + "\nCoins +" + score / 10);
        // The row is the patient's id minus one in the normal or hard table, so id 1 uses row 0.
        int[] rewards = (patient.isNormal() ? Comman.rewardsNormal : Comman.rewardsHard).get(patient.getId() - 1);
        for (int j = 0; j < ITEMS.length; j++) {
            // An item with count 0 is skipped whatever the score; with a heal pair of 300 and 2, a
            // score of 300 or more adds two heals.
            if (rewards[j * 2 + 1] > 0 && score >= rewards[j * 2]) {
                int count = rewards[j * 2 + 1];
                if (j == 0) {
                    Comman.time += count;
                } else if (j == 1) {
                    Comman.auto += count;
                } else if (j == 2) {
                    Comman.heal += count;
                } else {
                    Comman.next += count;
                }
                text.append("\n" + ITEMS[j] + " +" + count);
            }
        }
        // Saved before the view is built, so the gains are kept even if the player leaves at once.
        game.save();

        openWindow();
        Label label = new Label(text, new Label.LabelStyle(Resource.getSureFont(), Color.WHITE));
        label.setFontScale(1.3f);
        label.setPosition(240, 200);
        stage.addActor(label);
        // Ids below 27 get a Next button, which opens the dialog of the entry after this patient
        // in the game's list.
        if (patient.getId() < 27) {
            MiddleButton next = new MiddleButton(250, 30, Resource.getUIRegion("ok"), new Runnable() {
                @Override
                public void run() {
                    game.enterDialogScreen(game.patients.indexOf(patient) + 1);
                }
            });
            next.setExtraTxt("Next", 20, 36, 56);
            stage.addActor(next);
        }
        MiddleButton list = new MiddleButton(430, 30, Resource.getUIRegion("cancel"), new Runnable() {
            @Override
            public void run() {
                handleBack();
            }
        });
        list.setExtraTxt("List", 20, 36, 56);
        stage.addActor(list);
    }

    @Override
    public void show() {
        super.show();
        game.sendEvent(EventHandler.showBottomView);
        // Twelve new stars are added on every show, on top of any left from earlier shows.
        for (int i = 0; i < 12; i++) {
            stage.addActor(new DropStar());
        }
    }

    public void handleBack() {
        // Id 10 gives page (10-1)/9 = 1, the second stage page.
        game.enterSelect((patient.getId() - 1) / 9, false, false);
    }
}

/*
 * Builds the stage-choice page: a background, three stage buttons each given a nine-patient slice
 * of the shared list, and a back control leading to the main screen. The actors are added only on
 * the first show, and every show sends the bottom-view event again.
 */
package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.EventHandler;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.talriza.doodle.domain.Patient;
import com.talriza.doodle.ui.button.StageButton;

import java.util.List;

/**
 * The three stages, nine patients each; a stage opens once its first patient is unlocked.
 */
public class HomeScreen extends DoctorGameScreen {
    private List<Patient> patients;
    /**
     * Set on the first show, so later shows do not stack a second set of actors.
     */
    private boolean built;

    public HomeScreen(DoctorGame game, SpriteBatch batch, List<Patient> patients) {
        super(game, batch);
        this.patients = patients;
    }

    public void load() {
        Resource.loadHome();
    }

    @Override
    public void show() {
        super.show();
        if (!built) {
            built = true;
            stage.addActor(new Image(Resource.getHomeRegion("bg")));
            for (int i = 0; i < 3; i++) {
                // Stage i gets patients i*9 to i*9+8, e.g. stage 2 gets indexes 18 to 26 and sits
                // at x 60+2*240 = 540; subList throws if the list holds fewer than 27 entries.
                stage.addActor(new StageButton(i, patients.subList(i * 9, i * 9 + 9), game, 60 + i * 240, 140));
            }
            addBack(new Runnable() {
                public void run() {
                    handleBack();
                }
            });
        }
        game.sendEvent(EventHandler.showBottomView);
    }

    public void handleBack() {
        game.enterMainScreen();
    }
}

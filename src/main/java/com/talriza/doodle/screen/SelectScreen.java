/*
 * Rebuilds the stage for one selection page each time select runs, laying the given patients out
 * as tile groups in three columns and rows. Unlocked tiles lead to the dialog screen and carry an
 * info button; locked tiles take no click action and instead shake and play the disabled sound.
 * The index handed to the game is the patient's position in the whole list, derived from the page.
 */
package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.EventHandler;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.talriza.doodle.domain.Patient;
import com.talriza.doodle.ui.button.MiddleButton;

import java.util.List;

/**
 * The nine patients of a stage as tiles in a 3x3 grid: an unlocked tile opens the patient's
 * dialog and its info button the patient's info; a locked one shakes.
 */
public class SelectScreen extends DoctorGameScreen {

    public SelectScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
    }

    /**
     * Builds the page's tiles from the ui atlas alone. Unless keep is set, the tiles drop in.
     */
    public void select(int page, List<Patient> patients, boolean keep) {
        // Clearing first drops the previous page's tiles, so repeated calls do not stack pages.
        stage.clear();
        stage.addActor(new Image(Resource.getUIRegion("bg")));
        addLabel("STAGE " + (page + 1), 350, 440, 1.5f);
        for (int i = 0; i < patients.size(); i++) {
            // Position in the whole list, e.g. page 1 tile 4 gives 13; the list passed in is
            // expected to be that page's slice.
            final int index = page * 9 + i;
            Patient patient = patients.get(i);
            // Column is i%3 and row i/3: tile 4 sits at x 135+190 = 325, y 350-120 = 230.
            float x = 135 + i % 3 * 190, y = 350 - i / 3 * 120;
            Group group = new Group();
            // Without keep the group starts 480 higher and slides down, each later tile taking
            // 0.03 s longer, so tile 8 lands after 0.54 s.
            group.setPosition(x, keep ? y : y + 480);
            if (!keep) {
                group.addAction(Actions.moveTo(x, y, 0.3f + i * 0.03f));
            }
            stage.addActor(group);
            final MiddleButton tile = new MiddleButton(0, 0,
                    Resource.getUIRegion(patient.isUnlock() ? "card" : "card-lock"), new Runnable() {
                        public void run() {
                            game.enterDialogScreen(index);
                        }
                    });
            tile.setExtraTxt(patient.getId() + ". " + patient.getName(), 10, 60, 40);
            group.addActor(tile);
            if (patient.isUnlock()) {
                MiddleButton info = new MiddleButton(105, 65, Resource.getUIRegion("info"), new Runnable() {
                    public void run() {
                        game.enterInfoScreen(index);
                    }
                });
                info.setExtraTxt("INFO", 7, 24, 30);
                group.addActor(info);
            } else {
                // Turns off the tile's own click so a locked tile never opens the dialog; the
                // listener below gives the feedback instead.
                tile.clickable = false;
                tile.addListener(new InputListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Clearing restarts the shake on repeated taps, and the final moveTo puts
                        // the tile back at its place in the group even if an earlier shake was cut
                        // short.
                        tile.clearActions();
                        tile.addAction(Actions.sequence(Actions.moveBy(-4, 0, 0.05f), Actions.moveBy(8, 0, 0.05f),
                                Actions.moveBy(-8, 0, 0.05f), Actions.moveBy(8, 0, 0.05f), Actions.moveTo(0, 0, 0.05f)));
                        SoundResource.playBtnDis();
                        return true;
                    }
                });
            }
        }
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

    @Override
    public void dispose() {
        stage.clear();
    }

    public void handleBack() {
        game.enterHomeScreen(true);
    }
}

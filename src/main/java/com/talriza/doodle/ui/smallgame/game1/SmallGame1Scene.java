/*
 * Runs mini game 1 as a chain of WaterPatient actors. init resets level and score and brings the
 * first one in. act hands over to finishPatient once the active patient is clean, and the
 * patient's own timer calls missPatient when its time runs out. Each handover raises the level,
 * which shortens the next stay. testFail ends the game at zero life and keeps the best score and
 * combo in static fields that outlast the scene.
 */
package com.talriza.doodle.ui.smallgame.game1;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.screen.SmallGameScreen;
import com.talriza.doodle.ui.smallgame.SmallGameScene;

/**
 * Mini game 1: patients in the water come one at a time. A patient stays 15 s at level 0, a
 * second less each level down to 5 s; one that leaves untreated costs 5 life.
 */
public class SmallGame1Scene extends SmallGameScene {
    public static int maxScore;
    public static int maxCombo;
    private WaterPatient patient;
    private Image plate;
    private TextureRegion bg;
    private TextureRegion mark;

    public SmallGame1Scene(SmallGameScreen screen) {
        this.screen = screen;
    }

    public void init() {
        clear();
        setSize(Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT);
        bg = Resource.getGameRegion("bg");
        mark = Resource.getUIRegion("blade");
        plate = new Image(Resource.getGameRegion("plate"));
        plate.setPosition(20, 20);
        plate.setVisible(false);
        addActor(plate);
        level = 0;
        score = 0;
        newPatient();
    }

    private void newPatient() {
        // The stitch marks are kept by the screen, so they are cleared here or they would stay
        // drawn over the next patient.
        screen.getKnittingPoints().clear();
        patient = new WaterPatient(this);
        // Adding before the plate keeps the plate drawn above the patient.
        addActorBefore(plate, patient);
        // At level 12, 15 - 12 = 3 is raised to the 5 s floor.
        patient.comeIn(Math.max(5, 15 - level));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (patient.isActive() && patient.isClean()) {
            finishPatient();
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The background is drawn with blending off, and blending is turned back on for the actors
        // and marks.
        batch.disableBlending();
        batch.draw(bg, 0, 0);
        batch.enableBlending();
        super.draw(batch, parentAlpha);
        // The marks come after super.draw so they show over the patient; each is a 6 by 6 square
        // centred on its point.
        for (Vector2 p : screen.getKnittingPoints()) {
            batch.draw(mark, p.x - 3, p.y - 3, 6, 6);
        }
    }

    /** A block of the current patient is done; a patient with none left scores and moves on. */
    public void finishPatient() {
        // The guard keeps a call made while the patient is inactive or not clean from scoring or
        // moving on.
        if (patient.isActive() && patient.isClean()) {
            score += 5;
            level++;
            patient.leave();
            newPatient();
        }
    }

    /** The patient left untreated. */
    void missPatient() {
        level++;
        screen.getLifebar().addLife(-5);
        testFail();
        newPatient();
    }

    public void testFail() {
        if (screen.getLifebar().getLife() <= 0) {
            screen.failWindow();
            if (score > maxScore) {
                // The cast truncates any fractional part of the score.
                maxScore = (int) score;
            }
            if (Comman.maxCombo > maxCombo) {
                maxCombo = Comman.maxCombo;
            }
        }
    }

    public Image getPlate() {
        return plate;
    }
}

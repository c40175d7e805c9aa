package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talriza.doodle.domain.Patient;
import com.talriza.doodle.ui.block.Block;

import java.util.ArrayList;
import java.util.List;

public class GameScreen extends DoctorGameScreen {

    public GameScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
    }

    private Patient patient;
    private Stage outStage;
    private List<Vector2> knittingPoints = new ArrayList<Vector2>();

    public void goPatient(Patient patient) {
        this.patient = patient;
    }

    @Override
    public void resume() {
    }

    public void handleBack() {
    }

    public Patient getPatient() {
        return patient;
    }

    public boolean isWindowShow() {
        return false;
    }

    public Stage getOutStage() {
        return outStage;
    }

    public void combo() {
    }

    public void combo(float x, float y) {
    }

    public List<Vector2> getKnittingPoints() {
        return knittingPoints;
    }

    public void handleStudy(Block block) {
    }
}

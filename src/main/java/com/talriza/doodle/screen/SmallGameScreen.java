package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.badlogic.gdx.math.Vector2;
import com.talriza.doodle.ui.smallgame.Blade;
import com.talriza.doodle.ui.smallgame.LifeBar;
import com.talriza.doodle.ui.smallgame.WrongTip;

import java.util.ArrayList;
import java.util.List;

public class SmallGameScreen extends DoctorGameScreen {

    public SmallGameScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
    }

    /** The frame's time in 1/60 s steps. */
    public static float rate = 1;
    private LifeBar lifebar = new LifeBar();
    private List<Vector2> knittingPoints = new ArrayList<Vector2>();

    public void enter(int index) {
    }

    public void handleBack() {
    }

    public LifeBar getLifebar() {
        return lifebar;
    }

    public void failWindow() {
    }

    public Blade getBlade() {
        return null;
    }

    public WrongTip getWrongTip() {
        return null;
    }

    public void showWrongEffect() {
    }

    public void combo(boolean add) {
    }

    public List<Vector2> getKnittingPoints() {
        return knittingPoints;
    }
}

package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.talriza.doodle.ui.window.ShopWindow;

public class MainScreen extends DoctorGameScreen {

    public MainScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
    }

    public void load() {
    }

    public void enterOut() {
    }

    public void enterIn() {
    }

    public boolean handleBack() {
        return false;
    }

    public ShopWindow getShopWindow() {
        return null;
    }
}

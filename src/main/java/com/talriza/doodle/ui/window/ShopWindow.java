package com.talriza.doodle.ui.window;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.talriza.doodle.DoctorGame;

/**
 * The shop: coins, the tools' upgrades and the coin packs.
 */
public class ShopWindow extends Group {
    private DoctorGame game;

    public ShopWindow(DoctorGame game) {
        this.game = game;
    }

    public void showMessageDialog(String text, Runnable onClose) {
    }

    public void coin() {
    }

    public void levelUp() {
    }
}

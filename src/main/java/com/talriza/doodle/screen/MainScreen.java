/*
 * Builds the main menu once, on first use, from the ui atlas: a background, a title image and a
 * group holding every button. enterOut parks the group below the screen and the title above it;
 * enterIn slides both back with a swing-out tween and starts the main music. load parks the menu
 * and sets a flag so the next show plays the entry. handleBack closes the topmost shop or dialog,
 * and the sound button's look follows Comman's sound flag.
 */
package com.talriza.doodle.screen;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.EventHandler;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.talriza.doodle.ui.button.MiddleButton;
import com.talriza.doodle.ui.window.ShopWindow;

/**
 * The main menu: play, sound, shop, the three mini games, more games and rate. Its buttons wait
 * below the screen (enterOut) until the entry brings them in (enterIn).
 */
public class MainScreen extends DoctorGameScreen {
    private Group menu;
    private Image title;
    private MiddleButton sound;
    private ShopWindow shop;
    /**
     * Set by load and consumed by the next show, so the entry plays once per load.
     */
    private boolean reenter;

    public MainScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
    }

    /**
     * The ui atlas stays loaded, so nothing is queued; the entry plays again once shown.
     */
    public void load() {
        enterOut();
        reenter = true;
    }

    public void enterOut() {
        build();
        // Stopping an unfinished entry slide keeps it from moving the menu back after the
        // positions below are set.
        menu.clearActions();
        title.clearActions();
        // The group rests at y 0, so -480 puts it a full screen height below; the title rests at y
        // 340, so 480 puts it past the top.
        menu.setY(-480);
        title.setY(480);
        showSound();
    }

    public void enterIn() {
        build();
        // Targets match the resting positions set in build, the group at 0,0 and the title at
        // 190,340, each reached in half a second.
        menu.addAction(Actions.moveTo(0, 0, 0.5f, Interpolation.swingOut));
        title.addAction(Actions.moveTo(190, 340, 0.5f, Interpolation.swingOut));
        SoundResource.playMain();
        game.sendEvent(EventHandler.showBottomView);
    }

    @Override
    public void show() {
        super.show();
        // Cleared before enterIn, so later shows without a new load leave the menu where it is.
        if (reenter) {
            reenter = false;
            enterIn();
        }
    }

    /**
     * Closes the top window (the shop or a dialog on the stage); false when none is open.
     */
    public boolean handleBack() {
        // Walks from the last-added actor down, so the most recently opened window closes first,
        // e.g. a dialog added after the shop goes before it.
        for (int i = stage.getActors().size - 1; i >= 0; i--) {
            Actor actor = stage.getActors().get(i);
            if (actor == shop || actor instanceof Dialog) {
                actor.remove();
                return true;
            }
        }
        return false;
    }

    public ShopWindow getShopWindow() {
        // Created on first request and reused afterwards, so every caller shares one window.
        if (shop == null) {
            shop = new ShopWindow(game);
        }
        return shop;
    }

    private void build() {
        // menu doubles as the built flag, so enterOut and enterIn can both call build without
        // adding actors twice.
        if (menu != null) {
            return;
        }
        // Added in this order so the background draws first, then the title, then the button group
        // on top.
        stage.addActor(new Image(Resource.getUIRegion("bg")));
        title = new Image(Resource.getUIRegion("title"));
        title.setPosition(190, 340);
        stage.addActor(title);
        menu = new Group();
        stage.addActor(menu);
        button(310, 250, "play", "PLAY", 60, 46, new Runnable() {
            public void run() {
                game.enterHomeScreen(false);
            }
        });
        // Kept so showSound can swap its image and text to match the sound setting.
        sound = button(20, 20, "soundon", null, 14, 40, new Runnable() {
            public void run() {
                // Flips the flag, passing this screen along, then redraws the button for the new
                // state.
                Comman.setSound(!Comman.isSound(), MainScreen.this);
                showSound();
            }
        });
        button(20, 400, "shop", "SHOP", 30, 38, new Runnable() {
            public void run() {
                stage.addActor(getShopWindow());
            }
        });
        for (int i = 1; i <= 3; i++) {
            final int index = i;
            // Buttons sit 185 apart: game 1 at x 160, game 2 at 345, game 3 at 530; index is a
            // final copy so each runnable keeps its own number.
            button(160 + (i - 1) * 185, 125, "game" + i, "GAME " + i, 20, 62, new Runnable() {
                public void run() {
                    game.enterSmallGame(index);
                }
            });
        }
        button(670, 90, "more", "MORE", 30, 38, new Runnable() {
            public void run() {
                game.sendEvent(EventHandler.MORE_GAME);
            }
        });
        button(670, 20, "rate", "RATE", 30, 38, new Runnable() {
            public void run() {
                game.sendEvent(EventHandler.RATE);
            }
        });
    }

    /**
     * Every button made here goes into the menu group, so it slides in and out with it.
     */
    private MiddleButton button(float x, float y, String region, String word, float textX, float textY,
            Runnable task) {
        MiddleButton button = new MiddleButton(x, y, Resource.getUIRegion(region), task);
        button.setExtraTxt(word, textX, textY, 40);
        menu.addActor(button);
        return button;
    }

    private void showSound() {
        // The flag is read for both region and word, so image and text always agree with the
        // current setting.
        sound.setImage(Resource.getUIRegion(Comman.isSound() ? "soundon" : "soundoff"));
        sound.setExtraTxt(Comman.isSound() ? "ON" : "OFF", 14, 40, 40);
    }
}

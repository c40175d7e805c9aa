package com.talriza.doodle.comman;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/**
 * Every texture and font of the game, through one AssetManager. The ui atlas and the fonts stay
 * loaded; the home atlas is loaded for the stage screens, and one game atlas at a time: the
 * treatment's or a mini game's, so that a name such as "e1" is the picture of the game now played.
 */
public class Resource {
    public static final String UI = "data/ui.atlas";
    public static final String HOME = "data/home.atlas";
    public static final String GAME = "data/game.atlas";
    public static final String SURE_FONT = "data/sure.fnt";
    public static final String DIALOG_FONT = "data/dialog.fnt";

    public static AssetManager manager;
    private static String gameAtlas;

    public static void init() {
        manager = new AssetManager();
        gameAtlas = null;
    }

    public static void loadMain() {
        manager.load(UI, TextureAtlas.class);
        manager.load(SURE_FONT, BitmapFont.class);
        manager.load(DIALOG_FONT, BitmapFont.class);
    }

    public static void loadHome() {
        manager.load(HOME, TextureAtlas.class);
    }

    /**
     * Loads the atlas that getGameRegion reads from now on: GAME for the treatment,
     * "data/small" + index + ".atlas" for a mini game. The one before it is unloaded; the one loaded now stays.
     */
    public static void loadGame(String atlas) {
        if (atlas.equals(gameAtlas)) {
            return;
        }
        if (gameAtlas != null && manager.isLoaded(gameAtlas)) {
            manager.unload(gameAtlas);
        }
        gameAtlas = atlas;
        manager.load(atlas, TextureAtlas.class);
    }

    /**
     * Goes on with the asynchronous load; true once everything asked for is loaded.
     */
    public static boolean finishLoad() {
        return manager.update();
    }

    public static AtlasRegion getUIRegion(String name) {
        return manager.get(UI, TextureAtlas.class).findRegion(name);
    }

    public static AtlasRegion getGameRegion(String name) {
        return manager.get(gameAtlas, TextureAtlas.class).findRegion(name);
    }

    public static AtlasRegion getHomeRegion(String name) {
        return manager.get(HOME, TextureAtlas.class).findRegion(name);
    }

    public static BitmapFont getSureFont() {
        return manager.get(SURE_FONT, BitmapFont.class);
    }

    public static BitmapFont getDialogFont() {
        return manager.get(DIALOG_FONT, BitmapFont.class);
    }

    public static void dispose() {
        if (manager != null) {
            manager.dispose();
            manager = null;
        }
    }
}

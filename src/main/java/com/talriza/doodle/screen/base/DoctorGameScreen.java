package com.talriza.doodle.screen.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.ui.button.MiddleButton;

/**
 * The screens' base: one Stage of 800x480 drawn with the game's SpriteBatch, which takes the input
 * while the screen shows.
 */
public abstract class DoctorGameScreen implements Screen {
    protected DoctorGame game;
    protected SpriteBatch batch;
    protected Stage stage;

    public DoctorGameScreen(DoctorGame game, SpriteBatch batch) {
        this.game = game;
        this.batch = batch;
        stage = new Stage(Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT, false, batch);
    }

    public Stage getStage() {
        return stage;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        stage.setViewport(Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT, false);
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void hide() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    /**
     * A hint step reached at (x, y); id names the step. Screens with hints override it.
     */
    public void handleStudy(float x, float y, int id) {
    }

    /**
     * Adds a line of text in the dialog font at (x, y). The scale is kept off 1, since a Label of
     * scale 1 takes whatever scale another user left on the shared font.
     */
    protected Label addLabel(String text, float x, float y, float scale) {
        Label label = new Label(text, new Label.LabelStyle(Resource.getDialogFont(), Color.WHITE));
        label.setFontScale(scale);
        label.setPosition(x, y);
        stage.addActor(label);
        return label;
    }

    /**
     * Clears the stage to the background with the window in its middle.
     */
    protected void openWindow() {
        stage.clear();
        stage.addActor(new Image(Resource.getUIRegion("bg")));
        Image window = new Image(Resource.getUIRegion("window"));
        window.setPosition(190, 110);
        stage.addActor(window);
    }

    /**
     * Adds the back button at the top left, which runs the task.
     */
    protected MiddleButton addBack(Runnable task) {
        MiddleButton back = new MiddleButton(10, 410, Resource.getUIRegion("back"), task);
        back.setExtraTxt("BACK", 8, 38, 30);
        stage.addActor(back);
        return back;
    }
}

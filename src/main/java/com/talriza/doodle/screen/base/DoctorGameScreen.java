package com.talriza.doodle.screen.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.talriza.doodle.DoctorGame;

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
        stage = new Stage(800, 480, false, batch);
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
        stage.setViewport(800, 480, false);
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
}

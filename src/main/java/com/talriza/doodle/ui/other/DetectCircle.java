/*
 * Draws a filled circle that spreads out and fades after each call to begin, with the fade speed
 * set by Comman.detectLevel. begin resets the circle and passes the point to the screen. draw,
 * called each frame, renders the circle, advances the fade and then sets the renderer back to a
 * screen-pixel projection.
 */
package com.talriza.doodle.ui.other;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix4;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.screen.base.DoctorGameScreen;

public class DetectCircle {
    private Color color = new Color(Color.BLACK);
    private Matrix4 matrix = new Matrix4();
    private float cx, cy, radius;

    private DoctorGameScreen screen;
    private ShapeRenderer renderer;
    private Camera camera;

    public DetectCircle(DoctorGameScreen screen, ShapeRenderer renderer, Camera camera) {
        this.screen = screen;
        this.renderer = renderer;
        this.camera = camera;
        // Alpha starts at 0, so draw renders nothing until begin is called.
        color.a = 0f;
        matrix.setToOrtho2D(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public void begin(float x, float y, Color color) {
        cx = x;
        cy = y;
        this.radius = 1;
        // The caller's Color object is kept, and its alpha is set here and lowered by draw, so the
        // passed instance itself fades.
        this.color = color;
        color.a = 1f;
        screen.handleStudy(x, y, 47);
    }

    public void draw() {
        if (color.a > 0f) {
            renderer.setProjectionMatrix(camera.projection);
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            renderer.setColor(color);
            renderer.begin(ShapeRenderer.ShapeType.Filled);
            renderer.circle(cx - 400, cy - 240, radius);
            renderer.end();
            // Higher levels fade more slowly: from alpha 1, level 1 takes about 0.42 s, level 2
            // about 0.48 s and any other level about 0.59 s.
            if (Comman.detectLevel == 1) {
                color.a -= (Gdx.graphics.getDeltaTime() * 2.4f);
            } else if (Comman.detectLevel == 2) {
                color.a -= (Gdx.graphics.getDeltaTime() * 2.1f);
            } else {
                color.a -= (Gdx.graphics.getDeltaTime() * 1.7f);
            }
            if (color.a < 0f) {
                color.a = 0f;
            }
            // The radius grows as alpha falls; at level 1 an alpha of 0.5 gives 1 + 0.5 * 30 = 16,
            // and a full fade gives 31.
            radius = 1 + (1f - color.a) * (20 + Comman.detectLevel * 10);
        }
        // This runs even when nothing was drawn, so later users of the renderer get the ortho
        // matrix built in the constructor.
        renderer.setProjectionMatrix(matrix);
    }
}

/*
 * Animates one thrown body in the second mini game, drawn as an image with two eye textures on
 * top. Each body spawns just off the left edge or at x 800, flies in an arc under per-frame
 * gravity and spins. Its integer state selects both the motion and the eye texture. A touch on
 * pointer 0 grabs a freely moving body, and dragging feeds pointer motion into its velocity until
 * release. A free body that falls below the screen is removed, costs life on the screen's lifebar
 * and makes the scene test for failure.
 */
package com.talriza.doodle.ui.smallgame.game2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.screen.SmallGameScreen;
import com.qs.utils.Vector2T;

import java.util.Random;

public class BodyWidget extends Image {
    /**
     * Shared by all bodies for spawn side, speeds and spin.
     */
    private static Random random = new Random();
    private int type;
    /**
     * 0 moves freely, 1 is set by knock, 2 means held by a drag and 3 is set by goIn; act and draw
     * branch on it.
     */
    private int state = 0;
    private float speedX;
    private float speedY;
    /**
     * Per-type eye positions relative to the body's corner, in three sets for normal, dragged and
     * knocked drawing; types other than 1 to 4 leave them all at 0.
     */
    private float eyeOffsetX1Drag;
    private float eyeOffsetY1Drag;
    private float eyeOffsetX2Drag;
    private float eyeOffsetY2Drag;
    private float eyeOffsetX1Hit;
    private float eyeOffsetY1Hit;
    private float eyeOffsetX2Hit;
    private float eyeOffsetY2Hit;
    private float eyeOffsetX1;
    private float eyeOffsetY1;
    private float eyeOffsetX2;
    private float eyeOffsetY2;
    /**
     * Extra rotation added to normal and knocked eyes; dragged eyes use the body rotation alone.
     */
    private float eyeOffsetAngle;
    /**
     * Degrees added to the rotation on each frame, between −3 and 3.
     */
    private float speedR;
    private TextureRegion eye;
    private TextureRegion eyeDrag;
    private TextureRegion eyeHit;
    private SmallGame2Scene scene;
    /**
     * Last pointer position in stage coordinates during a drag; each move adds the change since
     * then to the velocity.
     */
    private float lastX = -999;
    private float lastY = -999;

    public BodyWidget(SmallGame2Scene scene, int type) {
        super(Resource.getGameRegion("b" + type));
        this.type = type;
        eye = Resource.getGameRegion("e1");
        eyeDrag = Resource.getGameRegion("e2");
        eyeHit = Resource.getGameRegion("e3");
        this.scene = scene;
        // Upward launch speed, between 7 and 14 per frame step.
        speedY = 7 + random.nextFloat() * 7;
        addListener(new BodyWidgetLisener());

        // Half the bodies start just left of x 0 and move right at 4 to 8; the rest start at x 800
        // and move left at the same speeds. The starting height is 40 to 49.
        if (random.nextBoolean()) {
            setPosition(-getWidth(), 40 + random.nextInt(10));
            speedX = 4 + random.nextFloat() * 4;
        } else {
            setPosition(800, 40 + random.nextInt(10));
            speedX = -(4 + random.nextFloat() * 4);
        }
        if (type == 1) {
            eyeOffsetX1Drag = 11;
            eyeOffsetY1Drag = 43;
            eyeOffsetX2Drag = 31;
            eyeOffsetY2Drag = 63;
            eyeOffsetX1Hit = 44;
            eyeOffsetY1Hit = -4;
            eyeOffsetX2Hit = 72;
            eyeOffsetY2Hit = -13;
            eyeOffsetX1 = 51;
            eyeOffsetY1 = -6;
            eyeOffsetX2 = 77;
            eyeOffsetY2 = -12;
            eyeOffsetAngle = 60;
        } else if (type == 2) {
            eyeOffsetX1Drag = 110;
            eyeOffsetY1Drag = 65;
            eyeOffsetX2Drag = 137;
            eyeOffsetY2Drag = 53;
            eyeOffsetX1Hit = 38;
            eyeOffsetY1Hit = 118;
            eyeOffsetX2Hit = 72;
            eyeOffsetY2Hit = 120;
            eyeOffsetX1 = 51;
            eyeOffsetY1 = 118;
            eyeOffsetX2 = 80;
            eyeOffsetY2 = 115;
            eyeOffsetAngle = -30;
        } else if (type == 3) {
            eyeOffsetX1Drag = 130;
            eyeOffsetY1Drag = 51;
            eyeOffsetX2Drag = 137;
            eyeOffsetY2Drag = 20;
            eyeOffsetX1Hit = -55;
            eyeOffsetY1Hit = 138;
            eyeOffsetX2Hit = -24;
            eyeOffsetY2Hit = 132;
            eyeOffsetX1 = -50;
            eyeOffsetY1 = 138;
            eyeOffsetX2 = -14;
            eyeOffsetY2 = 132;
            eyeOffsetAngle = -80;
        } else if (type == 4) {
            eyeOffsetX1Drag = 70;
            eyeOffsetY1Drag = 32;
            eyeOffsetX2Drag = 98;
            eyeOffsetY2Drag = 41;
            eyeOffsetX1Hit = 55;
            eyeOffsetY1Hit = 32;
            eyeOffsetX2Hit = 91;
            eyeOffsetY2Hit = 40;
            eyeOffsetX1 = 70;
            eyeOffsetY1 = 32;
            eyeOffsetX2 = 98;
            eyeOffsetY2 = 36;
            eyeOffsetAngle = 0f;
        }
        speedR = (random.nextBoolean() ? random.nextFloat() : -random.nextFloat()) * 3;

    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // Type 1 gets a 40 percent horizontal margin, other types 20 percent, and all add 20
        // percent vertically. For a type 1 body 100 wide, x from −40 to 140 counts as a hit.
        if (type == 1) {
            if (x >= -getWidth() * 0.4f && x < getWidth() * 1.4f && y >= -getHeight() * 0.2f && y < getHeight() * 1.2f) {
                return this;
            }
        } else {
            if (x >= -getWidth() * 0.2f && x < getWidth() * 1.2f && y >= -getHeight() * 0.2f && y < getHeight() * 1.2f) {
                return this;
            }
        }
        return null;
    }

    public void act(float delta) {
        // Checked before moving: a free body whose y drops below minus its width has left the
        // screen. Type 1 costs 2 life, other types cost 3.
        if (state == 0) {
            if (getY() < -getWidth()) {
                scene.removeWidget(this);
                SmallGameScreen screen = scene.getScreen();

                if (getType() == 1 && getState() != 3) {
                    screen.getLifebar().addLife(-2);
                } else {
                    if (getState() != 3) {
                        screen.getLifebar().addLife(-3);
                    }
                }
                remove();

                scene.testFail();
            }
        }
        super.act(delta);
        // Motion is per frame and scaled by SmallGameScreen.rate, not by delta. Free, dragged and
        // going-in bodies move at full velocity with gravity of 0.25 × rate. A knocked body moves
        // and spins at a third of its velocity, with gravity of 0.15 × rate.
        if (state == 0 || state == 3 || state == 2) {
            translate(speedX * SmallGameScreen.rate, speedY * SmallGameScreen.rate);
            speedY -= SmallGameScreen.rate * 0.25f;
            rotate(speedR);
        } else if (state == 1) {
            translate(speedX / 3 * SmallGameScreen.rate, speedY / 3 * SmallGameScreen.rate);
            speedY -= SmallGameScreen.rate * 0.15f;
            rotate(speedR / 3);
        }
    }

    /**
     * Fades out over 0.2 seconds, then leaves the scene list and the stage; meanwhile state 3
     * keeps full motion and the normal eyes.
     */
    public void goIn() {
        state = 3;
        addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable() {

            @Override
            public void run() {
                scene.removeWidget(BodyWidget.this);
                remove();
            }
        })));
    }

    public void knock() {
        // A body already going in only has its horizontal direction flipped to speed 2 and its
        // vertical speed zeroed; a speedX of zero stays zero, and the state and fade continue.
        if (state == 3) {
            if (speedX > 0) {
                speedX = -2f;
            } else if (speedX < 0) {
                speedX = 2f;
            }
            speedY = 0;
            return;
        }
        // Otherwise the body bounces up at speed 10 and fades out over 0.2 seconds before removal,
        // while act moves it at a third of that speed.
        state = 1;

        speedY = 10f;
        addAction(Actions.sequence(Actions.fadeOut(0.2f), Actions.run(new Runnable() {

            @Override
            public void run() {
                scene.removeWidget(BodyWidget.this);
                remove();
            }
        })));
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // Eyes are drawn after the body, with their origin set to the body's origin minus the eye
        // offset, so they turn around the same point as the body.
        super.draw(batch, parentAlpha);
        if (state == 0 || state == 3) {
            batch.draw(eye, getX() + eyeOffsetX1, getY() + eyeOffsetY1, getOriginX() - eyeOffsetX1, getOriginY()
                    - eyeOffsetY1, eye.getRegionWidth(), eye.getRegionHeight(), 1, 1, getRotation() + eyeOffsetAngle);
            batch.draw(eye, getX() + eyeOffsetX2, getY() + eyeOffsetY2, getOriginX() - eyeOffsetX2, getOriginY()
                    - eyeOffsetY2, eye.getRegionWidth(), eye.getRegionHeight(), 1, 1, getRotation() + eyeOffsetAngle);
        } else if (state == 2) {
            batch.draw(eyeDrag, getX() + eyeOffsetX1Drag, getY() + eyeOffsetY1Drag, getOriginX() - eyeOffsetX1Drag,
                    getOriginY() - eyeOffsetY1Drag, eyeDrag.getRegionWidth(), eyeDrag.getRegionHeight(), 1, 1, getRotation());
            batch.draw(eyeDrag, getX() + eyeOffsetX2Drag, getY() + eyeOffsetY2Drag, getOriginX() - eyeOffsetX2Drag,
                    getOriginY() - eyeOffsetY2Drag, eyeDrag.getRegionWidth(), eyeDrag.getRegionHeight(), 1, 1, getRotation());
        } else if (state == 1) {
            batch.draw(eyeHit, getX() + eyeOffsetX1Hit, getY() + eyeOffsetY1Hit, getOriginX() - eyeOffsetX1Hit,
                    getOriginY() - eyeOffsetY1Hit, eyeHit.getRegionWidth(), eyeHit.getRegionHeight(), 1, 1, getRotation()
                            + eyeOffsetAngle);
            batch.draw(eyeHit, getX() + eyeOffsetX2Hit, getY() + eyeOffsetY2Hit, getOriginX() - eyeOffsetX2Hit,
                    getOriginY() - eyeOffsetY2Hit, eyeHit.getRegionWidth(), eyeHit.getRegionHeight(), 1, 1, getRotation()
                            + eyeOffsetAngle);
        }
    }

    class BodyWidgetLisener extends InputListener {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only pointer 0 can grab a body, and only in state 0, so knocked or going-in bodies
            // cannot be dragged.
            if (pointer != 0 || state != 0) {
                return false;
            }
            state = 2;
            // The pointer is read from Gdx.input and converted to stage coordinates, so drag
            // deltas do not depend on the body's rotation; the shared Vector2T.tmp is overwritten
            // here.
            Vector2 tmp = Vector2T.tmp;
            tmp.set(Gdx.input.getX(), Gdx.input.getY());
            getStage().screenToStageCoordinates(tmp);
            lastX = tmp.x;
            lastY = tmp.y;
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (state != 2) {
                return;
            }
            Vector2 tmp = Vector2T.tmp;
            tmp.set(Gdx.input.getX(), Gdx.input.getY());
            getStage().screenToStageCoordinates(tmp);
            // One fifteenth of the pointer motion is added to the velocity: dragging 30 units
            // right and 15 up adds 2 to speedX and 1 to speedY.
            speedX = speedX + (tmp.x - lastX) / 15;
            speedY = speedY + (tmp.y - lastY) / 15;

            lastX = tmp.x;
            lastY = tmp.y;

        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Release returns the body to state 0 with whatever velocity the drag built up.
            state = 0;
        }
    }
}

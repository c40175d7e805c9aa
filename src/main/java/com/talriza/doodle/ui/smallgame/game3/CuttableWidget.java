/*
 * Implements one item of the cutting game. It slides from its start point to a target, waits there
 * for a time that shortens as the level rises, then slides back and is removed. A drag across it
 * cuts it: the widget flings and fades out, the player scores or loses life depending on the good
 * flag, and the widget moves to the scene's cut list. Removal after a cut or a timeout goes
 * through RemoveTask, which takes the widget off the scene and frees its Place for new spawns. The
 * scene routes drags to the widget by adding its listener as touch focus.
 */
package com.talriza.doodle.ui.smallgame.game3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.SoundResource;
import com.qs.utils.Vector2T;

import java.util.Random;

public class CuttableWidget extends Widget {
    public static final int LEFT = 101;
    public static final int RIGHT = 102;
    public static final int UP = 103;
    /**
     * Set once by cut(). After that, drags are ignored and draw uses cutImage.
     */
    protected boolean cut = false;
    /**
     * Set by the scene when it gives this widget touch focus during a drag, and cleared on touch
     * up, so the scene adds the focus at most once per press.
     */
    protected boolean containInStageFoucus;
    protected int dir;
    protected SmallGame3Scene scene;
    protected TextureRegion image;
    protected TextureRegion cutImage;
    //用户区分已切的物品是不是该切的
    protected boolean good;
    protected float startX;
    protected float startY;
    /**
     * -999 marks that no touch point has been recorded yet. The first drag event after a focus
     * handoff only records its position.
     */
    protected float lastX = -999;
    protected float lastY = -999;
    /**
     * wait is true only between arriving at the target and either timing out or being cut.
     * waitTime counts the seconds spent waiting.
     */
    protected boolean wait;
    protected float waitTime;
    protected Place place;

    public CuttableWidget(SmallGame3Scene scene, Place place, float startX, float startY, float targetX, float targetY, float rotation, int dir, boolean good) {
        this.scene = scene;
        this.place = place;
        this.dir = dir;
        this.startX = startX;
        this.startY = startY;
        this.good = good;
        // One widget in 12 starts its wait timer one second short of the time allowed, so it stays
        // out for one second only.
        if (new Random().nextInt(12) == 0) {
            // The level is read here and again in act. At level 5 the limit is 2 s, so this sets 1
            // s. At level 10 it sets 0, so there is no head start.
            waitTime = 3 - scene.getLevel() * 0.2f - 1;
        }
        setPosition(startX, startY);
        setRotation(rotation);
        addListener(new CuttableWidgetLisener());
        // WaitTask starts the timeout only after the 0.2 s slide, so the time spent at the target
        // does not include travel.
        addAction(Actions.sequence(Actions.moveTo(targetX, targetY, 0.2f, Interpolation.circleOut), Actions.run(new WaitTask())));
    }

    /**
     * Clearing wait stops the timeout in act, so a cut widget never pays the escape penalty.
     * cutImage must be set before the first cut, because its region size becomes the widget size.
     */
    private void cut() {
        cut = true;
        wait = false;
        scene.cut(this);
        setSize(cutImage.getRegionWidth(), cutImage.getRegionHeight());
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (wait) {
            waitTime += delta;
            // The limit is 3 s minus 0.2 s per level: 3 s at level 0, 1.8 s at level 6, and 1 s at
            // level 10.
            if (waitTime > 3 - scene.getLevel() * 0.2f) {
                // Cleared first so the penalty and the return slide happen only once.
                wait = false;
                // A widget that isn't good should have been cut, so letting it go costs 5 life and
                // the combo.
                if (!good) {
                    Comman.combo = 0;
                    scene.getScreen().getLifebar().addLife(-5);
                    scene.testFail();
                }
                // The return slide ends in RemoveTask, which frees the place for another spawn.
                addAction(Actions.sequence(Actions.moveTo(startX, startY, 0.2f, Interpolation.circleIn), Actions.run(new RemoveTask())));
            }
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color c = getColor();
        // Multiplying by parentAlpha lets the fadeOut of a cut widget show on screen.
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        if (cut) {
            batch.draw(cutImage, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, getRotation());
        } else {
            batch.draw(image, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), 1, 1, getRotation());
        }
    }

    public boolean isCut() {
        return cut;
    }

    class CuttableWidgetLisener extends InputListener {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Returning true keeps this listener receiving drag events for the press.
            lastX = x;
            lastY = y;
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (cut) {
                return;
            }
            if (lastX == -999) {
                lastX = x;
                lastY = y;
            } else {
                // Cancels any slide, wait start or return-to-start sequence before the fling takes
                // over.
                clearActions();
                // The fling is three times the drag step, pushed out to at least 20 each way
                // unless the step on that axis is zero. A step of (2, -10) gives (6, -30), which
                // becomes (20, -30).
                float flingX = (x - lastX) * 3;
                float flingY = (y - lastY) * 3;
                if (flingX > 0 && flingX < 20) {
                    flingX = 20;
                } else if (flingX < 0 && flingX > -20) {
                    flingX = -20;
                }
                if (flingY > 0 && flingY < 20) {
                    flingY = 20;
                } else if(flingY < 0 && flingY > -20) {
                    flingY = -20;
                }
                addAction(Actions.sequence(Actions.parallel(Actions.fadeOut(0.45f), Actions.moveBy(flingX, flingY, 0.45f)), Actions.run(new RemoveTask())));
                // Cutting a good widget is a mistake and costs 10 life. Cutting any other widget
                // adds one point and one heal.
                if (good) {
                    Comman.combo = 0;
                    scene.getScreen().getLifebar().addLife(-10);
                    scene.getScreen().showWrongEffect();
                    if (getStage() != null) {
                        // Gdx.input reports screen pixels, so the pointer is converted to stage
                        // coordinates to place the tip. tmp2 is a shared temporary and is not
                        // kept.
                        Vector2 touch = Vector2T.tmp2;
                        touch.set(Gdx.input.getX(), Gdx.input.getY());
                        getStage().screenToStageCoordinates(touch);
                        scene.getScreen().getWrongTip().show(touch.x, touch.y);
                        SoundResource.playBtnDis();
                        scene.testFail();
                    }
                } else {
                    // healNum counts correct cuts for the round. The scene resets it in init.
                    scene.healNum++;
                    scene.setScore(scene.getScore() + 1);
                    scene.getScreen().combo(true);
                    SoundResource.playChock();
                }
                // After the mistake's tip and fail check, which need the widget still on the stage.
                cut();
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Lets the scene hand focus to this widget again on a later press.
            containInStageFoucus = false;
        }
    }

    class WaitTask implements Runnable {

        @Override
        public void run() {
            // Starts the countdown that act checks.
            wait = true;
        }
    }

    class RemoveTask implements Runnable {

        @Override
        public void run() {
            // Removes the widget from both scene lists and from the stage, so it works for live
            // and cut widgets alike.
            scene.removeWidget(CuttableWidget.this);
            place.setBusy(false);
        }
    }

    public boolean isContainInStageFoucus() {
        return containInStageFoucus;
    }

    public void setContainInStageFoucus(boolean containInStageFoucus) {
        this.containInStageFoucus = containInStageFoucus;
    }
}

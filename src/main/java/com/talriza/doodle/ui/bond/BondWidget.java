/*
 * Cuts a thread by counting how often a scissors drag crosses its centre line: touchDown records
 * the starting side, touchDragged counts side changes within the thread's length, and cut marks it
 * finished, clears the shared Comman references to it and schedules finishScene after a short
 * fade. The shared memoryBondWidget keeps a half-cut thread's count across releases until a drag
 * starts on another thread.
 */
package com.talriza.doodle.ui.bond;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.ui.action.FinishSceneAction;
import com.talriza.doodle.ui.block.Block;
import com.talriza.doodle.ui.block.Cuttable;
import com.talriza.doodle.ui.scene.Scene;

/**
 * A thread that the scissors cut by swiping across it, 4 - scissorLevel times (at least once).
 * What it holds (a YellowTooth) waits until it is cut.
 */
public class BondWidget extends Block implements Cuttable {
    public static final float WIDTH = 12;
    /** Crossings made so far. */
    private int cuts;
    /** The side of the thread the scissors are on. */
    private boolean left;

    public BondWidget(Scene scene, float x, float y, float length, float rotation) {
        this.scene = scene;
        setDrawable(new TextureRegionDrawable(Resource.getGameRegion("thread")));
        setBounds(x, y, WIDTH, length);
        setOrigin(WIDTH / 2, 0);
        setRotation(rotation);
        addListener(new BondLisener());
    }

    /**
     * Coordinates are local: the box spans x from -24 to 36 around the 12-wide thread, along its
     * whole length.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // A thin thread is hard to touch, so the box reaches 2 widths to each side.
        return x >= -WIDTH * 2 && x < WIDTH * 3 && y >= 0 && y < getHeight() ? this : null;
    }

    private void cut() {
        finish = true;
        // The shared references are cleared so they no longer point at a finished thread.
        if (Comman.recentBondWidget == this) {
            Comman.recentBondWidget = null;
        }
        if (Comman.memoryBondWidget == this) {
            Comman.memoryBondWidget = null;
        }
        scene.getBlockList().remove(this);
        scene.getScreen().combo();
        scene.getScreen().handleStudy(this);
        addAction(Actions.sequence(Actions.fadeOut(0.15f), Actions.parallel(FinishSceneAction.getInstance(scene, 0.0f), Actions.removeActor())));
    }

    @Override
    public void dispose() {
    }

    @Override
    public ItemEnum tip() {
        return finish ? ItemEnum.none : ItemEnum.scissors;
    }

    class BondLisener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (Comman.recentItem != ItemEnum.scissors || finish || needDetect || pointer != 0) {
                return false;
            }
            // Starting on another thread rolls the half-cut one back.
            if (Comman.memoryBondWidget != null && Comman.memoryBondWidget != BondWidget.this) {
                Comman.memoryBondWidget.cuts = 0;
            }
            Comman.memoryBondWidget = BondWidget.this;
            Comman.recentBondWidget = BondWidget.this;
            Comman.handleScissors = true;
            // Sides split at x = 6, the thread's middle; returning true keeps the drags of this
            // touch coming here.
            left = x < WIDTH / 2;
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (Comman.recentItem != ItemEnum.scissors || finish || pointer != 0) {
                return;
            }
            // Crossings past either end of the thread don't count.
            if ((x < WIDTH / 2) != left && y >= 0 && y < getHeight()) {
                left = !left;
                cuts++;
                // Needed crossings: 3 at level 1, 2 at level 2, 1 at level 3; at level 1, starting
                // left, a drag right, left, right cuts it.
                if (cuts >= Math.max(1, 4 - Comman.scissorLevel)) {
                    cut();
                }
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (pointer != 0) {
                return;
            }
            // memoryBondWidget is left set, so the crossings made stay counted for the next drag
            // on this thread.
            if (Comman.recentBondWidget == BondWidget.this) {
                Comman.recentBondWidget = null;
            }
            containInStageFoucus = false;
        }
    }
}

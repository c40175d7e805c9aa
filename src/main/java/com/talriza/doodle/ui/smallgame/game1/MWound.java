/*
 * Drives one wound in the first mini game through its treatment stages: big, then middle, then
 * small, then fine. A drag on pointer 0 with the tool that matches the current stage builds up
 * horizontal distance inside a padded hit area, and in the big stage it also counts stitches.
 * After each move, judgeWound compares these totals with thresholds set by the player's tool
 * levels in Comman. When a threshold is met, setState swaps the texture, fades the wound in, adds
 * a point to the score and clears the tracking through resetVector. Reaching fine fades the actor
 * out, runs the finish action and removes it.
 */
package com.talriza.doodle.ui.smallgame.game1;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.domain.WoundState;
import com.talriza.doodle.ui.action.FinishSmallGame1Action;

import java.util.List;

/**
 * 绷带伤口，处理缝合、打光和涂药绷带
 */
public class MWound extends MBlock {
    /**
     * 宽度和高度的比例s
     */
    protected static final float WIDTH_RATIO = 0.8685714F;
    /**
     * Scale applied to the current size when the wound moves to the small stage: height grows by
     * about 61 percent while width shrinks by about 13 percent.
     */
    protected static final float HEIGHT_RATIO = 1.6071428F;
    /**
     * Copies of the size that hit uses for its bounds; setState keeps them in step with the actor
     * size after the small-stage resize.
     */
    protected float width;
    protected float height;
    /**
     * Rotation in degrees set at creation; the small-stage repositioning is computed from it, not
     * from the current actor rotation.
     */
    protected float originRotation;
    /**
     * When true, touchDown refuses the touch, so no drag can treat the wound.
     */
    protected boolean autoHeal;
    protected WoundState state;

    protected TextureRegion big;
    protected TextureRegion mid;
    protected TextureRegion small;
    /**
     * Texture shown for a wound created in the middle state.
     */
    protected TextureRegion beginMid;

    /**
     * Pointer x at the previous in-area drag step; the horizontal gap to the next step is added to
     * distance.
     */
    protected float lastX;
    /*临时距离补偿，用上面的lastX加上一个缝合补偿点*/
    protected float lastStitchX;
    /**
     * Horizontal path length, in local units, dragged inside the hit area since the last reset;
     * judgeWound compares it with multiples of the width.
     */
    protected float distance;
    protected Vector2 left = new Vector2();
    protected Vector2 right = new Vector2();

    /**
     * Margin, as a fraction of width or height, that hit adds around the bounds.
     */
    public static final float OFFSET_FACTOR = 0.12f;
    /**
     * Stitches counted in the big stage; the first drag step counts as one.
     */
    protected float stitches;
    /**
     * Set when the pointer leaves the wound band vertically, so that its next return inside the
     * wound can count a stitch.
     */
    protected boolean wentOut;
    /**
     * Starts at a random value in [0, 1) and is advanced by act only while the wound is big and
     * not in detect mode; it stops once it passes 5.
     */
    protected float bloodTime = random.nextFloat();
    /**
     * Shared 0.2 second fade-in that setState reuses; setState sets alpha to 0 and resets the
     * action before each use.
     */
    protected AlphaAction action = new AlphaAction();

    protected Runnable task;
    /**
     * Patches tied to this wound; they are shown only while detection is off, and setPatchList
     * leaves only the last one active.
     */
    protected List<MPatch> patchList;

    public MWound(WaterPatient scene, float x, float y, float width, float height, float originRotation,
            WoundState state, boolean matain) {
        this.width = width;
        this.height = height;
        this.matain = matain;
        this.originRotation = originRotation;
        this.state = state;
        this.scene = scene;

        initTexture();
        setBounds(x, y, width, height);
        setRotation(originRotation);
        resetVector();
        // A patch wound shows the big texture but keeps patch as its state, so judgeWound never
        // returns true for it.
        if (state == WoundState.big || state == WoundState.patch) {
            setDrawable(new TextureRegionDrawable(big));

        } else if (state == WoundState.middle) {
            setDrawable(new TextureRegionDrawable(beginMid));
            // Stored as small, so the wound skips the light stage and next needs lotion.
            this.state = WoundState.small;
        } else if (state == WoundState.small) {
            setDrawable(new TextureRegionDrawable(small));

        }

        /*背景颜色需要靠动画来*/
        addListener(new WoundLisener());
        action.setAlpha(1);
        action.setDuration(0.2f);
    }

    protected void initTexture() {
        big = Resource.getUIRegion("bigwound");
        mid = Resource.getUIRegion("middlewound");
        beginMid = Resource.getUIRegion("middlebigwound");
        small = Resource.getUIRegion("small");

    }

    public WoundState getState() {
        return state;
    }

    /**
     * Each of middle, small and fine adds one point to the score. Tracking is reset after the
     * switch, so the next stage starts from zero distance and zero stitches.
     */
    public void setState(WoundState state) {
        this.state = state;
        switch (state) {
        /*适用于打光*/
        case middle:
            setDrawable(new TextureRegionDrawable(mid));
            // The shared action must be reset before it is added again, or it would stay finished
            // and the fade would not run.
            action.reset();
            getColor().a = 0;
            addAction(action);
            SoundResource.playWound();

            scene.getGameScene().setScore(scene.getGameScene().getScore() + 1);
            break;
        case small:
            setDrawable(new TextureRegionDrawable(small));

            // The new position keeps the resized wound centred on the old one along its rotation.
            // At rotation 0 with w 100 and h 50, x moves by 0.5 × (100 − 86.86) = 6.57 and y by
            // 0.5 × (50 − 80.36) = −15.18, which gives an 86.86 × 80.36 box with the same centre.
            float w = getWidth();
            float h = getHeight();
            setPosition(getX() + (float) (Math.cos(originRotation * MathUtils.degreesToRadians) * (0.5f * (w - WIDTH_RATIO * w)
                    - (float) (Math.tan(originRotation * MathUtils.degreesToRadians) * 0.5f * (h - HEIGHT_RATIO * h)))), getY()
                    + (float) (Math.sin(originRotation * MathUtils.degreesToRadians) * (0.5f * (w - WIDTH_RATIO * w)
                            - (float) (Math.tan(originRotation * MathUtils.degreesToRadians) * 0.5f * (h - HEIGHT_RATIO * h))))
                    + (float) (0.5f * (h - HEIGHT_RATIO * h) / Math.cos(originRotation * MathUtils.degreesToRadians)));
            setSize(WIDTH_RATIO * w, HEIGHT_RATIO * h);
            // Updates the fields that hit reads, so the hit area grows with the new size.
            width = getWidth();
            height = getHeight();
            action.reset();
            getColor().a = 0;
            addAction(action);
            scene.getGameScene().setScore(scene.getGameScene().getScore() + 1);
            break;
        case fine:
            // Fades out over 0.15 seconds, then runs the finish action and the removal together;
            // the wound leaves scene.blocks at once, before the fade ends.
            addAction(Actions.sequence(Actions.fadeOut(0.15f),
                    Actions.parallel(new FinishSmallGame1Action(scene.getGameScene()), Actions.removeActor())));
            scene.blocks.remove(this);
            scene.getGameScene().setScore(scene.getGameScene().getScore() + 1);
            break;
        }

        resetVector();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Only bloodTime is counted here, and only while the scene is visible.
        if (!scene.isVisible()) {
            return;
        }
        if (state == WoundState.big && !needDetect) {
            if (bloodTime > 5) {
                return;
            }
            bloodTime += delta;
        }

    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {

        // In detect mode the vertical range runs from −1.12 to 2.12 heights; otherwise every side
        // gets a 12 percent margin. With height 50, detect mode accepts y from −56 to 106, against
        // −6 to 56 normally.
        if (needDetect) {
            if (x >= -width * OFFSET_FACTOR && x < width * (1 + OFFSET_FACTOR) && y >= -height * (1 + OFFSET_FACTOR)
                    && y < height * (2 + OFFSET_FACTOR)) {
                return this;
            }
        } else if (x >= -width * OFFSET_FACTOR && x < width * (1 + OFFSET_FACTOR) && y >= -height * OFFSET_FACTOR
                && y < height * (1 + OFFSET_FACTOR)) {
            return this;
        }
        return null;
    }

    /**
     * Turns the actor and clears tracking; the originRotation field used by the small resize stays
     * unchanged.
     */
    public void reRotate(float originRotation) {
        setRotation(originRotation);
        resetVector();
    }

    /**
     * 判断当前轨迹是否成功
     */

    public boolean judgeWound() {

        // Big passes on either enough stitches or enough distance. It needs 8 − 2 × knittingLevel
        // stitches, so level 1 needs 6, level 2 needs 4 and level 3 needs 2. Any level other than
        // 1 or 2 takes the lowest distance threshold.
        switch (state) {
        case big:
            if (stitches >= 8 - Comman.knittingLevel * 2) {
                return true;
            }

            if (Comman.knittingLevel == 1) {
                if (distance >= 5 * getWidth()) {
                    return true;
                }
            } else if (Comman.knittingLevel == 2) {
                if (distance >= 3 * getWidth()) {
                    return true;
                }
            } else {
                if (distance >= 1.5F * getWidth()) {
                    return true;
                }
            }
            break;
        // Middle and small use the same scale: 3, 1.5 or 0.5 widths for level 1, level 2 and any
        // other level. With width 80 at level 2, that is 120 units of dragging.
        case middle:
            if (Comman.lightLevel == 1) {
                if (distance >= 3 * getWidth()) {
                    return true;
                }
            } else if (Comman.lightLevel == 2) {
                if (distance >= 1.5F * getWidth()) {
                    return true;
                }
            } else {
                if (distance >= 0.5F * getWidth()) {
                    return true;
                }
            }
            break;
        case small:
            if (Comman.lotionLevel == 1) {
                if (distance >= 3 * getWidth()) {
                    return true;
                }
            } else if (Comman.lotionLevel == 2) {
                if (distance >= 1.5F * getWidth()) {
                    return true;
                }
            } else {
                if (distance >= 0.5F * getWidth()) {
                    return true;
                }
            }
            break;
        }
        return false;
    }

    /**
     * Clears the per-drag tracking; it runs on creation, stage change and rotation, and at the
     * start and end of each touch.
     */
    protected void resetVector() {
        left.set(9999, 0);
        right.set(-9999, 0);
        lastX = 0;
        lastStitchX = 0;
        distance = 0;
        stitches = 0;
        wentOut = false;
    }

    @Override
    public void setNeedDetect(boolean needDetect) {
        // Patch visibility is applied on every call, even when the flag does not change.
        if (patchList != null)
            for (MPatch patch : patchList) {
                patch.setVisible(!needDetect);
            }
        // Only a change from detect to non-detect triggers the fade-in, the combo and the scissors
        // flag; any other call just passes the value on.
        if (this.needDetect == needDetect) {

        } else {
            if (!needDetect) {
                // A local action, separate from the shared field, so this 0.15 second fade does
                // not disturb the one that setState reuses.
                AlphaAction action = new AlphaAction();
                action.setAlpha(1);
                action.setDuration(0.15f);
                getColor().a = 0;
                addAction(action);

                scene.getGameScene().getScreen().combo(true);
                Comman.handleScissors = true;
                if (patchList != null)
                    for (MPatch patch : patchList) {
                        AlphaAction action2 = new AlphaAction();
                        action2.setAlpha(1);
                        action2.setDuration(0.15f);
                        patch.getColor().a = 0;
                        patch.addAction(action2);
                    }
            }

        }
        super.setNeedDetect(needDetect);
    }

    public List<MPatch> getPatchList() {
        return patchList;
    }

    public void setPatchList(List<MPatch> patchList) {
        this.patchList = patchList;
        // Deactivates every patch but the last. An empty list leaves the loop unrun, while a null
        // list fails on size.
        for (int i = 0; i < patchList.size() - 1; i++) {

            patchList.get(i).setActive(false);
        }
    }

    @Override
    public void dispose() {

    }

    class WoundLisener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only the first pointer starts a stroke; returning true makes this listener receive
            // the drags and the release for it.
            if (pointer != 0 || autoHeal) {
                return false;
            }
            resetVector();
            // Seeds both reference x values, so the first move is measured from where the touch
            // began.
            lastX = x;
            lastStitchX = x;
            if (state == WoundState.middle && Comman.recentItem == ItemEnum.light) {
                Comman.handleLight = true;

            }
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (pointer != 0 || !scene.isActive()) {
                return;
            }
            /*退出查找*/
            if (needDetect || matain) {
                return;
            }

            // Each stage accepts only its own tool: knitting for big, light for middle and lotion
            // for small.
            if (state == WoundState.big && Comman.recentItem != ItemEnum.knitting
                    || state == WoundState.middle && Comman.recentItem != ItemEnum.light
                    || state == WoundState.small && Comman.recentItem != ItemEnum.lotion) {
                return;
            }
            //判断是否曾顶点在外
            if (state == WoundState.big) {
                //针向计算
                if (stitches == 0) {
                    stitches += 1;
                    lastStitchX = x;
                } else {
                    if (hit(x, y, true) == MWound.this) {
                        if (wentOut && Math.abs(lastStitchX - x) > 12) {
                            stitches += 1;
                            lastStitchX = x;
                            wentOut = false;
                        }

                    } else if ((y < -height * 0.3f || y > height * 1.3f) && !wentOut) {
                        wentOut = true;
                    }
                }
            }
            /*偏差，有可能导致顶点在外面无法画几次，影响总距离*/
            if (hit(x, y, true) == MWound.this) {
                distance += Math.abs(lastX - x);
                lastX = x;
            } else if (state == WoundState.middle || state == WoundState.small) {
                return;
            }
            if (state == WoundState.middle && Comman.recentItem == ItemEnum.light) {
                Comman.handleLight = true;

            }
            // Each success advances one stage. The big stage also clears the screen's knitting
            // points, and every step calls combo.
            if (judgeWound()) {
                if (state == WoundState.big) {
                    setState(WoundState.middle);
                    scene.getGameScene().getScreen().getKnittingPoints().clear();
                    scene.getGameScene().getScreen().combo(true);
                } else if (state == WoundState.middle) {
                    setState(WoundState.small);
                    scene.getGameScene().getScreen().combo(true);
                } else if (state == WoundState.small) {
                    finish = true;
                    setState(WoundState.fine);
                    scene.getGameScene().getScreen().combo(true);
                }
            }

        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (pointer != 0 || !scene.isActive()) {
                return;
            }

            // Ends the stroke, so progress toward a stage does not carry over between touches.
            resetVector();
            containInStageFoucus = false;
        }
    }

}

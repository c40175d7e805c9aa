/*
 * Models a wound actor that heals in stages: big is stitched with the knitting tool, middle is
 * treated with the light, small is rubbed with lotion, and fine fades the actor out. The drag
 * listener gathers progress for the current touch (horizontal distance and stitch count), and
 * judgeWound checks it against thresholds scaled by the tool upgrade levels. setState then swaps
 * the texture, resizes, plays effects and clears progress. While big and needDetect is false, act
 * spawns blood pickups every few seconds, and damage charges the patient's hp by state and
 * difficulty. autoHeal walks the same state chain on timed actions instead of input.
 */
package com.talriza.doodle.ui.block;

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
import com.talriza.doodle.ui.action.FinishSceneAction;
import com.talriza.doodle.ui.block.collect.BloodCollect;
import com.talriza.doodle.ui.scene.Scene;
import com.qs.utils.Vector2T;

import java.util.List;

public class Wound extends Block {
    /**
     * Size ratios applied when the wound shrinks to the small texture in setState; width shrinks
     * while height grows.
     */
    protected static final float HEIGHT_RATIO = 1.6071428f;
    /**
     * Fractional margin that hit adds around the bounds, so touches slightly outside the drawn
     * wound still count.
     */
    public static final float OFFSET_FACTOR = 0.12f;
    protected static final float WIDTH_RATIO = 0.8685714f;

    protected Vector2 left = new Vector2();
    protected Vector2 right = new Vector2();
    protected float lastX;
    protected float width;
    protected float height;
    /** 原始角度 */
    protected float originRotation;
    /** 损伤状态 */
    protected WoundState state;
    /** 移动距离 */
    protected float distance;
    /**
     * Stitches counted during the current touch; judgeWound compares it with 8 - 2 *
     * knittingLevel.
     */
    protected float stitches;
    /**
     * Set once the finger leaves the vertical band around a big wound; a new stitch is counted
     * only after it returns.
     */
    protected boolean wentOut;
    protected float lastStitchX;

    protected TextureRegion big;
    protected TextureRegion mid;
    protected TextureRegion beginMid;
    protected TextureRegion small;
    protected List<Patch> patchList;

    /**
     * When set, runs as the wound reaches fine and replaces the scene finish action in the
     * fade-out sequence.
     */
    protected Runnable task;
    /**
     * Starts between 0 and 3, so the first blood pickup appears after 2 to 5 seconds and later
     * ones about every 5.
     */
    protected float bloodTime = random.nextFloat() * 3;
    protected boolean genBlood = true;
    /**
     * One fade-in action shared by the middle and small transitions; it is reset before each
     * reuse.
     */
    protected AlphaAction action = new AlphaAction();
    /**
     * Once set by autoHeal, touchDown refuses new touches and touchDragged ignores input.
     */
    protected boolean autoHeal;

    public Wound(Scene scene, float x, float y, float width, float height, float originRotation, WoundState state, boolean matain) {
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

        // A patch wound is drawn with the big texture.
        if(state == WoundState.big || state == WoundState.patch){
            setDrawable(new TextureRegionDrawable(big));
        }else if(state == WoundState.middle){
            this.state = WoundState.small;
            if(beginMid != null){
                setDrawable(new TextureRegionDrawable(beginMid));
            }else{
                setDrawable(new TextureRegionDrawable(mid));
            }
        }else if(state == WoundState.small){
            setDrawable(new TextureRegionDrawable(small));
        }
        addListener(new WoundLisener());

        // The shared fade-in runs to full opacity over 0.2 seconds after setState zeroes alpha.
        action.setAlpha(1);
        action.setDuration(0.2f);
    }

    protected void initTexture(){
        big = Resource.getUIRegion("bigwound");
        mid = Resource.getUIRegion("middlewound");
        beginMid = Resource.getUIRegion("middlebigwound");
        small = Resource.getUIRegion("small");
    }

    public WoundState getState() {
        return state;
    }

    public void setState(WoundState state) {
        this.state = state;
        switch (state) {
            case middle:
                setDrawable(new TextureRegionDrawable(mid));
                // The shared action must be restarted before it is added again; alpha is then
                // zeroed so the new texture fades in.
                action.reset();
                getColor().a = 0;
                addAction(action);
                SoundResource.playWound();
                break;
            case small:
                setDrawable(new TextureRegionDrawable(small));
                // Resizes to the small texture and moves the origin so the center stays in place
                // along the rotated axes. Example at rotation 0 with 100 by 28: new size 86.857 by
                // 45, choffY = -8.5, choffX = 6.571, so the center stays at (50, 14).
                float oldWidth = getWidth();
                float oldHeight = getHeight();
                float newWidth = oldWidth * WIDTH_RATIO;
                float newHeight = oldHeight * HEIGHT_RATIO;
                float choffY = (oldHeight - newHeight) / 2;
                float choffX = (oldWidth - newWidth) / 2 - (float) (choffY * Math.tan(originRotation * MathUtils.degreesToRadians));
                float offsetX = (float) (choffX * Math.cos(originRotation * MathUtils.degreesToRadians));
                float offsetY = (float) (choffX * Math.sin(originRotation * MathUtils.degreesToRadians)) + (float) (choffY / Math.cos(originRotation * MathUtils.degreesToRadians));
                setPosition(getX() + offsetX, getY() + offsetY);
                setSize(newWidth, newHeight);
                width = getWidth();
                height = getHeight();
                action.reset();
                getColor().a = 0;
                addAction(action);
                break;
            case fine:
                // With a task, the task runs at once and the actor fades out and is removed;
                // without one, the fade-out also starts the scene finish action.
                if (task != null) {
                    task.run();
                    addAction(Actions.sequence(Actions.fadeOut(0.15f), Actions.parallel(Actions.removeActor())));
                } else {
                    addAction(Actions.sequence(Actions.fadeOut(0.15f), Actions.parallel(FinishSceneAction.getInstance(scene, 0.0f), Actions.removeActor())));
                }
                break;
        }
        // Each state change is reported to handleStudy, then progress is cleared so the next stage
        // starts from zero.
        scene.getScreen().handleStudy(this);

        resetVector();
    }

    @Override
    public void act(float delta) {
        super.act(delta);


        // Blood flows only from a big wound that is not awaiting detection or marked matain, and
        // only while the scene is visible.
        if (!needDetect && state == WoundState.big && scene.isVisible() && !matain) {
            if (genBlood) {
                // The timer loses 5 rather than dropping to zero, so any overshoot carries into
                // the next interval.
                if (bloodTime > 5) {
                    bloodTime -= 5;
                    Vector2 origin = getRealXY();
                    Vector2 bloodVector = generateBloodVector(origin);
                    BloodCollect blood = new BloodCollect(scene, origin.x, origin.y, bloodVector.x, bloodVector.y);
                    // Inserts the new blood after the newest pickup, else below the first patch,
                    // else below the first enemy, else on top.
                    if(scene.getCollects().size() > 0){
                        scene.addActorAfter(scene.getCollects().get(scene.getCollects().size() - 1), blood);
                    }else if(scene.getPatchList().size() > 0){
                        scene.addActorBefore(scene.getPatchList().get(0), blood);
                    }else if(scene.getEnemyList().size() > 0){
                        scene.addActorBefore(scene.getEnemyList().get(0), blood);
                    }else{
                        scene.addActor(blood);
                    }
                    scene.getCollects().add(blood);
                } else {
                    bloodTime += delta;
                }
            }
        }
    }

    @Override
    public void damage(float scale) {
        // Scales damage by a per-state constant that differs for normal and hard patients. Matain
        // wounds and states without a constant deal 0, yet hp is still written back.
        if (!matain) {
            switch (state) {
                case small:
                    scale *= scene.getScreen().getPatient().isNormal() ? Comman.LEVEL_NORMAL_SMALL_DAMAGE : Comman.LEVEL_HARD_SMALL_DAMAGE;
                    break;
                case middle:
                    scale *= scene.getScreen().getPatient().isNormal() ? Comman.LEVEL_NORMAL_MIDDLE_DAMAGE : Comman.LEVEL_HARD_MIDDLE_DAMAGE;
                    break;
                case big:
                    scale *= scene.getScreen().getPatient().isNormal() ? Comman.LEVEL_NORMAL_BIG_DAMAGE : Comman.LEVEL_HARD_BIG_DAMAGE;
                    break;
                case patch:
                    scale *= scene.getScreen().getPatient().isNormal() ? Comman.LEVEL_NORMAL_PATCH_DAMAGE : Comman.LEVEL_HARD_PATCH_DAMAGE;
                    break;
                default:
                    scale = 0;
            }
        } else {
            scale = 0;
        }
        scene.getScreen().getPatient().setHp(scene.getScreen().getPatient().getHp() - scale);
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        // While awaiting detection the vertical range is widened. For a 100 by 20 wound, x must
        // lie in [-12, 112) and y in [-22.4, 42.4); otherwise y must lie in [-2.4, 22.4).
        if (needDetect) {
            if (x >= -width * OFFSET_FACTOR && x < width * (1 + OFFSET_FACTOR) && y >= -height * (1 + OFFSET_FACTOR) && y < height * (2 + OFFSET_FACTOR)) {
                return this;
            }
            return null;
        }
        if (x >= -width * OFFSET_FACTOR && x < width * (1 + OFFSET_FACTOR) && y >= -height * OFFSET_FACTOR && y < height * (1 + OFFSET_FACTOR)) {
            return this;
        }
        return null;
    }

    public void reRotate(float rotation) {
        setRotation(rotation);
        resetVector();
    }

    /**
     * Small and middle heal once drag distance reaches 3, 1.5 or 0.5 widths for level 1, 2 or
     * higher. Big heals on enough stitches (6 at knitting level 1, 4 at level 2) or on a distance
     * of 5, 3 or 1.5 widths. Other states return false.
     */
    public boolean judgeWound() {
        switch (state) {
            case small:
                float factor = Comman.lotionLevel == 1 ? 3 : (Comman.lotionLevel == 2 ? 1.5f : 0.5f);
                if (distance >= factor * getWidth()) {
                    return true;
                }
                return false;
            case middle:
                factor = Comman.lightLevel == 1 ? 3 : (Comman.lightLevel == 2 ? 1.5f : 0.5f);
                if (distance >= factor * getWidth()) {
                    return true;
                }
                return false;
            case big:
                factor = Comman.knittingLevel == 1 ? 5 : (Comman.knittingLevel == 2 ? 3 : 1.5f);
                boolean result = stitches >= 8 - Comman.knittingLevel * 2;
                if (distance >= factor * getWidth()) {
                    result = true;
                }
                return result;
        }
        return false;
    }

    /**
     * Clears the progress of the current gesture; it runs on every touch down, touch up and state
     * change.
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
        if(patchList != null){
            for(Patch patch : patchList){
                patch.setVisible(!needDetect);
                patch.setNeedDetect(needDetect);
            }
        }
        // Only the switch from awaiting detection to detected fades the wound and its patches in,
        // awards a combo and checks for scene completion.
        if (this.needDetect && !needDetect) {
            AlphaAction action = new AlphaAction();
            action.setAlpha(1);
            action.setDuration(0.15f);
            getColor().a = 0;
            addAction(Actions.sequence(action, FinishSceneAction.getInstance(scene, 0.0f)));
            scene.getScreen().combo();
            Comman.handleScissors = true;

            if(patchList != null){
                for(Patch patch : patchList){
                    AlphaAction action1 = new AlphaAction();
                    action1.setAlpha(1);
                    action1.setDuration(0.15f);
                    patch.getColor().a = 0;
                    patch.addAction(action1);
                    patch.setNeedDetect(needDetect);
                }
            }

            scene.getScreen().handleStudy(0, 0, 56);
        }
        super.setNeedDetect(needDetect);
    }

    public List<Patch> getPatchList() {
        return patchList;
    }

    public void setPatchList(List<Patch> patchList) {
        this.patchList = patchList;
        // All patches except the last are deactivated, so only the final one starts active; an
        // empty or one-element list leaves everything unchanged.
        for (int i = 0; i < patchList.size() - 1; i++) {
            patchList.get(i).setActive(false);
        }
    }

    /**
     * Returns the shared Vector2T.tmp3, so the result is overwritten by the next user of that
     * vector. It gives the wound's center from its origin and originRotation.
     */
    public Vector2 getRealXY() {
        Vector2 vector2 = Vector2T.tmp3;
        // The 0.01 degree nudge keeps sin nonzero at rotation 0, where shift / sin would otherwise
        // be 0 / 0. At that rotation the result is about (x + w/2, y + h/2).
        originRotation += 0.01f;
        float halfWidth = getWidth() / 2;
        float shift = (float) (getHeight() / 2 * Math.tan(originRotation * MathUtils.degreesToRadians));
        float along = halfWidth - shift;
        float realX = getX() + (float) (along * Math.cos(originRotation * MathUtils.degreesToRadians));
        float realY = getY() + (float) (shift / Math.sin(originRotation * MathUtils.degreesToRadians)) + (float) (along * Math.sin(originRotation * MathUtils.degreesToRadians));
        vector2.x = realX;
        vector2.y = realY;
        originRotation -= 0.01f;
        return vector2;
    }

    @Override
    protected Vector2 generateBloodVector(Vector2 vector2) {
        // Offsets the blood target by 40 to 189 units in a random direction on each axis, then
        // clamps it to x in [100, 660] and y in [30, 440].
        float x = vector2.x - (random.nextBoolean() ? 40 + random.nextInt(150) : -40 - random.nextInt(150));
        float y = vector2.y - (random.nextBoolean() ? -40 - random.nextInt(150) : 40 + random.nextInt(150));
        if (x < 100) {
            x = 100;
        } else if (x > 660) {
            x = 660;
        }

        if (y < 30) {
            y = 30;
        } else if (y > 440) {
            y = 440;
        }
        return new Vector2(x, y);
    }

    @Override
    public void dispose() { }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public void setGenBlood(boolean genBlood) {
        this.genBlood = genBlood;
    }

    /**
     * Skips wounds awaiting detection, matain wounds and patches. Big and middle step down one
     * stage and schedule another call 0.5 seconds later, so a big wound reaches fine after about 1
     * second.
     */
    public void autoHeal(){
        if(needDetect || matain || state == WoundState.patch){
            return;
        }
        autoHeal = true;
        final Vector2 vec = getRealXY();
        switch (state){
            case big: addAction(Actions.sequence(Actions.run(new Runnable() {
                @Override
                public void run() {
                    setState(WoundState.middle);
                    scene.getScreen().combo(vec.x, vec.y + scene.getY());
                }
            }), Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    autoHeal();
                }
            }))));break;
            case middle:addAction(Actions.sequence(Actions.run(new Runnable() {
                @Override
                public void run() {
                    setState(WoundState.small);
                    scene.getScreen().combo(vec.x, vec.y + scene.getY());
                }
            }), Actions.delay(0.5f, Actions.run(new Runnable() {
                @Override
                public void run() {
                    autoHeal();
                }
            }))));break;
            // A small wound finishes at once: it is marked finish, faded out through setState and
            // dropped from the scene's block list.
            case small:finish = true;setState(WoundState.fine);scene.getScreen().combo(vec.x, vec.y + scene.getY());scene.getBlockList().remove(this);break;
        }
    }

    @Override
    public ItemEnum tip() {
        if(needDetect){
            return ItemEnum.hand;
        }
        if(matain){
            return ItemEnum.none;
        }
        // The hint follows the stage: knitting for big, light for middle, lotion for small; other
        // states defer to the base hint.
        switch (state){
            case big:return ItemEnum.knitting;
            case middle:return ItemEnum.light;
            case small:return ItemEnum.lotion;
        }
        return super.tip();
    }

    class WoundLisener extends InputListener {
        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if(pointer != 0){
                return;
            }
            // Only the first pointer counts, and only when the held tool matches the current
            // stage.
            if (autoHeal || needDetect || matain || (state == WoundState.big && Comman.recentItem != ItemEnum.knitting)
                    || (state == WoundState.middle && Comman.recentItem != ItemEnum.light)
                    || (state == WoundState.small && Comman.recentItem != ItemEnum.lotion)) {
                return;
            }
            if (state == WoundState.big) {
                // touchDown has zeroed stitches, so the first drag event of a touch always counts
                // as one stitch.
                if (stitches == 0) {
                    stitches += 1;
                    lastStitchX = x;
                } else {
                    if (hit(x, y, true) == Wound.this) {
                        // Later stitches need the finger to have left the band and to come back
                        // inside at least 12 units from the previous stitch in x.
                        if (wentOut && Math.abs(lastStitchX - x) > 12) {
                            stitches += 1;
                            lastStitchX = x;
                            wentOut = false;
                        }
                    } else if (y < -height * 0.3f || y > height * 1.3f) {
                        if (!wentOut) {
                            wentOut = true;
                        }
                    }
                }
                // Distance grows only by horizontal movement made inside the hit area.
                if (hit(x, y, true) == Wound.this) {
                    distance += Math.abs(lastX - x);
                    lastX = x;
                }
            } else if (state == WoundState.middle || state == WoundState.small) {
                Actor actor = hit(x, y, true);
                if (actor != Wound.this) {
                    return;
                }
                distance += Math.abs(lastX - x);
                lastX = x;
            }
            //光疗
            if(state == WoundState.middle && Comman.recentItem == ItemEnum.light){
                Comman.handleLight = true;
            }
            // When the threshold is met, the wound moves down one stage and awards a combo;
            // leaving big also clears the knitting points.
            if (judgeWound()) {
                if (state == WoundState.big) {
                    setState(WoundState.middle);
                    scene.getScreen().getKnittingPoints().clear();
                    scene.getScreen().combo();
                } else if (state == WoundState.middle) {
                    setState(WoundState.small);
                    scene.getScreen().combo();
                } else if (state == WoundState.small) {
                    finish = true;
                    setState(WoundState.fine);
                    scene.getBlockList().remove(Wound.this);
                    scene.getScreen().combo();
                }
            }
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Returning false rejects the touch, so no drag or up events follow for it.
            if(pointer != 0 || autoHeal){
                return false;
            }

            // Progress never carries across touches; lastX starts at the touch point so the first
            // drag adds only real movement.
            resetVector();

            lastX = x;
            lastStitchX = x;

            //光疗
            if(state == WoundState.middle && Comman.recentItem == ItemEnum.light){
                Comman.handleLight = true;
            }
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if(pointer != 0){
                return;
            }

            resetVector();
            containInStageFoucus = false;
        }
    }
}

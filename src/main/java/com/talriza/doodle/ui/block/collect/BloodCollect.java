/*
 * Spawns a drop of blood that flies to its landing point and then, while the cleaner is held down,
 * creeps toward the touch each frame until it is caught. act polls the touch and hands the point
 * to collect, which steps the drop. On a catch, collect takes the drop off the scene's collect
 * list and schedules finishScene, so the scene can move on only once every drop is caught.
 * Subclasses change only the picture, through regionName.
 */
package com.talriza.doodle.ui.block.collect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.ui.action.FinishSceneAction;
import com.talriza.doodle.ui.block.Block;
import com.talriza.doodle.ui.scene.Scene;

/**
 * Blood thrown from (x, y) to land centred on (toX, toY), gathered with the cleaner as
 * MCollectBlock is: it runs to the finger and is caught there.
 */
public class BloodCollect extends Block {

    public BloodCollect(Scene scene, float x, float y, float toX, float toY) {
        this.scene = scene;
        TextureRegion region = Resource.getGameRegion(regionName());
        setDrawable(new TextureRegionDrawable(region));
        float w = region.getRegionWidth(), h = region.getRegionHeight();
        // Centres the region on (x, y); the move below then slides the centre to (toX, toY) over
        // 0.3 seconds.
        setBounds(x - w / 2, y - h / 2, w, h);
        // Gathered by polling the touch, so it never takes a touch from the blocks under it.
        setTouchable(Touchable.disabled);
        addAction(Actions.moveTo(toX - w / 2, toY - h / 2, 0.3f));
    }

    protected String regionName() {
        return "blood";
    }

    @Override
    public void act(float delta) {
        // Off screen or off stage, super.act is skipped too, so the landing move and the catch
        // fade pause with it.
        if (!scene.isVisible() || scene.getStage() == null) {
            return;
        }
        super.act(delta);
        if (!finish && Gdx.input.isTouched() && Comman.recentItem == ItemEnum.cleaner) {
            Vector2 tmp = new Vector2(Gdx.input.getX(), Gdx.input.getY());
            scene.getStage().screenToStageCoordinates(tmp);
            // The touch's y is shifted by the scene's y to match the drop's own coordinates; each
            // frame of touch gives one step, not scaled by delta.
            collect(tmp.x, tmp.y - scene.getY());
        }
    }

    public void collect(float x, float y) {
        float currentX = getX() + getWidth() / 2;
        float currentY = getY() + getHeight() / 2;
        float distance = (float) Math.sqrt((x - currentX) * (x - currentX) + (y - currentY) * (y - currentY));
        // Out of reach: 150 per cleaner level, so 150 at level 1 and 450 at level 3.
        if (distance > Comman.cleanerLevel * 150) {
            return;
        }
        float dif = 10;
        float realDifX;
        float realDifY;
        // The larger axis sets the speed, so the drop heads straight for the finger.
        if (Math.abs(x - currentX) > Math.abs(y - currentY)) {
            // The step shrinks as the gap grows: at level 1 with the finger 100 right and 50 up, X
            // steps 2.5 and Y 1.25; at 20 away the 12.5 is clipped to 10 below.
            realDifX = 250 * Comman.cleanerLevel / (x - currentX);
            realDifY = realDifX * ((y - currentY) / (x - currentX));
        } else {
            realDifY = 250 * Comman.cleanerLevel / (y - currentY);
            realDifX = realDifY * ((x - currentX) / (y - currentY));
        }
        realDifX = Math.max(-dif, Math.min(dif, realDifX));
        realDifY = Math.max(-dif, Math.min(dif, realDifY));

        // A step that would overshoot the finger snaps the centre onto it.
        if ((currentX < x && currentX + realDifX > x) || (currentX > x && currentX + realDifX < x)) {
            setX(x - getWidth() / 2);
        } else if (currentX != x) {
            setX(getX() + realDifX);
        }
        if ((currentY < y && currentY + realDifY > y) || (currentY > y && currentY + realDifY < y)) {
            setY(y - getHeight() / 2);
        } else if (currentY != y) {
            setY(getY() + realDifY);
        }

        currentX = getX() + getWidth() / 2;
        currentY = getY() + getHeight() / 2;
        // Catch box half-width per axis: 10 at level 1, 20 at level 2, 30 at any other level.
        int space = Comman.cleanerLevel == 1 ? 10 : (Comman.cleanerLevel == 2 ? 20 : 30);
        if (currentX > x - space && currentX < x + space && currentY > y - space && currentY < y + space && !finish) {
            finish = true;
            // Leaving the collect list before finishScene runs matters, since the scene waits
            // until that list is empty.
            scene.getCollects().remove(this);
            scene.getScreen().combo();
            addAction(Actions.sequence(Actions.fadeOut(0.15f), Actions.parallel(FinishSceneAction.getInstance(scene, 0.0f), Actions.removeActor())));
        }
    }

    @Override
    public void dispose() {
    }

    @Override
    public ItemEnum tip() {
        return finish ? ItemEnum.none : ItemEnum.cleaner;
    }
}

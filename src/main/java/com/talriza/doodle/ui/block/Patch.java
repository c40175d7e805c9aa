package com.talriza.doodle.ui.block;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.domain.Direction;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.domain.WoundState;
import com.talriza.doodle.ui.scene.Scene;

import java.util.ArrayList;
import java.util.List;

/**
 * A plaster over a Wound, peeled with the hand in its direction and dropped on the plate, as MPatch
 * is in mini game 1. While it is on, its wound deals the patch damage.
 */
public class Patch extends Block {
    private boolean active = true;
    private Direction dir;
    private Wound wound;
    /** Peeled share, 0 to 1; at 1 the patch follows the finger. */
    private float percent;
    private float initX, initY;
    // 需要先松开手指才能拖动
    private boolean needUp;
    private List<Vector2> lastPosition = new ArrayList<Vector2>();
    private float lastX, lastY;

    public Patch(Scene scene, float x, float y, float width, float height, float rotation, Direction dir, Wound wound) {
        this.scene = scene;
        this.dir = dir;
        this.wound = wound;
        this.initX = x;
        this.initY = y;
        setDrawable(new TextureRegionDrawable(Resource.getGameRegion("patch")));
        setBounds(x, y, width, height);
        setRotation(rotation);
        addListener(new PatchProcessor());

        // The patch stays hidden until its wound is detected.
        if (wound != null && wound.isNeedDetect()) {
            setVisible(false);
        }
    }

    /**
     * Returns false only when the move goes against dir on some axis, in screen coordinates as
     * MPatch: North means y not increasing.
     */
    private boolean judgeDirection(float currentX, float currentY, float lastX, float lastY) {
        switch (dir) {
            case North:
                return currentY <= lastY;
            case South:
                return currentY >= lastY;
            case West:
                return currentX <= lastX;
            case East:
                return currentX >= lastX;
            case NorthEast:
                return currentX >= lastX && currentY <= lastY;
            case SouthEast:
                return currentX >= lastX && currentY >= lastY;
            case NorthWest:
                return currentX <= lastX && currentY <= lastY;
            case SouthWest:
                return currentX <= lastX && currentY >= lastY;
        }
        return true;
    }

    /** Puts the patch back on its wound; a release is needed before the next peel. */
    public void reinit() {
        percent = 0;
        setPosition(initX, initY);
        getColor().a = 1;
        lastPosition.clear();
        needUp = true;
        lastX = lastY = 0;
        scene.showPlate(false);
    }

    private void dropEffect() {
        Vector2 tmp = new Vector2(Gdx.input.getX(), Gdx.input.getY());
        scene.getStage().screenToStageCoordinates(tmp);
        scene.showDropEffect(tmp.x, tmp.y);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public void dispose() {
    }

    @Override
    public ItemEnum tip() {
        return active && !needDetect && !finish ? ItemEnum.hand : ItemEnum.none;
    }

    class PatchProcessor extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (Comman.recentItem == ItemEnum.hand && active && !needDetect && !finish && pointer == 0) {
                lastPosition.clear();
                lastX = Gdx.input.getX();
                lastY = Gdx.input.getY();
                Comman.recentPatch = Patch.this;
                return true;
            }
            return false;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (needUp || Comman.recentItem != ItemEnum.hand || pointer != 0 || matain) {
                return;
            }
            int currentX = Gdx.input.getX();
            int currentY = Gdx.input.getY();
            if (percent < 1f) {
                lastPosition.add(new Vector2(currentX, currentY));
                // Every six samples the overall direction since the first is checked; a wrong
                // direction drops the patch back.
                if (lastPosition.size() == 6) {
                    if (!judgeDirection(currentX, currentY, lastPosition.get(0).x, lastPosition.get(0).y)) {
                        reinit();
                        dropEffect();
                        return;
                    }
                    lastPosition.clear();
                }
                if (judgeDirection(currentX, currentY, lastX, lastY)) {
                    float dx = Math.abs(currentX - lastX) / Comman.SCALE_WIDTH;
                    float dy = Math.abs(lastY - currentY) / Comman.SCALE_HEIGHT;
                    // A better glove peels faster: 1, 1.5 and 2 times for levels 1 to 3.
                    percent += Math.max(dx, dy) * (0.5f + Comman.handLevel * 0.5f) / getWidth();
                    percent = percent > 1.0f ? 1.0f : percent;
                    getColor().a = 1 - percent * 0.4f;
                    scene.showPlate(true);
                    setZIndex(getParent().getChildren().size);
                    if (percent == 1f) {
                        getColor().a = 1;
                        SoundResource.playChock();
                        scene.getScreen().combo();
                    }
                }
            } else {
                // A fully peeled patch follows the finger; screen y grows downward.
                setX(getX() + (currentX - lastX) / Comman.SCALE_WIDTH);
                setY(getY() + (lastY - currentY) / Comman.SCALE_HEIGHT);
            }
            lastX = currentX;
            lastY = currentY;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (Comman.recentItem != ItemEnum.hand || pointer != 0) {
                return;
            }
            if (percent == 1f && scene.inPlate()) {
                // Off the wound: the next patch becomes active, and the last one leaves the wound big.
                if (wound != null) {
                    wound.getPatchList().remove(Patch.this);
                    if (wound.getPatchList().size() > 0) {
                        wound.getPatchList().get(wound.getPatchList().size() - 1).setActive(true);
                    } else {
                        wound.setState(WoundState.big);
                    }
                }
                finish = true;
                scene.getScreen().combo();
                remove();
                scene.getPatchList().remove(Patch.this);
                scene.getBlockList().remove(Patch.this);
                scene.showPlate(false);
                scene.finishScene();
            } else if (!needUp) {
                reinit();
                dropEffect();
            }
            needUp = false;
            containInStageFoucus = false;
            Comman.recentPatch = null;
        }
    }
}

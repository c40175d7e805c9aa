/*
 * An airborne object spawned at a point with one of four random images. While it is in the air it
 * rises, falls under gravity and spins. Striking it with the stick sends it flying sideways off
 * screen, but letting it land costs the patient 1 hp. Once landed it can be dragged with the hand
 * item: dropping it in the scene's plate removes it and finishes the scene, while dropping it
 * anywhere else snaps it back. touchDown records state that touchDragged and touchUp later read,
 * and act drives the motion from the hit and landed flags.
 */
package com.talriza.doodle.ui.other;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.ui.block.Block;
import com.talriza.doodle.ui.scene.Scene;

public class HatThrow extends Block {
    /**
     * This is the height at which a falling object lands, 100..199.
     */
    private float dstY;
    private boolean landed;
    private float speedX;
    private float speedY;
    private float speedR;
    private float lastX;
    private float lastY;
    private float initX;
    private float initY;
    private boolean hit;

    public HatThrow(Scene scene, float x, float y) {
        this.scene = scene;
        setPosition(x, y);
        TextureRegion tr = null;
        switch (random.nextInt(4)) {
            case 0:
                tr = Resource.getGameRegion("rabit");
                break;
            case 1:
                tr = Resource.getGameRegion("banana");
                break;
            case 2:
                tr = Resource.getGameRegion("bird");
                break;
            case 3:
                tr = Resource.getGameRegion("puke");
                break;
            default:
                break;
        }
        setDrawable(new TextureRegionDrawable(tr));
        setSize(tr.getRegionWidth(), tr.getRegionHeight());
        setOrigin(getWidth() / 2f, getHeight() / 2f);
        // The translate in act uses speedY per frame without scaling by delta, while gravity and
        // spin are scaled by delta. For example, a speedY of 15 loses 14 per second, so at 60
        // frames per second the object climbs for about a second.
        speedY = random.nextInt(6) + 12;
        dstY = random.nextInt(100) + 100;
        speedR = random.nextInt(360) + 360;
        setRotation(random.nextInt(360));
        addListener(new HatThrowLisener());
    }

    class HatThrowLisener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only the first pointer counts, and an object that has already been struck ignores
            // further touches.
            if (pointer != 0 || hit) {
                return false;
            }
            if (!landed && Comman.recentItem == ItemEnum.stick && !hit) {
                Comman.handleStick = true;
                hit = true;
                // A stick strike while airborne sends the object sideways at 18..32 per frame,
                // with a drift of 1 up or down. act then removes it once x leaves the range
                // -200..1000.
                speedX = random.nextBoolean() ? random.nextInt(15) + 18 : -18 - random.nextInt(15);
                speedY = random.nextBoolean() ? 1 : -1;
                scene.getScreen().combo();
                speedR = speedR * 1.3f;
            } else if (landed && Comman.recentItem == ItemEnum.hand) {
                // The start position is recorded so the object can snap back to it, and the raw
                // pointer is kept for touchDragged to compare against. The plate shows while the
                // object is held.
                initX = getX();
                initY = getY();
                lastX = Gdx.input.getX();
                lastY = Gdx.input.getY();
                scene.showPlate(true);
                scene.getScreen().combo();
                setZIndex(997);
            }
            // Returning true claims the touch, so this listener receives the later touchDragged
            // and touchUp events.
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (pointer != 0) {
                return;
            }
            if (landed && Comman.recentItem == ItemEnum.hand) {
                int currentX = Gdx.input.getX();
                int currentY = Gdx.input.getY();
                setZIndex(999);
                // Raw input is in screen pixels with y pointing down, so the deltas are divided by
                // the scale factors and y is inverted to move the object in stage units.
                setX(getX() + (currentX - lastX) / Comman.SCALE_WIDTH);
                setY(getY() + (lastY - currentY) / Comman.SCALE_HEIGHT);
                lastX = Gdx.input.getX();
                lastY = Gdx.input.getY();
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Release handling applies only to the hand item and the first pointer.
            if (Comman.recentItem != ItemEnum.hand || pointer != 0) {
                return;
            }
            if (landed) {
                // A drop inside the plate completes this block: it is marked finished, taken off
                // the block list and the stage, and the scene is finished.
                if (scene.inPlate()) {
                    HatThrow.this.finish = true;
                    scene.getBlockList().remove(HatThrow.this);
                    scene.getScreen().combo();
                    scene.showPlate(false);
                    remove();
                    scene.finishScene();
                } else {
                    // Otherwise a drop effect shows at the release point, converted to stage
                    // coordinates, and the object returns to where the drag started.
                    Vector2 v = new Vector2();
                    v.x = Gdx.input.getX();
                    v.y = Gdx.input.getY();
                    scene.getStage().screenToStageCoordinates(v);
                    scene.showDropEffect(v.x, v.y);
                    scene.showPlate(false);
                    HatThrow.this.setPosition(initX, initY);
                }
            }
        }
    }

    @Override
    public void dispose() {

    }

    /**
     * The patient loses 30% of the damage when isNormal is true and 40% otherwise; for example, a
     * damage of 10 removes 3 or 4 hp.
     */
    @Override
    public void damage(float damage) {
        float realDamage = damage * (scene.getScreen().getPatient().isNormal() ? 0.3f : 0.4f); // 0.3或0.4
        scene.getScreen().getPatient().setHp(scene.getScreen().getPatient().getHp() - realDamage);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // A struck object keeps its sideways speed with no gravity until it leaves the screen.
        if (hit) {
            translate(speedX, speedY);
            rotate(speedR * delta);
            if (getX() < -200f || getX() > 1000) {
                remove();
                finish = true;
                scene.getBlockList().remove(this);
            }
        } else {
            if (!landed) {
                translate(speedX, speedY);
                rotate(speedR * delta);
                speedY -= (delta * 14);
                // Lands only while descending past dstY. Costs 1 hp once, because landed ends this
                // branch.
                if (getY() <= dstY && speedY < 0) {
                    scene.getScreen().getPatient().setHp(scene.getScreen().getPatient().getHp() - 1);
                    landed = true;
                    scene.showWrongEffect(getX() + getWidth() / 2, getY() + getHeight() / 2);
                }
            }
        }
    }

    @Override
    public ItemEnum tip() {
        if (landed) {
            return ItemEnum.hand;
        }
        return super.tip();
    }
}

/*
 * Models a yellow stain on a tooth that drains the patient's hp by 0.5 per second while it acts,
 * and is scrubbed off by dragging with lotion. Scrubbing counts only once every entry in preCuts
 * reports finished; each drag event fades it a little until it removes itself, awards a combo and
 * runs the optional task.
 */
package com.talriza.doodle.ui.block;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.ui.scene.Scene;

import java.util.List;

public class YellowTooth extends Block {
    private float life = 1;
    private Runnable task;
    private TextureRegion region;
    private List<Cuttable> preCuts;

    public YellowTooth(Scene scene, float x, float y, TextureRegion region) {
        this.scene = scene;
        this.region = region;
        setBounds(x, y, region.getRegionWidth(), region.getRegionHeight());

        addListener(new YellowToothLisener());
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // hp falls in proportion to frame time, so the drain does not depend on the frame rate.
        scene.getScreen().getPatient().setHp(scene.getScreen().getPatient().getHp() - delta * 0.5f);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The region is drawn at the actor's position after the base drawing, at its full region
        // size.
        batch.draw(region, getX(), getY());
    }

    @Override
    public void dispose() { }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public void setPreCuts(List<Cuttable> preCuts) {
        this.preCuts = preCuts;
    }

    @Override
    public ItemEnum tip() {
        // Lotion is hinted only when no precut is pending; any unfinished precut hides the hint.
        if(preCuts == null || preCuts.size() == 0){
            return ItemEnum.lotion;
        }

        for(Cuttable cuttable : preCuts){
            if(!cuttable.isFinish()){
                return ItemEnum.none;
            }
        }
        return ItemEnum.lotion;
    }

    class YellowToothLisener extends InputListener{
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Accepting the touch only with lotion, when detection is not pending, and for the
            // first pointer gates all later drag events.
            return Comman.recentItem == ItemEnum.lotion && !needDetect && pointer == 0;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if(Comman.recentItem != ItemEnum.lotion || finish || pointer != 0){
                return;
            }

            if(preCuts != null){
                for(Cuttable cuttable : preCuts){
                    if(!cuttable.isFinish()){
                        return;
                    }
                }
            }

            // Each drag event removes 0.01 of life and alpha, so about 80 events bring life to the
            // 0.2 cutoff.
            life -= 0.01f;
            getColor().a -= 0.01;
            if(life <= 0.2){
                finish = true;
                remove();
                scene.getScreen().combo();
                if(task != null){
                    task.run();
                }
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if(pointer != 0){
                return;
            }
            containInStageFoucus = false;
        }
    }
}

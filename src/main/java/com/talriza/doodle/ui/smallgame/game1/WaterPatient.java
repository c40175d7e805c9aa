package com.talriza.doodle.ui.smallgame.game1;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.domain.Direction;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.domain.WoundState;
import com.talriza.doodle.ui.other.PlugEffect;

import java.util.ArrayList;
import java.util.List;

/**
 * A patient of mini game 1 carried across the screen with its wounds, patches and dirt. It is as
 * wide as the screen and moves only up: it rises in from below, stays while it can be treated,
 * and floats away up.
 */
public class WaterPatient extends Group {
    protected List<MBlock> blocks = new ArrayList<MBlock>();
    private List<MPatch> patchs = new ArrayList<MPatch>();
    private List<MCollectBlock> collects = new ArrayList<MCollectBlock>();
    private SmallGame1Scene gameScene;
    private boolean active;
    private TouchLisener lisener = new TouchLisener();

    public WaterPatient(SmallGame1Scene gameScene) {
        this.gameScene = gameScene;
        setBounds(0, -Comman.SCREEN_HEIGHT, Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT);
        Image body = new Image(Resource.getGameRegion("body"));
        body.setPosition(180, 90);
        addActor(body);
        int level = gameScene.getLevel();
        // A patch on the skin; from level 3 it covers a big wound, which then needs every tool.
        MWound under = null;
        if (level >= 3) {
            under = new MWound(this, 220, 300, 120, 46, 0, WoundState.patch, false);
            add(under);
        }
        MPatch patch = new MPatch(this, 220, 300, 110, 42, 0, 0.3f, Direction.East, under, Resource.getGameRegion("patch"));
        if (under != null) {
            List<MPatch> list = new ArrayList<MPatch>();
            list.add(patch);
            under.setPatchList(list);
        }
        add(patch);
        patchs.add(patch);
        // A wound that starts at the lotion stage; from level 2 it is big.
        add(new MWound(this, 390, 160, 120, 46, 0, level >= 2 ? WoundState.big : WoundState.middle, false));
        for (int i = 0; i <= level / 2 && i < 4; i++) {
            MCollectBlock dirt = new Dirt(this, 230 + i * 60, 130 + (i % 2) * 30);
            collects.add(dirt);
            addActor(dirt);
        }
        addListener(lisener);
    }

    private void add(MBlock block) {
        blocks.add(block);
        addActor(block);
    }

    /** Rises in and stays for time seconds, then floats away. */
    public void comeIn(float time) {
        addAction(Actions.sequence(Actions.moveTo(0, 0, 0.8f), Actions.run(new Runnable() {
            @Override
            public void run() {
                active = true;
            }
        }), Actions.delay(time), Actions.run(new Runnable() {
            @Override
            public void run() {
                active = false;
                gameScene.missPatient();
            }
        }), Actions.moveTo(0, 480, 0.8f), Actions.removeActor()));
    }

    /** Treated: floats away at once. */
    public void leave() {
        active = false;
        clearActions();
        addAction(Actions.sequence(Actions.moveTo(0, 480, 0.8f), Actions.removeActor()));
    }

    /** True when no block and no dirt is left. */
    public boolean isClean() {
        for (MCollectBlock c : collects) {
            if (!c.isFinish()) {
                return false;
            }
        }
        return blocks.isEmpty();
    }

    public List<MPatch> getPatchs() {
        return patchs;
    }

    public TouchLisener getLisener() {
        return lisener;
    }

    public boolean isActive() {
        return active;
    }

    public SmallGame1Scene getGameScene() {
        return gameScene;
    }

    public void showPlate(boolean show) {
        gameScene.getPlate().setVisible(show);
    }

    /** True when the touch is over the plate. */
    public boolean inPlate() {
        Actor plate = gameScene.getPlate();
        Vector2 tmp = new Vector2(Gdx.input.getX(), Gdx.input.getY());
        getStage().screenToStageCoordinates(tmp);
        return plate.isVisible() && plate.hit(tmp.x - plate.getX(), tmp.y - plate.getY(), false) != null;
    }

    public void showDropEffect(float x, float y) {
        gameScene.addActor(new PlugEffect(x, y));
    }

    public void showWrongEffect(float x, float y) {
        Comman.combo = 0;
        gameScene.getScreen().getWrongTip().show(x, y);
        gameScene.getScreen().showWrongEffect();
    }

    /** Tells the blocks whether a cleaner touch is down, and leaves the stitch marks. */
    public class TouchLisener extends InputListener {
        private boolean canCollect;

        public boolean isCanCollect() {
            return canCollect;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            canCollect = Comman.recentItem == ItemEnum.cleaner;
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (Comman.recentItem == ItemEnum.knitting && active) {
                gameScene.getScreen().getKnittingPoints().add(new Vector2(event.getStageX(), event.getStageY()));
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            canCollect = false;
        }
    }
}

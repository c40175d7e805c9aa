package com.talriza.doodle.ui.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.LineUtil;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.screen.GameScreen;
import com.talriza.doodle.ui.block.Block;
import com.talriza.doodle.ui.block.Patch;
import com.talriza.doodle.ui.block.collect.BloodCollect;
import com.talriza.doodle.ui.enemy.Enemy;
import com.talriza.doodle.ui.other.PlugEffect;
import com.talriza.doodle.ui.smallgame.WrongTip;

import java.util.ArrayList;
import java.util.List;

/**
 * One scene of a patient: its blocks, patches, enemies, fog and blood, over the patient's picture,
 * with the plate that peeled patches and caught things are dropped on.
 */
public class Scene extends Group {
    private GameScreen screen;
    private List<Block> blockList = new ArrayList<Block>();
    private List<Patch> patchList = new ArrayList<Patch>();
    private List<Enemy> enemyList = new ArrayList<Enemy>();
    private List<Actor> fogList = new ArrayList<Actor>();
    private List<BloodCollect> collects = new ArrayList<BloodCollect>();
    private Image plate;
    private WrongTip wrongTip = new WrongTip();
    private boolean done;

    public Scene(GameScreen screen) {
        this.screen = screen;
        addActor(new Image(Resource.getGameRegion("bg")));
        plate = new Image(Resource.getGameRegion("plate"));
        plate.setPosition(620, 95);
        plate.setVisible(false);
        addActor(plate);
        addActor(wrongTip);
    }

    public GameScreen getScreen() {
        return screen;
    }

    public List<Block> getBlockList() {
        return blockList;
    }

    public List<Patch> getPatchList() {
        return patchList;
    }

    public List<Enemy> getEnemyList() {
        return enemyList;
    }

    public List<Actor> getFogList() {
        return fogList;
    }

    public List<BloodCollect> getCollects() {
        return collects;
    }

    public void showPlate(boolean show) {
        plate.setVisible(show);
    }

    /**
     * The thing being dragged is the topmost block (a dragged block is raised above the others; blood is
     * never dragged): true when its corner is over the plate.
     */
    public boolean inPlate() {
        for (int i = getChildren().size - 1; i >= 0; i--) {
            Actor actor = getChildren().get(i);
            if (actor instanceof Block && !(actor instanceof BloodCollect)) {
                return LineUtil.isWidgetIn(actor, plate);
            }
        }
        return false;
    }

    public void showDropEffect(float x, float y) {
        addActor(new PlugEffect(x, y));
    }

    /** A wrong move: a mark at (x, y), and the combo is broken. */
    public void showWrongEffect(float x, float y) {
        wrongTip.toFront();
        wrongTip.show(x, y);
        Comman.combo = 0;
    }

    /**
     * Moves on (to the next scene, or the win) once every block is finished and no patch, enemy or
     * blood is left. Only the first call that finds the scene done counts.
     */
    public void finishScene() {
        if (done) {
            return;
        }
        for (Block block : blockList) {
            if (!block.isFinish()) {
                return;
            }
        }
        if (!patchList.isEmpty() || !enemyList.isEmpty() || !collects.isEmpty()) {
            return;
        }
        done = true;
        screen.nextScene(this);
    }
}

package com.talriza.doodle.ui.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.talriza.doodle.screen.GameScreen;
import com.talriza.doodle.ui.block.Block;
import com.talriza.doodle.ui.block.Patch;
import com.talriza.doodle.ui.block.collect.BloodCollect;
import com.talriza.doodle.ui.enemy.Enemy;

import java.util.ArrayList;
import java.util.List;

/**
 * One scene of a patient: its blocks, patches, enemies, fog and blood.
 */
public class Scene extends Group {
    private GameScreen screen;
    private List<Block> blockList = new ArrayList<Block>();
    private List<Patch> patchList = new ArrayList<Patch>();
    private List<Enemy> enemyList = new ArrayList<Enemy>();
    private List<Actor> fogList = new ArrayList<Actor>();
    private List<BloodCollect> collects = new ArrayList<BloodCollect>();

    public Scene(GameScreen screen) {
        this.screen = screen;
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
    }

    public boolean inPlate() {
        return false;
    }

    public void showDropEffect(float x, float y) {
    }

    public void showWrongEffect(float x, float y) {
    }

    public void finishScene() {
    }
}

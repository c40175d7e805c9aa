package com.talriza.doodle.ui.smallgame.game1;

import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * A patient of mini game 1 carried across the screen with its wounds, patches and dirt.
 */
public class WaterPatient extends Group {
    protected List<MBlock> blocks = new ArrayList<MBlock>();
    private List<MPatch> patchs = new ArrayList<MPatch>();
    private SmallGame1Scene totalScene;
    private boolean active;
    private TouchLisener lisener = new TouchLisener();

    public WaterPatient(SmallGame1Scene totalScene) {
        this.totalScene = totalScene;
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

    public SmallGame1Scene getTotalScene() {
        return totalScene;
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

    public class TouchLisener {
        private boolean canCollect;

        public boolean isCanCollect() {
            return canCollect;
        }
    }
}

/*
 * Spawns one organ widget into the scene per newWidget call. One random offset moves the start
 * height, the target height and the target x together, so the whole path shifts.
 */
package com.talriza.doodle.ui.smallgame.game3;

public class LeftBottomRightPlace extends Place {

    public LeftBottomRightPlace(SmallGame3Scene scene) {
        super(scene);
    }

    @Override
    public void newWidget() {
        super.newWidget();

        // offset shifts the start height, the target height and the target x by 0 to 10. For example, offset
        // = 4 slides a lungs widget from (-90, 9) to (-56, 16).
        float offset = random.nextFloat() * 10;
        // Values run 0 to 8 only, so null is never returned. Each kind fills three slots, with the
        // last flag true only at indices 3, 4 and 5, so it comes up one time in three.
        int index = random.nextInt(9);
        // A heart starts at x -30 and stops at 2 + offset. With offset 4 it moves 36 right and 7
        // up, tilted -45. Lungs keep a -30 tilt and stomachs have none.
        CuttableWidget w = index == 0 ? new HeartWidget(scene, this, -30, 5 + offset, 2 + offset, 12 + offset, -45, CuttableWidget.LEFT, true, false) :
                index == 1 ? new LungsWidget(scene, this, -90, 5 + offset, -60 + offset, 12 + offset, -30, CuttableWidget.LEFT, false, false) :
                index == 2 ? new StomachWidget(scene, this, -90, 5 + offset, -60 + offset, 12 + offset, 0, CuttableWidget.LEFT, false, false) :
                index == 3 ? new HeartWidget(scene, this, -30, 5 + offset, 2 + offset, 12 + offset, -45, CuttableWidget.LEFT, true, true) :
                index == 4 ? new LungsWidget(scene, this, -90, 5 + offset, -60 + offset, 12 + offset, -30, CuttableWidget.LEFT, false, true) :
                index == 5 ? new StomachWidget(scene, this, -90, 5 + offset, -60 + offset, 12 + offset, 0, CuttableWidget.LEFT, false, true) :
                index == 6 ? new HeartWidget(scene, this, -30, 5 + offset, 2 + offset, 12 + offset, -45, CuttableWidget.LEFT, true, false) :
                index == 7 ? new LungsWidget(scene, this, -90, 5 + offset, -60 + offset, 12 + offset, -30, CuttableWidget.LEFT, false, false) :
                index == 8 ? new StomachWidget(scene, this, -90,5 + offset, -60 + offset, 12 + offset, 0, CuttableWidget.LEFT, false, false) : null;
        scene.addWidget(w);
    }
}

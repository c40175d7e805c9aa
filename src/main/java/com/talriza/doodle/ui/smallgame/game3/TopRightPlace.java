/*
 * Spawns one organ widget into the scene per newWidget call. Each widget slides sideways at a
 * fixed height to a target x with a small random extra amount.
 */
package com.talriza.doodle.ui.smallgame.game3;

public class TopRightPlace extends Place {

    public TopRightPlace(SmallGame3Scene scene) {
        super(scene);
    }

    @Override
    public void newWidget() {
        super.newWidget();

        // offset only shifts the target x, by 0 to 10. The widget slides sideways and keeps its height.
        float offset = random.nextFloat() * 10;
        // Values run 0 to 8 only, so null is never returned. Each kind fills three slots, with the
        // last flag true only at indices 3, 4 and 5, so it comes up one time in three.
        int index = random.nextInt(9);
        // Hearts travel 40 + offset right from x 170 at height 345, tilted -45. Lungs and stomachs
        // travel 30 + offset from x 110, with lungs at height 327 instead of 345.
        CuttableWidget w = index == 0 ? new HeartWidget(scene, this, 170, 345, 210 + offset, 345, -45, CuttableWidget.LEFT, true, false) :
                index == 1 ? new LungsWidget(scene, this, 110, 327, 140 + offset, 327, 0, CuttableWidget.LEFT, false, false) :
                index == 2 ? new StomachWidget(scene, this, 110, 345, 140 + offset, 345, 0, CuttableWidget.LEFT, false, false) :
                index == 3 ? new HeartWidget(scene, this, 170, 345, 210 + offset, 345, -45, CuttableWidget.LEFT, true, true) :
                index == 4 ? new LungsWidget(scene, this, 110, 327, 140 + offset, 327, 0, CuttableWidget.LEFT, false, true) :
                index == 5 ? new StomachWidget(scene, this, 110, 345, 140 + offset, 345, 0, CuttableWidget.LEFT, false, true) :
                index == 6 ? new HeartWidget(scene, this, 170, 345, 210 + offset, 345, -45, CuttableWidget.LEFT, true, false) :
                index == 7 ? new LungsWidget(scene, this, 110, 327, 140 + offset, 327, 0, CuttableWidget.LEFT, false, false) :
                index == 8 ? new StomachWidget(scene, this, 110, 345, 140 + offset, 345, 0, CuttableWidget.LEFT, false, false) : null;
        scene.addWidget(w);
    }
}

/*
 * Spawns organs that drop in from the top edge. Each newWidget call runs the base Place step,
 * picks a heart, lungs or stomach at random and hands it to the scene. Each organ is turned 180
 * degrees, with direction UP, and moves from just above the screen down to its resting point. For
 * the heart that is y 560 to 480. The same offset is added to both x values, so the path is
 * straight down.
 */
package com.talriza.doodle.ui.smallgame.game3;

public class TopDownPlace extends Place {

    public TopDownPlace(SmallGame3Scene scene) {
        super(scene);
    }

    @Override
    public void newWidget() {
        super.newWidget();

        // The organ comes down from the top edge, turned over, 0 to 40 to the right.
        float offset = random.nextFloat() * 40;
        // Branches 6 to 8 repeat 0 to 2, so the good organs come twice as often as the bad ones
        // of 3 to 5.
        int index = random.nextInt(9);
        // The last argument is true only for indexes 3 to 5, the bad organs. The null arm is never
        // reached, since nextInt(9) returns 0 to 8. With an offset of 25, the heart runs from
        // (545, 560) to (545, 480).
        CuttableWidget w = index == 0 ? new HeartWidget(scene, this, 520 + offset, 560, 520 + offset, 480, 180, CuttableWidget.UP, false, false) :
                index == 1 ? new LungsWidget(scene, this, 530 + offset, 570, 530 + offset, 485, 180, CuttableWidget.UP, false, false) :
                index == 2 ? new StomachWidget(scene, this, 525 + offset, 560, 525 + offset, 480, 180, CuttableWidget.UP, false, false) :
                index == 3 ? new HeartWidget(scene, this, 520 + offset, 560, 520 + offset, 480, 180, CuttableWidget.UP, false, true) :
                index == 4 ? new LungsWidget(scene, this, 530 + offset, 570, 530 + offset, 485, 180, CuttableWidget.UP, false, true) :
                index == 5 ? new StomachWidget(scene, this, 525 + offset, 560, 525 + offset, 480, 180, CuttableWidget.UP, false, true) :
                index == 6 ? new HeartWidget(scene, this, 520 + offset, 560, 520 + offset, 480, 180, CuttableWidget.UP, false, false) :
                index == 7 ? new LungsWidget(scene, this, 530 + offset, 570, 530 + offset, 485, 180, CuttableWidget.UP, false, false) :
                index == 8 ? new StomachWidget(scene, this, 525 + offset, 560, 525 + offset, 480, 180, CuttableWidget.UP, false, false) : null;
        scene.addWidget(w);
    }
}

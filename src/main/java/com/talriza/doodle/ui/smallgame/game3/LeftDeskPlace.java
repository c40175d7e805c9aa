/*
 * Spawns one organ widget into the scene per newWidget call. All spawns share a single leftward
 * path, and only the height, the kind and the flags vary.
 */
package com.talriza.doodle.ui.smallgame.game3;

public class LeftDeskPlace extends Place {

    public LeftDeskPlace(SmallGame3Scene scene) {
        super(scene);
    }

    @Override
    public void newWidget() {
        super.newWidget();

        // Here offset is a height: the widget slides straight left from x 320 to 260 at a random height
        // of 0 to 20.
        float offset = random.nextFloat() * 20;
        // Only indices 0, 1 and 2 pass true as the last flag, so it appears one time in three.
        // Unlike the other places here, the heart's first flag is false, while the lungs' and
        // stomach's are true.
        int index = random.nextInt(9);
        // All nine share one path with no rotation. The null after index 8 is never reached.
        CuttableWidget w = index == 0 ? new HeartWidget(scene, this, 320, offset, 260, offset, 0, CuttableWidget.LEFT, false, true) :
                index == 1 ? new LungsWidget(scene, this, 320, offset, 260, offset, 0, CuttableWidget.LEFT, true, true) :
                index == 2 ? new StomachWidget(scene, this, 320, offset, 260, offset, 0, CuttableWidget.LEFT, true, true) :
                index == 3 ? new HeartWidget(scene, this, 320, offset, 260, offset, 0, CuttableWidget.LEFT, false, false) :
                index == 4 ? new LungsWidget(scene, this, 320, offset, 260, offset, 0, CuttableWidget.LEFT, true, false) :
                index == 5 ? new StomachWidget(scene, this, 320, offset, 260, offset, 0, CuttableWidget.LEFT, true, false) :
                index == 6 ? new HeartWidget(scene, this, 320, offset, 260, offset, 0, CuttableWidget.LEFT, false, false) :
                index == 7 ? new LungsWidget(scene, this, 320, offset, 260, offset, 0, CuttableWidget.LEFT, true, false) :
                index == 8 ? new StomachWidget(scene, this, 320, offset, 260, offset, 0,CuttableWidget.LEFT, true, false) : null;
        scene.addWidget(w);
    }
}

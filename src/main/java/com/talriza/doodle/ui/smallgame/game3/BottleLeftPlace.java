package com.talriza.doodle.ui.smallgame.game3;

public class BottleLeftPlace extends Place {

    public BottleLeftPlace(SmallGame3Scene scene) {
        super(scene);
    }

    @Override
    public void newWidget() {
        super.newWidget();

        // The organ slides left out of the bottle (y2) on the right, stopping 0 to 20 further left.
        float offset = random.nextFloat() * 20;
        // Branches 6 to 8 repeat 0 to 2, so the good organs come twice as often as the bad ones
        // of 3 to 5.
        int index = random.nextInt(9);
        CuttableWidget w = index == 0 ? new HeartWidget(scene, this, 640, 60, 560 - offset, 60, 0, CuttableWidget.LEFT, true, false) :
                index == 1 ? new LungsWidget(scene, this, 620, 50, 540 - offset, 50, 0, CuttableWidget.LEFT, true, false) :
                index == 2 ? new StomachWidget(scene, this, 630, 60, 550 - offset, 60, 0, CuttableWidget.LEFT, true, false) :
                index == 3 ? new HeartWidget(scene, this, 640, 60, 560 - offset, 60, 0, CuttableWidget.LEFT, true, true) :
                index == 4 ? new LungsWidget(scene, this, 620, 50, 540 - offset, 50, 0, CuttableWidget.LEFT, true, true) :
                index == 5 ? new StomachWidget(scene, this, 630, 60, 550 - offset, 60, 0, CuttableWidget.LEFT, true, true) :
                index == 6 ? new HeartWidget(scene, this, 640, 60, 560 - offset, 60, 0, CuttableWidget.LEFT, true, false) :
                index == 7 ? new LungsWidget(scene, this, 620, 50, 540 - offset, 50, 0, CuttableWidget.LEFT, true, false) :
                index == 8 ? new StomachWidget(scene, this, 630, 60, 550 - offset, 60, 0, CuttableWidget.LEFT, true, false) : null;
        scene.addWidget(w);
    }
}

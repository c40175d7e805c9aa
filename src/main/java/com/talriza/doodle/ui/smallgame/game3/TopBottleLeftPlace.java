package com.talriza.doodle.ui.smallgame.game3;

public class TopBottleLeftPlace extends Place {

    public TopBottleLeftPlace(SmallGame3Scene scene) {
        super(scene);
    }

    @Override
    public void newWidget() {
        super.newWidget();

        // The organ slides left out of the top of the bottle (y2), stopping 0 to 20 further left.
        float offset = random.nextFloat() * 20;
        // Branches 6 to 8 repeat 0 to 2, so the good organs come twice as often as the bad ones
        // of 3 to 5.
        int index = random.nextInt(9);
        CuttableWidget w = index == 0 ? new HeartWidget(scene, this, 650, 160, 570 - offset, 160, 0, CuttableWidget.LEFT, true, false) :
                index == 1 ? new LungsWidget(scene, this, 640, 150, 560 - offset, 150, 0, CuttableWidget.LEFT, true, false) :
                index == 2 ? new StomachWidget(scene, this, 645, 160, 565 - offset, 160, 0, CuttableWidget.LEFT, true, false) :
                index == 3 ? new HeartWidget(scene, this, 650, 160, 570 - offset, 160, 0, CuttableWidget.LEFT, true, true) :
                index == 4 ? new LungsWidget(scene, this, 640, 150, 560 - offset, 150, 0, CuttableWidget.LEFT, true, true) :
                index == 5 ? new StomachWidget(scene, this, 645, 160, 565 - offset, 160, 0, CuttableWidget.LEFT, true, true) :
                index == 6 ? new HeartWidget(scene, this, 650, 160, 570 - offset, 160, 0, CuttableWidget.LEFT, true, false) :
                index == 7 ? new LungsWidget(scene, this, 640, 150, 560 - offset, 150, 0, CuttableWidget.LEFT, true, false) :
                index == 8 ? new StomachWidget(scene, this, 645, 160, 565 - offset, 160, 0, CuttableWidget.LEFT, true, false) : null;
        scene.addWidget(w);
    }
}

package com.talriza.doodle.ui.smallgame.game3;

public class LeftBottomLeftPlace extends Place {

    public LeftBottomLeftPlace(SmallGame3Scene scene) {
        super(scene);
    }

    @Override
    public void newWidget() {
        super.newWidget();

        // The organ slides right out of the left cupboard (y4) at a height of 0 to 20 over 150.
        float offset = random.nextFloat() * 20;
        // Branches 6 to 8 repeat 0 to 2, so the good organs come twice as often as the bad ones
        // of 3 to 5.
        int index = random.nextInt(9);
        CuttableWidget w = index == 0 ? new HeartWidget(scene, this, 50, 160 + offset, 120, 160 + offset, -20, CuttableWidget.RIGHT, false, false) :
                index == 1 ? new LungsWidget(scene, this, 30, 150 + offset, 110, 150 + offset, 0, CuttableWidget.RIGHT, false, false) :
                index == 2 ? new StomachWidget(scene, this, 40, 160 + offset, 115, 160 + offset, 0, CuttableWidget.RIGHT, false, false) :
                index == 3 ? new HeartWidget(scene, this, 50, 160 + offset, 120, 160 + offset, -20, CuttableWidget.RIGHT, false, true) :
                index == 4 ? new LungsWidget(scene, this, 30, 150 + offset, 110, 150 + offset, 0, CuttableWidget.RIGHT, false, true) :
                index == 5 ? new StomachWidget(scene, this, 40, 160 + offset, 115, 160 + offset, 0, CuttableWidget.RIGHT, false, true) :
                index == 6 ? new HeartWidget(scene, this, 50, 160 + offset, 120, 160 + offset, -20, CuttableWidget.RIGHT, false, false) :
                index == 7 ? new LungsWidget(scene, this, 30, 150 + offset, 110, 150 + offset, 0, CuttableWidget.RIGHT, false, false) :
                index == 8 ? new StomachWidget(scene, this, 40, 160 + offset, 115, 160 + offset, 0, CuttableWidget.RIGHT, false, false) : null;
        scene.addWidget(w);
    }
}

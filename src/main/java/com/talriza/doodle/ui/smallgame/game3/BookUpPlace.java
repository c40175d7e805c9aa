package com.talriza.doodle.ui.smallgame.game3;

public class BookUpPlace extends Place {

    public BookUpPlace(SmallGame3Scene scene) {
        super(scene);
    }

    @Override
    public void newWidget() {
        super.newWidget();

        // The organ rises out of the book (y3) at the bottom, stopping 0 to 10 higher.
        float offset = random.nextFloat() * 10;
        // Branches 6 to 8 repeat 0 to 2, so the good organs come twice as often as the bad ones
        // of 3 to 5.
        int index = random.nextInt(9);
        CuttableWidget w = index == 0 ? new HeartWidget(scene, this, 170, 20, 170, 80 + offset, 0, CuttableWidget.UP, false, false) :
                index == 1 ? new LungsWidget(scene, this, 160, 10, 160, 70 + offset, 0, CuttableWidget.UP, false, false) :
                index == 2 ? new StomachWidget(scene, this, 165, 20, 165, 80 + offset, 0, CuttableWidget.UP, false, false) :
                index == 3 ? new HeartWidget(scene, this, 170, 20, 170, 80 + offset, 0, CuttableWidget.UP, false, true) :
                index == 4 ? new LungsWidget(scene, this, 160, 10, 160, 70 + offset, 0, CuttableWidget.UP, false, true) :
                index == 5 ? new StomachWidget(scene, this, 165, 20, 165, 80 + offset, 0, CuttableWidget.UP, false, true) :
                index == 6 ? new HeartWidget(scene, this, 170, 20, 170, 80 + offset, 0, CuttableWidget.UP, false, false) :
                index == 7 ? new LungsWidget(scene, this, 160, 10, 160, 70 + offset, 0, CuttableWidget.UP, false, false) :
                index == 8 ? new StomachWidget(scene, this, 165, 20, 165, 80 + offset, 0, CuttableWidget.UP, false, false) : null;
        scene.addWidget(w);
    }
}

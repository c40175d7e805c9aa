package com.talriza.doodle.ui.smallgame.game3;

public class LeftBottomRightPlace extends Place {

    public LeftBottomRightPlace(SmallGame3Scene scene) {
        super(scene);
    }

    @Override
    public void newWidget() {
        super.newWidget();

        float y = 0;
        // y shifts the start height, the target height and the target x by 0 to 10. For example, y
        // = 4 slides a lungs widget from (-90, 9) to (-56, 16).
        y = random.nextFloat() * 10;
        // Branches 6 to 8 repeat 0 to 2, so those set-ups come up twice as often as 3 to 5, which
        // differ only in the last flag.
        int index = random.nextInt(9);
        CuttableWidget w = index == 0 ? new HeartWidget(scene, this, -30, 5 + y, 2 + y, 12 + y, -45, CuttableWidget.LEFT, true, false) :
                index == 1 ? new LungsWidget(scene, this, -90, 5 + y, -60 + y, 12 + y, -30, CuttableWidget.LEFT, false, false) :
                index == 2 ? new StomachWidget(scene, this, -90, 5 + y, -60 + y, 12 + y, 0, CuttableWidget.LEFT, false, false) :
                index == 3 ? new HeartWidget(scene, this, -30, 5 + y, 2 + y, 12 + y, -45, CuttableWidget.LEFT, true, true) :
                index == 4 ? new LungsWidget(scene, this, -90, 5 + y, -60 + y, 12 + y, -30, CuttableWidget.LEFT, false, true) :
                index == 5 ? new StomachWidget(scene, this, -90, 5 + y, -60 + y, 12 + y, 0, CuttableWidget.LEFT, false, true) :
                index == 6 ? new HeartWidget(scene, this, -30, 5 + y, 2 + y, 12 + y, -45, CuttableWidget.LEFT, true, false) :
                index == 7 ? new LungsWidget(scene, this, -90, 5 + y, -60 + y, 12 + y, -30, CuttableWidget.LEFT, false, false) :
                index == 8 ? new StomachWidget(scene, this, -90,5 + y, -60 + y, 12 + y, 0, CuttableWidget.LEFT, false, false) : null;
        scene.addWidget(w);
    }
}

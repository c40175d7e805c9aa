/*
 * Spawns one organ widget into the scene each time newWidget runs. The widget slides right from a
 * fixed start point to a target x that gets a random extra amount, and then waits at that target.
 */
package com.talriza.doodle.ui.smallgame.game3;

public class BookRightPlace extends Place {

    public BookRightPlace(SmallGame3Scene scene) {
        super(scene);
    }

    @Override
    public void newWidget() {
        super.newWidget();

        // offset is added to the target x, so the widget stops 0 to 20 units past its base x. Start and
        // end heights stay the same.
        float offset = random.nextFloat() * 20;
        // nextInt(9) gives 0 to 8, so the trailing null is never reached. Heart, lungs and stomach
        // each get three slots, and in each kind the last flag is true in one slot only, so it
        // comes up one time in three.
        int index = random.nextInt(9);
        // Index 6 differs from 0 and 3 beyond that flag: its heart sits at height 220 with no
        // rotation, instead of 225 and -45.
        CuttableWidget w = index == 0 ? new HeartWidget(scene, this, 400, 225, 440 + offset, 225, -45, CuttableWidget.LEFT, true, false) :
                index == 1 ? new LungsWidget(scene, this, 340, 220, 380 + offset, 220, 0, CuttableWidget.LEFT, false, false) :
                index == 2 ? new StomachWidget(scene, this, 340, 225, 370 + offset, 225, 0, CuttableWidget.LEFT, false, false) :
                index == 3 ? new HeartWidget(scene, this, 400, 225, 440 + offset, 225, -45, CuttableWidget.LEFT, true, false) :
                index == 4 ? new LungsWidget(scene, this, 340, 220, 380 + offset, 220, 0, CuttableWidget.LEFT, false, false) :
                index == 5 ? new StomachWidget(scene, this, 340, 225, 370 + offset, 225, 0, CuttableWidget.LEFT, false, false) :
                index == 6 ? new HeartWidget(scene, this, 400, 220, 440 + offset, 220, 0, CuttableWidget.LEFT, true, true) :
                index == 7 ? new LungsWidget(scene, this, 340, 220, 380 + offset, 220, 0, CuttableWidget.LEFT, false, true) :
                index == 8 ? new StomachWidget(scene, this, 340, 220, 370 + offset, 220, 0, CuttableWidget.LEFT, false, true) : null;
        scene.addWidget(w);
    }
}

/*
 * Spawns one organ that rises straight up out of the drawer. The base newWidget sets busy first,
 * then the organ is handed to the scene.
 */
package com.talriza.doodle.ui.smallgame.game3;

public class DrawerUpPlace extends Place {

    public DrawerUpPlace(SmallGame3Scene scene) {
        super(scene);
    }

    @Override
    public void newWidget() {
        super.newWidget();

        // The organ rises out of the drawer (left of y5), 0 to 20 to the right.
        float offset = random.nextFloat() * 20;
        // Branches 6 to 8 repeat 0 to 2, so the good organs come twice as often as the bad ones
        // of 3 to 5.
        int index = random.nextInt(9);
        // The move is the same 70 upward as at the desk but 100 further left and with no tilt. For
        // example, offset 5 takes lungs from (395, 30) to (395, 100), and a stomach from (400, 40)
        // to (400, 110).
        CuttableWidget w = index == 0 ? new HeartWidget(scene, this, 400 + offset, 40, 400 + offset, 110, 0, CuttableWidget.UP, false, false) :
                index == 1 ? new LungsWidget(scene, this, 390 + offset, 30, 390 + offset, 100, 0, CuttableWidget.UP, false, false) :
                index == 2 ? new StomachWidget(scene, this, 395 + offset, 40, 395 + offset, 110, 0, CuttableWidget.UP, false, false) :
                index == 3 ? new HeartWidget(scene, this, 400 + offset, 40, 400 + offset, 110, 0, CuttableWidget.UP, false, true) :
                index == 4 ? new LungsWidget(scene, this, 390 + offset, 30, 390 + offset, 100, 0, CuttableWidget.UP, false, true) :
                index == 5 ? new StomachWidget(scene, this, 395 + offset, 40, 395 + offset, 110, 0, CuttableWidget.UP, false, true) :
                index == 6 ? new HeartWidget(scene, this, 400 + offset, 40, 400 + offset, 110, 0, CuttableWidget.UP, false, false) :
                index == 7 ? new LungsWidget(scene, this, 390 + offset, 30, 390 + offset, 100, 0, CuttableWidget.UP, false, false) :
                index == 8 ? new StomachWidget(scene, this, 395 + offset, 40, 395 + offset, 110, 0, CuttableWidget.UP, false, false) : null;
        // Every index that nextInt(9) can give has a branch, so the null at the end is never
        // passed on.
        scene.addWidget(w);
    }
}

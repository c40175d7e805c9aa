package com.talriza.doodle.ui.smallgame.game3;

public class BookUpPlace extends Place {

    public BookUpPlace(SmallGame3Scene scene) {
        super(scene);
    }
}

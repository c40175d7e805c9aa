package com.talriza.doodle.ui.enemy;

import com.talriza.doodle.ui.block.Block;

/**
 * A moving block of a scene that the tools fight.
 */
public abstract class Enemy extends Block {

    @Override
    public void dispose() {
    }
}

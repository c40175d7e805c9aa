package com.talriza.doodle.ui.bond;

import com.talriza.doodle.ui.block.Block;
import com.talriza.doodle.ui.block.Cuttable;

/**
 * A thread that the scissors cut.
 */
public class BondWidget extends Block implements Cuttable {

    @Override
    public void dispose() {
    }
}

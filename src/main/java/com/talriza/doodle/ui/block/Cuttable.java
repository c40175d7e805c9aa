package com.talriza.doodle.ui.block;

/**
 * A thing that the scissors cut; what waits for it asks whether it is cut.
 */
public interface Cuttable {
    boolean isFinish();
}

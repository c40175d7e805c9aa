package com.talriza.doodle.ui.other;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.domain.ItemEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * A row of the shop for one tool.
 */
public class UpgradeItem extends Image {
    /** Per tool: [text at level 1, price to level 2, text at level 2, price to level 3]. */
    public static Map<ItemEnum, Object[]> params = new HashMap<ItemEnum, Object[]>();
}

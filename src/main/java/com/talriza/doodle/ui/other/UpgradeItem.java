/*
 * Builds one shop entry per tool: the picture is the one-letter region at the tool's index in
 * TOOLS, and draw paints the tool's name and three level stars over it on each frame. The level is
 * copied from the matching Comman field by refresh, which the constructor calls once, so a later
 * upgrade shows only after refresh is called again. A tap fills the shared upgrade dialog for this
 * tool and puts it on top of the entry's parent.
 */
package com.talriza.doodle.ui.other;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.ui.dialog.UpgradeDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * A row of the shop for one tool: its picture and one star per level. A tap shows the upgrade
 * dialog for the tool.
 */
public class UpgradeItem extends Image {
    /** Per tool: [text at level 1, price to level 2, text at level 2, price to level 3]. */
    public static Map<ItemEnum, Object[]> params = new HashMap<ItemEnum, Object[]>();
    /** The tools in shop order; their pictures are the regions "abcdefhik" in the same order. */
    public static final ItemEnum[] TOOLS = {ItemEnum.scissors, ItemEnum.hand, ItemEnum.light, ItemEnum.knitting,
            ItemEnum.lotion, ItemEnum.cleaner, ItemEnum.needle, ItemEnum.electric, ItemEnum.stick};

    static {
        // Slots 1 and 3 hold Integer prices and slots 0 and 2 Strings, so readers must cast each
        // element by its slot.
        params.put(ItemEnum.scissors, new Object[]{"Level 2: the scissors cut threads faster.", 300, "Level 3: the scissors cut threads at once.", 900});
        params.put(ItemEnum.hand, new Object[]{"Level 2: plasters peel off faster.", 200, "Level 3: plasters peel off at a touch.", 600});
        params.put(ItemEnum.light, new Object[]{"Level 2: the lamp heals wounds twice as fast.", 300, "Level 3: the lamp heals wounds three times as fast.", 900});
        params.put(ItemEnum.knitting, new Object[]{"Level 2: fewer stitches close a wound.", 400, "Level 3: two stitches close a wound.", 1200});
        params.put(ItemEnum.lotion, new Object[]{"Level 2: the lotion heals wounds twice as fast.", 300, "Level 3: the lotion heals wounds three times as fast.", 900});
        params.put(ItemEnum.cleaner, new Object[]{"Level 2: the cleaner pulls blood from farther away.", 250, "Level 3: the cleaner pulls blood from across the body.", 750});
        params.put(ItemEnum.needle, new Object[]{"Level 2: the needle heals more.", 350, "Level 3: the needle heals the most.", 1000});
        params.put(ItemEnum.electric, new Object[]{"Level 2: stronger electric shocks.", 400, "Level 3: the strongest electric shocks.", 1200});
        params.put(ItemEnum.stick, new Object[]{"Level 2: the stick works faster.", 250, "Level 3: the stick works at once.", 750});
    }

    private ItemEnum type;
    private int level;
    private TextureRegion star = Resource.getUIRegion("lvstar");
    private TextureRegion starD = Resource.getUIRegion("lvstar-d");

    public UpgradeItem(final ItemEnum type, final UpgradeDialog dialog) {
        // For hand, index 1, this is the region named "b".
        super(Resource.getUIRegion("abcdefhik".substring(indexOf(type), indexOf(type) + 1)));
        this.type = type;
        refresh();
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SoundResource.playBtn();
                dialog.show(type);
                // addActor appends the dialog as the parent's last child, so it is drawn above the
                // entries and is hit first by touches.
                getParent().addActor(dialog);
            }
        });
    }

    private static int indexOf(ItemEnum type) {
        int i = 0;
        while (TOOLS[i] != type) i++;
        return i;
    }

    /** Reads the tool's level again. */
    public void refresh() {
        // Only reads the Comman fields; the stars change on the next frame drawn after this call.
        switch (type) {
            case scissors: level = Comman.scissorLevel; break;
            case hand: level = Comman.handLevel; break;
            case light: level = Comman.lightLevel; break;
            case knitting: level = Comman.knittingLevel; break;
            case lotion: level = Comman.lotionLevel; break;
            case cleaner: level = Comman.cleanerLevel; break;
            case needle: level = Comman.needleLevel; break;
            case electric: level = Comman.electricLevel; break;
            case stick: level = Comman.stickLevel; break;
        }
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The tool's name on its picture, as on the treatment's tool bar.
        BitmapFont font = Resource.getSureFont();
        // The font is shared, so scale and colour are set on each draw rather than taken from its
        // last user.
        font.setScale(1);
        font.setColor(0.5529412f, 0.827451f, 1, 1);
        font.draw(batch, type.name(), getX() + 6, getY() + 45);
        // Three stars under the picture, one lit per level.
        for (int i = 0; i < 3; i++) {
            // At level 2, the stars at x+2 and x+33 are lit and the one at x+64 is dim, 26 below
            // the picture's bottom.
            batch.draw(i < level ? star : starD, getX() + 2 + i * 31, getY() - 26);
        }
    }
}

/*
 * Builds the shop's whole tree once, in the constructor: the coin line, one upgrade item per tool
 * and a close button. The coin-pack panel is built there too but kept detached. showCoinPacks
 * attaches that panel, and its own close button detaches it again. showMessageDialog stacks a
 * fresh panel on top each time it is called. levelUp refreshes every item's stars and then saves
 * the game.
 */
package com.talriza.doodle.ui.window;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.EventHandler;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.ui.button.MiddleButton;
import com.talriza.doodle.ui.dialog.UpgradeDialog;
import com.talriza.doodle.ui.other.UpgradeItem;

/**
 * The shop: coins, the tools' upgrades and the coin packs. Build it once the ui atlas is loaded;
 * it is open while it has a parent. The message and the coin packs cover the whole screen, so
 * they take every tap while they show.
 */
public class ShopWindow extends Group {
    private static final String[] PACKS = {"1000", "3000", "10000"};
    private DoctorGame game;
    /**
     * Sized from UpgradeItem.TOOLS, so adding a tool adds an item and a grid slot.
     */
    private UpgradeItem[] items = new UpgradeItem[UpgradeItem.TOOLS.length];
    /**
     * Reused for every showing rather than rebuilt, so its buttons and their callbacks are made
     * only once.
     */
    private Group packs;

    public ShopWindow(DoctorGame game) {
        this.game = game;
        setSize(Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT);
        Image bg = new Image(Resource.getUIRegion("window"));
        bg.setBounds(170, 10, 460, 460);
        addActor(bg);
        // Null text makes Text draw the coin count. It reads Comman.coin on each frame, so it
        // follows purchases without a refresh.
        addActor(new Text(null, 170, 455, 460));
        // A single UpgradeDialog is shared by every item.
        UpgradeDialog dialog = new UpgradeDialog(this);
        for (int i = 0; i < items.length; i++) {
            items[i] = new UpgradeItem(UpgradeItem.TOOLS[i], dialog);
            // Three columns 140 apart, with rows 110 lower each. For example, i = 4 sits at (353,
            // 210).
            items[i].setPosition(213 + i % 3 * 140, 320 - i / 3 * 110);
            addActor(items[i]);
        }
        MiddleButton close = new MiddleButton(585, 425, Resource.getUIRegion("mquit"), new Runnable() {
            @Override
            public void run() {
                // Removes the whole shop, which counts as closed once it has no parent.
                remove();
            }
        });
        close.setExtraTxt("CLOSE", 5, 23, 24);
        addActor(close);

        packs = new Group();
        packs.setSize(Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT);
        Image packBg = new Image(Resource.getUIRegion("window"));
        packBg.setPosition(190, 90);
        packs.addActor(packBg);
        packs.addActor(new Text("Buy coins", 190, 370, 420));
        for (int i = 0; i < PACKS.length; i++) {
            // A 1-based pack number, final so the callback can capture it. The first button sends
            // 1.
            final int pack = i + 1;
            MiddleButton button = new MiddleButton(220 + i * 125, 180, Resource.getUIRegion("pack"), new Runnable() {
                @Override
                public void run() {
                    game.sendEvent(EventHandler.payCoin, pack);
                }
            });
            // The text's x shrinks by 4 per character to keep it roughly centred: "1000" starts at
            // 39, "10000" at 35.
            button.setExtraTxt(PACKS[i], 55 - PACKS[i].length() * 4, 50, 40);
            packs.addActor(button);
        }
        MiddleButton packsClose = new MiddleButton(565, 345, Resource.getUIRegion("mquit"), new Runnable() {
            @Override
            public void run() {
                // Closes only the pack panel; the shop behind it stays open.
                packs.remove();
            }
        });
        packsClose.setExtraTxt("CLOSE", 5, 23, 24);
        packs.addActor(packsClose);
    }

    /** Shows text with an OK button; OK closes it and runs onClose. */
    public void showMessageDialog(String text, final Runnable onClose) {
        // A new panel on every call, so two calls show two stacked messages.
        final Group message = new Group();
        message.setSize(Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT);
        Image bg = new Image(Resource.getUIRegion("window"));
        bg.setBounds(230, 140, 340, 200);
        message.addActor(bg);
        message.addActor(new Text(text, 250, 300, 300));
        MiddleButton ok = new MiddleButton(340, 160, Resource.getUIRegion("ok"), new Runnable() {
            @Override
            public void run() {
                // The message is gone before onClose runs. onClose must not be null, or the tap
                // throws after the removal.
                message.remove();
                onClose.run();
            }
        });
        ok.setExtraTxt("OK", 50, 34, 40);
        message.addActor(ok);
        // Added last, so it draws above the items and, if shown, the pack panel, and gets taps
        // first.
        addActor(message);
    }

    /** Shows the coin packs. */
    public void showCoinPacks() {
        // If the panel is already showing, libGDX's addActor moves it to the top instead of adding
        // it twice.
        addActor(packs);
    }

    /** After a level was bought: the stars again, and the progress saved. */
    public void levelUp() {
        for (UpgradeItem item : items) {
            item.refresh();
        }
        game.save();
    }

    /** Wrapped, centred white text; with no text it shows the coins. */
    private static class Text extends Actor {
        private String text;

        Text(String text, float x, float top, float width) {
            this.text = text;
            // The height is 0 and y is the top line, because drawWrapped lays the wrapped lines
            // downward from y.
            setBounds(x, top, width, 0);
        }

        @Override
        public void draw(SpriteBatch batch, float parentAlpha) {
            BitmapFont font = Resource.getSureFont();
            // Scale and colour are set on every draw so that earlier settings on the font do not
            // carry over. parentAlpha makes the text fade with its group.
            font.setScale(1);
            font.setColor(1, 1, 1, parentAlpha);
            font.drawWrapped(batch, text == null ? "Coins: " + Comman.coin : text, getX(), getY(), getWidth(),
                    BitmapFont.HAlignment.CENTER);
        }
    }
}

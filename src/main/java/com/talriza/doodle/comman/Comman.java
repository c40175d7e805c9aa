/*
 * Keeps the game's shared state in static fields: screen scale factors, combo counters, the
 * selected tool and its predecessor, tool levels and mode flags, coins, per-difficulty damage
 * values and reward tables. init must run once Gdx graphics and files are available. It derives
 * scale factors from the 800x480 design size, resets selection, counters and timers, then fills
 * the damage fields and reward lists from data/diff.xml. combo() raises the running count and its
 * maximum. setSound records the sound flag, starts or stops main music only on a MainScreen, then
 * switches SoundResource on or off.
 */
package com.talriza.doodle.comman;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.domain.NeedleEnum;
import com.talriza.doodle.screen.MainScreen;
import com.talriza.doodle.ui.block.Patch;
import com.talriza.doodle.ui.bond.BondWidget;

import java.util.ArrayList;
import java.util.List;

public class Comman {
    /**
     * Design resolution; init divides the real screen size by these values to get the scale
     * factors.
     */
    public static final float SCREEN_WIDTH = 800;
    public static final float SCREEN_HEIGHT = 480;

    /**
     * Ratios of real to design size, set only by init; a 1600x960 screen gives 2.0 for both, and
     * they stay 0 until init runs.
     */
    public static float SCALE_WIDTH;
    public static float SCALE_HEIGHT;

    /**
     * Starts at 99, but init resets it to 0, so this value holds only before the first init.
     */
    public static int combo = 99;
    public static int maxCombo;
    public static BondWidget memoryBondWidget;//回退纱线
    public static BondWidget recentBondWidget;//当前纱线
    public static ItemEnum pointerItem;//当前选择工具
    public static ItemEnum recentItem;//上一个选择工具
    public static int handLevel = 1;//手套等级
    public static int needleLevel = 1;//针线等级
    public static int scissorLevel = 1;//剪刀等级
    public static int stickLevel = 1;//针刺等级
    public static NeedleEnum needleType = NeedleEnum.heal;
    public static int detectLevel = 3;//探测器等级
    public static int electricLevel = 1;//电针等级
    public static int cleanerLevel = 1;
    public static int lightLevel = 1;
    public static int lotionLevel = 1;
    public static int knittingLevel = 1;
    public static int coin = 0;//硬币
    public static float RATE = 0.0165f;//掉血频率
    /**
     * These twelve damage values stay 0 until init reads them from the levelNormal and levelHard
     * elements.
     */
    public static float LEVEL_NORMAL_PATCH_DAMAGE;//创可贴伤害 正常
    public static float LEVEL_NORMAL_BIG_DAMAGE;//正常大损伤
    public static float LEVEL_NORMAL_MIDDLE_DAMAGE;//正常中损伤
    public static float LEVEL_NORMAL_SMALL_DAMAGE;//正常小损伤
    public static float LEVEL_NORMAL_POISIONFOG_DAMAGE;//毒雾
    public static float LEVEL_NORMAL_GASH_DAMAGE;//裂痕
    public static float LEVEL_HARD_PATCH_DAMAGE;//创可贴伤害 困难
    public static float LEVEL_HARD_BIG_DAMAGE;//困难大损伤
    public static float LEVEL_HARD_MIDDLE_DAMAGE;//困难中损伤
    public static float LEVEL_HARD_SMALL_DAMAGE;//困难小损伤
    public static float LEVEL_HARD_POISIONFOG_DAMAGE;//困难毒雾
    public static float LEVEL_HARD_GASH_DAMAGE;//困难裂痕
    /**
     * Private so that changes go through setSound, which also updates the music and SoundResource;
     * isSound reads it.
     */
    private static boolean sound = true;
    public static boolean MOREGAME_SHOW;
    public static boolean handleElectric;//是否电针模式
    public static boolean handleStick;//是否针刺模式
    public static boolean handleLight;
    public static boolean handleScissors;//是否剪刀模式
    public static Patch recentPatch;
    public static boolean fakeLoading;
    public static float fakeLoadingTime;//未处理伤口假载入时间，主要显示未处理伤口与提示
    public static boolean showOfferButton = false;

    public static int time = 1;
    public static int auto = 1;
    public static int heal = 1;
    public static int next = 1;
    public static int tip = 1;
    public static float initLoadTime = 0;
    public static boolean adFree;//是否去广告购买

    public static boolean showTipAlways = false;
    public static boolean hasShowCrazyTip = false;
    public static boolean hasDoorTipShow = false;

    /**
     * Each int[] has 8 slots holding up to four (require, amount) pairs from one item element: the
     * even index holds the require attribute and the odd index holds the element text. Unused
     * slots stay 0.
     */
    public static List<int[]> rewardsNormal = new ArrayList<int[]>();//对应普通模式每个疾病奖励道具数量
    public static List<int[]> rewardsHard = new ArrayList<int[]>();


    public static void init() {
        // Float division, since SCREEN_WIDTH is a float constant; for example, a 1200-pixel-wide
        // screen gives 1.5.
        SCALE_WIDTH = Gdx.graphics.getWidth() / SCREEN_WIDTH;
        SCALE_HEIGHT = Gdx.graphics.getHeight() / SCREEN_HEIGHT;
        recentItem = ItemEnum.none;
        pointerItem = ItemEnum.none;
        MOREGAME_SHOW = false;
        handleElectric = false;
        fakeLoading = false;
        maxCombo = 0;
        combo = 0;
        initLoadTime = 0;
        fakeLoadingTime = 0;
        XmlReader reader = new XmlReader();
        try {
            XmlReader.Element rootNormal;
            XmlReader.Element rootHard;
            // A missing element makes getChildByName return null, so the following getText throws,
            // and bad numbers make the parse methods throw. The catch below only prints, so fields
            // set before the failure keep their new values and the rest keep their old ones.
            XmlReader.Element root = reader.parse(Gdx.files.internal("data/diff.xml"));
            rootNormal = root.getChildByName("levelNormal");
            LEVEL_NORMAL_PATCH_DAMAGE = Float.parseFloat(rootNormal.getChildByName("patch").getText());
            LEVEL_NORMAL_BIG_DAMAGE = Float.parseFloat(rootNormal.getChildByName("big").getText());
            LEVEL_NORMAL_MIDDLE_DAMAGE = Float.parseFloat(rootNormal.getChildByName("middle").getText());
            LEVEL_NORMAL_SMALL_DAMAGE = Float.parseFloat(rootNormal.getChildByName("small").getText());
            LEVEL_NORMAL_POISIONFOG_DAMAGE = Float.parseFloat(rootNormal.getChildByName("poisionfog").getText());
            LEVEL_NORMAL_GASH_DAMAGE = Float.parseFloat(rootNormal.getChildByName("gash").getText());

            rootHard = root.getChildByName("levelHard");
            LEVEL_HARD_PATCH_DAMAGE = Float.parseFloat(rootHard.getChildByName("patch").getText());
            LEVEL_HARD_BIG_DAMAGE = Float.parseFloat(rootHard.getChildByName("big").getText());
            LEVEL_HARD_MIDDLE_DAMAGE = Float.parseFloat(rootHard.getChildByName("middle").getText());
            LEVEL_HARD_SMALL_DAMAGE = Float.parseFloat(rootHard.getChildByName("small").getText());
            LEVEL_HARD_POISIONFOG_DAMAGE = Float.parseFloat(rootHard.getChildByName("poisionfog").getText());
            LEVEL_HARD_GASH_DAMAGE = Float.parseFloat(rootHard.getChildByName("gash").getText());

            XmlReader.Element rewardNormalRoot = root.getChildByName("rewardNormal");
            Array<XmlReader.Element> items = rewardNormalRoot.getChildrenByName("item");
            rewardsNormal.clear();
            for (int i = 0; i < items.size; i++) {
                // Example: with require="3" and text 5 in the second reward child, j=1 writes
                // rewards[2]=3 and rewards[3]=5. A fifth reward child would index past slot 7 and
                // throw, ending the whole load at that point.
                int[] rewards = new int[8];
                Array<XmlReader.Element> reward = items.get(i).getChildrenByName("reward");
                for (int j = 0; j < reward.size; j++) {
                    rewards[j * 2] = Integer.parseInt(reward.get(j).get("require"));
                    rewards[j * 2 + 1] = Integer.parseInt(reward.get(j).getText());
                }
                // The lists are cleared first, so a second init in the same process reads them anew.
                rewardsNormal.add(rewards);
            }

            XmlReader.Element rewardHardRoot = root.getChildByName("rewardHard");
            Array<XmlReader.Element> itemsHard = rewardHardRoot.getChildrenByName("item");
            rewardsHard.clear();
            for (int i = 0; i < itemsHard.size; i++) {
                // Same layout as the normal list: pairs at indices 2j and 2j+1, one array per item
                // in document order.
                int[] rewards = new int[8];
                Array<XmlReader.Element> reward = itemsHard.get(i).getChildrenByName("reward");
                for (int j = 0; j < reward.size; j++) {
                    rewards[j * 2] = Integer.parseInt(reward.get(j).get("require"));
                    rewards[j * 2 + 1] = Integer.parseInt(reward.get(j).getText());
                }
                rewardsHard.add(rewards);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void combo() {
        // Example: combo 4 with maxCombo 4 becomes 5 and 5; with maxCombo 9 it becomes 5 and
        // maxCombo stays 9. init sets both back to 0.
        combo++;
        if (combo > maxCombo)
            maxCombo = combo;
    }

    public static void setSound(boolean flag, Screen screen) {
        sound = flag;
        // Main music is touched only when the caller passes a MainScreen. On other screens, or
        // with null, the flag and the SoundResource switch still change, but the music is left
        // alone.
        if (sound) {
            if (screen != null && screen instanceof MainScreen) {
                SoundResource.playMain();
            }
        } else {
            if (screen != null && screen instanceof MainScreen) {
                SoundResource.stopMain();
            }
        }

        // Runs for every screen, after the music step, so the global sound switch always follows
        // flag.
        if (flag) {
            SoundResource.soundOn();
        } else {
            SoundResource.soundOff();
        }

    }

    public static boolean isSound() {
        return sound;
    }

}

/*
 * Comman.init reads a chosen XML file off disk without a running app. Gdx.files and Gdx.graphics
 * are swapped for proxies to make that possible. One test reads the shipped diff.xml: positive
 * damages, hard above normal, big above small, and 27 rewards in each mode. The other writes a
 * temp file whose second normal item has five rewards; parsing stops there, after the hard damages
 * but before the hard rewards.
 */
package com.talriza.doodle.comman;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.files.FileHandle;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;

/** Comman.init on data/diff.xml: the damages, 27 rewards a mode, and what a fifth reward element does. */
public class CommanInitTest {

    @Before
    public void clearLists() {
        // The reward lists are static, so they are cleared to make the size checks count one init
        // only.
        Comman.rewardsNormal.clear();
        Comman.rewardsHard.clear();
        // Any method returning int gives 800 and every other method gives null; a method returning
        // another primitive type would throw on that null.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class[]{Graphics.class},
                (proxy, method, args) -> method.getReturnType() == int.class ? 800 : null);
    }

    private void init(final File diff) {
        // Every Files method returns a handle on the given file, whatever path init asks for.
        Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class[]{Files.class},
                (proxy, method, args) -> new FileHandle(diff));
        Comman.init();
    }

    @Test
    public void readsTheShippedTable() {
        init(new File("src/main/assets/data/diff.xml"));
        assertTrue(Comman.LEVEL_NORMAL_BIG_DAMAGE > 0);
        assertTrue(Comman.LEVEL_HARD_BIG_DAMAGE > Comman.LEVEL_NORMAL_BIG_DAMAGE);
        assertTrue(Comman.LEVEL_NORMAL_BIG_DAMAGE > Comman.LEVEL_NORMAL_SMALL_DAMAGE);
        assertEquals(27, Comman.rewardsNormal.size());
        assertEquals(27, Comman.rewardsHard.size());
        assertEquals(0, Comman.combo);
    }

    @Test
    public void aFifthRewardStopsTheParseBeforeTheHardTable() throws Exception {
        File diff = File.createTempFile("diff", ".xml");
        diff.deleteOnExit();
        String level = "<patch>1</patch><big>2</big><middle>3</middle><small>4</small><poisionfog>5</poisionfog><gash>6</gash>";
        try (FileWriter out = new FileWriter(diff)) {
            out.write("<diff><levelNormal>" + level + "</levelNormal><levelHard>" + level + "</levelHard><rewardNormal>"
                    + "<item><reward require=\"10\">1</reward><reward require=\"20\">2</reward></item>"
                    + "<item><reward require=\"1\">1</reward><reward require=\"2\">1</reward><reward require=\"3\">1</reward>"
                    + "<reward require=\"4\">1</reward><reward require=\"5\">1</reward></item>"
                    + "</rewardNormal><rewardHard><item><reward require=\"1\">1</reward></item></rewardHard></diff>");
        }
        init(diff);
        assertEquals(2f, Comman.LEVEL_HARD_BIG_DAMAGE, 0);
        assertEquals(1, Comman.rewardsNormal.size());
        // Require and value pairs in order, with the unused slots left 0.
        assertArrayEquals(new int[]{10, 1, 20, 2, 0, 0, 0, 0}, Comman.rewardsNormal.get(0));
        assertEquals(0, Comman.rewardsHard.size());
    }
}

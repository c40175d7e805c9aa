/*
 * Runs mini game 2 frame by frame from act. A clock raises the level. A spawn timer adds a
 * BodyWidget of random type 1 to 4 with its own FlingLisener. From level 2 the obstacle sweeps.
 * Only bodies in flung that are in state 0 are tested: first against the target, then the
 * obstacle, then the other bodies, so a body that overlaps both target and obstacle scores.
 * removeWidget drops a body from both lists, and testFail keeps the best score and combo in static
 * fields.
 */
package com.talriza.doodle.ui.smallgame.game2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.LineUtil;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.screen.SmallGameScreen;
import com.talriza.doodle.ui.smallgame.SmallGameScene;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Mini game 2: bodies thrown in from the sides, flung by the player into the target at the top.
 * A flung body that meets the moving obstacle or another body is knocked away; one that falls
 * costs life (BodyWidget).
 */
public class SmallGame2Scene extends SmallGameScene {
    public static int maxScore;
    public static int maxCombo;
    private Random random = new Random();
    private List<BodyWidget> bodies = new ArrayList<BodyWidget>();
    /** Bodies the player has let go of; only these go in or get knocked. */
    private List<BodyWidget> flung = new ArrayList<BodyWidget>();
    private TextureRegion bg;
    private Image target;
    private Image obstacle;
    private float time;
    /**
     * Its sign is the obstacle's direction and is flipped at the edges.
     */
    private float obstacleSpeed = 2;

    public SmallGame2Scene(SmallGameScreen screen) {
        this.screen = screen;
    }

    public void init() {
        clear();
        setSize(Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT);
        bg = Resource.getGameRegion("bg");
        target = new Image(Resource.getGameRegion("target"));
        target.setPosition(310, 385);
        addActor(target);
        // The obstacle sweeps to and fro under the target from level 2 on.
        obstacle = new Image(Resource.getGameRegion("ob"));
        obstacle.setPosition(150, 300);
        obstacle.setVisible(false);
        addActor(obstacle);
        // clear() removes the actors but not these references, so both lists are emptied too.
        bodies.clear();
        flung.clear();
        level = 0;
        score = 0;
        countTime = 0;
        time = 0;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        batch.disableBlending();
        batch.draw(bg, 0, 0);
        batch.enableBlending();
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        countTime += delta;
        time += delta;
        // A level every 15 s up to 10; a body every 2.5 s at level 0, every 1 s at level 10.
        level = Math.min(10, (int) (countTime / 15));
        // At level 4 the gap is 2.5 - 0.6 = 1.9 s; time is reset to zero, so any time past the gap
        // is dropped.
        if (time > 2.5f - level * 0.15f) {
            time = 0;
            BodyWidget w = new BodyWidget(this, 1 + random.nextInt(4));
            w.addListener(new FlingLisener(w));
            bodies.add(w);
            addActor(w);
        }
        if (level >= 2) {
            obstacle.setVisible(true);
            // Speed grows by 20 percent of the base per level and is scaled by the screen's rate;
            // at level 5 the obstacle moves 2 * 2 = 4 times rate each frame.
            obstacle.translate(obstacleSpeed * (1 + level * 0.2f) * SmallGameScreen.rate, 0);
            // Reversing past 120 and 540 keeps the sweep between those x values.
            if (obstacle.getX() < 120 || obstacle.getX() > 540) {
                obstacleSpeed = -obstacleSpeed;
            }
        }
        // Walking backwards lets flung.remove and knock drop the current body without skipping the
        // next one.
        for (int i = flung.size() - 1; i >= 0; i--) {
            BodyWidget w = flung.get(i);
            // Only state 0 bodies are tested, and a release queues only those.
            if (w.getState() != 0) {
                continue;
            }
            if (LineUtil.isWidgetIntersect(w, target, 0.8f)) {
                flung.remove(w);
                w.goIn();
                // Type 1 scores 1; types 2 to 4 score 2.
                score += w.getType() == 1 ? 1 : 2;
                screen.combo(true);
                SoundResource.playChock();
            } else if (obstacle.isVisible() && LineUtil.isWidgetIntersect(w, obstacle, 0.8f)) {
                knock(w);
            } else {
                for (BodyWidget o : bodies) {
                    // The first other body in state 0 or 3 that overlaps is knocked along with the
                    // flung one, and break limits it to one collision per body each frame.
                    if (o != w && (o.getState() == 0 || o.getState() == 3) && LineUtil.isWidgetIntersect(w, o, 0.8f)) {
                        o.knock();
                        knock(w);
                        break;
                    }
                }
            }
        }
    }

    private void knock(BodyWidget w) {
        flung.remove(w);
        w.knock();
        // Any knock resets the combo.
        Comman.combo = 0;
    }

    /**
     * Taking the body off both lists as well as the stage means later act passes no longer test
     * it.
     */
    public void removeWidget(BodyWidget w) {
        bodies.remove(w);
        flung.remove(w);
        w.remove();
    }

    public void testFail() {
        if (screen.getLifebar().getLife() <= 0) {
            screen.failWindow();
            if (score > maxScore) {
                maxScore = (int) score;
            }
            if (Comman.maxCombo > maxCombo) {
                maxCombo = Comman.maxCombo;
            }
        }
    }

    class FlingLisener extends InputListener {
        private BodyWidget w;

        FlingLisener(BodyWidget w) {
            this.w = w;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Returning true makes scene2d send this listener the touchUp of the same touch.
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // A release queues the body once: contains stops a second release from adding it
            // again.
            if (w.getState() == 0 && !flung.contains(w)) {
                flung.add(w);
            }
        }
    }
}

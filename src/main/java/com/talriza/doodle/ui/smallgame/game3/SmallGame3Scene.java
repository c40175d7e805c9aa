/*
 * Runs one round of the cutting game. On a timer it asks a free Place to spawn a widget, and it
 * raises the level as total time passes, so spawns come faster and widgets wait less. testFail
 * ends the round when life reaches zero. Live widgets are stage children listed in widgets. Cut
 * widgets leave the stage but stay in both lists, and the scene acts and draws them itself until
 * RemoveTask drops them. init must run before drawing, because it loads the regions.
 */
package com.talriza.doodle.ui.smallgame.game3;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.screen.SmallGameScreen;
import com.talriza.doodle.ui.smallgame.SmallGameScene;
import com.qs.utils.Vector2T;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SmallGame3Scene extends SmallGameScene {
    /**
     * widgets holds every spawned widget, cut or not, until RemoveTask. cuts holds only the cut
     * ones, which are off the stage.
     */
    private List<CuttableWidget> widgets = new ArrayList<>();
    private List<CuttableWidget> cuts = new ArrayList<>();
    /**
     * time counts toward the next spawn. totalTime counts from init and sets the level.
     */
    private float time;
    private float totalTime;
    private TextureRegion bg;
    private TextureRegion y2;
    private TextureRegion y3;
    private TextureRegion y4;
    private TextureRegion y5;
    private TextureRegion y6;
    private List<Place> places = new ArrayList<>();
    /**
     * Static best values kept across rounds. They are updated only when a round fails.
     */
    public static int maxCombo;
    public static int maxScore;

    protected int healNum;

    public SmallGame3Scene(SmallGameScreen screen) {
        this.screen = screen;
        setSize(Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT);
        places.add(new LeftDeskPlace(this));
        places.add(new BookUpPlace(this));
        places.add(new BookRightPlace(this));
        places.add(new BottleLeftPlace(this));
        places.add(new TopRightPlace(this));
        places.add(new LeftBottomRightPlace(this));
        places.add(new LeftBottomLeftPlace(this));
        places.add(new TopDownPlace(this));
        places.add(new DrawerUpPlace(this));
        places.add(new TopBottleLeftPlace(this));
        places.add(new BottomDeskUpPlace(this));

        addListener(new TouchLisener());
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        // The background is drawn opaque without blending. Then come the live widgets, then the
        // fixed regions drawn over them, and last the cut widgets, on top of everything.
        batch.disableBlending();
        batch.draw(bg, 0, 0);
        batch.enableBlending();
        super.draw(batch, parentAlpha);
        // Resets the tint that the children's draw calls left on the batch.
        batch.setColor(getColor());
        batch.draw(y4, 0, 0);
        batch.draw(y5, 290, 0);
        batch.draw(y3, 135, 0);
        batch.draw(y2, 597, 4);
        batch.draw(y6, 74, 302);
        for (CuttableWidget w : cuts) {
            w.draw(batch, parentAlpha);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        countTime += delta;
        // Cut widgets are not stage children, so the scene acts them itself. The loop runs in
        // reverse because a RemoveTask finishing here removes a widget from cuts mid-loop.
        for (int i = cuts.size() - 1; i >= 0; i--) {
            cuts.get(i).act(delta);
        }
        time += delta;
        totalTime += delta;
        // The interval is 2 s minus 0.188 s per level above 1: 2.188 s at level 0, about 1.06 s at
        // level 6 and about 0.31 s at level 10. Subtracting keeps the overshoot, but at most one
        // spawn happens per frame.
        if (time > 2-(level - 1) * 0.188f) {
            newWidget();
            time -= 2-(level - 1) * 0.188f;
        }
        // Until totalTime passes 6 s the level keeps its value from init. For example, 45 s gives
        // level 6.
        if (totalTime > 130) {
            level = 10;
        } else if (totalTime > 100) {
            level = 9;
        } else if (totalTime > 80) {
            level = 8;
        } else if (totalTime > 60) {
            level = 7;
        } else if (totalTime > 40) {
            level = 6;
        } else if (totalTime > 30) {
            level = 5;
        } else if (totalTime > 20) {
            level = 4;
        } else if (totalTime > 12) {
            level = 3;
        } else if (totalTime > 6) {
            level = 2;
        }
    }

    public void newWidget() {
        // Scans from a random place to the end, then wraps from 0 to just before the start, and
        // spawns at the first place that is not busy. With 11 places and begin 9 the order is 9,
        // 10, then 0 to 8. If all are busy, nothing spawns this tick.
        int begin = new Random().nextInt(places.size());
        int i = begin;
        for (; i < places.size(); i++) {
            Place p = places.get(i);
            if (!p.isBusy()) {
                p.newWidget();
                return;
            }
        }
        for (i = 0; i < begin; i++) {
            Place p = places.get(i);
            if (!p.isBusy()) {
                p.newWidget();
                return;
            }
        }
    }

    public void init() {
        bg = Resource.getGameRegion("bg");
        y2 = Resource.getGameRegion("y2");
        y3 = Resource.getGameRegion("y3");
        y4 = Resource.getGameRegion("y4");
        y5 = Resource.getGameRegion("y5");
        y6 = Resource.getGameRegion("y6");
        widgets.clear();
        cuts.clear();
        // Removes any widgets left on the stage. The lists are cleared above, so nothing old is
        // acted or drawn.
        clearChildren();
        level = 0;
        time = 0;
        totalTime = 0;
        countTime = 0;
        score = 0;
        healNum = 0;
    }

    public void addWidget(CuttableWidget w) {
        widgets.add(w);
        addActor(w);
    }

    public void testFail() {
        // Only a life of zero or less ends the round, and the best score and combo are recorded at
        // that moment.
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

    public void removeWidget(CuttableWidget w) {
        widgets.remove(w);
        cuts.remove(w);
        w.remove();
    }

    public void cut(CuttableWidget w) {
        // Leaves the widget in widgets so removeWidget can still find it. The drag handler skips
        // it through isCut.
        w.remove();
        cuts.add(w);
    }

    class TouchLisener extends InputListener {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            screen.getBlade().addPoint(x, y);

            Vector2 temp = Vector2T.tmp;
            for (CuttableWidget w : widgets) {
                // Converts the scene point into each widget's own coordinates, since hit expects
                // local ones. temp is reset from x and y on each pass.
                w.parentToLocalCoordinates(temp.set(x, y));
                if (!w.isContainInStageFoucus() && !w.isCut() && w.hit(temp.x, temp.y, true) != null) {
                    w.setContainInStageFoucus(true);
                    // Gives the widget's CuttableWidgetLisener, the first listener it adds, focus
                    // for this pointer, so it gets touchDragged without its own touchDown. The
                    // flag stops this repeating while the press lasts.
                    getStage().addTouchFocus(w.getListeners().first(), w, SmallGame3Scene.this, pointer, 0);
                }
            }
        }
    }

    /**
     * Returns the number of correct cuts this round.
     */
    public int getHealNum() {
        return healNum;
    }
}

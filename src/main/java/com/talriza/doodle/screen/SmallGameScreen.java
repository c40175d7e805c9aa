/*
 * Runs one mini game chosen by index 1 to 3. enter queues that game's atlas and marks the screen
 * for rebuild; the next show builds the scene, blade, wrong tip and red flash on the stage, plus
 * the life bar, score text and, for game 1, a tool column on the hud. render acts the stage only
 * while not paused and feeds game 3's heal count into the life bar, but always acts and draws the
 * hud so the pause or fail window stays live. Scenes call back through the getters, combo and
 * showWrongEffect.
 */
package com.talriza.doodle.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.EventHandler;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.badlogic.gdx.math.Vector2;
import com.talriza.doodle.ui.button.MiddleButton;
import com.talriza.doodle.ui.smallgame.Blade;
import com.talriza.doodle.ui.smallgame.LifeBar;
import com.talriza.doodle.ui.smallgame.SmallGameScene;
import com.talriza.doodle.ui.smallgame.WrongTip;
import com.talriza.doodle.ui.smallgame.game1.SmallGame1Scene;
import com.talriza.doodle.ui.smallgame.game2.SmallGame2Scene;
import com.talriza.doodle.ui.smallgame.game3.SmallGame3Scene;

import java.util.ArrayList;
import java.util.List;

/**
 * The three mini games: the game's scene on the stage, the life bar, score, tools and the
 * pause/fail window on the HUD stage above it.
 */
public class SmallGameScreen extends DoctorGameScreen {

    public SmallGameScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
        // The hud is a second stage sharing the batch at the fixed game size; render draws it
        // after the main stage, so it lies on top.
        hud = new Stage(Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT, false, batch);
    }

    /** The frame's time in 1/60 s steps. */
    public static float rate = 1;
    private LifeBar lifebar = new LifeBar();
    private List<Vector2> knittingPoints = new ArrayList<Vector2>();
    private Stage hud;
    /**
     * Which mini game is played; show builds game 1 or 2 for those values and game 3 for any
     * other.
     */
    private int index;
    /** The heals of mini game 3 already given to the life bar. */
    private int healed;
    /**
     * needBuild is set by enter and consumed by show; paused stops the stage from acting; failed
     * keeps failWindow from firing twice in one run.
     */
    private boolean needBuild, paused, failed;
    private SmallGameScene scene;
    private Blade blade;
    private WrongTip wrongTip;
    private Image flash;
    private Group window;

    /**
     * Must precede the show that builds the game; the combo counters reset here, so a retry also
     * starts from zero.
     */
    public void enter(int index) {
        this.index = index;
        Resource.loadGame("data/small" + index + ".atlas");
        needBuild = true;
        Comman.combo = 0;
        Comman.maxCombo = 0;
        game.sendEvent(EventHandler.hideBottomView);
    }

    @Override
    public void show() {
        // A show without a fresh enter skips the rebuild and only restores input.
        if (needBuild) {
            needBuild = false;
            paused = failed = false;
            healed = 0;
            stage.clear();
            hud.clear();
            knittingPoints.clear();
            scene = index == 1 ? new SmallGame1Scene(this) : index == 2 ? new SmallGame2Scene(this) : new SmallGame3Scene(this);
            stage.addActor(scene);
            // Only game 1 gets the tool column.
            if (index == 1) {
                ((SmallGame1Scene) scene).init();
                tools();
            } else if (index == 2) {
                ((SmallGame2Scene) scene).init();
            } else {
                ((SmallGame3Scene) scene).init();
            }
            // Blade, wrong tip and flash are added after the scene, so they draw over it, the
            // flash last and on top.
            stage.addActor(blade = new Blade());
            stage.addActor(wrongTip = new WrongTip());
            flash = new Image(Resource.getUIRegion("wrong"));
            flash.setBounds(0, 0, Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT);
            // Starts as fully transparent red for showWrongEffect to raise; disabled touch lets
            // taps pass through to the scene.
            flash.setColor(1, 0, 0, 0);
            flash.setTouchable(Touchable.disabled);
            stage.addActor(flash);
            lifebar.init();
            hud.addActor(lifebar);
            // The text is read from the scene and Comman every frame, so nothing needs to push
            // updates to it.
            hud.addActor(new Actor() {
                @Override
                public void draw(SpriteBatch batch, float parentAlpha) {
                    BitmapFont font = Resource.getSureFont();
                    font.setScale(1);
                    font.setColor(Color.WHITE);
                    font.draw(batch, "Score " + (int) scene.getScore() + "   Combo " + Comman.combo, 340, 465);
                }
            });
        }
        input();
    }

    private void input() {
        // While paused only the hud gets input, so the window's buttons work and the scene cannot
        // be touched; otherwise the hud is tried first, then the stage.
        Gdx.input.setInputProcessor(paused ? hud : new InputMultiplexer(hud, stage));
    }

    /** Game 1's tools, a column on the right. */
    private void tools() {
        final ItemEnum[] items = {ItemEnum.hand, ItemEnum.cleaner, ItemEnum.knitting, ItemEnum.light, ItemEnum.lotion};
        // The hand is selected again each time the tools are built.
        Comman.recentItem = ItemEnum.hand;
        for (int i = 0; i < items.length; i++) {
            final ItemEnum item = items[i];
            Image tool = new Image(Resource.getUIRegion("tool-" + item.name())) {
                @Override
                public void draw(SpriteBatch batch, float parentAlpha) {
                    // The selected tool draws at full alpha, the others at 0.4.
                    getColor().a = Comman.recentItem == item ? 1 : 0.4f;
                    super.draw(batch, parentAlpha);
                    // The tool's name, as on the treatment's tool bar.
                    BitmapFont font = Resource.getSureFont();
                    font.setScale(0.9f);
                    font.setColor(0.5529412f, 0.827451f, 1, 1);
                    font.draw(batch, item.name(), getX() + 4, getY() + 44);
                }
            };
            // Tools are stacked 76 apart from y 20, so the fifth, lotion, sits at y 324.
            tool.setPosition(724, 20 + i * 76);
            tool.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Comman.recentItem = item;
                }
            });
            hud.addActor(tool);
        }
    }

    @Override
    public void render(float delta) {
        // At 60 frames per second delta is about 0.0167 and rate is 1; a 30 fps frame of 0.033 s
        // gives rate 2.
        rate = delta * 60;
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // When paused, scene, blade and flash actions freeze but are still drawn under the window.
        if (!paused) {
            stage.act(delta);
            if (index == 3) {
                // Each bad organ cut in mini game 3 is a heal: one life back.
                int heal = ((SmallGame3Scene) scene).getHealNum();
                // Only the change since the last frame is added, e.g. getHealNum going from 2 to 3
                // adds one life; healed is reset to 0 on each build.
                lifebar.addLife(heal - healed);
                healed = heal;
            }
        }
        stage.draw();
        hud.act(delta);
        hud.draw();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // The hud gets the fixed game size again on every resize.
        hud.setViewport(Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT, false);
    }

    /**
     * A first back opens the pause window; a second back while it is open leaves for the main
     * screen.
     */
    public void handleBack() {
        if (window != null) {
            window = null;
            game.enterMainScreen();
        } else {
            showWindow();
        }
    }

    public LifeBar getLifebar() {
        return lifebar;
    }

    /**
     * The failed guard makes repeated calls show one window per run; an open pause window is
     * removed and replaced by the game-over one.
     */
    public void failWindow() {
        if (!failed) {
            failed = true;
            if (window != null) {
                window.remove();
                window = null;
            }
            showWindow();
        }
    }

    /** Stops play and offers retry and quit, with the score and the best score and combo. */
    private void showWindow() {
        // Set before input() runs, so input goes to the hud alone.
        paused = true;
        window = new Group();
        Image bg = new Image(Resource.getUIRegion("window"));
        bg.setPosition(190, 90);
        window.addActor(bg);
        window.addActor(new Actor() {
            @Override
            public void draw(SpriteBatch batch, float parentAlpha) {
                // Read on every draw, so the values are the scene's statics as they stand at that
                // moment.
                int[] best = best();
                BitmapFont font = Resource.getSureFont();
                font.setScale(1.3f);
                font.setColor(Color.WHITE);
                font.draw(batch, failed ? "Game over" : "Paused", 340, 370);
                font.draw(batch, "Score " + (int) scene.getScore(), 250, 320);
                font.draw(batch, "Best " + best[0] + "   Best combo " + best[1], 250, 280);
            }
        });
        MiddleButton retry = new MiddleButton(220, 110, Resource.getUIRegion("ok"), new Runnable() {
            @Override
            public void run() {
                // window is cleared before leaving, so handleBack on the reused screen does not
                // take a stale window as open.
                window = null;
                game.enterSmallGame(index);
            }
        });
        retry.setExtraTxt("Retry", 25, 35, 40);
        window.addActor(retry);
        MiddleButton quit = new MiddleButton(460, 110, Resource.getUIRegion("cancel"), new Runnable() {
            @Override
            public void run() {
                window = null;
                game.enterMainScreen();
            }
        });
        quit.setExtraTxt("Quit", 30, 35, 40);
        window.addActor(quit);
        hud.addActor(window);
        input();
    }

    /** The best score and combo kept by the game now played. */
    private int[] best() {
        // Reads the static best fields of the scene class for index; any index other than 1 or 2
        // reads game 3's.
        return index == 1 ? new int[] {SmallGame1Scene.maxScore, SmallGame1Scene.maxCombo}
                : index == 2 ? new int[] {SmallGame2Scene.maxScore, SmallGame2Scene.maxCombo}
                : new int[] {SmallGame3Scene.maxScore, SmallGame3Scene.maxCombo};
    }

    public SmallGameScene getScene() {
        return scene;
    }

    public Blade getBlade() {
        return blade;
    }

    public WrongTip getWrongTip() {
        return wrongTip;
    }

    public void showWrongEffect() {
        flash.clearActions();
        // Jumps to half alpha, then fades to zero over 0.3 s; clearing first restarts the fade on
        // quick repeated mistakes.
        flash.getColor().a = 0.5f;
        flash.addAction(Actions.fadeOut(0.3f));
    }

    /**
     * A hit (add true) advances the combo; a miss resets it to zero.
     */
    public void combo(boolean add) {
        if (add) {
            Comman.combo();
            // Every tenth hit in a row is worth one point more.
            if (Comman.combo % 10 == 0) {
                // At combo 10, 20, 30 and so on the score goes up by one.
                scene.setScore(scene.getScore() + 1);
            }
        } else {
            Comman.combo = 0;
        }
    }

    /**
     * The field itself is returned, so callers add to and read the same points; each build clears
     * them.
     */
    public List<Vector2> getKnittingPoints() {
        return knittingPoints;
    }
}

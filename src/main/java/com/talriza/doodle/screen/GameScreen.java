/*
 * Runs one patient's treatment: goPatient reads the patient's time limit and scene lines from
 * data/scenes.txt, show builds the scenes and the HUD once, and render steps the play while
 * isPlaying holds. Each scene holds blocks, collects and enemies; when one reports done through
 * nextScene, the next goes on the play stage, and after the last one the time left is added to the
 * score and the success screen follows. Hp or time at zero opens a loss window, and any window
 * stops the play because isPlaying needs window to be null. Touches go first to the HUD stage,
 * then to the play stage's playListener.
 */
package com.talriza.doodle.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.talriza.doodle.DoctorGame;
import com.talriza.doodle.EventHandler;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.domain.Direction;
import com.talriza.doodle.domain.ItemEnum;
import com.talriza.doodle.domain.NeedleEnum;
import com.talriza.doodle.domain.Patient;
import com.talriza.doodle.domain.WoundState;
import com.talriza.doodle.screen.base.DoctorGameScreen;
import com.talriza.doodle.ui.block.Block;
import com.talriza.doodle.ui.block.Cuttable;
import com.talriza.doodle.ui.block.Patch;
import com.talriza.doodle.ui.block.Wound;
import com.talriza.doodle.ui.block.YellowTooth;
import com.talriza.doodle.ui.block.collect.BloodCollect;
import com.talriza.doodle.ui.bond.BondWidget;
import com.talriza.doodle.ui.button.MiddleButton;
import com.talriza.doodle.ui.enemy.Acridid;
import com.talriza.doodle.ui.enemy.XiaoDi;
import com.talriza.doodle.ui.other.DetectCircle;
import com.talriza.doodle.ui.other.HatThrow;
import com.talriza.doodle.ui.other.LifeBar;
import com.talriza.doodle.ui.other.LightEffect;
import com.talriza.doodle.ui.scene.Scene;

import java.util.ArrayList;
import java.util.List;

/**
 * The treatment: the patient's scenes, one at a time on the play stage, and the HUD stage with the
 * life bar, the tools bar, the items and the windows. The scenes come from data/scenes.txt.
 */
public class GameScreen extends DoctorGameScreen {
    /**
     * The order is the toolbar order: slot i sits at x 12 + i * 88, and indexOf gives the slot for
     * the selector and the hint mark, so light is slot 2 with its button at x 188.
     */
    private static final ItemEnum[] TOOLS = {ItemEnum.hand, ItemEnum.knitting, ItemEnum.light, ItemEnum.lotion,
            ItemEnum.cleaner, ItemEnum.scissors, ItemEnum.stick, ItemEnum.electric, ItemEnum.needle};
    /**
     * Must keep the order of counts() and of the cases in useItem, which all go by index.
     */
    private static final String[] ITEMS = {"time", "auto", "heal", "next", "tip"};

    public GameScreen(DoctorGame game, SpriteBatch batch) {
        super(game, batch);
        // The HUD stage draws with the screen's batch at SCREEN_WIDTH by SCREEN_HEIGHT, and resize
        // keeps it at that size.
        outStage = new Stage(Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT, false, batch);
    }

    private Patient patient;
    private Stage outStage;
    /**
     * Stitch marks in play-stage coordinates, added while the knitting drags; they are cleared on
     * touch up and on each scene change, and drawn as dots in render.
     */
    private List<Vector2> knittingPoints = new ArrayList<Vector2>();
    /**
     * The raw scene lines of the current patient, kept until build turns them into Scene objects.
     */
    private List<String> sceneLines = new ArrayList<String>();
    private List<Scene> scenes = new ArrayList<Scene>();
    private Scene scene;
    /**
     * False after goPatient until show has built; it also keeps render away from the shape
     * renderer before it exists.
     */
    private boolean built;
    /**
     * Set on win or quit; after that, nextScene and handleBack do nothing.
     */
    private boolean over;
    private boolean hint;
    private float comboTime;
    private Group window;
    /**
     * Tells the pause window apart from the loss window, which handleBack treats differently.
     */
    private boolean pauseWindow;
    private LifeBar lifeBar;
    private ShapeRenderer renderer;
    private DetectCircle detectCircle;
    private LightEffect lightEffect = new LightEffect();
    private Color detectColor = new Color(1, 1, 1, 0);
    private Image toolSel, hintTool, hintPoint;
    private MiddleButton[] items = new MiddleButton[ITEMS.length];

    /**
     * Starts the treatment of the patient: the game atlas is queued (LoadingScreen waits for it), the
     * figures are reset and the scenes are built when the screen shows.
     */
    public void goPatient(Patient patient) {
        this.patient = patient;
        Resource.loadGame(Resource.GAME);
        sceneLines.clear();
        float time = 0;
        boolean mine = false;
        // A line starting with a digit is a header "id seconds", and the lines after it belong to
        // that patient until the next header; "3 90" followed by two lines gives patient 3 a 90 s
        // limit and two scenes.
        for (String line : Gdx.files.internal("data/scenes.txt").readString().split("\n")) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] t = line.split(" +");
            if (Character.isDigit(line.charAt(0))) {
                // Every header sets mine again, so the lines of other patients are skipped.
                mine = Integer.parseInt(t[0]) == patient.getId();
                if (mine) {
                    time = Float.parseFloat(t[1]);
                }
            } else if (mine) {
                sceneLines.add(line);
            }
        }
        // Resets the running figures; the time limit is the one read from the header, or 0 if no
        // header matched.
        patient.setHp(Patient.MAX_HP);
        patient.setTimeLeft(time);
        patient.setScore(0);
        patient.setHealHpTimeLeft(0);
        patient.setHealTimeTimeLeft(0);
        Comman.combo = 0;
        // Forces the next show to build afresh, while a show without a new goPatient keeps the
        // scenes as they were.
        built = false;
    }

    @Override
    public void show() {
        // outStage comes first, so HUD buttons and windows get a touch before the play stage does.
        Gdx.input.setInputProcessor(new InputMultiplexer(outStage, stage));
        game.sendEvent(EventHandler.hideBottomView);
        if (!built) {
            build();
        }
    }

    private void build() {
        built = true;
        over = false;
        window = null;
        if (lifeBar != null) {
            // The old life bar is reset before the stages are cleared of it.
            lifeBar.reinit();
        }
        stage.clear();
        outStage.clear();
        knittingPoints.clear();
        // The renderer, the detect circle and the light are made once and reused by later
        // treatments.
        if (renderer == null) {
            renderer = new ShapeRenderer();
            detectCircle = new DetectCircle(this, renderer, stage.getCamera());
            lightEffect.init();
        }
        Comman.recentItem = ItemEnum.none;
        Comman.pointerItem = ItemEnum.none;
        // Hints are always on for the first patient; otherwise they are on only if showTipAlways
        // is set, or after the tip item is used.
        hint = patient.getId() == 1 || Comman.showTipAlways;
        scenes.clear();
        for (String line : sceneLines) {
            scenes.add(buildScene(line));
        }
        // Needs at least one scene line for the patient; only the first scene goes on the stage,
        // and the rest wait in scenes.
        scene = scenes.get(0);
        stage.addActor(scene);

        Image bar = new Image(Resource.getUIRegion("toolbar"));
        outStage.addActor(bar);
        toolSel = new Image(Resource.getUIRegion("toolsel"));
        toolSel.setVisible(false);
        outStage.addActor(toolSel);
        for (int i = 0; i < TOOLS.length; i++) {
            final ItemEnum item = TOOLS[i];
            MiddleButton tool = new MiddleButton(12 + i * 88, 6, Resource.getUIRegion("tool-" + item), new Runnable() {
                @Override
                public void run() {
                    Comman.recentItem = item;
                    Comman.pointerItem = item;
                    // The selector sits 4 px left of its button, so the needle, slot 8, puts it at
                    // x 712.
                    toolSel.setPosition(8 + indexOf(item) * 88, 2);
                    toolSel.setVisible(true);
                }
            });
            tool.setExtraTxt(item.name(), 4, 44, 36);
            outStage.addActor(tool);
        }
        for (int i = 0; i < ITEMS.length; i++) {
            final int index = i;
            // Items stack downwards 62 px apart: time at y 340, then 278, 216, 154, and tip at 92.
            items[i] = new MiddleButton(10, 340 - i * 62, Resource.getUIRegion("item"), new Runnable() {
                @Override
                public void run() {
                    useItem(index);
                }
            });
            outStage.addActor(items[i]);
        }
        // Needs every items entry filled, since it writes each button's label.
        refreshItems();
        MiddleButton pause = new MiddleButton(10, 410, Resource.getUIRegion("pause"), new Runnable() {
            @Override
            public void run() {
                showPause();
            }
        });
        pause.setExtraTxt("PAUSE", 11, 38, 30);
        outStage.addActor(pause);
        // The hint marks are added after the tools and items so they draw above them, and they
        // take no touches.
        hintTool = mark();
        hintPoint = mark();
        lifeBar = new LifeBar(this);
        outStage.addActor(lifeBar);
        lifeBar.init();
    }

    private Image mark() {
        Image image = new Image(Resource.getUIRegion("hint"));
        image.setTouchable(Touchable.disabled);
        image.setVisible(false);
        outStage.addActor(image);
        return image;
    }

    private int indexOf(ItemEnum item) {
        for (int i = 0; i < TOOLS.length; i++) {
            if (TOOLS[i] == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A scene from one line of data/scenes.txt: blocks separated by spaces, each a letter and its
     * numbers separated by commas (see the file's head).
     */
    private Scene buildScene(String line) {
        final Scene scene = new Scene(this);
        scene.addListener(playListener);
        for (String token : line.split(" +")) {
            String[] p = token.split(",");
            // Every token needs a letter, x and y, as these are parsed before the switch; a token
            // with another letter adds nothing.
            float x = Float.parseFloat(p[1]);
            float y = Float.parseFloat(p[2]);
            switch (p[0].charAt(0)) {
                case 'W':
                    // Wound token: W,x,y,width,height,rotation,state, then any number of patch
                    // sides and an optional h; "W,100,200,60,30,0,m,North,h" gives a hidden middle
                    // wound with one North patch.
                    float w = Float.parseFloat(p[3]), h = Float.parseFloat(p[4]), r = Float.parseFloat(p[5]);
                    char s = p[6].charAt(0);
                    // Any state letter other than b, m or s gives a patch wound.
                    Wound wound = new Wound(scene, x, y, w, h, r, s == 'b' ? WoundState.big : s == 'm' ? WoundState.middle
                            : s == 's' ? WoundState.small : WoundState.patch, false);
                    scene.addActor(wound);
                    scene.getBlockList().add(wound);
                    List<Patch> patches = new ArrayList<Patch>();
                    boolean hidden = false;
                    for (int i = 7; i < p.length; i++) {
                        if (p[i].equals("h")) {
                            hidden = true;
                        } else {
                            // A patch is the wound's rectangle grown by 10 px on each side: 60 by
                            // 30 at (100, 200) gives 80 by 50 at (90, 190).
                            Patch patch = new Patch(scene, x - 10, y - 10, w + 20, h + 20, r, Direction.valueOf(p[i]), wound);
                            scene.addActor(patch);
                            scene.getPatchList().add(patch);
                            scene.getBlockList().add(patch);
                            patches.add(patch);
                        }
                    }
                    if (!patches.isEmpty()) {
                        wound.setPatchList(patches);
                    }
                    if (hidden) {
                        // A hidden wound stays transparent until the hand finds it in
                        // playListener.
                        wound.setNeedDetect(true);
                        wound.getColor().a = 0;
                    }
                    break;
                case 'T':
                    final YellowTooth tooth = new YellowTooth(scene, x, y, Resource.getGameRegion("tooth"));
                    scene.addActor(tooth);
                    scene.getBlockList().add(tooth);
                    List<Cuttable> cuts = new ArrayList<Cuttable>();
                    // The optional fourth field is the bond count; 3 puts bonds at x + 4, x + 24
                    // and x + 44, 15 px below the tooth's y.
                    for (int i = 0; i < (p.length > 3 ? Integer.parseInt(p[3]) : 0); i++) {
                        BondWidget bond = new BondWidget(scene, x + 4 + i * 20, y - 15, 80, 0);
                        scene.addActor(bond);
                        scene.getBlockList().add(bond);
                        cuts.add(bond);
                    }
                    tooth.setPreCuts(cuts);
                    // When the tooth's task runs, the tooth leaves the block list and its scene
                    // reports done.
                    tooth.setTask(new Runnable() {
                        @Override
                        public void run() {
                            scene.getBlockList().remove(tooth);
                            scene.finishScene();
                        }
                    });
                    break;
                case 'A':
                    // A fourth field of "1" passes true to Acridid; anything else passes false.
                    Acridid acridid = new Acridid(scene, x, y, p[3].equals("1"));
                    scene.addActor(acridid);
                    scene.getEnemyList().add(acridid);
                    break;
                case 'X':
                    XiaoDi xiaoDi = new XiaoDi(scene, x, y);
                    scene.addActor(xiaoDi);
                    scene.getEnemyList().add(xiaoDi);
                    break;
                case 'H':
                    HatThrow hat = new HatThrow(scene, x, y);
                    scene.addActor(hat);
                    scene.getBlockList().add(hat);
                    break;
                case 'B':
                    BloodCollect blood = new BloodCollect(scene, x, y, x, y);
                    scene.addActor(blood);
                    scene.getCollects().add(blood);
                    break;
            }
        }
        return scene;
    }

    /**
     * The tools that work on the patient rather than on a block: the hand finds hidden wounds, the
     * needle injects, the light shines and the knitting leaves its stitch marks.
     */
    private InputListener playListener = new InputListener() {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Only the first finger plays; other pointers are refused, so they neither select nor
            // drag.
            if (pointer != 0) {
                return false;
            }
            // Stage coordinates replace the listener's local ones, since every tool works on the
            // whole stage.
            x = event.getStageX();
            y = event.getStageY();
            if (Comman.recentItem == ItemEnum.hand) {
                detectCircle.begin(x, y, detectColor);
                Vector2 v = new Vector2();
                // A copy is walked so the list may change during the loop, and each hidden wound
                // whose hit test takes the point counts as found; the one vector is reused because
                // stageToLocalCoordinates overwrites it.
                for (Block block : new ArrayList<Block>(scene.getBlockList())) {
                    if (block instanceof Wound && block.isNeedDetect()) {
                        block.stageToLocalCoordinates(v.set(x, y));
                        if (block.hit(v.x, v.y, true) != null) {
                            block.setNeedDetect(false);
                        }
                    }
                }
            } else if (Comman.recentItem == ItemEnum.needle && Comman.needleType == NeedleEnum.heal && !patient.isHealHp()) {
                // Lasts 2 + 2 * needleLevel seconds, so level 3 gives 8 s; a tap while the heal
                // runs starts nothing.
                patient.setHealHpTimeLeft(2 + 2 * Comman.needleLevel);
            } else if (Comman.recentItem == ItemEnum.light) {
                lightEffect.move(x, y);
            }
            // Returning true claims the touch, so the drags and the touch up of this finger come
            // here.
            return true;
        }

        @Override
        public void touchDragged(InputEvent event, float x, float y, int pointer) {
            if (pointer != 0) {
                return;
            }
            x = event.getStageX();
            y = event.getStageY();
            if (Comman.recentItem == ItemEnum.light) {
                lightEffect.move(x, y);
            } else if (Comman.recentItem == ItemEnum.knitting && (knittingPoints.isEmpty()
                    || knittingPoints.get(knittingPoints.size() - 1).dst(x, y) > 12)) {
                knittingPoints.add(new Vector2(x, y));
            }
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            if (pointer == 0) {
                lightEffect.up();
                knittingPoints.clear();
            }
        }
    };

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // Only a running play moves; under a window the scene is drawn frozen while the HUD stage
        // still acts, so the window's buttons work.
        if (isPlaying()) {
            update(delta);
            stage.act(delta);
        }
        stage.draw();
        // After the scene come, in this order, the stitch dots, the detect circle and the light,
        // all in play-stage coordinates; the HUD stage draws last, on top of them.
        if (built) {
            renderer.setProjectionMatrix(stage.getCamera().combined);
            renderer.begin(ShapeRenderer.ShapeType.Filled);
            renderer.setColor(Color.BLACK);
            for (Vector2 point : knittingPoints) {
                renderer.circle(point.x, point.y, 3);
            }
            renderer.end();
            detectCircle.draw();
            batch.setProjectionMatrix(stage.getCamera().combined);
            batch.begin();
            lightEffect.draw(batch);
            batch.end();
        }
        outStage.act(delta);
        outStage.draw();
    }

    /**
     * One frame of play: the blocks hurt the patient (the damages of diff.xml are per second),
     * the time runs down, the heal effects work, and hp or time at 0 loses.
     */
    private void update(float delta) {
        // A copy again, so blocks may leave the list while they damage.
        for (Block block : new ArrayList<Block>(scene.getBlockList())) {
            if (!block.isFinish()) {
                block.damage(delta);
            }
        }
        if (patient.isHealHp()) {
            // Heals 4 hp per second, so a 10 s heal item gives up to 40 hp.
            patient.setHp(patient.getHp() + 4 * delta);
            patient.setHealHpTimeLeft(patient.getHealHpTimeLeft() - delta);
        }
        // While the time heal runs, the clock goes up by delta instead of down, so 10 s of it
        // leaves 20 s more than without it.
        if (patient.isHealTime()) {
            patient.setTimeLeft(patient.getTimeLeft() + delta);
            patient.setHealTimeTimeLeft(patient.getHealTimeTimeLeft() - delta);
        } else {
            patient.setTimeLeft(patient.getTimeLeft() - delta);
        }
        comboTime += delta;
        // The chain breaks after 3 s without a combo, because each combo sets comboTime back to 0.
        if (comboTime > 3) {
            Comman.combo = 0;
        }
        if (hint) {
            updateHint();
        }
        // showWindow makes window non-null, so isPlaying turns false and this check opens the loss
        // window only once.
        if (patient.getHp() <= 0 || patient.getTimeLeft() <= 0) {
            showWindow("The patient is lost", "Retry", new Runnable() {
                @Override
                public void run() {
                    game.enterGameScreen(patient);
                }
            });
        }
    }

    /** Item index 0..4: time, auto, heal, next, tip; each tap uses one while any is left. */
    private void useItem(int index) {
        // Nothing is used when none are left, or while the play is paused, lost or won.
        if (counts()[index] <= 0 || !isPlaying()) {
            return;
        }
        switch (index) {
            case 0:
                Comman.time--;
                patient.setHealTimeTimeLeft(10);
                break;
            case 1:
                Comman.auto--;
                for (Block block : new ArrayList<Block>(scene.getBlockList())) {
                    if (block instanceof Wound) {
                        ((Wound) block).autoHeal();
                    }
                }
                break;
            case 2:
                Comman.heal--;
                patient.setHealHpTimeLeft(10);
                break;
            case 3:
                Comman.next--;
                // The next item finishes the current scene at once through the usual path, which
                // may also win.
                nextScene(scene);
                break;
            case 4:
                Comman.tip--;
                hint = true;
                updateHint();
                break;
        }
        refreshItems();
    }

    private void refreshItems() {
        for (int i = 0; i < items.length; i++) {
            items[i].setExtraTxt(ITEMS[i] + " " + counts()[i], 4, 36, 34);
        }
    }

    /** The items left, in the order of ITEMS. */
    private int[] counts() {
        return new int[] {Comman.time, Comman.auto, Comman.heal, Comman.next, Comman.tip};
    }

    /** The scene is done: the next one, or the win (the time left adds to the score). */
    public void nextScene(Scene done) {
        // Ignores a scene already replaced and any call after the end, so a scene that reports
        // done twice advances only once.
        if (done != scene || over) {
            return;
        }
        knittingPoints.clear();
        int index = scenes.indexOf(scene) + 1;
        scene.remove();
        if (index < scenes.size()) {
            scene = scenes.get(index);
            stage.addActor(scene);
            // Refreshes the hint for the new scene.
            handleStudy(0, 0, 0);
        } else {
            over = true;
            // The cast binds to the time alone: 12.7 s left adds 12 * 10 = 120.
            patient.setScore(patient.getScore() + (int) patient.getTimeLeft() * 10);
            lifeBar.reinit();
            Comman.recentItem = ItemEnum.none;
            game.enterSuccess(patient);
        }
    }

    private void showPause() {
        if (isPlaying()) {
            showWindow("Paused", "Resume", new Runnable() {
                @Override
                public void run() {
                    window.remove();
                    window = null;
                }
            });
            // Set after showWindow, which clears it.
            pauseWindow = true;
        }
    }

    /** A window over the play: its title, a button and the quit to the patient list. */
    private void showWindow(String title, String ok, Runnable task) {
        pauseWindow = false;
        window = new Group();
        Image back = new Image(Resource.getUIRegion("window"));
        back.setPosition(190, 90);
        window.addActor(back);
        Label label = new Label(title, new Label.LabelStyle(Resource.getSureFont(), Color.WHITE));
        label.setFontScale(1.5f);
        label.setPosition(240, 300);
        window.addActor(label);
        MiddleButton okButton = new MiddleButton(250, 130, Resource.getUIRegion("ok"), task);
        okButton.setExtraTxt(ok, 20, 36, 56);
        window.addActor(okButton);
        MiddleButton quit = new MiddleButton(430, 130, Resource.getUIRegion("cancel"), new Runnable() {
            @Override
            public void run() {
                quit();
            }
        });
        quit.setExtraTxt("Quit", 20, 36, 56);
        window.addActor(quit);
        outStage.addActor(window);
    }

    private void quit() {
        over = true;
        lifeBar.reinit();
        Comman.recentItem = ItemEnum.none;
        // Back to the select page of the patient, nine to a page: id 10 gives page 1.
        game.enterSelect((patient.getId() - 1) / 9, false, false);
    }

    @Override
    public void resume() {
        // A resume while another screen shows opens nothing here.
        if (game.getScreen() == this) {
            showPause();
        }
    }

    public void handleBack() {
        if (over) {
            return;
        }
        // Back opens the pause window, closes it again, or quits from the loss window.
        if (window == null) {
            showPause();
        } else if (pauseWindow) {
            window.remove();
            window = null;
        } else {
            quit();
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // Keeps the HUD at the fixed game size whatever the window size.
        outStage.setViewport(Comman.SCREEN_WIDTH, Comman.SCREEN_HEIGHT, false);
    }

    public Patient getPatient() {
        return patient;
    }

    /** True while the play runs: the scenes are up and no window covers them. */
    public boolean isPlaying() {
        return built && !over && window == null;
    }

    public Stage getOutStage() {
        return outStage;
    }

    public void combo() {
        // The touch position is turned into stage coordinates for the label.
        Vector2 v = stage.screenToStageCoordinates(new Vector2(Gdx.input.getX(), Gdx.input.getY()));
        combo(v.x, v.y);
    }

    /** One more in the chain: the score grows with the chain, which breaks after 3 s without a combo. */
    public void combo(float x, float y) {
        Comman.combo();
        comboTime = 0;
        // Comman.combo() runs first and the score reads the chain after it: with the chain at 1 a
        // combo adds 100, at 4 it adds 160.
        patient.setScore(patient.getScore() + 100 + 20 * (Comman.combo - 1));
        Label label = new Label("Combo x" + Comman.combo, new Label.LabelStyle(Resource.getSureFont(), Color.YELLOW));
        label.setPosition(x, y);
        label.setTouchable(Touchable.disabled);
        // The label rises 40 px while fading over 0.8 s, then removes itself.
        label.addAction(Actions.sequence(Actions.parallel(Actions.moveBy(0, 40, 0.8f), Actions.fadeOut(0.8f)), Actions.removeActor()));
        outStage.addActor(label);
    }

    public List<Vector2> getKnittingPoints() {
        return knittingPoints;
    }

    /**
     * The block is not used; any study event just refreshes the hint.
     */
    public void handleStudy(Block block) {
        updateHint();
    }

    @Override
    public void handleStudy(float x, float y, int id) {
        updateHint();
    }

    /**
     * While hints are on, marks the tool that the first block still to deal with needs, and the block.
     */
    private void updateHint() {
        // Null before the first build, when the marks do not exist yet.
        if (hintTool == null) {
            return;
        }
        hintTool.setVisible(false);
        hintPoint.setVisible(false);
        if (!hint) {
            return;
        }
        // Blocks first, then collects, then enemies; the first unfinished one whose tip is a
        // toolbar tool is marked, and a tip outside TOOLS gives -1 and is skipped.
        List<Block> blocks = new ArrayList<Block>(scene.getBlockList());
        blocks.addAll(scene.getCollects());
        blocks.addAll(scene.getEnemyList());
        for (Block block : blocks) {
            int index = indexOf(block.tip());
            if (!block.isFinish() && index >= 0) {
                // The tool mark sits above its slot at 30 + index * 88, and the point mark is put
                // 18 px left of and below the block's centre.
                hintTool.setPosition(30 + index * 88, 70);
                hintTool.setVisible(true);
                hintPoint.setPosition(block.getX() + block.getWidth() / 2 - 18, block.getY() + block.getHeight() / 2 - 18);
                hintPoint.setVisible(true);
                return;
            }
        }
    }
}

/*
 * Root libGDX Game that owns one SpriteBatch, the patient list and one instance of each screen,
 * and switches among them. create sets up static resources and builds every screen. render first
 * waits for resource loading, then for an optional fake-loading phase, and then hands each frame
 * to the active screen. Most transitions show loadingScreen first and give it the target screen.
 * Platform events go out through the EventHandler, which must be set with setHandler before the
 * first render, because render, startGame and sendEvent call it with no null check.
 */
package com.talriza.doodle;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.doodlemobile.gamecenter.Platform;
import com.talriza.doodle.comman.Comman;
import com.talriza.doodle.comman.CommanUtil;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.Save;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.domain.Patient;
import com.talriza.doodle.screen.DialogScreen;
import com.talriza.doodle.screen.GameScreen;
import com.talriza.doodle.screen.HomeScreen;
import com.talriza.doodle.screen.InfoScreen;
import com.talriza.doodle.screen.LoadingScreen;
import com.talriza.doodle.screen.MainScreen;
import com.talriza.doodle.screen.SelectScreen;
import com.talriza.doodle.screen.SmallGameScreen;
import com.talriza.doodle.screen.SuccessScreen;
import com.talriza.doodle.ui.window.ShopWindow;

import java.util.List;

public class DoctorGame extends Game {

    /**
     * Shared by every screen; created once in create.
     */
    private SpriteBatch batch;

    /**
     * Filled in create from CommanUtil and then passed to save.loadData before any screen exists;
     * HomeScreen, the select pages and unlocking all index into this list.
     */
    public List<Patient> patients;

    private MainScreen mainScreen;
    private GameScreen gameScreen;
    private HomeScreen homeScreen;
    private SelectScreen selectScreen;
    private DialogScreen dialogScreen;
    private LoadingScreen loadingScreen;
    private SuccessScreen successScreen;
    private SmallGameScreen smallScreen;
    private InfoScreen infoScreen;

    /**
     * Turns true on the first frame where Resource.finishLoad reports done; resume restarts music
     * only after that.
     */
    public boolean init;
    /**
     * True while the handler reports a full-screen view; render polls it and enters the main
     * screen once the view closes.
     */
    public boolean hasFullShow;
    /**
     * Set by the activity on a portrait orientation change so resume does not restart music;
     * cleared by configueChangedPlayMain.
     */
    public boolean configChange;

    private Save save;
    private EventHandler handler;

    public DoctorGame(Save save) {
        super();
        this.save = save;
    }

    @Override
    public void create() {
        // Static setup runs before the screens below are constructed, so they can use it from
        // their constructors.
        Resource.init();
        SoundResource.init();
        Comman.init();
        patients = CommanUtil.getAllPatients();
        save.loadData(patients);
        batch = new SpriteBatch();
        successScreen = new SuccessScreen(this, batch);
        infoScreen = new InfoScreen(this, batch);
        mainScreen = new MainScreen(this, batch);
        homeScreen = new HomeScreen(this, batch, patients);
        gameScreen = new GameScreen(this, batch);
        selectScreen = new SelectScreen(this, batch);
        dialogScreen = new DialogScreen(this, batch);
        loadingScreen = new LoadingScreen(this, batch);
        smallScreen = new SmallGameScreen(this, batch);
        // Starts the main asset load that render polls through Resource.finishLoad.
        Resource.loadMain();
    }

    @Override
    public void render() {
        // Example: startGame finds a full-screen view showing and sets hasFullShow; each frame
        // asks the handler again, and on the first frame it reports false the main screen is
        // entered once.
        if (hasFullShow) {
            hasFullShow = handler.isFullScreenShowing();
            if (!hasFullShow) {
                mainScreen.enterIn();
            }
        }
        if (!init) {
            if (Resource.finishLoad()) {
                init = true;
                setScreen(mainScreen);
                mainScreen.enterOut();
                handler.sendMsg(EventHandler.finishLoadResource);
            } else {
                // Accumulates seconds spent loading; MainActivity.finishLoadResource compares it
                // with 4, and the check below adds it to the fake-loading time.
                Comman.initLoadTime += Gdx.graphics.getDeltaTime();
            }
        } else {
            if (Comman.fakeLoading) {
                Comman.fakeLoadingTime += Gdx.graphics.getDeltaTime();
                // Fake loading ends when the small full-screen view is ready or the total wait
                // reaches 6 seconds: 2.5 s of initial load plus 3.5 s of fake loading gives 6 and
                // ends it.
                if (Platform.isFullScreenSmallIsReady()
                        || Comman.fakeLoadingTime + Comman.initLoadTime >= 6) {
                    Comman.fakeLoading = false;
                    handler.sendMsg(EventHandler.overFakeLoading);
                }
            }
        }

        // Runs after the loading checks so a screen set above renders on the same frame.
        super.render();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        Comman.SCALE_WIDTH = Gdx.graphics.getWidth() / Comman.SCREEN_WIDTH;
        Comman.SCALE_HEIGHT = Gdx.graphics.getHeight() / Comman.SCREEN_HEIGHT;
        // Line width grows with height: 720 gives 1.5 + 2.8 = 4.3, and 480 gives about 3.37.
        Gdx.gl.glLineWidth(1.5f + 2.8f * height / 720);
        Gdx.gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
    }

    @Override
    public void pause() {
        super.pause();
        // The null check lets pause run before the main music is loaded.
        if (SoundResource.main != null) {
            SoundResource.stopMain();
        }
        // Persists the patient list on every pause.
        save();
    }

    @Override
    public void resume() {
        // A portrait change skips the music restart, and nothing plays before loading has
        // finished.
        if (!configChange) {
            if (init) {
                configueChangedPlayMain();
            }
        }
        gameScreen.resume();
    }

    public Save getSave() {
        return save;
    }

    public void enterHomeScreen(boolean direct) {
        // The select screen is disposed on both paths.
        selectScreen.dispose();
        if (!direct) {
            // The indirect path loads home first, then shows loadingScreen with homeScreen as its
            // target.
            homeScreen.load();
            setScreen(loadingScreen);
            loadingScreen.setScreen(homeScreen);
        } else {
            setScreen(homeScreen);
        }
    }

    public void enterMainScreen() {
        mainScreen.load();
        setScreen(loadingScreen);
        loadingScreen.setScreen(mainScreen);
    }

    public void enterGameScreen(Patient patient) {
        // loadingScreen is shown before goPatient prepares the patient; main music stops here, and
        // configueChangedPlayMain also keeps it off while gameScreen is current.
        setScreen(loadingScreen);
        gameScreen.goPatient(patient);
        loadingScreen.setScreen(gameScreen);
        SoundResource.stopMain();
    }

    public void enterDialogScreen(Integer index) {
        selectScreen.dispose();
        // index must be a valid position in patients.
        dialogScreen.loadPatient(patients.get(index));
        setScreen(loadingScreen);
        loadingScreen.setScreen(dialogScreen);
    }

    public void enterInfoScreen(Integer index) {
        infoScreen.init(patients.get(index));
        setScreen(infoScreen);
    }

    public void enterSelect(int page, boolean direct, boolean keep) {
        if (!direct) {
            // Each page holds nine patients: page 2 takes indices 18 to 26. The list must hold at
            // least page*9+9 entries, or subList throws.
            selectScreen.select(page, patients.subList(page * 9, page * 9 + 9), keep);
            loadingScreen.setScreen(selectScreen);
            setScreen(loadingScreen);
        } else {
            selectScreen.select(page, patients.subList(page * 9, page * 9 + 9), keep);
            setScreen(selectScreen);
        }
    }

    public void enterSmallGame(int index) {
        smallScreen.enter(index);
        setScreen(loadingScreen);
        loadingScreen.setScreen(smallScreen);
        SoundResource.stopMain();
    }

    public void enterSuccess(Patient patientEntity) {
        // A patient with id below 27 unlocks the entry right after it in the list; a patient at
        // index 4 unlocks index 5.
        if (patientEntity.getId() < 27) {
            patients.get(patients.indexOf(patientEntity) + 1).setUnlock(true);
        }
        setScreen(loadingScreen);
        successScreen.select(patientEntity);
        loadingScreen.setScreen(successScreen);
    }

    /**
     * 处理返回键
     */
    public boolean handleBack() {
        // Returns false only when no screen is set, leaving the key to the activity. The main
        // screen decides at once; for any other screen the back handler is posted to the render
        // thread and the key counts as consumed.
        if (getScreen() == null) {
            return false;
        } else if (getScreen() == mainScreen) {
            return mainScreen.handleBack();
        } else {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    if (getScreen() == homeScreen) {
                        homeScreen.handleBack();
                    } else if (getScreen() == selectScreen) {
                        selectScreen.handleBack();
                    } else if (getScreen() == dialogScreen) {
                        dialogScreen.handleBack();
                    } else if (getScreen() == successScreen) {
                        successScreen.handleBack();
                    } else if (getScreen() == gameScreen) {
                        gameScreen.handleBack();
                    } else if (getScreen() == smallScreen) {
                        smallScreen.handleBack();
                    } else if (getScreen() == infoScreen) {
                        infoScreen.handleBack();
                    }
                }
            });
        }
        return true;
    }

    public void setHandler(EventHandler handler) {
        this.handler = handler;
    }

    public void sendEvent(int msgId) {
        handler.sendMsg(msgId);
    }

    public void sendEvent(int msgId, int arg) {
        handler.sendMsg(msgId, arg);
    }

    public void sendEvent(int msgId, String msg) {
        handler.sendMsg(msgId, msg);
    }

    public ShopWindow getShop() {
        return mainScreen.getShopWindow();
    }

    public void startGame() {
        // Enters the main screen now, or later from render once the full-screen view closes.
        hasFullShow = handler.isFullScreenShowing();
        if (!hasFullShow) {
            mainScreen.enterIn();
        }
    }

    public void configueChangedPlayMain() {
        // Main music is not restarted on gameScreen or successScreen; configChange is cleared
        // either way.
        if (getScreen() != gameScreen && getScreen() != successScreen) {
            SoundResource.playMain();
        }
        configChange = false;
    }

    public void save() {
        save.save(patients);
    }

    public boolean isFullScreenShowing() {
        return handler.isFullScreenShowing();
    }

}

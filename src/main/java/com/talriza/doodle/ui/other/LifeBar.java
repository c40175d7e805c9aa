/*
 * Draws the patient's heads-up display: a health bar cropped by the hp percentage, a
 * minutes-and-seconds timer, a pulsing heart ball and a score built from separate digit actors on
 * the screen's outer stage. init loads the regions and builds the first digits, and it must run
 * before draw or act. act reads the patient each frame to drive the flash timers, the heart pulse
 * and its sound, and to swap changed score digits. draw reads those flags to choose what to
 * render. reinit removes the digit actors and stops the heart sound.
 */
package com.talriza.doodle.ui.other;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.domain.Patient;
import com.talriza.doodle.screen.GameScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class LifeBar extends Widget {
    private TextureRegion hpFill;
    private TextureRegion nearDeathMark;
    private int initX;
    private int initWidth;
    private GameScreen screen;
    private TextureRegion timeColon;
    private TextureRegion timeRed;
    private TextureRegion timeCyan;
    private TextureRegion timeBackground;
    private TextureRegion timeColonWhite;
    private TextureRegion lifeBar;
    private TextureRegion lifeBall;
    private TextureRegion lifeLight;
    private TextureRegion lifeRed;

    /**
     * These digit regions are keyed 0..9 and filled by init.
     */
    private Map<Integer, TextureRegion> timenum = new HashMap<Integer, TextureRegion>();
    private Map<Integer, TextureRegion> timenumWhite = new HashMap<Integer, TextureRegion>();
    private Map<Integer, TextureRegion> scorenum = new HashMap<Integer, TextureRegion>();
    private Map<Integer, TextureRegion> heartnum = new HashMap<Integer, TextureRegion>();
    private Map<Integer, TextureRegion> heartnumWhite = new HashMap<Integer, TextureRegion>();

    private int score = 0;

    /**
     * Digit actors are indexed by their position in the score's decimal string, so index 0 holds
     * the leading digit; slots past the string's length are null.
     */
    private ScoreNum[] scoreDigits = new ScoreNum[6];

    /**
     * Each flash pair holds an on/off toggle and the time since it last flipped.
     */
    private float flashTimeTime;
    private boolean flashTime;
    private boolean flashCyanTime;
    private float flashCyanTimeTime;
    private boolean flashHeart;
    private float flashHeartTime;
    private boolean flashCyanHp;
    private float flashCyanHpTime;

    private float nearDeathMarkAlpha = 1f;

    private boolean heartDir = true;
    private float heartScale = 1f;

    public LifeBar(GameScreen screen) {
        this.screen = screen;
        // The height stays 0 until init sets the full bounds.
        setBounds(330, 385, 225, 0);
        flashTimeTime = new Random().nextFloat();
        setTouchable(Touchable.disabled);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        if (flashHeart && screen.isPlaying()) {
            batch.draw(lifeRed, getX() + 185, getY() + 46);
        }
        batch.draw(lifeBar, getX() + 190, getY() + 48);
        // The fill shrinks from the left. setRegionX moves only the region's left edge, so px is
        // the lost share of the full width: with a full width of 200 at 75% hp, px is 50, the
        // region starts 50 px in and it is drawn 50 px further right.
        int px = (int) (initWidth * (1f - screen.getPatient().getHpPercent())); // 多缩进进去
        hpFill.setRegionX(initX + px);
        batch.draw(hpFill, getX() + 193 + px, getY() + 52);
        batch.draw(timeBackground, getX() + 334, getY() + 21);

        // The cyan background shows while time healing is active and is hidden during the off half
        // of its flash.
        if (screen.getPatient().isHealTime() && screen.isPlaying() && !flashCyanTime) {
            batch.draw(timeCyan, getX() + 334, getY() + 21);
        }
        // The seconds left are split into digits; for example, 95.7 gives minute 1, tens 3 and
        // units 5.
        int minute = (int) (screen.getPatient().getTimeLeft() / 60f);
        int tens = (int) ((screen.getPatient().getTimeLeft() % 60) / 10f);
        int base = (int) ((screen.getPatient().getTimeLeft() % 60) % 10f);
        // While the low-time flash is on, white digits are drawn over a red background; otherwise
        // the plain set is drawn.
        if (flashTime && screen.isPlaying()) {
            batch.draw(timeRed, getX() + 334, getY() + 21);
            // The digit 1 uses its own offsets: a minute of 1 moves 4 px right, and a tens of 1
            // moves 4 px right with the units digit 9 px after it instead of 18.
            if (minute == 1) {
                batch.draw(timenumWhite.get(minute), getX() + 347, getY() + 26);
            } else {
                batch.draw(timenumWhite.get(minute), getX() + 343, getY() + 26);
            }
            batch.draw(timeColonWhite, getX() + 360, getY() + 28);
            if (tens == 1) {
                batch.draw(timenumWhite.get(tens), getX() + 310 + 63, getY() + 26);
                batch.draw(timenumWhite.get(base), getX() + 310 + 63 + 9, getY() + 26);
            } else {
                batch.draw(timenumWhite.get(tens), getX() + 310 + 59, getY() + 26);
                batch.draw(timenumWhite.get(base), getX() + 310 + 59 + 18, getY() + 26);
            }
        } else {
            if (minute == 1) {
                batch.draw(timenum.get(minute), getX() + 347, getY() + 26);
            } else {
                batch.draw(timenum.get(minute), getX() + 343, getY() + 26);
            }
            batch.draw(timeColon, getX() + 360, getY() + 28);
            if (tens == 1) {
                batch.draw(timenum.get(tens), getX() + 310 + 63, getY() + 26);
                batch.draw(timenum.get(base), getX() + 310 + 63 + 9, getY() + 26);
            } else {
                batch.draw(timenum.get(tens), getX() + 310 + 59, getY() + 26);
                batch.draw(timenum.get(base), getX() + 310 + 59 + 18, getY() + 26);
            }
        }
        batch.draw(lifeLight, getX() + 190, getY() + 53);

        // The heart ball is scaled about its center by the heartScale that act computes.
        batch.draw(lifeBall, 412 + getX(), 40 + getY(), lifeBall.getRegionWidth() / 2, lifeBall.getRegionHeight() / 2,
                lifeBall.getRegionWidth(), lifeBall.getRegionHeight(), heartScale, heartScale, 0f);

        if (flashHeart && screen.getPatient().isNearDeath()) {
            batch.draw(nearDeathMark, getX() + 300, getY() + 42);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        int score = screen.getPatient().getScore();
        float timeLeft = screen.getPatient().getTimeLeft();
        float hp = screen.getPatient().getHp();
        // Near death the heart scale swings between 0.9 and 1.2 at 1.8 per second, about 0.17 s
        // per sweep; otherwise it resets to 1.
        if (screen.getPatient().getHp() <= Patient.NEAR_DEATH_HP && screen.isPlaying()) {
            if (heartDir) {
                heartScale -= 1.8f * delta;
                if (heartScale <= 0.9f) {
                    heartScale = 0.9f;
                    heartDir = false;
                }
            } else {
                heartScale += 1.8f * delta;
                if (heartScale >= 1.2f) {
                    heartScale = 1.2f;
                    heartDir = true;
                }
            }
        } else {
            heartScale = 1f;
            heartDir = true;
        }
        // 回复气血的闪烁
        if (screen.getPatient().isHealHp()) {
            // The flip interval tightens as the heal runs out: every 0.5 s at 6 s or less, and
            // every 0.25 s at 3 s or less. Above 6 s the flash stays off.
            float flashInterval = 1000;
            if (screen.getPatient().getHealHpTimeLeft() <= 3f) {
                flashCyanHpTime += delta;
                flashInterval = 0.25f;
            } else if (screen.getPatient().getHealHpTimeLeft() <= 6f) {
                flashCyanHpTime += delta;
                flashInterval = 0.5f;
            } else {
                flashCyanHpTime = 0f;
                flashCyanHp = false;
                flashInterval = 1000f;
            }
            // Subtracting the interval instead of zeroing the timer keeps the leftover time, so
            // the flips stay evenly spaced.
            if (flashCyanHpTime >= flashInterval) {
                if (screen.getPatient().getHealHpTimeLeft() < 0.25) {
                    // This return leaves act entirely, so the time, heart and score updates below
                    // are skipped for that frame.
                    return;
                }
                flashCyanHp = !flashCyanHp;
                flashCyanHpTime -= flashInterval;
            }
        } else {
            flashCyanHp = false;
            flashCyanHpTime = 0f;
        }
        // 回复时间的闪烁
        if (screen.getPatient().isHealTime()) {
            float flashInterval = 1000;
            if (screen.getPatient().getHealTimeTimeLeft() <= 3f) {
                flashCyanTimeTime += delta;
                flashInterval = 0.25f;
            } else if (screen.getPatient().getHealTimeTimeLeft() <= 6f) {
                flashCyanTimeTime += delta;
                flashInterval = 0.5f;
            } else {
                flashCyanTimeTime = 0f;
                flashCyanTime = false;
            }
            if (flashCyanTimeTime >= flashInterval) {
                if (screen.getPatient().getHealTimeTimeLeft() < 0.25) {
                    // As above, this return skips the rest of act for the frame.
                    return;
                }
                flashCyanTime = !flashCyanTime;
                flashCyanTimeTime -= flashInterval;
            }
        } else {
            flashCyanTime = false;
            flashCyanTimeTime = 0f;
        }
        // 剩余时间不足的闪烁
        if (timeLeft <= 30.0f && screen.isPlaying()) {
            flashTimeTime += delta;
            flashCyanHp = false;
            float flashInterval = 0.4f;
            if (timeLeft < 10) {
                flashInterval = 0.2f;
            } else if (timeLeft < 20) {
                flashInterval = 0.3f;
            }
            if (flashTimeTime >= flashInterval) {
                flashTime = !flashTime;
                flashTimeTime -= flashInterval;
            }
        } else {
            flashTime = false;
            flashTimeTime = 0f;
        }
        // 气血不足
        if (hp <= Patient.NEAR_DEATH_HP && screen.isPlaying()) {
            // A zero timer marks the first near-death frame, so the heartbeat sound starts once;
            // the else branch stops it only if the timer was running.
            if (flashHeartTime == 0f) {
                SoundResource.playHeart();
            }
            flashHeartTime += delta;
            flashCyanHp = false;
            if (flashHeartTime >= 0.2f) {
                flashHeart = !flashHeart;
                flashHeartTime -= 0.2f;
            }
        } else {
            if (flashHeartTime != 0f) {
                SoundResource.stopHeart();
            }
            flashHeartTime = 0f;
            flashHeart = false;
        }
        // 分数变化
        if (score != this.score) {
            String str = score + "";
            // 位数变少时移除多余的数字
            for (int i = str.length(); i < this.scoreDigits.length; i++) {
                if (this.scoreDigits[i] != null) {
                    this.scoreDigits[i].remove();
                    this.scoreDigits[i] = null;
                }
            }
            int x = 0;
            // Digits are laid out right to left. Each digit's right edge sits at 430 + x, and x
            // moves left by that digit's width less 1, so neighbouring digits overlap by 1 px.
            for (int i = str.length() - 1; i >= 0; i--) {
                Integer num = Integer.parseInt(str.substring(i, i + 1));
                TextureRegion tr = scorenum.get(num);
                // For a changed digit, out is called on the old actor and in on the new one. The
                // new actor is inserted right after the old one in the root's order, so it draws
                // above it.
                if (this.scoreDigits[i] != null && this.scoreDigits[i].getNum() != num) {
                    ScoreNum st = this.scoreDigits[i];
                    this.scoreDigits[i].out();
                    this.scoreDigits[i] = new ScoreNum(this, tr, x + 430 - tr.getRegionWidth(), getY() + 50, num);
                    // 换数字了
                    screen.getOutStage().getRoot().addActorAfter(st, this.scoreDigits[i]);
                    this.scoreDigits[i].in();
                }
                else if (this.scoreDigits[i] == null) {
                    // A new slot's actor is inserted right after the bar in the root.
                    this.scoreDigits[i] = new ScoreNum(this, tr, x + 430 - tr.getRegionWidth(), getY() + 50, num);
                    screen.getOutStage().getRoot().addActorAfter(this, this.scoreDigits[i]);
                    this.scoreDigits[i].in();
                }
                // Every digit is repositioned, because the widths of the digits to its right may
                // have changed.
                this.scoreDigits[i].setX(x + 430 - tr.getRegionWidth());
                x = x - tr.getRegionWidth() + 1;
            }
            this.score = score;
        }
        // Digits follow the bar's Y every frame, but their X is fixed in stage terms and not tied
        // to getX.
        for (ScoreNum s : scoreDigits) {
            if (s != null) {
                s.setY(this.getY() + 50);
            }
        }
    }

    /**
     * Every digit actor is removed from the stage and every slot is cleared, and the heart sound
     * stops.
     */
    public void reinit() {
        for (int i = 0; i < this.scoreDigits.length; i++) {
            if (this.scoreDigits[i] != null) {
                this.scoreDigits[i].remove();
            }
            this.scoreDigits[i] = null;
        }
        SoundResource.stopHeart();
    }

    public void init() {
        // The bar uses a copy of the shared region, so draw's setRegionX changes only this bar;
        // initX and initWidth keep the full extent to crop from.
        hpFill = new TextureRegion(Resource.getUIRegion("life"));
        nearDeathMark = Resource.getUIRegion("dian");
        initX = hpFill.getRegionX();
        initWidth = hpFill.getRegionWidth();
        timeColon = Resource.getUIRegion("timep");
        timeRed = Resource.getUIRegion("time");
        timeCyan = Resource.getUIRegion("cyantime");
        timeBackground = Resource.getUIRegion("timedi");

        timeColonWhite = Resource.getUIRegion("timepw");
        lifeBar = Resource.getUIRegion("lifebar");
        lifeBall = Resource.getUIRegion("lifeball");
        lifeLight = Resource.getUIRegion("lifelight");
        lifeRed = Resource.getUIRegion("lifebarred");

        setBounds(330, 385, 225, 95);
        for (int i = 0; i <= 9; i++) {
            timenum.put(i, Resource.getUIRegion("time" + i));
            timenumWhite.put(i, Resource.getUIRegion("time" + i + "w"));
            scorenum.put(i, Resource.getUIRegion("s" + i));
            heartnum.put(i, Resource.getUIRegion("h" + i));
            heartnumWhite.put(i, Resource.getUIRegion("h" + i + "w"));
        }
        score = screen.getPatient().getScore();

        scoreDigits[0] = null;
        scoreDigits[1] = null;
        scoreDigits[2] = null;
        scoreDigits[3] = null;
        scoreDigits[4] = null;
        scoreDigits[5] = null;

        // The starting digits are built the same way act builds them, but they are appended to the
        // outer stage instead of inserted after the bar.
        String str = score + "";
        int x = 0;
        for (int i = str.length() - 1; i >= 0; i--) {
            Integer num = Integer.parseInt(str.substring(i, i + 1));
            TextureRegion tr = scorenum.get(num);
            scoreDigits[i] = new ScoreNum(this, tr, x + 430 - tr.getRegionWidth(), getY() + 50, num);
            x = x - tr.getRegionWidth() + 1;
            screen.getOutStage().addActor(scoreDigits[i]);
        }
    }

    /**
     * This returns the live array, not a copy.
     */
    public ScoreNum[] getScoreDigits() {
        return scoreDigits;
    }

}

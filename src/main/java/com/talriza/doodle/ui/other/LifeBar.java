package com.talriza.doodle.ui.other;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.talriza.doodle.comman.Resource;
import com.talriza.doodle.comman.SoundResource;
import com.talriza.doodle.screen.GameScreen;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * HUD for the hp bar, countdown timer, pulsing heart and score digits. init() must run before draw
 * or act.
 */
public class LifeBar extends Widget {
    private TextureRegion backGround;
    private TextureRegion dian;
    private int initX;
    private int initWidth;
    private GameScreen screen;
    private TextureRegion point;
    private TextureRegion timeRed;
    private TextureRegion timeCyan;
    private TextureRegion timeDi;
    private TextureRegion pointWhite;
    private TextureRegion lifeBar;
    private TextureRegion lifeQiu;
    private TextureRegion lifeLight;
    private TextureRegion lifeRed;

    private Map<Integer, TextureRegion> timenum = new HashMap<Integer, TextureRegion>();
    private Map<Integer, TextureRegion> timenumWhite = new HashMap<Integer, TextureRegion>();
    private Map<Integer, TextureRegion> scorenum = new HashMap<Integer, TextureRegion>();
    private Map<Integer, TextureRegion> heartnum = new HashMap<Integer, TextureRegion>();
    private Map<Integer, TextureRegion> heartnumWhite = new HashMap<Integer, TextureRegion>();

    private int score = 0;

    private ScoreNum[] snk = new ScoreNum[6];

    private float flashTimeTime;
    private boolean flashTime;
    private boolean flashCyanTime;
    private float flashCyanTimeTime;
    private boolean flashHeart;
    private float flashHeartTime;
    private boolean flashCyanHp;
    private float flashCyanHpTime;

    private float dianAlpha = 1f;

    private boolean heartDir = true;
    private float heartScale = 1f;

    public LifeBar(GameScreen screen) {
        this.screen = screen;
        // Height stays 0 until init() sets the real bounds.
        setBounds(330, 385, 225, 0);
        // Random starting phase for the low-time flash.
        flashTimeTime = new Random().nextFloat();
        setTouchable(Touchable.disabled);
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        if (flashHeart && screen.isWindowShow()) {
            batch.draw(lifeRed, getX() + 185, getY() + 46);
        }
        batch.draw(lifeBar, getX() + 190, getY() + 48);
        // setRegionX moves only the left edge, so the bar narrows from the left. For example,
        // width 200 at 75% hp gives px 50: cropped 50 and drawn 50 further right.
        int px = (int) (initWidth * (1f - screen.getPatient().getHpPercent())); // 多缩进进去
        backGround.setRegionX(initX + px);
        batch.draw(backGround, getX() + 193 + px, getY() + 52);
        batch.draw(timeDi, getX() + 334, getY() + 21);

        if (screen.getPatient().isHealTime() && screen.isWindowShow() && !flashCyanTime) {
            batch.draw(timeCyan, getX() + 334, getY() + 21);
        }
        // Splits seconds into digits, e.g. 95 s gives 1, 3, 5. The digit maps hold only 0-9, so
        // minutes must stay below 10.
        int minute = (int) (screen.getPatient().getTimeLeft() / 60f);
        int tens = (int) ((screen.getPatient().getTimeLeft() % 60) / 10f);
        int base = (int) ((screen.getPatient().getTimeLeft() % 60) % 10f);
        if (flashTime && screen.isWindowShow()) {
            batch.draw(timeRed, getX() + 334, getY() + 21);
            // Digit 1 is narrower, so it uses different offsets.
            if (minute == 1) {
                batch.draw(timenumWhite.get(minute), getX() + 347, getY() + 26);
            } else {
                batch.draw(timenumWhite.get(minute), getX() + 343, getY() + 26);
            }
            batch.draw(pointWhite, getX() + 360, getY() + 28);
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
            batch.draw(point, getX() + 360, getY() + 28);
            if (tens == 1) {
                batch.draw(timenum.get(tens), getX() + 310 + 63, getY() + 26);
                batch.draw(timenum.get(base), getX() + 310 + 63 + 9, getY() + 26);
            } else {
                batch.draw(timenum.get(tens), getX() + 310 + 59, getY() + 26);
                batch.draw(timenum.get(base), getX() + 310 + 59 + 18, getY() + 26);
            }
        }
        batch.draw(lifeLight, getX() + 190, getY() + 53);

        // Heart is scaled around its centre.
        batch.draw(lifeQiu, 412 + getX(), 40 + getY(), lifeQiu.getRegionWidth() / 2, lifeQiu.getRegionHeight() / 2,
                lifeQiu.getRegionWidth(), lifeQiu.getRegionHeight(), heartScale, heartScale, 0f);

        if (flashHeart && screen.getPatient().isBinsi()) {
            batch.draw(dian, getX() + 300, getY() + 42);
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        int score = screen.getPatient().getScore();
        float timeLeft = screen.getPatient().getTimeLeft();
        float hp = screen.getPatient().getHp();
        // While hp is at most 30, the heart pulses between 0.9 and 1.2 at 1.8 per second.
        if (screen.getPatient().getHp() <= 30 && screen.isWindowShow()) {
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
            // Toggles every 0.5 s with at most 6 s of healing left, and every 0.25 s with at most
            // 3 s. Above that, 1000 is never reached.
            float speed = 1000;
            if (screen.getPatient().getHealHpTimeLeft() <= 3f) {
                flashCyanHpTime += delta;
                speed = 0.25f;
            } else if (screen.getPatient().getHealHpTimeLeft() <= 6f) {
                flashCyanHpTime += delta;
                speed = 0.5f;
            } else {
                flashCyanHpTime = 0f;
                flashCyanHp = false;
                speed = 1000f;
            }
            if (flashCyanHpTime >= speed) {
                // Returns from act, so the time flash, heart and score sections are skipped this
                // frame.
                if (screen.getPatient().getHealHpTimeLeft() < 0.25) {
                    return;
                }
                flashCyanHp = !flashCyanHp;
                flashCyanHpTime -= speed;
            }
        } else {
            flashCyanHp = false;
            flashCyanHpTime = 0f;
        }
        // 回复时间的闪烁
        if (screen.getPatient().isHealTime()) {
            // Same timing as the hp heal flash.
            float speed = 1000;
            if (screen.getPatient().getHealTimeTimeLeft() <= 3f) {
                flashCyanTimeTime += delta;
                speed = 0.25f;
            } else if (screen.getPatient().getHealTimeTimeLeft() <= 6f) {
                flashCyanTimeTime += delta;
                speed = 0.5f;
            } else {
                flashCyanTimeTime = 0f;
                flashCyanTime = false;
            }
            if (flashCyanTimeTime >= speed) {
                if (screen.getPatient().getHealTimeTimeLeft() < 0.25) {
                    return;
                }
                flashCyanTime = !flashCyanTime;
                flashCyanTimeTime -= speed;
            }
        } else {
            flashCyanTime = false;
            flashCyanTimeTime = 0f;
        }
        // 剩余时间不足的闪烁
        if (timeLeft <= 30.0f && screen.isWindowShow()) {
            flashTimeTime += delta;
            flashCyanHp = false;
            float speed = 0.4f;
            if (timeLeft < 10) {
                speed = 0.2f;
            } else if (timeLeft < 20) {
                speed = 0.3f;
            }
            if (flashTimeTime >= speed) {
                flashTime = !flashTime;
                flashTimeTime -= speed;
            }
        } else {
            flashTime = false;
            flashTimeTime = 0f;
        }
        // 气血不足
        if (hp <= 30 && screen.isWindowShow()) {
            // Heart sound starts only on the first low-hp frame and stops when hp recovers or the
            // window hides.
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
            for (int i = str.length(); i < this.snk.length; i++) {
                if (this.snk[i] != null) {
                    this.snk[i].remove();
                    this.snk[i] = null;
                }
            }
            int x = 0;
            for (int i = str.length() - 1; i >= 0; i--) {
                Integer num = Integer.parseInt(str.substring(i, i + 1));
                TextureRegion tr = scorenum.get(num);
                // A changed digit animates out while the new one is inserted just after it in draw
                // order.
                if (this.snk[i] != null && this.snk[i].getNum() != num) {
                    ScoreNum st = this.snk[i];
                    this.snk[i].out();
                    this.snk[i] = new ScoreNum(this, tr, x + 430 - tr.getRegionWidth(), getY() + 50, num);
                    // 换数字了
                    screen.getOutStage().getRoot().addActorAfter(st, this.snk[i]);
                    this.snk[i].in();
                }
                else if (this.snk[i] == null) {
                    this.snk[i] = new ScoreNum(this, tr, x + 430 - tr.getRegionWidth(), getY() + 50, num);
                    screen.getOutStage().getRoot().addActorAfter(this, this.snk[i]);
                    this.snk[i].in();
                }
                this.snk[i].setX(x + 430 - tr.getRegionWidth());
                x = x - tr.getRegionWidth() + 1;
            }
            this.score = score;
        }
        // Digits follow the widget's y every frame.
        for (ScoreNum s : snk) {
            if (s != null) {
                s.setY(this.getY() + 50);
            }
        }
    }

    /**
     * Takes the digits off the stage and stops the heart sound.
     */
    public void reinit() {
        for (int i = 0; i < this.snk.length; i++) {
            if (this.snk[i] != null) {
                this.snk[i].remove();
            }
            this.snk[i] = null;
        }
        SoundResource.stopHeart();
    }

    public void init() {
        // Copied so setRegionX in draw does not change the shared region.
        backGround = new TextureRegion(Resource.getUIRegion("life"));
        dian = Resource.getUIRegion("dian");
        initX = backGround.getRegionX();
        initWidth = backGround.getRegionWidth();
        point = Resource.getUIRegion("timep");
        timeRed = Resource.getUIRegion("time");
        timeCyan = Resource.getUIRegion("cyantime");
        timeDi = Resource.getUIRegion("timedi");

        pointWhite = Resource.getUIRegion("timepw");
        lifeBar = Resource.getUIRegion("lifebar");
        lifeQiu = Resource.getUIRegion("lifeball");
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

        // Old digit actors are not removed here. reinit() does that.
        snk[0] = null;
        snk[1] = null;
        snk[2] = null;
        snk[3] = null;
        snk[4] = null;
        snk[5] = null;

        String str = score + "";
        int x = 0;
        for (int i = str.length() - 1; i >= 0; i--) {
            Integer num = Integer.parseInt(str.substring(i, i + 1));
            TextureRegion tr = scorenum.get(num);
            snk[i] = new ScoreNum(this, tr, x + 430 - tr.getRegionWidth(), getY() + 50, num);
            x = x - tr.getRegionWidth() + 1;
            // Unlike act, digits are added at the end of the stage with no in() animation.
            screen.getOutStage().addActor(snk[i]);
        }
    }

    public ScoreNum[] getSnk() {
        return snk;
    }

}

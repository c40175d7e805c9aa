/*
 * Holds one patient's saved progress, read and written by AndroidSave, beside the running figures
 * that GameScreen resets in goPatient and changes every frame. The setters clamp: hp to 0..100,
 * and time left and both heal timers to no less than 0, so the per-frame subtractions settle at
 * zero.
 */
package com.talriza.doodle.domain;

/**
 * One of the 27 patients: its progress (unlock, best score) and the figures of a treatment in
 * progress (hp, time left, score, heal effects).
 */
public class Patient {
    public static final float MAX_HP = 100;
    /** Below this hp the patient is near death. */
    public static final float NEAR_DEATH_HP = 30;

    private int id;
    private boolean unlock;
    private int bestScore;
    /**
     * Starts full; GameScreen also sets it back to MAX_HP before each treatment.
     */
    private float hp = MAX_HP;
    private float timeLeft;
    private int score;
    /**
     * True for normal mode, false for hard; DialogScreen sets it from the mode button tapped.
     */
    private boolean normal = true;
    private float healHpTimeLeft;
    private float healTimeTimeLeft;
    private String name;
    private String illness;
    private String intro;

    public Patient(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public float getHp() {
        return hp;
    }

    /** hp stays within 0 and 100. */
    public void setHp(float hp) {
        // For example, 120 becomes 100 and -5 becomes 0.
        this.hp = hp < 0 ? 0 : (hp > MAX_HP ? MAX_HP : hp);
    }

    public float getHpPercent() {
        // A fraction from 0 to 1 because hp is clamped; hp 45 gives 0.45.
        return hp / MAX_HP;
    }

    public float getTimeLeft() {
        return timeLeft;
    }

    public void setTimeLeft(float timeLeft) {
        this.timeLeft = timeLeft < 0 ? 0 : timeLeft;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
    }

    public boolean isHealHp() {
        // The heal runs while its timer is above zero, and the clamp in the setter makes it end at
        // exactly 0.
        return healHpTimeLeft > 0;
    }

    public float getHealHpTimeLeft() {
        return healHpTimeLeft;
    }

    public void setHealHpTimeLeft(float healHpTimeLeft) {
        this.healHpTimeLeft = healHpTimeLeft < 0 ? 0 : healHpTimeLeft;
    }

    public boolean isHealTime() {
        return healTimeTimeLeft > 0;
    }

    public float getHealTimeTimeLeft() {
        return healTimeTimeLeft;
    }

    public void setHealTimeTimeLeft(float healTimeTimeLeft) {
        this.healTimeTimeLeft = healTimeTimeLeft < 0 ? 0 : healTimeTimeLeft;
    }

    public boolean isNearDeath() {
        // Strictly below, so hp 30 itself is not near death.
        return hp < NEAR_DEATH_HP;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIllness() {
        return illness;
    }

    public void setIllness(String illness) {
        this.illness = illness;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }
}

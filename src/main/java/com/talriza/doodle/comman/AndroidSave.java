/*
 * Copies the player's progress between the static fields of Comman, the patient list and one
 * private SharedPreferences file named "doctor". loadData reads each key with the current
 * in-memory value as its default, so a key never written leaves that value as it was. save writes
 * every key back and commits them together. Patient entries are keyed by id, so the lists passed
 * to save and to loadData must hold the same ids for the stored values to find their patients.
 */
package com.talriza.doodle.comman;

import android.content.Context;
import android.content.SharedPreferences;

import com.talriza.doodle.domain.NeedleEnum;
import com.talriza.doodle.domain.Patient;

import java.util.List;

/**
 * Keeps coins, tool levels, items, the sound switch, adFree and each patient's unlock and best
 * score in SharedPreferences.
 */
public class AndroidSave implements Save {
    /**
     * Opened once in the constructor; every read and every write goes through this one instance.
     */
    private SharedPreferences prefs;

    public AndroidSave(Context context) {
        prefs = context.getSharedPreferences("doctor", Context.MODE_PRIVATE);
    }

    @Override
    public void loadData(List<Patient> patients) {
        Comman.coin = prefs.getInt("coin", Comman.coin);
        Comman.handLevel = prefs.getInt("handLevel", Comman.handLevel);
        Comman.needleLevel = prefs.getInt("needleLevel", Comman.needleLevel);
        Comman.scissorLevel = prefs.getInt("scissorLevel", Comman.scissorLevel);
        Comman.stickLevel = prefs.getInt("stickLevel", Comman.stickLevel);
        Comman.electricLevel = prefs.getInt("electricLevel", Comman.electricLevel);
        Comman.cleanerLevel = prefs.getInt("cleanerLevel", Comman.cleanerLevel);
        Comman.lightLevel = prefs.getInt("lightLevel", Comman.lightLevel);
        Comman.lotionLevel = prefs.getInt("lotionLevel", Comman.lotionLevel);
        Comman.knittingLevel = prefs.getInt("knittingLevel", Comman.knittingLevel);
        // The needle type is stored by its enum name and read back with valueOf, so a stored
        // string has to match a NeedleEnum constant name exactly.
        Comman.needleType = NeedleEnum.valueOf(prefs.getString("needleType", Comman.needleType.name()));
        Comman.time = prefs.getInt("time", Comman.time);
        Comman.auto = prefs.getInt("auto", Comman.auto);
        Comman.heal = prefs.getInt("heal", Comman.heal);
        Comman.next = prefs.getInt("next", Comman.next);
        Comman.tip = prefs.getInt("tip", Comman.tip);
        Comman.adFree = prefs.getBoolean("adFree", Comman.adFree);
        Comman.setSound(prefs.getBoolean("sound", Comman.isSound()), null);
        for (Patient patient : patients) {
            // Keys join a prefix and the id: patient 3 reads "unlock3" and "best3", and two
            // patients with one id would share both entries.
            patient.setUnlock(prefs.getBoolean("unlock" + patient.getId(), patient.isUnlock()));
            patient.setBestScore(prefs.getInt("best" + patient.getId(), patient.getBestScore()));
        }
    }

    @Override
    public void save(List<Patient> patients) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("coin", Comman.coin);
        editor.putInt("handLevel", Comman.handLevel);
        editor.putInt("needleLevel", Comman.needleLevel);
        editor.putInt("scissorLevel", Comman.scissorLevel);
        editor.putInt("stickLevel", Comman.stickLevel);
        editor.putInt("electricLevel", Comman.electricLevel);
        editor.putInt("cleanerLevel", Comman.cleanerLevel);
        editor.putInt("lightLevel", Comman.lightLevel);
        editor.putInt("lotionLevel", Comman.lotionLevel);
        editor.putInt("knittingLevel", Comman.knittingLevel);
        editor.putString("needleType", Comman.needleType.name());
        editor.putInt("time", Comman.time);
        editor.putInt("auto", Comman.auto);
        editor.putInt("heal", Comman.heal);
        editor.putInt("next", Comman.next);
        editor.putInt("tip", Comman.tip);
        editor.putBoolean("adFree", Comman.adFree);
        editor.putBoolean("sound", Comman.isSound());
        for (Patient patient : patients) {
            editor.putBoolean("unlock" + patient.getId(), patient.isUnlock());
            editor.putInt("best" + patient.getId(), patient.getBestScore());
        }
        // commit stores all the puts above in one synchronous step; nothing put is kept until this
        // line runs.
        editor.commit();
    }
}

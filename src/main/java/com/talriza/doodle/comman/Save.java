package com.talriza.doodle.comman;

import com.talriza.doodle.domain.Patient;

import java.util.List;

/**
 * Keeps the player's progress between runs.
 */
public interface Save {

    void loadData(List<Patient> patients);

    void save(List<Patient> patients);
}

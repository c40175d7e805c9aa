package com.talriza.doodle.comman;

import com.badlogic.gdx.Gdx;
import com.talriza.doodle.domain.Patient;

import java.util.ArrayList;
import java.util.List;

public class CommanUtil {

    /**
     * The 27 patients, ids 1 to 27 in order; only the first is unlocked. Names, illnesses and
     * intros come from data/patients.txt, one "name|illness|intro" line a patient.
     */
    public static List<Patient> getAllPatients() {
        List<Patient> patients = new ArrayList<Patient>();
        List<String[]> texts = new ArrayList<String[]>();
        for (String line : Gdx.files.internal("data/patients.txt").readString("UTF-8").split("\n")) {
            if (line.trim().length() > 0 && !line.startsWith("#")) {
                texts.add(line.trim().split("\\|"));
            }
        }
        for (int i = 1; i <= 27; i++) {
            Patient patient = new Patient(i);
            patient.setUnlock(i == 1);
            String[] text = texts.get(i - 1);
            patient.setName(text[0]);
            patient.setIllness(text[1]);
            patient.setIntro(text[2]);
            patients.add(patient);
        }
        return patients;
    }
}

package com.talriza.doodle.comman;

import com.talriza.doodle.domain.Patient;

import java.util.ArrayList;
import java.util.List;

public class CommanUtil {

    /**
     * The 27 patients, ids 1 to 27 in order; only the first is unlocked.
     */
    public static List<Patient> getAllPatients() {
        List<Patient> patients = new ArrayList<Patient>();
        for (int i = 1; i <= 27; i++) {
            Patient patient = new Patient(i);
            patient.setUnlock(i == 1);
            patients.add(patient);
        }
        return patients;
    }
}

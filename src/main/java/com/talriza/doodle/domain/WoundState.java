/*
 * Wound sizes plus patch; the scene letters b, m and s choose the first three.
 */
package com.talriza.doodle.domain;

public enum WoundState {
    big, middle, small, fine, patch
}

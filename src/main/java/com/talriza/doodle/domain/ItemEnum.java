package com.talriza.doodle.domain;

/**
 * The tools of the treatment; none means no tool is picked.
 */
public enum ItemEnum {
    none, hand, needle, scissors, stick, electric, cleaner, light, lotion, knitting
}

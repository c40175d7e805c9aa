package com.talriza.doodle.domain;

/**
 * What the needle injects.
 */
public enum NeedleEnum {
    heal
}

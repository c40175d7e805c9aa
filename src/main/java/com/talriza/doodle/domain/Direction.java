/*
 * Eight compass sides; GameScreen reads patch sides by these exact names.
 */
package com.talriza.doodle.domain;

public enum Direction {
    North, South, East, West, NorthEast, NorthWest, SouthEast, SouthWest
}

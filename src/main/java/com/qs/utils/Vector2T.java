package com.qs.utils;

import com.badlogic.gdx.math.Vector2;

/**
 * Scratch vectors shared by the render thread, so that no vector is made per frame.
 */
public class Vector2T {
    public static final Vector2 tmp = new Vector2();
    public static final Vector2 tmp2 = new Vector2();
    public static final Vector2 tmp3 = new Vector2();
}

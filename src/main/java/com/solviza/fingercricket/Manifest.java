package com.solviza.fingercricket;

/**
 * Holds a single permission name string, grouped under a nested class named permission.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.live.hotstar.permission.C2D_MESSAGE";
    }
}

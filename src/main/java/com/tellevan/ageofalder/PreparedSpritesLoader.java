/*
 * Provides an empty load hook that Reinitializer calls last during initGame.
 */
package com.tellevan.ageofalder;

public class PreparedSpritesLoader {

    public static void load() {
    }
}

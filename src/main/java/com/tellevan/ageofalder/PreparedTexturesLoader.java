package com.tellevan.ageofalder;

import com.tellevan.strategylibrary.PreparedTextures;

/**
 * Sets static state only; calling load again gives the same result.
 */
public class PreparedTexturesLoader {

    public static void load() {
        PreparedTextures.loadToAtlas = "UNITS";

        // the later assignment wins: textures go to separate atlases
        PreparedTextures.loadToAtlas = "SEPARATE";
    }
}

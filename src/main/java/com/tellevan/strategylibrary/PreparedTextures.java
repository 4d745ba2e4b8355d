package com.tellevan.strategylibrary;

public class PreparedTextures {
    /** Where prepared textures go: "UNITS" or "SEPARATE" atlases. */
    public static String loadToAtlas;
}

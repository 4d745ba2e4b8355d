package com.tellevan.strategylibrary;

/**
 * The globals that the game's Reinitializer fills.
 */
public class Game {
    public static IUnits units;
    public static IUiUnits uiUnits;
    public static Const consts;
}

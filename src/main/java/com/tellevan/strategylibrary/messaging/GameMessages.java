/*
 * Declares message targets: all players, all allies, or one player.
 */
package com.tellevan.strategylibrary.messaging;

public class GameMessages {
    public enum EMessageTargetType { ALL_PLAYERS, ALL_ALLIES, SINGLE_PLAYER }
}

/*
 * Defines the game's numeric ids for terrain movement groups, terrain kinds and predefined chat
 * messages, and builds the shared constants object at startup. load() replaces Game.consts with a
 * fresh Const and registers each predefined message on it, with its two string resources and
 * allowed recipient kinds. It then runs the categorization hook and finally the library's
 * system-value setup. Reinitializer calls load() after DefinesLoader and before races, shop items,
 * sounds and maps.
 */
package com.tellevan.ageofalder;

import com.tellevan.strategylibrary.Const;
import com.tellevan.strategylibrary.Game;
import com.tellevan.strategylibrary.messaging.GameMessages;

public class ConstLoader {

    /**
     * Movement-group ids use the 10000 range, so they never collide with the 100–215 terrain ids
     * declared below.
     */
    public static final int TERRAINS_PLAINSWALKABLE = 10000;
    public static final int TERRAINS_FORESTWALKABLE = 10010;
    public static final int TERRAINS_SAILABLE = 10020;
    public static final int TERRAINS_FLYABLE = 10030;
    public static final int TERRAINS_FOREST_ONLY_WALKABLE = 10032;

    /**
     * Message ids run from 100 to 109, which overlaps TERRAIN_WATER's 100, so an int alone does
     * not tell which set it came from.
     */
    public static final int PREDEF_MESSAGE_GG = 100;
    public static final int PREDEF_MESSAGE_HERE = 101;
    public static final int PREDEF_MESSAGE_HELP = 102;
    public static final int PREDEF_MESSAGE_ENEMY = 103;
    public static final int PREDEF_MESSAGE_LAUGH = 104;
    public static final int PREDEF_MESSAGE_CAPTURE = 105;
    public static final int PREDEF_MESSAGE_ATTACK = 106;
    public static final int PREDEF_MESSAGE_RETREAT = 107;
    public static final int PREDEF_MESSAGE_BUILD_WALL = 108;
    public static final int PREDEF_MESSAGE_I_AM_HERE = 109;


    // terrains
    public static final int TERRAIN_WATER = 100;
    /**
     * Terrain ids step by ten from 100 to 210, except the snowy cliff variant at 215.
     */
    public static final int TERRAIN_DEEP_WATER = 110;
    public static final int TERRAIN_WOOD = 120;
    public static final int TERRAIN_CLEARGROUND = 130;
    public static final int TERRAIN_HILL = 140;
    public static final int TERRAIN_OBSTACLE = 150;
    public static final int TERRAIN_ROCK = 160;
    public static final int TERRAIN_DESERT = 170;
    public static final int TERRAIN_SNOW = 180;
    public static final int TERRAIN_ROAD = 190;
    public static final int TERRAIN_BRIDGE = 200;
    public static final int TERRAIN_HILL_CLIFF = 210;
    public static final int TERRAIN_HILL_CLIFF_SNOW = 215;

    public static void load() {
        // A new Const replaces any earlier one. Each message below is created fresh on every load
        // and bound to this instance through the inner-class new.
        Game.consts = new Const();

        // Only the GG message may target ALL_PLAYERS; every other message allows just ALL_ALLIES
        // and SINGLE_PLAYER. Each call passes the id, a string resource and its _s counterpart,
        // and then the target array.
        Game.consts.new PredefMessage(PREDEF_MESSAGE_GG, R.string.PREDEF_MESSAGE_GG, R.string.PREDEF_MESSAGE_GG_s, new GameMessages.EMessageTargetType[] {
                GameMessages.EMessageTargetType.ALL_PLAYERS,GameMessages.EMessageTargetType.ALL_ALLIES, GameMessages.EMessageTargetType.SINGLE_PLAYER
        });

        Game.consts.new PredefMessage(PREDEF_MESSAGE_HERE, R.string.PREDEF_MESSAGE_HERE, R.string.PREDEF_MESSAGE_HERE_s, new GameMessages.EMessageTargetType[] {
                GameMessages.EMessageTargetType.ALL_ALLIES, GameMessages.EMessageTargetType.SINGLE_PLAYER
        });

        Game.consts.new PredefMessage(PREDEF_MESSAGE_HELP, R.string.PREDEF_MESSAGE_HELP, R.string.PREDEF_MESSAGE_HELP_s, new GameMessages.EMessageTargetType[] {
                GameMessages.EMessageTargetType.ALL_ALLIES, GameMessages.EMessageTargetType.SINGLE_PLAYER
        });

        Game.consts.new PredefMessage(PREDEF_MESSAGE_ENEMY, R.string.PREDEF_MESSAGE_ENEMY, R.string.PREDEF_MESSAGE_ENEMY_s, new GameMessages.EMessageTargetType[] {
                GameMessages.EMessageTargetType.ALL_ALLIES, GameMessages.EMessageTargetType.SINGLE_PLAYER
        });

        Game.consts.new PredefMessage(PREDEF_MESSAGE_LAUGH, R.string.PREDEF_MESSAGE_LAUGH, R.string.PREDEF_MESSAGE_LAUGH_s, new GameMessages.EMessageTargetType[] {
                GameMessages.EMessageTargetType.ALL_ALLIES, GameMessages.EMessageTargetType.SINGLE_PLAYER
        });

        Game.consts.new PredefMessage(PREDEF_MESSAGE_CAPTURE, R.string.PREDEF_MESSAGE_CAPTURE, R.string.PREDEF_MESSAGE_CAPTURE_s, new GameMessages.EMessageTargetType[] {
                GameMessages.EMessageTargetType.ALL_ALLIES, GameMessages.EMessageTargetType.SINGLE_PLAYER
        });

        Game.consts.new PredefMessage(PREDEF_MESSAGE_ATTACK, R.string.PREDEF_MESSAGE_ATTACK, R.string.PREDEF_MESSAGE_ATTACK_s, new GameMessages.EMessageTargetType[] {
                GameMessages.EMessageTargetType.ALL_ALLIES, GameMessages.EMessageTargetType.SINGLE_PLAYER
        });

        Game.consts.new PredefMessage(PREDEF_MESSAGE_RETREAT, R.string.PREDEF_MESSAGE_RETREAT, R.string.PREDEF_MESSAGE_RETREAT_s, new GameMessages.EMessageTargetType[] {
                GameMessages.EMessageTargetType.ALL_ALLIES, GameMessages.EMessageTargetType.SINGLE_PLAYER
        });

        Game.consts.new PredefMessage(PREDEF_MESSAGE_BUILD_WALL, R.string.PREDEF_MESSAGE_BUILD_WALL, R.string.PREDEF_MESSAGE_BUILD_WALL_s, new GameMessages.EMessageTargetType[] {
                GameMessages.EMessageTargetType.ALL_ALLIES, GameMessages.EMessageTargetType.SINGLE_PLAYER
        });

        Game.consts.new PredefMessage(PREDEF_MESSAGE_I_AM_HERE, R.string.PREDEF_MESSAGE_I_AM_HERE, R.string.PREDEF_MESSAGE_I_AM_HERE_s, new GameMessages.EMessageTargetType[] {
                GameMessages.EMessageTargetType.ALL_ALLIES, GameMessages.EMessageTargetType.SINGLE_PLAYER
        });

        // Runs after all messages exist; the hook has an empty body.
        loadCategorizations();

        // System values are set up last, once the messages and categorizations are in place on the
        // new Const.
        Game.consts.initSystemValues();
    }

    /**
     * Has an empty body, so load() goes straight from the messages to initSystemValues.
     */
    public static void loadCategorizations() {
    }
}

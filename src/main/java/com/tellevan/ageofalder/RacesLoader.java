/*
 * Declares race ids 100–104 and loads race data from JSON through the library.
 */
package com.tellevan.ageofalder;

import com.tellevan.strategylibrary.files.LoadRaces;

public class RacesLoader {

    public static int RACE_ALLIES = 100;
    public static int RACE_AXIS = 101;
    public static int RACE_US = 102;
    public static int RACE_GER = 103;
    public static int RACE_RU = 104;

    public static void load() {
        LoadRaces.loadRacesFromJson();
    }

    /**
     * Matches equal ids, or a group id against its members: ALLIES covers US and RU, and AXIS
     * covers GER. The check runs one way only, so isRace(100, 102) is true but isRace(102, 100) is
     * false.
     */
    public static boolean isRace(int race1, int race2) {
        if (race2 == race1)
            return true;

        if (race1 == RacesLoader.RACE_ALLIES && (race2 == RacesLoader.RACE_US || race2 == RacesLoader.RACE_RU))
            return true;

        if (race1 == RacesLoader.RACE_AXIS && race2 == RacesLoader.RACE_GER)
            return true;

        return false;
    }
}

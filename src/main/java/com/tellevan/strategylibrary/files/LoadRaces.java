/*
 * Reads the race list from a JSON array asset into the static races list with Gson. Any fault
 * while opening or parsing is recorded in throwLoadRacesException instead of being thrown, and
 * races then keeps its earlier contents.
 */
package com.tellevan.strategylibrary.files;

import com.google.gson.Gson;
import com.library.zts.ZTSApplication;
import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;

public class LoadRaces {
    public static String ASSET_RACES = "races.json";
    public static ThrowedExceptions throwLoadRacesException = new ThrowedExceptions();
    public static ArrayList<Race> races = new ArrayList<>();

    public static class Race {
        public int id;
        public String name;
    }

    public static void loadRacesFromJson() {
        try (Reader r = new InputStreamReader(ZTSApplication.getContext().getAssets().open(ASSET_RACES))) {
            // Copying into a new ArrayList gives a growable list rather than the fixed-size view.
            races = new ArrayList<>(Arrays.asList(new Gson().fromJson(r, Race[].class)));
        } catch (Exception e) {
            throwLoadRacesException.add(ASSET_RACES, e);
        }
    }
}

/*
 * Implements the library's reinitialize hooks: a full game setup, a maps-only reload and a
 * defines-only reload.
 */
package com.tellevan.ageofalder;

import android.content.Context;

import com.tellevan.strategylibrary.Game;
import com.tellevan.strategylibrary.IReinitialize;

public class Reinitializer implements IReinitialize {
    static {
        CacheUnits.gen();
    }

    @Override
    public void initGame(Context ctx) {
        DefinesLoader.load(ctx);

        // The unit registries are replaced right after the defines and before the constants, races
        // and shop items.
        Game.units = new Units();
        Game.uiUnits = new UiUnits();

        ConstLoader.load();
        RacesLoader.load();
        ShopItemLoader.load();

        SoundsDefLoader.load();
        MapsLoader.load(ctx);

        PreparedTexturesLoader.load();
        PreparedSpritesLoader.load();
    }

    @Override
    public void initGameOnlyTheMaps(Context ctx) {
        MapsLoader.load(ctx);
    }

    @Override
    public void initGameOnlyDefines(Context ctx) {
        DefinesLoader.load(ctx);
    }
}

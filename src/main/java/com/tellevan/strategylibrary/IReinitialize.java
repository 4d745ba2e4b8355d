package com.tellevan.strategylibrary;

import android.content.Context;

/**
 * The game's own start: fills the engine's globals (Defines, Game, maps, races, shop).
 */
public interface IReinitialize {
    void initGame(Context ctx);

    void initGameOnlyTheMaps(Context ctx);

    void initGameOnlyDefines(Context ctx);
}

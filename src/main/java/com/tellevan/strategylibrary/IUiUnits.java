package com.tellevan.strategylibrary;

import android.content.Context;

import com.tellevan.strategylibrary.trash.EngineX;

/**
 * The game's unit lists for the build menus and the hooks that load their textures and sounds.
 */
public interface IUiUnits {
    Class[] getBuildableUnits();

    Class[] getBuildableTechnologies();

    Class[] getNonBuildableUnits();

    void initUiUnitTextures(Context ctx, EngineX x);

    void initUiUnitSounds(Context ctx, EngineX x);
}

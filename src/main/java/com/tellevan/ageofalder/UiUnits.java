/*
 * Exposes three empty static class arrays, for buildable units, technologies and non-buildable
 * units, through the IUiUnits getters. The texture and sound setup methods have empty bodies.
 */
package com.tellevan.ageofalder;

import android.content.Context;

import com.tellevan.strategylibrary.IUiUnits;
import com.tellevan.strategylibrary.trash.EngineX;

public class UiUnits implements IUiUnits {

    public static Class[] buildableUnits = {

    };

    public static Class[] buildableTechnologies = {

    };

    public static Class[] nonBuildableUnits = {

    };

    /**
     * Returns the shared static array itself, so changes made by a caller show up in later calls.
     */
    @Override
    public Class[] getBuildableUnits() {
        return buildableUnits;
    }

    @Override
    public Class[] getBuildableTechnologies() {
        return buildableTechnologies;
    }

    @Override
    public Class[] getNonBuildableUnits() {
        return nonBuildableUnits;
    }

    @Override
    public void initUiUnitTextures(Context ctx, EngineX x) {

    }

    @Override
    public void initUiUnitSounds(Context ctx, EngineX x) {

    }
}

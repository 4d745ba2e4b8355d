/*
 * Rebuilds the map registry from two asset folders while holding a lock on Maps.class, then calls
 * a list-filling hook that has an empty body.
 */
package com.tellevan.ageofalder;

import android.content.Context;
import android.content.res.AssetManager;

import com.tellevan.strategylibrary.map.Maps;

import java.util.HashMap;

public class MapsLoader {
    public static void load(Context ctx) {
        // The Maps.class lock covers the reset, both directory scans and the hook as one step.
        synchronized (Maps.class) {
            Maps.maps = new HashMap<>();

            final AssetManager assets = ctx.getAssets();
            Maps.cacheMapsDirectory(assets, "tmx_free_campaign_maps/");
            Maps.cacheMapsDirectory(assets, "tmx_free_random_maps/");

            fillMapLists(ctx, assets);
        }
    }

    public static void fillMapLists(Context ctx, final AssetManager assets) {
    }
}

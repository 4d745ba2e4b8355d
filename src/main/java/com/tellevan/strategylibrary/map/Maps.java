package com.tellevan.strategylibrary.map;

import android.content.res.AssetManager;

import com.library.zts.ZTSPacket;
import com.tellevan.strategylibrary.files.LoadMaps;

import java.io.InputStream;
import java.util.HashMap;

public class Maps {
    /** The TMX text of each map, by its asset path. */
    public static HashMap<String, String> maps = new HashMap<>();

    /** Reads every map file in the asset folder dir (ending in "/") into maps. */
    public static void cacheMapsDirectory(AssetManager assets, String dir) {
        try {
            for (String name : assets.list(dir.substring(0, dir.length() - 1))) {
                try (InputStream in = assets.open(dir + name)) {
                    maps.put(dir + name, ZTSPacket.readText(in));
                }
            }
        } catch (Exception e) {
            LoadMaps.throwLoadMapsException.add(dir, e);
        }
    }
}

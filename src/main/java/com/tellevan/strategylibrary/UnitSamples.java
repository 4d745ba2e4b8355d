/*
 * Caches one Unit per type. getSample builds it on the first request and lets Game.units set its
 * properties, so later calls return that same object.
 */
package com.tellevan.strategylibrary;

import com.tellevan.strategylibrary.core.Sparse.SparseArrayToGson;

/**
 * One set-up unit per type, built on first use.
 */
public class UnitSamples {
    public static SparseArrayToGson<Unit> samples = new SparseArrayToGson<>();

    public static synchronized Unit getSample(int type) {
        Unit u = samples.get(type);
        if (u == null) {
            u = new Unit();
            u.type = type;
            Game.units.initUnitProperties(u);
            samples.put(type, u);
        }
        return u;
    }
}

/*
 * Resets the sound pack registry to a new empty sparse array, dropping any earlier packs.
 */
package com.tellevan.ageofalder;

import com.tellevan.strategylibrary.SoundsDef;
import com.tellevan.strategylibrary.core.Sparse.SparseArrayToGson;

public class SoundsDefLoader {

    public static void load() {
        SoundsDef.packs = new SparseArrayToGson<>();
    }
}

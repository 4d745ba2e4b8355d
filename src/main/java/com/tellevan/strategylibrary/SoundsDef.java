package com.tellevan.strategylibrary;

import com.tellevan.strategylibrary.core.Sparse.SparseArrayToGson;

public class SoundsDef {
    /** Sound packs by id: the sound resource ids of each pack. */
    public static SparseArrayToGson<int[]> packs;
}

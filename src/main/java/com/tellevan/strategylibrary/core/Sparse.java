package com.tellevan.strategylibrary.core;

import android.util.SparseArray;

public class Sparse {
    /**
     * An int-keyed sparse array (size, keyAt, get, put) that the engine's tables use.
     */
    public static class SparseArrayToGson<T> extends SparseArray<T> {
    }
}

/*
 * Holds two shared fault records: one that Maps.cacheMapsDirectory fills, one for user maps.
 */
package com.tellevan.strategylibrary.files;

import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

public class LoadMaps {
    public static ThrowedExceptions throwLoadMapsException = new ThrowedExceptions();
    public static ThrowedExceptions throwLoadUserMaps = new ThrowedExceptions();
}

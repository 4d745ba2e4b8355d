/*
 * Keeps one shared ThrowedExceptions that collects added faults as lines of text.
 */
package com.tellevan.strategylibrary.files;

import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

public class LoadSounds {
    public static ThrowedExceptions throwLoadSoundsException = new ThrowedExceptions();
}

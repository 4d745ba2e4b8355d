/*
 * Holds a shared static record for faults met loading the initial setup.
 */
package com.tellevan.strategylibrary.files;

import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

public class LoadInitialSetup {
    public static ThrowedExceptions throwLoadInitialSetupException = new ThrowedExceptions();
}

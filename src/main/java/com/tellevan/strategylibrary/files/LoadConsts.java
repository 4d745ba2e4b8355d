/*
 * Holds a shared static record for faults met loading constants.
 */
package com.tellevan.strategylibrary.files;

import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

public class LoadConsts {
    public static ThrowedExceptions throwLoadConstException = new ThrowedExceptions();
}

/*
 * Holds a shared static record for faults met loading build lists.
 */
package com.tellevan.strategylibrary.files;

import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

public class LoadBuildables {
    public static ThrowedExceptions throwLoadBuildListException = new ThrowedExceptions();
}

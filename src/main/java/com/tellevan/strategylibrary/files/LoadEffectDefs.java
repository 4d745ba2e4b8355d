/*
 * Holds a shared static record for faults met loading effect definitions.
 */
package com.tellevan.strategylibrary.files;

import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

public class LoadEffectDefs {
    public static ThrowedExceptions throwLoadEffectDefinitionException = new ThrowedExceptions();
}

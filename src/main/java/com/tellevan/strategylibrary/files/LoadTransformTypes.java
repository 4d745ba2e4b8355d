/*
 * One shared ThrowedExceptions; print returns its added faults, or OK if none.
 */
package com.tellevan.strategylibrary.files;

import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

public class LoadTransformTypes {
    public static ThrowedExceptions throwLoadTransformTypesException = new ThrowedExceptions();
}

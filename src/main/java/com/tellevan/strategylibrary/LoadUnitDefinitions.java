/*
 * Holds one static ThrowedExceptions instance, shared by every user of this class.
 */
package com.tellevan.strategylibrary;

import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

public class LoadUnitDefinitions {
    public static ThrowedExceptions throwLoadUnitDefinitionException = new ThrowedExceptions();
}

/*
 * Holds a shared static record for faults met loading achievements.
 */
package com.tellevan.strategylibrary.files;

import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

public class LoadAchievements {
    public static ThrowedExceptions throwLoadAchException = new ThrowedExceptions();
}

package com.tellevan.strategylibrary;

import android.app.Activity;

import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

/**
 * The game screen's switches that the menu uses; the game screen itself is not rebuilt.
 */
public class GameForm {
    /** Set while a game runs, so that no background service starts; the menu clears it. */
    public static boolean preventServiceRun;

    public static ThrowedExceptions throwResourceLoadException = new ThrowedExceptions();

    /** Ends the app: finishes the activity and every activity below it in the task. */
    public static void terminateAppRun(Activity a) {
        a.finishAffinity();
    }
}

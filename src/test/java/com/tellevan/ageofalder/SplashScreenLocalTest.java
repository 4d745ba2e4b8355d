/*
 * Starts the launcher activity the way the system would. It checks that the activity declared as
 * launcher is SplashScreenLocal and that it finishes itself after asking for MainMenu. It also
 * checks that by then the game data is loaded: APP_PREFIX, the Units table and ten predefined
 * messages.
 */
package com.tellevan.ageofalder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tellevan.strategylibrary.Defines;
import com.tellevan.strategylibrary.Game;
import com.tellevan.strategylibrary.MainMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenLocalTest {
    @Test
    public void launcherStartsTheGameAndOpensTheMainMenu() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent is resolved from the manifest, so this also fixes which activity is
        // declared as launcher.
        assertEquals(SplashScreenLocal.class.getName(), launch.getComponent().getClassName());

        // setup() takes the activity through create, start and resume before any of the checks
        // run.
        Activity splash = Robolectric.buildActivity(SplashScreenLocal.class, launch).setup().get();

        assertTrue(splash.isFinishing());
        assertEquals(MainMenu.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals("AOA", Defines.APP_PREFIX);
        assertTrue(Game.units instanceof Units);
        assertEquals(10, Game.consts.predefMessages.size());
    }
}

/*
 * Tests StreakManager under Robolectric by rewriting the "streak" preferences it is assumed to
 * read, which fakes earlier days without changing the clock. One test checks how the day streak
 * counts up and resets. The other checks that the collected-today flag holds only for its own day
 * and that the background query answers on the main looper.
 */
package com.tellevan.strategylibrary.gems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StreakManagerTest {
    private SharedPreferences sp;
    private StreakManager streak;

    @Before
    public void setUp() {
        Context ctx = RuntimeEnvironment.getApplication();
        sp = ctx.getSharedPreferences("streak", Context.MODE_PRIVATE);
        streak = new StreakManager(ctx);
    }

    @Test
    public void consecutiveDaysCountUpAndAMissedDayStartsAgain() {
        streak.onAppOpen();
        streak.onAppOpen();
        // A second open on the same day leaves the streak at 1.
        assertEquals(1, streak.getStreakInfo().streakDays);

        // Last open yesterday gives 2, then again gives 3; a last open two days back (one day
        // skipped) resets to 1.
        openLastOn(StreakManager.today() - 1);
        assertEquals(2, streak.getStreakInfo().streakDays);
        openLastOn(StreakManager.today() - 1);
        assertEquals(3, streak.getStreakInfo().streakDays);

        openLastOn(StreakManager.today() - 2);
        assertEquals(1, streak.getStreakInfo().streakDays);
    }

    @Test
    public void collectedHoldsForTheDayItWasSetAndIsAnsweredOnTheMainThread() throws Exception {
        streak.onAppOpen();
        assertFalse(streak.getStreakInfo().collectedToday);
        streak.setCollectedToday();

        // One-element arrays let the lambda hand back its results, since captured locals must be
        // effectively final.
        StreakManager.StreakInfo[] info = new StreakManager.StreakInfo[1];
        Looper[] looper = new Looper[1];
        streak.getStreakInfoBg(i -> {
            info[0] = i;
            looper[0] = Looper.myLooper();
        });
        // Polls up to 500 × 10 ms, about 5 s, idling Robolectric's main looper each round so that
        // a callback posted there can run.
        for (int i = 0; i < 500 && info[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(info[0].collectedToday);
        assertSame(Looper.getMainLooper(), looper[0]);

        // Moving collected_day back to yesterday must clear the flag.
        sp.edit().putLong("collected_day", StreakManager.today() - 1).commit();
        assertFalse(streak.getStreakInfo().collectedToday);
    }

    /** Sets the last open to day, then opens the app today. */
    private void openLastOn(long day) {
        sp.edit().putLong("last_day", day).commit();
        streak.onAppOpen();
    }
}

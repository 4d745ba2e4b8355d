package com.tellevan.strategylibrary.gems;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.TimeZone;

/**
 * The local daily login streak: how many calendar days in a row the app was opened.
 */
public class StreakManager {
    private final SharedPreferences sp;

    public StreakManager(Context ctx) {
        sp = ctx.getSharedPreferences("streak", Context.MODE_PRIVATE);
    }

    public static class StreakInfo {
        public final int streakDays;
        public final boolean collectedToday;

        StreakInfo(int streakDays, boolean collectedToday) {
            this.streakDays = streakDays;
            this.collectedToday = collectedToday;
        }
    }

    public interface StreakInfoCallback {
        void onResult(StreakInfo info);
    }

    /** Counts today in: the day after the last open adds one, a missed day starts again at 1. */
    public void onAppOpen() {
        long today = today();
        long last = sp.getLong("last_day", Long.MIN_VALUE);
        if (last == today)
            return;
        int days = last == today - 1 ? sp.getInt("days", 0) + 1 : 1;
        sp.edit().putLong("last_day", today).putInt("days", days).apply();
    }

    public StreakInfo getStreakInfo() {
        return new StreakInfo(sp.getInt("days", 0), sp.getLong("collected_day", Long.MIN_VALUE) == today());
    }

    /** getStreakInfo read off the main thread; the callback runs on the main thread. */
    public void getStreakInfoBg(StreakInfoCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            StreakInfo info = getStreakInfo();
            main.post(() -> callback.onResult(info));
        }).start();
    }

    /** Marks today's streak reward as collected. */
    public void setCollectedToday() {
        sp.edit().putLong("collected_day", today()).apply();
    }

    /** Today's number in local time: days since 1970-01-01. */
    static long today() {
        long now = System.currentTimeMillis();
        return (now + TimeZone.getDefault().getOffset(now)) / 86400000L;
    }
}

package com.tellevan.strategylibrary.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.library.zts.ZTSApplication;
import com.library.zts.ZTSPacket;
import com.tellevan.strategylibrary.Defines;
import com.tellevan.strategylibrary.R;
import com.tellevan.strategylibrary.VisualPack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public class ToolsForAndroid {
    /** Where crash reports are mailed. */
    public static final String DEV_MAIL = "dev@mail.example";

    /** The developers' build (Defines.DEV_DEBUG). */
    public static boolean isDEVVersion() {
        return Defines.DEV_DEBUG;
    }

    /** The app was built debuggable. */
    public static boolean isAppDebuggable(Context ctx) {
        return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Setup that every menu screen shares: the volume keys change the music's volume. */
    public static void onCreateMenuActivity(Activity a) {
        a.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }

    /**
     * Keeps the text of an uncaught crash for the next start (the file that
     * ZTSPacket.readDebuggerData reads), and when the last run left one, offers to mail it.
     * Returns true when it offered.
     */
    public static boolean ErrorReporterInitAndShow(final Activity a) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CrashKeeper))
            Thread.setDefaultUncaughtExceptionHandler(new CrashKeeper(current));

        final String crash = ZTSPacket.readDebuggerData(a, true);
        if (crash == null)
            return false;

        final VisualPack.ArtDialog dialog = VisualPack.ArtDialog.makeArtDialog(a);
        dialog.txtTitle.setText(R.string.ZTS_There_was_a_crash_on);
        dialog.txtMsg.setText(a.getString(R.string.ZTS_Preparing) + "\n\n" + crash);
        dialog.btOK.setOnClickListener(v -> {
            dialog.dismiss();
            Toast.makeText(a, R.string.ZTS_Initializing_mail, Toast.LENGTH_SHORT).show();
            ZTSPacket.sendAnyEmail(a, new String[]{DEV_MAIL}, Defines.APP_PREFIX + " crash report", crash);
        });
        dialog.show();
        return true;
    }

    /** Writes the crash's time and stack trace to the debugger data file, then hands it on. */
    static class CrashKeeper implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler next;

        CrashKeeper(Thread.UncaughtExceptionHandler next) {
            this.next = next;
        }

        @Override
        public void uncaughtException(Thread t, Throwable e) {
            File f = new File(ZTSApplication.getContext().getFilesDir(), ZTSPacket.DEBUGGER_DATA_FILE);
            try (Writer w = new OutputStreamWriter(new FileOutputStream(f), StandardCharsets.UTF_8)) {
                w.write(new Date() + " " + t.getName() + "\n" + Log.getStackTraceString(e));
            } catch (IOException ignored) {
                // Nothing more can be done while the app goes down.
            }
            if (next != null)
                next.uncaughtException(t, e);
        }
    }

    /**
     * In developers' builds: logs the main thread's stack whenever it stays blocked for
     * TIMEOUT_MS (an "application not responding").
     */
    public static class AnrWatcher {
        static final long TIMEOUT_MS = 5000;
        private static Thread watcher;
        private static volatile boolean answered;

        public static synchronized void start() {
            if (watcher != null)
                return;
            final Handler main = new Handler(Looper.getMainLooper());
            watcher = new Thread(() -> {
                while (true) {
                    answered = false;
                    main.post(() -> answered = true);
                    try {
                        Thread.sleep(TIMEOUT_MS);
                    } catch (InterruptedException e) {
                        return;
                    }
                    if (!answered) {
                        Throwable stack = new Throwable("main thread blocked");
                        stack.setStackTrace(Looper.getMainLooper().getThread().getStackTrace());
                        Log.e("ANR", "The main thread did not answer in " + TIMEOUT_MS + " ms", stack);
                    }
                }
            }, "AnrWatcher");
            watcher.setDaemon(true);
            watcher.start();
        }
    }
}

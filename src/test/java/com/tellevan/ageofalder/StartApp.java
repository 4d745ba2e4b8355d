/*
 * Walks the start-up chain without naming any activity. It reads the launcher class from the
 * manifest's launch intent and builds it. It then takes the intent that activity recorded and
 * builds that activity too. Next it lets the main looper run for about two seconds so that posted
 * work and dialogs appear. Finally it prints the visible texts of the window and of each dialog
 * that is showing, and in native graphics mode it paints the same views into
 * target/start-screen.png.
 */
package com.tellevan.ageofalder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (not part of the test run): starts the app's launcher activity as a
 * user would, follows it to the main menu and prints the texts on the screen; with native
 * graphics (x86_64) it also saves a picture of the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Class names are taken from the intents, so the chain keeps working if the launcher or
        // the menu activity is renamed.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Robolectric only records the started intent and does not launch it, so the next activity
        // has to be built from that intent here.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> menuClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity menu = Robolectric.buildActivity(menuClass, next).setup().get();
        // 100 passes of 20 ms, about two seconds in all. Each pass gives background threads time
        // to post their results, then runs everything queued on the main looper.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("== " + menuClass.getSimpleName());
        printTexts(menu.getWindow().getDecorView());
        // Dialogs have their own windows outside the activity's decor view, so they are walked
        // separately. getShownDialogs also keeps dialogs that were dismissed, and isShowing
        // filters those out.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing()) {
                System.out.println("== dialog");
                printTexts(d.getWindow().getDecorView());
            }

        // The picture is made only when the native graphics mode is selected by system property.
        // Otherwise drawing into a Bitmap is skipped.
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            View screen = menu.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, so it is exactly one screen.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            screen.draw(canvas);
            for (Dialog d : ShadowDialog.getShownDialogs())
                if (d.isShowing()) {
                    View v = d.getWindow().getDecorView();
                    canvas.save();
                    // Each showing dialog is drawn centred over the screen. For example, a
                    // 600-wide dialog on a 1080-wide screen is shifted by 240. save and restore
                    // keep one dialog's shift from moving the next one.
                    canvas.translate((screen.getWidth() - v.getWidth()) / 2f, (screen.getHeight() - v.getHeight()) / 2f);
                    v.draw(canvas);
                    canvas.restore();
                }
            File png = new File("target/start-screen.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved: " + png);
        }
    }

    private static void printTexts(View v) {
        // A hidden view is skipped together with everything under it, so only texts a user could
        // see are printed. Empty TextViews are left out, and a WebView prints its URL because its
        // page content isn't a view tree.
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("  " + ((TextView) v).getText());
        if (v instanceof WebView)
            System.out.println("  [page " + ((WebView) v).getUrl() + "]");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                printTexts(((ViewGroup) v).getChildAt(i));
    }
}

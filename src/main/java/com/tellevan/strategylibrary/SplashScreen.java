package com.tellevan.strategylibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The start: shows the splash screen, runs the game's own Reinitializer (the class of that name
 * in the app's package), then opens the main menu.
 */
public class SplashScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        getWindow().getDecorView().post(() -> {
            try {
                IReinitialize game = (IReinitialize) Class.forName(getPackageName() + ".Reinitializer").newInstance();
                game.initGame(this);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            startActivity(new Intent(this, MainMenu.class));
            finish();
        });
    }
}

/*
 * Subclasses the library splash screen without changes, giving DefinesLoader a class of this app
 * to register.
 */
package com.tellevan.ageofalder;

import android.os.Bundle;

import com.tellevan.strategylibrary.SplashScreen;

public class SplashScreenLocal extends SplashScreen {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

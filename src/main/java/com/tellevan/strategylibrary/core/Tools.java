package com.tellevan.strategylibrary.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.library.zts.ZTSApplication;
import com.library.zts.ZTSPacket;

public class Tools {
    /** Keeps the system from darkening the app's light screens (Android 10 and later). */
    public static void darkModeTurnoff(Activity a) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            a.getWindow().getDecorView().setForceDarkAllowed(false);
    }

    /** The string resource named key, or key itself when there is none. */
    public static String tx(String key) {
        Context ctx = ZTSApplication.getContext();
        int id = ctx.getResources().getIdentifier(key, "string", ctx.getPackageName());
        return id == 0 ? key : ctx.getString(id);
    }

    /** Equal strings; null equals only null. */
    public static boolean cmpString(String a, String b) {
        return ZTSPacket.cmpString(a, b);
    }
}

package com.tellevan.strategylibrary.server;

import android.net.Uri;

import com.google.firebase.FirebaseApp;
import com.library.zts.Prefs;
import com.library.zts.ZTSApplication;
import com.library.zts.ZTSHttp;
import com.library.zts.ZTSPacket;
import com.tellevan.strategylibrary.Defines;

/**
 * Push messages: the device's token goes to the game's server.
 */
public class FirebaseNotificationManager {
    static final String PREF_TOKEN = "fcm_token";

    public static void initializeFirebase() {
        FirebaseApp.initializeApp(ZTSApplication.getContext());
    }

    /** Uploads token unless the server already has it; it is kept once the server took it. */
    public static void storeAndUploadIfTokenIsNew(String token) {
        if (token.equals(Prefs.get(PREF_TOKEN, "")))
            return;
        String url = Defines.URL_TOKEN_UPLOAD + "?" + GameUploadManager.userParams() + "&token=" + Uri.encode(token);
        new ZTSHttp.httpGet(url, p -> {
            if (!p.hasTechnicalError() && ZTSPacket.cmpString(p.result, "OK"))
                Prefs.put(PREF_TOKEN, token);
        }).execute();
    }
}

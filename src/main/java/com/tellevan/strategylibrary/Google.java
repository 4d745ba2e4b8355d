package com.tellevan.strategylibrary;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.library.zts.Prefs;
import com.library.zts.ZTSHttp;
import com.library.zts.ZTSPacket;
import com.tellevan.strategylibrary.server.GameUploadManager;

import java.io.IOException;

/**
 * Google Play services and cloud-messaging registration.
 */
public class Google {
    static final String PREF_REG_ID = "gcm_reg_id";

    /** True when Google Play services can be used on this device. */
    public static boolean checkPlayServices(Activity a) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(a) == ConnectionResult.SUCCESS;
    }

    /** The stored cloud-messaging registration id, or "". */
    public static String getRegistrationId(Context ctx) {
        return Prefs.getString(ctx, PREF_REG_ID, "");
    }

    /** Registers off the main thread and sends the id to the game's server; kept once the server took it. */
    public static void registerInBackground(Context ctx) {
        new Thread(() -> {
            try {
                String id = GoogleCloudMessaging.getInstance(ctx).register(Defines.APP_GOOGLE_PLAY_PROJECT_NUMBER);
                String url = Defines.URL_GCM_REGISTER + "?" + GameUploadManager.userParams() + "&regid=" + Uri.encode(id);
                new ZTSHttp.httpGet(url, p -> {
                    if (!p.hasTechnicalError() && ZTSPacket.cmpString(p.result, "OK"))
                        Prefs.put(PREF_REG_ID, id);
                }).execute();
            } catch (IOException e) {
                Log.e(Defines.APP_PREFIX, "Cloud messaging registration failed: " + e);
            }
        }).start();
    }
}

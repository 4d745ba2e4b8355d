package com.tellevan.strategylibrary;

import com.library.zts.Prefs;
import com.library.zts.ZTSApplication;

/**
 * The app's Application. The game server's answer to the account save stores the two flags that
 * this class reads (prefs srv_old_app_version and srv_b_status).
 */
public class Application extends ZTSApplication {
    public static class OldAppVersionCheck {
        /** The server no longer accepts this version of the app. */
        public boolean hasOldAppVersion;
    }

    public static OldAppVersionCheck hasOldAppVersion() {
        OldAppVersionCheck r = new OldAppVersionCheck();
        r.hasOldAppVersion = Prefs.get("srv_old_app_version", false);
        return r;
    }

    /** The server has suspended the account. */
    public static boolean hasBStatus() {
        return Prefs.get("srv_b_status", false);
    }
}

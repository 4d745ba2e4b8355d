package com.tellevan.strategylibrary.server;

import com.library.zts.ZTSApplication;
import com.tellevan.strategylibrary.AccountDataHandler;
import com.tellevan.strategylibrary.Defines;

/**
 * Check values for requests to the game's server.
 */
public class GameUploadManager {
    /** The key that the game and its server share for check values. */
    public static final String KEY = "zts-7f2c91";

    /** The check value h of this player's requests: hash of project, user and KEY, in hex. */
    public static String getH() {
        return Integer.toHexString((Defines.APP_PREFIX + ":" + user() + ":" + KEY).hashCode());
    }

    /** The query part that names this player to the server: project, user and h. */
    public static String userParams() {
        return "project=" + Defines.APP_PREFIX + "&user=" + user() + "&h=" + getH();
    }

    private static String user() {
        return AccountDataHandler.getLoggedPlayerGlobalID(ZTSApplication.getContext());
    }
}

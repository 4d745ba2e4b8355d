package com.tellevan.strategylibrary.messaging;

import android.app.Activity;

import com.google.gson.Gson;
import com.library.zts.Prefs;
import com.tellevan.strategylibrary.AccountData;
import com.tellevan.strategylibrary.AccountDataHandler;
import com.tellevan.strategylibrary.R;
import com.tellevan.strategylibrary.VisualPack;

/**
 * Notices of gems that the player gets (a gift, a reward), waiting in pref gem_avail_notifs as a
 * JSON array of {"gems":n,"text":"..."} until the main menu shows them.
 */
public class GemAvailableNotifManager {
    public static final String PREF_NOTIFS = "gem_avail_notifs";
    public static ThrowedExceptions throwGemAvailManagerException = new ThrowedExceptions();

    static class GemNotif {
        int gems;
        String text;
    }

    /**
     * Shows each waiting notice once, adds its gems to the handler's account and saves it. A
     * malformed notice is recorded in throwGemAvailManagerException and gives nothing.
     */
    public static void showGemAvailableNotifs(Activity a, AccountDataHandler handler) {
        String json = Prefs.get(PREF_NOTIFS, (String) null);
        if (json == null)
            return;
        Prefs.put(PREF_NOTIFS, null);
        GemNotif[] notifs;
        try {
            notifs = new Gson().fromJson(json, GemNotif[].class);
        } catch (RuntimeException e) {
            throwGemAvailManagerException.add(PREF_NOTIFS, e);
            return;
        }
        AccountData data = handler.getAccountData();
        for (GemNotif n : notifs) {
            if (n == null || n.gems <= 0 || n.text == null) {
                throwGemAvailManagerException.add(PREF_NOTIFS, new IllegalArgumentException("malformed notice in " + json));
                continue;
            }
            data.gemSet(data.gemCount + n.gems);
            handler.saveAccountData();
            VisualPack.showGeneralGemsCollectDialog(a, a.getString(R.string.gem_avail_title), n.text, n.gems, 0, false);
        }
    }
}

package com.tellevan.strategylibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.google.gson.Gson;
import com.library.zts.Prefs;
import com.library.zts.ZTSApplication;
import com.library.zts.ZTSHttp;
import com.library.zts.ZTSPacket;
import com.tellevan.strategylibrary.server.GameUploadManager;

/**
 * Loads and saves the player's account (pref acc_data, Gson JSON) and sends it to the game's
 * server. A login leaves the account's global id in pref acc_id.
 */
public class AccountDataHandler {
    static final String PREF_DATA = "acc_data";
    static final String PREF_DIRTY = "acc_dirty";

    private final AccountData data;

    public AccountDataHandler() {
        this(ZTSApplication.getContext());
    }

    public AccountDataHandler(Context ctx) {
        AccountData d = new Gson().fromJson(Prefs.getString(ctx, PREF_DATA, null), AccountData.class);
        data = d != null ? d : new AccountData();
    }

    public AccountData getAccountData() {
        return data;
    }

    /** Stores the data with its integrity value; it stays dirty until the server has it. */
    public void saveAccountData() {
        data.userIDForIOS2 = data.getUserIdForIOS2();
        Prefs.put(PREF_DATA, new Gson().toJson(data));
        Prefs.put(PREF_DIRTY, true);
    }

    public static boolean hasAccount() {
        return getLoggedPlayerGlobalID(ZTSApplication.getContext()) != null;
    }

    /** The logged-in player's global id, or null. */
    public static String getLoggedPlayerGlobalID(Context ctx) {
        return Prefs.getString(ctx, "acc_id", null);
    }

    /** True when the stored account has changes that the server does not have. */
    public static boolean isDirty() {
        return Prefs.get(PREF_DIRTY, false);
    }

    /**
     * Sends data (null: the stored account) to the game's server. On success the account is no
     * longer dirty (unless it changed meanwhile), acc_save keeps the time, and the server's word
     * on an old app version and on a suspended account is kept in srv_old_app_version and
     * srv_b_status. done (may be null) then gets the reply.
     */
    public static void netSaveAccountToServer(AccountData data, ZTSHttp.OnHttpFinishedListener done) {
        Context ctx = ZTSApplication.getContext();
        String json = new Gson().toJson(data != null ? data : new AccountDataHandler(ctx).getAccountData());
        String url = Defines.URL_ACCOUNT_SAVE + "?" + GameUploadManager.userParams() + "&ver=" + appVersion(ctx)
                + "&data=" + Uri.encode(json);
        new ZTSHttp.httpGet(url, p -> {
            if (!p.hasTechnicalError() && ZTSPacket.cmpString(p.result, "OK")) {
                SaveReply r = new Gson().fromJson(p.resultData, SaveReply.class);
                if (json.equals(Prefs.getString(ctx, PREF_DATA, null)))
                    Prefs.put(PREF_DIRTY, false);
                Prefs.put("acc_save", System.currentTimeMillis());
                Prefs.put("srv_old_app_version", r.oldAppVersion);
                Prefs.put("srv_b_status", r.bStatus);
            }
            if (done != null)
                done.OnHttpFinished(p);
        }).execute();
    }

    /** The account-save reply's resultData. */
    static class SaveReply {
        boolean oldAppVersion;
        boolean bStatus;
    }

    private static int appVersion(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

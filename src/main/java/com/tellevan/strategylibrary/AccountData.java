package com.tellevan.strategylibrary;

import android.util.Log;

import com.library.zts.ZTSApplication;
import com.tellevan.strategylibrary.account.shop.GemIncome;
import com.tellevan.strategylibrary.server.GameUploadManager;

/**
 * The player's account, kept on the device as JSON by AccountDataHandler.
 */
public class AccountData {
    public int gemCount;
    /** The integrity value stored with the data at its last save. */
    public Integer userIDForIOS2;

    /**
     * The integrity value of the logged-in account; data saved under another account does not
     * match it.
     */
    public int getUserIdForIOS2() {
        return (AccountDataHandler.getLoggedPlayerGlobalID(ZTSApplication.getContext()) + ":" + GameUploadManager.KEY).hashCode();
    }

    public void gemAdd(int count, GemIncome.EGemSources source) {
        gemCount += count;
        Log.i("GEMS", "+" + count + " from " + source);
    }

    public void gemSet(int count) {
        gemCount = count;
    }
}

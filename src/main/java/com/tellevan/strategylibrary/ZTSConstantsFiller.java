package com.tellevan.strategylibrary;

import com.library.zts.ZTSConstants;

/**
 * Hands the game's own values to the ZTS library, which the maker's games share.
 */
public class ZTSConstantsFiller {
    /** The game's news page in the assets. */
    static final String NEWS_PAGE = "news.html";

    public static void init() {
        ZTSConstants.ASSET_FILE_NEWS = NEWS_PAGE;
    }
}

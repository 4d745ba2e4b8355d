package com.library.zts;

public class ZTSConstants {
    /** The news page in the app's assets; the game sets it (ZTSConstantsFiller). */
    public static String ASSET_FILE_NEWS;
    /** The version of the news page: raise it when the page changes, so that it shows once more. */
    public static int NEWS_VERSION = 1;
}

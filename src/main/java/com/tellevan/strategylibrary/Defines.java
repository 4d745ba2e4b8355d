/*
 * Holds the game's global settings as static fields: feature switches, store, social and server
 * links, in-app product ids and offers, music lists, tile and indicator sizes. Most start unset
 * and are filled by the game's loader. Two helpers record the app's first start in prefs and tell
 * whether push messaging is configured.
 */
package com.tellevan.strategylibrary;

import android.content.Context;

import com.library.zts.Prefs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The game's settings; the game's DefinesLoader assigns them at start.
 */
public class Defines {
    public static boolean DEV_DEBUG;
    public static boolean FORUM_VERSION;
    public static boolean CACHE_GENERATE_INCODE_SCRIPTS;
    public static boolean CACHE_ALL_CACHE_VALID;
    public static boolean IS_AI_HAS_ULTRA_HARD;
    public static boolean IS_AI_HAS_IMPOSSIBLE;
    public static boolean IS_SKIRMISH_MAP_GIVE_GEMS;
    public static boolean HUD_SPELL_ACTION_BUTTON_WITH_ONLY_SPRITE;

    public static Class<?> splashScreenClass;

    public static String URL_DONATELINK;
    public static String URL_FACEBOOK_LINK;
    public static String IMG_DEFAULT_LOADING_WALLPAPER;
    public static String URL_INVITE_LINK;
    public static String URL_INVITE_LINK_IOS;
    public static String URL_MARKET_LINK;
    public static String URL_DISCORD_LINK = "https://discord.com/";

    /** The game server; the system property zts.server points it elsewhere. */
    public static String URL_SERVER = System.getProperty("zts.server", "http://localhost:8480");
    /**
     * These four are built once, when the class loads, from the value URL_SERVER has then;
     * assigning URL_SERVER later leaves them pointing at the old server.
     */
    public static String URL_DAILY_STREAK = URL_SERVER + "/daily_streak";
    public static String URL_ACCOUNT_SAVE = URL_SERVER + "/account_save";
    public static String URL_TOKEN_UPLOAD = URL_SERVER + "/token_upload";
    public static String URL_GCM_REGISTER = URL_SERVER + "/gcm_register";

    public static String APP_PREFIX;
    public static String APP_GOOGLE_PLAY_PROJECT_NUMBER;
    public static String APP_AD_APPLOVIN_PRODUCT_KEY;

    public static boolean DONATE_GP_IN_APP;
    public static String DONATE_GP_IN_APP_10_GEMS;
    public static String DONATE_GP_IN_APP_50_GEMS;
    public static String DONATE_GP_IN_APP_120_GEMS;
    public static String DONATE_GP_IN_APP_400_GEMS;
    public static String DONATE_GP_IN_APP_800_GEMS;
    public static String DONATE_GP_IN_APP_1600_GEMS;
    public static String DONATE_GP_IN_APP_3200_GEMS;

    public static String PAYMENT_IN_APP_STARTER;
    public static String PAYMENT_IN_APP_500_BUYER;
    public static String PAYMENT_IN_APP_1600_BUYER;

    /**
     * The offers to show, kept in list order.
     */
    public static ArrayList<IAPBaseData> PAYMENT_IAP_BASE_DATA_AND_ORDER;

    public static boolean IS_BONUS_NEGLECTS_EACH_OTHER;
    public static boolean IS_GAME_ARROW_HITS_FLYING;
    public static int NOTIF_ID;
    public static int NOTIF_BET_ID;

    public static GemSourceMyApp[] gemSourceMyApps;

    public static int[] MUSIC_IN_GAME;
    public static int[] MUSIC_MENU;

    public static int MAP_TILE_PIXELS;
    public static int INDICATOR_HEIGHT;
    public static int INDICATOR_LPAD;

    public static boolean ENGINE_BASED_CONVERTING_FOR_AOS;

    public static boolean IS_HELP_FILE_GENERATED_TYPE;
    public static boolean IS_ACTION_SAVE_ON;
    public static boolean IS_ACTION_ONLINE_SAVE_AND_POLL_ON;

    /**
     * Final only as a reference; entries can still be added or replaced at run time.
     */
    public static final HashMap<String, CreditExtra> creditExtras = new HashMap<>();

    private static boolean l;

    public static void setL(boolean on) {
        l = on;
    }

    /** Keeps the time of the app's first start, the point that install-time offers count from. */
    public static void appStartPointEvent(Context ctx) {
        // The first call stores the current time, and every later call sees a non-zero value and
        // keeps it, so the point stays at the first start. The default is 0L so that the stored
        // long comes back as the same Long type.
        if (Prefs.get("app_start_point", 0L) == 0L)
            Prefs.put("app_start_point", System.currentTimeMillis());
    }

    /** Push messages need the sender id of the game's Google project. */
    public static boolean needGoogleCloudMessaging() {
        // Both null and an empty string mean that no project is set, so no push registration is
        // needed.
        return APP_GOOGLE_PLAY_PROJECT_NUMBER != null && !APP_GOOGLE_PLAY_PROJECT_NUMBER.isEmpty();
    }

    public static class CreditExtra {
        public final String link;

        public CreditExtra(String link) {
            this.link = link;
        }
    }

    public static class GemSourceMyApp {
        public final String prefix;
        public final String title;
        public final String packageName;

        public GemSourceMyApp(String prefix, String title, String packageName) {
            this.prefix = prefix;
            this.title = title;
            this.packageName = packageName;
        }
    }

    /**
     * How IAPCondition.value is read: as a count of hours since the install for the first type, or
     * as a count of gems for the second.
     */
    public enum EIAPConditionType { TILL_NR_HOURS_AFTER_INSTALL, AFTER_NR_GEMS_PURCHASED }

    public enum EIAPLabelType { POPULAR }

    /**
     * An IAPBaseData with a null condition has no condition attached.
     */
    public static class IAPCondition {
        public final EIAPConditionType type;
        public final int value;

        public IAPCondition(EIAPConditionType type, int value) {
            this.type = type;
            this.value = value;
        }
    }

    public static class IAPBaseData {
        public final String productId;
        public final int gems;
        public final float price;
        public final String image;
        public IAPCondition condition;
        public EIAPLabelType label;

        /**
         * Leaves both condition and label null; these fields are not final, so they can still be
         * set after construction.
         */
        public IAPBaseData(String productId, int gems, float price, String image) {
            this.productId = productId;
            this.gems = gems;
            this.price = price;
            this.image = image;
        }

        /**
         * Delegates to the four-argument constructor, then sets only the condition; label stays
         * null.
         */
        public IAPBaseData(String productId, int gems, float price, String image, IAPCondition condition) {
            this(productId, gems, price, image);
            this.condition = condition;
        }

        /**
         * Delegates to the four-argument constructor, then sets only the label; condition stays
         * null.
         */
        public IAPBaseData(String productId, int gems, float price, String image, EIAPLabelType label) {
            this(productId, gems, price, image);
            this.label = label;
        }
    }
}

/*
 * Sets the library's global Defines for this app at startup: feature and debug flags, store and
 * social links, the app prefix, in-app product ids and the ordered shop offer list. It also sets
 * notification ids, other app packages listed as gem sources, music lists and map tile metrics.
 * load() writes only static fields and ends by calling Defines.appStartPointEvent, so that event
 * sees the full configuration. Reinitializer runs it first in initGame and on its own in
 * initGameOnlyDefines.
 */
package com.tellevan.ageofalder;

import android.content.Context;

import com.tellevan.strategylibrary.Defines;
import com.tellevan.strategylibrary.Defines.CreditExtra;
import com.tellevan.strategylibrary.Defines.EIAPConditionType;
import com.tellevan.strategylibrary.Defines.EIAPLabelType;
import com.tellevan.strategylibrary.Defines.GemSourceMyApp;
import com.tellevan.strategylibrary.Defines.IAPBaseData;
import com.tellevan.strategylibrary.Defines.IAPCondition;

import java.util.ArrayList;
import java.util.Arrays;

public class DefinesLoader {

    public static void load(Context ctx) {
        // Debug, forum and script-generation switches are off, while cache validity, the two top
        // AI difficulty levels and skirmish gem rewards are on.
        Defines.DEV_DEBUG = false;
        Defines.setL(false);
        Defines.FORUM_VERSION = false;
        Defines.CACHE_GENERATE_INCODE_SCRIPTS = false;
        Defines.CACHE_ALL_CACHE_VALID = true;
        Defines.IS_AI_HAS_ULTRA_HARD = true;
        Defines.IS_AI_HAS_IMPOSSIBLE = true;
        Defines.IS_SKIRMISH_MAP_GIVE_GEMS = true;
        Defines.HUD_SPELL_ACTION_BUTTON_WITH_ONLY_SPRITE = true;

        // The splash activity is given as a Class object, so the library receives this app's own
        // SplashScreen subclass.
        Defines.splashScreenClass = SplashScreenLocal.class;

        Defines.URL_DONATELINK = "https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_PAYPAL_BUTTON_ID";
        Defines.URL_FACEBOOK_LINK = "https://www.facebook.com/ExampleStudioPage" ;
        Defines.IMG_DEFAULT_LOADING_WALLPAPER = "wallpaper/default_10_Humanity_default.png";

        Defines.URL_INVITE_LINK = "http://play.google.com/store/apps/details?id=com.tellevan.ageofalder";
        Defines.URL_INVITE_LINK_IOS = "";

        Defines.URL_MARKET_LINK = "market://details?id=com.tellevan.ageofalder";
        // Reassigns the URL_INVITE_LINK set above; this later https value is the one that stays.
        Defines.URL_INVITE_LINK = "https://play.google.com/store/apps/details?id=com.tellevan.ageofalder";

        Defines.APP_PREFIX = "AOA";
        Defines.APP_GOOGLE_PLAY_PROJECT_NUMBER = "YOUR_GOOGLE_PLAY_PROJECT_NUMBER";
        Defines.APP_AD_APPLOVIN_PRODUCT_KEY = "sumfin";

        // These are the product id strings for gem packs and one-time offers. The list below reads
        // them through these fields, so they must be set first.
        Defines.DONATE_GP_IN_APP = true;
        Defines.DONATE_GP_IN_APP_10_GEMS = "aoapack10gem";
        Defines.DONATE_GP_IN_APP_50_GEMS = "aoapack50gem";
        Defines.DONATE_GP_IN_APP_120_GEMS = "aoapack120gem";
        Defines.DONATE_GP_IN_APP_400_GEMS = "aoapack400gem";
        Defines.DONATE_GP_IN_APP_800_GEMS = "aoapack800gem";
        Defines.DONATE_GP_IN_APP_1600_GEMS = "aoapack1600gem";
        Defines.DONATE_GP_IN_APP_3200_GEMS = "aoapack3200gem";

        Defines.PAYMENT_IN_APP_STARTER = "aoapack1otm";
        Defines.PAYMENT_IN_APP_500_BUYER = "aoapack2otm";
        Defines.PAYMENT_IN_APP_1600_BUYER = "aoapack3otm";

        // A fresh list replaces the old one, so calling load() again does not duplicate offers,
        // and entries keep the order in which they are written. Each IAPBaseData takes a product
        // id, an amount, a price, an image name and optionally a condition or label. For example,
        // the starter pack pairs TILL_NR_HOURS_AFTER_INSTALL with 72, and the 500 and 1600 buyer
        // offers pair AFTER_NR_GEMS_PURCHASED with 500 and 1600.
        Defines.PAYMENT_IAP_BASE_DATA_AND_ORDER = new ArrayList<>();
        Defines.PAYMENT_IAP_BASE_DATA_AND_ORDER.addAll(Arrays.asList(
                new IAPBaseData(Defines.PAYMENT_IN_APP_STARTER, 375, 5.00f, "shop_gems_3",
                        new IAPCondition(EIAPConditionType.TILL_NR_HOURS_AFTER_INSTALL, 72)),

                new IAPBaseData(Defines.DONATE_GP_IN_APP_50_GEMS, 50, 2.00f, "shop_gems_1"),
                new IAPBaseData(Defines.DONATE_GP_IN_APP_120_GEMS, 130, 5.00f, "shop_gems_2"),

                new IAPBaseData(Defines.PAYMENT_IN_APP_500_BUYER, 800, 10.00f, "shop_gems_4",
                        new IAPCondition(EIAPConditionType.AFTER_NR_GEMS_PURCHASED, 500)),
                new IAPBaseData(Defines.DONATE_GP_IN_APP_400_GEMS, 280, 10.00f, "shop_gems_3"),

                new IAPBaseData(Defines.DONATE_GP_IN_APP_800_GEMS, 650, 20.00f, "shop_gems_4", EIAPLabelType.POPULAR),

                new IAPBaseData(Defines.PAYMENT_IN_APP_1600_BUYER, 1800, 30.00f, "shop_gems_5",
                        new IAPCondition(EIAPConditionType.AFTER_NR_GEMS_PURCHASED, 1600)),
                new IAPBaseData(Defines.DONATE_GP_IN_APP_1600_GEMS, 1750, 50.00f, "shop_gems_5"),
                new IAPBaseData(Defines.DONATE_GP_IN_APP_3200_GEMS, 4000, 100.00f, "shop_gems_6")));

        Defines.IS_BONUS_NEGLECTS_EACH_OTHER = false;
        Defines.IS_GAME_ARROW_HITS_FLYING = false;
        // The two notification ids differ, 3000 and 3001, so each kind of notification gets its
        // own id.
        Defines.NOTIF_ID = 3000;
        Defines.NOTIF_BET_ID = 3001;

        Defines.gemSourceMyApps = new GemSourceMyApp[] {
                new GemSourceMyApp("AOS", "Age Of Strategy", "com.tellevan.ageofstrategy"),
                new GemSourceMyApp("AOF", "Age Of Fantasy", "com.tellevan.ageoffantasy"),
                new GemSourceMyApp("AOW", "Age Of World Wars",  "com.tellevan.ageofworldwars"),
                new GemSourceMyApp("AOG", "Age Of Galaxy",  "com.tellevan.ageofgalaxy"),
                new GemSourceMyApp("AOMW", "Age Of Modern Wars",  "com.tellevan.ageofmodernwars")};

        // Both music lists are empty arrays rather than null.
        Defines.MUSIC_IN_GAME = new int[] {
        };
        Defines.MUSIC_MENU = new int[] {
        };

        Defines.MAP_TILE_PIXELS = 64;
        Defines.INDICATOR_HEIGHT = 6;
        Defines.INDICATOR_LPAD = 4;

        Defines.ENGINE_BASED_CONVERTING_FOR_AOS = false;

        Defines.IS_HELP_FILE_GENERATED_TYPE = false;
        Defines.IS_ACTION_SAVE_ON = false;
        Defines.IS_ACTION_ONLINE_SAVE_AND_POLL_ON = false;

        Defines.creditExtras.put("example_artist", new CreditExtra("deviantart.com/example-artist"));

        // Called last so the start event sees every value assigned above.
        Defines.appStartPointEvent(ctx);
    }

}

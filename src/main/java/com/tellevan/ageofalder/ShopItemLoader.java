/*
 * Declares shop list ids and item ids, registers four shop lists, then loads the shop
 * configuration.
 */
package com.tellevan.ageofalder;

import com.tellevan.strategylibrary.ShopItems;
import com.tellevan.strategylibrary.files.LoadShopItems;

public class ShopItemLoader {

    /**
     * List ids run from 1 to 16, but load() registers only A to D.
     */
    public final static int ITEM_LIST_A = 1, ITEM_LIST_B = 2, ITEM_LIST_C = 3, ITEM_LIST_D = 4, ITEM_LIST_E = 5, ITEM_LIST_F = 6,
            ITEM_LIST_G = 7, ITEM_LIST_H = 8, ITEM_LIST_I = 9, ITEM_LIST_J = 10, ITEM_LIST_K = 11, ITEM_LIST_L = 12,
            ITEM_LIST_M = 13, ITEM_LIST_N = 14, ITEM_LIST_O = 15, ITEM_LIST_P = 16;

    /**
     * Item ids lie between 100 and 200 and do not overlap the list ids 1–16.
     */
    public static final int ITEM_REVEAL = 100;
    public static final int ITEM_CURE = 110;
    public static final int ITEM_PROD_TRANSFER = 120;
    public static final int ITEM_INCINERATE = 140;

    public static final int ITEM_STRENGTH = 145;
    public static final int ITEM_STUFFY_DOLL = 150;
    public static final int ITEM_CLONE = 155;
    public static final int ITEM_CONVERT = 160;

    public static final int ITEM_UNLOCK = 200;


    public static void load() {
        // The page count is reset to 0 before the four lists are constructed and before the config
        // is read.
        ShopItems.numberOfPages = 0;

        // Each list is passed its id, true and a one-letter code; the objects are not stored here.
        new ShopItems.ShopItemList(ITEM_LIST_A, true, "a");
        new ShopItems.ShopItemList(ITEM_LIST_B, true, "b");
        new ShopItems.ShopItemList(ITEM_LIST_C, true, "c");
        new ShopItems.ShopItemList(ITEM_LIST_D, true, "d");

        LoadShopItems.loadShopConfig();
    }
}

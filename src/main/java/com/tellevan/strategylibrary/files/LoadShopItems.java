/*
 * Reads the shop config asset with Gson and hands its item arrays, matched by name, to the lists
 * already registered in ShopItems, then sets the page count. Lists must be built before
 * loadShopConfig runs, because a list built later stays unfilled.
 */
package com.tellevan.strategylibrary.files;

import com.google.gson.Gson;
import com.library.zts.ZTSApplication;
import com.tellevan.strategylibrary.ShopItems;
import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;

public class LoadShopItems {
    public static String ASSET_SHOP_CONFIG = "shop_config.json";
    public static ThrowedExceptions throwLoadShopItemsException = new ThrowedExceptions();

    static class ShopConfig {
        int numberOfPages;
        HashMap<String, ArrayList<ShopItems.ShopItem>> lists;
    }

    /** Fills each registered list with the config's items under its name. */
    public static void loadShopConfig() {
        try (Reader r = new InputStreamReader(ZTSApplication.getContext().getAssets().open(ASSET_SHOP_CONFIG))) {
            ShopConfig config = new Gson().fromJson(r, ShopConfig.class);
            for (int i = 0; i < ShopItems.lists.size(); i++) {
                ShopItems.ShopItemList list = ShopItems.lists.valueAt(i);
                ArrayList<ShopItems.ShopItem> items = config.lists.get(list.name);
                // A name missing from the config gets an empty list, so a reload drops stale
                // items.
                list.items = items != null ? items : new ArrayList<>();
            }
            // This is set only after the loop; a fault partway through leaves some lists filled
            // and the old page count.
            ShopItems.numberOfPages = config.numberOfPages;
        } catch (Exception e) {
            throwLoadShopItemsException.add(ASSET_SHOP_CONFIG, e);
        }
    }
}

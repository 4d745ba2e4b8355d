/*
 * Loads the shop lists and races from the app's asset files. A normal load registers four named
 * lists and reads the page count. A load from a file that isn't valid JSON records the error in
 * the loader's static exception holder instead of throwing. The asset names and the recorded
 * errors are static, so restore puts them back after every test.
 */
package com.tellevan.ageofalder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tellevan.strategylibrary.ShopItems;
import com.tellevan.strategylibrary.files.LoadRaces;
import com.tellevan.strategylibrary.files.LoadShopItems;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopItemLoaderTest {
    /**
     * An existing TMX asset, so the failure comes from parsing the file, not from a missing file.
     */
    private static final String NOT_JSON = "tmx_free_campaign_maps/campaign_1.tmx";

    @After
    public void restore() {
        LoadShopItems.ASSET_SHOP_CONFIG = "shop_config.json";
        LoadRaces.ASSET_RACES = "races.json";
        LoadShopItems.throwLoadShopItemsException.clear();
        LoadRaces.throwLoadRacesException.clear();
    }

    @Test
    public void loadRegistersTheFourListsAndReadsTheConfig() {
        // Setting 7 first proves that the page count of 2 checked below is read from the config,
        // not left over from an earlier run.
        ShopItems.numberOfPages = 7;
        ShopItemLoader.load();

        assertEquals(4, ShopItems.lists.size());
        // List ids run consecutively from ITEM_LIST_A, and each id is named by its letter: id 1 is
        // "a", id 2 is "b", and so on up to ITEM_LIST_D.
        for (int id = ShopItemLoader.ITEM_LIST_A; id <= ShopItemLoader.ITEM_LIST_D; id++)
            assertEquals(String.valueOf((char) ('a' + id - 1)), ShopItems.lists.get(id).name);
        assertEquals(ShopItemLoader.ITEM_REVEAL, ShopItems.lists.get(ShopItemLoader.ITEM_LIST_A).items.get(0).type);
        assertEquals(ShopItemLoader.ITEM_UNLOCK, ShopItems.lists.get(ShopItemLoader.ITEM_LIST_D).items.get(1).type);
        assertEquals(2, ShopItems.numberOfPages);
        assertEquals(2500, ShopItems.getSumAllGemCosts());

        // Loading again keeps the gem sum at 2500 instead of doubling it, so a reload replaces the
        // lists rather than adding to them.
        ShopItemLoader.load();
        assertEquals(2500, ShopItems.getSumAllGemCosts());
        assertFalse(LoadShopItems.throwLoadShopItemsException.isSet());
    }

    @Test
    public void brokenJsonIsRecordedNotThrown() {
        ShopItems.numberOfPages = 7;
        LoadShopItems.ASSET_SHOP_CONFIG = NOT_JSON;
        ShopItemLoader.load();
        // On a parse failure the page count drops to 0, and the recorded message names the asset
        // that failed.
        assertEquals(0, ShopItems.numberOfPages);
        assertTrue(LoadShopItems.throwLoadShopItemsException.print().contains(NOT_JSON));

        // The shop config is valid JSON, so this shows that JSON of the wrong shape for races is
        // also recorded rather than thrown.
        LoadRaces.ASSET_RACES = "shop_config.json";
        RacesLoader.load();
        assertTrue(LoadRaces.throwLoadRacesException.isSet());
    }
}

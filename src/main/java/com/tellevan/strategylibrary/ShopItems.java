/*
 * Keeps the shop's item lists in a static table keyed by id. Each ShopItemList enters the table as
 * it is built, and a loader later fills its items. getSumAllGemCosts then adds up the gem costs
 * across every registered list.
 */
package com.tellevan.strategylibrary;

import com.tellevan.strategylibrary.core.Sparse.SparseArrayToGson;

import java.util.ArrayList;

public class ShopItems {
    public static int numberOfPages;
    /** The registered item lists by id; the shop config fills their items. */
    public static SparseArrayToGson<ShopItemList> lists = new SparseArrayToGson<>();

    public static class ShopItem {
        public int type;
        public int gemCost;
    }

    public static class ShopItemList {
        public final int id;
        public final boolean visible;
        public final String name;
        public ArrayList<ShopItem> items = new ArrayList<>();

        public ShopItemList(int id, boolean visible, String name) {
            this.id = id;
            this.visible = visible;
            this.name = name;
            // Building a list registers it; a second list with the same id replaces the first in
            // the table.
            lists.put(id, this);
        }
    }

    public static int getSumAllGemCosts() {
        int sum = 0;
        for (int i = 0; i < lists.size(); i++)
            for (ShopItem item : lists.valueAt(i).items)
                sum += item.gemCost;
        return sum;
    }
}

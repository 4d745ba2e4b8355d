/*
 * Checks that Reinitializer.initGame fills the static state the rest of the game reads: the
 * Defines constants and purchase list, Game.units, uiUnits and consts, races, sound packs, maps,
 * texture mode and shop lists. A second test wipes parts of that state and calls the partial
 * starters, to show that each one reloads only its own part. All of this state is static and
 * survives between tests, so each test calls initGame itself and its result does not depend on
 * which test ran before.
 */
package com.tellevan.ageofalder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tellevan.strategylibrary.Const;
import com.tellevan.strategylibrary.Defines;
import com.tellevan.strategylibrary.Defines.EIAPConditionType;
import com.tellevan.strategylibrary.Game;
import com.tellevan.strategylibrary.PreparedTextures;
import com.tellevan.strategylibrary.ShopItems;
import com.tellevan.strategylibrary.SoundsDef;
import com.tellevan.strategylibrary.files.LoadRaces;
import com.tellevan.strategylibrary.map.Maps;
import com.tellevan.strategylibrary.messaging.GameMessages.EMessageTargetType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class ReinitializerTest {
    /**
     * Robolectric's application context has the app's real resources, so the string ids checked
     * below can be turned into text and resource names.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void initGameSetsTheGlobals() {
        new Reinitializer().initGame(ctx);

        assertEquals("AOA", Defines.APP_PREFIX);
        assertEquals("https://play.google.com/store/apps/details?id=com.tellevan.ageofalder", Defines.URL_INVITE_LINK);
        assertSame(SplashScreenLocal.class, Defines.splashScreenClass);
        assertEquals(0, Defines.MUSIC_MENU.length);
        assertEquals("deviantart.com/example-artist", Defines.creditExtras.get("example_artist").link);
        // Entries are checked by index, so the test fixes the order of the list as well as its
        // contents. Entry 0 is limited to 72 hours after install, entries 3 and 6 carry condition
        // values 500 and 1600, and entry 5 is labelled POPULAR.
        ArrayList<Defines.IAPBaseData> iap = Defines.PAYMENT_IAP_BASE_DATA_AND_ORDER;
        assertEquals(9, iap.size());
        assertEquals("aoapack1otm", iap.get(0).productId);
        assertEquals(EIAPConditionType.TILL_NR_HOURS_AFTER_INSTALL, iap.get(0).condition.type);
        assertEquals(72, iap.get(0).condition.value);
        assertEquals(500, iap.get(3).condition.value);
        assertEquals(1600, iap.get(6).condition.value);
        assertEquals(Defines.EIAPLabelType.POPULAR, iap.get(5).label);
        assertEquals("aoapack3200gem", iap.get(8).productId);

        assertTrue(Game.units instanceof Units);
        assertTrue(Game.uiUnits instanceof UiUnits);

        Const consts = Game.consts;
        assertEquals(10, consts.predefMessages.size());
        Const.PredefMessage gg = consts.predefMessagesById.get(ConstLoader.PREDEF_MESSAGE_GG);
        assertEquals(R.string.PREDEF_MESSAGE_GG, gg.textRes);
        assertEquals("GG", ctx.getString(gg.textResS));
        assertArrayEquals(new EMessageTargetType[]{EMessageTargetType.ALL_PLAYERS, EMessageTargetType.ALL_ALLIES,
                EMessageTargetType.SINGLE_PLAYER}, gg.targets);
        // For every predefined message, the first target is ALL_PLAYERS exactly when the message
        // is GG. Each short text resource is named after the long one plus "_s", so a message
        // added without its matching _s string fails here.
        for (Const.PredefMessage m : consts.predefMessages) {
            assertEquals(m.id == ConstLoader.PREDEF_MESSAGE_GG, m.targets[0] == EMessageTargetType.ALL_PLAYERS);
            assertEquals(ctx.getResources().getResourceEntryName(m.textRes) + "_s",
                    ctx.getResources().getResourceEntryName(m.textResS));
        }

        // Five races are loaded, and the fifth (index 4) is RACE_RU. The campaign map's value must
        // contain "<map", so the map text itself is loaded and not only its name.
        assertEquals(5, LoadRaces.races.size());
        assertEquals(RacesLoader.RACE_RU, LoadRaces.races.get(4).id);
        assertEquals(0, SoundsDef.packs.size());
        assertTrue(Maps.maps.get("tmx_free_campaign_maps/campaign_1.tmx").contains("<map"));
        assertTrue(Maps.maps.containsKey("tmx_free_random_maps/random_1.tmx"));
        assertEquals(2, Maps.maps.size());
        assertEquals("SEPARATE", PreparedTextures.loadToAtlas);
        assertEquals(4, ShopItems.lists.size());
        assertEquals(2, ShopItems.numberOfPages);
    }

    @Test
    public void partialStartsReloadOnlyTheirPart() {
        Reinitializer game = new Reinitializer();
        game.initGame(ctx);
        Const consts = Game.consts;
        HashMap<String, String> maps = Maps.maps;
        // Clearing the maps and nulling APP_PREFIX makes any reload visible. If
        // initGameOnlyTheMaps also reloaded Defines, APP_PREFIX would come back non-null.
        Maps.maps.clear();
        Defines.APP_PREFIX = null;

        game.initGameOnlyTheMaps(ctx);
        assertEquals(2, Maps.maps.size());
        // The map reload installs a new map instance instead of refilling the cleared one, and it
        // leaves Game.consts as the same object.
        assertTrue(maps != Maps.maps);
        assertSame(consts, Game.consts);
        assertNull(Defines.APP_PREFIX);

        // The Defines-only start restores APP_PREFIX and all nine purchases, and it still does not
        // rebuild the constants.
        game.initGameOnlyDefines(ctx);
        assertEquals("AOA", Defines.APP_PREFIX);
        assertEquals(9, Defines.PAYMENT_IAP_BASE_DATA_AND_ORDER.size());
        assertSame(consts, Game.consts);
    }
}

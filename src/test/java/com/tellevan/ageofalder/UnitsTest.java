/*
 * Tests the Units tables and helpers, both through static calls and through one fresh Units
 * instance. It covers faction matching in RacesLoader.isRace, tech checks against a Player's tech
 * list, the bonus arrays written into a Unit, array merging, army ratio bounds, sample caching
 * through Game.units, the shared context and the empty UI lists. Units.context and
 * UnitSamples.samples are static, so the tests that depend on them reset them before acting.
 */
package com.tellevan.ageofalder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tellevan.strategylibrary.Game;
import com.tellevan.strategylibrary.Player;
import com.tellevan.strategylibrary.Unit;
import com.tellevan.strategylibrary.Unit.EUnitArmyType;
import com.tellevan.strategylibrary.UnitSamples;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UnitsTest {
    private final Units units = new Units();

    @Test
    public void isRaceMatchesFactionsOneWay() {
        // isRace(group, race) is one-way. A race matches itself, ALLIES covers US and RU, and AXIS
        // covers GER. A member does not match its group (US against ALLIES), and a group does not
        // match a race outside it (AXIS against US).
        assertTrue(RacesLoader.isRace(RacesLoader.RACE_GER, RacesLoader.RACE_GER));
        assertTrue(RacesLoader.isRace(RacesLoader.RACE_ALLIES, RacesLoader.RACE_US));
        assertTrue(RacesLoader.isRace(RacesLoader.RACE_ALLIES, RacesLoader.RACE_RU));
        assertTrue(RacesLoader.isRace(RacesLoader.RACE_AXIS, RacesLoader.RACE_GER));
        assertFalse(RacesLoader.isRace(RacesLoader.RACE_US, RacesLoader.RACE_ALLIES));
        assertFalse(RacesLoader.isRace(RacesLoader.RACE_AXIS, RacesLoader.RACE_US));
    }

    @Test
    public void techChecksGoThroughThePlayer() {
        // A fresh Player has no techs, so the yes/no checks answer false and the property-change
        // check answers null.
        Player p = new Player();
        assertFalse(units.hasTechLoyalty(p));
        assertNull(units.hasTechPropertyChange(p));

        // HEAVY_TANKS matches none of the checks below. WRITING alone turns on ally line of sight,
        // as isTechSeeAllyLOS confirms further down.
        p.techs = new ArrayList<>(Arrays.asList(Units.TECH_WRITING, Units.TECH_LOYALTY, Units.TECH_HEAVY_TANKS));
        assertTrue(units.hasTechSeeAllyLOS(p));
        assertTrue(units.hasTechLoyalty(p));
        assertFalse(units.hasTechStealing(p));
        // None of the property-change techs is held yet, so the answer is null, not an empty list.
        assertNull(units.hasTechPropertyChange(p));

        p.techs.addAll(Arrays.asList(Units.TECH_STEAL, Units.TECH_PROPERTY_CHANGE_FIRST, Units.TECH_PROPERTY_CHANGE_LAST, 3000));
        assertTrue(units.hasTechStealing(p));
        assertFalse(units.hasTechStealingDefense(p));
        // The answer lists the matching techs in the order the player holds them: STEAL, FIRST,
        // LAST. The unrelated id 3000 is left out.
        assertEquals(Arrays.asList(Units.TECH_STEAL, Units.TECH_PROPERTY_CHANGE_FIRST, Units.TECH_PROPERTY_CHANGE_LAST), units.hasTechPropertyChange(p));
        assertTrue(units.isTechSeeAllyLOS(Units.TECH_WRITING));
        assertFalse(units.isTechSeeAllyLOS(Units.TECH_LOYALTY));
    }

    @Test
    public void bonusTablesStartAtTheDefaultAndFailOnUnknownTypes() {
        Unit u = new Unit();
        // Every slot starts at the default 1.0, one per listed type. Pairs for an unlisted type
        // are errors, and for the repeated type 102 the later pair wins, so the result is {1.0,
        // 3.0, 1.0}.
        Units.bonus(u, Units.ar(101, 102, 103), 1.0f, new Units.Ub(102, 2.0f), new Units.Ub(102, 3.0f));
        assertArrayEquals(new float[]{1.0f, 3.0f, 1.0f}, u.haveBonusValueAgainst, 0f);

        // Group bonuses apply to each type in the group: 101 and 102 get 1.5, then the later group
        // of 102 alone sets 2.0, so the result is {1.5, 2.0, 1.0}.
        Units.bonusG(u, Units.ar(101, 102, 103), 1.0f, new Units.Gb(Units.ar(101, 102), 1.5f), new Units.Gb(Units.ar(102), 2.0f));
        assertArrayEquals(new float[]{1.5f, 2.0f, 1.0f}, u.haveBonusValueAgainst, 0f);

        u.type = 101;
        // A bonus type missing from the type list throws. The message names the unit's own type
        // (101) and the bonus type that was not found (999), and the group form throws in the same
        // case.
        RuntimeException e = assertThrows(RuntimeException.class, () -> Units.bonus(u, Units.ar(101), 1f, new Units.Ub(999, 2f)));
        assertEquals("Unit bonus setup error: NOTFOUND: unit type:101 bonustype:999", e.getMessage());
        assertThrows(RuntimeException.class, () -> Units.bonusG(u, Units.ar(101), 1f, new Units.Gb(Units.ar(999), 2f)));
    }

    @Test
    public void mergesSkipNulls() {
        // am joins arrays in order and skips null ones. a appends the given values to an array and
        // treats a null array as empty.
        assertArrayEquals(new int[]{1, 2, 3}, Units.am(Units.ar(1), null, Units.ar(2, 3)));
        assertArrayEquals(new int[]{4, 5}, Units.a(null, 4, 5));
        assertArrayEquals(new int[]{1, 4}, Units.a(Units.ar(1), 4));
        // getAllUnitTypes on this Units returns the three tech ids WRITING, LOYALTY and STEAL, in
        // that order.
        assertArrayEquals(new int[]{Units.TECH_WRITING, Units.TECH_LOYALTY, Units.TECH_STEAL}, units.getAllUnitTypes());
    }

    @Test
    public void armyRatiosKeepMinUnderMax() {
        // Bounds are indexed by EUnitArmyType ordinal, one entry per army type, so an enum value
        // added without bounds fails with an index error. In each pair the minimum is not above
        // the maximum.
        int[] min = {70, 5, 5, 2, 0};
        int[] max = {90, 10, 10, 10, 30};
        for (EUnitArmyType t : EUnitArmyType.values()) {
            assertEquals(min[t.ordinal()], units.getHealthyArmyRatioMinValue(t));
            assertEquals(max[t.ordinal()], units.getHealthyArmyRatioMaxValue(t));
        }
    }

    @Test
    public void samplesAreBuiltOnceThroughTheGame() {
        // getSample reads the unit tables through Game.units, so this instance is installed first
        // and the sample cache is emptied.
        Game.units = units;
        UnitSamples.samples.clear();
        Unit sample = UnitSamples.getSample(Units.TECH_STEAL);
        assertEquals(Units.TECH_STEAL, sample.type);
        assertEquals(0, sample.haveBonusAgainst.length);
        // The second call returns the cached object itself. finalizeArrays adds no samples, so
        // exactly one remains.
        assertSame(sample, UnitSamples.getSample(Units.TECH_STEAL));
        units.finalizeArrays();
        assertEquals(1, UnitSamples.samples.size());
        assertFalse(Unit.isUnitDraft(Units.TECH_STEAL));
        assertTrue(Unit.isUnitDraft(Units.UNIT_US_SHERMAN));
    }

    @Test
    public void setContextIfNullKeepsTheFirst() {
        Context first = RuntimeEnvironment.getApplication();
        Units.context = null;
        units.setContextIfNull(first);
        // The second call comes from another instance with another context and is ignored, so the
        // context is shared by all instances. setContext replaces it unconditionally, even with
        // null.
        new Units().setContextIfNull(first.getApplicationContext().createDeviceProtectedStorageContext());
        assertSame(first, Units.context);
        units.setContext(null);
        assertNull(Units.context);
    }

    @Test
    public void uiUnitListsAreEmpty() {
        UiUnits ui = new UiUnits();
        assertEquals(0, ui.getBuildableUnits().length + ui.getBuildableTechnologies().length + ui.getNonBuildableUnits().length);
    }
}

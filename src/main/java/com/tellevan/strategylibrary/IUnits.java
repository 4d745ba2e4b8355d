/*
 * Declares what the engine asks of the game's unit table: type names, a map from TMX property
 * names to unit types, build orders for units, techs and unlisted types, the setup of a unit's
 * properties, per-player tech checks and army ratio bounds. Implementations are handed a Context
 * through either setter.
 */
package com.tellevan.strategylibrary;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The game's unit and tech table, as the engine asks for it.
 */
public interface IUnits {
    void setContext(Context context);

    void setContextIfNull(Context context);

    String getTypeText(int type);

    HashMap<String, Integer> getArrTMXPropertyUnitTypeRelation();

    int[] getBuildOrderUnits();

    int[] getBuildOrderTechs();

    int[] getBuildOrderNotListeds();

    int[] getAllUnitTypes();

    void initUnitProperties(Unit u);

    void finalizeArrays();

    boolean isTechSeeAllyLOS(int techType);

    boolean hasTechStealing(Player player);

    boolean hasTechStealingDefense(Player player);

    boolean hasTechNatureCall(Player player);

    boolean hasTechBoneSight(Player player);

    boolean hasTechLoyalty(Player player);

    ArrayList<Integer> hasTechPropertyChange(Player player);

    int getHealthyArmyRatioMinValue(Unit.EUnitArmyType type);

    int getHealthyArmyRatioMaxValue(Unit.EUnitArmyType type);
}

package com.tellevan.strategylibrary;

import com.library.zts.ZTSPacket;
import com.tellevan.strategylibrary.messaging.ThrowedExceptions;

public class Unit {
    public enum EUnitArmyType { ARMY, MENDER, HEALER, CARRIER, SIEGE }

    public static ThrowedExceptions translateAllJsonNamingsErrors = new ThrowedExceptions();

    public int type;
    public int[] haveBonusAgainst;
    public float[] haveBonusValueAgainst;

    /**
     * Last step of a unit's setup: a unit without a bonus list gets empty arrays, so callers
     * never meet null.
     */
    public void initFinalize() {
        if (haveBonusAgainst == null) {
            haveBonusAgainst = new int[0];
            haveBonusValueAgainst = new float[0];
        }
    }

    public static int[] getAllUnitTypes() {
        return Game.units.getAllUnitTypes();
    }

    /**
     * A type that no build order of the game lists is a draft, and gets no sample.
     */
    public static boolean isUnitDraft(int type) {
        IUnits u = Game.units;
        int[][] orders = {u.getBuildOrderUnits(), u.getBuildOrderTechs(), u.getBuildOrderNotListeds()};
        for (int[] order : orders)
            if (ZTSPacket.arrayFind(order, type) >= 0)
                return false;
        return true;
    }
}

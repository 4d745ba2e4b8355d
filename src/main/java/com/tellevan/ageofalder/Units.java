/*
 * Defines this game's unit and tech id constants and implements IUnits, the interface through
 * which the strategy library asks the game for its rules. Tech checks such as ally line of sight,
 * stealing and loyalty are answered by looking for fixed tech ids in a Player's techs. A static
 * initializer combines the build-order arrays into one sorted list of every type id. Static
 * helpers (am, a, ar, bonus, bonusG) build the per-unit arrays of bonus targets and bonus values.
 * All state is static, so every instance shares the context, the map and the arrays.
 */
package com.tellevan.ageofalder;

import android.content.Context;

import com.library.zts.ZTSPacket;
import com.tellevan.strategylibrary.IUnits;
import com.tellevan.strategylibrary.Player;
import com.tellevan.strategylibrary.Unit;
import com.tellevan.strategylibrary.UnitSamples;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Units implements IUnits {

	/**
	 * Shared by every instance; setContext always replaces it, while setContextIfNull only fills
	 * it when it is still unset.
	 */
	public static transient Context context;

	public final static int EFFECT_AFFECT_TORPEDO_DAMAGE = 10000;
	public final static int EFFECT_AFFECT_FLAMETHROWER = 10001;

	public final static float MAXIMAL_UNIT_VALUE = 60.0F;

	//TMX
		//PROPERTY > UNIT TYPE relation.
		public static HashMap<String, Integer> arrTMXPropertyUnitTypeRelation = new HashMap<String, Integer>();
	//!=== UNIT TYPES ===!

		public final static int	UNIT_TC = 100;
	
		//US
		public final static int	UNIT_US_SHERMAN = 101; 
		public final static int	UNIT_US_FLETCHER = 102; 
		public final static int	UNIT_US_TANK_HELLCAT = 103; 
		public final static int	UNIT_US_SHIP_SUMNER_DESTROYER = 104; 
		public final static int	UNIT_US_INF_INFANTRY = 105; 
		public final static int	UNIT_US_PLANE_CORSAIR = 106;
		public final static int	UNIT_US_PLANE_B17 = 107;
		public final static int	UNIT_US_SHIP_CRUISER_NORTHHAMPTON = 108;
		public final static int	UNIT_US_SHIP_SUB_GATO = 109;
		public final static int	UNIT_US_SHIP_SUB_GATO_SUBMERGE = 110;
		public final static int	UNIT_US_AAA_BOFORS40 = 111;
		public final static int	UNIT_US_ARTILLERY_M101_HOWITZER = 112;
		public final static int	UNIT_US_VEHICLE_TRANSPORT_JIMMY = 113;
		public final static int	UNIT_US_PLANE_WILDCAT = 114;
		public final static int	UNIT_US_INF_MACHINEGUN = 115;
		public final static int	UNIT_US_INF_AT_RIFLE = 116;
		public final static int	UNIT_US_BLD_SANDBAG_BUNKER = 117;
		public final static int	UNIT_US_TANK_M26_PERSHING = 118;
		public final static int	UNIT_US_TANK_M3_STUART = 119;
		public final static int	UNIT_US_BLD_CALTROPS = 120;
		public final static int	UNIT_US_SHIP_BATTLESHIP_WYOMING = 121;
		public final static int	UNIT_US_BLD_AIRPORT = 122;
		public final static int	UNIT_US_BLD_TANK_FACTORY = 123;
		public final static int	UNIT_US_VEHICLE_JEEP = 124;
		public final static int	UNIT_US_AA_M16 = 125;
		public final static int	UNIT_US_SHIP_TRANSPORT_HIGGINS = 126;
		public final static int	UNIT_US_SHIP_AIRCRAFT_CARRIER_LEXINGTON = 127;
		public final static int	UNIT_US_ARTILLERY_SPG_M12 = 128;
		public final static int	UNIT_US_BLD_CONCRETE_ARTILLERY = 129;
		public final static int	UNIT_US_ARTILLERY_M7 = 130;
		public final static int	UNIT_US_INF_FLAME = 131;
		public final static int	UNIT_US_BLD_CONCRETE_AA = 132;
		public final static int	UNIT_US_BLD_SHIPYARD = 133;
		public final static int	UNIT_US_INF_MORTAR = 134;
		public final static int	UNIT_US_INF_BAZOOKA = 135;
		public final static int	UNIT_US_VEHICLE_M3_HALF_TRACK = 136;
		public final static int	UNIT_US_BLD_BARRACKS = 137;
	
		//GER
		public final static int	UNIT_GER_PANZER_III = 301; 
		public final static int	UNIT_GER_FLETCHER = 302; 
		public final static int	UNIT_GER_TANK_MARDER_II = 303; 
		public final static int	UNIT_GER_SHIP_SUMNER_DESTROYER = 304; 
		public final static int	UNIT_GER_INF_INFANTRY = 305; 
		public final static int	UNIT_GER_PLANE_FOCKEWULF_FW_190 = 306;
		public final static int	UNIT_GER_PLANE_JU88 = 307;
		public final static int	UNIT_GER_SHIP_CRUISER_DEUTSCHLAND = 308;
		public final static int	UNIT_GER_SHIP_SUB_GATO = 309;
		public final static int	UNIT_GER_SHIP_SUB_GATO_SUBMERGE = 310;
		public final static int	UNIT_GER_AAA_FLAK_88 = 311;
		public final static int	UNIT_GER_ARTILLERY_LEFH18_HOWITZER = 312;
		public final static int	UNIT_GER_VEHICLE_TRANSPORT = 313;
		public final static int	UNIT_GER_PLANE_MESSERSCHMITT_BF109 = 314;
		public final static int	UNIT_GER_INF_MACHINEGUN = 315;
		public final static int	UNIT_GER_INF_AT_RIFLE = 316;
		public final static int	UNIT_GER_BLD_SANDBAG_BUNKER = 317;
		public final static int	UNIT_GER_TANK_PANTHER = 318;
		public final static int	UNIT_GER_PANZER_II = 319;
		public final static int	UNIT_GER_BLD_CALTROPS = 320;
		public final static int	UNIT_GER_SHIP_BATTLESHIP_BISMARCK = 321;
		public final static int	UNIT_GER_BLD_AIRPORT = 322;
		public final static int	UNIT_GER_BLD_TANK_FACTORY = 323;
		public final static int	UNIT_GER_VEHICLE_KUBELWAGEN = 324;
		public final static int	UNIT_GER_AA_FLAKPANZER_IV = 325;
		public final static int	UNIT_GER_TANK_TIGER_I = 326;
		public final static int	UNIT_GER_AAA_FLAK_88_AT = 327;
		public final static int	UNIT_GER_SHIP_TRANSPORT_HIGGINS = 328;
		public final static int	UNIT_GER_SHIP_AIRCRAFT_CARRIER_LEXINGTON = 329;
		public final static int	UNIT_GER_ARTILLERY_SPG_HUMMEL = 330;
		public final static int	UNIT_GER_BLD_CONCRETE_ARTILLERY = 331;
		public final static int	UNIT_GER_BLD_WALL = 332;
		public final static int	UNIT_GER_BLD_BRIDGE = 333;
		public final static int	UNIT_GER_BLD_LAND_MINES = 334;
		public final static int	UNIT_GER_BLD_WATER_MINES = 335;
		public final static int	UNIT_GER_INF_FLAME = 336;
		public final static int	UNIT_GER_BLD_CONCRETE_AA = 337;
		public final static int	UNIT_GER_BLD_SHIPYARD = 338;
		public final static int	UNIT_GER_INF_MORTAR = 339;
		public final static int	UNIT_GER_INF_PANZERSCHRECK = 340;
		public final static int	UNIT_GER_BLD_GUN_FACTORY = 341;
		public final static int	UNIT_GER_AT_PAK_38_AT = 342;
		public final static int	UNIT_GER_TANK_PANZER_I = 343;		
		public final static int	UNIT_GER_BLD_BARRACKS = 349;
		
	
		//RU
		public final static int	UNIT_RU_T34 = 501; 
		public final static int	UNIT_RU_FLETCHER = 502;
		public final static int	UNIT_RU_SPG_SU_76_SUCHKA = 503;
		public final static int	UNIT_RU_SHIP_SUMNER_DESTROYER = 504; 
		public final static int	UNIT_RU_INF_INFANTRY = 505; 
		public final static int	UNIT_RU_PLANE_IL2 = 506;
		public final static int	UNIT_RU_PLANE_TU_SB2 = 507;
		public final static int	UNIT_RU_SHIP_CRUISER_NORTHHAMPTON = 508;
		public final static int	UNIT_RU_SHIP_SUB_GATO = 509;
		public final static int	UNIT_RU_SHIP_SUB_GATO_SUBMERGE = 510;
		public final static int	UNIT_RU_AA_76MM_M1938 = 511;
		public final static int	UNIT_RU_ARTILLERY_122MM_HOWITZER = 512;
		public final static int	UNIT_RU_VEHICLE_TRANSPORT = 513;
		public final static int	UNIT_RU_PLANE_YAK1 = 514;
		public final static int	UNIT_RU_INF_MACHINEGUN = 515;
		public final static int	UNIT_RU_INF_AT_RIFLE = 516;
		public final static int	UNIT_RU_BLD_SANDBAG_BUNKER = 517;
		public final static int	UNIT_RU_TANK_KV1 = 518;
		public final static int	UNIT_RU_TANK_BT7 = 519;
		public final static int	UNIT_RU_BLD_CALTROPS = 520;
		public final static int	UNIT_RU_SHIP_BATTLESHIP_WYOMING = 521;
		public final static int	UNIT_RU_BLD_AIRPORT = 522;
		public final static int	UNIT_RU_BLD_TANK_FACTORY = 523;
		public final static int	UNIT_RU_VEHICLE_BA_64 = 524;
		public final static int	UNIT_RU_AA_GAZ = 525;
		public final static int	UNIT_RU_SHIP_TRANSPORT = 526;
		public final static int	UNIT_RU_SHIP_AIRCRAFT_CARRIER_LEXINGTON = 527;
		public final static int	UNIT_RU_ARTILLERY_SPG_M12 = 528;
		public final static int	UNIT_RU_BLD_CONCRETE_ARTILLERY = 529;
		public final static int	UNIT_RU_ARTILLERY_KATYUSHA_BM13 = 530;
		public final static int	UNIT_RU_AA_76MM_M1938_AT = 531;
		public final static int	UNIT_RU_INF_FLAME = 532;
		public final static int	UNIT_RU_BLD_CONCRETE_AA = 533;
		public final static int	UNIT_RU_BLD_SHIPYARD = 534;
		public final static int	UNIT_RU_INF_MORTAR = 535;
		public final static int	UNIT_RU_BLD_BARRACKS = 539;
		
		//JP
		public final static int	UNIT_JP_INF_INFANTRY = 700;
		public final static int	UNIT_JP_INF_OFFICER = 701;
		public final static int	UNIT_JP_ARTILLERY_TYPE91_HOWITZER = 702;
		public final static int	UNIT_JP_INF_MACHINEGUN = 703;
		public final static int	UNIT_JP_INF_AT_RIFLE = 704;
		public final static int	UNIT_JP_TANK_T95_HA_GO = 705;


		
		//NEUTRAL
		public final static int	UNIT_NEUTRAL_WRECK_TANK1 = 600;
			
		

	//!=== TECH TYPES ===!
	
	//TYPE "PROPERTY CHANGE" TECHS: 2000 - 2999
	
	public final static int TECH_PROPERTY_CHANGE_FIRST = 2000;
	public final static int TECH_WRITING = 1000;
	public final static int TECH_LOYALTY = 1001;
	public final static int TECH_HEAVY_TANKS = 1002;
	public final static int TECH_PROPERTY_CHANGE_LAST = 2999;
	public final static int TECH_STEAL = 2005;
	


	//TECH TREE
	//************************
	//BUILD ORDER
	private static int[] buildOrderUnits = {};
	/**
	 * Every id listed here is also placed in allUnitTypes by the static initializer.
	 */
	private static int[] buildOrderTechs = {TECH_WRITING, TECH_LOYALTY, TECH_STEAL};
	private static int[] buildOrderNotListeds = {};


	
	
	/**
	 * Filled by the static block below; that block must stay after the three build-order fields,
	 * because static initializers run in textual order and would otherwise read them before they
	 * are assigned.
	 */
	private static int[] allUnitTypes = new int[]{};
	static{
		allUnitTypes = ZTSPacket.arrayMergeSafe(allUnitTypes, buildOrderUnits);
		allUnitTypes = ZTSPacket.arrayMergeSafe(allUnitTypes, buildOrderTechs);
		allUnitTypes = ZTSPacket.arrayMergeSafe(allUnitTypes, buildOrderNotListeds);

		//SORT
		Arrays.sort(allUnitTypes);
	}

@Override
	public void setContext(Context context){
		Units.context = context;
	}
	
@Override
	public void setContextIfNull(Context context){
		if(Units.context == null)  Units.context = context;
	}

@Override
	public String getTypeText (int type){
			// Returns the same placeholder for any id, e.g. 101 gives "TYPE? :101".
			return "TYPE? :"+type;
	}
	
@Override
	public HashMap<String, Integer> getArrTMXPropertyUnitTypeRelation (){
		return arrTMXPropertyUnitTypeRelation;
	}

	@Override
	public int[] getBuildOrderUnits() {return buildOrderUnits;}

	
@Override
	public int[] getBuildOrderTechs() {
		return buildOrderTechs;
	}
	
@Override
	public int[] getBuildOrderNotListeds() {
		return buildOrderNotListeds;
	}

@Override
	public int[] getAllUnitTypes() {
		return allUnitTypes;
	}
	
@Override
	public void initUnitProperties(Unit u){
		// Per-unit arrays are prepared before initFinalize runs, so that step sees them in their
		// final form.
		finalizeArrays(u);
		u.initFinalize();
		
		
	}

@Override
	public void finalizeArrays(){
		// Walks every stored sample by index, turning each index into its key before fetching the
		// sample.
		for(int i=0;i<UnitSamples.samples.size();i++){
			int key = UnitSamples.samples.keyAt(i);
			finalizeArrays(UnitSamples.samples.get(key));
		}
	}
	
	/**
	 * Hook for per-unit array work; its body is empty, so both finalizeArrays paths currently
	 * leave units unchanged.
	 */
	public void finalizeArrays(Unit unit){
	}
	

	public boolean hasTechSeeAllyLOS(Player player) { return player.hasTech(TECH_WRITING); }
@Override
	public boolean isTechSeeAllyLOS(int techType) { 
		// Only TECH_WRITING counts; any other id, including TECH_LOYALTY, gives false.
		return TECH_WRITING == techType;
	} 
	
@Override
	public	boolean hasTechStealing(Player player){ return player.hasTech(TECH_STEAL); }
/**
 * These three checks return false for every player, whatever techs it holds.
 */
@Override
	public boolean hasTechStealingDefense(Player player){ return false; }
@Override
	public	boolean hasTechNatureCall(Player player){ return false; }
@Override
	public boolean hasTechBoneSight(Player player){ return false; }
@Override
	public boolean hasTechLoyalty(Player player){ return player.hasTech(TECH_LOYALTY); }

@Override
	public ArrayList<Integer> hasTechPropertyChange(Player player){
		// Stays null until a matching tech is found, so a player with no techs, or none in range,
		// gets null rather than an empty list.
		ArrayList<Integer> localTypeArray = null;
		if(player.techs != null)
			for(Integer techId : player.techs)
				if(techId >= TECH_PROPERTY_CHANGE_FIRST && techId <= TECH_PROPERTY_CHANGE_LAST){
					if(localTypeArray == null) localTypeArray = new ArrayList<Integer>();
					localTypeArray.add(techId);	
				}
		
		return localTypeArray;
	}
	
	//merges the given arrays in order, null arrays are skipped
public static int[] am(int[]... lists) {
        int size = 0;
        for (int[] list : lists) {
            if (list != null) {
                size += list.length;
            }
        }

        int index = 0;
        int[] mergedList = new int[size];
        for (int[] list : lists) {
            if (list != null) {
                for (int i = 0, size2 = list.length; i < size2; i++) {
                    mergedList[index++] = list[i];
                }
            }
        }
        return mergedList;
    }

	/**
	 * Appends the given ids after mainArr by way of am, so a null mainArr yields just the appended
	 * ids.
	 */
	public static int[] a(int[] mainArr, int... types){
		return am(mainArr, types);
	}
	
	/**
	 * Pairs one target unit type with the bonus value that replaces the default for that type.
	 */
	static class Ub{
		int unitType;
		float bonusValue;
		
		public Ub(int unitType, float bonusValue){
			this.unitType = unitType;
			this.bonusValue = bonusValue;
		}
	}
	
	/**
	 * Pairs a group of unit types with one bonus value given to every type in the group.
	 */
	static class Gb{
		int[] unitGroup;
		float bonusValue;
		
		public Gb(int[] unitGroup, float bonusValue){
			this.unitGroup = unitGroup;
			this.bonusValue = bonusValue;
		}
	}
	
	public static void bonus(Unit u, int[] types, float defaultValue, Ub... unitBonuses){
		// The given array is stored as the unit's target list without copying and must not be
		// null, since its length sizes the value array.
		u.haveBonusAgainst = types;
		u.haveBonusValueAgainst = new float[u.haveBonusAgainst.length];
		Arrays.fill(u.haveBonusValueAgainst, defaultValue);		
		if(unitBonuses != null && unitBonuses.length > 0)
			for(Ub bonus : unitBonuses){
				int index = ZTSPacket.arrayFind(u.haveBonusAgainst, bonus.unitType);
				if(index != -1){
					// Later entries for the same type overwrite earlier ones; with types {101,
					// 102}, default 1.0 and Ub(102, 2.5), the values become {1.0, 2.5}.
					u.haveBonusValueAgainst[index] = bonus.bonusValue;
				}
				else throw new RuntimeException("Unit bonus setup error: NOTFOUND: unit type:"+u.type +" bonustype:"+bonus.unitType);
					
			}	
	}
	
	/**
	 * Same as bonus, but each Gb spreads one value over a whole group; when groups share a type,
	 * the one passed last sets its value.
	 */
	public static void bonusG(Unit u, int[] types, float defaultValue, Gb... groupBonuses){
		u.haveBonusAgainst = types;
		u.haveBonusValueAgainst = new float[u.haveBonusAgainst.length];
		Arrays.fill(u.haveBonusValueAgainst, defaultValue);
		if(groupBonuses != null && groupBonuses.length > 0)
			for(Gb gBonus : groupBonuses)
				for(int type : gBonus.unitGroup){	
					int index = ZTSPacket.arrayFind(u.haveBonusAgainst, type);
					if(index != -1)
						u.haveBonusValueAgainst[index] = gBonus.bonusValue;
					else throw new RuntimeException("Unit bonus setup error: NOTFOUND: unit type:"+u.type +" bonustype:"+type);
				}
	}

		//SINGLE ARRAY
		public static int[] ar(int... args){
			// Returns the varargs array as built by the call, letting an id list be written
			// inline.
			return args;
		}	
		
		public float getMaxUnitValue(){ return MAXIMAL_UNIT_VALUE; }
		/**
		 * -1 serves as the "no unit type" marker, which no unit or tech constant here uses.
		 */
		public int getNoUnitTypeID(){ return -1; }

	@Override
		public int getHealthyArmyRatioMinValue(Unit.EUnitArmyType type){
			switch(type){
			// MENDER falls through to HEALER, so both get 5; SIEGE and any other kind reach the
			// default of 0.
			case ARMY: return 70;
			case MENDER: 
			case HEALER: return 5;
			case CARRIER: return 2;
			default: return 0;
			}
		}
	
	@Override
		public int getHealthyArmyRatioMaxValue(Unit.EUnitArmyType type){
			switch(type){
			case ARMY: return 90;
			case MENDER: 
			case HEALER:
			// MENDER, HEALER and CARRIER share 10 as their maximum; together with the minimums
			// above this gives ARMY 70 to 90, CARRIER 2 to 10 and SIEGE 0 to 30.
			case CARRIER: return 10;
			case SIEGE: return 30;
			default: return 0;
			}
		}
}

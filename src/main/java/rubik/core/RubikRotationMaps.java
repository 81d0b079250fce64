package rubik.core;

import java.util.HashMap;
import java.util.Map;

/**
 * A class return the maps of the rotated cube according to the coordinates
 */
public class RubikRotationMaps {
	/**
	 * Property to contain map of rotated cube in the negative direction of the Z axis
	 */
	static Map<Integer[],Integer[]> rotZN=null;
	
	/**
	 * Property to contain map of rotated cube in the positive direction of the Z axis
	 */
	static Map<Integer[],Integer[]> rotZP=null;
	
	/**
	 * Property to contain map of rotated cube in the positive direction of the Y axis
	 */
	static Map<Integer[],Integer[]> rotYP=null;
	
	/**
	 * Property to contain map of rotated cube in the negative direction of the Y axis
	 */
	static Map<Integer[],Integer[]> rotYN=null;
	
	/**
	 * Property to contain map of rotated cube in the positive direction of the X axis
	 */
	static Map<Integer[],Integer[]> rotXP=null;
	
	/**
	 * Property to contain map of rotated cube in the negative direction of the X axis
	 */
	static Map<Integer[],Integer[]> rotXN=null;
	
	/**
	 * Function returning rotated cube map over X-axis in which all cube elements are rotated by 90 degrees in the negative direction
	 * @return map of rotated cube to 90 degrees in the negative direction
     * @see Map
	 */
	public static Map<Integer[],Integer[]> getXNMap(){
		
		// The map is built on the first call and cached, and every later call returns the same
		// object, so a change made through it is seen by all callers. Keys are arrays, which
		// HashMap compares by identity. A lookup only succeeds with the exact RubikCoordinates
		// instances, never with a copy that has equal contents.
		if(rotXN==null){
			rotXN=new HashMap<Integer[],Integer[]>();			
			// Reading the three digits of each name as i_j_k, this map keeps i and sends (j,k) to
			// (k, 2-j). For example, c0_1_0 goes to c0_0_1 and c0_2_2 goes to c0_2_0.
			rotXN.put(RubikCoordinates.c0_0_0, RubikCoordinates.c0_0_2);
			rotXN.put(RubikCoordinates.c0_0_1, RubikCoordinates.c0_1_2);
			rotXN.put(RubikCoordinates.c0_0_2, RubikCoordinates.c0_2_2);
			
			rotXN.put(RubikCoordinates.c0_1_0, RubikCoordinates.c0_0_1);
			// Entries whose j and k are both 1 map to themselves.
			rotXN.put(RubikCoordinates.c0_1_1, RubikCoordinates.c0_1_1);
			rotXN.put(RubikCoordinates.c0_1_2, RubikCoordinates.c0_2_1);
			
			rotXN.put(RubikCoordinates.c0_2_0, RubikCoordinates.c0_0_0);
			rotXN.put(RubikCoordinates.c0_2_1, RubikCoordinates.c0_1_0);
			rotXN.put(RubikCoordinates.c0_2_2, RubikCoordinates.c0_2_0);
			
			rotXN.put(RubikCoordinates.c1_0_0, RubikCoordinates.c1_0_2);
			rotXN.put(RubikCoordinates.c1_0_1, RubikCoordinates.c1_1_2);
			rotXN.put(RubikCoordinates.c1_0_2, RubikCoordinates.c1_2_2);
			
			rotXN.put(RubikCoordinates.c1_1_0, RubikCoordinates.c1_0_1);
			// c1_1_1 has no entry, so the map holds 26 pairs and get returns null for it. Callers
			// must not expect that key to be present.
			rotXN.put(RubikCoordinates.c1_1_2, RubikCoordinates.c1_2_1);
			
			rotXN.put(RubikCoordinates.c1_2_0, RubikCoordinates.c1_0_0);
			rotXN.put(RubikCoordinates.c1_2_1, RubikCoordinates.c1_1_0);
			rotXN.put(RubikCoordinates.c1_2_2, RubikCoordinates.c1_2_0);
			
			rotXN.put(RubikCoordinates.c2_0_0, RubikCoordinates.c2_0_2);
			rotXN.put(RubikCoordinates.c2_0_1, RubikCoordinates.c2_1_2);
			rotXN.put(RubikCoordinates.c2_0_2, RubikCoordinates.c2_2_2);
			
			rotXN.put(RubikCoordinates.c2_1_0, RubikCoordinates.c2_0_1);
			rotXN.put(RubikCoordinates.c2_1_1, RubikCoordinates.c2_1_1);
			rotXN.put(RubikCoordinates.c2_1_2, RubikCoordinates.c2_2_1);
			
			rotXN.put(RubikCoordinates.c2_2_0, RubikCoordinates.c2_0_0);
			rotXN.put(RubikCoordinates.c2_2_1, RubikCoordinates.c2_1_0);
			rotXN.put(RubikCoordinates.c2_2_2, RubikCoordinates.c2_2_0);
			
			return rotXN;
		}
		else
			return rotXN;
	}
		
		
	/**
	 * Function returning rotated cube map over X-axis in which all cube elements are rotated by 90 degrees in the positive direction
	 * @return map of rotated cube to 90 degrees in the positive direction
     * @see Map
	 */
	public static Map<Integer[],Integer[]> getXPMap(){
		
		if(rotXP==null){
			rotXP=new HashMap<Integer[],Integer[]>();
			
			// This map keeps i and sends (j,k) to (2-k, j), the inverse of getXNMap. XN takes
			// c0_0_1 to c0_1_2, and this map takes c0_1_2 back to c0_0_1.
			rotXP.put(RubikCoordinates.c0_0_0, RubikCoordinates.c0_2_0);
			rotXP.put(RubikCoordinates.c0_0_1, RubikCoordinates.c0_1_0);
			rotXP.put(RubikCoordinates.c0_0_2, RubikCoordinates.c0_0_0);
			
			rotXP.put(RubikCoordinates.c0_1_0, RubikCoordinates.c0_2_1);
			rotXP.put(RubikCoordinates.c0_1_1, RubikCoordinates.c0_1_1);
			rotXP.put(RubikCoordinates.c0_1_2, RubikCoordinates.c0_0_1);
			
			rotXP.put(RubikCoordinates.c0_2_0, RubikCoordinates.c0_2_2);
			rotXP.put(RubikCoordinates.c0_2_1, RubikCoordinates.c0_1_2);
			rotXP.put(RubikCoordinates.c0_2_2, RubikCoordinates.c0_0_2);
			
			rotXP.put(RubikCoordinates.c1_0_0, RubikCoordinates.c1_2_0);
			rotXP.put(RubikCoordinates.c1_0_1, RubikCoordinates.c1_1_0);
			rotXP.put(RubikCoordinates.c1_0_2, RubikCoordinates.c1_0_0);
			
			rotXP.put(RubikCoordinates.c1_1_0, RubikCoordinates.c1_2_1);
			// As in getXNMap, c1_1_1 is left out, so only 26 keys exist.
			rotXP.put(RubikCoordinates.c1_1_2, RubikCoordinates.c1_0_1);
			
			rotXP.put(RubikCoordinates.c1_2_0, RubikCoordinates.c1_2_2);
			rotXP.put(RubikCoordinates.c1_2_1, RubikCoordinates.c1_1_2);
			rotXP.put(RubikCoordinates.c1_2_2, RubikCoordinates.c1_0_2);
			
			rotXP.put(RubikCoordinates.c2_0_0, RubikCoordinates.c2_2_0);
			rotXP.put(RubikCoordinates.c2_0_1, RubikCoordinates.c2_1_0);
			rotXP.put(RubikCoordinates.c2_0_2, RubikCoordinates.c2_0_0);
			
			rotXP.put(RubikCoordinates.c2_1_0, RubikCoordinates.c2_2_1);
			rotXP.put(RubikCoordinates.c2_1_1, RubikCoordinates.c2_1_1);
			rotXP.put(RubikCoordinates.c2_1_2, RubikCoordinates.c2_0_1);
			
			rotXP.put(RubikCoordinates.c2_2_0, RubikCoordinates.c2_2_2);
			rotXP.put(RubikCoordinates.c2_2_1, RubikCoordinates.c2_1_2);
			rotXP.put(RubikCoordinates.c2_2_2, RubikCoordinates.c2_0_2);
	
			return rotXP;
		}
		else
			return rotXP;
	}
	
	/**
	 * Function returning rotated cube map over Y-axis in which all cube elements are rotated by 90 degrees in the negative direction
	 * @return map of rotated cube to 90 degrees in the negative direction
     * @see Map
	 */
	public static Map<Integer[],Integer[]> getYNMap(){
		
		if(rotYN==null){
			rotYN=new HashMap<Integer[],Integer[]>();			
			// This map keeps the middle digit j and sends (i,k) to (2-k, i). For example, c0_0_2
			// goes to c0_0_0 and c1_0_0 goes to c2_0_1.
			rotYN.put(RubikCoordinates.c0_0_0, RubikCoordinates.c2_0_0);
			rotYN.put(RubikCoordinates.c0_0_1, RubikCoordinates.c1_0_0);
			rotYN.put(RubikCoordinates.c0_0_2, RubikCoordinates.c0_0_0);
			
			rotYN.put(RubikCoordinates.c0_1_0, RubikCoordinates.c2_1_0);
			rotYN.put(RubikCoordinates.c0_1_1, RubikCoordinates.c1_1_0);
			rotYN.put(RubikCoordinates.c0_1_2, RubikCoordinates.c0_1_0);
			
			rotYN.put(RubikCoordinates.c0_2_0, RubikCoordinates.c2_2_0);
			rotYN.put(RubikCoordinates.c0_2_1, RubikCoordinates.c1_2_0);
			rotYN.put(RubikCoordinates.c0_2_2, RubikCoordinates.c0_2_0);
			
			rotYN.put(RubikCoordinates.c1_0_0, RubikCoordinates.c2_0_1);
			// Keys with i and k both equal to 1 stay in place. c1_1_1 itself has no entry.
			rotYN.put(RubikCoordinates.c1_0_1, RubikCoordinates.c1_0_1);
			rotYN.put(RubikCoordinates.c1_0_2, RubikCoordinates.c0_0_1);
			
			rotYN.put(RubikCoordinates.c1_1_0, RubikCoordinates.c2_1_1);
			rotYN.put(RubikCoordinates.c1_1_2, RubikCoordinates.c0_1_1);
			
			rotYN.put(RubikCoordinates.c1_2_0, RubikCoordinates.c2_2_1);
			rotYN.put(RubikCoordinates.c1_2_1, RubikCoordinates.c1_2_1);
			rotYN.put(RubikCoordinates.c1_2_2, RubikCoordinates.c0_2_1);
			
			rotYN.put(RubikCoordinates.c2_0_0, RubikCoordinates.c2_0_2);
			rotYN.put(RubikCoordinates.c2_0_1, RubikCoordinates.c1_0_2);
			rotYN.put(RubikCoordinates.c2_0_2, RubikCoordinates.c0_0_2);
			
			rotYN.put(RubikCoordinates.c2_1_0, RubikCoordinates.c2_1_2);
			rotYN.put(RubikCoordinates.c2_1_1, RubikCoordinates.c1_1_2);
			rotYN.put(RubikCoordinates.c2_1_2, RubikCoordinates.c0_1_2);
			
			rotYN.put(RubikCoordinates.c2_2_0, RubikCoordinates.c2_2_2);
			rotYN.put(RubikCoordinates.c2_2_1, RubikCoordinates.c1_2_2);
			rotYN.put(RubikCoordinates.c2_2_2, RubikCoordinates.c0_2_2);

			return rotYN;
		}
		else
			return rotYN;
	}
		
		
	/**
	 * Function returning rotated cube map over Y-axis in which all cube elements are rotated by 90 degrees in the positive direction
	 * @return map of rotated cube to 90 degrees in the positive direction
     * @see Map
	 */
	public static Map<Integer[],Integer[]> getYPMap(){
		
		if(rotYP==null){
			rotYP=new HashMap<Integer[],Integer[]>();
			// This map keeps j and sends (i,k) to (k, 2-i), which undoes getYNMap. YN takes c1_0_0
			// to c2_0_1, and this map takes c2_0_1 back to c1_0_0.
			rotYP.put(RubikCoordinates.c0_0_0, RubikCoordinates.c0_0_2);
			rotYP.put(RubikCoordinates.c0_0_1, RubikCoordinates.c1_0_2);
			rotYP.put(RubikCoordinates.c0_0_2, RubikCoordinates.c2_0_2);
			
			rotYP.put(RubikCoordinates.c0_1_0, RubikCoordinates.c0_1_2);
			rotYP.put(RubikCoordinates.c0_1_1, RubikCoordinates.c1_1_2);
			rotYP.put(RubikCoordinates.c0_1_2, RubikCoordinates.c2_1_2);
			
			rotYP.put(RubikCoordinates.c0_2_0, RubikCoordinates.c0_2_2);
			rotYP.put(RubikCoordinates.c0_2_1, RubikCoordinates.c1_2_2);
			rotYP.put(RubikCoordinates.c0_2_2, RubikCoordinates.c2_2_2);
			
			rotYP.put(RubikCoordinates.c1_0_0, RubikCoordinates.c0_0_1);
			rotYP.put(RubikCoordinates.c1_0_1, RubikCoordinates.c1_0_1);
			rotYP.put(RubikCoordinates.c1_0_2, RubikCoordinates.c2_0_1);
			
			rotYP.put(RubikCoordinates.c1_1_0, RubikCoordinates.c0_1_1);
			rotYP.put(RubikCoordinates.c1_1_2, RubikCoordinates.c2_1_1);
			
			rotYP.put(RubikCoordinates.c1_2_0, RubikCoordinates.c0_2_1);
			rotYP.put(RubikCoordinates.c1_2_1, RubikCoordinates.c1_2_1);
			rotYP.put(RubikCoordinates.c1_2_2, RubikCoordinates.c2_2_1);
			
			rotYP.put(RubikCoordinates.c2_0_0, RubikCoordinates.c0_0_0);
			rotYP.put(RubikCoordinates.c2_0_1, RubikCoordinates.c1_0_0);
			rotYP.put(RubikCoordinates.c2_0_2, RubikCoordinates.c2_0_0);
			
			rotYP.put(RubikCoordinates.c2_1_0, RubikCoordinates.c0_1_0);
			rotYP.put(RubikCoordinates.c2_1_1, RubikCoordinates.c1_1_0);
			rotYP.put(RubikCoordinates.c2_1_2, RubikCoordinates.c2_1_0);
			
			rotYP.put(RubikCoordinates.c2_2_0, RubikCoordinates.c0_2_0);
			rotYP.put(RubikCoordinates.c2_2_1, RubikCoordinates.c1_2_0);
			rotYP.put(RubikCoordinates.c2_2_2, RubikCoordinates.c2_2_0);

			return rotYP;
		}
		else
			return rotYP;
	}
	/**
	 * Function returning rotated cube map over Z direction in which all cube elements are rotated by 90 degrees in the negative direction
	 * @return map of rotated cube to 90 degrees in the negative direction
     * @see Map
	 */
	public static Map<Integer[],Integer[]> getZNMap(){
		
		if(rotZN==null){
			rotZN=new HashMap<Integer[],Integer[]>();			
			// This map keeps the last digit k and sends (i,j) to (j, 2-i). For example, c0_1_0
			// goes to c1_2_0 and c2_1_2 goes to c1_0_2.
			rotZN.put(RubikCoordinates.c0_0_0, RubikCoordinates.c0_2_0);
			rotZN.put(RubikCoordinates.c0_0_1, RubikCoordinates.c0_2_1);
			rotZN.put(RubikCoordinates.c0_0_2, RubikCoordinates.c0_2_2);
		
			rotZN.put(RubikCoordinates.c0_1_0, RubikCoordinates.c1_2_0);
			rotZN.put(RubikCoordinates.c0_1_1, RubikCoordinates.c1_2_1);
			rotZN.put(RubikCoordinates.c0_1_2, RubikCoordinates.c1_2_2);
			
			rotZN.put(RubikCoordinates.c0_2_0, RubikCoordinates.c2_2_0);
			rotZN.put(RubikCoordinates.c0_2_1, RubikCoordinates.c2_2_1);
			rotZN.put(RubikCoordinates.c0_2_2, RubikCoordinates.c2_2_2);
			
			rotZN.put(RubikCoordinates.c1_0_0, RubikCoordinates.c0_1_0);
			rotZN.put(RubikCoordinates.c1_0_1, RubikCoordinates.c0_1_1);
			rotZN.put(RubikCoordinates.c1_0_2, RubikCoordinates.c0_1_2);
			
			// Here the fixed entries are c1_1_0 and c1_1_2. c1_1_1 again has no entry.
			rotZN.put(RubikCoordinates.c1_1_0, RubikCoordinates.c1_1_0);
			rotZN.put(RubikCoordinates.c1_1_2, RubikCoordinates.c1_1_2);
			
			rotZN.put(RubikCoordinates.c1_2_0, RubikCoordinates.c2_1_0);
			rotZN.put(RubikCoordinates.c1_2_1, RubikCoordinates.c2_1_1);
			rotZN.put(RubikCoordinates.c1_2_2, RubikCoordinates.c2_1_2);
			
			rotZN.put(RubikCoordinates.c2_0_0, RubikCoordinates.c0_0_0);
			rotZN.put(RubikCoordinates.c2_0_1, RubikCoordinates.c0_0_1);
			rotZN.put(RubikCoordinates.c2_0_2, RubikCoordinates.c0_0_2);
			
			rotZN.put(RubikCoordinates.c2_1_0, RubikCoordinates.c1_0_0);
			rotZN.put(RubikCoordinates.c2_1_1, RubikCoordinates.c1_0_1);
			rotZN.put(RubikCoordinates.c2_1_2, RubikCoordinates.c1_0_2);
				
			rotZN.put(RubikCoordinates.c2_2_0, RubikCoordinates.c2_0_0);
			rotZN.put(RubikCoordinates.c2_2_1, RubikCoordinates.c2_0_1);
			rotZN.put(RubikCoordinates.c2_2_2, RubikCoordinates.c2_0_2);
			
			return rotZN;
		}
		else
			return rotZN;
	}
		
		
	/**
	 * Function returning rotated cube map over Z-dimension in which all cube elements are rotated by 90 degrees in the positive direction
	 * @return map of rotated cube to 90 degrees in the positive direction
     * @see Map
	 */
	public static Map<Integer[],Integer[]> getZPMap(){
		
		if(rotZP==null){
			rotZP=new HashMap<Integer[],Integer[]>();			
			// This map keeps k and sends (i,j) to (2-j, i), the inverse of getZNMap. Applying
			// either map four times returns every listed key to itself.
			rotZP.put(RubikCoordinates.c0_0_0, RubikCoordinates.c2_0_0);
			rotZP.put(RubikCoordinates.c0_0_1, RubikCoordinates.c2_0_1);
			rotZP.put(RubikCoordinates.c0_0_2, RubikCoordinates.c2_0_2);
			
			rotZP.put(RubikCoordinates.c0_1_0, RubikCoordinates.c1_0_0);
			rotZP.put(RubikCoordinates.c0_1_1, RubikCoordinates.c1_0_1);
			rotZP.put(RubikCoordinates.c0_1_2, RubikCoordinates.c1_0_2);
			
			rotZP.put(RubikCoordinates.c0_2_0, RubikCoordinates.c0_0_0);
			rotZP.put(RubikCoordinates.c0_2_1, RubikCoordinates.c0_0_1);
			rotZP.put(RubikCoordinates.c0_2_2, RubikCoordinates.c0_0_2);
			
			rotZP.put(RubikCoordinates.c1_0_0, RubikCoordinates.c2_1_0);
			rotZP.put(RubikCoordinates.c1_0_1, RubikCoordinates.c2_1_1);
			rotZP.put(RubikCoordinates.c1_0_2, RubikCoordinates.c2_1_2);
			
			rotZP.put(RubikCoordinates.c1_1_0, RubikCoordinates.c1_1_0);
			rotZP.put(RubikCoordinates.c1_1_2, RubikCoordinates.c1_1_2);
			
			rotZP.put(RubikCoordinates.c1_2_0, RubikCoordinates.c0_1_0);
			rotZP.put(RubikCoordinates.c1_2_1, RubikCoordinates.c0_1_1);
			rotZP.put(RubikCoordinates.c1_2_2, RubikCoordinates.c0_1_2);
			
			rotZP.put(RubikCoordinates.c2_0_0, RubikCoordinates.c2_2_0);
			rotZP.put(RubikCoordinates.c2_0_1, RubikCoordinates.c2_2_1);
			rotZP.put(RubikCoordinates.c2_0_2, RubikCoordinates.c2_2_2);
			
			rotZP.put(RubikCoordinates.c2_1_0, RubikCoordinates.c1_2_0);
			rotZP.put(RubikCoordinates.c2_1_1, RubikCoordinates.c1_2_1);
			rotZP.put(RubikCoordinates.c2_1_2, RubikCoordinates.c1_2_2);
			
			rotZP.put(RubikCoordinates.c2_2_0, RubikCoordinates.c0_2_0);
			rotZP.put(RubikCoordinates.c2_2_1, RubikCoordinates.c0_2_1);
			rotZP.put(RubikCoordinates.c2_2_2, RubikCoordinates.c0_2_2);
	
			return rotZP;
		}
		else
			return rotZP;
	}
}

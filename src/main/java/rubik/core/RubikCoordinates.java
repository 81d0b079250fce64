package rubik.core;

/**
 * RubikBlocks hold instances of RubikCoordinates.
 * This class will have various methods and classwide variables
 * which will be used to create and store coordinates.
 *
 */
public class RubikCoordinates {
	
	// static Integers for easier classwide access for coordinates.
	public static final Integer c0 = 0;
	public static final Integer c1 = 1;
	public static final Integer c2 = 2;
	// arrays that hold coordinates for easier referencing; (1, 1, 1) is not included
	public static final Integer[] c0_0_0 = { c0, c0, c0 };
	public static final Integer[] c1_0_0 = { c1, c0, c0 };
	public static final Integer[] c2_0_0 = { c2, c0, c0 };
	public static final Integer[] c0_1_0 = { c0, c1, c0 };
	public static final Integer[] c1_1_0 = { c1, c1, c0 };
	public static final Integer[] c2_1_0 = { c2, c1, c0 };
	public static final Integer[] c0_2_0 = { c0, c2, c0 };
	public static final Integer[] c1_2_0 = { c1, c2, c0 };
	public static final Integer[] c2_2_0 = { c2, c2, c0 };
	public static final Integer[] c0_0_1 = { c0, c0, c1 };
	public static final Integer[] c1_0_1 = { c1, c0, c1 };
	public static final Integer[] c2_0_1 = { c2, c0, c1 };
	public static final Integer[] c0_1_1 = { c0, c1, c1 };
	public static final Integer[] c0_2_1 = { c0, c2, c1 };
	public static final Integer[] c1_2_1 = { c1, c2, c1 };
	public static final Integer[] c2_2_1 = { c2, c2, c1 };
	public static final Integer[] c2_1_1 = { c2, c1, c1 };
	public static final Integer[] c0_0_2 = { c0, c0, c2 };
	public static final Integer[] c1_0_2 = { c1, c0, c2 };
	public static final Integer[] c2_0_2 = { c2, c0, c2 };
	public static final Integer[] c0_1_2 = { c0, c1, c2 };
	public static final Integer[] c1_1_2 = { c1, c1, c2 };
	public static final Integer[] c2_1_2 = { c2, c1, c2 };
	public static final Integer[] c0_2_2 = { c0, c2, c2 };
	public static final Integer[] c1_2_2 = { c1, c2, c2 };
	public static final Integer[] c2_2_2 = { c2, c2, c2 };
	
	// integer array of all possible coordinates
	public static final Integer[][] allCoords = 
		{
			c0_0_0, c1_0_0, c2_0_0, 
			c0_1_0, c1_1_0, c2_1_0, 
			c0_2_0, c1_2_0, c2_2_0,
			c0_0_1, c1_0_1, c2_0_1, 
			c0_1_1, c0_2_1, c1_2_1, 
			c2_2_1, c2_1_1, c0_0_2, 
			c1_0_2, c2_0_2, c0_1_2, 
			c1_1_2, c2_1_2, c0_2_2, 
			c1_2_2, c2_2_2
		};
	
	public static final int X_1 = 0;
	public static final int X_2 = 1;
	public static final int X_3 = 2;
	public static final int Y_1 = 3;
	public static final int Y_2 = 4;
	public static final int Y_3 = 5;
	public static final int Z_1 = 6;
	public static final int Z_2 = 7;
	public static final int Z_3 = 8;
	public static final int CW = 9;
	public static final int CCW = 10;
	
	private Integer x = null;
	private Integer y = null;
	private Integer z = null;
	
	
	// constructors
	public RubikCoordinates() {}
	
	public RubikCoordinates( Integer Rx, Integer Ry, Integer Rz ) {
		this.x = Rx;
		this.y = Ry;
		this.z = Rz;
	}
	
	public RubikCoordinates( Integer[] COORDS ) {
		this.setCoordinates( COORDS );
	}
	
	/**
	 * @return	coordinates of this block as integer array.
	 */
	public Integer[] getCoordinates_Iarray() {
		
		// Uses == on Integer objects, so this matches only when they are the same boxed instances.
		// Autoboxing 0, 1 and 2 always yields cached instances; new Integer(...) would not match.
		// Returns null for (1,1,1), out-of-range or unset coordinates.
		for( int i = 0; i < 26; i++ ) {
			if( this.x == allCoords[i][0] 
					&& this.y == allCoords[i][1]
					&& this.z == allCoords[i][2] ) {
				return allCoords[i];
			}
		}
		return null;
	} // getCoordinates_Iarray
	
	/**
	 * @return x coordinate of this block
	 */
	public int getx() {
		// Unboxing throws NullPointerException after the no-argument constructor until coordinates
		// are set.
		return this.x;
	} // getX

	/**
	 * @return y coordinate of this block
	 */
	public int gety() {
		return this.y;
	} // getY

	/**
	 * @return z coordinate of this block
	 */
	public int getz() {
		return this.z;
	} // getZ
	
	/**
	 * Checks if current set of coords are valid.
	 * @returns		true if coordinates are valid.
	 */
	public boolean isValid() {
		
		// Here the Integer fields are unboxed, so this is a numeric comparison and any null
		// throws. For example, (2,0,1) is valid, while (1,1,1) and (3,0,0) are not.
		if( this.x == 1 && this.y == 1 && this.z == 1 )
			return false;
		else if( this.x <= 2 && this.x >= 0 
				&& this.y <= 2 && this.y >= 0 
				&& this.z <= 2 && this.z >= 0 )
			return true;
		else
			return false;
		
	} // isValid
	
	/**
	 * set coordinates of this block using 3 integers 
	 * @param Rx
	 * @param Ry
	 * @param Rz
	 */
	public void setCoordinates( Integer Rx, Integer Ry, Integer Rz ) {
		this.x = Rx;
		this.y = Ry;
		this.z = Rz;
	} // setCoordinates
	
	/**
	 * set coordinates using integer array
	 * @param COORDS
	 */
	public void setCoordinates( Integer[] COORDS ) {
		// Copies the first three elements rather than keeping the array. Fewer than three elements
		// throws ArrayIndexOutOfBoundsException, and any extra elements are ignored.
		this.x = COORDS[0];
		this.y = COORDS[1];
		this.z = COORDS[2];
	} // setCoordinates
	
} // RubikCoordinates

package rubik.core;

import java.util.LinkedList;
import java.util.List;

/**
 * This is a class that represents a single block in the Rubik's cube. This block is the smallest unit of a 
 * Rubik's cube.
 * 
 * Interactions with it including look ups, moves, etc.... are possible here.
 */
public class RubikBlock {
	
	private RubikBlockID ID = null;
	 private List<RubikBlockSide> sides = new LinkedList<RubikBlockSide>();
	 private RubikCoordinates coords = null;
	
	/**
	 * Constructor
	 * Assigns the ID to this block and instantiates blockSides.
	 */
	public RubikBlock( RubikBlockID BLOCK_ID ) {
		
		// Each of the six sides gets a distinct direction below, so getSide finds exactly one
		// match for each of those directions.
		this.ID = BLOCK_ID;
		for( int i = 0; i < 6; i++ )
			this.sides.add( new RubikBlockSide() );
		
		/**
		 * Assign directions to the sides.
		 */
		this.sides.get(0).setDirection( RubikDirection.Z_P );
		// Colors start unset. A block's colors stay null until assigned elsewhere, and rotating
		// then just moves nulls.
		this.sides.get(0).setColor( null );
		
		this.sides.get(1).setDirection( RubikDirection.Z_N );
		this.sides.get(1).setColor( null );
		
		this.sides.get(2).setDirection( RubikDirection.X_P );
		this.sides.get(2).setColor( null );
		
		this.sides.get(3).setDirection( RubikDirection.X_N );
		this.sides.get(3).setColor( null );
		
		this.sides.get(4).setDirection( RubikDirection.Y_P );
		this.sides.get(4).setColor( null );
		
		this.sides.get(5).setDirection( RubikDirection.Y_N );
		this.sides.get(5).setColor( null );
		
	} // Constructor
	
	/**
	 * @return Coordinates of this block
	 */
	public RubikCoordinates getCoordinates() {
		return this.coords;
	} // getCoordinates
	
	/**
	 * @return	Coordinates of this block as an integer array
	 */
	public Integer[] getCoordinates_Iarray() {
		// Throws NullPointerException if no coordinates were set. The result is a shared entry of
		// RubikCoordinates.allCoords, so callers must not modify it.
		return this.coords.getCoordinates_Iarray();
	} // getCoordinates_Iarray
	
	/**
	 * @return	ID of this block
	 */
	 public RubikBlockID getID() {
		 return this.ID;
	 } // getID
	 
	 /**
	  * Method returns a side that corresponds to a given
	  * direction.
	  * @param RUBIK_DIRECTION
	  * @return the matching side, or null if none matches
	  */
	 public RubikBlockSide getSide( RubikDirection RUBIK_DIRECTION ) {
		 
		 // Linear scan over the six sides. Enum constants can be compared with ==.
		 for( RubikBlockSide currSide : this.sides )
			 if( currSide.getDirection() == RUBIK_DIRECTION )
				 return currSide;
		 
		 // Reached only for a direction other than the six set in the constructor, such as null.
		 // setRotation would then throw on the returned null.
		 System.err.println("getSide: Wrong argument");
		 return null;
		 
	 } // getSide
	 
	 /**
	  * Set coordinates of this block using 3 integers
	  * @param x
	  * @param y
	  * @param z
	  */
	 public void setCoordinates( Integer x, Integer y, Integer z ) {
		 
		 // Updates the existing object in place. Because the RubikCoordinates overload stores the
		 // caller's object, that object changes here too.
		 if( this.coords == null )  
			 this.coords = new RubikCoordinates( x, y, z );
		 else
			 this.coords.setCoordinates( x, y, z );
		 
	 } // setCoordinates
	 
	 /**
	  * Set coordinates of this block using an integer array
	  * @param COORDS
	  */
	 public void setCoordinates( Integer[] COORDS ) {
		 
		 if( this.coords == null )  
			 this.coords = new RubikCoordinates( COORDS );
		 else
			 this.coords.setCoordinates( COORDS );
		 
	 } // setCoordinates
	 
	 /**
	  * Set coordinates of this block using RubikCoords object
	  * @param Rcoords
	  */
	 public void setCoordinates( RubikCoordinates Rcoords ) {
		 
		 // Keeps the reference, not a copy. Later calls to the other overloads modify this same
		 // object.
		 this.coords = Rcoords;
		 
	 } // setCoordinates
	 
	 /**
	  * Rotates a block's sides according to the passed
	  * parameters. The first of x, y, z that is 1 or -1
	  * selects the axis and the direction of rotation.
	  */
	 public void setRotation( int x, int y, int z ) {
		 
		 // Only the first of x, y, z that equals 1 or -1 applies. If none does, nothing changes.
		 // Each case cycles four colors, and the two sides on the rotation axis keep theirs. For x
		 // == 1: Z_P takes Y_P's color, Y_P takes Z_N's, Z_N takes Y_N's, and Y_N takes the old
		 // Z_P.
		 if( x == 1 ) { // rotation along X, positive direction
			 
			 // Z_P is saved first because it is the first side overwritten. Changing the
			 // assignment order would lose one color.
			 RubikColor temp = this.getSide( RubikDirection.Z_P ).getColor();
			 this.getSide( RubikDirection.Z_P ).setColor( this.getSide( RubikDirection.Y_P ).getColor() );
			 this.getSide( RubikDirection.Y_P ).setColor( this.getSide( RubikDirection.Z_N ).getColor() );
			 this.getSide( RubikDirection.Z_N ).setColor( this.getSide( RubikDirection.Y_N ).getColor() );
			 this.getSide( RubikDirection.Y_N ).setColor( temp );
			 
		 }
		 
		 else if( x == -1 ) { // rotation along X, negative direction
			 
			 RubikColor temp = this.getSide( RubikDirection.Z_P ).getColor();
			 this.getSide( RubikDirection.Z_P ).setColor( this.getSide( RubikDirection.Y_N ).getColor() );
			 this.getSide( RubikDirection.Y_N ).setColor( this.getSide( RubikDirection.Z_N ).getColor() );
			 this.getSide( RubikDirection.Z_N ).setColor( this.getSide( RubikDirection.Y_P ).getColor() );
			 this.getSide( RubikDirection.Y_P ).setColor( temp );
			 
		 }
		 
		 else if( y == 1 ) {	// rotation along Y, positive direction
			 
			 RubikColor temp = this.getSide( RubikDirection.Z_P ).getColor();
			 this.getSide( RubikDirection.Z_P ).setColor( this.getSide( RubikDirection.X_N ).getColor() );
			 this.getSide( RubikDirection.X_N ).setColor( this.getSide( RubikDirection.Z_N ).getColor() );
			 this.getSide( RubikDirection.Z_N ).setColor( this.getSide( RubikDirection.X_P ).getColor() );
			 this.getSide( RubikDirection.X_P ).setColor( temp );
			 
		 }
		 
		 else if( y == -1 ) { // rotation along Y, negative direction
			 
			 RubikColor temp = this.getSide( RubikDirection.Z_P ).getColor();
			 this.getSide( RubikDirection.Z_P ).setColor( this.getSide( RubikDirection.X_P ).getColor() );
			 this.getSide( RubikDirection.X_P ).setColor( this.getSide( RubikDirection.Z_N ).getColor() );
			 this.getSide( RubikDirection.Z_N ).setColor( this.getSide( RubikDirection.X_N ).getColor() );
			 this.getSide( RubikDirection.X_N ).setColor( temp );
			 
		 }
		 
		 else if( z == 1 ) { // rotation along Z, positive direction
			 
			 RubikColor temp = this.getSide( RubikDirection.Y_P ).getColor();
			 this.getSide( RubikDirection.Y_P ).setColor( this.getSide( RubikDirection.X_P ).getColor() );
			 this.getSide( RubikDirection.X_P ).setColor( this.getSide( RubikDirection.Y_N ).getColor() );
			 this.getSide( RubikDirection.Y_N ).setColor( this.getSide( RubikDirection.X_N ).getColor() );
			 this.getSide( RubikDirection.X_N ).setColor( temp );
			 
		 }
		 
		 else if( z == -1 ) { // rotation along Z, negative direction
			 
			 RubikColor temp = this.getSide( RubikDirection.Y_P ).getColor();
			 this.getSide( RubikDirection.Y_P ).setColor( this.getSide( RubikDirection.X_N ).getColor() );
			 this.getSide( RubikDirection.X_N ).setColor( this.getSide( RubikDirection.Y_N ).getColor() );
			 this.getSide( RubikDirection.Y_N ).setColor( this.getSide( RubikDirection.X_P ).getColor() );
			 this.getSide( RubikDirection.X_P ).setColor( temp );
			 
		 }
		 
		 return;
		 
	 } // setRotation

} // RubikBlock

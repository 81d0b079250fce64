package rubik.core;

/**
 * A side of a RubikBlock with a color and a direction.
 *
 */
public class RubikBlockSide {

	/**
	 * Both fields are null after the no-argument constructor. RubikBlock sets the direction right
	 * away but leaves the color null.
	 */
	private RubikColor color = null;
	private RubikDirection direction = null;
	
	// constructors
	public RubikBlockSide() {
		
	}
	
	/**
	 * Values are stored as given, without checks, and may be null.
	 */
	public RubikBlockSide( RubikColor Rcolor, RubikDirection Rdirection ) {
		
		this.color = Rcolor;
		this.direction = Rdirection;
		
	} // RubikBlockSide()
	
	/**
	 * @return this side's color.
	 */
	public RubikColor getColor() {
		return this.color;
	} // getColor
	
	/**
	 * @return this side's direction
	 */
	public RubikDirection getDirection() {
		return this.direction;
	} // getDirection
	
	/**
	 * Set color of this side.
	 * @param Rcolor
	 */
	public void setColor( RubikColor Rcolor ) {
		this.color = Rcolor;
	} // setColor
	
	/**
	 * Set direction of this side.
	 * @param Rdirection
	 */
	public void setDirection( RubikDirection Rdirection ) {
		this.direction = Rdirection;
	} // setDirection
	
	
} // RubikBlockSide

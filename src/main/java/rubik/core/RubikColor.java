package rubik.core;

/**
 * All possible colors in a Rubik's Cube.
 *
 */
public enum RubikColor {
	/**
	 * Six values, one for each of the six sides a block holds.
	 */
	YELLOW,
	WHITE,
	RED,
	BLUE,
	ORANGE,
	GREEN
} // RubikColor

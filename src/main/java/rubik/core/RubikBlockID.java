package rubik.core;

/**
 * Rubik's Cube blocks are divided into 3 categories
 *
 */
public enum RubikBlockID { 
	/**
	 * The examples are coordinates. Corners contain no 1, SIDE_CORNER has one 1, and SIDE_CENTER
	 * has two.
	 */
	CORNER_BLOCK,	// colors appear only on 3 sides, ex: (c0, c0, c0)
	SIDE_CORNER,	// color appears only on 2 sides, ex: (c0, c2, c1)
	SIDE_CENTER	// color appears only on 1 side, ex: (c2, c1, c1)
} // RubikBlockID

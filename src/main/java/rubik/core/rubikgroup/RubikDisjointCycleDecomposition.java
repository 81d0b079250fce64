/*
 * Tracks a cube state as one cycle over the 26 blocks plus one cycle per block for that block's
 * sides, and keeps the two in step as moves are applied. applyCommands feeds each move to the
 * block cycle first. It then reads the block matrix through getBlockatPos to find which blocks sit
 * at the position columns that move turns, and feeds the same move to their side cycles. equals,
 * clone and similarityWith compare or copy both parts together.
 */
package rubik.core.rubikgroup;

import rubik.core.RubikRotationList;

/**
 * Holds one block cycle (built with BLOCKS) and 26 side cycles (built with SIDES). Sides are
 * indexed by block row, and getBlockatPos maps a position column to that row.
 */
public class RubikDisjointCycleDecomposition {

	/**
	 * Null unless the constructor gets true or clone assigns it; the other methods dereference it
	 * without a check.
	 */
	RubikDisjointCycle blocks = null;
	/**
	 * Always sized 26, but its entries stay null unless the constructor gets true or clone fills
	 * them.
	 */
	RubikDisjointCycle sides[] = null;
	
	
	public RubikDisjointCycleDecomposition(boolean createEmptyRDCs)
	{
		
		sides = new RubikDisjointCycle[26];
		// With false, blocks and every sides entry stay null; clone relies on this and then
		// assigns all of them itself.
		if (createEmptyRDCs == true)
		{
			blocks = new RubikDisjointCycle(RubikDisjointCycle.BLOCKS);
			for (int i = 0; i < 26; i++)
			{
				sides[i] = new RubikDisjointCycle(RubikDisjointCycle.SIDES);
			}
		}
	}
    // returns how many side block orientation cycles match.
	// checks only the matching block cycles.
    public int similarityWith(RubikDisjointCycleDecomposition rdcd)
    {
    	// For each row i, the inner loop stops at the first column where either matrix is true.
    	// Row i counts only if both are true in that column and side cycle i equals rdcd's side
    	// cycle i. Example: both true at [4][7] with equal side cycles 4 adds one; if this matrix
    	// were true at [4][2] instead, column 2 is reached first, mat1 is false there, and row 4
    	// adds nothing. Rows with no true entry add nothing, so the result lies between 0 and 26.
    	int ret = 0;
    	
		boolean[][] mat1 = rdcd.getBlockRDC().getTransformationMatrix();
		boolean[][] mat2 = blocks.getTransformationMatrix();	

		for (int i = 0; i < 26; i++)
		{
			for (int j = 0; j < 26; j++)
			{
				if (mat1[i][j] || mat2[i][j])
				{
					if (mat1[i][j] && mat2[i][j] && (sides[i].equals(rdcd.getSideRDC(i))))
					{
						ret++;
					}
					break;
				}
			}
		}    	
    	return ret;
    }
	public void applyCommands(RubikRotationList rotationList)
	{	
		int cmd;
		// One single-move list, cleared and refilled on each pass, so every call below sees
		// exactly one move.
		RubikRotationList curCmd = new RubikRotationList();
		for (int j = 0; j < rotationList.getList().size(); j++)
		{
			cmd = rotationList.getList().get(j);
			curCmd.getList().clear();
			curCmd.add(cmd);
			
			// The block cycle takes the move before any side cycle, so the getBlockatPos lookups
			// below read the block matrix as this call leaves it.
			blocks.applyCommands(curCmd);
						
				// Rotate front face
				if (cmd == 0 || cmd == 1)
				{
					// Moves 0 through 17 each fall in one branch naming the position columns that
					// move pair turns; any other value reaches only the block cycle. A position
					// can appear in several branches, e.g. 17 in the front, right and equator
					// ones.
					sides[getBlockatPos(0)].applyCommands(curCmd);
					sides[getBlockatPos(1)].applyCommands(curCmd);
					sides[getBlockatPos(2)].applyCommands(curCmd);
					sides[getBlockatPos(3)].applyCommands(curCmd);
					sides[getBlockatPos(14)].applyCommands(curCmd);
					sides[getBlockatPos(15)].applyCommands(curCmd);
					sides[getBlockatPos(16)].applyCommands(curCmd);
					sides[getBlockatPos(17)].applyCommands(curCmd);
					sides[getBlockatPos(8)].applyCommands(curCmd);
				}
				// Rotate top face
				else if (cmd == 2 || cmd == 3)
				{
					sides[getBlockatPos(9)].applyCommands(curCmd);
					sides[getBlockatPos(10)].applyCommands(curCmd);
					sides[getBlockatPos(11)].applyCommands(curCmd);
					sides[getBlockatPos(12)].applyCommands(curCmd);
					sides[getBlockatPos(18)].applyCommands(curCmd);
					sides[getBlockatPos(19)].applyCommands(curCmd);
					sides[getBlockatPos(20)].applyCommands(curCmd);
					sides[getBlockatPos(21)].applyCommands(curCmd);
				}
				// Rotate Middle ring
				else if (cmd == 4 || cmd == 5)
				{
					sides[getBlockatPos(4)].applyCommands(curCmd);
					sides[getBlockatPos(5)].applyCommands(curCmd);
					sides[getBlockatPos(6)].applyCommands(curCmd);
					sides[getBlockatPos(7)].applyCommands(curCmd);
					sides[getBlockatPos(22)].applyCommands(curCmd);
					sides[getBlockatPos(23)].applyCommands(curCmd);
					sides[getBlockatPos(24)].applyCommands(curCmd);
					sides[getBlockatPos(25)].applyCommands(curCmd);
					sides[getBlockatPos(13)].applyCommands(curCmd);
				}
				// Rotate right face
				else if (cmd == 14 || cmd == 15)
				{
					sides[getBlockatPos(12)].applyCommands(curCmd);
					sides[getBlockatPos(17)].applyCommands(curCmd);
					sides[getBlockatPos(8)].applyCommands(curCmd);
					sides[getBlockatPos(15)].applyCommands(curCmd);
					sides[getBlockatPos(10)].applyCommands(curCmd);
					sides[getBlockatPos(25)].applyCommands(curCmd);
					sides[getBlockatPos(13)].applyCommands(curCmd);
					sides[getBlockatPos(23)].applyCommands(curCmd);
					
				}
				// Rotate left face
				else if (cmd == 12 || cmd == 13)
				{
					sides[getBlockatPos(21)].applyCommands(curCmd);
					sides[getBlockatPos(3)].applyCommands(curCmd);
					sides[getBlockatPos(16)].applyCommands(curCmd);
					sides[getBlockatPos(2)].applyCommands(curCmd);
					sides[getBlockatPos(20)].applyCommands(curCmd);
					sides[getBlockatPos(7)].applyCommands(curCmd);
					sides[getBlockatPos(24)].applyCommands(curCmd);
					sides[getBlockatPos(6)].applyCommands(curCmd);
					sides[getBlockatPos(11)].applyCommands(curCmd);
					
				}
				// Rotate back face
				else if (cmd == 6 || cmd == 7)
				{
					sides[getBlockatPos(6)].applyCommands(curCmd);
					sides[getBlockatPos(1)].applyCommands(curCmd);
					sides[getBlockatPos(2)].applyCommands(curCmd);
					sides[getBlockatPos(5)].applyCommands(curCmd);
					sides[getBlockatPos(20)].applyCommands(curCmd);
					sides[getBlockatPos(15)].applyCommands(curCmd);
					sides[getBlockatPos(19)].applyCommands(curCmd);
					sides[getBlockatPos(23)].applyCommands(curCmd);
					sides[getBlockatPos(10)].applyCommands(curCmd);
				}
				// Rotate Equator
				else if (cmd == 10 || cmd == 11)
				{
					sides[getBlockatPos(0)].applyCommands(curCmd);
					sides[getBlockatPos(18)].applyCommands(curCmd);
					sides[getBlockatPos(17)].applyCommands(curCmd);
					sides[getBlockatPos(3)].applyCommands(curCmd);
					sides[getBlockatPos(21)].applyCommands(curCmd);
					sides[getBlockatPos(7)].applyCommands(curCmd);
					sides[getBlockatPos(25)].applyCommands(curCmd);
					sides[getBlockatPos(4)].applyCommands(curCmd);
					sides[getBlockatPos(12)].applyCommands(curCmd);
				}
				// Rotate UpDown
				else if (cmd == 8 || cmd == 9)
				{
					sides[getBlockatPos(9)].applyCommands(curCmd);
					sides[getBlockatPos(14)].applyCommands(curCmd);
					sides[getBlockatPos(8)].applyCommands(curCmd);
					sides[getBlockatPos(16)].applyCommands(curCmd);
					sides[getBlockatPos(11)].applyCommands(curCmd);
					sides[getBlockatPos(24)].applyCommands(curCmd);
					sides[getBlockatPos(13)].applyCommands(curCmd);
					sides[getBlockatPos(22)].applyCommands(curCmd);
				}
				// Rotate LeftRight
				else if (cmd == 16 || cmd == 17)
				{
					sides[getBlockatPos(0)].applyCommands(curCmd);
					sides[getBlockatPos(1)].applyCommands(curCmd);
					sides[getBlockatPos(18)].applyCommands(curCmd);
					sides[getBlockatPos(19)].applyCommands(curCmd);
					sides[getBlockatPos(14)].applyCommands(curCmd);
					sides[getBlockatPos(4)].applyCommands(curCmd);
					sides[getBlockatPos(22)].applyCommands(curCmd);
					sides[getBlockatPos(5)].applyCommands(curCmd);
					sides[getBlockatPos(9)].applyCommands(curCmd);
				}
		}
	}

	int getBlockatPos(int j)
	{
		// Returns the row of the first true in column j, scanning rows 0 to 25, or -1 when the
		// column holds none; applyCommands indexes sides with the result directly.
		for (int i = 0; i < 26; i++)
		{
			if (blocks.transformationMatrix[i][j])
			{
				return i;
			}
		}
		
		return -1;
	}
	@Override
	public boolean equals(Object rdcd)
	{
		// A null or other-typed argument gives false; otherwise the block cycles and all 26 side
		// cycles must each match, checked by calling equals on rdcd's cycles.
		if (rdcd instanceof RubikDisjointCycleDecomposition)
		{
			RubikDisjointCycleDecomposition c = (RubikDisjointCycleDecomposition) rdcd;
			if (!c.getBlockRDC().equals(blocks))
			{
				return false;
			}
			for (int i = 0; i < 26; i++)
			{
				if (!c.getSideRDC(i).equals(sides[i]))
				{
					return false;
				}
			}
		}
		else
		{
			return false;
		}
		
		return true;
	}
	
	@Override
	public Object clone() 	{
		
		// Starts from the empty-array form and fills blocks and each of the 26 side slots with the
		// clone of this object's cycle, so it needs all of them non-null.
		RubikDisjointCycleDecomposition ret = new RubikDisjointCycleDecomposition(false);
		ret.blocks = (RubikDisjointCycle) blocks.clone();
		for (int i = 0; i < 26; i++)
		{
			ret.sides[i] = (RubikDisjointCycle) sides[i].clone();
		}
		return ret;
	}
	
	/**
	 * @return the blocks
	 */
	public RubikDisjointCycle getBlockRDC() {
		return blocks;
	}
	public RubikDisjointCycle getSideRDC(int num)
	{
		// Indices outside 0 to 25 give null instead of throwing; equals and similarityWith only
		// pass 0 to 25.
		if (num >= 0 && num < 26)
		{
			return sides[num];
		}
		else
		{
			return null;
		}
	}	
}

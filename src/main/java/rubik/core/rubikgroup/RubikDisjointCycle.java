/*
 * Tracks a permutation of either 26 block positions or 6 side positions as a boolean matrix that
 * starts as the identity and is updated as rotation codes are applied. applyCommands reads each
 * code from a RubikRotationList in order, turns it into one or two four-element cycles, and passes
 * each cycle to refreshMatrix. refreshMatrix right-multiplies the stored matrix by that cycle's
 * permutation matrix. The matrix is shared state: getTransformationMatrix exposes the live array,
 * and clone, equals and differenceWith read it directly.
 */
package rubik.core.rubikgroup;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Stack;

import rubik.core.RubikRotationList;

public class RubikDisjointCycle {
	
	/**
	 * The type codes tested in the constructor, getSize, equals and applyCommands.
	 */
	public final static int BLOCKS = 2;
	public final static int SIDES = 4;
	
	public final static boolean FALSE = false;
	public final static boolean TRUE = true;
	
	
	/**
	 * Matrix dimensions for each type; every cycle index used in applyCommands must stay below the
	 * matching size, or refreshMatrix indexes outside its arrays.
	 */
	public final static int blockArraySize = 26;
	public final static int sideArraySize = 6;
	/**
	 * Set once in the constructor; it picks both the matrix size and which cycle table
	 * applyCommands uses.
	 */
	int type;
	
	/**
	 * While only the constructor, clone and refreshMatrix write it, each row holds one true entry:
	 * row i is true at the column reached by sending i through every cycle applied so far, in
	 * order. After a single cycle 0,1,2,3, row 0 is true at column 1.
	 */
	boolean[][] transformationMatrix = null;

	/**
	 * BLOCKS starts a 26x26 identity matrix and SIDES a 6x6 one. Any other type leaves the matrix
	 * null, while getSize still reports 6 for it.
	 */
	public RubikDisjointCycle(int type)	{
		
		this.type = type;
		if(type == BLOCKS) /* block cycle */ {
			transformationMatrix = new boolean[blockArraySize][blockArraySize];
			// Only diagonal cells get true, so a fresh matrix of either size is the identity
			// permutation.
			for(int i = 0 ; i < blockArraySize; i++)
				for(int j = 0 ; j < blockArraySize ; j++)
					if ( i == j) transformationMatrix[i][j] = true;
					else transformationMatrix[i][j] = false;
		} else if (type == SIDES) { /* side cycle */
			transformationMatrix = new boolean[sideArraySize][sideArraySize];
			for(int i = 0 ; i < sideArraySize ; i++)
				for(int j = 0 ; j < sideArraySize ; j++)
					if ( i == j) transformationMatrix[i][j] = true;
					else transformationMatrix[i][j] = false;
		}
	}

	public int getType() {
		return this.type;
	}
	
	/**
	 * Returns the live array, not a copy, so writes through it change this object; clone relies on
	 * this to fill its new instance.
	 */
	public boolean[][] getTransformationMatrix() {
		return transformationMatrix;
	}
	
	/**
	 * Counts the rows in which the two matrices place their true entry in different columns, or
	 * returns -1 when the types differ.
	 */
	public int differenceWith(RubikDisjointCycle rdc) {
		
		if(rdc.getType() != this.type) return -1;
		boolean[][] rdcMat = rdc.getTransformationMatrix();
		
		int size = getSize();
		int ret = 0;
		// per row, only the first column set in either matrix is compared
		for(int i = 0 ; i < size ; i++) {
			// The scan stops at whichever matrix has the earlier true in the row, and counts the
			// row once unless both are true there. Identity compared with the BLOCKS matrix after
			// code 0 differs in rows 0-3 and 14-17, giving 8.
			for(int j = 0 ; j < size ; j++)  if(transformationMatrix[i][j] || rdcMat[i][j]){
				if (rdcMat[i][j] != transformationMatrix[i][j]) ret++;
				break;
			}
		}
			
		return ret;
	}
	
	public boolean equals(Object rdc) {
		if (rdc instanceof RubikDisjointCycle) {
			RubikDisjointCycle other = (RubikDisjointCycle) rdc;
			// The type is checked before any cell is read, so matrices of different sizes are
			// never indexed against each other.
			if(other.getType() != type) return false;
			int size;
			if (type == BLOCKS) size = blockArraySize;
			else size = sideArraySize;
			
			for (int i = 0; i < size; i++) {
				for (int j = 0; j < size; j++) {
					if (transformationMatrix[i][j] != other
							.getTransformationMatrix()[i][j]) return false;
				}
			}
		} else return false;
		return true;
	}

	public Object clone() {
		
		// The new instance starts as an identity of the same size, and each cell is then
		// overwritten through its live array, so the copy owns separate arrays.
		RubikDisjointCycle ret = new RubikDisjointCycle(type);
		int size = getSize();
		
		for(int i = 0 ; i < size ; i++)
			for(int j = 0 ; j < size ; j++)
				ret.getTransformationMatrix()[i][j] = transformationMatrix[i][j] ;
		
		return ret;
	}

	public int getSize() {
		if(type == BLOCKS) return blockArraySize;
		else return sideArraySize;
	}

	/**
	 * Applies codes on top of the current matrix without resetting it, so repeated calls
	 * accumulate. Codes outside 0 to 17 leave the matrix unchanged. In both types each odd code
	 * applies the inverse cycles of the even code before it, so code 0 followed by code 1 restores
	 * the matrix.
	 */
	public void applyCommands(RubikRotationList list) {
		
		Stack<Integer> rotationList = list.getList();
		// A Stack's list iterator walks from the first element pushed to the last, so rotations
		// apply in push order; the list itself is not modified.
		ListIterator<Integer> iter = rotationList.listIterator();
		// One scratch list is reused for every cycle, which is why each case clears it before
		// adding indices.
		List<Integer> temp = new LinkedList<Integer>();
		
		while(iter.hasNext()) {
			int rotationCode = iter.next();
			
			if(type == BLOCKS) {

				// Each code moves two disjoint four-element cycles, one among indices 0-13 and one
				// among 14-25.
				switch(rotationCode) {
					case 0 : 
						// UP
						temp.clear();
						temp.add(0); temp.add(1); temp.add(2);temp.add(3);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(14);temp.add(15);temp.add(16);temp.add(17);
						refreshMatrix(temp);
							
						break;
					
					case 1 : 
						// UP PRIME
						temp.clear();
						temp.add(0); temp.add(3); temp.add(2);temp.add(1);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(14);temp.add(17);temp.add(16);temp.add(15);
						refreshMatrix(temp);
							
						break;
					
					case 2 : 
						// UP2
						temp.clear();
						temp.add(9); temp.add(10); temp.add(11);temp.add(12);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(18);temp.add(19);temp.add(20);temp.add(21);
						refreshMatrix(temp);
							
						break;
					
					case 3 : 
						// UP2PRIME
						temp.clear();
						temp.add(9); temp.add(12); temp.add(11);temp.add(10);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(18);temp.add(21);temp.add(20);temp.add(19);
						refreshMatrix(temp);
							
						break;
					
					case 4 : 
						// DOWN
						temp.clear();
						temp.add(4); temp.add(5); temp.add(6);temp.add(7);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(22);temp.add(23);temp.add(24);temp.add(25);
						refreshMatrix(temp);
							
						break;
						
					case 5 : 
						// DOWN PRIME
						temp.clear();
						temp.add(4); temp.add(7); temp.add(6);temp.add(5);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(22);temp.add(25);temp.add(24);temp.add(23);
						refreshMatrix(temp);
							
						break;
						
					case 6 : 
						// LEFT
						temp.clear();
						temp.add(1); temp.add(5); temp.add(6);temp.add(2);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(15);temp.add(19);temp.add(23);temp.add(20);
						refreshMatrix(temp);
							
						break;
						
					case 7 : 
						// LEFT PRIME
						temp.clear();
						temp.add(1); temp.add(2); temp.add(6);temp.add(5);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(15);temp.add(20);temp.add(23);temp.add(19);
						refreshMatrix(temp);
							
						break;
						
					case 8 : 
						// RIGHT
						temp.clear();
						temp.add(8); temp.add(9); temp.add(13);temp.add(11);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(14);temp.add(22);temp.add(24);temp.add(16);
						refreshMatrix(temp);
							
						break;
						
					case 9 : 
						// RIGHT PRIME
						temp.clear();
						temp.add(8); temp.add(11); temp.add(13);temp.add(9);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(14);temp.add(16);temp.add(24);temp.add(22);
						refreshMatrix(temp);
							
						break;
					
					case 10 : 
						// FRONT
						temp.clear();
						temp.add(0); temp.add(4); temp.add(7);temp.add(3);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(17);temp.add(18);temp.add(25);temp.add(21);
						refreshMatrix(temp);
							
						break;

					case 11	: 
						// FRONT PRIME
						temp.clear();
						temp.add(0); temp.add(3); temp.add(7);temp.add(4);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(17);temp.add(21);temp.add(25);temp.add(18);
						refreshMatrix(temp);
							
						break;
					
					case 12	: 
						// REAR
						temp.clear();
						temp.add(2); temp.add(6); temp.add(7);temp.add(3);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(16);temp.add(20);temp.add(24);temp.add(21);
						refreshMatrix(temp);
							
						break;
						
					case 13	: 
						// REAR PRIME
						temp.clear();
						temp.add(2); temp.add(3); temp.add(7);temp.add(6);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(16);temp.add(21);temp.add(24);temp.add(20);
						refreshMatrix(temp);
							
						break;
						
						
					case 14	: 
						// DOWNLEFT
						temp.clear();
						temp.add(8); temp.add(10); temp.add(13);temp.add(12);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(15);temp.add(23);temp.add(25);temp.add(17);
						refreshMatrix(temp);
							
						break;

					case 15 : 
						// DOWNLEFT PRIME
						temp.clear();
						temp.add(8); temp.add(12); temp.add(13);temp.add(10);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(15);temp.add(17);temp.add(25);temp.add(23);
						refreshMatrix(temp);
							
						break;
						
					case 16 : 
						// UPLEFT
						temp.clear();
						temp.add(0); temp.add(1); temp.add(5);temp.add(4);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(14);temp.add(19);temp.add(22);temp.add(18);
						refreshMatrix(temp);
							
						break;
					
					case 17 : 
						// UPLEFT PRIME
						temp.clear();
						temp.add(0); temp.add(4); temp.add(5);temp.add(1);
						refreshMatrix(temp);
						
						temp.clear();
						temp.add(14);temp.add(18);temp.add(22);temp.add(19);
						refreshMatrix(temp);
							
						break;
					}
				}
			// Three even codes share one cycle and the three odd codes after them share its
			// inverse, so sides see only six distinct cycles. Codes 0 to 5 move only sides 2 to 5.
			if(type == SIDES) {
				switch(rotationCode){
					case 0 : 
					case 2 : 
					case 4 : 
						// UP
						temp.clear();
						temp.add(2);temp.add(3);temp.add(4);temp.add(5);
						refreshMatrix(temp);
						
						break;
						
					case 1 : 
					case 3 : 
					case 5 : 
						// UP'
						temp.clear();
						temp.add(2);temp.add(5);temp.add(4);temp.add(3);
						refreshMatrix(temp);
						
						break;
						
					case 6 : 
					case 8 : 
					case 10 : 
						// LEFT
						temp.clear();
						temp.add(0);temp.add(2);temp.add(1);temp.add(4);
						refreshMatrix(temp);
						
						break;		                           
						              
					case 7 : 
					case 9 : 
					case 11 : 
						// LEFT'
						temp.clear();
						temp.add(0);temp.add(4);temp.add(1);temp.add(2);
						refreshMatrix(temp);
						
						break;
						
					case 12 : 
					case 14 : 
					case 16 : 
						// RIGHT
						temp.clear();
						temp.add(0);temp.add(3);temp.add(1);temp.add(5);
						refreshMatrix(temp);
						
						break;
						
					case 13 : 
					case 15 : 
					case 17 : 
						// RIGHT'
						temp.clear();
						temp.add(0);temp.add(5);temp.add(1);temp.add(3);
						refreshMatrix(temp);
						
						break;
						
				}
			}
		}
	}
	
	/**
	 * Right-multiplies the stored matrix by the cycle's permutation matrix, which moves the
	 * contents of each column cur to the column of the index that follows it in the cycle.
	 */
	private void refreshMatrix(List<Integer> cycle) {

		int size = getSize();
		boolean[][] cycleMatrix = new boolean[size][size];
		// A snapshot of the current matrix, needed because the product loop overwrites
		// transformationMatrix cell by cell while still reading earlier values.
		boolean[][] previousMatrix = new boolean[size][size];
		
		for(int i = 0; i < size ; i++)
			for(int j = 0 ; j < size ; j++) {
				if( i == j ) cycleMatrix[i][j] = true;
				else previousMatrix[i][j] = false;
				previousMatrix[i][j] = transformationMatrix[i][j];
			}

		int next;
		// Row cur of the cycle matrix gets its single true entry at the next index, wrapping from
		// the last index to the first. For cycle 0,1,2,3 this sets [0][1], [1][2], [2][3] and
		// [3][0] and clears those four diagonal cells, while indices outside the cycle keep their
		// diagonal true.
		for(int i = 0; i < cycle.size() ; i++ ) {
			int cur = cycle.get(i);
			if( i == cycle.size() - 1) next = cycle.get(0);
			else next = cycle.get(i+1);
			cycleMatrix[cur][next] = true;
			cycleMatrix[cur][cur] = false;
		}
				
		// boolean product: previousMatrix x cycleMatrix
		for(int i = 0 ; i < size ; i++)
			for(int j = 0 ; j < size ; j++) {
				// A cell becomes true as soon as some k links row i to column j, and stays false
				// otherwise. Identity times cycle 0,1,2,3 therefore puts row 0's true in column 1
				// and row 3's in column 0.
				for(int k = 0 ; k < size ; k++)
					if(cycleMatrix[k][j] && previousMatrix[i][k]) {
						transformationMatrix[i][j] = true;
						break;
					} else transformationMatrix[i][j] = false;
			}
	}
}

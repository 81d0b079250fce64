/*
 * Models a 3×3×3 cube as 26 blocks and keeps a map from each block's current coordinate array back
 * to its index in the block list. The constructor creates the blocks, places them and colors their
 * outer faces. applyCommands turns layers by moving each block of the layer through a rotation
 * map, then rebuilds the coordinate map after each command. randomize picks a scramble by trying
 * moves on RubikDisjointCycleDecomposition states, applies the chosen moves to the real blocks and
 * prints them with their inverse. Command codes come in pairs: an even code and the odd code after
 * it turn the same layer in opposite directions.
 */
package rubik.core;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;
import java.util.Stack;

import rubik.core.rubikgroup.RubikDisjointCycleDecomposition;

public class RubikCube {
    
    /**
     * Blocks sit in a fixed index order: 0–7 corners, 8–13 face centers, 14–25 edge blocks;
     * applyCommands changes only each block's coordinates, never the list order.
     */
    public List<RubikBlock> blocks = new LinkedList<>();
    /**
     * Maps a block's current coordinate array to its index in blocks. Integer[] keys hash and
     * compare by identity, so a lookup hits only with the same shared RubikCoordinates array
     * instance, not an equal-valued copy.
     */
    public Map<Integer[], Integer> coordinateMap = new HashMap<>(26);

    /**
     * Static, so it is shared by all cubes and replaced by every constructor call;
     * getRandomCommand needs at least one cube to have been constructed.
     */
    static Random rand = null;
    
    RubikRotationList solution = null; 
        
    /**
     * createBlocks must run first, because assignBlockSides reads blocks by index 0–25.
     */
    public RubikCube() {
        createBlocks();
        assignBlockSides();
        rand = new Random();
    }

    
    

    /**
     * Places each block at the same coordinates its index has in coordinateMap, so the two tables
     * must be kept in step. It then colors only faces on the cube's surface: yellow on z = 2,
     * white on z = 0, red on y = 0, orange on y = 2, blue on x = 0, green on x = 2. A corner thus
     * gets three colors, an edge two and a center one.
     */
    private void assignBlockSides() {
        
        //			Authoritative Z Corner Positions
        //			x, y, z
        //			(0,0,0)	(2,0,0)
        //			
        //			(0,2,0)	(2,2,0)
        //			
        //			(0,0,2)	(2,0,2)
        //			
        //			(0,2,2)	(2,2,2)
        //			
        //			
        //			The coordinate array is of format 
        //			(x,y,z)

        blocks.get(0).setCoordinates(RubikCoordinates.c0_0_2);
        blocks.get(1).setCoordinates(RubikCoordinates.c2_0_2);
        blocks.get(2).setCoordinates(RubikCoordinates.c2_2_2);
        blocks.get(3).setCoordinates(RubikCoordinates.c0_2_2);
        
        blocks.get(4).setCoordinates(RubikCoordinates.c0_0_0);
        blocks.get(5).setCoordinates(RubikCoordinates.c2_0_0); 
        blocks.get(6).setCoordinates(RubikCoordinates.c2_2_0);
        blocks.get(7).setCoordinates(RubikCoordinates.c0_2_0);
        
        // Face centers: one coordinate is 0 or 2 and the other two are 1.
        blocks.get(8).setCoordinates(RubikCoordinates.c1_1_2);
        blocks.get(9).setCoordinates(RubikCoordinates.c1_0_1);
        blocks.get(10).setCoordinates(RubikCoordinates.c2_1_1); 
        
        blocks.get(11).setCoordinates(RubikCoordinates.c1_2_1);
        blocks.get(12).setCoordinates(RubikCoordinates.c0_1_1);
        blocks.get(13).setCoordinates(RubikCoordinates.c1_1_0);
        
        // Edge blocks of the z = 2 layer; 18–21 lie in the z = 1 layer and 22–25 in the z = 0
        // layer.
        blocks.get(14).setCoordinates(RubikCoordinates.c1_0_2);
        blocks.get(15).setCoordinates(RubikCoordinates.c2_1_2);
        blocks.get(16).setCoordinates(RubikCoordinates.c1_2_2);
        
        blocks.get(17).setCoordinates(RubikCoordinates.c0_1_2);
        blocks.get(18).setCoordinates(RubikCoordinates.c0_0_1);
        blocks.get(19).setCoordinates(RubikCoordinates.c2_0_1); 
        blocks.get(20).setCoordinates(RubikCoordinates.c2_2_1); 
        blocks.get(21).setCoordinates(RubikCoordinates.c0_2_1);
        
        blocks.get(22).setCoordinates(RubikCoordinates.c1_0_0);
        blocks.get(23).setCoordinates(RubikCoordinates.c2_1_0);
        blocks.get(24).setCoordinates(RubikCoordinates.c1_2_0);
        blocks.get(25).setCoordinates(RubikCoordinates.c0_1_0);

        //TODO check rotations will correspond to square rotations on screen

        blocks.get(0).getSide(RubikDirection.Z_P).setColor(RubikColor.YELLOW);
        blocks.get(0).getSide(RubikDirection.Y_N).setColor(RubikColor.RED);
        blocks.get(0).getSide(RubikDirection.X_N).setColor(RubikColor.BLUE);

        blocks.get(1).getSide(RubikDirection.Z_P).setColor(RubikColor.YELLOW);
        blocks.get(1).getSide(RubikDirection.X_P).setColor(RubikColor.GREEN);
        blocks.get(1).getSide(RubikDirection.Y_N).setColor(RubikColor.RED);

        blocks.get(2).getSide(RubikDirection.Z_P).setColor(RubikColor.YELLOW);
        blocks.get(2).getSide(RubikDirection.Y_P).setColor(RubikColor.ORANGE);
        blocks.get(2).getSide(RubikDirection.X_P).setColor(RubikColor.GREEN);

        blocks.get(3).getSide(RubikDirection.Z_P).setColor(RubikColor.YELLOW);
        blocks.get(3).getSide(RubikDirection.X_N).setColor(RubikColor.BLUE);
        blocks.get(3).getSide(RubikDirection.Y_P).setColor(RubikColor.ORANGE);
        
        
        // The z = 0 corners repeat the pattern of blocks 0–3 with white on -z in place of yellow
        // on +z.
        blocks.get(4).getSide(RubikDirection.Z_N).setColor(RubikColor.WHITE);
        blocks.get(4).getSide(RubikDirection.X_N).setColor(RubikColor.BLUE);
        blocks.get(4).getSide(RubikDirection.Y_N).setColor(RubikColor.RED);

        blocks.get(5).getSide(RubikDirection.Z_N).setColor(RubikColor.WHITE);
        blocks.get(5).getSide(RubikDirection.X_P).setColor(RubikColor.GREEN);
        blocks.get(5).getSide(RubikDirection.Y_N).setColor(RubikColor.RED);
        
        blocks.get(6).getSide(RubikDirection.Z_N).setColor(RubikColor.WHITE);
        blocks.get(6).getSide(RubikDirection.X_P).setColor(RubikColor.GREEN);
        blocks.get(6).getSide(RubikDirection.Y_P).setColor(RubikColor.ORANGE);
        
        blocks.get(7).getSide(RubikDirection.Z_N).setColor(RubikColor.WHITE);
        blocks.get(7).getSide(RubikDirection.X_N).setColor(RubikColor.BLUE);
        blocks.get(7).getSide(RubikDirection.Y_P).setColor(RubikColor.ORANGE);
        
        
        
        blocks.get(8).getSide(RubikDirection.Z_P).setColor(RubikColor.YELLOW);
        
        blocks.get(9).getSide(RubikDirection.Y_N).setColor(RubikColor.RED);
        
        blocks.get(10).getSide(RubikDirection.X_P).setColor(RubikColor.GREEN);
        
        blocks.get(11).getSide(RubikDirection.Y_P).setColor(RubikColor.ORANGE);
        
        blocks.get(12).getSide(RubikDirection.X_N).setColor(RubikColor.BLUE);
        
        blocks.get(13).getSide(RubikDirection.Z_N).setColor(RubikColor.WHITE);
        
        
        
        blocks.get(14).getSide(RubikDirection.Y_N).setColor(RubikColor.RED);
        blocks.get(14).getSide(RubikDirection.Z_P).setColor(RubikColor.YELLOW);
        
        blocks.get(15).getSide(RubikDirection.X_P).setColor(RubikColor.GREEN);
        blocks.get(15).getSide(RubikDirection.Z_P).setColor(RubikColor.YELLOW);
        
        blocks.get(16).getSide(RubikDirection.Y_P).setColor(RubikColor.ORANGE);
        blocks.get(16).getSide(RubikDirection.Z_P).setColor(RubikColor.YELLOW);
        
        blocks.get(17).getSide(RubikDirection.X_N).setColor(RubikColor.BLUE);
        blocks.get(17).getSide(RubikDirection.Z_P).setColor(RubikColor.YELLOW);
        
        
        
        blocks.get(18).getSide(RubikDirection.Y_N).setColor(RubikColor.RED);
        blocks.get(18).getSide(RubikDirection.X_N).setColor(RubikColor.BLUE);
        
        blocks.get(19).getSide(RubikDirection.Y_N).setColor(RubikColor.RED);
        blocks.get(19).getSide(RubikDirection.X_P).setColor(RubikColor.GREEN);
        
        blocks.get(20).getSide(RubikDirection.Y_P).setColor(RubikColor.ORANGE);
        blocks.get(20).getSide(RubikDirection.X_P).setColor(RubikColor.GREEN);
        
        blocks.get(21).getSide(RubikDirection.Y_P).setColor(RubikColor.ORANGE);
        blocks.get(21).getSide(RubikDirection.X_N).setColor(RubikColor.BLUE);
        
        
        
        blocks.get(22).getSide(RubikDirection.Z_N).setColor(RubikColor.WHITE);
        blocks.get(22).getSide(RubikDirection.Y_N).setColor(RubikColor.RED);
        
        blocks.get(23).getSide(RubikDirection.X_P).setColor(RubikColor.GREEN);
        blocks.get(23).getSide(RubikDirection.Z_N).setColor(RubikColor.WHITE);
        
        blocks.get(24).getSide(RubikDirection.Y_P).setColor(RubikColor.ORANGE);
        blocks.get(24).getSide(RubikDirection.Z_N).setColor(RubikColor.WHITE);
        
        blocks.get(25).getSide(RubikDirection.X_N).setColor(RubikColor.BLUE);
        blocks.get(25).getSide(RubikDirection.Z_N).setColor(RubikColor.WHITE);
        
    }




    /**
     * Fills blocks in index order (corners, centers, edges) and records each starting coordinate's
     * index. Clearing first keeps a repeated call from growing the list past 26; the same keys
     * simply overwrite their old map entries.
     */
    private void createBlocks() {

        //TODO make a rubikcubeSingleton instance

        if(!blocks.isEmpty())
            blocks.clear();

        //Create 8 corner blocks (3 side faces)
        for(int i=0;i<8;i++)
            blocks.add(new RubikBlock(RubikBlockID.CORNER_BLOCK));

        //Create 6 face center blocks
        for(int i=0;i<6;i++)
            blocks.add(new RubikBlock(RubikBlockID.SIDE_CENTER));
        
        //Create 12 side corners
        for(int i=0;i<12;i++)
            blocks.add(new RubikBlock(RubikBlockID.SIDE_CORNER));
        

        //initialize coordinateMap: every coordinate array maps to its block index

        coordinateMap.put(RubikCoordinates.c0_0_2, 0);

        coordinateMap.put(RubikCoordinates.c2_0_2, 1);
        
        coordinateMap.put(RubikCoordinates.c2_2_2, 2);
        
        coordinateMap.put(RubikCoordinates.c0_2_2, 3);
        
        
        
        coordinateMap.put(RubikCoordinates.c0_0_0, 4);
        
        coordinateMap.put(RubikCoordinates.c2_0_0, 5);
        
        coordinateMap.put(RubikCoordinates.c2_2_0, 6);
        
        coordinateMap.put(RubikCoordinates.c0_2_0, 7);

        
        
        coordinateMap.put(RubikCoordinates.c1_1_2, 8);
        
        coordinateMap.put(RubikCoordinates.c1_0_1, 9);

        coordinateMap.put(RubikCoordinates.c2_1_1, 10);

        coordinateMap.put(RubikCoordinates.c1_2_1, 11);
        
        coordinateMap.put(RubikCoordinates.c0_1_1, 12);
        
        coordinateMap.put(RubikCoordinates.c1_1_0, 13);
        
        
        
        coordinateMap.put(RubikCoordinates.c1_0_2, 14);
        
        coordinateMap.put(RubikCoordinates.c2_1_2, 15);
        
        coordinateMap.put(RubikCoordinates.c1_2_2, 16);
        
        coordinateMap.put(RubikCoordinates.c0_1_2, 17);
        

        
        coordinateMap.put(RubikCoordinates.c0_0_1, 18);
        
        coordinateMap.put(RubikCoordinates.c2_0_1, 19);
        
        coordinateMap.put(RubikCoordinates.c2_2_1, 20);
        
        coordinateMap.put(RubikCoordinates.c0_2_1, 21);
        
        
        
        coordinateMap.put(RubikCoordinates.c1_0_0, 22);
        
        coordinateMap.put(RubikCoordinates.c2_1_0, 23);
        
        coordinateMap.put(RubikCoordinates.c1_2_0, 24);
        
        coordinateMap.put(RubikCoordinates.c0_1_0, 25);

    }







    /**
     * Applies depth random moves, each leading to a state not too similar to
     * earlier ones, then prints the moves and their reduced inverse.
     */
    public void randomize(int depth) {
    	
    	// count tracks accepted moves after the first. One command is chosen before the loop, so
    	// the final sequence holds depth + 1 moves, e.g. depth 5 gives 6 commands.
    	int count=0;
    	
    	//Commands are executed on a copy of the state so each candidate move can be
    	//compared with the states reached so far
    	List<RubikDisjointCycleDecomposition> states = new LinkedList<>();
    	// prev and cur trail the walk: cur is the latest accepted state, prev the one before it.
    	RubikDisjointCycleDecomposition prev = new RubikDisjointCycleDecomposition(true);
    	states.add(prev);
    	
    	
    	// A reusable one-command list, so a single move can be applied to a cloned state through
    	// applyCommands.
    	RubikRotationList temp = new RubikRotationList();

    	RubikRotationList commands = new RubikRotationList();
    	RubikRotationList revCommands = new RubikRotationList();
    	int command = getRandomCommand();
    	temp.getList().clear();
    	temp.add(command);
    	// Works on a clone rather than prev itself, which stays in states for later comparison.
    	RubikDisjointCycleDecomposition cur = (RubikDisjointCycleDecomposition)prev.clone();
    	cur.applyCommands(temp);
    	states.add(cur);
    	commands.add(command);
    	
    	
    	RubikDisjointCycleDecomposition next = null;
    	
    	    	
    	// Each pass proposes one move. count rises only on acceptance, so depth counts accepted
    	// moves, not attempts.
    	while(count<depth){
    		// Redraws until the new block arrangement differs from prev, two states back, by at
    		// least 11. A move that leads back to prev, such as the inverse of the last move, is
    		// drawn again.
    		do{
    			command = getRandomCommand();
    			temp.getList().clear();
    			temp.add(command);
    			next = (RubikDisjointCycleDecomposition)cur.clone();
    			next.applyCommands(temp);
    		}
    		while(next.getBlockRDC().differenceWith(prev.getBlockRDC())<11);
    		
    		//Reject the move if the new state is too similar to an earlier one
    		boolean done=true;
    		// The last entry in states is cur, the state the move starts from, so it is exempt.
    		// Any other stored state, including the first one, with similarity above 13 rejects
    		// the move, and the loop draws again without counting it.
    		for(RubikDisjointCycleDecomposition p : states){
    			
    			
    			if(next.similarityWith(p)>13 && p!=states.get(states.size()-1)){
    				done = false;
    				break;
    			}
    		}
    		
    		// Acceptance shifts the window: the old cur becomes prev for the next differenceWith
    		// check.
    		if(done){
    			commands.add(command);
    			prev = cur;
    			cur = next;
    			states.add(next);
    			count++;
    		}
    		
    		//TODO remove, for testing repetition warning
    		if(next.similarityWith(states.get(0))<3)
    			if(count==depth)
    				count--;
    		
    		
    	}	
    	
    	// Only the accepted sequence touches the real blocks; the simulated states are just
    	// discarded.
    	applyCommands(commands);
    	
    	for(Integer i: commands.getList()){
    		System.out.print(RubikRotationList.getText(i)+" ");
    	}    	
    	System.out.println(commands.getList().size());
    	
    	// Builds the inverse by walking commands backwards and swapping each code with its pair,
    	// e.g. commands 0 6 13 give 12 7 1.
    	for(int i=commands.getList().size()-1; i>=0; i--){
    		//Even commands are inverted by the next value, odd ones by the previous
			int cmd = commands.getList().get(i);
			if(cmd % 2 == 0){
				System.out.print(RubikRotationList.getText(cmd+1)+" ");
				revCommands.add(cmd+1);
			}
			else{
				System.out.print(RubikRotationList.getText(cmd-1)+" ");
				revCommands.add(cmd-1);
			}
		}
    	
    	// The inverse has the same length as commands, so this prints that size again.
    	System.out.println(commands.getList().size());
    	
    	// The list is printed once more after reduce, and the last count is its size after
    	// reduction.
    	revCommands.reduce();
    	
    	for(Integer i: revCommands.getList()){
    		System.out.print(RubikRotationList.getText(i)+" ");
    	}    	
    	System.out.println(revCommands.getList().size());
    	
    	
    }




	/**
	 * Picks a command from the twelfth of [0, 65536) that the draw falls in. Values matching none
	 * of the tested bands give 17. Only the outer-layer codes 0, 1, 4, 5, 6, 7, 10, 11, 12, 13, 16
	 * and 17 are ever returned, never a middle-layer code.
	 */
	int getRandomCommand() {
		
		
		int command;
		
    	int random = rand.nextInt(1<<16);
		
		// One band is 65536 / 12 ≈ 5461.33 wide; e.g. a draw of 30000 lies between interval*5 ≈
		// 27306.7 and interval*6 = 32768 and gives 6.
		float interval = (1<<16)/12f;
		
		
		if(random < 5461)
			command = 0;
    	else if(random >= interval*2 && random < interval*3)
			command = 1;
    	else if(random >= interval*3 && random < interval*4)
			command = 4;
    	else if(random >= interval*4 && random < interval*5)
			command = 5;
    	else if(random >= interval*5 && random < interval*6)
			command = 6;
    	else if(random >= interval*6 && random < interval*7)
			command = 7;
    	else if(random >= interval*7 && random < interval*8)
			command = 10;
    	else if(random >= interval*8 && random < interval*9)
			command = 11;
    	else if(random >= interval*9 && random < interval*10)
			command = 12;
    	else if(random >= interval*10 && random < interval*11)
			command = 13;
    	else if(random >= interval*11 && random < interval*12)
			command = 16;
    	else
			command = 17;
		
		return command;
	}
	
	
	//assigns blocks to a new colorpos after rotating by a commandlist
	public void applyCommands(RubikRotationList list) {
		
		// Positions taken by moved blocks gather here and are merged into coordinateMap only after
		// the layer loop. Lookups inside the loop must still see where blocks stood before the
		// command; writing at once could make a later block's old position resolve to a block that
		// has just moved there.
		Map<Integer[], Integer> newCoordinateMap = new HashMap<>();
		// Old positions of moved blocks, removed before the merge.
		List<Integer[]> coordstobeRemoved = new LinkedList<>();
		
		Integer[] tempCoords = null;
		Integer[] newCoords = null;
		Integer tempVal = null;
		
		// listIterator walks a Stack from index 0, so commands run bottom first, in the order they
		// were pushed.
		Stack<Integer> rotationList = list.getList();
		
		
		
		
		for(ListIterator<Integer> iter = rotationList.listIterator(); iter.hasNext(); ){
		
			int next = iter.next();
			
			// Each group of six codes picks an axis; within it the code picks the layer, and its
			// parity the direction. Codes outside 0–17 match no branch and move no block.
			if(next==0 || next==1 || next==2 || next==3 || next==4 || next==5){
		

				for(RubikBlock block : blocks){
				
					//Commands 0/1 turn the z = 2 layer, 2/3 the z = 1 layer, 4/5 the z = 0 layer;
					//even commands turn positive, odd ones negative
					if(block.getCoordinates().getz()==2 && (next==0 || next==1) || block.getCoordinates().getz()==1 && (next==2 || next==3) || block.getCoordinates().getz()==0 && (next==4 || next==5)){

						// For the coordinateMap and rotation-map lookups to hit,
						// getCoordinates_Iarray must return the shared coordinate array. While
						// coordinateMap is current, tempVal is this block's own index.
						tempCoords = block.getCoordinates_Iarray();
						tempVal = coordinateMap.get(tempCoords);
						
						// Even codes take the positive map and a +1 turn about z; odd codes take
						// the negative map and -1.
						if(next==0 || next==2 || next==4){
							
							newCoords = RubikRotationMaps.getZPMap().get(tempCoords);
							blocks.get(tempVal).setRotation(0,0,1);
							blocks.get(tempVal).setCoordinates(newCoords);
							
							newCoordinateMap.put(newCoords, tempVal);
							coordstobeRemoved.add(tempCoords);
							
							
						}
						else{
							
							
							newCoords = RubikRotationMaps.getZNMap().get(tempCoords);
							blocks.get(tempVal).setRotation(0,0,-1);
							blocks.get(tempVal).setCoordinates(newCoords);
							
							newCoordinateMap.put(newCoords, tempVal);
							coordstobeRemoved.add(tempCoords);
							
						}
						
					}
				}
				
			}
			else if(next==6 || next==7 || next==8 || next==9 || next==10 || next==11){
				
				for(RubikBlock block : blocks){
					
					//Commands 6/7 turn the x = 2 layer, 8/9 the x = 1 layer, 10/11 the x = 0 layer;
					//even commands turn positive, odd ones negative
					if(block.getCoordinates().getx()==2 && (next==6 || next==7) || block.getCoordinates().getx()==1 && (next==8 || next==9) || block.getCoordinates().getx()==0 && (next==10 || next==11)){
						
						// Same steps as the z case, with x-axis maps and rotations.
						tempCoords = block.getCoordinates_Iarray();	
						tempVal = coordinateMap.get(tempCoords);
						
						if(next==6 || next==8 || next==10){
							
							newCoords = RubikRotationMaps.getXPMap().get(tempCoords);
							blocks.get(tempVal).setRotation(1,0,0);
							blocks.get(tempVal).setCoordinates(newCoords);
							
							newCoordinateMap.put(newCoords, tempVal);
							coordstobeRemoved.add(tempCoords);
							
						}
						else{
							
							newCoords = RubikRotationMaps.getXNMap().get(tempCoords);
							blocks.get(tempVal).setRotation(-1,0,0);
							blocks.get(tempVal).setCoordinates(newCoords);
							
							newCoordinateMap.put(newCoords, tempVal);
							coordstobeRemoved.add(tempCoords);
							
						}
						
					}
				}
			}
			else if(next==12 || next==13 || next==14 || next==15 || next==16 || next==17){
				
				for(RubikBlock block : blocks){
				
					//Commands 12/13 turn the y = 2 layer, 14/15 the y = 1 layer, 16/17 the y = 0 layer;
					//even commands turn positive, odd ones negative
					if(block.getCoordinates().gety()==2 && (next==12 || next==13) || block.getCoordinates().gety()==1 && (next==14 || next==15) || block.getCoordinates().gety()==0 && (next==16 || next==17)){
						
						// Same steps as the z case, with y-axis maps and rotations.
						tempCoords = block.getCoordinates_Iarray();							
						tempVal = coordinateMap.get(tempCoords);
						
						if(next==12 || next==14 || next==16){
							
							
							newCoords = RubikRotationMaps.getYPMap().get(tempCoords);
							blocks.get(tempVal).setRotation(0,1,0);
							blocks.get(tempVal).setCoordinates(newCoords);
							
							newCoordinateMap.put(newCoords, tempVal);
							coordstobeRemoved.add(tempCoords);
							
						}
						else{
							
							
							newCoords = RubikRotationMaps.getYNMap().get(tempCoords);
							blocks.get(tempVal).setRotation(0,-1,0);
							blocks.get(tempVal).setCoordinates(newCoords);
							
							newCoordinateMap.put(newCoords, tempVal);
							coordstobeRemoved.add(tempCoords);
							
						}
						
					}
				}
			}
			
			// Vacated positions are removed before the new ones are added. In a turned layer most
			// positions are left by one block and entered by another, so the reverse order would
			// delete the fresh entries.
			for(Integer[] coords : coordstobeRemoved){
				coordinateMap.remove(coords);
			}
			coordinateMap.putAll(newCoordinateMap);
			
			
		}
			
	}

}

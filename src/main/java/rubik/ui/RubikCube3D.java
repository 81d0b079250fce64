/*
 * Renders a 3x3x3 Rubik cube in a Java 3D scene graph and turns its layers on key presses, with
 * undo and redo. The constructor builds a RubikCube model, wraps each block in a RubikBlock3D
 * under sceneroot, and attaches a KeyTriggerBehavior that wakes on key presses. A layer key (E, D,
 * C, R, F, V, T, G or B) selects one of nine slices. Pressing 3 or 5 then moves that slice's
 * blocks into a temporary TransformGroup, which turns 3 degrees per step, paced by a Swing Timer,
 * until it reaches 90 degrees. end() then gives each block the quarter turn and its new
 * coordinates, returns it to sceneroot and rewrites the model's coordinateMap. Every turn is
 * recorded as a code from 0 to 17 in the user, undo and redo lists.
 */
package rubik.ui;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.media.j3d.Behavior;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.WakeupCriterion;
import javax.media.j3d.WakeupOnAWTEvent;
import javax.media.j3d.WakeupOnElapsedFrames;
import javax.swing.Timer;
import javax.vecmath.Color3f;

import rubik.core.RubikBlock;
import rubik.core.RubikBlockID;
import rubik.core.RubikCube;
import rubik.core.RubikDirection;
import rubik.core.RubikRotationList;
import rubik.core.RubikRotationMaps;

/**
 * The main 3DRubik Cube class encapsulating all the functionality of the project.
 * The basic method of rotating the RubikBlocks involves using TransformGroups. A
 * temporary TransformGroup is created and all the blocks of the respective side 
 * of the cube are attached to it. The TG is then rotated and destroyed at the 
 * end of rotation process. Also a KeyTriggerBehavior class is used to notice the key
 * presses of the user.
 */
public class RubikCube3D {
	/**
	 *  The key behavior which listens to the key events and also generates
	 *   its own commands for undo and redo.
	*/
	public class KeyTriggerBehavior extends Behavior {
		/**
		 * Created once in the constructor and reused, because processStimulus tells wakeups apart
		 * by comparing the delivered criterion with these two objects.
		 */
		private WakeupCriterion AWTEventCondition; //The UI Event, eg : keyPrssing etc.
		/**
		 * WakeupOnElapsedFrames(0) fires on every rendered frame; it is armed only while a turn is
		 * animating.
		 */
		private WakeupCriterion Wakeupnextframe;
		/**
		 * Set by the first layer key and never cleared, so after one turn a further 3 or 5 turns
		 * the same layer again.
		 */
		private boolean rotationSelected = false;
		/**
		 * Holds rotationTG while it is live; it needs ALLOW_DETACH so that end() can remove it
		 * from the live sceneroot.
		 */
		private BranchGroup rotationBG = null;
		TransformGroup rotationTG = null;
		/**
		 * One animation step of plus or minus 3 degrees about the turn's axis. putCubesinRotateTG
		 * sets it, and each step right-multiplies it onto rotationTG's transform.
		 */
		public Transform3D rotationMatrix = null;
		/**
		 * E, D and C pick z = 2, 1 and 0; R, F and V pick x = 2, 1 and 0; T, G and B pick y = 2, 1
		 * and 0.
		 */
		int rotationKeyCode; //The key code which shows which transform the 'rotationMatrix' should have.
		/**
		 * VK_3 turns the layer the positive way, using a positive rotation sign and the P maps of
		 * RubikRotationMaps. Any other value, in practice VK_5, turns it the negative way with the
		 * N maps.
		 */
		int directionKeyCode; //The direction of the transform 
		/**
		 * Counts applied 3-degree steps, not rendered frames, because it advances only on frames
		 * where update is set.
		 */
		int numFrames = 0;
		/**
		 * end() always applies a full quarter turn, so this count times the 3-degree step must
		 * stay 90 degrees: 30 × 3 = 90.
		 */
		int framesPerRotation = 30; //The number of frames required for each rotation.
		/**
		 * A single-shot 15 ms Swing timer, reused for every step.
		 */
		Timer timer = null;
		/**
		 * Set by the timer on the Swing event thread and cleared by createTimer; it gates each
		 * animation step.
		 */
		boolean update = false;
		/**
		 * While set, putCubesinRotateTG records nothing and a replayed turn does not clear the
		 * redo list; putCubesinRotateTG resets it to false.
		 */
		boolean reundo = false; //Whether the current process is from a undo/redo button or not.
		boolean robotWorks = true;
		/**
		 * While true, processStimulus ignores key events, so a later key in the same batch cannot
		 * replace the frame wakeup armed for the turn.
		 */
		boolean processingKeyEvent = false; //True if a key event is in middle of processing
		/**
		 * Notified once after each completed turn, including turns replayed by undo and redo.
		 */
		RubikAnimationCallBack callBackClass = null;		
		
		/**
		 * Runs once per timer run and allows the next animation step.
		 */
		ActionListener setUpdate = new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				update = true;
			}
		};
		
		/**
		 * Replaces any earlier callback; null turns the notification off.
		 */
		public void setCallBack(RubikAnimationCallBack c) {
			callBackClass = c;
		}
		/**
		 * Only builds the two wakeup criteria; the behavior starts listening in initialize.
		 */
		public KeyTriggerBehavior() {
			AWTEventCondition = new WakeupOnAWTEvent(KeyEvent.KEY_PRESSED);
			Wakeupnextframe = new WakeupOnElapsedFrames(0);
		}	
		
		/**
		 * Runs after the 30th step. For each model block in the turned layer, it finds the block's
		 * index in allBlocks3D through coordinateMap and takes its block root out of rotationTG.
		 * It then applies a unit quarter turn about the axis, for example setRotation(0,0,1) for E
		 * with 3, and moves the block to the coordinates given by the matching RubikRotationMaps
		 * table. Finally it puts the root back under sceneroot. New entries collect in
		 * newCoordinateMap and old keys in coordstobeRemoved; both are applied after the loop, so
		 * every lookup inside the loop sees the pre-turn map.
		 */
		private void end () {
			//Calling this function to get entire knowledge about the rubik cube is a bad idea. 
			Map<Integer[], Integer> newCoordinateMap = new HashMap<Integer[], Integer>();
			// Integer[] keys hash and compare by reference, because Java arrays do not override
			// equals or hashCode. Removal and lookup therefore need the same array instances the
			// map holds.
			List<Integer []> coordstobeRemoved = new LinkedList<Integer[]>();
			Integer [] tempCoords = null;
			Integer [] newCoords = null;
			Integer tempVal = null;
			//This method resets the rubikBlocks coordinates after a rotation process. Also makes a new
			//coordinateMap and uses that as the main RubikCube coordinate map.
			if(rotationKeyCode == KeyEvent.VK_E || rotationKeyCode == KeyEvent.VK_D || rotationKeyCode == KeyEvent.VK_C) {
				
				for (RubikBlock block : Rcube.blocks) {
					if((block.getCoordinates().getz() == 2 && rotationKeyCode == KeyEvent.VK_E) || 
							(block.getCoordinates().getz() == 1 && rotationKeyCode == KeyEvent.VK_D) || 
							(block.getCoordinates().getz() == 0 && rotationKeyCode == KeyEvent.VK_C)) {
						tempCoords = block.getCoordinates_Iarray(); 
						// The Integer stored in coordinateMap serves as the block's index in
						// allBlocks3D.
						tempVal = Rcube.coordinateMap.get(tempCoords);	
						// Detaching from rotationTG drops the animated transform; setRotation
						// below gives the block the same quarter turn about z.
						rotationTG.removeChild(allBlocks3D.get(tempVal).getBlockRoot());	
						if(directionKeyCode == KeyEvent.VK_3) {
							newCoords = RubikRotationMaps.getZPMap().get(tempCoords);
							allBlocks3D.get(tempVal).setRotation(0,0,1);
							allBlocks3D.get(tempVal).setCoordinates(newCoords);
							newCoordinateMap.put(newCoords, tempVal);
							coordstobeRemoved.add(tempCoords);
						} else {
							newCoords = RubikRotationMaps.getZNMap().get(tempCoords);
							allBlocks3D.get(tempVal).setRotation(0,0,-1);
							allBlocks3D.get(tempVal).setCoordinates(newCoords);
							newCoordinateMap.put(newCoords, tempVal);
							coordstobeRemoved.add(tempCoords);
						}	
						sceneroot.addChild(allBlocks3D.get(tempVal).getBlockRoot());							
					}
				}			
				// Side centers sit at 1 on two axes, so only a middle-layer turn moves them. That
				// is why only D, F and G refresh the colors shown by the axis indicators.
				if(rotationKeyCode == KeyEvent.VK_D && enableAxis)
					axis.refresh(getSideCenterColors());				
			}
			else if(rotationKeyCode == KeyEvent.VK_R || rotationKeyCode == KeyEvent.VK_F || rotationKeyCode == KeyEvent.VK_V) {		
				// Same steps as the z case, but about x and using the XP and XN maps.
				for (RubikBlock block : Rcube.blocks) {
					if((block.getCoordinates().getx() == 2 && rotationKeyCode == KeyEvent.VK_R) || 
							(block.getCoordinates().getx() == 1 && rotationKeyCode == KeyEvent.VK_F) || 
							(block.getCoordinates().getx() == 0 && rotationKeyCode == KeyEvent.VK_V)) {
						tempCoords = block.getCoordinates_Iarray(); 
						tempVal = Rcube.coordinateMap.get(tempCoords);	
						rotationTG.removeChild(allBlocks3D.get(tempVal).getBlockRoot());	
						if(directionKeyCode == KeyEvent.VK_3) {
							newCoords = RubikRotationMaps.getXPMap().get(tempCoords);
							allBlocks3D.get(tempVal).setRotation(1,0,0);
							allBlocks3D.get(tempVal).setCoordinates(newCoords);
							newCoordinateMap.put(newCoords, tempVal);
							coordstobeRemoved.add(tempCoords);
						} else {
							newCoords = RubikRotationMaps.getXNMap().get(tempCoords);
							allBlocks3D.get(tempVal).setRotation(-1,0,0);
							allBlocks3D.get(tempVal).setCoordinates(newCoords);
							newCoordinateMap.put(newCoords, tempVal);
							coordstobeRemoved.add(tempCoords);
						}	
						sceneroot.addChild(allBlocks3D.get(tempVal).getBlockRoot());							
					}
				}			
				// The same middle-layer rule as for D: F moves the four side centers with x = 1.
				if(rotationKeyCode == KeyEvent.VK_F && enableAxis)
					axis.refresh(getSideCenterColors());					
			}
			else if(rotationKeyCode == KeyEvent.VK_T || rotationKeyCode == KeyEvent.VK_G || rotationKeyCode == KeyEvent.VK_B) {
				// Same steps as the z case, but about y and using the YP and YN maps.
				for (RubikBlock block : Rcube.blocks) {
					if((block.getCoordinates().gety() == 2 && rotationKeyCode == KeyEvent.VK_T) || 
							(block.getCoordinates().gety() == 1 && rotationKeyCode == KeyEvent.VK_G) || 
							(block.getCoordinates().gety() == 0 && rotationKeyCode == KeyEvent.VK_B)) {
						tempCoords = block.getCoordinates_Iarray(); 
						tempVal = Rcube.coordinateMap.get(tempCoords);	
						rotationTG.removeChild(allBlocks3D.get(tempVal).getBlockRoot());	
						if(directionKeyCode == KeyEvent.VK_3) {
							newCoords = RubikRotationMaps.getYPMap().get(tempCoords);
							allBlocks3D.get(tempVal).setRotation(0,1,0);
							allBlocks3D.get(tempVal).setCoordinates(newCoords);
							newCoordinateMap.put(newCoords, tempVal);
							coordstobeRemoved.add(tempCoords);
						} else {
							newCoords = RubikRotationMaps.getYNMap().get(tempCoords);
							allBlocks3D.get(tempVal).setRotation(0,-1,0);
							allBlocks3D.get(tempVal).setCoordinates(newCoords);
							newCoordinateMap.put(newCoords, tempVal);
							coordstobeRemoved.add(tempCoords);
						}	
						sceneroot.addChild(allBlocks3D.get(tempVal).getBlockRoot());							
					}
				}			
				if(rotationKeyCode == KeyEvent.VK_G && enableAxis)
					axis.refresh(getSideCenterColors());
					
			}
			
			// Removes the now empty rotation branch; the capabilities set in processKeyEvent
			// permit this on the live graph.
			sceneroot.removeChild(rotationBG);
			
			// Removing the pre-turn keys before putAll leaves one entry per moved block.
			for(Integer [] coords : coordstobeRemoved)
				Rcube.coordinateMap.remove(coords);
			Rcube.coordinateMap.putAll(newCoordinateMap);
			System.gc();
		}
		
		/**
		 * Java 3D calls this when the behavior goes live; it arms the first key wakeup.
		 */
		public void initialize() {
			//Sets up the criterion when the behavior should wake.
			wakeupOn(AWTEventCondition);
		}
		
		/**
		 * Clears update and starts or restarts the single-shot timer, so the next step can run no
		 * sooner than 15 ms later. Thirty steps therefore take at least 450 ms, whatever the frame
		 * rate.
		 */
		void createTimer() {
			//Create a timer. Required to animate the rotating blocks in constant speed
			update = false;
			// Created on the first turn and reused afterwards.
			if(timer == null) {
                timer = new Timer(15, setUpdate);
                timer.setRepeats(false);
                timer.start();
            } else {
                timer.restart();
            }
		}
		
		/**
		 * Every path must end in a wakeupOn, directly or through a nested call, or the behavior
		 * stops waking. When reundo is true, nextKeyCode is the direction key replayed straight
		 * after the layer key. A turn's code is 2 × (the layer's index in E, D, C, R, F, V, T, G,
		 * B), plus 1 for direction 5. Each code's inverse is therefore its even or odd partner: E
		 * with 3 is code 0, and code 1 undoes it.
		 */
		public void processKeyEvent(int keyCode, boolean reundo, int nextKeyCode) {
			//Handles a key: selects the side to rotate, starts the rotation in the chosen
			//direction, or replays an undo/redo command while updating the user and undo/redo
			//lists. The rotation itself is animated frame by frame in processStimulus.
			if(keyCode == KeyEvent.VK_E || keyCode == KeyEvent.VK_D || keyCode == KeyEvent.VK_C || 
					keyCode == KeyEvent.VK_R || keyCode == KeyEvent.VK_F || keyCode == KeyEvent.VK_V 
					|| keyCode == KeyEvent.VK_T || keyCode == KeyEvent.VK_G || keyCode == KeyEvent.VK_B) {
				rotationSelected = true;
				rotationKeyCode = keyCode;	
				
				rubikControlsArrow.detach();
				rubikControlsArrow.attach(keyCode);
				
				// A replayed turn goes straight on to its direction key instead of waiting for
				// another key press.
				if(reundo)
					processKeyEvent(nextKeyCode, false, 0);
				else
					wakeupOn(AWTEventCondition);
				
			}
			else if(rotationSelected && (keyCode == KeyEvent.VK_3 || keyCode == KeyEvent.VK_5)) {
				// Only a fresh turn empties the redo list. A turn that U or I replays comes here with
				// the field reundo set (the parameter of this nested call is false), and keeps it.
				if(!this.reundo)
					redoCommands.getList().clear();
				// directionKeyCode, rotationMatrix and rotationTG must exist before
				// putCubesinRotateTG runs, because it reads the direction and fills the matrix and
				// the group.
				directionKeyCode = keyCode;
				rotationMatrix = new Transform3D();
				rotationTG = new TransformGroup();
				// These capabilities let the live group be turned at each step and emptied by
				// end().
				rotationTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
				rotationTG.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
				rotationTG.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
				rotationTG.setTransform(new Transform3D());
				// Each turn starts counting its 30 steps from zero.
				numFrames = 0;
				
				// Blocks are added while rotationTG is not yet live; its branch is attached to
				// sceneroot only afterwards.
				putCubesinRotateTG(); //Make the appropriate blocks added to the rotateTG
				
				rotationBG = new BranchGroup();
				rotationBG.setCapability(BranchGroup.ALLOW_DETACH);
				rotationBG.addChild(rotationTG);
				sceneroot.addChild(rotationBG);
				// Starts pacing the first step; from here processStimulus wakes every frame until
				// all 30 steps are done.
				createTimer();
				processingKeyEvent = true;
				wakeupOn(Wakeupnextframe);
			}
			else if(keyCode == KeyEvent.VK_U) {
				// With an empty undo list, the key only re-arms the key wakeup.
				if(!undoCommands.isEmpty()) {
					// Set before the nested call, so the replayed turn is neither recorded by
					// putCubesinRotateTG nor allowed to clear the redo list.
					this.reundo = true;
					// The popped code is the inverse of a recorded turn: it is replayed, and its
					// partner goes on the redo list. Example: after E with 3, userCommands holds 0
					// and undoCommands holds 1; U pops 1, turns E the 5 way, and pushes 0 onto
					// redoCommands.
					int command = undoCommands.pop();
					if(command == 0) {
						processKeyEvent(KeyEvent.VK_E, true, KeyEvent.VK_3);
						redoCommands.add(1);
					}
					else if(command == 1) {
						processKeyEvent(KeyEvent.VK_E, true, KeyEvent.VK_5);
						redoCommands.add(0);
					}
					else if(command == 2) {
						processKeyEvent(KeyEvent.VK_D, true, KeyEvent.VK_3);
						redoCommands.add(3);
					}
					else if(command == 3) {
						processKeyEvent(KeyEvent.VK_D, true, KeyEvent.VK_5);
						redoCommands.add(2);
					}
					else if(command == 4) {
						processKeyEvent(KeyEvent.VK_C, true, KeyEvent.VK_3);
						redoCommands.add(5);
					}
					else if(command == 5) {
						processKeyEvent(KeyEvent.VK_C, true, KeyEvent.VK_5);
						redoCommands.add(4);
					}
					else if(command == 6) {
						processKeyEvent(KeyEvent.VK_R, true, KeyEvent.VK_3);
						redoCommands.add(7);
					}
					else if(command == 7) {
						processKeyEvent(KeyEvent.VK_R, true, KeyEvent.VK_5);
						redoCommands.add(6);
					}
					else if(command == 8) {
						processKeyEvent(KeyEvent.VK_F, true, KeyEvent.VK_3);
						redoCommands.add(9);
					}
					else if(command == 9) {
						processKeyEvent(KeyEvent.VK_F, true, KeyEvent.VK_5);
						redoCommands.add(8);
					}
					else if(command == 10) {
						processKeyEvent(KeyEvent.VK_V, true, KeyEvent.VK_3);
						redoCommands.add(11);
					}
					else if(command == 11) {
						processKeyEvent(KeyEvent.VK_V, true, KeyEvent.VK_5);
						redoCommands.add(10);
					}
					else if(command == 12) {
						processKeyEvent(KeyEvent.VK_T, true, KeyEvent.VK_3);
						redoCommands.add(13);
					}
					else if(command == 13) {
						processKeyEvent(KeyEvent.VK_T, true, KeyEvent.VK_5);
						redoCommands.add(12);
					}
					else if(command == 14) {
						processKeyEvent(KeyEvent.VK_G, true, KeyEvent.VK_3);
						redoCommands.add(15);
					}
					else if(command == 15) {
						processKeyEvent(KeyEvent.VK_G, true, KeyEvent.VK_5);
						redoCommands.add(14);
					}
					else if(command == 16) {
						processKeyEvent(KeyEvent.VK_B, true, KeyEvent.VK_3);
						redoCommands.add(17);
					}
					else if(command == 17) {
						processKeyEvent(KeyEvent.VK_B, true, KeyEvent.VK_5);
						redoCommands.add(16);
					}
					// Drops the user-list entry of the turn that has just been undone.
					userCommands.pop();
				}
				else {
					wakeupOn(AWTEventCondition);
				}
			}
			else if(keyCode == KeyEvent.VK_I) {
				// With an empty redo list, the key only re-arms the key wakeup.
				if(!redoCommands.isEmpty()) {
					this.reundo = true;
					// The popped code is replayed and recorded by hand, because putCubesinRotateTG
					// skips recording while reundo is set. Redo of 0 pushes 0 onto userCommands
					// and 1 onto undoCommands.
					int command = redoCommands.pop();
					if(command == 0) {
						processKeyEvent(KeyEvent.VK_E, true, KeyEvent.VK_3);
						userCommands.add(0);
						undoCommands.add(1);
					}
					else if(command == 1) {
						processKeyEvent(KeyEvent.VK_E, true, KeyEvent.VK_5);
						userCommands.add(1);
						undoCommands.add(0);
					}
					else if(command == 2) {
						processKeyEvent(KeyEvent.VK_D, true, KeyEvent.VK_3);
						userCommands.add(2);
						undoCommands.add(3);
					}
					else if(command == 3) {
						processKeyEvent(KeyEvent.VK_D, true, KeyEvent.VK_5);
						userCommands.add(3);
						undoCommands.add(2);
					}
					else if(command == 4) {
						processKeyEvent(KeyEvent.VK_C, true, KeyEvent.VK_3);
						userCommands.add(4);
						undoCommands.add(5);
					}
					else if(command == 5) {
						processKeyEvent(KeyEvent.VK_C, true, KeyEvent.VK_5);
						userCommands.add(5);
						undoCommands.add(4);
					}
					else if(command == 6) {
						processKeyEvent(KeyEvent.VK_R, true, KeyEvent.VK_3);
						userCommands.add(6);
						undoCommands.add(7);
					}
					else if(command == 7) {
						processKeyEvent(KeyEvent.VK_R, true, KeyEvent.VK_5);
						userCommands.add(7);
						undoCommands.add(6);
					}
					else if(command == 8) {
						processKeyEvent(KeyEvent.VK_F, true, KeyEvent.VK_3);
						userCommands.add(8);
						undoCommands.add(9);
					}
					else if(command == 9) {
						processKeyEvent(KeyEvent.VK_F, true, KeyEvent.VK_5);
						userCommands.add(9);
						undoCommands.add(8);
					}
					else if(command == 10) {
						processKeyEvent(KeyEvent.VK_V, true, KeyEvent.VK_3);
						userCommands.add(10);
						undoCommands.add(11);
					}
					else if(command == 11) {
						processKeyEvent(KeyEvent.VK_V, true, KeyEvent.VK_5);
						userCommands.add(11);
						undoCommands.add(10);
					}
					else if(command == 12) {
						processKeyEvent(KeyEvent.VK_T, true, KeyEvent.VK_3);
						userCommands.add(12);
						undoCommands.add(13);
					}
					else if(command == 13) {
						processKeyEvent(KeyEvent.VK_T, true, KeyEvent.VK_5);
						userCommands.add(13);
						undoCommands.add(12);
					}
					else if(command == 14) {
						processKeyEvent(KeyEvent.VK_G, true, KeyEvent.VK_3);
						userCommands.add(14);
						undoCommands.add(15);
					}
					else if(command == 15) {
						processKeyEvent(KeyEvent.VK_G, true, KeyEvent.VK_5);
						userCommands.add(15);
						undoCommands.add(14);
					}
					else if(command == 16) {
						processKeyEvent(KeyEvent.VK_B, true, KeyEvent.VK_3);
						userCommands.add(16);
						undoCommands.add(17);
					}
					else if(command == 17) {
						processKeyEvent(KeyEvent.VK_B, true, KeyEvent.VK_5);
						userCommands.add(17);
						undoCommands.add(16);
					}
				}
				else {
					wakeupOn(AWTEventCondition);
				}
			}
			else  {
				// Other keys are ignored, and so are 3 and 5 before any layer has been chosen.
				wakeupOn(AWTEventCondition);
			}
		}
		
			
		
		/**
		 * Each wakeupOn call here registers a single criterion, so one wakeup delivers one
		 * criterion.
		 */
		public void processStimulus(Enumeration criteria) {
			//Wakes up on user key events and on each elapsed frame during a rotation.
			WakeupCriterion criterion = (WakeupCriterion)criteria.nextElement();
			if(criterion.equals(AWTEventCondition)) { // The UI event has occurred.
			    // One wakeup can deliver several key events; once one of them starts a turn, the
			    // rest are skipped.
			    AWTEvent[] event = ((WakeupOnAWTEvent)criterion).getAWTEvent();
				for(int i=0; i < event.length; i++) {
					if (event[i] instanceof KeyEvent) {
						if(processingKeyEvent == false)
							processKeyEvent(((KeyEvent)event[i]).getKeyCode(), false, 0);
					}
				}
			}
			else if(criterion.equals(Wakeupnextframe)) { //A new frame has elapsed.
				// A step runs only on frames where the timer has fired; other frames just re-arm
				// the frame wakeup.
				if(numFrames < framesPerRotation) {
					if(update) {
						Transform3D tempTransform = new Transform3D();
						rotationTG.getTransform(tempTransform);
						// Right-multiplying by the step accumulates the turn: after n steps the
						// group holds n × 3 degrees, which is 90 at n = 30.
						tempTransform.mul(rotationMatrix);
						rotationTG.setTransform(tempTransform);
						numFrames++;
						createTimer();
					}
					wakeupOn(Wakeupnextframe);
				}
				else {
					// end() finishes before the key wakeup is re-armed and the callback runs, so
					// both see the settled scene and coordinate map.
					end();
					processingKeyEvent = false;
					wakeupOn(AWTEventCondition);
					if(callBackClass != null)
						callBackClass.callBackFunction();
				}
			}
		}
		
		/**
		 * Moves the selected layer's block roots from sceneroot into rotationTG. It sets
		 * rotationMatrix to the 3-degree step about the layer's axis, positive for 3 and negative
		 * otherwise. Unless reundo is set, it records the turn code in userCommands and its
		 * partner in undoCommands. When reundo is set, it records nothing and clears the flag,
		 * which keeps a replayed turn out of the lists.
		 */
		private void putCubesinRotateTG() {
			//Makes appropriate cubes added to the temporary rotateTG transform group.
			if(rotationKeyCode == KeyEvent.VK_E) {
				for (RubikBlock block : Rcube.blocks) {
					if(block.getCoordinates().getz() == 2) {
						// coordinateMap turns the model block's coordinates into its index in
						// allBlocks3D.
						sceneroot.removeChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
						rotationTG.addChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
					}
				}
				if(directionKeyCode == KeyEvent.VK_3) {
					// Math.PI/180 * 3 is 3 degrees in radians, about 0.0524.
					rotationMatrix.rotZ(Math.PI/180 * 3);
					
					if(reundo == false) {
						// E with 3 is code 0; code 1 undoes it.
						userCommands.add(0);
						undoCommands.add(1);
					}
					else {
						reundo = false;
					}
				}		
				else {
					rotationMatrix.rotZ(Math.PI/180 * -3);
					
					if(reundo == false) {
						userCommands.add(1);
						undoCommands.add(0);
					}
					else {
						reundo = false;
					}
				}	
			}
			else if(rotationKeyCode == KeyEvent.VK_D) {
				for (RubikBlock block : Rcube.blocks) {
					if(block.getCoordinates().getz() == 1) {
						sceneroot.removeChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
						rotationTG.addChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
					}
				}	
				if(directionKeyCode == KeyEvent.VK_3) {
					rotationMatrix.rotZ(Math.PI/180 * 3);
					
					if(reundo == false) {
						userCommands.add(2);
						undoCommands.add(3);
					}
					else {
						reundo = false;
					}
				}		
				else {
					rotationMatrix.rotZ(Math.PI/180 * -3);
					
					if(reundo == false) {
						userCommands.add(3);
						undoCommands.add(2);
					}
					else {
						reundo = false;
					}
				}		
			}
			else if(rotationKeyCode == KeyEvent.VK_C) {
				for (RubikBlock block : Rcube.blocks) {
					if(block.getCoordinates().getz() == 0) {
						sceneroot.removeChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
						rotationTG.addChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
					}
				}
				if(directionKeyCode == KeyEvent.VK_3) {
					rotationMatrix.rotZ(Math.PI/180 * 3);
					
					
					if(reundo == false) {
						userCommands.add(4);
						undoCommands.add(5);
					}
					else {
						reundo = false;
					}
				}	
				else {
					rotationMatrix.rotZ(Math.PI/180 * -3);
					
					if(reundo == false) {
						userCommands.add(5);
						undoCommands.add(4);
					}
					else {
						reundo = false;
					}
				}	
			}
			else if(rotationKeyCode == KeyEvent.VK_R) {
				// R, F and V select blocks by x and turn about x.
				for (RubikBlock block : Rcube.blocks) {
					if(block.getCoordinates().getx() == 2) {
						sceneroot.removeChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
						rotationTG.addChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
					}
				}
				if(directionKeyCode == KeyEvent.VK_3) {
					rotationMatrix.rotX(Math.PI/180 * 3);
					
					if(reundo == false) {
						userCommands.add(6);
						undoCommands.add(7);
					}
					else {
						reundo = false;
					}
				}	
				else {
					rotationMatrix.rotX(Math.PI/180 * -3);
					
					if(reundo == false) {
						userCommands.add(7);
						undoCommands.add(6);
					}
					else {
						reundo = false;
					}
				}	
			}
			else if(rotationKeyCode == KeyEvent.VK_F) {
				for (RubikBlock block : Rcube.blocks) {
					if(block.getCoordinates().getx() == 1) {
						sceneroot.removeChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
						rotationTG.addChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
					}
				}
				if(directionKeyCode == KeyEvent.VK_3) {
					rotationMatrix.rotX(Math.PI/180 * 3);
					
					if(reundo == false) {
						userCommands.add(8);
						undoCommands.add(9);
					}
					else {
						reundo = false;
					}
				}	
				else {
					rotationMatrix.rotX(Math.PI/180 * -3);
					
					if(reundo == false) {
						userCommands.add(9);
						undoCommands.add(8);
					}
					else {
						reundo = false;
					}
				}	
			}
			else if(rotationKeyCode == KeyEvent.VK_V) {
				for (RubikBlock block : Rcube.blocks) {
					if(block.getCoordinates().getx() == 0) {
						sceneroot.removeChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
						rotationTG.addChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
					}
				}
				if(directionKeyCode == KeyEvent.VK_3) {
					rotationMatrix.rotX(Math.PI/180 * 3);
					
					if(reundo == false) {
						userCommands.add(10);
						undoCommands.add(11);
					}
					else {
						reundo = false;
					}
				}	
				else {
					rotationMatrix.rotX(Math.PI/180 * -3);
					
					if(reundo == false) {
						userCommands.add(11);
						undoCommands.add(10);
					}
					else {
						reundo = false;
					}
				}
			}
			else if(rotationKeyCode == KeyEvent.VK_T) {
				// T, G and B select blocks by y and turn about y.
				for (RubikBlock block : Rcube.blocks) {
					if(block.getCoordinates().gety() == 2) {
						sceneroot.removeChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
						rotationTG.addChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
					}
				}
				if(directionKeyCode == KeyEvent.VK_3) {
					rotationMatrix.rotY(Math.PI/180 * 3);
					
					if(reundo == false) {
						userCommands.add(12);
						undoCommands.add(13);
					}
					else {
						reundo = false;
					}
				}	
				else {
					rotationMatrix.rotY(Math.PI/180 * -3);
					
					if(reundo == false) {
						userCommands.add(13);
						undoCommands.add(12);
					}
					else {
						reundo = false;
					}
				}
			}
			else if(rotationKeyCode == KeyEvent.VK_G) {
				for (RubikBlock block : Rcube.blocks) {
					if(block.getCoordinates().gety() == 1) {
						sceneroot.removeChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
						rotationTG.addChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
					}
				}
				if(directionKeyCode == KeyEvent.VK_3) {
					rotationMatrix.rotY(Math.PI/180 * 3);
					
					if(reundo == false) {
						userCommands.add(14);
						undoCommands.add(15);
					}
					else {
						reundo = false;
					}
				}	
				else {
					rotationMatrix.rotY(Math.PI/180 * -3);
					
					if(reundo == false) {
						userCommands.add(15);
						undoCommands.add(14);
					}
					else {
						reundo = false;
					}
				}
			}
			else if(rotationKeyCode == KeyEvent.VK_B) {
				for (RubikBlock block : Rcube.blocks) {
					if(block.getCoordinates().gety() == 0) {
						sceneroot.removeChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
						rotationTG.addChild(allBlocks3D.get(Rcube.coordinateMap.get(block.getCoordinates_Iarray())).getBlockRoot());
					}
				}
				if(directionKeyCode == KeyEvent.VK_3) {
					rotationMatrix.rotY(Math.PI/180 * 3);
					
					if(reundo == false) {
						userCommands.add(16);
						undoCommands.add(17);
					}
					else {
						reundo = false;
					}
				}	
				else {
					rotationMatrix.rotY(Math.PI/180 * -3);
					
					if(reundo == false) {
						userCommands.add(17);
						undoCommands.add(16);
					}
					else {
						reundo = false;
					}
				}
			}
			
		}
	}
	
	/**
	 * Builds the direction-to-color map for the axis indicators from the side-center blocks. The
	 * coordinate at 0 or 2 decides the face, checked in order x, then y, then z. Example: a center
	 * at (1,2,1) maps Y_P to the color of its Y_P side.
	 */
	private Map<RubikDirection,Color3f> getSideCenterColors() {
		//Get SideCenter colors for the axis indicators.
		Map<RubikDirection, Color3f> dirtoColor = new HashMap<RubikDirection, Color3f>();
		for(RubikBlock3D block : allBlocks3D) {
			if(block.getBlock().getID() == RubikBlockID.SIDE_CENTER) {
				if(block.getBlock().getCoordinates().getx() == 2) {
					dirtoColor.put(RubikDirection.X_P, block.getColor3f(block.getBlock().getSide(RubikDirection.X_P).getColor()));
					
				}
				else if(block.getBlock().getCoordinates().getx() == 0) {
					dirtoColor.put(RubikDirection.X_N, block.getColor3f(block.getBlock().getSide(RubikDirection.X_N).getColor()));
					
				}
				else if(block.getBlock().getCoordinates().gety() == 2) {
					dirtoColor.put(RubikDirection.Y_P, block.getColor3f(block.getBlock().getSide(RubikDirection.Y_P).getColor()));
					
				}
				else if(block.getBlock().getCoordinates().gety() == 0) {
					dirtoColor.put(RubikDirection.Y_N, block.getColor3f(block.getBlock().getSide(RubikDirection.Y_N).getColor()));
					
				}
				else if(block.getBlock().getCoordinates().getz() == 2) {
					dirtoColor.put(RubikDirection.Z_P, block.getColor3f(block.getBlock().getSide(RubikDirection.Z_P).getColor()));
					
				}
				else if(block.getBlock().getCoordinates().getz() == 0) {
					dirtoColor.put(RubikDirection.Z_N, block.getColor3f(block.getBlock().getSide(RubikDirection.Z_N).getColor()));
					
				}
			}
		}
		
		return dirtoColor;
	}
	
	/**
	 * The first enable creates the axis, aligns it with the mouse rotation's current transform and
	 * hands it to the controls. Later enables refresh its colors and re-add its root to root.
	 * Disabling removes the root but keeps the object for reuse.
	 */
	public void setAxis(boolean enable) {
		//Makes the axis visible or invisible.
		if(enable)
		{
			if(axis == null)
			{
				axis = new RubikAxis(root, getSideCenterColors());
				// Aligns the new axis with however far the user has already rotated the cube.
				Transform3D currentRotation = new Transform3D();
				mouseRotate.mouseRotateTG.getTransform(currentRotation);
				axis.updateAxisRotateTG(currentRotation);
				rubikControls.setAxisObject(axis);
			}
			else
			{
				axis.refresh(getSideCenterColors());
				root.addChild(axis.axisRoot);
			}
			
			enableAxis = true;
		}
		else
		{
			if(axis != null)
				root.removeChild(axis.axisRoot);
			enableAxis = false;
		}
	}
	
	/**
	 * Turn codes 0 to 17 in the order the turns were made; undo pops an entry from it.
	 */
	RubikRotationList userCommands = null;
	/**
	 * Inverse codes, one pushed for each recorded turn.
	 */
	RubikRotationList undoCommands = null;
	/**
	 * Codes that have been undone and can be redone; emptied by any fresh turn and by randomize.
	 */
	RubikRotationList redoCommands = null;
	private RubikCube Rcube = null; //The cube containing all RubikBlock's
	private BranchGroup sceneroot = null; //The root node of RubikCube3D class
	private List<RubikBlock3D> allBlocks3D = null; //List of all the RubikBlock3D's
	private KeyTriggerBehavior trigger = null; 
	/**
	 * A default BoundingSphere, used as the behavior's scheduling bounds.
	 */
	public BoundingSphere bounds = null;
	RubikAxis axis = null;
	RubikMouseRotate mouseRotate = null;
	RubikControlsUI rubikControls = null;
	RubikControlsUIArrow rubikControlsArrow = null;
	/**
	 * True by default; end() and randomize refresh the axis colors only while it is set.
	 */
	boolean enableAxis = true;
	/**
	 * The parent group passed in; the axis root is added to it, and the mouse rotation and
	 * controls receive it.
	 */
	BranchGroup root;
	
	/**
	 * sceneroot needs the child extend and write capabilities because blocks and rotation branches
	 * are added and removed after the scene is live. The model is scrambled with randomize(20)
	 * before the 3D blocks are built, so each RubikBlock3D starts from a scrambled block. The
	 * command lists are created after the behavior; they are used only once a key event arrives.
	 */
	public RubikCube3D(BranchGroup root) {
		this.root = root;
		bounds = new BoundingSphere();
		//Create the sceneroot
		sceneroot = new BranchGroup();
		sceneroot.setCapability(BranchGroup.ALLOW_CHILDREN_EXTEND);
		sceneroot.setCapability(BranchGroup.ALLOW_CHILDREN_WRITE);
		mouseRotate = new RubikMouseRotate(root, sceneroot);
		rubikControls = new RubikControlsUI(root);
		mouseRotate.setCallBack(rubikControls.getCallbackClass());
		rubikControlsArrow = new RubikControlsUIArrow(root, sceneroot);
		rubikControls.setArrowObject(rubikControlsArrow);
		
		
		Rcube = new RubikCube();
		Rcube.randomize(20);
		
		allBlocks3D = new LinkedList<RubikBlock3D>(); 
		
		//All the RubikBlock3D ENCAPSULATES the RubikBlocks , so they can work independently
		RubikBlock3D blockCreator = null;
		// allBlocks3D is filled in Rcube.blocks order, so its index i wraps the i-th block of
		// Rcube.blocks.
		for(RubikBlock curBlock : Rcube.blocks) {
			blockCreator = new RubikBlock3D(curBlock);
			blockCreator.createBlock();
			sceneroot.addChild(blockCreator.getBlockRoot());
			allBlocks3D.add(blockCreator);
		}	
		
		trigger = new KeyTriggerBehavior();
		trigger.setSchedulingBounds(bounds);
		// The behavior lives under sceneroot, with bounds as its scheduling region.
		sceneroot.addChild(trigger);
		userCommands = new RubikRotationList();
		undoCommands = new RubikRotationList();
		redoCommands = new RubikRotationList();
		
	}

	/**
	 * Replaces the model and all 3D blocks with a freshly scrambled cube. It empties all three
	 * command lists, because their codes describe turns of the old cube.
	 */
	public void randomize() {
		//Randomize the cube.
		for(RubikBlock3D block3D : allBlocks3D)
			sceneroot.removeChild(block3D.blockRoot);	
		allBlocks3D.clear();
		Rcube = new RubikCube();
		Rcube.randomize(20);
				
		allBlocks3D = new LinkedList<RubikBlock3D>(); 
		
		RubikBlock3D blockCreator = null;
		for(RubikBlock curBlock : Rcube.blocks) {
			blockCreator = new RubikBlock3D(curBlock);
			blockCreator.createBlock();
			sceneroot.addChild(blockCreator.getBlockRoot());
			allBlocks3D.add(blockCreator);
		}	
		userCommands.getList().clear();
		undoCommands.getList().clear();
		redoCommands.getList().clear();
		if(enableAxis)
			axis.refresh(getSideCenterColors());
		
	}
	
	/**
	 * Passes sen straight through as the factor of the mouse rotate behavior.
	 */
	public void setMouseSensitivity(double sen)
	{
		mouseRotate.myMouseRotate.setFactor(sen);
	}
}

package rubik.core;

import java.util.Map;
import java.util.Stack;

/**
 * Contain list of all possible command for rubik cube. 
 * Each command has constant of signed decimal number and method which return text for this command
 */
public class RubikRotationList {

	/**
	* Numeric value for E3 command
	**/
	public static final int e3=0;
	
	/**
	* Numeric value for E5 command
	**/
	public static final int e5=e3+1;
	
	/**
	* Numeric value for D3 command
	**/
	public static final int d3=e5+1;
	
	/**
	* Numeric value for D5 command
	**/
	public static final int d5=d3+1;
	
	/**
	* Numeric value for C3 command
	**/
	public static final int c3=d5+1;
	
	/**
	* Numeric value for C5 command
	**/
	public static final int c5=c3+1;
	
	/**
	* Numeric value for R3 command
	**/
	public static final int r3=c5+1;
	
	/**
	* Numeric value for R5 command
	**/
	public static final int r5=r3+1;
	
	/**
	* Numeric value for F3 command
	**/
	public static final int f3=r5+1;
	
	/**
	* Numeric value for F5 command
	**/
	public static final int f5=f3+1;
	
	/**
	* Numeric value for V3 command
	**/
	public static final int v3=f5+1;
	
	/**
	* Numeric value for V5 command
	**/
	public static final int v5=v3+1;
	
	/**
	* Numeric value for T3 command
	**/
	public static final int t3=v5+1;
	
	/**
	* Numeric value for T5 command
	**/
	public static final int t5=t3+1;
	
	/**
	* Numeric value for G3 command
	**/
	public static final int g3=t5+1;
	
	/**
	* Numeric value for G5 command
	**/
	public static final int g5=g3+1;
	
	/**
	* Numeric value for B3 command
	**/
	public static final int b3=g5+1;
	
	/**
	* Numeric value for B5 command
	**/
	public static final int b5=b3+1;
	
	/**
	* Text table for all rubik operations, indexed by command number
	**/
	static String[] commandsText={"E3","E5","D3","D5","C3","C5","R3","R5","F3","F5","V3","V5","T3","T5","G3","G5","B3","B5"};

	/**
     * Stack to contain typed commands
     **/
	Stack<Integer> rotationList=null;
	
    /**
     * kontruktor inicjalizujący stos poleceń
     */
	public RubikRotationList(){
		// Each list owns a fresh stack. getList hands out this same object, so anything a caller
		// does to it changes this list.
		rotationList=new Stack<Integer>();
	}
	
	/**
	 * Add a new command to the list of rubik operations
	 * so it will act as if it was typed in console
	 * 
	 * @param  operation  An signed integer number of command, one of (e3, e5, d3, d5, c3, c5, r3, r5, f3, f5, v3, v5, t3, t5, g3, g5, b3, b5)
	 * @return 0 if the command was added, -1 if it is out of range
	 */
	public int add(Integer operation){
	
		// The argument is unboxed for the comparison, so a null operation throws
		// NullPointerException instead of returning -1.
		if(operation>=e3 && operation<=b5){
			rotationList.push(operation);
			return 0;
		}
		else
			return -1;
	}
	
	/**
	 * Get stack of commands 
	 * 
	 * @return Command stack of Integers
	 */
	public Stack<Integer> getList(){
		// Returns the live stack, not a copy. Pushes or pops made by the caller also change what
		// pop and reduce see.
		return rotationList;
	}	
	
	/**
	 * Pop last command from the commands stack
	 * 
	 * @return last command, or -1 if the stack is empty
	 */
	public int pop(){
		// Command numbers start at 0, so the -1 returned for an empty stack can never be mistaken
		// for a real command.
		if(!rotationList.isEmpty()){
			return rotationList.pop();
		}
		return -1;
	}
	
	/**
	 * Minimize the entire commands stack by merging operation pairs into a single operation where possible
	 */
	public void reduce(){
		Map<Integer,Integer> hashMap=null;
		// The size is read again on every pass, because each merge shortens the list by one.
		for(int a=0;a<rotationList.size();a++){
			// A pair at a and a+1 is merged wherever it stands, the last pair included.
			if(a<rotationList.size()-1){
				// Elements are Integer and the constants are int, so == unboxes and compares by
				// value. Order inside the pair does not matter: both e3,c3 and c3,e3 become d5.
				if((rotationList.get(a)==e3 && rotationList.get(a+1)==c3) || (rotationList.get(a)==c3 && rotationList.get(a+1)==e3)){
					hashMap=RubikListReductionMaps.gete3c3Map();
					// remap the commands following the merged pair
					int b=a+2;
					// Commands after the pair are translated through the pair's map before the
					// pair is removed, while they still start at a+2. Example: [e3, c3, x, y]
					// first has x and y remapped, then becomes [d5, x', y'].
					while(b<rotationList.size()){
						rotationList.set(b, hashMap.get(rotationList.get(b)));
						b++;
					}
					// Both removals happen at a, because after the first one the second member of
					// the pair shifts down into a.
					rotationList.remove(a);
					rotationList.remove(a);
					// The merged result is always a d, f or g command, and none of these opens a
					// pair. Moving on to a+1 without checking a again therefore loses no merge.
					rotationList.insertElementAt(d5, a);
				}
				else if((rotationList.get(a)==e5 && rotationList.get(a+1)==c5) || (rotationList.get(a)==c5 && rotationList.get(a+1)==e5)){
					hashMap=RubikListReductionMaps.gete5c5Map();
					int b=a+2;
					while(b<rotationList.size()){
						rotationList.set(b, hashMap.get(rotationList.get(b)));
						b++;
					}
					rotationList.remove(a);
					rotationList.remove(a);
					rotationList.insertElementAt(d3, a);
				}
				else if((rotationList.get(a)==r3 && rotationList.get(a+1)==v3) || (rotationList.get(a)==v3 && rotationList.get(a+1)==r3)){
					hashMap=RubikListReductionMaps.getr3v3Map();
					int b=a+2;
					while(b<rotationList.size()){
						rotationList.set(b, hashMap.get(rotationList.get(b)));
						b++;
					}
					rotationList.remove(a);
					rotationList.remove(a);
					rotationList.insertElementAt(f5, a);
				}
				else if((rotationList.get(a)==r5 && rotationList.get(a+1)==v5) || (rotationList.get(a)==v5 && rotationList.get(a+1)==r5)){
					hashMap=RubikListReductionMaps.getr5v5Map();
					int b=a+2;
					while(b<rotationList.size()){
						rotationList.set(b, hashMap.get(rotationList.get(b)));
						b++;
					}
					rotationList.remove(a);
					rotationList.remove(a);
					rotationList.insertElementAt(f3, a);
				}
				else if((rotationList.get(a)==t3 && rotationList.get(a+1)==b3) || (rotationList.get(a)==b3 && rotationList.get(a+1)==t3)){
					hashMap=RubikListReductionMaps.gett3b3Map();
					int b=a+2;
					while(b<rotationList.size()){
						rotationList.set(b, hashMap.get(rotationList.get(b)));
						b++;
					}
					rotationList.remove(a);
					rotationList.remove(a);
					rotationList.insertElementAt(g5, a);
				}
				else if((rotationList.get(a)==t5 && rotationList.get(a+1)==b5) || (rotationList.get(a)==b5 && rotationList.get(a+1)==t5)){
					hashMap=RubikListReductionMaps.gett5b5Map();
					int b=a+2;
					while(b<rotationList.size()){
						rotationList.set(b, hashMap.get(rotationList.get(b)));
						b++;
					}
					rotationList.remove(a);
					rotationList.remove(a);
					rotationList.insertElementAt(g3, a);
				}
			}
		}
	}
	
	/**
	 * Return true if the entire commands stack is empty or false if is not
	 */
	public boolean isEmpty(){
		return rotationList.isEmpty();
	}
	
	/**
	 * Get text name for the given operation
	 * 
	 * @param  operation  Number of the operation
	 * @return text name of the operation, or "Wrong Command!" if out of range
	 */
	public static String getText(int operation){
	
		// The range 0..17 matches the 18 entries of commandsText, from e3 (0) to b5 (17).
		if(operation>=e3 && operation<=b5)
			return commandsText[operation];
		else
			return "Wrong Command!";
	}
}

/*
 * Checks the cube model against itself and against the group model. Each of the 18 commands is
 * undone by its partner c ^ 1 and also by three more of itself. The scramble model sends each
 * block where the cube does. A scramble's printed inverse solves it, random draws skip the middle
 * layers, and reduce keeps a list that solves. Cube states are compared as strings built by state,
 * and a solve that allows a turn of the whole cube is checked face by face.
 */
package rubik.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

import rubik.core.rubikgroup.RubikDisjointCycle;
import rubik.core.rubikgroup.RubikDisjointCycleDecomposition;

public class RubikCubeTest {

	/**
	 * Builds the list through add, so a number outside 0..17 is left out rather than stored.
	 */
	static RubikRotationList list(int... commands) {
		RubikRotationList list = new RubikRotationList();
		for (int c : commands)
			list.add(c);
		return list;
	}

	/** Each block's coordinates and the colours of its six sides, in a comparable form. */
	public static String state(RubikCube cube) {
		// Blocks are read in list order, so two cubes match only if the block at each index has
		// the same place and the same colour on every side.
		StringBuilder s = new StringBuilder();
		for (RubikBlock block : cube.blocks) {
			s.append(Arrays.toString(block.getCoordinates_Iarray()));
			for (RubikDirection d : RubikDirection.values())
				s.append(block.getSide(d).getColor());
			s.append(';');
		}
		return s.toString();
	}

	static void assertEveryFaceOneColour(RubikCube cube) {
		for (RubikDirection d : RubikDirection.values()) {
			Set<RubikColor> colours = new TreeSet<>();
			for (RubikBlock block : cube.blocks) {
				RubikCoordinates c = block.getCoordinates();
				// Picks the coordinate on d's axis from the first letter of its name; a P face is
				// the layer at 2 and an N face the layer at 0, so X_P checks the blocks with x ==
				// 2.
				int at = d.name().startsWith("X") ? c.getx() : d.name().startsWith("Y") ? c.gety() : c.getz();
				if (at == (d.name().endsWith("P") ? 2 : 0))
					colours.add(block.getSide(d).getColor());
			}
			// A set of size one means every block on that face shows the same colour, whichever
			// colour that is, so a solved cube turned as a whole still passes.
			assertEquals(d + " " + colours, 1, colours.size());
		}
	}

	@Test
	public void eachCommandFourTimesAndThenItsPartnerGiveTheStartBack() {
		String start = state(new RubikCube());
		for (int c = 0; c < 18; c++) {
			RubikCube cube = new RubikCube();
			cube.applyCommands(list(c));
			// A single turn must change the state, or the later returns to the start would prove
			// nothing.
			assertFalse(RubikRotationList.getText(c), start.equals(state(cube)));
			// the coordinate map must still lead to the block at each place
			for (int i = 0; i < 26; i++)
				assertEquals(Integer.valueOf(i), cube.coordinateMap.get(cube.blocks.get(i).getCoordinates_Iarray()));
			// c ^ 1 flips only the lowest bit, so 6 is checked against 7 and 7 against 6.
			cube.applyCommands(list(c ^ 1));
			assertEquals(RubikRotationList.getText(c) + " then its partner", start, state(cube));
			// This starts again from the solved state the partner left, so four equal turns make a
			// full circle.
			cube.applyCommands(list(c, c, c, c));
			assertEquals(RubikRotationList.getText(c) + " four times", start, state(cube));
		}
	}

	@Test
	public void theScrambleModelMovesAndTurnsTheBlocksAsTheCubeDoes() {
		RubikCube start = new RubikCube();
		RubikDisjointCycle unturned = new RubikDisjointCycle(RubikDisjointCycle.SIDES);
		for (int c = 0; c < 18; c++) {
			RubikCube cube = new RubikCube();
			cube.applyCommands(list(c));
			RubikDisjointCycleDecomposition model = new RubikDisjointCycleDecomposition(true);
			model.applyCommands(list(c));
			RubikDisjointCycle once = new RubikDisjointCycle(RubikDisjointCycle.SIDES);
			once.applyCommands(list(c));
			for (int i = 0; i < 26; i++) {
				// Finds which block index the solved cube has at block i's new coordinates, which
				// is the place the turn sent block i to.
				int at = start.coordinateMap.get(cube.blocks.get(i).getCoordinates_Iarray());
				String block = RubikRotationList.getText(c) + " block " + i;
				assertTrue(block + " to " + at, model.getBlockRDC().getTransformationMatrix()[i][at]);
				// a block the turn moves is turned once, a face centre once or not at all
				RubikDisjointCycle sides = model.getSideRDC(i);
				assertTrue(block, sides.equals(once) || at == i && sides.equals(unturned));
			}
		}
	}

	@Test
	public void scramblePrintsItsInverseAndAReducedInverseThatSolvesIt() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		RubikCube cube = new RubikCube();
		try {
			// System.out is captured only around randomize and is restored in finally, so a
			// failure does not leave output captured.
			cube.randomize(20);
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().trim().split("\n");
		assertEquals(3, lines.length);
		RubikRotationList[] lists = new RubikRotationList[3];
		for (int l = 0; l < 3; l++) {
			String[] words = lines[l].trim().split(" ");
			lists[l] = new RubikRotationList();
			// Each line ends with its own length, so the last word is skipped when words are
			// mapped back to command numbers through commandsText.
			for (int w = 0; w < words.length - 1; w++)
				lists[l].add(Arrays.asList(RubikRotationList.commandsText).indexOf(words[w]));
			assertEquals(lines[l], Integer.parseInt(words[words.length - 1]), words.length - 1);
		}
		// The first line replays to the scrambled state, the second solves it, and the third need
		// only leave each face one colour.
		assertTrue(lines[0], lists[0].getList().size() > 20);
		String scrambled = state(cube);
		cube.applyCommands(lists[1]);
		assertEquals(state(new RubikCube()), state(cube));

		RubikCube again = new RubikCube();
		again.applyCommands(lists[0]);
		assertEquals(scrambled, state(again));
		// the reduced inverse may leave the whole cube turned, but solved
		again.applyCommands(lists[2]);
		assertEveryFaceOneColour(again);
	}

	@Test
	public void randomDrawsGiveEveryOuterLayerCommandAndNoMiddleOne() {
		RubikCube cube = new RubikCube();
		// Seeds the shared generator so the counts repeat; 12000 draws over the 12 outer-layer
		// commands average 1000 each, and 800..1200 allows for spread.
		RubikCube.rand = new Random(7);
		int[] counts = new int[18];
		for (int i = 0; i < 12000; i++)
			counts[cube.getRandomCommand()]++;
		for (int c = 0; c < 18; c++) {
			// c / 2 % 3 == 1 holds for 2, 3, 8, 9, 14 and 15, which must never be drawn.
			boolean middle = c / 2 % 3 == 1;
			assertEquals(RubikRotationList.getText(c) + " " + counts[c], middle, counts[c] == 0);
			if (!middle)
				assertTrue(RubikRotationList.getText(c) + " " + counts[c], counts[c] > 800 && counts[c] < 1200);
		}
	}

	@Test
	public void addTakesOnlyTheEighteenCommands() {
		RubikRotationList list = new RubikRotationList();
		// add returns 0 on success and -1 for a number outside 0..17, and that number is not put
		// in the list.
		assertEquals(0, list.add(17));
		assertEquals(-1, list.add(18));
		assertEquals(-1, list.add(-1));
		assertEquals(Arrays.asList(17), list.getList());
		assertEquals(17, list.pop());
		// pop on an empty list returns -1 rather than throwing.
		assertEquals(-1, list.pop());
		assertEquals("B5", RubikRotationList.getText(17));
		assertEquals("Wrong Command!", RubikRotationList.getText(18));
		assertEquals("Wrong Command!", RubikRotationList.getText(-1));
	}

	@Test
	public void reduceMergesPairsAndRemapsWhatFollows() {
		RubikRotationList trailing = list(RubikRotationList.e3, RubikRotationList.c3);
		trailing.reduce();
		assertEquals(Arrays.asList(RubikRotationList.d5), trailing.getList());

		// The pair still merges, and a command that follows is rewritten too, so r3 becomes b5.
		RubikRotationList followed = list(RubikRotationList.e3, RubikRotationList.c3, RubikRotationList.r3);
		followed.reduce();
		assertEquals(Arrays.asList(RubikRotationList.d5, RubikRotationList.b5), followed.getList());

		RubikRotationList reversed = list(RubikRotationList.v5, RubikRotationList.r5);
		reversed.reduce();
		assertEquals(Arrays.asList(RubikRotationList.f3), reversed.getList());

		// Each pair is two commands four apart with the same lowest bit, such as 0 and 4. Each
		// pair is followed by every one of the 18 commands and must shrink to two.
		int[] pairs = { 0, 4, 1, 5, 6, 10, 7, 11, 12, 16, 13, 17 };
		for (int p = 0; p < pairs.length; p += 2) {
			for (int next = 0; next < 18; next++) {
				RubikRotationList reduced = list(pairs[p], pairs[p + 1], next);
				reduced.reduce();
				assertEquals(2, reduced.getList().size());
				// the reduced list undoes the inverse of the whole list, up to a turn of the whole cube
				RubikCube cube = new RubikCube();
				// The partners in reverse order form the inverse of pairs[p], pairs[p+1], next, so
				// the reduced list must bring every face back to one colour.
				cube.applyCommands(list(next ^ 1, pairs[p + 1] ^ 1, pairs[p] ^ 1));
				cube.applyCommands(reduced);
				assertEveryFaceOneColour(cube);
			}
		}
	}
}

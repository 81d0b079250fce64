/*
 * Starts the whole program once through its main method with standard output captured. It then
 * finds the window and reads private fields, and one private method, by reflection to check the
 * model, the command lists and the scene graph. Keys and mouse drags are dispatched straight to
 * the 3D canvas. Their effects arrive on other threads, so each check polls through waitFor for up
 * to 15 seconds. All tests share one window and cube, so several begin with randomize to get a
 * fresh cube with empty lists. Exit is tested in separate JVMs that run this class's own main.
 */
package rubik.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.media.j3d.Canvas3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;
import javax.vecmath.Color3f;
import javax.vecmath.Vector3d;

import org.junit.BeforeClass;
import org.junit.Test;

import rubik.core.RubikBlock;
import rubik.core.RubikCube;
import rubik.core.RubikCubeTest;
import rubik.core.RubikDirection;
import rubik.core.RubikRotationList;
import rubik.ui.settings.RubikSliderMenuElement;

/**
 * Runs the program as its main method builds it, under a display (xvfb-run), and drives it through
 * its keys, mouse and menus.
 */
public class RubikApplicationTest {

	/**
	 * Set once by start and shared by every test, so the state one test leaves is seen by the
	 * next.
	 */
	static JFrame frame;
	static RubikApplication app;
	static RubikCube3D cube3D;
	static Canvas3D canvas;
	static String printed;

	@BeforeClass
	public static void start() throws Exception {
		// Captures what main prints, the lines checked later, and restores System.out even if main
		// throws.
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			RubikApplication.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		printed = bytes.toString();
		frame = findFrame();
		// The window's first content component is the application panel, and the panel's first
		// component is the canvas.
		app = (RubikApplication) frame.getContentPane().getComponent(0);
		cube3D = app.cube3D;
		canvas = (Canvas3D) app.getComponent(0);
		// key and mouse events reach the behaviours once the first frame is drawn
		waitFor(() -> canvas.getView().getFrameNumber() > 0);
		canvas.requestFocus();
		waitFor(() -> canvas.isFocusOwner());
	}

	static JFrame findFrame() {
		// Scans every frame in this JVM for the one whose content pane starts with a
		// RubikApplication; if none matches, the test fails.
		for (Frame f : Frame.getFrames())
			if (f instanceof JFrame && ((JFrame) f).getContentPane().getComponent(0) instanceof RubikApplication)
				return (JFrame) f;
		throw new AssertionError("no window");
	}

	static Object get(Object object, String name) {
		try {
			// getDeclaredField looks only at the object's own class, so a field declared in a
			// superclass is not found and the lookup fails as an AssertionError.
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 20 ms and fails once 15 seconds pass with the condition still false.
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	static void press(int... keys) {
		for (int key : keys)
			canvas.dispatchEvent(new KeyEvent(canvas, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, key,
					KeyEvent.CHAR_UNDEFINED));
	}

	static RubikCube cube() {
		return (RubikCube) get(cube3D, "Rcube");
	}

	static boolean turning() {
		// Reads the processingKeyEvent flag of the trigger behaviour, which is true while a layer
		// turn is under way.
		return (Boolean) get(get(cube3D, "trigger"), "processingKeyEvent");
	}

	/** Waits until the lists read as given and the last turn's animation has ended. */
	static void waitForLists(List<Integer> user, List<Integer> undo, List<Integer> redo) throws InterruptedException {
		Object trigger = get(cube3D, "trigger");
		// The wait also needs numFrames to equal framesPerRotation and the flag to be down, so a
		// check made right after sees the turn's end state and not a frame part way through.
		waitFor(() -> cube3D.userCommands.getList().equals(user) && cube3D.undoCommands.getList().equals(undo)
				&& cube3D.redoCommands.getList().equals(redo)
				&& get(trigger, "numFrames").equals(get(trigger, "framesPerRotation")) && !turning());
	}

	static void randomize() {
		// Sends the Randomize action straight to the application's action handler instead of
		// clicking the menu.
		app.actionPerformed(new ActionEvent(app, ActionEvent.ACTION_PERFORMED, "R3|Randomize"));
	}

	/** A copy of the cube model, blocks in the same order. */
	static RubikCube copyOf(RubikCube cube) {
		RubikCube copy = new RubikCube();
		// The map is cleared and rebuilt from the copied coordinates, since the blocks keep their
		// indexes but take new places.
		copy.coordinateMap.clear();
		for (int i = 0; i < 26; i++) {
			RubikBlock from = cube.blocks.get(i);
			RubikBlock to = copy.blocks.get(i);
			to.setCoordinates(from.getCoordinates_Iarray());
			for (RubikDirection d : RubikDirection.values())
				to.getSide(d).setColor(from.getSide(d).getColor());
			copy.coordinateMap.put(to.getCoordinates_Iarray(), i);
		}
		return copy;
	}

	static void assertTwentySixLiveBlocks() {
		// allBlocks3D must hold 26 blocks, each in a live scene graph, after turns or a new cube.
		List<?> blocks = (List<?>) get(cube3D, "allBlocks3D");
		assertEquals(26, blocks.size());
		for (Object block : blocks)
			assertTrue(((RubikBlock3D) block).getBlockRoot().isLive());
	}

	static Vector3d translation(TransformGroup tg) {
		Transform3D t = new Transform3D();
		tg.getTransform(t);
		Vector3d v = new Vector3d();
		// Transform3D.get(Vector3d) takes the translation part of the transform.
		t.get(v);
		return v;
	}

	/**
	 * Drags across the canvas until the view has turned. MouseRotate reads only the last event of
	 * each wakeup, so the events are spaced, and the drag is made again if they came together.
	 */
	static void dragUntil(BooleanSupplier turned) throws InterruptedException {
		// One drag presses at x 200, moves to 220 and then 240, and releases at 240, all at y 200
		// with button 1; the release carries no button-down mask.
		int[][] steps = { { MouseEvent.MOUSE_PRESSED, 0 }, { MouseEvent.MOUSE_DRAGGED, 20 },
				{ MouseEvent.MOUSE_DRAGGED, 40 }, { MouseEvent.MOUSE_RELEASED, 40 } };
		// Makes up to ten drags and stops as soon as the view has turned; the final assert fails
		// if ten were not enough.
		for (int i = 0; i < 10 && !turned.getAsBoolean(); i++) {
			for (int[] step : steps) {
				Thread.sleep(150);
				canvas.dispatchEvent(new MouseEvent(canvas, step[0], System.currentTimeMillis(),
						step[0] == MouseEvent.MOUSE_RELEASED ? 0 : InputEvent.BUTTON1_DOWN_MASK, 200 + step[1], 200,
						1, false, MouseEvent.BUTTON1));
			}
			Thread.sleep(300);
		}
		assertTrue(turned.getAsBoolean());
	}

	@Test
	public void startShowsTheWindowMenusScrambledCubeAndLabels() {
		assertTrue(frame.isShowing());
		assertEquals(550, frame.getWidth());
		assertEquals(550, frame.getHeight());
		JMenuBar bar = frame.getJMenuBar();
		assertEquals("R3", bar.getMenu(0).getText());
		JMenu r3 = bar.getMenu(0);
		assertEquals(3, r3.getItemCount());
		assertEquals("Randomize", r3.getItem(0).getText());
		assertEquals("Show Axis", r3.getItem(1).getText());
		assertEquals("Exit", r3.getItem(2).getText());
		assertEquals("Sensitivity", bar.getMenu(1).getText());
		// The Sensitivity menu holds the slider itself as its first component.
		assertTrue(bar.getMenu(1).getMenuComponent(0) instanceof RubikSliderMenuElement);

		assertTwentySixLiveBlocks();
		RubikControlsUI labels = cube3D.rubikControls;
		// All nine layer labels must be live in the scene graph.
		for (TransformGroup label : Arrays.asList(labels.text_eTG, labels.text_dTG, labels.text_cTG, labels.text_rTG,
				labels.text_fTG, labels.text_vTG, labels.text_tTG, labels.text_gTG, labels.text_bTG))
			assertTrue(label.isLive());

		// the scramble, its inverse and the reduced inverse, each followed by its length
		String[] lines = printed.trim().split("\n");
		assertEquals(printed, 3, lines.length);
		for (String line : lines) {
			String[] words = line.trim().split(" ");
			assertEquals(line, words.length - 1, Integer.parseInt(words[words.length - 1]));
		}
	}

	@Test
	public void keysPickALayerAndTurnItAsTheModelDoes() throws Exception {
		randomize();
		// The copy is taken before any key press, so expected is the model turned by r3 alone, to
		// compare with what the keys produce.
		RubikCube expected = copyOf(cube());
		RubikRotationList r3 = new RubikRotationList();
		r3.add(RubikRotationList.r3);
		expected.applyCommands(r3);

		press(KeyEvent.VK_Q, KeyEvent.VK_R);
		RubikControlsUIArrow arrow = cube3D.rubikControlsArrow;
		// The wait confirms that the arrow and its text are attached for R before a turn key is
		// pressed.
		waitFor(() -> arrow.attachKeyCode == KeyEvent.VK_R && arrow.isAttached && arrow.arrowBG.isLive()
				&& arrow.text_BG.isLive());

		press(KeyEvent.VK_3);
		// 5 is pressed only after the turn has begun, so it arrives while the layer turns.
		waitFor(() -> turning());
		// dropped: pressed while the layer turns
		press(KeyEvent.VK_5);
		// The user list records 6 and the undo list its partner 7; single entries and an empty
		// redo list show that the 5 did nothing.
		waitForLists(Arrays.asList(6), Arrays.asList(7), Arrays.asList());
		// The pause gives any turn from the 5 time to start before turning() is checked again.
		Thread.sleep(300);
		assertFalse(turning());
		assertEquals(Arrays.asList(6), cube3D.userCommands.getList());
		assertEquals(RubikCubeTest.state(expected), RubikCubeTest.state(cube()));
		assertTwentySixLiveBlocks();
	}

	@Test
	public void undoAndRedoStepBackAndForthThroughTheTurns() throws Exception {
		randomize();
		String start = RubikCubeTest.state(cube());
		// nothing to undo or redo: U and I change nothing
		press(KeyEvent.VK_U, KeyEvent.VK_I, KeyEvent.VK_R, KeyEvent.VK_3);
		waitForLists(Arrays.asList(6), Arrays.asList(7), Arrays.asList());
		press(KeyEvent.VK_T, KeyEvent.VK_3);
		waitForLists(Arrays.asList(6, 12), Arrays.asList(7, 13), Arrays.asList());
		press(KeyEvent.VK_E, KeyEvent.VK_5);
		waitForLists(Arrays.asList(6, 12, 1), Arrays.asList(7, 13, 0), Arrays.asList());
		String turned = RubikCubeTest.state(cube());

		// Each U moves the last user command to the redo list and drops the last undo entry, so
		// redo fills as 1, 12, 6 and three undos bring back the randomized state.
		press(KeyEvent.VK_U);
		waitForLists(Arrays.asList(6, 12), Arrays.asList(7, 13), Arrays.asList(1));
		press(KeyEvent.VK_U);
		waitForLists(Arrays.asList(6), Arrays.asList(7), Arrays.asList(1, 12));
		press(KeyEvent.VK_U);
		waitForLists(Arrays.asList(), Arrays.asList(), Arrays.asList(1, 12, 6));
		assertEquals(start, RubikCubeTest.state(cube()));

		press(KeyEvent.VK_I);
		waitForLists(Arrays.asList(6), Arrays.asList(7), Arrays.asList(1, 12));
		press(KeyEvent.VK_I);
		waitForLists(Arrays.asList(6, 12), Arrays.asList(7, 13), Arrays.asList(1));
		press(KeyEvent.VK_I);
		waitForLists(Arrays.asList(6, 12, 1), Arrays.asList(7, 13, 0), Arrays.asList());
		assertEquals(turned, RubikCubeTest.state(cube()));

		// a fresh turn, here 3 alone on the layer U last turned, empties the redo list
		press(KeyEvent.VK_U);
		waitForLists(Arrays.asList(6, 12), Arrays.asList(7, 13), Arrays.asList(1));
		press(KeyEvent.VK_3);
		// The 3 records 0, with 1 on the undo list.
		waitForLists(Arrays.asList(6, 12, 0), Arrays.asList(7, 13, 1), Arrays.asList());
	}

	@Test
	public void aMouseDragTurnsTheCubeAndItsLabels() throws Exception {
		Transform3D before = new Transform3D();
		cube3D.mouseRotate.mouseRotateTG.getTransform(before);
		Vector3d label = translation(cube3D.rubikControls.text_rTG);
		dragUntil(() -> {
			Transform3D now = new Transform3D();
			cube3D.mouseRotate.mouseRotateTG.getTransform(now);
			return !now.equals(before);
		});
		// The R label's translation must differ afterwards, so the drag moved the labels as well
		// as the cube.
		assertNotEquals(label, translation(cube3D.rubikControls.text_rTG));
	}

	@Test
	public void randomizeMakesANewCubeAndEmptiesTheLists() {
		RubikCube old = cube();
		// Entries are added by hand so that empty lists afterwards prove randomize cleared them.
		cube3D.userCommands.add(0);
		cube3D.undoCommands.add(1);
		cube3D.redoCommands.add(0);
		randomize();
		// randomize replaces the cube object rather than reshuffling the old one.
		assertNotSame(old, cube());
		assertTrue(cube3D.userCommands.isEmpty());
		assertTrue(cube3D.undoCommands.isEmpty());
		assertTrue(cube3D.redoCommands.isEmpty());
		assertTwentySixLiveBlocks();
	}

	@SuppressWarnings("unchecked")
	static void assertAxisShowsCentreColours(RubikAxis axis) throws Exception {
		// getSideCenterColors is private, so it is called by reflection to get the colours the
		// axis should show.
		Method centres = RubikCube3D.class.getDeclaredMethod("getSideCenterColors");
		centres.setAccessible(true);
		Map<RubikDirection, Color3f> colours = (Map<RubikDirection, Color3f>) centres.invoke(cube3D);
		assertEquals(6, colours.size());
		for (int i = 0; i < 6; i++) {
			Color3f end = new Color3f();
			// Only vertex 2i+1, the outer end of arm i, is read; refresh gives the centre vertex
			// the same colour.
			axis.lines.getColor(2 * i + 1, end);
			assertEquals(RubikAxis.arms[i].toString(), colours.get(RubikAxis.arms[i]), end);
		}
	}

	@Test
	public void showAxisColoursItsEndsAndHideAxisTakesItAway() throws Exception {
		// Show Axis must attach the axis root and rename item 1 of the R3 menu to Hide Axis.
		app.actionPerformed(new ActionEvent(app, ActionEvent.ACTION_PERFORMED, "R3|Show Axis"));
		RubikAxis axis = cube3D.axis;
		assertTrue(axis.axisRoot.isLive());
		assertEquals("Hide Axis", app.fileMenu.getItem(1).getText());
		assertAxisShowsCentreColours(axis);

		// the axis turns with the cube
		dragUntil(() -> {
			Transform3D cube = new Transform3D();
			Transform3D turned = new Transform3D();
			cube3D.mouseRotate.mouseRotateTG.getTransform(cube);
			axis.axisRotateTG.getTransform(turned);
			// Passes once the axis transform equals the cube's and is not the identity, so a drag
			// that has not yet reached the axis keeps the loop going.
			return cube.equals(turned) && !turned.equals(new Transform3D());
		});

		randomize();
		// After randomize the arms must match the new cube's centre colours.
		assertAxisShowsCentreColours(axis);

		app.actionPerformed(new ActionEvent(app, ActionEvent.ACTION_PERFORMED, "R3|Hide Axis"));
		// Hiding detaches the axis root but leaves the same axis object in cube3D.
		assertFalse(axis.axisRoot.isLive());
		assertEquals("Show Axis", app.fileMenu.getItem(1).getText());
	}

	@Test
	public void theSliderSetsTheMouseFactorOnceTheDragEnds() {
		RubikSliderMenuElement slider = app.slider;
		// Picks 40 or 60, whichever differs from the current value, so setValue always changes it;
		// 40 gives 0.02 + 80/1000 = 0.1 and 60 gives 0.14.
		int value = slider.getValue() == 40 ? 60 : 40;
		double factor = cube3D.mouseRotate.myMouseRotate.getXFactor();
		slider.setValueIsAdjusting(true);
		slider.setValue(value);
		// While the value is adjusting, the factor stays as it was; it is applied only when
		// adjusting ends.
		assertEquals(factor, cube3D.mouseRotate.myMouseRotate.getXFactor(), 0);
		slider.setValueIsAdjusting(false);
		assertEquals(0.02 + 2 * value / 1000.0, cube3D.mouseRotate.myMouseRotate.getXFactor(), 1e-12);
		assertNotEquals(factor, cube3D.mouseRotate.myMouseRotate.getXFactor(), 1e-12);
	}

	/** Started in a JVM of its own by exitQuitsWithStatusZeroAndClosingQuitsToo. */
	public static void main(String[] args) throws Exception {
		RubikApplication.main(args);
		JFrame window = findFrame();
		// With no argument, the Exit item (third in the first menu) is clicked on the event
		// thread; with any argument, a WINDOW_CLOSING event is sent instead.
		if (args.length == 0)
			SwingUtilities.invokeLater(() -> ((JMenu) window.getJMenuBar().getMenu(0)).getItem(2).doClick());
		else
			SwingUtilities.invokeLater(
					() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
		// If neither path ends the JVM, it exits with status 2 after a minute, which marks that
		// failure.
		Thread.sleep(60000);
		System.exit(2);
	}

	static int runOwnJvm(String... args) throws Exception {
		// Runs this class's main with the same Java home and classpath and passes the sun.awt
		// export flag to the child.
		List<String> command = new java.util.ArrayList<>(Arrays.asList(
				System.getProperty("java.home") + "/bin/java", "--add-exports",
				"java.desktop/sun.awt=ALL-UNNAMED", "-cp", System.getProperty("java.class.path"),
				RubikApplicationTest.class.getName()));
		command.addAll(Arrays.asList(args));
		// The child's output is discarded; the test waits up to 90 seconds and fails if the
		// process has not ended by then.
		Process process = new ProcessBuilder(command).redirectErrorStream(true)
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		assertTrue(process.waitFor(90, TimeUnit.SECONDS));
		return process.exitValue();
	}

	@Test
	public void exitQuitsWithStatusZeroAndClosingQuitsToo() throws Exception {
		// Exit must give status 0; closing need only end the JVM before the one-minute fallback,
		// so any status but 2 passes.
		assertEquals(0, runOwnJvm());
		assertNotEquals(2, runOwnJvm("close"));
	}
}

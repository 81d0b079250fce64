package rubik.ui;

import java.util.Map;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.LineArray;
import javax.media.j3d.LineAttributes;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import rubik.core.RubikDirection;

/**
 * Axis indicator beside the cube: three lines through one point, each of the six arms in the
 * colour of the centre block on that face. It turns with the cube but keeps its place on the
 * left, where the view leaves room while the axis shows.
 */
public class RubikAxis {

	/**
	 * The arms in LineArray order, two vertices each: the centre, then the end on that face.
	 */
	static final RubikDirection[] arms = { RubikDirection.X_P, RubikDirection.X_N, RubikDirection.Y_P,
			RubikDirection.Y_N, RubikDirection.Z_P, RubikDirection.Z_N };

	BranchGroup axisRoot = null;
	TransformGroup axisRotateTG = null;
	LineArray lines = null;

	public RubikAxis(BranchGroup root, Map<RubikDirection, Color3f> colors) {
		// Detach lets Hide Axis take the indicator off the live root and Show Axis put it back.
		axisRoot = new BranchGroup();
		axisRoot.setCapability(BranchGroup.ALLOW_DETACH);

		TransformGroup axisTranslateTG = new TransformGroup();
		Transform3D translation = new Transform3D();
		translation.set(new Vector3d(-0.75, 0.0, 0.0));
		axisTranslateTG.setTransform(translation);

		axisRotateTG = new TransformGroup();
		axisRotateTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);

		lines = new LineArray(12, LineArray.COORDINATES | LineArray.COLOR_3);
		// Colours are rewritten by refresh while the indicator is live.
		lines.setCapability(LineArray.ALLOW_COLOR_WRITE);
		double[][] ends = { { 0.2, 0, 0 }, { -0.2, 0, 0 }, { 0, 0.2, 0 }, { 0, -0.2, 0 }, { 0, 0, 0.2 },
				{ 0, 0, -0.2 } };
		for (int i = 0; i < arms.length; i++) {
			lines.setCoordinate(2 * i, new Point3d(0, 0, 0));
			lines.setCoordinate(2 * i + 1, new Point3d(ends[i]));
		}
		refresh(colors);

		Appearance appearance = new Appearance();
		appearance.setLineAttributes(new LineAttributes(4f, LineAttributes.PATTERN_SOLID, false));

		axisRotateTG.addChild(new Shape3D(lines, appearance));
		axisTranslateTG.addChild(axisRotateTG);
		axisRoot.addChild(axisTranslateTG);
		root.addChild(axisRoot);
	}

	/**
	 * Turns the indicator by the mouse rotation of the cube.
	 */
	public void updateAxisRotateTG(Transform3D transform) {
		axisRotateTG.setTransform(transform);
	}

	/**
	 * Colours each arm with the current centre colour of its face.
	 */
	public void refresh(Map<RubikDirection, Color3f> colors) {
		for (int i = 0; i < arms.length; i++) {
			lines.setColor(2 * i, colors.get(arms[i]));
			lines.setColor(2 * i + 1, colors.get(arms[i]));
		}
	}
}

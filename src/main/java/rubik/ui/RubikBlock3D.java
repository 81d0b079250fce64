/*
 * Builds and updates the Java 3D scene graph for one cubie of a Rubik's cube from its core
 * RubikBlock model. createBlock makes a BranchGroup holding an alignment TransformGroup, which
 * moves the cubie to its grid position, and inside it a rotation TransformGroup holding six
 * coloured square faces. The six Material objects are static, created by the first constructor
 * call and shared by every instance. setCoordinates and setRotation change both the core block and
 * these transform groups, so createBlock must run first; until then the groups are null.
 */
package rubik.ui;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Material;
import javax.media.j3d.QuadArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import rubik.core.RubikBlock;
import rubik.core.RubikColor;
import rubik.core.RubikDirection;

public class RubikBlock3D {

	/**
	 * The three scene-graph fields stay null until createBlock runs, and each later call to it
	 * replaces them with new groups.
	 */
	BranchGroup blockRoot = null;
	TransformGroup blockAlignmentTG = null;
	TransformGroup blockRotationTG = null;
	
	/**
	 * The core model: its side colours, coordinates and rotation decide what this view builds and
	 * how it is placed.
	 */
	RubikBlock block = null;
	
	
	/**
	 * Shared by all instances. Each material has shininess 70, lighting on, and an emissive colour
	 * equal to getColor3f of its colour.
	 */
	static Material mat_blue = null;
	static Material mat_white = null;
	static Material mat_orange = null;
	static Material mat_yellow = null;
	static Material mat_green = null;
	static Material mat_red = null;
	
	/**
	 * Any colour not tested here, null included, falls through to the yellow material.
	 */
	Material getMat(RubikColor col)
	{
		if (col == RubikColor.BLUE) return mat_blue;
		if (col == RubikColor.ORANGE) return mat_orange;
		if (col == RubikColor.RED) return mat_red;
		if (col == RubikColor.WHITE) return mat_white;
		if (col == RubikColor.GREEN) return mat_green;
		return mat_yellow;
	}
	
	/**
	 * Each material is built only while its static field is null, so later instances reuse the
	 * first set instead of making new ones.
	 */
	public RubikBlock3D(RubikBlock Rblock)
	{
		block = Rblock;
		if (mat_white == null)
		{
			mat_white = new Material();
			
			mat_white.setShininess(70f);
			mat_white.setLightingEnable(true);
			mat_white.setColorTarget(Material.AMBIENT_AND_DIFFUSE);
			mat_white.setEmissiveColor(getColor3f(RubikColor.WHITE));
		} 

		if (mat_blue == null)
		{
			mat_blue = new Material();
			
			mat_blue.setShininess(70f);
			mat_blue.setLightingEnable(true);
			mat_blue.setColorTarget(Material.AMBIENT_AND_DIFFUSE);
			mat_blue.setEmissiveColor(getColor3f(RubikColor.BLUE));
		} 

		if (mat_green == null)
		{
			mat_green = new Material();
			
			mat_green.setShininess(70f);
			mat_green.setLightingEnable(true);
			mat_green.setColorTarget(Material.AMBIENT_AND_DIFFUSE);
			mat_green.setEmissiveColor(getColor3f(RubikColor.GREEN));
		} 

		if (mat_red == null)
		{
			mat_red = new Material();
			
			mat_red.setShininess(70f);
			mat_red.setLightingEnable(true);
			mat_red.setColorTarget(Material.AMBIENT_AND_DIFFUSE);
			mat_red.setEmissiveColor(getColor3f(RubikColor.RED));
		} 

		if (mat_yellow == null)
		{
			mat_yellow = new Material();
			
			mat_yellow.setShininess(70f);
			mat_yellow.setLightingEnable(true);
			mat_yellow.setColorTarget(Material.AMBIENT_AND_DIFFUSE);
			mat_yellow.setEmissiveColor(getColor3f(RubikColor.YELLOW));
		} 

		if (mat_orange == null)
		{
			mat_orange = new Material();
			
			mat_orange.setShininess(70f);
			mat_orange.setLightingEnable(true);
			mat_orange.setColorTarget(Material.AMBIENT_AND_DIFFUSE);
			mat_orange.setEmissiveColor(getColor3f(RubikColor.ORANGE));
		} 
		
	}
	
	/**
	 * Each call builds new groups, so the rotation group starts again at the identity and earlier
	 * setRotation turns are not carried into the new tree.
	 */
	public BranchGroup createBlock()
	{
		blockRoot = new BranchGroup();
		
		// Detach allows the cubie to be removed from a live scene. Transform write on both groups
		// allows moves to update it after it is live, and setRotation reads the rotation group.
		blockRoot.setCapability(BranchGroup.ALLOW_DETACH);
		blockRoot.setCapability(BranchGroup.ALLOW_CHILDREN_READ);
		blockRotationTG = new TransformGroup();
		blockRotationTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		blockRotationTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		blockAlignmentTG = new TransformGroup();
		// The alignment group only needs write access, because refreshAlignment sets a new
		// translation and never reads the old one.
		blockAlignmentTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		
		//Constructing the Block
		Shape3D xPlusShape = new Shape3D();
		Shape3D yPlusShape = new Shape3D();
		Shape3D zPlusShape = new Shape3D();
		Shape3D xMinusShape = new Shape3D();
		Shape3D yMinusShape = new Shape3D();
		Shape3D zMinusShape = new Shape3D();
		
		Color3f temp = null;
		// For each face, the side colour becomes per-vertex colour. A colour outside the six known
		// ones maps to grey (0.5, 0.5, 0.5), and that face keeps no Appearance of its own. The
		// comparison against 0.5 works exactly because 0.5f is exactly representable. None of the
		// six known colours has all three parts equal to 0.5; orange, for example, is (0.7, 0.3,
		// 0), so every known colour gets its lit material.
		temp = getColor3f(block.getSide(RubikDirection.X_N).getColor());
		xMinusShape.addGeometry(createRectXN(temp));
		if (temp.getX() != 0.5 || temp.getY() !=  0.5 || temp.getZ() != 0.5)
		{
			Appearance appearance = new Appearance();
			
			appearance.setMaterial(getMat(block.getSide(RubikDirection.X_N).getColor()));
			xMinusShape.setAppearance(appearance);
		}
		temp = getColor3f(block.getSide(RubikDirection.Y_N).getColor());
		yMinusShape.addGeometry(createRectYN(temp));
		if (temp.getX() != 0.5 || temp.getY() !=  0.5 || temp.getZ() != 0.5)
		{
			Appearance appearance = new Appearance();
			
			appearance.setMaterial(getMat(block.getSide(RubikDirection.Y_N).getColor()));
			yMinusShape.setAppearance(appearance);
		}
		temp = getColor3f(block.getSide(RubikDirection.Z_N).getColor());
		zMinusShape.addGeometry(createRectZN(temp));
		if (temp.getX() != 0.5 || temp.getY() !=  0.5 || temp.getZ() != 0.5)
		{
			Appearance appearance = new Appearance();
			
			appearance.setMaterial(getMat(block.getSide(RubikDirection.Z_N).getColor()));
			zMinusShape.setAppearance(appearance);
		}
		temp = getColor3f(block.getSide(RubikDirection.X_P).getColor());
		xPlusShape.addGeometry(createRectXP(temp));
		if (temp.getX() != 0.5 || temp.getY() !=  0.5 || temp.getZ() != 0.5)
		{
			Appearance appearance = new Appearance();
			
			appearance.setMaterial(getMat(block.getSide(RubikDirection.X_P).getColor()));
			xPlusShape.setAppearance(appearance);
		}
		temp = getColor3f(block.getSide(RubikDirection.Y_P).getColor());
		yPlusShape.addGeometry(createRectYP(temp));
		if (temp.getX() != 0.5 || temp.getY() !=  0.5 || temp.getZ() != 0.5)
		{
			Appearance appearance = new Appearance();
			
			appearance.setMaterial(getMat(block.getSide(RubikDirection.Y_P).getColor()));
			yPlusShape.setAppearance(appearance);
		}

		temp = getColor3f(block.getSide(RubikDirection.Z_P).getColor());
		zPlusShape.addGeometry(createRectZP(temp));
		if (temp.getX() != 0.5 || temp.getY() !=  0.5 || temp.getZ() != 0.5)
		{
			Appearance appearance = new Appearance();
			
			appearance.setMaterial(getMat(block.getSide(RubikDirection.Z_P).getColor()));
			zPlusShape.setAppearance(appearance);
		}
		
		// All six faces sit under the rotation group, so a quarter turn spins the whole cubie
		// about its own centre at the local origin.
		blockRotationTG.addChild(xPlusShape);
		blockRotationTG.addChild(yPlusShape);
		blockRotationTG.addChild(zPlusShape);
		blockRotationTG.addChild(xMinusShape);
		blockRotationTG.addChild(yMinusShape);
		blockRotationTG.addChild(zMinusShape);
		
		// The alignment group already exists here, so its translation can be set before the tree
		// is assembled.
		refreshAlignment();
		
		// Because rotation is nested inside alignment, a cubie is first turned about its centre
		// and then moved to its grid slot.
		blockAlignmentTG.addChild(blockRotationTG);
		blockRoot.addChild(blockAlignmentTG);
		
		return blockRoot;
	}
	
	/**
	 * Each face is a 0.19-unit square at 0.095 from the centre. With a cell spacing of 0.2, this
	 * leaves a 0.01 gap between neighbouring cubies. In each createRect method the vertex order
	 * winds so that (v1 − v0) × (v2 − v0) points along the face normal. Here it gives (−0.19², 0,
	 * 0), so the front side faces outward.
	 */
	private QuadArray createRectXN(Color3f color)
	{
		Vector3f rectNormal = new Vector3f(-1, 0, 0);
		
		// Four vertices make a single quad. Each vertex carries an RGB colour and a normal, and
		// the normal is used for lighting when a Material is set.
		QuadArray curRect = new QuadArray(4, QuadArray.COORDINATES | QuadArray.COLOR_3 | QuadArray.NORMALS);
		
		curRect.setCoordinate(0, new Point3d(-0.095, -0.095, -0.095) );
		curRect.setCoordinate(1, new Point3d(-0.095, -0.095, 0.095) );
		curRect.setCoordinate(2, new Point3d(-0.095, 0.095, 0.095) );
		curRect.setCoordinate(3, new Point3d(-0.095, 0.095, -0.095) );

		curRect.setColor(0, color);
		curRect.setColor(1, color);
		curRect.setColor(2, color);
		curRect.setColor(3, color);

		curRect.setNormal(0, rectNormal);
		curRect.setNormal(1, rectNormal);
		curRect.setNormal(2, rectNormal);
		curRect.setNormal(3, rectNormal);
		
		return curRect;
	}

	/**
	 * Mirror of the negative-x face at x = +0.095, wound the other way so its front points along
	 * +x.
	 */
	private QuadArray createRectXP(Color3f color)
	{
		Vector3f rectNormal = new Vector3f(1, 0, 0);
		
		QuadArray curRect = new QuadArray(4, QuadArray.COORDINATES | QuadArray.COLOR_3 | QuadArray.NORMALS);
		
		curRect.setCoordinate(0, new Point3d(0.095, -0.095, -0.095) );
		curRect.setCoordinate(1, new Point3d(0.095, 0.095, -0.095) );
		curRect.setCoordinate(2, new Point3d(0.095, 0.095, 0.095) );
		curRect.setCoordinate(3, new Point3d(0.095, -0.095, 0.095) );

		curRect.setColor(0, color);
		curRect.setColor(1, color);
		curRect.setColor(2, color);
		curRect.setColor(3, color);

		curRect.setNormal(0, rectNormal);
		curRect.setNormal(1, rectNormal);
		curRect.setNormal(2, rectNormal);
		curRect.setNormal(3, rectNormal);
		
		return curRect;
	}

	/**
	 * Bottom face at y = −0.095. Its winding gives a cross product along −y, matching the normal.
	 */
	private QuadArray createRectYN(Color3f color)
	{
		Vector3f rectNormal = new Vector3f(0, -1, 0);
		
		QuadArray curRect = new QuadArray(4, QuadArray.COORDINATES | QuadArray.COLOR_3 | QuadArray.NORMALS);
		
		curRect.setCoordinate(0, new Point3d(-0.095, -0.095, -0.095) );
		curRect.setCoordinate(1, new Point3d(0.095, -0.095, -0.095) );
		curRect.setCoordinate(2, new Point3d(0.095, -0.095, 0.095) );
		curRect.setCoordinate(3, new Point3d(-0.095, -0.095, 0.095) );

		curRect.setColor(0, color);
		curRect.setColor(1, color);
		curRect.setColor(2, color);
		curRect.setColor(3, color);

		curRect.setNormal(0, rectNormal);
		curRect.setNormal(1, rectNormal);
		curRect.setNormal(2, rectNormal);
		curRect.setNormal(3, rectNormal);
		
		return curRect;
	}

	/**
	 * Top face at y = +0.095, wound so the cross product points along +y.
	 */
	private QuadArray createRectYP(Color3f color)
	{
		Vector3f rectNormal = new Vector3f(0, 1, 0);
		
		QuadArray curRect = new QuadArray(4, QuadArray.COORDINATES | QuadArray.COLOR_3 | QuadArray.NORMALS);
		
		curRect.setCoordinate(0, new Point3d(-0.095, 0.095, -0.095) );
		curRect.setCoordinate(1, new Point3d(-0.095, 0.095, 0.095) );
		curRect.setCoordinate(2, new Point3d(0.095, 0.095, 0.095) );
		curRect.setCoordinate(3, new Point3d(0.095, 0.095, -0.095) );

		curRect.setColor(0, color);
		curRect.setColor(1, color);
		curRect.setColor(2, color);
		curRect.setColor(3, color);

		curRect.setNormal(0,rectNormal);
		curRect.setNormal(1, rectNormal);
		curRect.setNormal(2, rectNormal);
		curRect.setNormal(3, rectNormal);
		
		return curRect;
	}

	/**
	 * Back face at z = −0.095, wound so the cross product points along −z.
	 */
	private QuadArray createRectZN(Color3f color)
	{
		Vector3f rectNormal = new Vector3f(0, 0, -1);
		
		QuadArray curRect = new QuadArray(4, QuadArray.COORDINATES | QuadArray.COLOR_3 | QuadArray.NORMALS);
		
		curRect.setCoordinate(0, new Point3d(-0.095, -0.095, -0.095) );
		curRect.setCoordinate(1, new Point3d(-0.095, 0.095, -0.095) );
		curRect.setCoordinate(2, new Point3d(0.095, 0.095, -0.095) );
		curRect.setCoordinate(3, new Point3d(0.095, -0.095, -0.095) );
		
		curRect.setColor(0, color);
		curRect.setColor(1, color);
		curRect.setColor(2, color);
		curRect.setColor(3, color);
		
		curRect.setNormal(0,rectNormal);
		curRect.setNormal(1, rectNormal);
		curRect.setNormal(2, rectNormal);
		curRect.setNormal(3, rectNormal);
		
		return curRect;
	}

	/**
	 * Front face at z = +0.095, wound so the cross product points along +z.
	 */
	private QuadArray createRectZP(Color3f color)
	{
		Vector3f rectNormal = new Vector3f(0, 0, 1);
		
		QuadArray curRect = new QuadArray(4, QuadArray.COORDINATES | QuadArray.COLOR_3 | QuadArray.NORMALS);
		
		curRect.setCoordinate(0, new Point3d(-0.095, -0.095, 0.095) );
		curRect.setCoordinate(1, new Point3d(0.095, -0.095, 0.095) );
		curRect.setCoordinate(2, new Point3d(0.095, 0.095, 0.095) );
		curRect.setCoordinate(3, new Point3d(-0.095, 0.095, 0.095) );

		curRect.setColor(0, color);
		curRect.setColor(1, color);
		curRect.setColor(2, color);
		curRect.setColor(3, color);

		curRect.setNormal(0,rectNormal);
		curRect.setNormal(1, rectNormal);
		curRect.setNormal(2, rectNormal);
		curRect.setNormal(3, rectNormal);
		
		return curRect;
	}

	public RubikBlock getBlock() {
		return block;
	}

	public BranchGroup getBlockRoot() {
		return blockRoot;
	}
	
	/**
	 * A new Color3f is returned on every call, so callers may change it without affecting others.
	 * Null or any unlisted colour gives grey 0.5, which createBlock treats as the sign of a face
	 * with no material.
	 */
	public Color3f getColor3f(RubikColor Rcolor)
	{
		Color3f col = new Color3f();
		if (Rcolor == RubikColor.BLUE)
			col.set(0, 0, .7f);
		else if (Rcolor == RubikColor.GREEN)
			col.set(0, .7f, 0);
		else if (Rcolor == RubikColor.RED)
			col.set(.7f, 0, 0);
		else if (Rcolor == RubikColor.ORANGE)
			col.set(.7f, .3f, 0);
		else if (Rcolor == RubikColor.WHITE)
			col.set(.7f, .7f, .7f);
		else if (Rcolor == RubikColor.YELLOW)
			col.set(.7f, .7f, 0);
		else
			col.set(.5f, .5f, .5f);

		return col;
	}

	/**
	 * Each grid index is mapped by index × 0.2 − 0.2. For example, coordinate (0, 1, 2) becomes
	 * (−0.2, 0, 0.2), so indices 0 to 2 centre a 3×3×3 cube on the origin.
	 */
	private void refreshAlignment()
	{
		Transform3D temp_align = new Transform3D();
		temp_align.set(new Vector3d(block.getCoordinates().getx()*.2-.2, block.getCoordinates().gety()*.2-.2, block.getCoordinates().getz()*.2 -.2));
		blockAlignmentTG.setTransform(temp_align);
	}
	
	/**
	 * The model is updated first so that refreshAlignment reads the new coordinates.
	 * blockAlignmentTG must already exist from createBlock.
	 */
	public void setCoordinates(Integer[] COORDS)
	{
		block.setCoordinates(COORDS);
		refreshAlignment();
	}
	
	// Sets the rotation of the cubie.
	// The numbers define the wanted rotation in 90 deg:
	// 1 -> 90deg, -1 -> -90deg
	public void setRotation(int x,int y,int z)
	{
		// The current rotation is read first, which needs the read capability set in createBlock.
		// Only the first argument equal to ±1 is used, checked in the order x, y, z; for example,
		// (0, 1, 0) gives rotY(+90°). If no argument is ±1, temp_transform2 stays the identity and
		// the view does not change.
		Transform3D temp_transform1 = new Transform3D();
		Transform3D temp_transform2 = new Transform3D();
		blockRotationTG.getTransform(temp_transform1);
		
		if (x == 1)
			temp_transform2.rotX(Math.PI/2f);
		else if (x == -1)
			temp_transform2.rotX(-Math.PI/2f);
		else if (y == 1)
			temp_transform2.rotY(Math.PI/2f);
		else if (y == -1)
			temp_transform2.rotY(-Math.PI/2f);
		else if (z == 1)
			temp_transform2.rotZ(Math.PI/2f);
		else if (z == -1)
			temp_transform2.rotZ(-Math.PI/2f);
		
		// The core block receives the raw arguments before the view transform is written.
		block.setRotation(x,y,z);
		// The product is new turn × old rotation, so the new quarter turn is applied after earlier
		// ones, about the axes of the alignment frame rather than the cubie's already-turned axes.
		temp_transform2.mul(temp_transform1);
		blockRotationTG.setTransform(temp_transform2);
		
	}
	

}

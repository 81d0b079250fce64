/*
 * Draws a double-headed curved arrow made of see-through grey quads, with the labels "3" and "5",
 * around one of nine axis-aligned circles: three offsets along each of x, y and z. attach picks
 * the circle from a key code and sets its axis, pivot and start point. It then hangs the arrow
 * under sceneroot and the labels under root. updateArrow spins the arrow about that axis and
 * places the labels from the transform it is given, keeping that transform so a later attach
 * reuses it. detach removes both groups; all groups are built once and reused.
 */
package rubik.ui;

import java.awt.Font;
import java.awt.event.KeyEvent;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Font3D;
import javax.media.j3d.FontExtrusion;
import javax.media.j3d.QuadArray;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Text3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Color3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

public class RubikControlsUIArrow {

    /**
     * At 45 degrees, sin and cos are both about 0.7071, so the two labels sit on the circle of
     * radius 0.45 a quarter turn apart; both are computed once here.
     */
    double Beta = Math.PI / 4;
    double cos_Beta = Math.cos(Beta);
    double sin_Beta = Math.sin(Beta);

    TransformGroup initialRotation = null;
    TransformGroup arrowTranslateTG = null;
    TransformGroup arrowRotateTG = null;
    BranchGroup text_BG = null;
    TransformGroup text_3TG = null;
    TransformGroup text_5TG = null;
    BranchGroup arrowBG = null;
    /**
     * Set by attach and cleared by detach; updateArrow does no geometry work while it is false.
     */
    boolean isAttached = false;

    Appearance appearance = null;

    Shape3D arrowShapeRoot = null;
    Color3f arrowColor = null;

    /**
     * -1 means no key has been chosen yet; detach sets it to 0.
     */
    int attachKeyCode = -1;

    /**
     * Filled in place by attach for the chosen key and read by every updateArrow call.
     */
    Vector3d normal = null;
    Vector3d origPos = null;
    Vector3d circleCenter = null;

    /**
     * Last transform given to updateArrow, null until the first call; attach replays it so a newly
     * attached arrow matches the current view.
     */
    Transform3D currentMouseTransform = null;

    BranchGroup sceneroot = null;
    BranchGroup root = null;

    /**
     * Constructor for the class RubikControlsUIArrow
     * 
     * @param root The branch group that receives the text labels.
     * @param sceneroot The branch group that receives the arrow.
     */

    public RubikControlsUIArrow(BranchGroup root, BranchGroup sceneroot) {

        origPos = new Vector3d();
        normal = new Vector3d();
        circleCenter = new Vector3d();

        // Child transforms apply first, so the shape is oriented by initialRotation, moved by
        // arrowTranslateTG, then spun by arrowRotateTG; ALLOW_DETACH lets detach remove this group
        // from a live scene.
        arrowBG = new BranchGroup();
        arrowBG.setCapability(BranchGroup.ALLOW_DETACH);

        arrowRotateTG = new TransformGroup();
        // Write capability is needed for setTransform to work once the group is live.
        arrowRotateTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        arrowBG.addChild(arrowRotateTG);

        arrowTranslateTG = new TransformGroup();
        arrowTranslateTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        arrowRotateTG.addChild(arrowTranslateTG);

        initialRotation = new TransformGroup();
        initialRotation.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        arrowTranslateTG.addChild(initialRotation);

        // The labels get their own branch group so attach can add them under root instead of
        // sceneroot.
        text_BG = new BranchGroup();
        text_BG.setCapability(BranchGroup.ALLOW_DETACH);

        text_3TG = new TransformGroup();
        text_3TG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        text_BG.addChild(text_3TG);

        text_5TG = new TransformGroup();
        text_5TG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        text_BG.addChild(text_5TG);

        this.sceneroot = sceneroot;
        this.root = root;
        TransparencyAttributes transparency = new TransparencyAttributes(TransparencyAttributes.SCREEN_DOOR, 0.4f,
                TransparencyAttributes.BLEND_SRC_ALPHA, TransparencyAttributes.BLEND_ONE_MINUS_SRC_ALPHA);
        appearance = new Appearance();
        appearance.setTransparencyAttributes(transparency);

        arrowShapeRoot = new Shape3D();
        arrowShapeRoot.setAppearance(appearance);

        // One mid grey used for every vertex of every quad.
        arrowColor = new Color3f(0.5f, 0.5f, 0.5f);
        // Must run after arrowShapeRoot, arrowColor and the label groups exist, since it adds
        // geometry and labels to them.
        createArrow();

        initialRotation.addChild(arrowShapeRoot);
    }

    void createArrow() {
        // Twelve sections of pi/24 (7.5 degrees) each cover the arc from -45 to +45 degrees.
        int numSections = 12;

        Point3d p1 = new Point3d(), p2 = new Point3d(), p3 = new Point3d(), p4 = new Point3d();
        double x = 0.0, y = 0.0, z = 0.0, angle1 = 0.0, angle2 = 0.0;
        Font3D font = null;
        // Size 1 glyphs; updateArrow scales the labels by 0.06.
        Font awtFont = new java.awt.Font("Helvetica", Font.PLAIN, 1);
        FontExtrusion extrusion = new FontExtrusion();
        font = new Font3D(awtFont, extrusion);
        Text3D textGeom = null;
        Shape3D textShape = null;

        for (int i = 0; i < numSections; ++i) {

            angle1 = (Math.PI / (2 * numSections)) * i - Math.PI / 4;
            angle2 = (Math.PI / (2 * numSections)) * (i + 1) - Math.PI / 4;

            // The arc has radius 0.45 in the y-z plane, centred at z = -0.45, so its middle (angle
            // 0) passes through the local origin; attach relies on this to land the centre on
            // circleCenter.
            y = 0.45 * Math.sin(angle1);
            z = 0.45 * Math.cos(angle1) - 0.45;
            // Half-width with numSections/6 = 2 and 5*numSections/6 = 10: sections 0 and 1 widen
            // 0, 0.025, 0.05; sections 2 to 9 stay 0.03; sections 10 and 11 narrow 0.05, 0.025, 0,
            // giving a head at each end.
            if (i < numSections / 6) {
                x = 0.05 * i * 6.0 / numSections;
            } else if (i >= 5 * numSections / 6) {
                x = 0.05 - 0.05 * (i - numSections + numSections / 6) * 6.0 / numSections;
            } else
                x = 0.03;

            // p1 to p4 are reused each loop; createTransparentWhiteRectangle copies their
            // coordinates, so overwriting them later leaves earlier quads unchanged.
            p1.set(-1.0 * x, y, z);
            p2.set(x, y, z);

            // Far edge uses i + 1; for i = 1 it gives 0.05, the wide base of the head that meets
            // the 0.03 body at section 2.
            y = 0.45 * Math.sin(angle2);
            z = 0.45 * Math.cos(angle2) - 0.45;
            if (i < numSections / 6) {
                x = 0.05 * (i + 1) * 6.0 / numSections;
            } else if (i >= 5 * numSections / 6) {
                x = 0.05 - 0.05 * (i + 1 - numSections + numSections / 6) * 6.0 / numSections;
            } else
                x = 0.03;

            p3.set(x, y, z);
            p4.set(-1.0 * x, y, z);

            createTransparentWhiteRectangle(p1, p2, p3, p4);
            createTransparentWhiteRectangle(p1, p4, p3, p2); // To make it
                                                             // double sided
        }

        // Text labels placed at the ends of the arrow

        textGeom = new Text3D(font, new String("3"));
        // Centred alignment puts the middle of the string at its transform's origin, which
        // updateArrow sets.
        textGeom.setAlignment(Text3D.ALIGN_CENTER);

        textShape = new Shape3D();
        textShape.setGeometry(textGeom);

        text_3TG.addChild(textShape);

        textGeom = new Text3D(font, new String("5"));
        textGeom.setAlignment(Text3D.ALIGN_CENTER);

        textShape = new Shape3D();
        textShape.setGeometry(textGeom);

        text_5TG.addChild(textShape);

    }

    /**
     * Records the transform, then, only while attached, turns the arrow by the angle between its
     * start point and the transformed arrow position, and moves both labels.
     */
    public void updateArrow(Transform3D transform) {

        // Update arrow and text decided by keyCode, using the specified transform
        if (!transform.equals(currentMouseTransform)) {

            currentMouseTransform = transform;
        }

        if (isAttached) {

            Transform3D temp = null;
            Transform3D rotationTransform = new Transform3D();
            Vector3d transformedNormal = new Vector3d();
            Vector3d transformedArrowCenter = new Vector3d();
            Vector3d transformedCircleCenter = new Vector3d();

            // Works on copies so the stored normal, origPos and circleCenter stay untransformed
            // for later calls.
            transformedNormal.set(normal.getX(), normal.getY(), normal.getZ());
            transform.transform(transformedNormal);
            double Nx = transformedNormal.getX();
            double Ny = transformedNormal.getY();
            double Nz = transformedNormal.getZ();

            transformedArrowCenter.set(origPos.getX(), origPos.getY(), origPos.getZ());
            transform.transform(transformedArrowCenter);

            transformedCircleCenter.set(circleCenter.getX(), circleCenter.getY(), circleCenter.getZ());
            transform.transform(transformedCircleCenter);

            double Cx = transformedCircleCenter.getX();
            double Cy = transformedCircleCenter.getY();
            double Cz = transformedCircleCenter.getZ();

            double Ux, Uy, Uz, Vx, Vy, Vz;
            double denom;

            // N is taken relative to the transformed circle centre.
            Nx = Nx - Cx;
            Ny = Ny - Cy;
            Nz = Nz - Cz;

            // U and V are built perpendicular to N and later both have length 0.45; V normally
            // lies in the x-y plane, but when N points along z that formula would divide by zero.
            // Example N = (0,0,2): U = (4,0,0) becomes (0.45,0,0), V = (0,-0.45,0).
            if ((Nx == 0) && (Ny == 0)) {
                Ux = Nz * Nz + Ny * Ny;
                Uy = -1.0 * Ny * Nx;
                Uz = -1.0 * Nx * Nz;

                denom = Math.sqrt(Nz * Nz + Ny * Ny);
                Vx = 0;
                Vy = -0.45 * Nz / denom;
                Vz = 0.45 * Ny / denom;
            }

            else {
                // Example N = (1,0,0): U = (0,0,-1), scaled below to (0,0,-0.45), and V =
                // (0,-0.45,0).
                Ux = Nz * Nx;
                Uy = Nz * Ny;
                Uz = -1.0 * (Nx * Nx + Ny * Ny);

                denom = Math.sqrt(Nx * Nx + Ny * Ny);

                Vx = 0.45 * Ny / denom;
                Vy = -0.45 * Nx / denom;
                Vz = 0;
            }

            denom = Math.sqrt(Ux * Ux + Uy * Uy + Uz * Uz);
            Ux = 0.45 * Ux / denom;
            Uy = 0.45 * Uy / denom;
            Uz = 0.45 * Uz / denom;

            // Vd runs from the circle centre to where the arrow now sits.
            double Vdx = transformedArrowCenter.getX() - Cx;
            double Vdy = transformedArrowCenter.getY() - Cy;
            double Vdz = transformedArrowCenter.getZ() - Cz;
            denom = Math.sqrt(Vdx * Vdx + Vdy * Vdy + Vdz * Vdz);

            double dotProduct;
            // theta is the angle between -U and Vd. Example: key F, identity transform, Vd =
            // (0,0,0.45), U = (0,0,-0.45): the dot product is 0.2025, divided by 0.2025 gives 1,
            // so theta = 0.
            dotProduct = -1.0 * (Ux * Vdx + Uy * Vdy + Uz * Vdz);
            double theta = Math.acos(dotProduct / (0.45 * denom));

            // acos yields NaN when rounding pushes its argument past 1 or -1, or when Vd has zero
            // length.
            if (Double.isNaN(theta)) {
                theta = 0.0;
            }
            double Wx, Wy, Wz;
            // The sign of (U x Vd)·N shows which way round Vd lies, so a negative sign takes the
            // reflex angle and theta covers 0 to 2*pi.
            Wx = Uy * Vdz - Vdy * Uz;
            Wy = Uz * Vdx - Ux * Vdz;
            Wz = Ux * Vdy - Vdx * Uy;

            double sign = Wx * Nx + Wy * Ny + Wz * Nz;
            if (sign < 0) {
                theta = 2 * Math.PI - theta;
            }

            // Label "3" at C - 0.7071U + 0.7071V; for key F with identity this is
            // (0,-0.318,0.318). The 0.06 scale shrinks the size-1 font.
            temp = new Transform3D();
            temp.set(new Vector3d(Cx - sin_Beta * Ux + cos_Beta * Vx, Cy - sin_Beta * Uy + cos_Beta * Vy, Cz - sin_Beta
                    * Uz + cos_Beta * Vz));
            temp.setScale(0.06);
            text_3TG.setTransform(temp);

            // Label "5" at C - 0.7071U - 0.7071V; for key F with identity this is (0,0.318,0.318).
            temp = new Transform3D();
            temp.set(new Vector3d(Cx - sin_Beta * Vx - cos_Beta * Ux, Cy - sin_Beta * Vy - cos_Beta * Uy, Cz
                    - cos_Beta * Uz - sin_Beta * Vz));
            temp.setScale(0.06);
            text_5TG.setTransform(temp);

            // F, R and V turn about x, G, B and T about y, C, D and E about z; any other code
            // leaves the identity. Each circleCenter lies on its axis, so turning about the axis
            // through the origin keeps the arc on its circle.
            switch (attachKeyCode) {

                case KeyEvent.VK_F:
                    rotationTransform.rotX(theta);
                    break;

                case KeyEvent.VK_G:
                    rotationTransform.rotY(theta);
                    break;

                case KeyEvent.VK_R:
                    rotationTransform.rotX(theta);
                    break;

                case KeyEvent.VK_V:
                    rotationTransform.rotX(theta);
                    break;

                case KeyEvent.VK_B:
                    rotationTransform.rotY(theta);
                    break;

                case KeyEvent.VK_T:
                    rotationTransform.rotY(theta);
                    break;

                case KeyEvent.VK_C:
                    rotationTransform.rotZ(theta);
                    break;

                case KeyEvent.VK_D:
                    rotationTransform.rotZ(theta);
                    break;

                case KeyEvent.VK_E:
                    rotationTransform.rotZ(theta);
                    break;
            }

            // Being the outermost transform, this spin applies after the arrow is oriented and
            // moved to origPos.
            arrowRotateTG.setTransform(rotationTransform);
        }

    } // End of updateArrow Method

    public void attach(int eventKeyCode) {

        // Choosing the key already attached does nothing.
        if (attachKeyCode != eventKeyCode) {

            if (isAttached) {
                detach();

                // Resets the spin so the new arrow starts unturned until updateArrow below sets
                // it.
                arrowRotateTG.setTransform(new Transform3D());
            }

            // Set global(to class) "attachKeyCode" with "eventKeyCode"
            attachKeyCode = eventKeyCode;

            Transform3D arrowRotation = new Transform3D(); // Rotation to bring
                                                           // arrow to the required
                                                           // face
            Transform3D arrowTranslation = new Transform3D(); // Translation of
                                                              // arrow

            // Decide rotation of the arrow depending upon eventKeyCode
            switch (eventKeyCode) {
                // Each case picks origPos so the arc's local centre (0,0,-0.45), after
                // arrowRotation, lands on circleCenter; a code with no case keeps the previous
                // vectors and no rotation but is still attached.
                case KeyEvent.VK_F:

                    origPos.set(0.0, 0.0, 0.45);
                    normal.set(1.0, 0.0, 0.0);
                    circleCenter.set(0.0, 0.0, 0.0);
                    break;

                case KeyEvent.VK_G:
                    origPos.set(0.0, 0.0, 0.45);
                    arrowRotation.rotZ(Math.PI / 2);
                    normal.set(0.0, 1.0, 0.0);
                    circleCenter.set(0.0, 0.0, 0);
                    break;

                case KeyEvent.VK_R:
                    origPos.set(0.2, 0.0, 0.45);
                    normal.set(1.0, 0.0, 0.0);
                    circleCenter.set(0.2, 0.0, 0.0);
                    break;

                case KeyEvent.VK_V:

                    origPos.set(-0.2, 0.0, 0.45);
                    normal.set(1.0, 0.0, 0.0);
                    circleCenter.set(-0.2, 0.0, 0.0);
                    break;

                case KeyEvent.VK_B:
                    origPos.set(0.0, -0.2, 0.45);
                    arrowRotation.rotZ(Math.PI / 2);
                    normal.set(0.0, 1.0, 0.0);
                    circleCenter.set(0.0, -0.2, 0.0);

                    break;

                case KeyEvent.VK_T:
                    origPos.set(0.0, 0.2, 0.45);
                    arrowRotation.rotZ(Math.PI / 2);
                    normal.set(0.0, 1.0, 0.0);
                    circleCenter.set(0.0, 0.2, 0.0);

                    break;

                case KeyEvent.VK_C:

                    // rotY(-pi/2) moves (0,0,-0.45) to (0.45,0,0); adding (-0.45,0,-0.2) gives
                    // (0,0,-0.2), the circle centre.
                    origPos.set(-0.45, 0.0, -0.2);

                    arrowRotation.rotY(-Math.PI / 2);

                    normal.set(0.0, 0.0, 1.0);
                    circleCenter.set(0.0, 0.0, -0.2);

                    break;

                
                case KeyEvent.VK_D:
                    origPos.set(-0.45, 0.0, 0.0);
                    arrowRotation.rotY(-Math.PI / 2);
                    normal.set(0.0, 0.0, 1.0);
                    circleCenter.set(0.0, 0.0, 0.0);
                    break;

                case KeyEvent.VK_E:
                    origPos.set(-0.45, 0.0, 0.2);
                    arrowRotation.rotY(-Math.PI / 2);
                    normal.set(0.0, 0.0, 1.0);
                    circleCenter.set(0.0, 0.0, 0.2);

                    break;

            }

            // Attach to scene graph
            arrowTranslation.set(origPos);

            initialRotation.setTransform(arrowRotation);
            arrowTranslateTG.setTransform(arrowTranslation);

            sceneroot.addChild(arrowBG);
            root.addChild(text_BG);
            // Set before updateArrow, which only turns the arrow while attached.
            isAttached = true;

            // With no transform seen yet, the identity draws the arrow in its rest pose.
            if (currentMouseTransform == null) {
                updateArrow(new Transform3D());
            } else {
                updateArrow(currentMouseTransform);
            }

        }
    }

    /**
     * Copies the four points into a new quad with arrowColor at each corner and adds it as one
     * more geometry of arrowShapeRoot.
     */
    void createTransparentWhiteRectangle(Point3d p1, Point3d p2, Point3d p3, Point3d p4) {
        QuadArray rect = null;
        rect = new QuadArray(4, QuadArray.COORDINATES | QuadArray.COLOR_3);

        rect.setCoordinate(0, new Point3d(p1.getX(), p1.getY(), p1.getZ()));
        rect.setCoordinate(1, new Point3d(p2.getX(), p2.getY(), p2.getZ()));
        rect.setCoordinate(2, new Point3d(p3.getX(), p3.getY(), p3.getZ()));
        rect.setCoordinate(3, new Point3d(p4.getX(), p4.getY(), p4.getZ()));

        rect.setColor(0, arrowColor);
        rect.setColor(1, arrowColor);
        rect.setColor(2, arrowColor);
        rect.setColor(3, arrowColor);

        arrowShapeRoot.addGeometry(rect);

    }

    // Removes the arrow and its text labels from the scene
    public void detach() {

        // 0 differs from every nonzero key, so the next attach with any such key goes ahead.
        attachKeyCode = 0;
        isAttached = false;

        // Removal from a live graph relies on the ALLOW_DETACH capability set in the constructor.
        sceneroot.removeChild(arrowBG);
        root.removeChild(text_BG);

    } // End of detach method

} // End of RubikControlsUIArrow class

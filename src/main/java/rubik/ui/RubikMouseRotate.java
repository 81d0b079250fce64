/*
 * Puts a mouse-drag rotation over the scene: sceneroot hangs under a transform group that
 * MouseRotate rewrites, so its contents turn with the mouse while other children of root stay put.
 */
package rubik.ui;

import com.sun.j3d.utils.behaviors.mouse.MouseBehaviorCallback;
import com.sun.j3d.utils.behaviors.mouse.MouseRotate;

import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.TransformGroup;

public class RubikMouseRotate {

    MouseRotate myMouseRotate = null;
    TransformGroup mouseRotateTG = null;

    public RubikMouseRotate(BranchGroup root, BranchGroup sceneroot) {

        // Transform group rotated by the mouse
        mouseRotateTG = new TransformGroup();
        mouseRotateTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        // MouseRotate reads the current transform and writes the new one, so both capabilities are
        // needed.
        mouseRotateTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
        
        // Mouse rotate class
        myMouseRotate = new MouseRotate();
        myMouseRotate.setTransformGroup(mouseRotateTG);
        myMouseRotate.setSchedulingBounds(new BoundingSphere());

        root.addChild(mouseRotateTG);
        root.addChild(myMouseRotate);

        mouseRotateTG.addChild(sceneroot);
    }

    public void setCallBack(MouseBehaviorCallback callbackClass) {
        // The callback is told each time MouseRotate changes the transform.
        myMouseRotate.setupCallback(callbackClass);
    }
}

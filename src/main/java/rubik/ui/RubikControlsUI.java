/*
 * Places nine letter labels in a Java 3D scene and keeps them beside a cube as it is rotated with
 * the mouse. The e, d and c labels belong to the planes z = 0.2, 0 and -0.2, the r, f and v labels
 * to the matching x planes, and the t, g and b labels to the matching y planes; each label has
 * four candidate corner points. The constructor builds the corner points and their transformed
 * copies, creates one TransformGroup with centred text per label, places the labels and attaches
 * them to the given BranchGroup. On each mouse transform, the callback rotates every corner point
 * into the shared transformed lists. getTextPosition then picks, for each group of three labels,
 * the corner farthest from the z axis, and each label is moved there. Optional arrow and axis
 * objects receive the same transform.
 */
package rubik.ui;

import com.sun.j3d.utils.behaviors.mouse.MouseBehaviorCallback;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Font3D;
import javax.media.j3d.FontExtrusion;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Text3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.Vector3d;

public class RubikControlsUI
{
    /**
     * The callback is created once and held in a field. It reads all_vecs, the text groups, arrow
     * and axis, so it relies on the constructor having filled them first.
     */
    MouseBehaviorCallback mouseCallback = new MouseBehaviorCallback()
	{
	    // type is never read. Each call maps the original points from scratch rather than the
	    // previous result, so transform must be the whole current rotation, not a step since the
	    // last call.
	    public void transformChanged( int type, Transform3D transform )
	    {
		for( int i=0;i<all_vecs.size();i++ )
		    {
			// all_vecs_transformed holds the very Vector3d objects stored in the nine
			// ctrl_*_transformed lists, because addAll copies references. Writing into it here
			// therefore updates the lists that getTextPosition reads. Transform3D.transform with
			// two Vector3d arguments treats them as directions: rotation and scale apply,
			// translation does not.
			transform.transform( all_vecs.get(i) , all_vecs_transformed.get(i) );
		    }
		
		// This must run after the loop, so that the farthest-corner choice sees this call's
		// points.
		getTextPosition();
		Transform3D temp;
		
		// set(Vector3d) gives a pure translation with identity rotation, so the label follows the
		// cube while the glyph itself stays unrotated. setScale 0.06 shrinks the size-1 font.
		// Unlike the constructor, this keeps the chosen corner's full z value.
		temp = new Transform3D();
		temp.set( current_ctrl_e );
				temp.setScale( 0.06 );
		text_eTG.setTransform( temp );
				
		temp = new Transform3D();
		temp.set( current_ctrl_d );
				temp.setScale( 0.06 );
		text_dTG.setTransform( temp );
		
		temp = new Transform3D();
		temp.set( current_ctrl_c );
				temp.setScale( 0.06 );
		text_cTG.setTransform( temp );
		
		temp = new Transform3D();
		temp.set( current_ctrl_r );
				temp.setScale( 0.06 );
		text_rTG.setTransform( temp );
		
		temp = new Transform3D();
		temp.set( current_ctrl_f );
				temp.setScale( 0.06 );
		text_fTG.setTransform( temp );
		
		temp = new Transform3D();
		temp.set( current_ctrl_v );
				temp.setScale( 0.06 );
		text_vTG.setTransform( temp );
		
		temp = new Transform3D();
		temp.set( current_ctrl_t );
				temp.setScale( 0.06 );
		text_tTG.setTransform( temp );
		
		temp = new Transform3D();
		temp.set( current_ctrl_g );
				temp.setScale( 0.06 );
		text_gTG.setTransform( temp );
		
		temp = new Transform3D();
		temp.set( current_ctrl_b );
				temp.setScale( 0.06 );
		text_bTG.setTransform( temp );
		
		
		// arrow and axis stay null until their setters run. They receive the same transform object
		// after the labels have been moved.
		if( arrow != null )
		    {
			arrow.updateArrow( transform );
		    }
		
		if( axis != null )
		    {
			axis.updateAxisRotateTG( transform );
		    }
		
	    }
	};
    
    /**
     * Model corners of each label: four points on a square of half-width 0.35 in one plane. After
     * construction these lists are only read, as sources for the transform.
     */
    List<Vector3d> ctrl_e = null;
    List<Vector3d> ctrl_d = null;
    List<Vector3d> ctrl_c = null;
    List<Vector3d> ctrl_r = null;
    List<Vector3d> ctrl_f = null;
    List<Vector3d> ctrl_v = null;
    List<Vector3d> ctrl_t = null;
    List<Vector3d> ctrl_g = null;
    List<Vector3d> ctrl_b = null;

    /**
     * The same points after the latest mouse transform. The Vector3d objects are overwritten in
     * place, and index k matches index k of the original list.
     */
    List<Vector3d> ctrl_e_transformed = null;
    List<Vector3d> ctrl_d_transformed = null;
    List<Vector3d> ctrl_c_transformed = null;
    List<Vector3d> ctrl_r_transformed = null;
    List<Vector3d> ctrl_f_transformed = null;
    List<Vector3d> ctrl_v_transformed = null;
    List<Vector3d> ctrl_t_transformed = null;
    List<Vector3d> ctrl_g_transformed = null;
    List<Vector3d> ctrl_b_transformed = null;
    
    /**
     * All 36 points, in the order e, d, c, r, f, v, t, g, b. Entry i in each of these two lists is
     * the same object as the matching entry of a per-label list, which keeps index i paired
     * between original and transformed.
     */
    List<Vector3d> all_vecs = null;
    List<Vector3d> all_vecs_transformed = null;

    /**
     * The corner chosen for each label. It refers into a transformed list and is not a copy.
     */
    Vector3d current_ctrl_e = null;
    Vector3d current_ctrl_d = null;
    Vector3d current_ctrl_c = null;
    Vector3d current_ctrl_r = null;
    Vector3d current_ctrl_f = null;
    Vector3d current_ctrl_v = null;
    Vector3d current_ctrl_t = null;
    Vector3d current_ctrl_g = null;
    Vector3d current_ctrl_b = null;
    
    /**
     * One group per label. It holds the label's text and sets its position and scale.
     */
    TransformGroup text_eTG = null;
    TransformGroup text_dTG = null;
    TransformGroup text_cTG = null;
    TransformGroup text_rTG = null;
    TransformGroup text_fTG = null;
    TransformGroup text_vTG = null;
    TransformGroup text_tTG = null;
    TransformGroup text_gTG = null;
    TransformGroup text_bTG = null;
    
    RubikControlsUIArrow arrow = null;
    RubikAxis axis = null;
    
    /**
     * Order matters here: the lists must be filled before getTextPosition, the groups created
     * before createTextNodes adds text, and capabilities set before root.addChild.
     */
    public RubikControlsUI( BranchGroup root )
    {
	ctrl_e = new ArrayList<Vector3d>();
	ctrl_d = new ArrayList<Vector3d>();
	ctrl_c = new ArrayList<Vector3d>();
	ctrl_r = new ArrayList<Vector3d>();
	ctrl_f = new ArrayList<Vector3d>();
	ctrl_v = new ArrayList<Vector3d>();
	ctrl_t = new ArrayList<Vector3d>();
	ctrl_g = new ArrayList<Vector3d>();
	ctrl_b = new ArrayList<Vector3d>();

	ctrl_e_transformed = new ArrayList<Vector3d>();
	ctrl_d_transformed = new ArrayList<Vector3d>();
	ctrl_c_transformed = new ArrayList<Vector3d>();
	ctrl_r_transformed = new ArrayList<Vector3d>();
	ctrl_f_transformed = new ArrayList<Vector3d>();
	ctrl_v_transformed = new ArrayList<Vector3d>();
	ctrl_t_transformed = new ArrayList<Vector3d>();
	ctrl_g_transformed = new ArrayList<Vector3d>();
	ctrl_b_transformed = new ArrayList<Vector3d>();
	
	all_vecs = new ArrayList<Vector3d>();
	all_vecs_transformed = new ArrayList<Vector3d>();
	
	// Each original point and its transformed copy are separate objects with equal coordinates. So
	// before any mouse move, the transformed lists already match the model.
	ctrl_e.add( new Vector3d( 0.35  , 0.35  ,  0.2 ) );
	ctrl_e.add( new Vector3d( -0.35 , 0.35  ,  0.2 ) );
	ctrl_e.add( new Vector3d( -0.35 , -0.35 ,  0.2 ) );
	ctrl_e.add( new Vector3d( 0.35  , -0.35 ,  0.2 ) );

	ctrl_e_transformed.add( new Vector3d( 0.35  , 0.35  ,  0.2 ) );
	ctrl_e_transformed.add( new Vector3d( -0.35 , 0.35  ,  0.2 ) );
	ctrl_e_transformed.add( new Vector3d( -0.35 , -0.35 ,  0.2 ) );
	ctrl_e_transformed.add( new Vector3d( 0.35  , -0.35 ,  0.2 ) );

	all_vecs.addAll( ctrl_e );
	all_vecs_transformed.addAll( ctrl_e_transformed );
	
	ctrl_d.add( new Vector3d( 0.35  , 0.35 ,  0.0 ) );
	ctrl_d.add( new Vector3d( -0.35 , 0.35 ,  0.0 ) );
	ctrl_d.add( new Vector3d( -0.35 , -0.35 ,  0.0 ) );
	ctrl_d.add( new Vector3d( 0.35  , -0.35 ,  0.0 ) );

	ctrl_d_transformed.add( new Vector3d( 0.35  , 0.35 ,  0.0 ) );
	ctrl_d_transformed.add( new Vector3d( -0.35 , 0.35 ,  0.0 ) );
	ctrl_d_transformed.add( new Vector3d( -0.35 , -0.35 ,  0.0 ) );
	ctrl_d_transformed.add( new Vector3d( 0.35  , -0.35 ,  0.0 ) );

	all_vecs.addAll( ctrl_d );
	all_vecs_transformed.addAll( ctrl_d_transformed );

	ctrl_c.add( new Vector3d( 0.35 , 0.35 , -0.2 ) );
	ctrl_c.add( new Vector3d( -0.35 , 0.35 , -0.2 ) );
	ctrl_c.add( new Vector3d( -0.35 , -0.35 , -0.2 ) );
	ctrl_c.add( new Vector3d( 0.35 , -0.35 , -0.2 ) );
	
	ctrl_c_transformed.add( new Vector3d( 0.35 , 0.35 , -0.2 ) );
	ctrl_c_transformed.add( new Vector3d( -0.35 , 0.35 , -0.2 ) );
	ctrl_c_transformed.add( new Vector3d( -0.35 , -0.35 , -0.2 ) );
	ctrl_c_transformed.add( new Vector3d( 0.35 , -0.35 , -0.2 ) );

	all_vecs.addAll( ctrl_c );
	all_vecs_transformed.addAll( ctrl_c_transformed );
	
	ctrl_r.add( new Vector3d( 0.2 , 0.35 , 0.35 ) );
	ctrl_r.add( new Vector3d( 0.2 , -0.35 , 0.35 ) );
	ctrl_r.add( new Vector3d( 0.2 , -0.35 , -0.35 ) );
	ctrl_r.add( new Vector3d( 0.2 , 0.35 , -0.35 ) );
	
	ctrl_r_transformed.add( new Vector3d( 0.2 , 0.35 , 0.35 ) );
	ctrl_r_transformed.add( new Vector3d( 0.2 , -0.35 , 0.35 ) );
	ctrl_r_transformed.add( new Vector3d( 0.2 , -0.35 , -0.35 ) );
	ctrl_r_transformed.add( new Vector3d( 0.2 , 0.35 , -0.35 ) );

	all_vecs.addAll( ctrl_r );
	all_vecs_transformed.addAll( ctrl_r_transformed );
	
	ctrl_f.add( new Vector3d( 0.0 , 0.35 , 0.35 ) );
	ctrl_f.add( new Vector3d( 0.0 , -0.35 , 0.35 ) );
	ctrl_f.add( new Vector3d( 0.0 , -0.35 , -0.35 ) );
	ctrl_f.add( new Vector3d( 0.0 , 0.35 , -0.35 ) );
	
	ctrl_f_transformed.add( new Vector3d( 0.0 , 0.35 , 0.35 ) );
	ctrl_f_transformed.add( new Vector3d( 0.0 , -0.35 , 0.35 ) );
	ctrl_f_transformed.add( new Vector3d( 0.0 , -0.35 , -0.35 ) );
	ctrl_f_transformed.add( new Vector3d( 0.0 , 0.35 , -0.35 ) );

	all_vecs.addAll( ctrl_f );
	all_vecs_transformed.addAll( ctrl_f_transformed );
	
	ctrl_v.add( new Vector3d( -0.2 , 0.35 , 0.35 ) );
	ctrl_v.add( new Vector3d( -0.2 , -0.35 , 0.35 ) );
	ctrl_v.add( new Vector3d( -0.2 , -0.35 , -0.35 ) );
	ctrl_v.add( new Vector3d( -0.2 , 0.35 , -0.35 ) );
	
	ctrl_v_transformed.add( new Vector3d( -0.2 , 0.35 , 0.35 ) );
	ctrl_v_transformed.add( new Vector3d( -0.2 , -0.35 , 0.35 ) );
	ctrl_v_transformed.add( new Vector3d( -0.2 , -0.35 , -0.35 ) );
	ctrl_v_transformed.add( new Vector3d( -0.2 , 0.35 , -0.35 ) );

	all_vecs.addAll( ctrl_v );
	all_vecs_transformed.addAll( ctrl_v_transformed );
	
	ctrl_t.add( new Vector3d( 0.35 , 0.2 , 0.35 ) );
	ctrl_t.add( new Vector3d( -0.35 , 0.2 , 0.35  ) );
	ctrl_t.add( new Vector3d( -0.35 , 0.2 , -0.35  ) );
	ctrl_t.add( new Vector3d( 0.35 , 0.2 , -0.35 ) );

	ctrl_t_transformed.add( new Vector3d( 0.35 , 0.2 , 0.35 ) );
	ctrl_t_transformed.add( new Vector3d( -0.35 , 0.2 , 0.35  ) );
	ctrl_t_transformed.add( new Vector3d( -0.35 , 0.2 , -0.35  ) );
	ctrl_t_transformed.add( new Vector3d( 0.35 , 0.2 , -0.35 ) );

	all_vecs.addAll( ctrl_t );
	all_vecs_transformed.addAll( ctrl_t_transformed );
	
	ctrl_g.add( new Vector3d( 0.35 , 0.0 , 0.35 ) );
	ctrl_g.add( new Vector3d( -0.35 , 0.0 , 0.35 ) );
	ctrl_g.add( new Vector3d( -0.35 , 0.0 , -0.35 ) );
	ctrl_g.add( new Vector3d( 0.35 , 0.0 , -0.35 ) );
	
	ctrl_g_transformed.add( new Vector3d( 0.35 , 0.0 , 0.35 ) );
	ctrl_g_transformed.add( new Vector3d( -0.35 , 0.0 , 0.35 ) );
	ctrl_g_transformed.add( new Vector3d( -0.35 , 0.0 , -0.35 ) );
	ctrl_g_transformed.add( new Vector3d( 0.35 , 0.0 , -0.35 ) );

	all_vecs.addAll( ctrl_g );
	all_vecs_transformed.addAll( ctrl_g_transformed );
	
	ctrl_b.add( new Vector3d( 0.35 , -0.2 , 0.35 ) );
	ctrl_b.add( new Vector3d( -0.35 , -0.2  , 0.35 ) );
	ctrl_b.add( new Vector3d( -0.35 , -0.2  , -0.35 ) );
	ctrl_b.add( new Vector3d( 0.35 , -0.2  , -0.35 ) );

	ctrl_b_transformed.add( new Vector3d( 0.35 , -0.2 , 0.35 ) );
	ctrl_b_transformed.add( new Vector3d( -0.35 , -0.2  , 0.35 ) );
	ctrl_b_transformed.add( new Vector3d( -0.35 , -0.2  , -0.35 ) );
	ctrl_b_transformed.add( new Vector3d( 0.35 , -0.2  , -0.35 ) );

	all_vecs.addAll( ctrl_b );
	all_vecs_transformed.addAll( ctrl_b_transformed );
	
	text_eTG = new TransformGroup();
	// ALLOW_TRANSFORM_WRITE lets setTransform be called once the group is live under root. Without
	// it, the callback's setTransform calls would throw.
	text_eTG.setCapability( TransformGroup.ALLOW_TRANSFORM_WRITE );
	text_dTG = new TransformGroup();
	text_dTG.setCapability( TransformGroup.ALLOW_TRANSFORM_WRITE );
	text_cTG = new TransformGroup();
	text_cTG.setCapability( TransformGroup.ALLOW_TRANSFORM_WRITE );
	text_rTG = new TransformGroup();
	text_rTG.setCapability( TransformGroup.ALLOW_TRANSFORM_WRITE );
	text_fTG = new TransformGroup();
	text_fTG.setCapability( TransformGroup.ALLOW_TRANSFORM_WRITE );
	text_vTG = new TransformGroup();
	text_vTG.setCapability( TransformGroup.ALLOW_TRANSFORM_WRITE );
	text_tTG = new TransformGroup();
	text_tTG.setCapability( TransformGroup.ALLOW_TRANSFORM_WRITE );
	text_gTG = new TransformGroup();
	text_gTG.setCapability( TransformGroup.ALLOW_TRANSFORM_WRITE );
	text_bTG = new TransformGroup();
	text_bTG.setCapability( TransformGroup.ALLOW_TRANSFORM_WRITE );
	
    	createTextNodes();

	// With untouched points, every ctrl_d corner has x²+y² = 0.35²+0.35² = 0.245, so farthest ties
	// and returns 0. Every ctrl_f and ctrl_g corner gives 0.1225, so those also return 0.
	getTextPosition();

	Transform3D temp;

	temp = new Transform3D();
	// z is set to 0.0 here, so at start the labels lie in the z = 0 plane. For example, e, d and c
	// all start at (0.35, 0.35, 0).
	temp.set( new Vector3d( current_ctrl_e.getX() ,  current_ctrl_e.getY() ,  0.0 ) );
	temp.setScale( 0.06 );
	text_eTG.setTransform( temp );
	
	temp = new Transform3D();
	temp.set( new Vector3d( current_ctrl_d.getX() ,  current_ctrl_d.getY() ,  0.0 ) );
	temp.setScale( 0.06 );
	text_dTG.setTransform( temp );

	temp = new Transform3D();
	temp.set( new Vector3d( current_ctrl_c.getX() ,  current_ctrl_c.getY() ,  0.0 ) );
	temp.setScale( 0.06 );
	text_cTG.setTransform( temp );

	temp = new Transform3D();
	temp.set( new Vector3d( current_ctrl_r.getX() ,  current_ctrl_r.getY() ,  0.0 ) );
	temp.setScale( 0.06 );
	text_rTG.setTransform( temp );

	temp = new Transform3D();
	temp.set( new Vector3d( current_ctrl_f.getX() ,  current_ctrl_f.getY() ,  0.0 ) );
	temp.setScale( 0.06 );
	text_fTG.setTransform( temp );
	
	temp = new Transform3D();
	temp.set( new Vector3d( current_ctrl_v.getX() ,  current_ctrl_v.getY() ,  0.0 ) );
	temp.setScale( 0.06 );
	text_vTG.setTransform( temp );

	temp = new Transform3D();
	temp.set( new Vector3d( current_ctrl_t.getX() ,  current_ctrl_t.getY() ,  0.0 ) );
	temp.setScale( 0.06 );
	text_tTG.setTransform( temp );

	temp = new Transform3D();
	temp.set( new Vector3d( current_ctrl_g.getX() ,  current_ctrl_g.getY() ,  0.0 ) );
	temp.setScale( 0.06 );
	text_gTG.setTransform( temp );

	temp = new Transform3D();
	temp.set( new Vector3d( current_ctrl_b.getX() ,  current_ctrl_b.getY() ,  0.0 ) );
	temp.setScale( 0.06 );
	text_bTG.setTransform( temp );
	
	// The groups are added after their transforms are set, so they enter the scene already in
	// place.
	root.addChild( text_eTG );
	root.addChild( text_dTG );
	root.addChild( text_cTG );
	root.addChild( text_rTG );
	root.addChild( text_fTG );
	root.addChild( text_vTG );
	root.addChild( text_tTG );
	root.addChild( text_gTG );
	root.addChild( text_bTG );
    }

    /**
     * This may be called before or after mouse input begins. Until it is called, the callback
     * skips the arrow.
     */
    public void setArrowObject( RubikControlsUIArrow arrowObject )
    {
    	arrow = arrowObject;
    }

    /**
     * Until this is called, the callback skips the axis update.
     */
    public void setAxisObject( RubikAxis axisObject )
    {
	axis = axisObject;
    }
    
    /**
     * Returns the single callback instance built with this object, so repeated calls return the
     * same one.
     */
    public MouseBehaviorCallback getCallbackClass()
    {
	return mouseCallback;
    }

    /**
     * One index is chosen per group of three labels. The middle list (d, f or g) decides, and the
     * same index is reused for its two neighbours, because all three lists order their corners
     * alike in the two shared coordinates. Example: if corner 2 of ctrl_d, (-0.35, -0.35, 0), ends
     * up farthest from the z axis, then e, d and c all move to corner 2 of their own planes.
     */
    void getTextPosition()
    {
	int pos = -1;

	pos = farthest( ctrl_d_transformed );
	current_ctrl_e = ctrl_e_transformed.get( pos );
	current_ctrl_d = ctrl_d_transformed.get( pos );
	current_ctrl_c = ctrl_c_transformed.get( pos );

	pos = farthest( ctrl_f_transformed );
	current_ctrl_r = ctrl_r_transformed.get( pos );
	current_ctrl_f = ctrl_f_transformed.get( pos );
	current_ctrl_v = ctrl_v_transformed.get( pos );

	pos = farthest( ctrl_g_transformed );
	current_ctrl_t = ctrl_t_transformed.get( pos );
	current_ctrl_g = ctrl_g_transformed.get( pos );
	current_ctrl_b = ctrl_b_transformed.get( pos );

    }
    
    // Returns the index of the point lying farthest from the z axis (by x/y distance).
    int farthest( List<Vector3d> toSort )
    {
	// Squared distance from the z axis is used; skipping the square root keeps the order of the
	// values. Only the first four entries are read, and a list with fewer throws
	// IndexOutOfBoundsException.
	double[] d = new double[]{ 	toSort.get( 0 ).getX()*toSort.get( 0 ).getX() + toSort.get( 0 ).getY()*toSort.get( 0 ).getY() ,
					toSort.get( 1 ).getX()*toSort.get( 1 ).getX() + toSort.get( 1 ).getY()*toSort.get( 1 ).getY() ,
					toSort.get( 2 ).getX()*toSort.get( 2 ).getX() + toSort.get( 2 ).getY()*toSort.get( 2 ).getY() ,
					toSort.get( 3 ).getX()*toSort.get( 3 ).getX() + toSort.get( 3 ).getY()*toSort.get( 3 ).getY() } ;

	// Every test uses >=, so on a tie the lowest index wins. For d = {0.2, 0.3, 0.3, 0.1}, index 0
	// fails and 1 is returned. Index 3 is returned only when d[3] is strictly greater than each of
	// the other three.
	if( d[0] >= d[1] && d[0] >= d[2] && d[0] >= d[3] )
	    {
		return 0;
	    }
	else if( d[1] >= d[0] && d[1] >= d[2] && d[1] >= d[3] )
	    {
		return 1;
	    }
	else if( d[2] >= d[1] && d[2] >= d[0] && d[2] >= d[3] )
	    {
		return 2;
	    }
	else
	    return 3;
    }

    void createTextNodes()
    {
	// One Font3D of point size 1 with the default extrusion is shared by all nine Text3D
	// geometries. The 0.06 scale in the group transforms sets their displayed size.
	Font3D font = new Font3D(new Font("Helvetica", Font.PLAIN, 1),
				 new FontExtrusion());
	
	Text3D textGeom = null;
	Shape3D textShape = null;
	
	textGeom = new Text3D( font , new String( "e" ));
	// ALIGN_CENTER puts the text's centre at the group's origin, so the chosen corner marks the
	// middle of the letter rather than its left edge.
	textGeom.setAlignment( Text3D.ALIGN_CENTER );
	// No Appearance is set on the Shape3D, so it renders with default attributes.
	textShape = new Shape3D();
	textShape.setGeometry( textGeom );
	
	// This needs text_eTG to exist already, which is why the constructor creates the groups before
	// calling this method. The other eight labels follow the same pattern.
	text_eTG.addChild( textShape );
	
	textGeom = new Text3D( font , new String( "d" ));
	textGeom.setAlignment( Text3D.ALIGN_CENTER );
	textShape = new Shape3D();
	textShape.setGeometry( textGeom );
	
	text_dTG.addChild( textShape );

	textGeom = new Text3D( font , new String( "c" ));
	textGeom.setAlignment( Text3D.ALIGN_CENTER );
	textShape = new Shape3D();
	textShape.setGeometry( textGeom );
	
	text_cTG.addChild( textShape );

	textGeom = new Text3D( font , new String( "r" ));
	textGeom.setAlignment( Text3D.ALIGN_CENTER );
	textShape = new Shape3D();
	textShape.setGeometry( textGeom );
	
	text_rTG.addChild( textShape );

	textGeom = new Text3D( font , new String( "f" ));
	textGeom.setAlignment( Text3D.ALIGN_CENTER );
	textShape = new Shape3D();
	textShape.setGeometry( textGeom );
	
	text_fTG.addChild( textShape );
	
	textGeom = new Text3D( font , new String( "v" ));
	textGeom.setAlignment( Text3D.ALIGN_CENTER );
	textShape = new Shape3D();
	textShape.setGeometry( textGeom );
	
	text_vTG.addChild( textShape );

	textGeom = new Text3D( font , new String( "t" ));
	textGeom.setAlignment( Text3D.ALIGN_CENTER );
	textShape = new Shape3D();
	textShape.setGeometry( textGeom );
	
	text_tTG.addChild( textShape );

	textGeom = new Text3D( font , new String( "g" ));
	textGeom.setAlignment( Text3D.ALIGN_CENTER );
	textShape = new Shape3D();
	textShape.setGeometry( textGeom );
	
	text_gTG.addChild( textShape );
	
	textGeom = new Text3D( font , new String( "b" ));
	textGeom.setAlignment( Text3D.ALIGN_CENTER );
	textShape = new Shape3D();
	textShape.setGeometry( textGeom );
	
	text_bTG.addChild( textShape );
    }
}

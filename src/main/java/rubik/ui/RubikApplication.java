/*
 * Builds a Swing panel showing a Java 3D scene. The constructor puts the cube, an ambient light
 * and four point lights under one content branch, chains two transform groups above a view
 * platform in a second branch, then creates a View. That View draws to an on-screen canvas added
 * to the panel and to a 400 by 400 offscreen canvas. createMenuBar must run after the constructor,
 * since it adds the Show Axis item made there, and before any menu or slider event, because
 * actionPerformed and stateChanged use fileMenu and slider. Toggling the axis swaps a menu item
 * and the transform of tgArray[0].
 */
package rubik.ui;

import java.awt.BorderLayout;
import java.awt.GraphicsConfigTemplate;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.util.StringTokenizer;

import javax.media.j3d.AmbientLight;
import javax.media.j3d.BoundingSphere;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.GraphicsConfigTemplate3D;
import javax.media.j3d.Group;
import javax.media.j3d.ImageComponent;
import javax.media.j3d.ImageComponent2D;
import javax.media.j3d.Locale;
import javax.media.j3d.Node;
import javax.media.j3d.PhysicalBody;
import javax.media.j3d.PhysicalEnvironment;
import javax.media.j3d.PointLight;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.View;
import javax.media.j3d.ViewPlatform;
import javax.media.j3d.VirtualUniverse;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.ToolTipManager;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.vecmath.Color3f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3d;

import rubik.ui.settings.RubikSliderMenuElement;

public class RubikApplication extends JPanel
	implements ActionListener, ChangeListener
{
	private static final long serialVersionUID = 1L;
	BranchGroup		root = new BranchGroup();
	RubikCube3D     cube3D = null;
	boolean         axisPresent = false;
	/**
	 * Index 0 is the outer, writable group whose transform the axis toggle swaps; index 1 is the
	 * fixed inner group the view platform hangs from.
	 */
	TransformGroup[] tgArray = null;
	Transform3D t3d_axis_true = null;
	Transform3D t3d_axis_false = null;
	JMenu fileMenu = null;
	JMenuItem showAxis = null;
	JMenuItem hideAxis = null;
	RubikSliderMenuElement slider = null;
	private Canvas3D                offScreenCanvas3D = null;
	private static final int        offScreenWidth = 400;
	private static final int        offScreenHeight = 400;
	private ImageComponent2D        imageComponent = null;

	public RubikApplication()
	{
		setLayout(new BorderLayout());
		VirtualUniverse 				universe = new VirtualUniverse();
		Locale          				locale = new Locale(universe);
		// Set before compile and addBranchGraph, as Java 3D rejects capability changes on compiled
		// or live nodes; they allow root's children to be added or replaced later.
		root.setCapability(Group.ALLOW_CHILDREN_EXTEND);
		root.setCapability(Group.ALLOW_CHILDREN_WRITE);     
		cube3D = new RubikCube3D(root);
		cube3D.setAxis(false);
		tgArray = new TransformGroup[2];
		t3d_axis_true = new Transform3D();
		t3d_axis_true.setScale(1.0d);
		t3d_axis_true.setTranslation(new Vector3d(0.4d,0.0d,-0.5d));
		// Inverting a pure translation negates it, so this ends as translation (-0.4, 0, 0.5) with
		// scale 1; t3d_axis_false inverts to the identity.
		t3d_axis_true.invert();
		t3d_axis_false = new Transform3D();
		t3d_axis_false.setScale(1.0d);
		t3d_axis_false.setTranslation(new Vector3d(0.0d,0.0d,0.0d));
		t3d_axis_false.invert();
		showAxis = createMenuItem("R3","Show Axis",this);
		hideAxis = createMenuItem("R3","Hide Axis",this);
		// The default sphere is centred at the origin with radius 1, and all five lights affect
		// only what lies within it.
		BoundingSphere bounds = new BoundingSphere();
		Color3f ambientColor = new Color3f(0.1f, 0.1f, 0.1f);
		AmbientLight ambientLightNode = new AmbientLight(ambientColor);
		ambientLightNode.setInfluencingBounds(bounds);
		root.addChild(ambientLightNode);
		Color3f light1Color = new Color3f(0.2f, 0.2f, 0.2f);
		PointLight pLight1 = new PointLight();
		pLight1.setColor(light1Color);
		// Intensity is divided by 1.2 + 0.1 d; from a corner such as (-1.5, -1.5, 1.5) to the
		// origin, d is about 2.6, giving a divisor of about 1.46.
		pLight1.setAttenuation(1.2f, 0.1f, 0.0f);
		pLight1.setPosition(new Point3f(-1.5f, -1.5f, 1.5f));
		pLight1.setInfluencingBounds(bounds);
		PointLight pLight2 = new PointLight();
		pLight2.setColor(light1Color);
		pLight2.setAttenuation(1.2f, 0.1f, 0.0f);
		pLight2.setPosition(new Point3f(-1.5f, 1.5f, 1.5f));
		pLight2.setInfluencingBounds(bounds);
		PointLight pLight3 = new PointLight();
		pLight3.setColor(light1Color);
		pLight3.setAttenuation(1.2f, 0.1f, 0.0f);
		pLight3.setPosition(new Point3f(1.5f, -1.5f, 1.5f));
		pLight3.setInfluencingBounds(bounds);
		PointLight pLight4 = new PointLight();
		pLight4.setColor(light1Color);
		pLight4.setAttenuation(1.2f, 0.1f, 0.0f);
		pLight4.setPosition(new Point3f(1.5f, 1.5f, 1.5f));
		pLight4.setInfluencingBounds(bounds);
		root.addChild(pLight1);
		root.addChild(pLight2);
		root.addChild(pLight3);
		root.addChild(pLight4);
		root.compile();
		ViewPlatform vp = createViewPlatform();
		// Fills tgArray and chains it as vpBranchGroup, tgArray[0], tgArray[1], view platform.
		BranchGroup viewBranchGroup = createViewBranchGroup(getViewTransformGroupArray(),vp);
		locale.addBranchGraph(root);
		locale.addBranchGraph(viewBranchGroup);
		// Runs after both branches are live, and also adds the on-screen canvas to this panel.
		createView(vp);
		System.gc(); 
	}

	protected View createView(ViewPlatform vp)
	{
		View view = new View();
		PhysicalBody pb = new PhysicalBody();
		PhysicalEnvironment pe = new PhysicalEnvironment();
		view.setPhysicalEnvironment(pe);
		view.setPhysicalBody(pb);
		if(vp != null)
		{
			view.attachViewPlatform(vp);
		}
		Canvas3D c3d = createCanvas3D(false);
		view.addCanvas3D(c3d);
		view.addCanvas3D(createOffscreenCanvas3D());
		addCanvas3D(c3d);
		return(view);
	}

	protected void addCanvas3D(Canvas3D c3d)
	{
	  add(c3d, BorderLayout.CENTER);
	}

	protected Canvas3D createCanvas3D(boolean offscreen)
	{
		GraphicsConfigTemplate3D gc3D = new GraphicsConfigTemplate3D();
		gc3D.setSceneAntialiasing(GraphicsConfigTemplate.PREFERRED);
		GraphicsDevice[] gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
		Canvas3D c3d = new Canvas3D(gd[0].getBestConfiguration(gc3D), offscreen);
		c3d.setSize(500, 500);
		return(c3d);
	}

	protected Canvas3D createOffscreenCanvas3D()
	{
	
		offScreenCanvas3D = createCanvas3D(true);
		// The physical size counts 90 pixels to the inch (0.0254 m) both ways, so pixels stay square.
		offScreenCanvas3D.getScreen3D().setSize(offScreenWidth, offScreenHeight);
		// 400 pixels give 0.0254 / 90 × 400, about 0.113 m each way.
		offScreenCanvas3D.getScreen3D().setPhysicalScreenHeight(0.0254 / 90.0 * offScreenHeight);
		offScreenCanvas3D.getScreen3D().setPhysicalScreenWidth(0.0254 / 90.0 * offScreenWidth);
		RenderedImage renderedImage = 
			new BufferedImage(offScreenWidth, offScreenHeight, 
				BufferedImage.TYPE_3BYTE_BGR);
		imageComponent = 
			new ImageComponent2D(ImageComponent.FORMAT_RGB, renderedImage);
		imageComponent.setCapability(ImageComponent.ALLOW_IMAGE_READ);
		offScreenCanvas3D.setOffScreenBuffer(imageComponent);
		return(offScreenCanvas3D);
	}

	public JMenuBar createMenuBar()
	{
		JMenuBar menuBar = new JMenuBar();
		fileMenu = new JMenu("R3");
		fileMenu.add(createMenuItem("R3","Randomize",this));
		// Items sit as Randomize at 0, the axis toggle at 1 and Exit at 2; actionPerformed
		// re-inserts the swapped item at index 1 to keep that order.
		fileMenu.add(showAxis);
		fileMenu.add(createMenuItem("R3","Exit",this));
		menuBar.add(fileMenu);
		JMenu sliderMenu = new JMenu("Sensitivity");
		slider = new RubikSliderMenuElement();
		slider.addChangeListener(this);
		sliderMenu.add(slider);
		menuBar.add(sliderMenu);
		return(menuBar);
	}

	private JMenuItem createMenuItem(
		String menuText,
		String buttonText,
		ActionListener listener)
	{
		JMenuItem menuItem = new JMenuItem(buttonText);
		menuItem.addActionListener(listener);
		// Yields commands such as R3|Exit; actionPerformed splits on | and reads only the first
		// two tokens.
		menuItem.setActionCommand(menuText + "|" + buttonText);
		return(menuItem);
	}

	protected BranchGroup createViewBranchGroup(TransformGroup[] tgArray,ViewPlatform vp)
	{
		BranchGroup vpBranchGroup  = new BranchGroup();
		// Each group becomes the child of the one before, so the view platform ends under the last
		// group; a null or empty array hangs it directly under the branch group.
		if(tgArray != null && tgArray.length > 0)
		{
			Node node = vpBranchGroup;
			TransformGroup curTg = null;
			for(int n=0;n< tgArray.length;n++)
			{
				curTg = tgArray[n];
				((Group)node).addChild(curTg);
				node = curTg;
			}
			curTg = tgArray[tgArray.length -1];
			curTg.addChild(vp);
		}
		else
		{
			vpBranchGroup.addChild(vp);
		}
		return(vpBranchGroup);
	}

	protected ViewPlatform createViewPlatform()
	{
		ViewPlatform vp = new ViewPlatform();
		vp.setViewAttachPolicy(View.NOMINAL_SCREEN);
		vp.setActivationRadius(100.0f);
		return(vp);
	}

	/**
	 * Gets the viewTransformGroupArray attribute of the Viewer object
	 *
	 * @return  The viewTransformGroupArray value
	 */
	public TransformGroup[] getViewTransformGroupArray()
	{
		// Needs tgArray allocated, as the constructor does first, and replaces both groups on each
		// call. Scale 2 with translation (0, 0, -1.6), once inverted, becomes scale 0.5 with
		// translation (0, 0, 0.8).
		tgArray[1] = new TransformGroup();
		Transform3D t3d = new Transform3D();
		t3d.setScale(2.0d);
		t3d.setTranslation(new Vector3d(0.0d,0.0d,-1.6d));
		t3d.invert();
		tgArray[1].setTransform(t3d);
		tgArray[0] = new TransformGroup();
		// Only the outer group may have its transform changed once live, which the axis toggle in
		// actionPerformed does.
		tgArray[0].setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
		tgArray[0].setTransform(t3d_axis_false);
		return(tgArray);
	}

	protected static void registerWindowListener(JFrame frame) {
		// The window closes only through the listener, which exits with status 1, while the Exit
		// menu item exits with 0.
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		  frame.addWindowListener(new WindowAdapter() {@Override public void windowClosing(WindowEvent e) {System.exit(1);}});
	   
		}

	/**
	 * Heavyweight popups are used so the menus and tooltips are drawn
	 * above the heavyweight Canvas3D.
	 *
	 * @param   args  command line arguments
	 */
	public static void main(String args[]) {
		// Runs before the frame and menus are built, since the default applies to popups created
		// afterwards.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		ToolTipManager ttm = ToolTipManager.sharedInstance();
		ttm.setLightWeightPopupEnabled(false);
		 
		JFrame frame = new JFrame();    
		
		RubikApplication rubikApplication = new RubikApplication();
		frame.setJMenuBar(rubikApplication.createMenuBar());
		frame.getContentPane().add(rubikApplication);
		
		frame.setSize(550, 550);
        
		registerWindowListener(frame);
		
		frame.setVisible(true);
    }

	@Override
	public void actionPerformed(ActionEvent ae)
	{
		System.out.println("Action Performed: " + ae.getActionCommand());
		// Both nextToken calls expect a menu|item command as createMenuItem builds; fewer tokens
		// throw NoSuchElementException.
		StringTokenizer toker = new StringTokenizer(ae.getActionCommand(),"|");
		String menu = toker.nextToken();
		String command = toker.nextToken();
		if(menu.equals("R3"))
		{
			if(command.equals("Exit"))
			{
				System.exit(0);
			}
			else if(command.equals("Randomize"))
			{
				cube3D.randomize();
			}
			else if(command.equals("Show Axis"))
			{
				// The swap keeps the axis toggle at index 1, then the outer view transform moves
				// to the axis-true position.
				fileMenu.remove(showAxis);
				fileMenu.add(hideAxis,1);
				cube3D.setAxis(true);
				tgArray[0].setTransform(t3d_axis_true);
			}
			else if(command.equals("Hide Axis"))
			{
				fileMenu.remove(hideAxis);
				fileMenu.add(showAxis,1);
				cube3D.setAxis(false);
				tgArray[0].setTransform(t3d_axis_false);
			}
		}
	}

	@Override
	public void stateChanged(ChangeEvent e)
	{
		// Events while the knob is dragged are ignored; only the settled value is applied.
		if (!slider.getValueIsAdjusting())
		{
			// 2 * value is an int, but dividing by 1000d is floating point: a value of 50 gives
			// 0.02 + 0.1 = 0.12.
			cube3D.setMouseSensitivity(0.02d + 2 * slider.getValue() / 1000d);
		}
	}
}

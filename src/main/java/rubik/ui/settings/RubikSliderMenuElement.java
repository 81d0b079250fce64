package rubik.ui.settings;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JSlider;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

/**
 * A slider that lives in a menu. Its value v sets the mouse-rotation factor to 0.02 + 2v/1000, so
 * the starting value 5 gives 0.03, the factor MouseRotate starts with.
 */
public class RubikSliderMenuElement extends JSlider implements MenuElement {

	private static final long serialVersionUID = 1L;

	public RubikSliderMenuElement() {
		super(0, 100, 5);
	}

	// The slider handles its own mouse and key events, so the menu passes them on untouched.
	public void processMouseEvent(MouseEvent e, MenuElement[] path, MenuSelectionManager manager) {
	}

	public void processKeyEvent(KeyEvent e, MenuElement[] path, MenuSelectionManager manager) {
	}

	public void menuSelectionChanged(boolean isIncluded) {
	}

	public MenuElement[] getSubElements() {
		return new MenuElement[0];
	}

	public Component getComponent() {
		return this;
	}
}

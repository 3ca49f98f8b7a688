/*
 * Stand-in for the busy cursor helper of the product's framework (JAMCursor).
 * setCursorOn shows the wait cursor on a component and its window; setCursorOff restores it.
 */
package mx.com.dorlavio.jamcomponents;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;

import javax.swing.SwingUtilities;

public class JAMCursor {
	public static void setCursorOn(Component c) {
		setCursor(c, Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

	public static void setCursorOff(Component c) {
		setCursor(c, null);
	}

	private static void setCursor(Component c, Cursor cursor) {
		if (c == null) return;
		c.setCursor(cursor);
		Window w = SwingUtilities.getWindowAncestor(c);
		if (w != null) w.setCursor(cursor);
	}
}

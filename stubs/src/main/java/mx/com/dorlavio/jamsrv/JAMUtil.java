/*
 * Stand-in for the utilities of the product's framework (JAMUtil): message dialogs, layouts,
 * enabling panels, conversions, the server's clock, the last id a user got for a table
 * (JAM_LASTID, filled by the tables' triggers) and a wait that keeps the screen alive.
 */
package mx.com.dorlavio.jamsrv;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.KeyboardFocusManager;
import java.awt.LayoutManager;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.Window;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import mx.com.dorlavio.jamdb.JAMClienteDB;

public class JAMUtil {
	private static final String TITULO = "SEC";

	private static Window activeWindow() {
		Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
		if (w == null) {
			for (Window x : Window.getWindows())
				if (x.isShowing()) w = x;
		}
		return w;
	}

	/** Runs r on the Swing thread and waits for it. */
	private static void onEdt(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
		}
	}

	public static void showDialog(String msg) {
		onEdt(() -> JOptionPane.showMessageDialog(activeWindow(), msg, TITULO, JOptionPane.INFORMATION_MESSAGE));
	}

	/** True when the user answers OK. */
	public static boolean showDialogOkCancel(String msg) {
		int[] r = new int[1];
		onEdt(() -> r[0] = JOptionPane.showConfirmDialog(activeWindow(), msg, TITULO, JOptionPane.OK_CANCEL_OPTION));
		return r[0] == JOptionPane.OK_OPTION;
	}

	public static LayoutManager JAMBorderLayout(int hgap, int vgap) {
		return new BorderLayout(hgap, vgap);
	}

	public static LayoutManager JAMGridLayout(int rows, int cols, int hgap, int vgap) {
		return new GridLayout(rows, cols, hgap, vgap);
	}

	/** Enables or disables a container and every component inside it. */
	public static void JAMEnabledComponents(Container c, boolean enabled) {
		c.setEnabled(enabled);
		for (Component k : c.getComponents()) {
			if (k instanceof Container) JAMEnabledComponents((Container) k, enabled);
			else k.setEnabled(enabled);
		}
	}

	/** Centres a window on its owner (or the screen), an internal frame on its desktop. */
	public static void setCentraDialog(Component c) {
		if (c instanceof Window) {
			((Window) c).setLocationRelativeTo(((Window) c).getOwner());
		} else if (c instanceof JInternalFrame && c.getParent() != null) {
			Container p = c.getParent();
			c.setLocation(Math.max(0, (p.getWidth() - c.getWidth()) / 2), Math.max(0, (p.getHeight() - c.getHeight()) / 2));
		}
	}

	public static String getCrlf() {
		return "\n";
	}

	/** The database server's current date and time. */
	public static Date getFechaServidor() {
		try (Connection c = JAMClienteDB.getConnection();
				PreparedStatement ps = c.prepareStatement("select current_timestamp from rdb$database");
				ResultSet rs = ps.executeQuery()) {
			rs.next();
			return new Date(rs.getTimestamp(1).getTime());
		} catch (SQLException e) {
			throw new IllegalStateException("No se pudo leer la fecha del servidor: " + e.getMessage(), e);
		}
	}

	public static String JAMConvNullStr(String s) {
		return s == null ? "" : s;
	}

	public static boolean JAMConvBoolean(int i) {
		return i != 0;
	}

	public static int JAMConvBoolean(boolean b) {
		return b ? 1 : 0;
	}

	/**
	 * Waits the given seconds. On the Swing thread the events keep being dispatched meanwhile
	 * (a secondary loop), so the screen and background transfers go on.
	 */
	public static void doWait(double seconds) {
		int ms = (int) Math.round(seconds * 1000);
		if (SwingUtilities.isEventDispatchThread()) {
			SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
			Timer t = new Timer(ms, e -> loop.exit());
			t.setRepeats(false);
			t.start();
			loop.enter();
			t.stop();
		} else {
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** The last id the triggers recorded for this user and table tag (0 when none). */
	public static int JAMLastId(String user, String tag) {
		try (Connection c = JAMClienteDB.getConnection();
				PreparedStatement ps = c.prepareStatement("select ULTIMO_ID from JAM_LASTID where USUARIO = ? and TABLA = ?")) {
			ps.setString(1, user);
			ps.setString(2, tag);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getInt(1) : 0;
			}
		} catch (SQLException e) {
			throw new IllegalStateException("No se pudo leer el ultimo id de " + tag + ": " + e.getMessage(), e);
		}
	}
}

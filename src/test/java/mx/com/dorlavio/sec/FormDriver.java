package mx.com.dorlavio.sec;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import mx.com.dorlavio.jamcomponents.JAMDesktop;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamdb.JAMClienteDB;

/**
 * Drives the forms as a person would: opens them through the launcher, presses their buttons,
 * answers their modal dialogs, and reads the database.
 */
public class FormDriver {
	public interface Step { void run() throws Exception; }

	/** Starts the launcher once, with the session given by the settings. */
	public static synchronized void boot() throws Exception {
		JAMLibKernel.loadSettings();
		if (JAMLibKernel.getDesktop() == null) {
			JAMDesktop.main(new String[0]);
			for (int i = 0; i < 100 && JAMLibKernel.getDesktop() == null; i++) Thread.sleep(50);
		}
	}

	/** Opens a form from the launcher's menu and returns it. */
	public static <T extends JInternalFrame> T open(String name) throws Exception {
		boot();
		later(() -> JAMLibKernel.JAMFormCall("mx.com.dorlavio.sec." + name));
		return frame(name);
	}

	/** The internal frame of this class on the desktop, waiting up to 10 seconds. */
	@SuppressWarnings("unchecked")
	public static <T extends JInternalFrame> T frame(String name) throws Exception {
		for (int i = 0; i < 200; i++) {
			Thread.sleep(50);
			T found = (T) edtGet(() -> {
				for (JInternalFrame f : JAMLibKernel.getDesktop().getAllFrames())
					if (f.getClass().getSimpleName().equals(name) && f.isVisible()) return f;
				return null;
			});
			if (found != null) return found;
		}
		throw new AssertionError(name + " did not open");
	}

	public static void close(JInternalFrame f) throws Exception {
		if (f != null) edt(() -> f.dispose());
	}

	public static void edt(Step s) throws Exception {
		edtGet(() -> { s.run(); return null; });
	}

	public interface Get<T> { T get() throws Exception; }

	public static <T> T edtGet(Get<T> g) throws Exception {
		Object[] out = new Object[2];
		SwingUtilities.invokeAndWait(() -> {
			try { out[0] = g.get(); } catch (Throwable t) { out[1] = t; }
		});
		if (out[1] instanceof Exception) throw (Exception) out[1];
		if (out[1] != null) throw new RuntimeException((Throwable) out[1]);
		@SuppressWarnings("unchecked") T t = (T) out[0];
		return t;
	}

	/** Runs a step that may open a modal dialog: it does not wait for it. */
	public static void later(Step s) {
		SwingUtilities.invokeLater(() -> {
			try { s.run(); } catch (Exception e) { throw new RuntimeException(e); }
		});
	}

	/** Waits until the event queue has run what is pending. */
	public static void idle() throws Exception {
		Thread.sleep(100);
		edt(() -> { });
	}

	/** Presses button n of a form's toolbar (0 alta … 5 informe, 6 cancelar, 7 aceptar). */
	public static void press(Container form, int n) throws Exception {
		pressNamed(form, "btn" + n);
	}

	public static void pressNamed(Container c, String name) throws Exception {
		clickShowing(c, k -> name.equals(k.getName()), name);
	}

	/** Whether a person sees the whole control once the form's edit area is scrolled to it. */
	public static boolean seen(JComponent c) throws Exception {
		return edtGet(() -> {
			RepaintManager.currentManager(c).validateInvalidComponents();
			((JComponent) c.getParent()).scrollRectToVisible(c.getBounds());
			Rectangle v = c.getVisibleRect();
			return c.isShowing() && v.height > 0 && v.getSize().equals(c.getSize());
		});
	}

	/** Clicks the button with this text inside the container. */
	public static void click(Container c, String text) throws Exception {
		clickShowing(c, k -> text.equals(((AbstractButton) k).getText()), "'" + text + "'");
	}

	/** Clicks the first showing button inside the container that matches. */
	private static void clickShowing(Container c, Predicate<Component> p, String what) throws Exception {
		AbstractButton b = (AbstractButton) edtGet(() -> find(c, k -> k instanceof AbstractButton && k.isShowing() && p.test(k)));
		if (b == null) throw new AssertionError("no button " + what);
		later(() -> b.doClick(0));
		idle();
	}

	/** The first component inside the container that matches. */
	public static Component find(Container c, Predicate<Component> p) {
		for (Component k : c.getComponents()) {
			if (p.test(k)) return k;
			if (k instanceof Container) {
				Component f = find((Container) k, p);
				if (f != null) return f;
			}
		}
		return null;
	}

	/** The first component of this class (and this name, unless null) inside the container. */
	public static <T> T find(Container c, Class<T> type, String name) {
		return type.cast(find(c, k -> type.isInstance(k) && (name == null || name.equals(k.getName()))));
	}

	/** The newest window of this class on screen that matches, waiting up to the given seconds; null when none shows. */
	public static <T extends Window> T window(Class<T> type, Predicate<T> p, double seconds) throws Exception {
		for (int i = 0; i < seconds * 20; i++) {
			T w = edtGet(() -> {
				T found = null;
				for (Window x : Window.getWindows())
					if (type.isInstance(x) && x.isShowing() && p.test(type.cast(x))) found = type.cast(x);
				return found;
			});
			if (w != null) return w;
			Thread.sleep(50);
		}
		return null;
	}

	/** The modal dialog on screen (the newest), waiting up to the given seconds; null when none shows. */
	public static JDialog dialog(double seconds) throws Exception {
		return window(JDialog.class, JDialog::isModal, seconds);
	}

	/** Whether the form is in edit mode, as a person sees it: its Cancelar shows. */
	public static boolean editing(Container form) throws Exception {
		return edtGet(() -> find(form, AbstractButton.class, "btn6").isShowing());
	}

	/** The texts of a dialog: its message, labels and text fields. */
	public static String text(Container c) throws Exception {
		return edtGet(() -> {
			StringBuilder sb = new StringBuilder();
			collect(c, sb);
			return sb.toString();
		});
	}

	private static void collect(Container c, StringBuilder sb) {
		if (c instanceof JOptionPane) sb.append(((JOptionPane) c).getMessage()).append('\n');
		for (Component k : c.getComponents()) {
			if (k instanceof javax.swing.JLabel) sb.append(((javax.swing.JLabel) k).getText()).append('\n');
			if (k instanceof JTextComponent) sb.append(((JTextComponent) k).getText()).append('\n');
			if (k instanceof Container) collect((Container) k, sb);
		}
	}

	/** Waits for a modal dialog, reads its text, presses the button and returns the text. */
	public static String answer(String button) throws Exception {
		JDialog d = dialog(10);
		if (d == null) throw new AssertionError("no dialog showed");
		String t = text(d);
		click(d.getContentPane(), button);
		for (int i = 0; i < 100 && d.isShowing(); i++) Thread.sleep(20);
		return t;
	}

	/** Chooses a tab of the form's tabbed pane with this field name. */
	public static void tab(Object form, String name, int index) throws Exception {
		JTabbedPane t = field(form, name);
		edt(() -> t.setSelectedIndex(index));
	}

	/** Reads a private field of a form (its inputs and grids). */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String name) throws Exception {
		for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(o);
			} catch (NoSuchFieldException e) { }
		}
		throw new AssertionError("no field " + name);
	}

	/** Runs a query with parameters and gives its rows. */
	public static List<Object[]> rows(String sql, Object... params) throws Exception {
		try (Connection c = JAMClienteDB.getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
			List<Object[]> out = new ArrayList<>();
			try (ResultSet rs = ps.executeQuery()) {
				int n = rs.getMetaData().getColumnCount();
				while (rs.next()) {
					Object[] r = new Object[n];
					for (int i = 0; i < n; i++) r[i] = rs.getObject(i + 1);
					out.add(r);
				}
			}
			return out;
		}
	}

	public static Object value(String sql, Object... params) throws Exception {
		List<Object[]> r = rows(sql, params);
		return r.isEmpty() ? null : r.get(0)[0];
	}

	/** Runs a statement with parameters and commits it. */
	public static int exec(String sql, Object... params) throws Exception {
		try (Connection c = JAMClienteDB.getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) ps.setObject(i + 1, params[i]);
			int n = ps.executeUpdate();
			if (!c.getAutoCommit()) c.commit();
			return n;
		}
	}
}

/*
 * Stand-in for the kernel of the product's desktop (JAMLibKernel): the session a login would
 * give (company, user, branch, security), the settings it comes from (jam.properties in the
 * working folder, else the copy on the classpath; every key can be overridden with -Dkey=value),
 * the clock, and the opening of forms on the desktop.
 */
package mx.com.dorlavio.jamcomponents;

import java.awt.Dimension;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Time;
import java.time.LocalTime;
import java.util.Date;
import java.util.Properties;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.JAMFormModal;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class JAMLibKernel {
	public static String ParamJAMUsername;
	public static String ParamJAMUsersyst;
	public static String JAMURL_ROOT_FILES;

	private static Properties settings = new Properties();
	private static JDesktopPane desktop;

	static {
		loadSettings();
	}

	/** (Re)reads jam.properties into the settings and the static fields. */
	public static synchronized void loadSettings() {
		Properties p = new Properties();
		try {
			File f = new File("jam.properties");
			try (InputStream in = f.isFile() ? new FileInputStream(f) : JAMLibKernel.class.getResourceAsStream("/jam.properties")) {
				if (in != null) p.load(new InputStreamReader(in, StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			System.err.println("jam.properties: " + e.getMessage());
		}
		settings = p;
		ParamJAMUsername = getSetting("jam.usuario.nombre");
		ParamJAMUsersyst = getSetting("jam.usuario.syst");
		JAMURL_ROOT_FILES = getSetting("jam.files.root");
	}

	public static String getSetting(String key) {
		String v = System.getProperty(key);
		return v != null ? v : settings.getProperty(key);
	}

	public static String getSetting(String key, String def) {
		String v = getSetting(key);
		return v != null ? v : def;
	}

	private static int getInt(String key) {
		try {
			return Integer.parseInt(getSetting(key, "0").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static int getIdSocSyst01() { return getInt("jam.empresa"); }
	public static int getIdUser() { return getInt("jam.usuario.id"); }
	public static int JAMUnidadOrganica() { return getInt("jam.unidad"); }
	public static String JAMUnidadOrganicaDescri() { return getSetting("jam.unidad.descri", ""); }
	public static JAMSeguridad JAMSegu() { return new JAMSeguridad(); }

	/** Today, now. */
	public static Date getFecha() { return new Date(); }

	/** The time of day, to the second. */
	public static Time getTimer() { return Time.valueOf(LocalTime.now().withNano(0)); }

	public static void setDesktop(JDesktopPane d) { desktop = d; }
	public static JDesktopPane getDesktop() { return desktop; }

	/** Opens a form by class name on the desktop, with its function id from jam.funcion.<SimpleName>. */
	public static void JAMFormCall(String className) {
		String simple = className.substring(className.lastIndexOf('.') + 1);
		try {
			Object o = Class.forName(className).getDeclaredConstructor().newInstance();
			if (o instanceof JAMForm) ((JAMForm) o).setIdFuncUsuario(getInt("jam.funcion." + simple));
			if (o instanceof JInternalFrame) {
				JInternalFrame f = (JInternalFrame) o;
				if (f.getWidth() == 0 || f.getHeight() == 0) f.pack();
				Dimension d = desktop.getSize();
				if (d.width > 0 && d.height > 0)
					f.setSize(Math.min(f.getWidth(), d.width), Math.min(f.getHeight(), d.height));
				desktop.add(f);
				f.setVisible(true);
				f.setSelected(true);
			} else if (o instanceof java.awt.Window) {
				((java.awt.Window) o).setVisible(true);
			}
		} catch (Exception e) {
			Throwable t = e instanceof java.lang.reflect.InvocationTargetException ? e.getCause() : e;
			t.printStackTrace();
			JAMUtil.showDialog(simple + ": " + t);
		}
	}

	/** Shows a modal form centred; returns when it is closed. */
	public static void JAMFormCall(JAMFormModal form, boolean modal, boolean unused) {
		form.setModal(modal);
		if (form.getWidth() == 0 || form.getHeight() == 0) form.pack();
		JAMUtil.setCentraDialog(form);
		form.setVisible(true);
	}
}

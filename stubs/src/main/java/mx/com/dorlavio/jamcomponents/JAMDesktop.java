/*
 * Stand-in for the product's desktop (the host of the forms): reads the settings, opens a
 * window "SEC" with a desktop pane and a menu with the module's four forms, each opened
 * through JAMLibKernel.JAMFormCall.
 */
package mx.com.dorlavio.jamcomponents;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

public class JAMDesktop {
	public static void main(String[] args) {
		JAMLibKernel.loadSettings();
		SwingUtilities.invokeLater(() -> {
			JFrame frm = new JFrame("SEC");
			frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			JDesktopPane desk = new JDesktopPane();
			JAMLibKernel.setDesktop(desk);
			frm.setContentPane(desk);
			JMenu menu = new JMenu("SEC");
			for (String name : new String[] { "secplan01", "secplan20", "secpago05", "secpago02" }) {
				JMenuItem item = new JMenuItem(name);
				item.addActionListener(e -> JAMLibKernel.JAMFormCall("mx.com.dorlavio.sec." + name));
				menu.add(item);
			}
			JMenuBar bar = new JMenuBar();
			bar.add(menu);
			frm.setJMenuBar(bar);
			frm.setSize(1280, 900);
			frm.setLocationRelativeTo(null);
			frm.setVisible(true);
		});
	}
}

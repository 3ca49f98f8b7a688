/*
 * Stand-in for the add button of the product's framework (JAMButtonAlta): a plain JButton with a default
 * caption and an icon, so that it still shows when a form clears the caption with setText("").
 */
package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;
import javax.swing.UIManager;

public class JAMButtonAlta extends JButton {
	private static final long serialVersionUID = 1L;

	public JAMButtonAlta() {
		super("Alta");
		setIcon(UIManager.getIcon("FileChooser.newFolderIcon"));
	}
}

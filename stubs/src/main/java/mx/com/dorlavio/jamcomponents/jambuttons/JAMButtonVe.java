/*
 * Stand-in for the view button of the product's framework (JAMButtonVe): a plain JButton with a default
 * caption and an icon, so that it still shows when a form clears the caption with setText("").
 */
package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;
import javax.swing.UIManager;

public class JAMButtonVe extends JButton {
	private static final long serialVersionUID = 1L;

	public JAMButtonVe() {
		super("Ver");
		setIcon(UIManager.getIcon("FileChooser.detailsViewIcon"));
	}
}

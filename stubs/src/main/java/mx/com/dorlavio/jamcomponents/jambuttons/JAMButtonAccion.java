/*
 * Stand-in for the action button of the product's framework (JAMButtonAccion): a plain JButton with a default
 * caption, which the forms may replace with setText.
 */
package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

public class JAMButtonAccion extends JButton {
	private static final long serialVersionUID = 1L;

	public JAMButtonAccion() {
		super("...");
	}
}

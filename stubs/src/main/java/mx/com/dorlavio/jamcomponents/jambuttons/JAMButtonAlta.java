/*
 * Stand-in for the add button of the product's framework (JAMButtonAlta): a plain JButton with a default
 * caption, which the forms may replace with setText.
 */
package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

public class JAMButtonAlta extends JButton {
	private static final long serialVersionUID = 1L;

	public JAMButtonAlta() {
		super("Alta");
	}
}

/*
 * Stand-in for the view button of the product's framework (JAMButtonVe): a plain JButton with a default
 * caption, which the forms may replace with setText.
 */
package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

public class JAMButtonVe extends JButton {
	private static final long serialVersionUID = 1L;

	public JAMButtonVe() {
		super("Ver");
	}
}

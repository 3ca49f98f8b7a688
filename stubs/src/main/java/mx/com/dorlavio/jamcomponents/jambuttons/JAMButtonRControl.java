/*
 * Stand-in for the process button of the product's framework (JAMButtonRControl): a plain JButton with a default
 * caption, which the forms may replace with setText.
 */
package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

public class JAMButtonRControl extends JButton {
	private static final long serialVersionUID = 1L;

	public JAMButtonRControl() {
		super("Procesar");
	}
}

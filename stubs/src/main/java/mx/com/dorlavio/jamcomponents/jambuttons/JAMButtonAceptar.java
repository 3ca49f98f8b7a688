/*
 * Stand-in for the accept button of the product's framework (JAMButtonAceptar): a plain JButton with a default
 * caption, which the forms may replace with setText.
 */
package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

public class JAMButtonAceptar extends JButton {
	private static final long serialVersionUID = 1L;

	public JAMButtonAceptar() {
		super("Aceptar");
	}
}

/*
 * Stand-in for the cancel button of the product's framework (JAMButtonCancelar): a plain JButton with a default
 * caption, which the forms may replace with setText.
 */
package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

public class JAMButtonCancelar extends JButton {
	private static final long serialVersionUID = 1L;

	public JAMButtonCancelar() {
		super("Cancelar");
	}
}

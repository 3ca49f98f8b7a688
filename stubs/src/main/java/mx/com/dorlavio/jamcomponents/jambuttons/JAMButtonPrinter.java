/*
 * Stand-in for the print button of the product's framework (JAMButtonPrinter): a plain JButton with a default
 * caption, which the forms may replace with setText.
 */
package mx.com.dorlavio.jamcomponents.jambuttons;

import javax.swing.JButton;

public class JAMButtonPrinter extends JButton {
	private static final long serialVersionUID = 1L;

	public JAMButtonPrinter() {
		super("Imprimir");
	}
}

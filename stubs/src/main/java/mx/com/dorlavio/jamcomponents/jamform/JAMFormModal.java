/*
 * Stand-in for the modal form of the product's framework (JAMFormModal): a modal JDialog that
 * records whether the user accepted it (setAcepta / getAcepta), read once it is closed.
 */
package mx.com.dorlavio.jamcomponents.jamform;

import java.awt.Frame;

import javax.swing.JDialog;

public class JAMFormModal extends JDialog {
	private static final long serialVersionUID = 1L;
	private boolean acepta;

	public JAMFormModal() {
		super((Frame) null, true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
	}

	public boolean getAcepta() {
		return acepta;
	}

	public void setAcepta(boolean acepta) {
		this.acepta = acepta;
	}
}

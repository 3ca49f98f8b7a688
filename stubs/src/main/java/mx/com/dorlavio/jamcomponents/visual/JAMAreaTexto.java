/*
 * Stand-in for the text area of the product's framework (JAMAreaTexto): a scrolling, word-wrapping
 * JTextArea.
 */
package mx.com.dorlavio.jamcomponents.visual;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class JAMAreaTexto extends JScrollPane {
	private static final long serialVersionUID = 1L;
	private final JTextArea area = new JTextArea();

	public JAMAreaTexto() {
		super();
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		setViewportView(area);
	}

	public String getText() {
		return area.getText();
	}

	public void setText(String text) {
		area.setText(text);
	}

	public void setEditable(boolean editable) {
		area.setEditable(editable);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		area.setEnabled(enabled);
	}
}

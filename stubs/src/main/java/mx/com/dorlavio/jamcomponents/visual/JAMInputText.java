/*
 * Stand-in for the text input of the product's framework (JAMInputText): a JTextField that limits
 * what the user types to a maximum length and, in MODE_NUMBER, to digits.
 */
package mx.com.dorlavio.jamcomponents.visual;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class JAMInputText extends JTextField {
	private static final long serialVersionUID = 1L;
	public static final int MODE_NUMBER = 1;

	private final int maxLength;
	private final int mode;

	public JAMInputText() {
		this(0, 0);
	}

	public JAMInputText(int maxLength) {
		this(maxLength, 0);
	}

	public JAMInputText(int maxLength, int mode) {
		super(maxLength);
		this.maxLength = maxLength;
		this.mode = mode;
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (c < ' ' || c == KeyEvent.VK_DELETE) return;
				int len = getText().length() - (getSelectionEnd() - getSelectionStart());
				if ((JAMInputText.this.mode == MODE_NUMBER && !Character.isDigit(c))
						|| (JAMInputText.this.maxLength > 0 && len >= JAMInputText.this.maxLength))
					e.consume();
			}
		});
	}

	/** Moves the focus here once pending events (such as showing the panel) are done. */
	public void setGrabFocus() {
		SwingUtilities.invokeLater(this::requestFocusInWindow);
	}
}

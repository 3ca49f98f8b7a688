/*
 * Stand-in for the numeric input of the product's framework (JAMInputNumber): a panel around a
 * JTextField that accepts a number, shows it with the given decimals and gives it back as a Double
 * (an empty or unreadable field counts as 0).
 */
package mx.com.dorlavio.jamcomponents.visual;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class JAMInputNumber extends JPanel {
	private static final long serialVersionUID = 1L;
	public static final int JAMDBL = 1;

	private final JTextField text = new JTextField();
	private final int length;
	private int decimals = 2;

	public JAMInputNumber(int length, int mode) {
		super(new BorderLayout());
		this.length = length;
		if (mode != JAMDBL) decimals = 0;
		text.setHorizontalAlignment(SwingConstants.RIGHT);
		add(text, BorderLayout.CENTER);
		text.addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (c < ' ' || c == KeyEvent.VK_DELETE) return;
				int len = text.getText().length() - (text.getSelectionEnd() - text.getSelectionStart());
				if ("0123456789.-,".indexOf(c) < 0 || (JAMInputNumber.this.length > 0 && len >= JAMInputNumber.this.length))
					e.consume();
			}
		});
		text.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				if (text.isEditable()) setNumber(getNumber());
			}
		});
		setNumber(0.0);
	}

	public Double getNumber() {
		String s = text.getText().replaceAll("[^0-9.\\-]", "");
		try {
			return s.isEmpty() ? 0.0 : Double.valueOf(s);
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}

	public void setNumber(double value) {
		text.setText(String.format(Locale.US, "%." + decimals + "f", value));
	}

	public void setNumber(double value, int decimals) {
		this.decimals = decimals;
		setNumber(value);
	}

	public void setDecimal(int decimals) {
		this.decimals = decimals;
		setNumber(getNumber());
	}

	/** The number as an amount in pesos, e.g. "$1,500.00". */
	public String getNumberPesos() {
		return NumberFormat.getCurrencyInstance(new Locale("es", "MX")).format(getNumber());
	}

	public JTextField retornaText() {
		return text;
	}

	public void setEditable(boolean editable) {
		text.setEditable(editable);
	}

	public void setHorizontalAlignment(int alignment) {
		text.setHorizontalAlignment(alignment);
	}

	public void JAMsetFont(Font font) {
		text.setFont(font);
	}

	public void JAMsetForeground(Color color) {
		text.setForeground(color);
	}

	public void JAMsetOpaque(boolean opaque) {
		text.setOpaque(opaque);
		setOpaque(opaque);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
	}

	@Override
	public void grabFocus() {
		text.grabFocus();
	}
}

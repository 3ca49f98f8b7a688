/*
 * Stand-in for the label of the product's framework (JAMLabel): a panel with a BorderLayout whose
 * centre is the caption, so the forms can add a check box or a button beside it.
 */
package mx.com.dorlavio.jamcomponents.visual;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class JAMLabel extends JPanel {
	private static final long serialVersionUID = 1L;
	private final JLabel caption = new JLabel();

	public JAMLabel() {
		this(0);
	}

	/** Style 1 is a bold caption (titles and state labels). */
	public JAMLabel(int style) {
		super(new BorderLayout());
		if (style == 1) caption.setFont(caption.getFont().deriveFont(Font.BOLD));
		add(caption, BorderLayout.CENTER);
	}

	public String getText() {
		return caption.getText() == null ? "" : caption.getText();
	}

	public void setText(String text) {
		caption.setText(text);
	}

	public void setHorizontalAlignment(int alignment) {
		caption.setHorizontalAlignment(alignment);
	}

	/** Kind of input the label stands for (0 or 1 in the forms); it does not change the look here. */
	public void setIconInput(int iconInput) {
	}

	public void setJamFont(Font font) {
		caption.setFont(font);
	}

	public void setJamForeground(Color color) {
		caption.setForeground(color);
	}

	public void setJamOpaque(boolean opaque) {
		caption.setOpaque(opaque);
		setOpaque(opaque);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		caption.setEnabled(enabled);
	}
}

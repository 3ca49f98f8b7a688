/*
 * Stand-in for the combo finder of the product's framework (JAMBuscador): a search field beside
 * the JAMCombo it wraps; what is typed chooses the first item whose description starts with it,
 * else the first that contains it.
 */
package mx.com.dorlavio.jamcomponents.jamcombo;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import mx.com.dorlavio.jamcomponents.jamform.JAMForm;

public class JAMBuscador extends JPanel {
	private static final long serialVersionUID = 1L;
	private final JAMCombo combo;
	private final JTextField text = new JTextField();
	private boolean ignoreCase;

	public JAMBuscador(JAMCombo combo, JAMForm form) {
		super(new BorderLayout(5, 0));
		this.combo = combo;
		text.setName("buscador");
		text.setPreferredSize(new Dimension(120, 21));
		add(text, BorderLayout.WEST);
		add(combo, BorderLayout.CENTER);
		text.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { buscar(); }
			public void removeUpdate(DocumentEvent e) { buscar(); }
			public void changedUpdate(DocumentEvent e) { }
		});
	}

	public void setIgnoreCase(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	private void buscar() {
		String s = norm(text.getText().trim());
		if (s.isEmpty()) return;
		int found = -1;
		for (int i = 0; i < combo.getItemCount() && found < 0; i++)
			if (norm(String.valueOf(combo.getItemAt(i))).startsWith(s)) found = i;
		for (int i = 0; i < combo.getItemCount() && found < 0; i++)
			if (norm(String.valueOf(combo.getItemAt(i))).contains(s)) found = i;
		if (found >= 0 && found != combo.getSelectedIndex()) combo.setSelectedIndex(found);
	}

	private String norm(String s) {
		return ignoreCase ? s.toUpperCase() : s;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		text.setEnabled(enabled);
		combo.setEnabled(enabled);
	}
}

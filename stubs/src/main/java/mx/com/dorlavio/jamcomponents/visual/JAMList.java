/*
 * Stand-in for the list of the product's framework (JAMList): a scrolling list of texts that the
 * forms fill, search and store as one separated text. Built with true, the user can remove the
 * selected entry with the Delete key.
 */
package mx.com.dorlavio.jamcomponents.visual;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

public class JAMList extends JScrollPane {
	private static final long serialVersionUID = 1L;
	private final DefaultListModel<String> items = new DefaultListModel<>();
	private final JList<String> list = new JList<>(items);

	public JAMList(boolean removable) {
		super();
		setViewportView(list);
		if (removable) {
			list.addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					int i = list.getSelectedIndex();
					if (e.getKeyCode() == KeyEvent.VK_DELETE && i >= 0 && list.isEnabled()) items.remove(i);
				}
			});
		}
	}

	public void JAMAddElemento(String item) {
		items.addElement(item);
	}

	public boolean JAMFind(String item, boolean ignoreCase) {
		for (int i = 0; i < items.size(); i++) {
			String s = items.get(i);
			if (ignoreCase ? s.equalsIgnoreCase(item) : s.equals(item)) return true;
		}
		return false;
	}

	public void JAMRemoveAll() {
		items.clear();
	}

	/** The entries joined by the separator ("" when empty). */
	public String JAMGetFullContainer(String separator) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < items.size(); i++) {
			if (i > 0) sb.append(separator);
			sb.append(items.get(i));
		}
		return sb.toString();
	}

	/** Replaces the entries with the non-empty parts of the text split by the separator. */
	public void JAMSetFullContainer(String text, String separator) {
		items.clear();
		if (text == null) return;
		for (String s : text.split(java.util.regex.Pattern.quote(separator)))
			if (!s.trim().isEmpty()) items.addElement(s.trim());
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		list.setEnabled(enabled);
	}
}

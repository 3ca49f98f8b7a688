/*
 * Stand-in for the combo model of the product's framework (JAMComboView): the items of a JAMCombo,
 * one per row of a rowset, with the row's id column and description column.
 */
package mx.com.dorlavio.jamcomponents.jamcombo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import mx.com.dorlavio.jamsrv.JAMRowSet;

public class JAMComboView extends AbstractListModel<Object> implements ComboBoxModel<Object> {
	private static final long serialVersionUID = 1L;

	/** One item: the id and description of a row and the row's index in the rowset. */
	static final class Item {
		final int id, row;
		final String descri;

		Item(int id, String descri, int row) {
			this.id = id;
			this.descri = descri;
			this.row = row;
		}

		@Override
		public String toString() { return descri; }
	}

	final JAMRowSet rowset;
	private final List<Item> items = new ArrayList<>();
	private Object selected;

	public JAMComboView(JAMRowSet rowset, String idColumn, String descriColumn, boolean flag) throws Exception {
		this.rowset = rowset;
		int ci = rowset.findColumn(idColumn), cd = rowset.findColumn(descriColumn);
		for (int r = 0; r < rowset.getRowcount(); r++) {
			Object id = rowset.getValueAt(r, ci), d = rowset.getValueAt(r, cd);
			int n = id instanceof Number ? ((Number) id).intValue() : id == null ? -1 : Integer.parseInt(id.toString().trim());
			items.add(new Item(n, d == null ? "" : d.toString(), r));
		}
	}

	Item find(int id) {
		for (Item i : items)
			if (i.id == id) return i;
		return null;
	}

	@Override
	public int getSize() { return items.size(); }

	@Override
	public Object getElementAt(int index) { return items.get(index); }

	@Override
	public void setSelectedItem(Object item) {
		if (selected == item) return;
		selected = item;
		fireContentsChanged(this, -1, -1);
	}

	@Override
	public Object getSelectedItem() { return selected; }
}

/*
 * Stand-in for the combo of the product's framework (JAMCombo): a JComboBox over a JAMComboView;
 * getId() is the chosen row's id (-1 when nothing is chosen), positionAt(id) chooses by id, and
 * getRowset() is the model's rowset positioned on the chosen row.
 */
package mx.com.dorlavio.jamcomponents.jamcombo;

import java.sql.SQLException;

import javax.swing.JComboBox;

import mx.com.dorlavio.jamsrv.JAMRowSet;

public class JAMCombo extends JComboBox<Object> {
	private static final long serialVersionUID = 1L;

	public JAMCombo() {
		super();
	}

	public int getId() {
		Object o = getSelectedItem();
		return o instanceof JAMComboView.Item ? ((JAMComboView.Item) o).id : -1;
	}

	public String getDescription() {
		Object o = getSelectedItem();
		return o instanceof JAMComboView.Item ? ((JAMComboView.Item) o).descri : "";
	}

	/** Chooses the item with this id; -1 (or an unknown id) leaves nothing chosen. */
	public void positionAt(int id) {
		Object item = getModel() instanceof JAMComboView ? ((JAMComboView) getModel()).find(id) : null;
		setSelectedItem(item);
	}

	public JAMRowSet getRowset() throws SQLException {
		if (!(getModel() instanceof JAMComboView)) return null;
		JAMRowSet rs = ((JAMComboView) getModel()).rowset;
		Object o = getSelectedItem();
		if (o instanceof JAMComboView.Item) rs.absolute(((JAMComboView.Item) o).row + 1);
		else rs.beforeFirst();
		return rs;
	}
}

/*
 * Stand-in for the grid of the product's framework (JAMGrid): a panel with a JTable over a
 * JAMRowSet. Selecting a line moves the rowset's cursor to it, so getRowset() is positioned on the
 * selected line; changes to the rowset show at once. Columns are found by name ignoring case;
 * headers, visibility, widths, sort keys, an optional check-box marker column ("MARCA"; a double
 * click on a line turns its mark on or off, and the marks start from the rowset's own MARCA column
 * when it has one) and deletion with the Delete key are set by the forms.
 */
package mx.com.dorlavio.jamcomponents.jamgrid;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.sql.Types;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableRowSorter;

import mx.com.dorlavio.jamsrv.JAMRowSet;

/**
 * Shows the rows of a JAMRowSet in a JTable whose model reads the rowset directly, sorted through
 * a TableRowSorter that uses its own null-first, numeric-aware comparator. Selecting a line moves
 * the rowset's cursor to that model row plus one. reload() fires a data change and reselects the
 * cursor's row, and the quiet flag stops that selection, or a sort change, from moving the cursor
 * back. Binding a view or toggling the marker rebuilds the column list, led by the marker entry
 * with rowset column 0 when it is on, and applyColumns() puts the visible entries back into the
 * column model. The marks list is kept one-per-model-row, seeded from the rowset's MARCA value and
 * flipped by a double click. A change listener is added once per rowset; it acts only for the
 * bound rowset and reloads on the event thread.
 */
public class JAMGrid extends JPanel {
	private static final long serialVersionUID = 1L;

	private final List<JAMGridColumn> columns = new ArrayList<>();
	private final List<RowSorter.SortKey> sortKeys = new ArrayList<>();
	private final List<Boolean> marks = new ArrayList<>();
	private final Model model = new Model();
	private final JTable table = new JTable(model);
	private final TableRowSorter<Model> sorter = new TableRowSorter<Model>(model) {
		@Override
		public Comparator<?> getComparator(int column) { return VALUES; }
	};
	private final JLabel lblTitulo = new JLabel();
	private final Set<JAMRowSet> listened = Collections.newSetFromMap(new WeakHashMap<>());
	private JAMRowSet rowset;
	private boolean marcador, allowDelete, quiet;
	/** Run after each reload (JAMGridEditable keeps its column total with it). */
	Runnable onRefresh;

	public JAMGrid() {
		super(new BorderLayout());
		table.setAutoCreateColumnsFromModel(false);
		table.setRowSorter(sorter);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getSelectionModel().addListSelectionListener(e -> {
			if (!quiet && !e.getValueIsAdjusting()) moveToSelected();
		});
		table.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (allowDelete && e.getKeyCode() == KeyEvent.VK_DELETE) {
					try {
						DeleteCurrentLine();
					} catch (Exception ex) {
						JOptionPane.showMessageDialog(JAMGrid.this, ex.getMessage());
					}
				}
			}
		});
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				int v = table.rowAtPoint(e.getPoint()), r = v < 0 ? -1 : table.convertRowIndexToModel(v);
				if (marcador && e.getClickCount() == 2 && r >= 0 && r < marks.size()) {
					marks.set(r, !marks.get(r));
					model.fireTableRowsUpdated(r, r);
				}
			}
		});
		lblTitulo.setVisible(false);
		add(lblTitulo, BorderLayout.NORTH);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	//------------------------------------------------------------------ binding
	public void setSortedView(JAMSortedView view) {
		rowset = view == null ? null : view.rowset;
		if (rowset != null && view.table != null) rowset.setTableName(view.table);
		marks.clear();
		buildColumns();
		reload();
	}

	private void buildColumns() {
		columns.clear();
		sortKeys.clear();
		if (marcador) columns.add(new JAMGridColumn(this, "MARCA", 0));
		if (rowset != null) {
			listen(rowset);
			for (int c = 1; c <= rowset.getColumnCount(); c++)
				columns.add(new JAMGridColumn(this, rowset.getColumnName(c), c));
		}
		model.fireTableStructureChanged();
		applyColumns();
	}

	private void listen(JAMRowSet rs) {
		if (!listened.add(rs)) return;
		rs.addChangeListener(e -> {
			if (e.getSource() != rowset) return;
			if (SwingUtilities.isEventDispatchThread()) reload();
			else SwingUtilities.invokeLater(this::reload);
		});
	}

	/** Shows the rowset's rows again and selects the line the cursor is on. */
	private void reload() {
		quiet = true;
		try {
			int n = model.getRowCount();
			while (marks.size() < n) marks.add(markOf(marks.size()));
			while (marks.size() > n) marks.remove(marks.size() - 1);
			if (table.isEditing()) table.getCellEditor().cancelCellEditing();
			model.fireTableDataChanged();
			int r = rowset == null ? 0 : rowset.getRow();
			if (r > 0 && r <= n) {
				int v = table.convertRowIndexToView(r - 1);
				if (v >= 0) table.setRowSelectionInterval(v, v);
			}
		} finally {
			quiet = false;
		}
		if (onRefresh != null) onRefresh.run();
	}

	private void moveToSelected() {
		int v = table.getSelectedRow();
		if (rowset == null || v < 0) return;
		try {
			rowset.absolute(table.convertRowIndexToModel(v) + 1);
		} catch (SQLException e) {
			// the line shown is always a row of the rowset
		}
	}

	/** Re-runs the rowset's query, keeping columns, sort and the selected record (by its first column). */
	public void refreshData() throws Exception {
		if (rowset == null) return;
		Object key = null;
		int v = table.getSelectedRow();
		if (v >= 0 && rowset.getColumnCount() > 0) key = rowset.getValueAt(table.convertRowIndexToModel(v), 1);
		JAMRowSet fresh = rowset.RefreshData();
		boolean same = fresh.getColumnCount() == rowset.getColumnCount();
		rowset = fresh;
		marks.clear();
		if (same) listen(fresh);
		else buildColumns();
		reload();
		if (key != null) {
			for (int r = 0; r < fresh.getRowcount(); r++) {
				if (key.equals(fresh.getValueAt(r, 1))) {
					setSelectionRow(table.convertRowIndexToView(r), 0);
					break;
				}
			}
		}
	}

	public void SearchForNewRecords() throws Exception {
		reload();
	}

	//------------------------------------------------------------------ rows
	public JAMRowSet getRowset() {
		return rowset;
	}

	public JAMRowSet getRowSetWrite() throws Exception {
		if (rowset == null) throw new Exception("La grilla no tiene datos");
		return rowset;
	}

	public int getRowCountReal() {
		return rowset == null ? 0 : rowset.getRowcount();
	}

	public int[] getSelectedRows() {
		return table.getSelectedRows();
	}

	public void setSelectionRow(int row, int col) {
		if (row < 0 || row >= table.getRowCount()) return;
		table.changeSelection(row, Math.max(0, Math.min(col, table.getColumnCount() - 1)), false, false);
	}

	/** Deletes the selected line (the rowset's current row) from the rowset. */
	public void DeleteCurrentLine() throws Exception {
		if (rowset == null) return;
		moveToSelected();
		int r = rowset.getRow();
		if (r <= 0) throw new Exception("Debe elegir una fila de la grilla");
		if (r - 1 < marks.size()) marks.remove(r - 1);
		rowset.deleteRow();
		reload();
	}

	public void setAllowDelete(boolean allowDelete) {
		this.allowDelete = allowDelete;
	}

	public JTable retornaGrilla() {
		return table;
	}

	//------------------------------------------------------------------ marker column
	public void setMarcador(boolean marcador) {
		if (this.marcador == marcador) return;
		this.marcador = marcador;
		buildColumns();
		reload();
	}

	/** The starting mark of a row: its MARCA column (non-zero) when the rowset has one. */
	private Boolean markOf(int row) {
		try {
			Object v = rowset.hasColumn("MARCA") ? rowset.getValueAt(row, rowset.findColumn("MARCA")) : null;
			return v instanceof Number && ((Number) v).intValue() != 0 || Boolean.TRUE.equals(v);
		} catch (SQLException e) {
			return Boolean.FALSE;
		}
	}

	/** The mark of the rowset's current row. */
	public boolean getMarcador() {
		int r = rowset == null ? 0 : rowset.getRow();
		return r > 0 && r <= marks.size() && marks.get(r - 1);
	}

	//------------------------------------------------------------------ columns
	public JAMGridColumn getColumn(String name) {
		for (JAMGridColumn c : columns)
			if (c.name.equalsIgnoreCase(name)) return c;
		System.err.println("JAMGrid: columna inexistente " + name);
		return new JAMGridColumn(null, name, -1);
	}

	public void setAllColumnsVisible(boolean visible) {
		for (JAMGridColumn c : columns) c.visible = visible;
		applyColumns();
	}

	public void addSortKey(String name) {
		addSort(name, SortOrder.ASCENDING);
	}

	public void addSortKeyDesc(String name) {
		addSort(name, SortOrder.DESCENDING);
	}

	private void addSort(String name, SortOrder order) {
		for (int i = 0; i < columns.size(); i++) {
			if (columns.get(i).name.equalsIgnoreCase(name)) {
				sortKeys.add(new RowSorter.SortKey(i, order));
				quiet = true;
				try {
					sorter.setSortKeys(new ArrayList<>(sortKeys));
				} finally {
					quiet = false;
				}
				return;
			}
		}
	}

	/** Sizes every column that has no fixed width to its header and contents. */
	public void adjustcolumnWidht() {
		for (int i = 0; i < columns.size(); i++) {
			JAMGridColumn c = columns.get(i);
			Component h = table.getTableHeader().getDefaultRenderer()
					.getTableCellRendererComponent(table, c.header, false, false, -1, 0);
			int w = h.getPreferredSize().width;
			int rows = Math.min(model.getRowCount(), 200);
			for (int r = 0; r < rows; r++) {
				Component comp = table.getDefaultRenderer(model.getColumnClass(i))
						.getTableCellRendererComponent(table, model.getValueAt(r, i), false, false, r, 0);
				w = Math.max(w, comp.getPreferredSize().width);
			}
			c.autoWidth = Math.min(w + 12, 300);
		}
		applyColumns();
	}

	public void adjustcolumnWidht(String name, int width) {
		getColumn(name).width = width;
		applyColumns();
	}

	public void setTitulo(String titulo) {
		lblTitulo.setText(titulo);
		lblTitulo.setVisible(titulo != null && !titulo.isEmpty());
	}

	/** Puts the visible columns, with their headers, widths and renderers, into the table. */
	void applyColumns() {
		TableColumnModel cm = table.getColumnModel();
		while (cm.getColumnCount() > 0) cm.removeColumn(cm.getColumn(0));
		for (int i = 0; i < columns.size(); i++) {
			JAMGridColumn c = columns.get(i);
			if (!c.visible) continue;
			TableColumn tc = new TableColumn(i);
			tc.setIdentifier(c.name);
			tc.setHeaderValue(c.header);
			tc.setPreferredWidth(c.width > 0 ? c.width : c.autoWidth > 0 ? c.autoWidth : 100);
			if (c.decimales >= 0) tc.setCellRenderer(new DecimalRenderer(c.decimales));
			cm.addColumn(tc);
		}
		table.getTableHeader().repaint();
		revalidate();
		repaint();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		table.setEnabled(enabled);
	}

	//------------------------------------------------------------------ table model
	private class Model extends AbstractTableModel {
		private static final long serialVersionUID = 1L;

		@Override
		public int getRowCount() { return rowset == null ? 0 : rowset.getRowcount(); }

		@Override
		public int getColumnCount() { return columns.size(); }

		@Override
		public String getColumnName(int col) { return columns.get(col).header; }

		@Override
		public Class<?> getColumnClass(int col) {
			int rc = columns.get(col).rsCol;
			if (rc == 0) return Boolean.class;
			switch (rowset.getColumnType(rc)) {
			case Types.INTEGER: case Types.SMALLINT: case Types.BIGINT: case Types.TINYINT:
			case Types.NUMERIC: case Types.DECIMAL: case Types.DOUBLE: case Types.FLOAT: case Types.REAL:
				return Number.class;
			default:
				return Object.class;
			}
		}

		@Override
		public Object getValueAt(int row, int col) {
			int rc = columns.get(col).rsCol;
			if (rc == 0) return row < marks.size() ? marks.get(row) : Boolean.FALSE;
			return rowset.getValueAt(row, rc);
		}

		@Override
		public boolean isCellEditable(int row, int col) { return false; }
	}

	private static class DecimalRenderer extends DefaultTableCellRenderer {
		private static final long serialVersionUID = 1L;
		private final NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);

		DecimalRenderer(int decimales) {
			nf.setMinimumFractionDigits(decimales);
			nf.setMaximumFractionDigits(decimales);
			setHorizontalAlignment(SwingConstants.RIGHT);
		}

		@Override
		protected void setValue(Object value) {
			setText(value instanceof Number ? nf.format(value) : value == null ? "" : value.toString());
		}
	}

	/** Orders values of one column: nulls first, numbers by value, same-class values naturally. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static final Comparator<Object> VALUES = (a, b) -> {
		if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
		if (a instanceof Number && b instanceof Number)
			return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
		if (a instanceof Comparable && a.getClass() == b.getClass()) return ((Comparable) a).compareTo(b);
		return a.toString().compareToIgnoreCase(b.toString());
	};
}

/*
 * Stand-in for the disconnected rowset of the product's framework (JAMRowSet).
 * Holds the columns and rows read by a query (JAMClienteDB.getRowSets), lets the forms move,
 * read and change them like a ResultSet, and keeps per row the flags inserted/updated/deleted
 * and the original values, so that JAMClienteDB.setTransaction can write the changes to the
 * table the rowset belongs to (getTableName). Deleted rows are hidden from navigation but kept
 * for the write. Column names are case-insensitive, indexes 1-based.
 */
package mx.com.dorlavio.jamsrv;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mx.com.dorlavio.jamdb.JAMClienteDB;

public class JAMRowSet implements Serializable {
	private static final long serialVersionUID = 1L;

	/** One row: current values, values as read (null for an inserted row) and its flags. */
	public static class Row implements Serializable {
		private static final long serialVersionUID = 1L;
		public Object[] vals;
		public Object[] orig;
		public boolean inserted, updated, deleted;
		Row(Object[] vals, Object[] orig) { this.vals = vals; this.orig = orig; }
		Row copy() {
			Row r = new Row(vals.clone(), orig == null ? null : orig.clone());
			r.inserted = inserted; r.updated = updated; r.deleted = deleted;
			return r;
		}
	}

	private String[] colNames = new String[0];
	private int[] colTypes = new int[0];
	private ArrayList<Row> rows = new ArrayList<>();		// visible rows
	private ArrayList<Row> deletedRows = new ArrayList<>();	// deleted rows read from the database
	private int cursor = 0;				// 1..rows.size() on a row, 0 before first, size+1 after last
	private Object[] insertBuf = null;	// not null while on the insert row
	private String command, tableName;
	private transient List<ChangeListener> listeners;

	public JAMRowSet() {}

	//------------------------------------------------------------------ data in
	public void populate(ResultSet rs) throws SQLException {
		ResultSetMetaData md = rs.getMetaData();
		int n = md.getColumnCount();
		colNames = new String[n];
		colTypes = new int[n];
		for (int i = 0; i < n; i++) {
			colNames[i] = md.getColumnLabel(i + 1);
			colTypes[i] = md.getColumnType(i + 1);
		}
		rows = new ArrayList<>();
		deletedRows = new ArrayList<>();
		while (rs.next()) {
			Object[] v = new Object[n];
			for (int i = 0; i < n; i++) v[i] = readValue(rs, i + 1);
			rows.add(new Row(v, v.clone()));
		}
		cursor = 0;
		insertBuf = null;
		fireChanged();
	}

	private static Object readValue(ResultSet rs, int col) throws SQLException {
		Object o = rs.getObject(col);
		if (o instanceof java.sql.Clob) o = rs.getString(col);
		else if (o instanceof java.sql.Blob) o = rs.getBytes(col);
		return o;
	}

	public String getCommand() { return command; }
	public void setCommand(String sql) { command = sql; }
	public String getTableName() { return tableName; }
	public void setTableName(String table) { tableName = table; }

	//------------------------------------------------------------------ columns
	public int getColumnCount() { return colNames.length; }
	public String getColumnName(int col) { return colNames[col - 1]; }
	public int getColumnType(int col) { return colTypes[col - 1]; }

	public boolean hasColumn(String name) { return indexOf(name) >= 0; }

	public int findColumn(String name) throws SQLException {
		int i = indexOf(name);
		if (i < 0) throw new SQLException("Columna inexistente: " + name);
		return i + 1;
	}

	private int indexOf(String name) {
		for (int i = 0; i < colNames.length; i++)
			if (colNames[i].equalsIgnoreCase(name)) return i;
		return -1;
	}

	//------------------------------------------------------------------ navigation
	public int getRowcount() { return rows.size(); }
	public int getRow() { return insertBuf == null && cursor >= 1 && cursor <= rows.size() ? cursor : 0; }

	public boolean absolute(int row) throws SQLException {
		insertBuf = null;
		if (row < 0) row = rows.size() + 1 + row;
		if (row < 1) { cursor = 0; return false; }
		if (row > rows.size()) { cursor = rows.size() + 1; return false; }
		cursor = row;
		return true;
	}
	public boolean first() throws SQLException { return absolute(1); }
	public void beforeFirst() throws SQLException { absolute(0); }
	public boolean next() throws SQLException {
		insertBuf = null;
		if (cursor <= rows.size()) cursor++;
		return cursor <= rows.size();
	}

	//------------------------------------------------------------------ table model access
	public Object getValueAt(int row0, int col) { return rows.get(row0).vals[col - 1]; }

	//------------------------------------------------------------------ getters
	private Object[] current() throws SQLException {
		if (insertBuf != null) return insertBuf;
		if (cursor < 1 || cursor > rows.size()) throw new SQLException("El cursor no esta sobre un registro");
		return rows.get(cursor - 1).vals;
	}

	public Object getObject(int col) throws SQLException {
		if (col < 1 || col > colNames.length) throw new SQLException("Indice de columna invalido: " + col);
		return current()[col - 1];
	}
	public Object getObject(String name) throws SQLException { return getObject(findColumn(name)); }

	public String getString(String name) throws SQLException {
		Object o = getObject(name);
		if (o == null) return null;
		if (o instanceof BigDecimal) return ((BigDecimal) o).toPlainString();
		if (o instanceof byte[]) return new String((byte[]) o);
		return o.toString();
	}

	public int getInt(String name) throws SQLException {
		Object o = getObject(name);
		if (o == null) return 0;
		if (o instanceof Number) return ((Number) o).intValue();
		if (o instanceof Boolean) return ((Boolean) o) ? 1 : 0;
		try {
			return new BigDecimal(o.toString().trim()).intValue();
		} catch (NumberFormatException e) {
			throw new SQLException("No es un numero: " + name + " = " + o);
		}
	}

	public double getDouble(String name) throws SQLException {
		Object o = getObject(name);
		if (o == null) return 0;
		if (o instanceof Number) return ((Number) o).doubleValue();
		if (o instanceof Boolean) return ((Boolean) o) ? 1 : 0;
		try {
			return Double.parseDouble(o.toString().trim());
		} catch (NumberFormatException e) {
			throw new SQLException("No es un numero: " + name + " = " + o);
		}
	}

	public Timestamp getTimestamp(String name) throws SQLException {
		Object o = getObject(name);
		if (o == null || o instanceof Timestamp) return (Timestamp) o;
		if (o instanceof java.util.Date) return new Timestamp(((java.util.Date) o).getTime());
		if (o instanceof java.time.LocalDateTime) return Timestamp.valueOf((java.time.LocalDateTime) o);
		if (o instanceof java.time.LocalDate) return Timestamp.valueOf(((java.time.LocalDate) o).atStartOfDay());
		try {
			String s = o.toString().trim();
			return s.length() == 10 ? new Timestamp(java.sql.Date.valueOf(s).getTime()) : Timestamp.valueOf(s);
		} catch (IllegalArgumentException e) {
			throw new SQLException("No es una fecha: " + name + " = " + o);
		}
	}

	public java.sql.Date getDate(String name) throws SQLException {
		Timestamp t = getTimestamp(name);
		return t == null ? null : new java.sql.Date(t.getTime());
	}

	/** The value as a java.util.Date (from a timestamp, date or time column), null for NULL. */
	public java.util.Date getDateTime(String name) throws SQLException {
		Object o = getObject(name);
		if (o == null) return null;
		if (o instanceof Time) return new java.util.Date(((Time) o).getTime());
		Timestamp t = getTimestamp(name);
		return new java.util.Date(t.getTime());
	}

	//------------------------------------------------------------------ updates
	public void updateObject(String name, Object v) throws SQLException {
		int c = findColumn(name);
		if (insertBuf != null) {
			insertBuf[c - 1] = v;
			return;
		}
		if (cursor < 1 || cursor > rows.size()) throw new SQLException("El cursor no esta sobre un registro");
		Row r = rows.get(cursor - 1);
		r.vals[c - 1] = v;
		if (!r.inserted) r.updated = true;
	}
	public void updateString(String name, String v) throws SQLException { updateObject(name, v); }
	public void updateInt(String name, int v) throws SQLException { updateObject(name, Integer.valueOf(v)); }
	public void updateDouble(String name, double v) throws SQLException { updateObject(name, Double.valueOf(v)); }
	public void updateNull(String name) throws SQLException { updateObject(name, null); }
	public void updateTime(String name, Time v) throws SQLException { updateObject(name, v); }
	public void updateDateTime(String name, java.util.Date v) throws SQLException {
		updateObject(name, v == null ? null : new Timestamp(v.getTime()));
	}
	/** An empty text (nothing chosen / typed) is stored as NULL. */
	public void updateStringCombo(String name, String v) throws SQLException {
		updateObject(name, v == null || v.isEmpty() ? null : v);
	}
	/** The combo's "nothing selected" id -1 is stored as NULL. */
	public void updateIntCombo(String name, int v) throws SQLException {
		updateObject(name, v == -1 ? null : Integer.valueOf(v));
	}

	//------------------------------------------------------------------ insert / update / delete
	public void moveToInsertRow() throws SQLException {
		insertBuf = new Object[colNames.length];
	}

	/** Adds the insert row after the current row (or at the end) and marks it inserted. */
	public void insertRow() throws SQLException {
		if (insertBuf == null) throw new SQLException("El cursor no esta en el registro de insercion");
		Row r = new Row(insertBuf, null);
		r.inserted = true;
		int at = cursor >= 1 && cursor <= rows.size() ? cursor : rows.size();
		rows.add(at, r);
		cursor = at + 1;
		insertBuf = new Object[colNames.length];
		fireChanged();
	}

	/** Leaves the insert row; the cursor is then on the last row inserted (a no-op elsewhere). */
	public void moveToCurrentRow() throws SQLException {
		insertBuf = null;
	}

	public void updateRow() throws SQLException {
		if (insertBuf != null) throw new SQLException("updateRow sobre el registro de insercion");
		current();
		fireChanged();
	}

	/** Hides the current row; the next call to next() goes to the row that followed it. */
	public void deleteRow() throws SQLException {
		if (insertBuf != null) throw new SQLException("deleteRow sobre el registro de insercion");
		current();
		Row r = rows.remove(cursor - 1);
		r.deleted = true;
		if (!r.inserted) deletedRows.add(r);
		cursor--;
		fireChanged();
	}

	//------------------------------------------------------------------ copies, refresh
	public JAMRowSet createCopy() throws SQLException {
		JAMRowSet c = new JAMRowSet();
		c.copyFrom(this);
		return c;
	}

	private void copyFrom(JAMRowSet s) {
		colNames = s.colNames.clone();
		colTypes = s.colTypes.clone();
		rows = new ArrayList<>();
		for (Row r : s.rows) rows.add(r.copy());
		deletedRows = new ArrayList<>();
		for (Row r : s.deletedRows) deletedRows.add(r.copy());
		cursor = s.cursor;
		insertBuf = null;
		command = s.command;
		tableName = s.tableName;
	}

	/** Re-runs getCommand() and returns the new rowset, bound to the same table. */
	public JAMRowSet RefreshData() throws Exception {
		if (command == null) throw new SQLException("El rowset no tiene sentencia para refrescar");
		JAMRowSet r = JAMClienteDB.getRowSets(new String[] { command })[0];
		r.setTableName(tableName);
		return r;
	}

	/**
	 * Drops the pending changes (rows inserted with placeholder ids, edits, deletions), reads the
	 * rows again from the server when the rowset has a query, and places the cursor on the first row.
	 */
	public void cancelIDModifications() throws SQLException {
		if (command != null) {
			try {
				JAMRowSet r = JAMClienteDB.getRowSets(new String[] { command })[0];
				colNames = r.colNames;
				colTypes = r.colTypes;
				rows = r.rows;
				deletedRows = new ArrayList<>();
			} catch (SQLException e) {
				throw e;
			} catch (Exception e) {
				throw new SQLException(e.getMessage(), e);
			}
		} else {
			ArrayList<Row> all = new ArrayList<>();
			for (Row r : rows) if (!r.inserted) all.add(r);
			all.addAll(deletedRows);
			for (Row r : all) {
				r.vals = r.orig.clone();
				r.updated = false;
				r.deleted = false;
			}
			rows = all;
			deletedRows = new ArrayList<>();
		}
		insertBuf = null;
		cursor = rows.isEmpty() ? 0 : 1;
		fireChanged();
	}

	//------------------------------------------------------------------ searches
	private static boolean same(Object o, Object v) {
		if (o == null || v == null) return o == v;
		if (o instanceof Number && v instanceof Number)
			return new BigDecimal(o.toString()).compareTo(new BigDecimal(v.toString())) == 0;
		if (v instanceof String) return o.toString().equals(v);
		return o.equals(v);
	}

	/** True when some row has col == value (the cursor does not move). */
	public boolean find(String col, int value) throws SQLException { return findExclude(col, value, null, 0); }

	public boolean find(String col, String value) throws SQLException {
		int c = findColumn(col) - 1;
		for (Row r : rows)
			if (same(r.vals[c], value)) return true;
		return false;
	}

	/** Like find, ignoring the rows whose exCol == exValue. */
	public boolean findExclude(String col, int value, String exCol, int exValue) throws SQLException {
		int c = findColumn(col) - 1;
		int x = exCol == null ? -1 : findColumn(exCol) - 1;
		for (Row r : rows) {
			if (x >= 0 && same(r.vals[x], exValue)) continue;
			if (same(r.vals[c], value)) return true;
		}
		return false;
	}

	/** idCol of the first row where col == value, -1 when none (the cursor does not move). */
	public int findID(String col, String value, String idCol) throws SQLException {
		int c = findColumn(col) - 1;
		int id = findColumn(idCol) - 1;
		for (Row r : rows) {
			if (same(r.vals[c], value)) {
				Object o = r.vals[id];
				return o instanceof Number ? ((Number) o).intValue() : o == null ? 0 : Integer.parseInt(o.toString().trim());
			}
		}
		return -1;
	}

	//------------------------------------------------------------------ for the writer (JAMClienteDB)
	/** The rows to write: the deleted ones, then the inserted and updated rows in their order. */
	public List<Row> getChangedRows() {
		ArrayList<Row> l = new ArrayList<>(deletedRows);
		for (Row r : rows) if (r.inserted || r.updated) l.add(r);
		return l;
	}

	/** After a successful write: the rows keep their values as read, flags cleared, deleted rows gone. */
	public void acceptChanges() {
		for (Row r : rows) {
			r.inserted = false;
			r.updated = false;
			r.orig = r.vals.clone();
		}
		deletedRows = new ArrayList<>();
		fireChanged();
	}

	//------------------------------------------------------------------ listeners
	public void addChangeListener(ChangeListener l) {
		if (listeners == null) listeners = new ArrayList<>();
		listeners.add(l);
	}

	private void fireChanged() {
		if (listeners == null) return;
		ChangeEvent e = new ChangeEvent(this);
		for (ChangeListener l : new ArrayList<>(listeners)) l.stateChanged(e);
	}
}

/*
 * Stand-in for the client side of the product's data server (JAMClienteDB).
 * Talks to Firebird through Jaybird with the settings jam.db.url/user/password.
 * getRowSets runs each statement and gives one JAMRowSet per statement (empty for a statement
 * that is not a query); setTransaction writes the inserted, updated and deleted rows of every
 * action of a JAMDataActionsGroup in one transaction, in the order added.
 */
package mx.com.dorlavio.jamdb;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class JAMClienteDB {
	private static final Map<String, Set<String>> tableColumns = new ConcurrentHashMap<>();
	private static final Pattern AFTER_FROM = Pattern.compile(
			"(?is)\\s+([A-Za-z][A-Za-z0-9_$]*)\\s*(?:;\\s*)?(?:(?:where|order|group|rows|plan|for)\\b.*)?");

	/** A new connection whose session user (JAM_USER) is the login name. */
	public static Connection getConnection() throws SQLException {
		Connection c = DriverManager.getConnection(JAMLibKernel.getSetting("jam.db.url"),
				JAMLibKernel.getSetting("jam.db.user"), JAMLibKernel.getSetting("jam.db.password"));
		try (PreparedStatement ps = c.prepareStatement(
				"select rdb$set_context('USER_SESSION','JAM_USER', ?) from rdb$database")) {
			ps.setString(1, JAMLibKernel.ParamJAMUsername);
			try (ResultSet rs = ps.executeQuery()) {
				rs.next();	// the context is set when the row is fetched
			}
		} catch (SQLException e) {
			c.close();
			throw e;
		}
		return c;
	}

	/** One rowset per statement, in order, all on one connection (autocommit); an empty one for a null entry. */
	public static JAMRowSet[] getRowSets(String[] sqls) throws Exception {
		JAMRowSet[] out = new JAMRowSet[sqls.length];
		try (Connection c = getConnection(); Statement st = c.createStatement()) {
			for (int i = 0; i < sqls.length; i++) {
				JAMRowSet r = new JAMRowSet();
				if (sqls[i] != null && st.execute(sqls[i])) {
					try (ResultSet rs = st.getResultSet()) {
						r.populate(rs);
					}
					r.setCommand(sqls[i]);
					r.setTableName(tableOf(sqls[i]));
				}
				out[i] = r;
			}
		}
		return out;
	}

	/** The table of "select ... from NAME [where|order ...]", null for anything else. */
	static String tableOf(String sql) {
		String s = sql.trim();
		if (!s.regionMatches(true, 0, "select", 0, 6)) return null;
		int depth = 0;
		boolean quote = false;
		for (int i = 6; i < s.length() - 4; i++) {
			char ch = s.charAt(i);
			if (ch == '\'') quote = !quote;
			else if (quote) continue;
			else if (ch == '(') depth++;
			else if (ch == ')') depth--;
			else if (depth == 0 && s.regionMatches(true, i, "from", 0, 4)
					&& !isWordChar(s.charAt(i - 1)) && !isWordChar(s.charAt(i + 4))) {
				Matcher m = AFTER_FROM.matcher(s.substring(i + 4));
				return m.matches() ? m.group(1).toUpperCase() : null;
			}
		}
		return null;
	}

	private static boolean isWordChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '$';
	}

	/** Writes every action of the group in one transaction; any failure rolls all back and throws. */
	public static void setTransaction(JAMDataActionsGroup g) throws Exception {
		Map<String, Map<Long, Object>> ids = new HashMap<>();	// action -> placeholder id -> real id
		List<Runnable> stamps = new ArrayList<>();				// applied to the rowsets after commit
		try (Connection c = getConnection()) {
			c.setAutoCommit(false);
			try {
				for (JAMDataActionsGroup.Action a : g.getActions()) writeAction(c, a, ids, stamps);
				c.commit();
			} catch (Exception e) {
				c.rollback();
				throw e;
			}
		}
		for (Runnable r : stamps) r.run();
		for (JAMDataActionsGroup.Action a : g.getActions())
			if (a.rowset != null) a.rowset.acceptChanges();
	}

	private static void writeAction(Connection c, JAMDataActionsGroup.Action a,
			Map<String, Map<Long, Object>> ids, List<Runnable> stamps) throws SQLException {
		JAMRowSet rs = a.rowset;
		if (rs == null) return;
		String[] name = splitTag(a.getTag("NAME"));
		String[] header = splitTag(a.getTag("HEADER"));
		Map<Long, Object> myIds = ids.computeIfAbsent(name[0].toUpperCase(), k -> new HashMap<>());
		List<JAMRowSet.Row> changed = rs.getChangedRows();
		if (changed.isEmpty()) return;
		String table = rs.getTableName();
		if (table == null) throw new SQLException("No se conoce la tabla donde grabar la accion " + name[0]);
		table = table.toUpperCase();
		Set<String> tcols = columnsOf(c, table);

		List<Integer> cols = new ArrayList<>();		// 0-based rowset columns that the table has
		for (int i = 1; i <= rs.getColumnCount(); i++)
			if (tcols.contains(rs.getColumnName(i).toUpperCase())) cols.add(i - 1);
		String idCol = name[1] == null ? null : name[1].toUpperCase();
		int idIdx = idCol != null && rs.hasColumn(idCol) ? rs.findColumn(idCol) - 1 : -1;
		int relaIdx = header[1] != null && rs.hasColumn(header[1]) ? rs.findColumn(header[1]) - 1 : -1;
		Map<Long, Object> hdrIds = header[0] == null ? null : ids.get(header[0].toUpperCase());

		StringBuilder ins = new StringBuilder("insert into ").append(table).append(" (");
		StringBuilder upd = new StringBuilder("update ").append(table).append(" set ");
		for (int k = 0; k < cols.size(); k++) {
			String cn = rs.getColumnName(cols.get(k) + 1).toUpperCase();
			ins.append(k > 0 ? ", " : "").append(cn);
			upd.append(k > 0 ? ", " : "").append(cn).append(" = ?");
		}
		ins.append(") values (").append("?, ".repeat(Math.max(0, cols.size() - 1))).append(cols.isEmpty() ? "" : "?").append(")");
		boolean returning = idCol != null && tcols.contains(idCol);
		if (returning) ins.append(" returning ").append(idCol);
		upd.append(" where ").append(idCol).append(" = ?");
		String del = "delete from " + table + " where " + idCol + " = ?";

		for (JAMRowSet.Row r : changed) {
			Object[] v = r.vals.clone();
			if (relaIdx >= 0 && hdrIds != null && asLong(v[relaIdx]) != null && asLong(v[relaIdx]) < 0) {
				Object real = hdrIds.get(asLong(v[relaIdx]));
				if (real != null) {
					v[relaIdx] = real;
					final int ri = relaIdx;
					stamps.add(() -> r.vals[ri] = real);
				}
			}
			if (r.deleted) {
				if (r.inserted) continue;
				needKey(idIdx, idCol, name[0]);
				try (PreparedStatement ps = c.prepareStatement(del)) {
					ps.setObject(1, r.orig[idIdx]);
					ps.executeUpdate();
				}
			} else if (r.inserted) {
				try (PreparedStatement ps = c.prepareStatement(ins.toString())) {
					for (int k = 0; k < cols.size(); k++) ps.setObject(k + 1, v[cols.get(k)]);
					if (returning) {
						try (ResultSet ks = ps.executeQuery()) {
							if (ks.next() && idIdx >= 0) {
								Object real = ks.getObject(1);
								Long ph = asLong(v[idIdx]);
								if (ph != null && ph < 0) myIds.put(ph, real);
								final int ii = idIdx;
								stamps.add(() -> r.vals[ii] = real);
							}
						}
					} else {
						ps.executeUpdate();
					}
				}
			} else if (r.updated) {
				needKey(idIdx, idCol, name[0]);
				try (PreparedStatement ps = c.prepareStatement(upd.toString())) {
					for (int k = 0; k < cols.size(); k++) ps.setObject(k + 1, v[cols.get(k)]);
					ps.setObject(cols.size() + 1, r.orig[idIdx]);
					ps.executeUpdate();
				}
			}
		}
	}

	private static void needKey(int idIdx, String idCol, String action) throws SQLException {
		if (idIdx < 0) throw new SQLException("La accion " + action + " no tiene la columna llave " + idCol);
	}

	/** "X;COL" -> {X, COL}; null -> {null, null}. */
	private static String[] splitTag(String tag) {
		if (tag == null) return new String[2];
		int i = tag.indexOf(';');
		return i < 0 ? new String[] { tag.trim(), null } : new String[] { tag.substring(0, i).trim(), tag.substring(i + 1).trim() };
	}

	private static Long asLong(Object o) {
		if (o instanceof Number) return ((Number) o).longValue();
		if (o instanceof String) {
			try {
				return Long.valueOf(((String) o).trim());
			} catch (NumberFormatException e) {
				return null;
			}
		}
		return null;
	}

	/** Names of the stored (not computed) columns of a table, cached. */
	private static Set<String> columnsOf(Connection c, String table) throws SQLException {
		Set<String> s = tableColumns.get(table);
		if (s != null) return s;
		s = new LinkedHashSet<>();
		try (PreparedStatement ps = c.prepareStatement(
				"select trim(rf.rdb$field_name) from rdb$relation_fields rf "
				+ "join rdb$fields f on f.rdb$field_name = rf.rdb$field_source "
				+ "where rf.rdb$relation_name = ? and f.rdb$computed_blr is null")) {
			ps.setString(1, table);
			try (ResultSet r = ps.executeQuery()) {
				while (r.next()) s.add(r.getString(1));
			}
		}
		if (s.isEmpty()) throw new SQLException("Tabla inexistente: " + table);
		tableColumns.put(table, s);
		return s;
	}
}

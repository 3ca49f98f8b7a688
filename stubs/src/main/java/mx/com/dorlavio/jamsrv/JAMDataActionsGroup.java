/*
 * Stand-in for the write batch of the product's framework (JAMDataActionsGroup).
 * Collects, in the order added, the rowsets to write and their tags
 * ("NAME=<action>;<ID column>", optionally "HEADER=<earlier action>;<FK column>");
 * JAMClienteDB.setTransaction writes them all in one database transaction.
 */
package mx.com.dorlavio.jamsrv;

import java.util.ArrayList;
import java.util.List;

public class JAMDataActionsGroup {
	/** One queued action: the rowset and its tags. */
	public static class Action {
		public final JAMRowSet rowset;
		public final String[] tags;
		Action(JAMRowSet rowset, String[] tags) { this.rowset = rowset; this.tags = tags; }

		/** The value of tag KEY=..., null when absent. */
		public String getTag(String key) {
			for (String t : tags) {
				if (t == null) continue;
				int i = t.indexOf('=');
				if (i > 0 && t.substring(0, i).trim().equalsIgnoreCase(key)) return t.substring(i + 1).trim();
			}
			return null;
		}
	}

	private final List<Action> actions = new ArrayList<>();

	public JAMDataActionsGroup() {}

	public void addAction(JAMRowSet rowset, String[] tags) {
		actions.add(new Action(rowset, tags == null ? new String[0] : tags));
	}

	public List<Action> getActions() { return actions; }
}

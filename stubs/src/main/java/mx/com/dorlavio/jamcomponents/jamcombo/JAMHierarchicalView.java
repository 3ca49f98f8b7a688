/*
 * Stand-in for the tree model of the product's framework (JAMHierarchicalView): a tree under a
 * root caption, one node per rowset row (id column, parent-id column, description column); a row
 * whose parent is not in the rowset hangs from the root.
 */
package mx.com.dorlavio.jamcomponents.jamcombo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import mx.com.dorlavio.jamsrv.JAMRowSet;

public class JAMHierarchicalView extends DefaultTreeModel {
	private static final long serialVersionUID = 1L;

	/** The user object of a node: its id and description. */
	static final class Node {
		final int id;
		final String descri;

		Node(int id, String descri) {
			this.id = id;
			this.descri = descri;
		}

		@Override
		public String toString() { return descri; }
	}

	public JAMHierarchicalView(String root, String idColumn, String parentColumn, String descriColumn, JAMRowSet rowset)
			throws Exception {
		super(new DefaultMutableTreeNode(root));
		int ci = rowset.findColumn(idColumn), cp = rowset.findColumn(parentColumn), cd = rowset.findColumn(descriColumn);
		Map<Integer, DefaultMutableTreeNode> nodes = new HashMap<>();
		List<Integer> parents = new ArrayList<>();
		List<DefaultMutableTreeNode> order = new ArrayList<>();
		for (int r = 0; r < rowset.getRowcount(); r++) {
			Object d = rowset.getValueAt(r, cd);
			int id = toInt(rowset.getValueAt(r, ci));
			DefaultMutableTreeNode n = new DefaultMutableTreeNode(new Node(id, d == null ? "" : d.toString()));
			nodes.put(id, n);
			order.add(n);
			parents.add(toInt(rowset.getValueAt(r, cp)));
		}
		DefaultMutableTreeNode top = (DefaultMutableTreeNode) getRoot();
		for (int i = 0; i < order.size(); i++) {
			DefaultMutableTreeNode n = order.get(i), p = nodes.get(parents.get(i));
			if (p == null || p == n || n.isNodeDescendant(p)) p = top;
			p.add(n);
		}
	}

	private static int toInt(Object o) {
		if (o instanceof Number) return ((Number) o).intValue();
		return o == null ? Integer.MIN_VALUE : Integer.parseInt(o.toString().trim());
	}
}

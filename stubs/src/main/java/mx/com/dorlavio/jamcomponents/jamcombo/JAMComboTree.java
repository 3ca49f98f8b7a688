/*
 * Stand-in for the tree combo of the product's framework (JAMComboTree): a field showing the chosen
 * node and a button that drops down the JTree of a JAMHierarchicalView; getId() is the chosen
 * node's id (-1 when none or the root).
 */
package mx.com.dorlavio.jamcomponents.jamcombo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class JAMComboTree extends JPanel {
	private static final long serialVersionUID = 1L;
	private final JTree tree = new JTree(new DefaultTreeModel(new DefaultMutableTreeNode("")));
	private final JTextField display = new JTextField();
	private final JButton arrow = new JButton("v");
	private final JPopupMenu popup = new JPopupMenu();

	public JAMComboTree() {
		super(new BorderLayout());
		display.setEditable(false);
		add(display, BorderLayout.CENTER);
		add(arrow, BorderLayout.EAST);
		JScrollPane sp = new JScrollPane(tree);
		sp.setPreferredSize(new Dimension(300, 220));
		popup.add(sp);
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addTreeSelectionListener(e -> display.setText(getId() == -1 ? "" : selected().toString()));
		tree.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (getId() != -1) SwingUtilities.invokeLater(() -> popup.setVisible(false));
			}
		});
		arrow.addActionListener(e -> popup.show(this, 0, getHeight()));
		display.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (isEnabled()) popup.show(JAMComboTree.this, 0, getHeight());
			}
		});
	}

	public JTree RetornaArbol() {
		return tree;
	}

	public void SetModel(JAMHierarchicalView view) {
		tree.setModel(view);
		for (int i = 0; i < tree.getRowCount(); i++) tree.expandRow(i);
		tree.clearSelection();
		display.setText("");
	}

	private Object selected() {
		TreePath p = tree.getSelectionPath();
		return p == null ? null : ((DefaultMutableTreeNode) p.getLastPathComponent()).getUserObject();
	}

	public int getId() {
		Object o = selected();
		return o instanceof JAMHierarchicalView.Node ? ((JAMHierarchicalView.Node) o).id : -1;
	}

	/** Chooses the node with this id; -1 (or an unknown id) leaves nothing chosen. */
	public void positionById(int id) {
		DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getModel().getRoot();
		for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
			if (id != -1 && n.getUserObject() instanceof JAMHierarchicalView.Node
					&& ((JAMHierarchicalView.Node) n.getUserObject()).id == id) {
				TreePath p = new TreePath(n.getPath());
				tree.setSelectionPath(p);
				tree.scrollPathToVisible(p);
				return;
			}
		}
		tree.clearSelection();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		display.setEnabled(enabled);
		arrow.setEnabled(enabled);
		tree.setEnabled(enabled);
	}
}

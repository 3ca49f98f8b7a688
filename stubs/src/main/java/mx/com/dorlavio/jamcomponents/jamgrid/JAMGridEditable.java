/*
 * Stand-in for the editable grid of the product's framework (JAMGridEditable): a JAMGrid with its
 * own Alta / Modifica / Baja / Acepta / Cancela buttons and the caller's edit panel, shown while a
 * line is edited. Each button fires a JAMGridEditablePressedEvent (0 alta, 1 modi, 2 acepta,
 * 3 cancela, 4 baja) to the listeners, which do the work; setCancela(true) stops the step. It can
 * show the total of one column under the grid.
 */
package mx.com.dorlavio.jamcomponents.jamgrid;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import mx.com.dorlavio.jamcomponents.events.JAMGridEditablePressedEvent;
import mx.com.dorlavio.jamcomponents.events.JAMGridEditablePressedListener;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class JAMGridEditable extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JAMGrid grid = new JAMGrid();
	private final JPanel editPanel;
	private final JButton btoAlta, btoModi, btoBaja, btoAcepta, btoCancela;
	private final JLabel lblSuma = new JLabel();
	private final List<JAMGridEditablePressedListener> listeners = new ArrayList<>();
	private boolean editing, alta;
	private boolean allowDelete = true, visibleAcepta = true, visibleAlta = true, enabledButtons = true;
	private String sumaLabel, sumaColumn;

	public JAMGridEditable() {
		this(null, null, null);
	}

	public JAMGridEditable(JPanel editPanel, JAMForm form) {
		this(editPanel, form, null);
	}

	public JAMGridEditable(JPanel editPanel, JAMForm form, String name) {
		super(new BorderLayout(5, 5));
		this.editPanel = editPanel;
		setName(name);
		String base = name == null ? "JAMGridEditable" : name;
		btoAlta = button("Alta", base + ".alta");
		btoModi = button("Modifica", base + ".modi");
		btoBaja = button("Baja", base + ".baja");
		btoAcepta = button("Acepta", base + ".acepta");
		btoCancela = button("Cancela", base + ".cancela");
		btoAlta.addActionListener(e -> doAlta());
		btoModi.addActionListener(e -> doModi());
		btoBaja.addActionListener(e -> doBaja());
		btoAcepta.addActionListener(e -> doFin(2));
		btoCancela.addActionListener(e -> doFin(3));

		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		for (JButton b : new JButton[] { btoAlta, btoModi, btoBaja, btoAcepta, btoCancela }) bar.add(b);
		JPanel strip = new JPanel(new BorderLayout());
		strip.add(bar, BorderLayout.WEST);
		strip.add(lblSuma, BorderLayout.EAST);
		JPanel south = new JPanel(new BorderLayout());
		south.add(strip, BorderLayout.NORTH);
		if (editPanel != null) {
			// While it shows, the edit panel gets at least the size the form set for it.
			Dimension set = editPanel.getSize();
			JPanel holder = new JPanel(new BorderLayout()) {
				private static final long serialVersionUID = 1L;

				@Override
				public Dimension getPreferredSize() {
					Dimension d = super.getPreferredSize();
					if (editPanel.isVisible()) d = new Dimension(Math.max(d.width, set.width), Math.max(d.height, set.height));
					return d;
				}
			};
			holder.add(editPanel, BorderLayout.CENTER);
			south.add(holder, BorderLayout.CENTER);
		}
		add(grid, BorderLayout.CENTER);
		add(south, BorderLayout.SOUTH);
		grid.onRefresh = this::showSuma;
		lblSuma.setVisible(false);
		update();
	}

	private static JButton button(String caption, String name) {
		JButton b = new JButton(caption);
		b.setName(name);
		return b;
	}

	//------------------------------------------------------------------ binding
	public void StartUp(JAMRowSet rowset, String table) {
		editing = false;
		alta = false;
		grid.setSortedView(new JAMSortedView(rowset, table));
		grid.setAllColumnsVisible(false);
		update();
		showSuma();
	}

	public void StartUp(JAMRowSet rowset, String table, boolean flag) {
		StartUp(rowset, table);
	}

	public JAMGrid getJAMGrid() {
		return grid;
	}

	public JAMRowSet getRowSetWrite() throws Exception {
		return grid.getRowSetWrite();
	}

	public void addJAMGridEditableListener(JAMGridEditablePressedListener l) {
		listeners.add(l);
	}

	//------------------------------------------------------------------ buttons
	private void doAlta() {
		if (editing) return;
		if (!fire(0, true)) {
			editing = true;
			alta = true;
		}
		update();
	}

	private void doModi() {
		if (editing || !toSelected()) return;
		if (!fire(1, false)) {
			editing = true;
			alta = false;
		}
		update();
	}

	private void doBaja() {
		if (editing || !toSelected()) return;
		fire(4, false);
		refresh();
	}

	/** Acepta (2) or Cancela (3): when not cancelled the grid goes back to browsing and refreshes. */
	private void doFin(int tipo) {
		if (!editing) return;
		if (!fire(tipo, alta)) {
			editing = false;
			alta = false;
			refresh();
		}
		update();
	}

	/** Puts the rowset's cursor on the selected line; false (with a message) when there is none. */
	private boolean toSelected() {
		int v = grid.retornaGrilla().getSelectedRow();
		JAMRowSet rs = grid.getRowset();
		if (v < 0 || rs == null) {
			JOptionPane.showMessageDialog(this, "Debe elegir una fila de la grilla");
			return false;
		}
		try {
			rs.absolute(grid.retornaGrilla().convertRowIndexToModel(v) + 1);
		} catch (SQLException e) {
			return false;
		}
		return true;
	}

	/** Sends the event to every listener; true when one of them cancelled it (or failed). */
	private boolean fire(int tipo, boolean esAlta) {
		JAMGridEditablePressedEvent e = new JAMGridEditablePressedEvent(this, tipo, esAlta);
		for (JAMGridEditablePressedListener l : new ArrayList<>(listeners)) {
			try {
				l.eventJAMGridEditable(e);
			} catch (RuntimeException ex) {
				JOptionPane.showMessageDialog(this, ex.getMessage() != null ? ex.getMessage() : ex.toString());
				e.setCancela(true);
			}
		}
		return e.getCancela();
	}

	private void refresh() {
		try {
			grid.SearchForNewRecords();
		} catch (Exception e) {
			// a reload of the rowset already in memory does not fail
		}
	}

	private void update() {
		boolean browse = enabledButtons && !editing;
		grid.setEnabled(!editing);
		btoAlta.setVisible(visibleAlta);
		btoAlta.setEnabled(browse);
		btoModi.setEnabled(browse);
		btoBaja.setVisible(allowDelete);
		btoBaja.setEnabled(browse);
		btoAcepta.setVisible(visibleAcepta);
		btoAcepta.setEnabled(enabledButtons && editing);
		btoCancela.setEnabled(enabledButtons && editing);
		if (editPanel != null) editPanel.setVisible(editing);
		revalidate();
		repaint();
	}

	//------------------------------------------------------------------ lock toggles
	public void setAllowDelete(boolean allowDelete) {
		this.allowDelete = allowDelete;
		update();
	}

	public void setVisibleBtoAcepta(boolean visible) {
		visibleAcepta = visible;
		update();
	}

	public void setVisibleBtoAltaDetalle(boolean visible) {
		visibleAlta = visible;
		update();
	}

	public void setEnabledButtonsEdit(boolean enabled) {
		enabledButtons = enabled;
		update();
	}

	//------------------------------------------------------------------ column total
	public void setSumaColumnaGrilla(String label, String column) {
		sumaLabel = label;
		sumaColumn = column;
		showSuma();
	}

	/** The total of the column given to setSumaColumnaGrilla over the grid's rows, 0 when none. */
	public double getSumaColumnaGrilla() {
		JAMRowSet rs = grid.getRowset();
		if (rs == null || sumaColumn == null || !rs.hasColumn(sumaColumn)) return 0;
		double total = 0;
		try {
			int c = rs.findColumn(sumaColumn);
			for (int r = 0; r < rs.getRowcount(); r++) {
				Object v = rs.getValueAt(r, c);
				if (v instanceof Number) total += ((Number) v).doubleValue();
				else if (v != null && !v.toString().trim().isEmpty()) total += Double.parseDouble(v.toString().trim());
			}
		} catch (SQLException | NumberFormatException e) {
			// a column that is not numeric adds nothing
		}
		return total;
	}

	private void showSuma() {
		if (sumaLabel == null) return;
		NumberFormat nf = NumberFormat.getNumberInstance(Locale.US);
		nf.setMinimumFractionDigits(2);
		nf.setMaximumFractionDigits(2);
		lblSuma.setText(sumaLabel + " " + nf.format(getSumaColumnaGrilla()));
		lblSuma.setVisible(true);
	}
}

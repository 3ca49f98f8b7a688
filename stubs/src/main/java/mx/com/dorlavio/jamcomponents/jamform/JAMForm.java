/*
 * Stand-in for the base form of the product's framework (JAMForm): an internal frame holding, top
 * to bottom, the cab panel, the selection grid, the button bar, the edit panel and the pie panel.
 * Buttons 0 Alta, 1 Modifica, 2 Baja, 3 Consulta, 4 Reporte, 5 Informe start an operation through
 * the matching Evento... callback; when it is not cancelled the form enters edit mode, showing the
 * edit panel of that button. There 7 Aceptar calls EventoAcepta... and 6 Cancelar EventoCancela.
 */
package mx.com.dorlavio.jamcomponents.jamform;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;

import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class JAMForm extends JInternalFrame {
	private static final long serialVersionUID = 1L;
	private static final String[] CAPTIONS = { "Alta", "Modifica", "Baja", "Consulta", "Reporte", "Informe",
			"Cancelar", "Aceptar" };

	private final JAMGrid selectionGrid = new JAMGrid();
	private final JButton[] buttons = new JButton[8];
	private final boolean[] shown = new boolean[8];
	private final JPanel cabHolder = new JPanel(new BorderLayout());
	private final JPanel pieHolder = new JPanel(new BorderLayout());
	private final CardLayout cards = new CardLayout();
	private final JPanel editHolder = new JPanel(cards);
	private final JScrollPane editScroll = new JScrollPane(editHolder);
	private final JSplitPane split;
	private final JPanel[] editPanels = new JPanel[6];
	private JPanel defaultPanel;
	private int lastButton = -1, idFuncUsuario;
	private boolean editing, alta, busy;

	public JAMForm() {
		this(null, true, true, true, true);
		setTitle(getClass().getSimpleName());
	}

	public JAMForm(String title) {
		this(title, false, false, false, false);
	}

	public JAMForm(String title, boolean resizable) {
		this(title, resizable, false, false, false);
	}

	public JAMForm(String title, boolean resizable, boolean closable) {
		this(title, resizable, closable, false, false);
	}

	public JAMForm(String title, boolean resizable, boolean closable, boolean maximizable) {
		this(title, resizable, closable, maximizable, false);
	}

	public JAMForm(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		for (int i : new int[] { 0, 1, 2, 3, 4, 5, 7, 6 }) {
			final int n = i;
			buttons[i] = new JButton(CAPTIONS[i]);
			buttons[i].setName("btn" + i);
			buttons[i].addActionListener(e -> EmulaEventoBotones(n));
			shown[i] = true;
			bar.add(buttons[i]);
		}
		JPanel top = new JPanel(new BorderLayout());
		top.add(selectionGrid, BorderLayout.CENTER);
		top.add(bar, BorderLayout.SOUTH);
		top.setPreferredSize(new Dimension(700, 200));
		editHolder.add(new JPanel(), "none");
		split = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, editScroll);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(cabHolder, BorderLayout.NORTH);
		getContentPane().add(split, BorderLayout.CENTER);
		getContentPane().add(pieHolder, BorderLayout.SOUTH);
		setSize(1000, 720);
		toBrowse();
	}

	//------------------------------------------------------------------ panels
	public void setClass(JAMForm form, int index, JPanel panel) {
		if (defaultPanel != null) editHolder.remove(defaultPanel);
		defaultPanel = panel;
		if (panel != null) editHolder.add(panel, "default");
	}

	public void setEditPanel(JPanel panel, int button) {
		if (button < 0 || button >= editPanels.length) return;
		if (editPanels[button] != null) editHolder.remove(editPanels[button]);
		editPanels[button] = panel;
		if (panel != null) editHolder.add(panel, "p" + button);
	}

	public void addCabPanel(JComponent panel) {
		cabHolder.add(panel, BorderLayout.CENTER);
		cabHolder.revalidate();
	}

	public void addPiePanel(JComponent panel) {
		pieHolder.add(panel, BorderLayout.CENTER);
		pieHolder.revalidate();
	}

	//------------------------------------------------------------------ selection grid
	public JAMGrid getSelectionGrid() {
		return selectionGrid;
	}

	/** The selection grid's rowset, with its cursor on the selected line. */
	public JAMRowSet getSearchRowset() {
		JAMRowSet rs = selectionGrid.getRowset();
		int row = selectedModelRow();
		if (rs != null && row >= 0 && rs.getRow() != row + 1) {
			try {
				rs.absolute(row + 1);
			} catch (Exception e) {
				// the selected line is always a row of the rowset
			}
		}
		return rs;
	}

	/** The id (first column) of the selected record; -1 when none is selected or a new one is being added. */
	public int getIdTroncal() {
		if (alta || selectedModelRow() < 0) return -1;
		Object v = getSearchRowset().getValueAt(selectedModelRow(), 1);
		if (v instanceof Number) return ((Number) v).intValue();
		try {
			return v == null ? -1 : Integer.parseInt(v.toString().trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private int selectedModelRow() {
		JTable t = selectionGrid.retornaGrilla();
		int v = t.getSelectedRow();
		return v < 0 || selectionGrid.getRowset() == null ? -1 : t.convertRowIndexToModel(v);
	}

	public void JAMValidaVista(String message) throws Exception {
		if (selectedModelRow() < 0) throw new Exception(message);
	}

	//------------------------------------------------------------------ buttons
	public int getLastButtonPressed() {
		return lastButton;
	}

	public void setButtonCaption(int button, String caption) {
		if (button >= 0 && button < buttons.length) buttons[button].setText(caption);
	}

	public void setButtonVisible(int button, boolean visible) {
		if (button < 0 || button >= buttons.length) return;
		shown[button] = visible;
		updateButtons();
	}

	/** Presses button n as the user would (a hidden or disabled button does nothing). */
	public void EmulaEventoBotones(int button) {
		if (busy || button < 0 || button >= buttons.length || !shown[button]) return;
		busy = true;
		try {
			if (button <= 5 && !editing) startOperation(button);
			else if (button == 7 && editing) accept();
			else if (button == 6 && editing) cancel();
		} finally {
			busy = false;
		}
	}

	private void startOperation(int op) {
		lastButton = op;
		alta = op == 0;
		ButtonPressedEvent e = new ButtonPressedEvent(this);
		try {
			switch (op) {
			case 0: EventoAlta(e); break;
			case 1: EventoModi(e); break;
			case 2: EventoBaja(e); break;
			case 3: EventoConsulta(e); break;
			case 4: EventoReporte(e); break;
			default: EventoInforme(e); break;
			}
		} catch (Exception ex) {
			alta = false;
			showError(ex);
			try {
				EventoErrorAltBajaModi();
			} catch (Exception ex2) {
				showError(ex2);
			}
			return;
		}
		if (e.isCancel()) alta = false;
		else toEdit(op);
	}

	private void accept() {
		ButtonPressedEvent e = new ButtonPressedEvent(this);
		try {
			switch (lastButton) {
			case 0: EventoAceptaAlta(e); break;
			case 1: EventoAceptaModi(e); break;
			case 2: EventoAceptaBaja(e); break;
			case 3: EventoAceptaConsulta(e); break;
			case 4: EventoAceptaReporte(e); break;
			default: EventoAceptaInforme(e); break;
			}
		} catch (Exception ex) {
			showError(ex);
			try {
				EventoErrorCancelaAcepta();
			} catch (Exception ex2) {
				showError(ex2);
			}
			toBrowse();
			return;
		}
		if (!e.isCancel()) toBrowse();
	}

	private void cancel() {
		EventoCancela();
		toBrowse();
	}

	private void toEdit(int op) {
		editing = true;
		cards.show(editHolder, editPanels[op] != null ? "p" + op : defaultPanel != null ? "default" : "none");
		editScroll.setVisible(true);
		selectionGrid.setEnabled(false);
		updateButtons();
		// The edit panel gets its preferred height where the frame allows it, the grid the rest; the edit area scrolls.
		JPanel panel = editPanels[op] != null ? editPanels[op] : defaultPanel;
		int h = split.getHeight(), need = panel == null ? 0 : panel.getPreferredSize().height + split.getDividerSize();
		split.setDividerLocation(h > 0 ? Math.max(120, Math.min(h * 2 / 5, h - need)) : 220);
		revalidate();
		repaint();
	}

	private void toBrowse() {
		editing = false;
		alta = false;
		editScroll.setVisible(false);
		selectionGrid.setEnabled(true);
		updateButtons();
		revalidate();
		repaint();
	}

	private void updateButtons() {
		for (int i = 0; i < buttons.length; i++) {
			boolean toolbar = i <= 5;
			buttons[i].setVisible(shown[i] && (toolbar || editing));
			buttons[i].setEnabled(toolbar != editing);
		}
	}

	//------------------------------------------------------------------ services
	public void showDialog(String message) {
		JOptionPane.showMessageDialog(this, message, getTitle(), JOptionPane.INFORMATION_MESSAGE);
	}

	private void showError(Exception ex) {
		if (ex.getMessage() == null) ex.printStackTrace();
		showDialog(ex.getMessage() != null ? ex.getMessage() : ex.toString());
	}

	public void setIdFuncUsuario(int id) {
		idFuncUsuario = id;
	}

	public int ParamJAMIdFuncUsuario() {
		return idFuncUsuario;
	}

	//------------------------------------------------------------------ callbacks for the subclasses
	public void start() {}
	public void EventoAlta(ButtonPressedEvent e) throws Exception {}
	public void EventoModi(ButtonPressedEvent e) throws Exception {}
	public void EventoBaja(ButtonPressedEvent e) throws Exception {}
	public void EventoConsulta(ButtonPressedEvent e) throws Exception {}
	public void EventoReporte(ButtonPressedEvent e) throws Exception {}
	public void EventoInforme(ButtonPressedEvent e) throws Exception {}
	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception {}
	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception {}
	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception {}
	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception {}
	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception {}
	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception {}
	public void EventoCancela() {}
	public void EventoErrorCancelaAcepta() throws Exception {}
	public void EventoErrorAltBajaModi() throws Exception {}
}

/*
 * Stand-in for the client form (SicIngr01) of the product's clients module (SICA), which the SEC
 * forms open by name through JAMLibKernel.JAMFormCall: a small JAMForm on the clients table
 * SICINGR01_CLIENTES that lists the clients (id and name, ENTIDAD, as CBO_SICINGR01 shows them),
 * adds a client (stamped with the session's company) and changes a client's name.
 */
package mx.com.dorlavio.jamsica;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class SicIngr01 extends JAMForm {
	private static final long serialVersionUID = 1L;
	private final JTextField txtNombre = new JTextField(40);

	public SicIngr01() {
		super("Clientes", true, true, true, true);
		JPanel pnlEdit = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 5));
		pnlEdit.add(new JLabel("Nombre :"));
		txtNombre.setName("txtNombre");
		pnlEdit.add(txtNombre);
		JPanel pnlMain = new JPanel(new BorderLayout());
		pnlMain.add(pnlEdit, BorderLayout.NORTH);
		setClass(this, 0, pnlMain);
		// Only listing, adding and changing clients: Baja, Consulta, Reporte and Informe are hidden.
		for (int i = 2; i <= 5; i++)
			setButtonVisible(i, false);
		setSize(new Dimension(600, 450));
		start();
	}

	/** Loads the client list into the selection grid. */
	public void start() {
		try {
			JAMRowSet rs = JAMClienteDB.getRowSets(new String[] {
					"select ID_SICINGR01, ENTIDAD from SICINGR01_CLIENTES order by ENTIDAD" })[0];
			getSelectionGrid().setSortedView(new JAMSortedView(rs, "SICINGR01_CLIENTES"));
			getSelectionGrid().getColumn("ID_SICINGR01").setHeader("Id");
			getSelectionGrid().getColumn("ENTIDAD").setHeader("Cliente");
			getSelectionGrid().adjustcolumnWidht("ENTIDAD", 350);
		} catch (Exception e) {
			JAMUtil.showDialog("No se pudo leer la lista de clientes : " + e.getMessage());
		}
	}

	public void EventoAlta(ButtonPressedEvent e) throws Exception {
		txtNombre.setText("");
	}

	public void EventoModi(ButtonPressedEvent e) throws Exception {
		JAMValidaVista("Debe elegir un cliente de la grilla");
		txtNombre.setText(JAMUtil.JAMConvNullStr(getSearchRowset().getString("ENTIDAD")));
	}

	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception {
		if (!isNombreValido(e))
			return;
		JAMRowSet rs = JAMClienteDB.getRowSets(new String[] { "select first 0 * from SICINGR01_CLIENTES" })[0];
		rs.moveToInsertRow();
		rs.updateInt("ID_SICINGR01", -1);
		rs.updateInt("RELA_SOCSYST01", JAMLibKernel.getIdSocSyst01());
		rs.updateString("ENTIDAD", txtNombre.getText().trim());
		rs.insertRow();
		rs.moveToCurrentRow();
		doGraba(rs);
	}

	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception {
		if (!isNombreValido(e))
			return;
		// The selection grid's rowset is bound to SICINGR01_CLIENTES and stands on the chosen client.
		JAMRowSet rs = getSearchRowset();
		rs.updateString("ENTIDAD", txtNombre.getText().trim());
		rs.updateRow();
		doGraba(rs);
	}

	private boolean isNombreValido(ButtonPressedEvent e) throws Exception {
		if (txtNombre.getText().trim().isEmpty()) {
			showDialog("Debe ingresar el nombre del cliente");
			e.setCancel(true);
			return false;
		}
		return true;
	}

	private void doGraba(JAMRowSet argRowSet) throws Exception {
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		write.addAction(argRowSet, new String[] { "NAME=SICINGR01;ID_SICINGR01" });
		JAMClienteDB.setTransaction(write);
		getSelectionGrid().refreshData();
	}
}

/*
 * Stand-in for the report selector (JAMPrinterGrd) of the product's report engine: a modal dialog
 * listing the reports of table JAM_REPORTES whose RELA_FUNCION is the form's function id. The user
 * picks one and presses Aceptar (or double-clicks it); getButtonAceptar() then tells that one was
 * chosen. JAMParameters(name, op, value) answers whether the chosen report's PARAMETROS names that
 * parameter and records the value text for JAMPrinterOut, which runs the report.
 */
package mx.com.dorlavio.jamcomponents.printer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import mx.com.dorlavio.jamdb.JAMClienteDB;

public class JAMPrinterGrd extends JDialog {
	private static final long serialVersionUID = 1L;

	/** One row of JAM_REPORTES. */
	private static class Reporte {
		String nombre;
		String sentencia;
		List<String> parametros = new ArrayList<String>();
		public String toString() { return nombre; }
	}

	private final JList<Reporte> lstReportes = new JList<Reporte>(new DefaultListModel<Reporte>());
	private final JButton btoAceptar = new JButton("Aceptar");
	private Reporte objReporte = null;
	private boolean logAceptar = false;
	private final Map<String, String> mapValores = new LinkedHashMap<String, String>();

	/**
	 * argIdFuncion: the form's function id (JAM_REPORTES.RELA_FUNCION). argTipo and argId (the
	 * caller's current record, or -1) are kept by the real engine for its own use; here they only
	 * travel along.
	 */
	public JAMPrinterGrd(int argIdFuncion, int argTipo, int argId) throws Exception {
		super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), "Reportes", ModalityType.APPLICATION_MODAL);
		DefaultListModel<Reporte> model = (DefaultListModel<Reporte>) lstReportes.getModel();
		try (Connection c = JAMClienteDB.getConnection();
				PreparedStatement ps = c.prepareStatement("SELECT NOMBRE, PARAMETROS, SENTENCIA FROM JAM_REPORTES WHERE RELA_FUNCION = ? ORDER BY NOMBRE")) {
			ps.setInt(1, argIdFuncion);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				Reporte r = new Reporte();
				r.nombre = rs.getString("NOMBRE");
				r.sentencia = rs.getString("SENTENCIA");
				String params = rs.getString("PARAMETROS");
				if (params != null)
					for (String p : params.split(","))
						if (!p.trim().isEmpty())
							r.parametros.add(p.trim().toUpperCase());
				model.addElement(r);
			}
		}
		lstReportes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (!model.isEmpty())
			lstReportes.setSelectedIndex(0);
		lstReportes.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && lstReportes.getSelectedValue() != null)
					doCierra(true);
			}
		});
		btoAceptar.addActionListener(e -> doCierra(true));
		JButton btoCancelar = new JButton("Cancelar");
		btoCancelar.addActionListener(e -> doCierra(false));
		JPanel pnlBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotones.add(btoAceptar);
		pnlBotones.add(btoCancelar);
		JPanel pnl = new JPanel(new BorderLayout(5, 5));
		pnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		pnl.add(new JScrollPane(lstReportes), BorderLayout.CENTER);
		pnl.add(pnlBotones, BorderLayout.SOUTH);
		setContentPane(pnl);
		getRootPane().setDefaultButton(btoAceptar);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(400, 300);
		setLocationRelativeTo(getOwner());
	}

	private void doCierra(boolean argAcepta) {
		objReporte = argAcepta ? lstReportes.getSelectedValue() : null;
		logAceptar = objReporte != null;
		if (argAcepta && objReporte == null)
			return; // Aceptar with nothing chosen keeps the dialog open
		dispose();
	}

	/** True when the user accepted with a report chosen. */
	public boolean getButtonAceptar() throws Exception {
		return logAceptar;
	}

	/** Forgets the parameter values recorded so far. */
	public void JAMParametersReset() throws Exception {
		mapValores.clear();
	}

	/**
	 * Records argValor for parameter argNombre when the chosen report takes it, and says whether it
	 * does. The value text replaces :argNombre in the report's SQL as it is (the caller quotes it
	 * when needed); argOperador is the comparison the caller means, always "=" here.
	 */
	public boolean JAMParameters(String argNombre, String argOperador, String argValor) throws Exception {
		if (objReporte == null || argNombre == null || !objReporte.parametros.contains(argNombre.trim().toUpperCase()))
			return false;
		mapValores.put(argNombre.trim().toUpperCase(), argValor);
		return true;
	}

	/** Chosen report's name, or null when none was accepted. */
	String getNombreReporte() {
		return objReporte == null ? null : objReporte.nombre;
	}

	String getSentencia() {
		return objReporte == null ? null : objReporte.sentencia;
	}

	List<String> getParametros() {
		return objReporte == null ? new ArrayList<String>() : objReporte.parametros;
	}

	Map<String, String> getValores() {
		return mapValores;
	}
}

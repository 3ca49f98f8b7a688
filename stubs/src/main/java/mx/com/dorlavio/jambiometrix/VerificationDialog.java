/*
 * Stand-in for the fingerprint verification dialog (VerificationDialog) of the product's
 * biometrics module. The fingerprint reader is a device; this plain stand-in is a modal dialog
 * "Verificar huella del cliente N": when the client has a fingerprint recorded for the system
 * (a JAM_HUELLAS row, see CapturaHuella) the user confirms with Aceptar and getMatched() is true;
 * without one Aceptar is disabled and it stays false, as it does on Cancelar.
 */
package mx.com.dorlavio.jambiometrix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mx.com.dorlavio.jamdb.JAMClienteDB;

public class VerificationDialog extends JDialog {
	private static final long serialVersionUID = 1L;
	private boolean logMatched = false;

	/**
	 * argIdCliente: ID_SICINGR01 of the client; argSistema: the system key (e.g. "SEC");
	 * argRutaArchivos: the file server folder where the reader keeps its templates (not needed
	 * here, the captures are rows of JAM_HUELLAS).
	 */
	public VerificationDialog(int argIdCliente, String argSistema, String argRutaArchivos) throws Exception {
		super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), "Huella digital", ModalityType.APPLICATION_MODAL);
		boolean registrada = isRegistrada(argIdCliente, argSistema);
		JButton btoAceptar = new JButton("Aceptar");
		btoAceptar.setEnabled(registrada);
		btoAceptar.addActionListener(e -> {
			logMatched = true;
			dispose();
		});
		JButton btoCancelar = new JButton("Cancelar");
		btoCancelar.addActionListener(e -> {
			logMatched = false;
			dispose();
		});
		JPanel pnlBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotones.add(btoAceptar);
		pnlBotones.add(btoCancelar);
		JPanel pnlTexto = new JPanel(new BorderLayout(5, 5));
		pnlTexto.add(new JLabel("Verificar huella del cliente " + argIdCliente), BorderLayout.NORTH);
		pnlTexto.add(new JLabel(registrada ? "Huella registrada: confirme la lectura con Aceptar"
				: "El cliente no tiene huella registrada en " + argSistema), BorderLayout.CENTER);
		JPanel pnl = new JPanel(new BorderLayout(5, 5));
		pnl.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		pnl.add(pnlTexto, BorderLayout.CENTER);
		pnl.add(pnlBotones, BorderLayout.SOUTH);
		setContentPane(pnl);
		if (registrada)
			getRootPane().setDefaultButton(btoAceptar);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		pack();
		setLocationRelativeTo(getOwner());
	}

	private static boolean isRegistrada(int argIdCliente, String argSistema) throws Exception {
		try (Connection c = JAMClienteDB.getConnection();
				PreparedStatement ps = c.prepareStatement(
						"select count(*) from JAM_HUELLAS where RELA_SICINGR01 = ? and SISTEMA = ?")) {
			ps.setInt(1, argIdCliente);
			ps.setString(2, argSistema);
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() && rs.getInt(1) > 0;
			}
		}
	}

	/** True when the client's recorded fingerprint was confirmed. */
	public boolean getMatched() throws Exception {
		return logMatched;
	}
}

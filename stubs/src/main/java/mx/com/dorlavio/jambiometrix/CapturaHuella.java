/*
 * Stand-in for the fingerprint capture form (CapturaHuella) of the product's biometrics module.
 * The fingerprint reader is a device; this plain stand-in is a modal dialog "Capturar huella del
 * cliente N" with Aceptar / Cancelar. Aceptar records the client's fingerprint for the system
 * (one JAM_HUELLAS row per client and system, replacing an earlier capture) and sets getAcepta()
 * true; Cancelar or closing leaves it false. The caller shows it with JAMLibKernel.JAMFormCall.
 */
package mx.com.dorlavio.jambiometrix;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.JAMFormModal;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class CapturaHuella extends JAMFormModal {
	private static final long serialVersionUID = 1L;
	private final int intIdCliente;
	private final String strSistema;

	/** argIdCliente: ID_SICINGR01 of the client; argSistema: the system key (e.g. "SEC"); argForm: the calling form. */
	public CapturaHuella(int argIdCliente, String argSistema, JAMForm argForm) {
		super();
		intIdCliente = argIdCliente;
		strSistema = argSistema;
		setTitle("Huella digital");
		setAcepta(false);
		JButton btoAceptar = new JButton("Aceptar");
		btoAceptar.addActionListener(e -> doAcepta());
		JButton btoCancelar = new JButton("Cancelar");
		btoCancelar.addActionListener(e -> {
			setAcepta(false);
			dispose();
		});
		JPanel pnlBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotones.add(btoAceptar);
		pnlBotones.add(btoCancelar);
		JPanel pnl = new JPanel(new BorderLayout(5, 5));
		pnl.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		pnl.add(new JLabel("Capturar huella del cliente " + argIdCliente), BorderLayout.CENTER);
		pnl.add(pnlBotones, BorderLayout.SOUTH);
		setContentPane(pnl);
		getRootPane().setDefaultButton(btoAceptar);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		pack();
	}

	/** Stores the capture; on a database error the dialog says so and stays open. */
	private void doAcepta() {
		try (Connection c = JAMClienteDB.getConnection()) {
			c.setAutoCommit(false);
			try (PreparedStatement del = c.prepareStatement("delete from JAM_HUELLAS where RELA_SICINGR01 = ? and SISTEMA = ?");
					PreparedStatement ins = c.prepareStatement(
							"insert into JAM_HUELLAS (ID_HUELLA, RELA_SICINGR01, SISTEMA, FAPL) values (null, ?, ?, current_timestamp)")) {
				del.setInt(1, intIdCliente);
				del.setString(2, strSistema);
				del.executeUpdate();
				ins.setInt(1, intIdCliente);
				ins.setString(2, strSistema);
				ins.executeUpdate();
				c.commit();
			} catch (Exception e) {
				c.rollback();
				throw e;
			}
		} catch (Exception e) {
			JAMUtil.showDialog("No se pudo registrar la huella : " + e.getMessage());
			return;
		}
		setAcepta(true);
		dispose();
	}
}

/*
 * Stand-in for the serial-number picker (PymVent10NoSeries) of the product's point-of-sale module
 * (SiguePyme): a small modal dialog, shown by its constructor, that lists the serial numbers in
 * stock (PYMINVE30_SERIES rows not yet taken by a SECPLAN30_MOV_PYMINVE31 row) for the product,
 * model and branch it is given, and returns the one the user accepts: getAprovado(), getNoSerie(),
 * getIdInve30Serie().
 */
package mx.com.dorlavio.jamsiguepyme.pymvent10;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import mx.com.dorlavio.jamdb.JAMClienteDB;

public class PymVent10NoSeries extends JDialog {
	private static final long serialVersionUID = 1L;

	/** One serial in stock. */
	private static class Serie {
		int id;
		String noSerie;
		public String toString() { return noSerie; }
	}

	private final JList<Serie> lstSeries = new JList<Serie>(new DefaultListModel<Serie>());
	private boolean logAprovado = false;
	private String strNoSerie = "";
	private int intIdInve30Serie = 0;

	/**
	 * Lists the serials in stock of product argIdProducto (ID_PYMINVE10), model argIdModelo
	 * (RELA_PYMINVE40) at branch argIdSucursal (RELA_SOCWFLO01), and waits for the user.
	 */
	public PymVent10NoSeries(int argIdProducto, int argIdModelo, int argIdSucursal, Vector<Object> argExcluir) throws Exception {
		super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(), "Numeros de serie", ModalityType.APPLICATION_MODAL);
		DefaultListModel<Serie> model = (DefaultListModel<Serie>) lstSeries.getModel();
		try (Connection c = JAMClienteDB.getConnection(); PreparedStatement ps = c.prepareStatement(
				"select s.ID_PYMINVE30, s.PYMINVE30_NOSERIE from PYMINVE30_SERIES s"
				+ " where s.RELA_PYMINVE10 = ? and coalesce(s.RELA_PYMINVE40, 0) = ? and s.RELA_SOCWFLO01 = ?"
				+ " and not exists (select 1 from SECPLAN30_MOV_PYMINVE31 m where m.RELA_PYMINVE30_NOSERIE = s.ID_PYMINVE30)"
				+ " order by s.PYMINVE30_NOSERIE")) {
			ps.setInt(1, argIdProducto);
			ps.setInt(2, argIdModelo);
			ps.setInt(3, argIdSucursal);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				Serie s = new Serie();
				s.id = rs.getInt("ID_PYMINVE30");
				s.noSerie = rs.getString("PYMINVE30_NOSERIE");
				model.addElement(s);
			}
		}
		lstSeries.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (!model.isEmpty())
			lstSeries.setSelectedIndex(0);
		lstSeries.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					doAcepta();
			}
		});
		JButton btoAceptar = new JButton("Aceptar");
		btoAceptar.setEnabled(!model.isEmpty());
		btoAceptar.addActionListener(e -> doAcepta());
		JButton btoCancelar = new JButton("Cancelar");
		btoCancelar.addActionListener(e -> dispose());
		JPanel pnlBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		pnlBotones.add(btoAceptar);
		pnlBotones.add(btoCancelar);
		JPanel pnl = new JPanel(new BorderLayout(5, 5));
		pnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		pnl.add(new JLabel(model.isEmpty() ? "Sin numeros de serie en existencia" : "Numeros de serie en existencia"), BorderLayout.NORTH);
		pnl.add(new JScrollPane(lstSeries), BorderLayout.CENTER);
		pnl.add(pnlBotones, BorderLayout.SOUTH);
		setContentPane(pnl);
		if (!model.isEmpty())
			getRootPane().setDefaultButton(btoAceptar);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(320, 300);
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	private void doAcepta() {
		Serie s = lstSeries.getSelectedValue();
		if (s == null)
			return;
		logAprovado = true;
		strNoSerie = s.noSerie;
		intIdInve30Serie = s.id;
		dispose();
	}

	/** True when a serial was chosen. */
	public boolean getAprovado() {
		return logAprovado;
	}

	public String getNoSerie() {
		return strNoSerie;
	}

	/** ID_PYMINVE30 of the chosen serial. */
	public int getIdInve30Serie() {
		return intIdInve30Serie;
	}
}

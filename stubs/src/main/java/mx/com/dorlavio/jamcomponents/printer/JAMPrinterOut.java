/*
 * Stand-in for the report output (JAMPrinterOut) of the product's report engine: runs the SQL
 * (JAM_REPORTES.SENTENCIA) of the report chosen in a JAMPrinterGrd, with every :NAME marker
 * replaced by the value text recorded through JAMParameters (a parameter of the report with no
 * recorded value becomes null), and shows the rows in a window titled with the report's name.
 * When no report was accepted there is nothing to show, and setVisible(true) shows nothing.
 */
package mx.com.dorlavio.jamcomponents.printer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;

public class JAMPrinterOut extends JDialog {
	private static final long serialVersionUID = 1L;
	private static final Pattern MARCA = Pattern.compile(":([A-Za-z_][A-Za-z0-9_]*)");

	private final boolean logReporte;

	public JAMPrinterOut(JAMPrinterGrd argGrd) throws Exception {
		super(argGrd.getOwner(), argGrd.getNombreReporte() == null ? "" : argGrd.getNombreReporte(), ModalityType.MODELESS);
		logReporte = argGrd.getNombreReporte() != null;
		if (!logReporte)
			return;
		String sql = getSql(argGrd.getSentencia(), argGrd.getValores(), argGrd);
		final JAMRowSet rs = JAMClienteDB.getRowSets(new String[] { sql })[0];
		JTable tbl = new JTable(new AbstractTableModel() {
			private static final long serialVersionUID = 1L;
			public int getRowCount() { return rs.getRowcount(); }
			public int getColumnCount() { return rs.getColumnCount(); }
			public String getColumnName(int col) { return rs.getColumnName(col + 1); }
			public Object getValueAt(int row, int col) { return rs.getValueAt(row, col + 1); }
		});
		tbl.setAutoCreateRowSorter(true);
		JButton btoCerrar = new JButton("Cerrar");
		btoCerrar.addActionListener(e -> dispose());
		JPanel pnlPie = new JPanel(new BorderLayout());
		pnlPie.add(new JLabel(rs.getRowcount() + " fila(s)"), BorderLayout.WEST);
		JPanel pnlBoton = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		pnlBoton.add(btoCerrar);
		pnlPie.add(pnlBoton, BorderLayout.EAST);
		JPanel pnl = new JPanel(new BorderLayout(5, 5));
		pnl.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		pnl.add(new JScrollPane(tbl), BorderLayout.CENTER);
		pnl.add(pnlPie, BorderLayout.SOUTH);
		setContentPane(pnl);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(800, 500);
		setLocationRelativeTo(getOwner());
	}

	/** The report SQL with each :NAME of a recorded value (or of a report parameter) replaced. */
	private static String getSql(String argSentencia, Map<String, String> argValores, JAMPrinterGrd argGrd) {
		Matcher m = MARCA.matcher(argSentencia);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String nombre = m.group(1).toUpperCase();
			String valor;
			if (argValores.containsKey(nombre))
				valor = argValores.get(nombre) == null ? "null" : argValores.get(nombre);
			else if (argGrd.getParametros().contains(nombre))
				valor = "null";
			else
				valor = m.group(0);
			m.appendReplacement(sb, Matcher.quoteReplacement(valor));
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/** Shows the output window; without an accepted report there is nothing to show. */
	@Override
	public void setVisible(boolean b) {
		if (b && !logReporte)
			return;
		super.setVisible(b);
	}
}

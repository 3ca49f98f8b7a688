/*
 * Drives secplan01's secondary windows through FormDriver against the database. Covered are the
 * observations dialog that rewrites the request notes, the fingerprint capture a seller needs
 * before a plan can be saved, the client form reached from the request, and the commission panel
 * that loads an .xls sheet and updates plans. Tests seed rows with exec, read results back with
 * value or rows, and tag every key with U so rows from other runs never match. sesion swaps
 * session properties, and cerrar restores them, disposes dialogs still showing and closes f after
 * each test.
 */
package mx.com.dorlavio.sec;

import static mx.com.dorlavio.sec.FormDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import com.toedter.calendar.JDateChooser;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.jambiometrix.CapturaHuella;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGridEditable;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamsrv.JAMRowSet;

/** secplan01's other windows: observations, fingerprint capture, the client form, the commission import. */
class Secplan01DialogsTest {
	/**
	 * Millisecond clock modulo 100,000,000, so at most eight digits, e.g. "12345678"; it keeps
	 * this run's names, document numbers and accounts apart from earlier ones.
	 */
	private static final String U = Long.toString(System.currentTimeMillis() % 100_000_000L);
	/**
	 * The secplan01 frame a test opened; cerrar closes it when it is not null.
	 */
	private JInternalFrame f;

	/**
	 * Order matters: sesion's arguments map to these keys by position (security, user id, unit,
	 * user name).
	 */
	private static final String[] SESION = { "jam.seguridad", "jam.usuario.id", "jam.unidad", "jam.usuario.nombre" };
	/**
	 * Value each session key had before sesion changed it, null when it was unset, so cerrar can
	 * put it back.
	 */
	private final java.util.Map<String, String> antes = new java.util.HashMap<>();

	/** Logs in as another user (security, id, branch, login name) until the test ends. */
	private void sesion(String... valores) {
		// valores needs at least as many entries as SESION. Each previous value is recorded before
		// it is overwritten; a second call in one test would record the first call's values, so
		// call it once per test.
		for (int i = 0; i < SESION.length; i++) {
			antes.put(SESION[i], System.getProperty(SESION[i]));
			System.setProperty(SESION[i], valores[i]);
		}
		// The new properties take effect only once the kernel reloads its settings.
		JAMLibKernel.loadSettings();
	}

	/**
	 * Restores the session and reloads settings first, so the next test starts as the default user
	 * even if this one failed; then disposes any dialog still showing before closing the frame.
	 */
	@AfterEach
	void cerrar() throws Exception {
		// A key that was unset before is cleared rather than set, since System.setProperty rejects
		// a null value.
		antes.forEach((k, v) -> { if (v == null) System.clearProperty(k); else System.setProperty(k, v); });
		JAMLibKernel.loadSettings();
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing()) edt(w::dispose);
		if (f != null) close(f);
	}

	/**
	 * The observations dialog rejects blank required fields, then writes all fields as labeled
	 * sections into the notes; Cancela leaves the notes as they are.
	 */
	@Test
	void observacionesLlenanLasNotasDeLaSolicitud() throws Exception {
		f = open("secplan01");
		press(f, 0);
		tab(f, "tabMain", 2);
		JAMAreaTexto notas = field(f, "txtNotas");
		edt(() -> notas.setText("previas"));
		click(f, "Ingresa Observaciones");
		secplan01Observaciones obs = window(secplan01Observaciones.class, w -> true, 10);
		String[] campos = { "txtOcupacion", "txtLabora", "txtTelefono", "txtConsumo", "txtVehiculos", "txtCalleNro",
				"txtPoblacion", "txtColonia", "txtCalles", "txtColorCasa", "txtPisosCasa", "txtPuertaCasa",
				"txtComoLlegar", "txtReferencias" };
		for (int i = 0; i < campos.length; i++) {
			JTextComponent t = field(obs, campos[i]);
			// Fields 1 (txtLabora) and 4 (txtVehiculos) get a single space, so the dialog must
			// treat whitespace as empty; every other field i gets "v" + i, e.g. txtCalleNro (i =
			// 5) gets "v5".
			String v = i == 1 || i == 4 ? " " : "v" + i;
			edt(() -> t.setText(v));
		}
		click(obs.getContentPane(), "Acepta");
		// Only the first blank field, Empresa que Labora, is named, and the dialog stays open.
		assertTrue(answer("OK").startsWith("Debe ingresar el campos Empresa que Labora  : solicitados"));
		assertTrue(obs.isShowing());
		JTextComponent labora = field(obs, "txtLabora"), vehiculos = field(obs, "txtVehiculos");
		JAMAreaTexto libres = field(obs, "txtNotas");
		edt(() -> { labora.setText("SEP"); vehiculos.setText("Ninguno"); libres.setText("cliente puntual"); });
		click(obs.getContentPane(), "Acepta");
		assertFalse(obs.isShowing());
		// The "previas" text typed earlier is gone, so accepting replaces the notes. Fields are
		// laid out under three headings in campos order, with the dialog's own txtNotas under
		// Otras Observaciones.
		assertEquals("Datos Laborales y Personales\nOcupacion : v0\nEmpresa que Labora  : SEP\nTelefono donde Labora : v2\n"
				+ "Consumo de Mensual : v3\nVehiculos que Cuenta : Ninguno\nDatos de Domicilio\nCalle y Nro : v5\n"
				+ "Poblacion : v6\nColonia : v7\nEntre Calles : v8\nColor de la Casa : v9\nPisos de la Casa : v10\n"
				+ "Color de la Puerta : v11\nComo Llegar a la Casa : v12\nReferencias Cercanas : v13\n"
				+ "Otras Observaciones\ncliente puntual", notas.getText());
		click(f, "Ingresa Observaciones");
		click(window(secplan01Observaciones.class, w -> true, 10).getContentPane(), "Cancela");
		assertTrue(notas.getText().endsWith("Otras Observaciones\ncliente puntual"), "cancel keeps the notes");
	}

	/** As a seller (VENDE) on a request of their branch, whose plan has no fingerprint yet. */
	@Test
	void digitalizaRegistraLaHuellaQueElVendedorNecesitaParaGrabarElPlan() throws Exception {
		// Seeds a client, a request, one plan with SECPLAN02_HDIGITAL 0 and one equipment row, all
		// tagged with U.
		int cli = cliente("HUELLA " + U);
		// RELA_SOCWFLO01 = 2 is the column solicitud in Secplan01Test fills with the request's
		// unit, matching the unit "2" of the seller session below.
		exec("insert into SECPLAN01_CAB_SOLICITUDES (ID_SECPLAN01, RELA_SICINGR01, RELA_SOCUSUA02, RELA_SOCSYST01, RELA_SOCWFLO01, "
				+ "RELA_SOCSYST10, SECPLAN01_DOCNRO, SECPLAN01_RESUMEN, SECPLAN01_NOTAS, SECPLAN01_FAPL) "
				+ "values (null, ?, 2, 1, 2, 1, ?, 'R', 'N', current_timestamp)", cli, "HD" + U);
		Object sol = value("select ID_SECPLAN01 from SECPLAN01_CAB_SOLICITUDES where SECPLAN01_DOCNRO = ?", "HD" + U);
		exec("insert into SECPLAN02_DET_PLANES (ID_SECPLAN02, RELA_SECPLAN01, RELA_PYMINVE10_PLAN, SECPLAN02_FOLIO, SECPLAN02_LADA, "
				+ "SECPLAN02_PLAZO, SECPLAN02_FORZOSO, SECPLAN02_DENEGADO, SECPLAN02_IMPORTE, SECPLAN02_YACLIENTE, SECPLAN02_DEPOSITO, "
				+ "SECPLAN02_ADELANTO, SECPLAN02_HDIGITAL, SECPLAN02_FAPL) values (null, ?, 1, 'F1', '555', 0, 0, 0, 300, 0, 0, 0, 0, current_timestamp)", sol);
		Object plan = value("select ID_SECPLAN02 from SECPLAN02_DET_PLANES where RELA_SECPLAN01 = ?", sol);
		exec("insert into SECPLAN03_DET_EQUIPOS (ID_SECPLAN03, RELA_SECPLAN02, RELA_PYMINVE10, SECPLAN03_DIFERENCIA) values (null, ?, 3, 100)", plan);
		// Every required document, and one reference of each kind (three).
		exec("insert into SECPLAN11_DET_DOCUMENTOS (ID_SECPLAN11, RELA_SECPLAN02, RELA_SOCSYST10) "
				+ "select null, cast(? as integer), ID_SOCSYST10 from CBO_DOCUMENTOS_SEC_PLAN", plan);
		exec("insert into SECPLAN09_DET_DOCUMENTOS (ID_SECPLAN09, RELA_SECPLAN01, RELA_SOCSYST10) "
				+ "select null, cast(? as integer), ID_SOCSYST10 from CBO_DOCUMENTOS_SEC_PERSO", sol);
		exec("insert into SECPLAN05_DET_REFERENCIAS (ID_SECPLAN05, RELA_SECPLAN01, RELA_SOCSYST10, SECPLAN05_APELLIDOS, SECPLAN05_NOMBRES, "
				+ "SECPLAN05_TELEFONO, SECPLAN05_DIRECCION) select null, cast(? as integer), ID_SOCSYST10, 'A', 'N', '5555555555', 'D' from CBO_REFERENTES", sol);
		sesion("VENDE", "2", "2", "VENDEDOR");
		f = open("secplan01");
		JDateChooser desde = field(f, "datFechaDesde"), hasta = field(f, "datFechaHasta");
		// Searches only today's requests; the seeded one is among them because its SECPLAN01_FAPL
		// is current_timestamp.
		edt(() -> { desde.setDate(new Date()); hasta.setDate(new Date()); });
		AbstractButton ve = field(f, "btoVe");
		later(ve::doClick);
		idle();
		JAMGrid sel = ((JAMForm) f).getSelectionGrid();
		edt(() -> {
			JAMRowSet rs = sel.getRowset();
			// Finds the seeded request by document number in rowset (model) order, then converts
			// to the view row because the grid may be sorted.
			for (int r = 0; r < rs.getRowcount(); r++)
				if (("HD" + U).equals(rs.getValueAt(r, rs.findColumn("SECPLAN01_DOCNRO"))))
					sel.setSelectionRow(sel.retornaGrilla().convertRowIndexToView(r), 0);
		});
		press(f, 1);
		JAMGridEditable planes = field(f, "grdPlanes");
		edt(() -> planes.getJAMGrid().setSelectionRow(0, 0));
		pressNamed(f, "PLANES.modi");
		// The status text is the first child of the lblHuella container.
		JLabel estado = (JLabel) ((Container) field(f, "lblHuella")).getComponent(0);
		AbstractButton digitaliza = field(f, "btoHuella");
		assertEquals("Esperando Huella ......", estado.getText());
		// Without a fingerprint, the seller's plan is refused on accept.
		pressNamed(f, "PLANES.acepta");
		assertTrue(answer("OK").startsWith("Debe Ingresar la Hueya Digital del Cliente"));

		JAMCombo clientes = field(f, "cboCliente");
		// Position -1 leaves no client chosen, so Digitaliza refuses to open the capture window.
		edt(() -> clientes.positionAt(-1));
		click(f, "Digitaliza");
		assertTrue(answer("OK").startsWith("Debe seleccionar primero el Cliente"));
		edt(() -> clientes.positionAt(cli));
		click(f, "Digitaliza");
		// Cancelling capture changes nothing: the status stays red and Digitaliza stays enabled.
		click(window(CapturaHuella.class, w -> true, 10).getContentPane(), "Cancelar");
		assertEquals("Esperando Huella ......", estado.getText());
		assertEquals(Color.RED, estado.getForeground());
		assertTrue(digitaliza.isEnabled());

		click(f, "Digitaliza");
		// Accepting capture turns the status blue and disables Digitaliza.
		click(window(CapturaHuella.class, w -> true, 10).getContentPane(), "Aceptar");
		assertEquals("Huella Registrada......", estado.getText());
		assertEquals(Color.BLUE, estado.getForeground());
		assertFalse(digitaliza.isEnabled());
		pressNamed(f, "PLANES.acepta");
		// Button 7 saves the request; the stored flag of 1 shows the capture reached
		// SECPLAN02_HDIGITAL.
		press(f, 7);
		assertEquals(1, ((Number) value("select SECPLAN02_HDIGITAL from SECPLAN02_DET_PLANES where ID_SECPLAN02 = ?", plan)).intValue());
	}

	/**
	 * A client added through secplan01's btoCliente form is picked by the client search once
	 * secplan01 is opened again.
	 */
	@Test
	void clienteAgregadoEnSuFormaSeEligeAlReabrirSecplan01() throws Exception {
		String nombre = "CLIENTE NUEVO " + U;
		f = open("secplan01");
		AbstractButton boton = field(f, "btoCliente");
		later(boton::doClick);
		// The button opens the SicIngr01 client frame, which the test then drives like any form.
		JInternalFrame clientes = frame("SicIngr01");
		press(clientes, 0);
		JTextComponent txt = field(clientes, "txtNombre");
		edt(() -> txt.setText(nombre));
		press(clientes, 7);
		// The saved client's id, read back by its unique name, is the value the combo must end up
		// on.
		Object id = value("select ID_SICINGR01 from SICINGR01_CLIENTES where ENTIDAD = ?", nombre);
		close(clientes);
		close(f);

		f = open("secplan01");
		press(f, 0);
		JTextField buscador = find(f, JTextField.class, "buscador");
		// Typing the full name in the search field is enough to position cboCliente on that
		// client.
		edt(() -> buscador.setText(nombre));
		assertEquals(((Number) id).intValue(), ((JAMCombo) field(f, "cboCliente")).getId());
	}

	@Test
	void comisionadosSeImportanDeUnXls() throws Exception {
		exec("insert into SECPLAN01_CAB_SOLICITUDES (ID_SECPLAN01, RELA_SICINGR01, RELA_SOCSYST01, SECPLAN01_DOCNRO, SECPLAN01_FAPL) "
				+ "values (null, 1, 1, ?, current_timestamp)", "COM" + U);
		Object sol = value("select ID_SECPLAN01 from SECPLAN01_CAB_SOLICITUDES where SECPLAN01_DOCNRO = ?", "COM" + U);
		// A is matched by account, B (already processed) by phone; C's blank phone matches not A's blank phone.
		String[] cta = { "CTA" + U, "CTB" + U, "CTC" + U }, tel = new String[3];
		// E.g. U "12345678" gives "7012345678", "8012345678" and "9012345678": ten digits, a
		// different one per row.
		for (int i = 0; i < 3; i++) tel[i] = (7 + i) + String.format("%09d", Long.parseLong(U));
		String sql = "insert into SECPLAN02_DET_PLANES (ID_SECPLAN02, RELA_SECPLAN01, SECPLAN02_NROCUENTA, SECPLAN02_TELEFONO, "
				+ "SECPLAN02_FCOMISION, SECPLAN02_ICOMISION) values (null, ?, ?, ?, ?, ?)";
		// A has an account, a blank phone and no commission yet; B has only the phone, plus an
		// earlier commission date and amount.
		exec(sql, sol, cta[0], "", null, null);
		exec(sql, sol, null, tel[1], java.sql.Timestamp.valueOf("2024-01-15 00:00:00"), 111.0);
		File xls = File.createTempFile("comisiones", ".xls");
		xls.deleteOnExit();
		try (HSSFWorkbook wb = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
			Sheet s = wb.createSheet();
			CellStyle fecha = wb.createCellStyle();
			fecha.setDataFormat(wb.getCreationHelper().createDataFormat().getFormat("dd/mm/yyyy"));
			// Row 0 is a header with text in the payment column and row 4 is a TOTAL line; the
			// grid is expected to show only rows 1 to 3.
			fila(s, 0, fecha, "PAGO", "CUENTA", null, "TELEFONO", "CLIENTE");
			fila(s, 1, fecha, 250.5, cta[0], java.sql.Date.valueOf("2024-03-07"), tel[0], "JUAN");
			// B's sheet date and amount differ from the stored ones, so the stored 2024-01-15 and
			// 111.0 surviving processing show that an already processed plan is left alone.
			fila(s, 2, fecha, 99.0, cta[1], java.sql.Date.valueOf("1999-03-08"), tel[1], "MARIA");
			fila(s, 3, fecha, 75.0, cta[2], java.sql.Date.valueOf("1999-03-09"), "", "PEDRO");
			fila(s, 4, fecha, 424.5, "TOTAL", null, "", "");
			wb.write(out);
		}

		f = open("secplan01");
		// Button 5 shows the commission panel pnlInforme.
		press(f, 5);
		secplan01Comisionados panel = field(f, "pnlInforme");
		JAMGrid grid = field(panel, "grdFileXls");
		AbstractButton procesa = field(panel, "btoProcesa");
		// There is nothing to process until a file is loaded.
		assertFalse(procesa.isEnabled());
		elegir(panel, xls.getAbsolutePath());
		assertEquals(xls.getAbsolutePath(), ((JTextComponent) field(panel, "txtFileXls")).getText());
		assertEquals(3, grid.getRowCountReal());
		// Per account A, B and C: A is found but not yet processed, B is found and already
		// processed, and C is not found.
		assertEquals("Si No|Si Si|No No", estados(grid, cta));
		assertTrue(procesa.isEnabled());

		click(panel, "Procesa Actualización");
		// Processing changes only A.
		assertEquals("Si Si|Si Si|No No", estados(grid, cta));
		Object[] a = rows("select SECPLAN02_FCOMISION, SECPLAN02_ICOMISION from SECPLAN02_DET_PLANES where SECPLAN02_NROCUENTA = ?", cta[0]).get(0);
		assertEquals(java.sql.Timestamp.valueOf("2024-03-07 00:00:00"), a[0]);
		assertEquals(250.5, ((Number) a[1]).doubleValue());
		Object[] b = rows("select SECPLAN02_FCOMISION, SECPLAN02_ICOMISION from SECPLAN02_DET_PLANES where SECPLAN02_TELEFONO = ?", tel[1]).get(0);
		assertEquals(java.sql.Timestamp.valueOf("2024-01-15 00:00:00"), b[0]);
		assertEquals(111.0, ((Number) b[1]).doubleValue());
		// Neither B's nor C's sheet date was written to any plan.
		assertEquals(0, ((Number) value("select count(*) from SECPLAN02_DET_PLANES where SECPLAN02_FCOMISION in ('03/08/1999', '03/09/1999')")).intValue());

		// Cancelling the chooser clears the grid and disables Procesa again.
		elegir(panel, null);
		assertEquals(0, grid.getRowCountReal());
		assertFalse(procesa.isEnabled());
	}

	// ------------------------------------------------------------------ helpers

	private static void fila(Sheet s, int n, CellStyle fecha, Object pago, String cuenta, Date dia, String tel, String cli) {
		// Writes one sheet row in the column layout the panel reads: payment in column 6, account
		// 8, date 9 with the date style, phone 10, fixed brand and model in 11 and 12, and client
		// 14. pago must be a Double or a String, since anything else fails the cast.
		Row r = s.createRow(n);
		if (pago instanceof Double) r.createCell(6).setCellValue((Double) pago);
		else r.createCell(6).setCellValue((String) pago);
		r.createCell(8).setCellValue(cuenta);
		if (dia != null) {
			r.createCell(9).setCellValue(dia);
			r.getCell(9).setCellStyle(fecha);
		}
		r.createCell(10).setCellValue(tel);
		r.createCell(11).setCellValue("MARCA");
		r.createCell(12).setCellValue("MODELO");
		r.createCell(14).setCellValue(cli);
	}

	/** Mach and Procesado of the grid rows of these accounts (in this order). */
	private static String estados(JAMGrid grid, String... cuentas) throws Exception {
		// Runs on the event thread through edtGet. For each account in argument order, every
		// rowset row whose trimmed cuenta matches adds "encontrado actualizado", and rows are
		// joined by "|"; an account with no row adds nothing.
		return edtGet(() -> {
			StringBuilder sb = new StringBuilder();
			JAMRowSet rs = grid.getRowset();
			for (String c : cuentas) {
				for (int r = 0; r < rs.getRowcount(); r++) {
					if (c.equals(String.valueOf(rs.getValueAt(r, rs.findColumn("cuenta"))).trim())) {
						sb.append(sb.length() > 0 ? "|" : "").append(rs.getValueAt(r, rs.findColumn("encontrado")))
								.append(' ').append(rs.getValueAt(r, rs.findColumn("actualizado")));
					}
				}
			}
			return sb.toString();
		});
	}

	/** Archivo...: types the path into the file dialog and opens it, or cancels it when path is null. */
	private static void elegir(Container panel, String path) throws Exception {
		// Waits up to 10 s for the chooser dialog. The button text comes from the chooser's UI
		// (approve) or from UIManager (cancel) in the chooser's locale, so the click matches the
		// label in any language.
		click(panel, "Archivo...");
		JDialog d = dialog(10);
		JFileChooser fc = find(d, JFileChooser.class, null);
		String boton = edtGet(() -> path == null ? javax.swing.UIManager.getString("FileChooser.cancelButtonText", fc.getLocale())
				: fc.getUI().getApproveButtonText(fc));
		if (path != null) {
			JTextField nombre = find(fc, JTextField.class, null);
			edt(() -> nombre.setText(path));
		}
		click(fc, boton);
		// Polls up to 100 times at 50 ms (5 s) for the dialog to close, then waits for the panel
		// to finish loading.
		for (int i = 0; i < 100 && d.isShowing(); i++) Thread.sleep(50);
		idle();
	}

	/**
	 * Inserts a client with RELA_SOCSYST01 1 and reads its id back by name, so the name must be
	 * unique, which the U suffix ensures.
	 */
	private static int cliente(String nombre) throws Exception {
		exec("insert into SICINGR01_CLIENTES (ID_SICINGR01, RELA_SOCSYST01, ENTIDAD) values (null, 1, ?)", nombre);
		return ((Number) value("select ID_SICINGR01 from SICINGR01_CLIENTES where ENTIDAD = ?", nombre)).intValue();
	}
}

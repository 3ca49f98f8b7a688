/*
 * Drives the secplan01 contract-request form end to end. Each test sets jam.seguridad and
 * jam.unidad and opens the form through abre. Helpers fill controls on the event thread after
 * checking a person could see them, press toolbar and grid buttons, and check dialogs and database
 * rows. solicitud seeds requests straight into the tables with flag-driven dates, busqueda lists
 * today's requests for one filter, and elige selects one of them. The open form is kept in f and
 * closed after every test, with the session properties cleared.
 */
package mx.com.dorlavio.sec;

import static mx.com.dorlavio.sec.FormDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.toedter.calendar.JDateChooser;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGridEditable;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterOut;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/** secplan01 (contract requests) driven through the launcher against the database. */
class Secplan01Test {
	/**
	 * Properties cierra clears after each test; jam.empresa is set only by the no-company test.
	 */
	static final String[] SESSION = { "jam.seguridad", "jam.unidad", "jam.empresa" };
	/**
	 * Base-36 of the clock modulo 100,000,000, prefixed with T, marks this run's resumen texts and
	 * temp files.
	 */
	static final String TAG = "T" + Long.toString(System.currentTimeMillis() % 100000000L, 36);
	/**
	 * Shared counter that gives each frequent phone typed by plan a new number.
	 */
	static int serie = 0;
	JAMForm f;

	/**
	 * Closes the form before clearing the session, so a later test never opens with this test's
	 * security, unit or company.
	 */
	@AfterEach
	void cierra() throws Exception {
		close(f);
		for (String k : SESSION) System.clearProperty(k);
	}

	/**
	 * Sets security and unit before opening, and keeps the new form in f for the helpers and for
	 * cierra.
	 */
	JAMForm abre(String seguridad, int unidad) throws Exception {
		System.setProperty("jam.seguridad", seguridad);
		System.setProperty("jam.unidad", "" + unidad);
		return f = open("secplan01");
	}

	// ---------------------------------------------------------------- helpers

	<T> T fld(String name) throws Exception { return field(f, name); }

	/** A control the test fills: a person can see it, scrolling where needed. */
	<T> T seenFld(String name) throws Exception {
		// Fails the test when the control cannot be seen, so a field on an inactive tab is caught
		// instead of filled silently.
		T c = fld(name);
		assertTrue(seen((JComponent) c), name + " can be seen");
		return c;
	}

	/**
	 * Dispatches on the control type: combos take an Integer id, number inputs a Double, and text
	 * areas and other text components a String. A value of another type fails the cast inside the
	 * edt call.
	 */
	void set(String name, Object v) throws Exception {
		Object c = seenFld(name);
		edt(() -> {
			if (c instanceof JAMCombo) ((JAMCombo) c).positionAt((Integer) v);
			else if (c instanceof JAMInputNumber) ((JAMInputNumber) c).setNumber((Double) v);
			else if (c instanceof JAMAreaTexto) ((JAMAreaTexto) c).setText((String) v);
			else ((JTextComponent) c).setText((String) v);
		});
	}

	/** Types in a JAMBuscador's search field. */
	void busca(String buscador, String s) throws Exception {
		// The typed text goes into the component named buscador inside the JAMBuscador.
		Container b = seenFld(buscador);
		edt(() -> ((JTextComponent) find(b, JTextComponent.class, "buscador")).setText(s));
	}

	/** Attaches a new temp file to an image explorer with its "Agregar..." button and file chooser. */
	void adjunta(String explorer) throws Exception {
		// Each file gets distinct content (its own name) and is removed when the JVM exits.
		File file = File.createTempFile("sec-" + TAG, ".txt");
		Files.writeString(file.toPath(), "documento " + file.getName());
		file.deleteOnExit();
		click(seenFld(explorer), "Agregar...");
		JDialog d = dialog(10);
		JFileChooser fc = (JFileChooser) find(d, JFileChooser.class, null);
		// Types the absolute path into the chooser's text field and clicks its default button.
		edt(() -> {
			((JTextComponent) find(fc, JTextComponent.class, null)).setText(file.getAbsolutePath());
			fc.getUI().getDefaultButton(fc).doClick(0);
		});
		idle();
	}

	/** Presses a grid button and, when a dialog answers, returns its text ("" when none). */
	String grid(String button) throws Exception {
		// Waits 0.3 s for a dialog; a slower dialog would be missed and the call would return "".
		pressNamed(f, button);
		JDialog d = dialog(0.3);
		return d == null ? "" : answer("OK");
	}

	/**
	 * Asserts the button raised no dialog, naming the button in the failure.
	 */
	void ok(String button) throws Exception {
		assertEquals("", grid(button), button);
	}

	/**
	 * Adds a complete plan: header fields with one frequent phone, one equipment of product A10
	 * with a difference of 1000, and one type-10 document with an attached file. Each grid acepta
	 * must pass without a dialog.
	 */
	void plan(int plan, String folio, String lada) throws Exception {
		tab(f, "tabMain", 0);
		ok("PLANES.alta");
		set("cboPlanes", plan);
		set("txtFolioPlanes", folio);
		set("txtLada", lada);
		set("txtTelFrecuente", "55" + (10000000 + ++serie));
		AbstractButton add = seenFld("btoTelFrecuente");
		edt(() -> add.doClick(0));
		tab(f, "tabPlanes", 1);
		ok("JAMGridEditable.alta");
		busca("buscaProductos", "A10");
		set("txtTelefonoDiferencia", 1000.0);
		ok("JAMGridEditable.acepta");
		tab(f, "tabPlanes", 2);
		ok("JAMGridEditable.alta");
		set("cboDocumentosPlanes", 10);
		adjunta("objDocumentosUploadPlanes");
		ok("JAMGridEditable.acepta");
		ok("PLANES.acepta");
	}

	/**
	 * Leaves the reference open in edit mode; callers press REFERENCIA.acepta themselves, because
	 * some expect it to be refused.
	 */
	void referencia(int tipo, String tel) throws Exception {
		tab(f, "tabMain", 3);
		ok("REFERENCIA.alta");
		set("cboTipoReferencias", tipo);
		set("txtNombres", "NOMBRE " + tel);
		set("txtApellidos", "APELLIDO");
		set("txtDireccion", "CALLE " + tel);
		set("txtTelefonos", tel);
	}

	/**
	 * Adds one type-9 request document with an attached file.
	 */
	void documento() throws Exception {
		tab(f, "tabMain", 1);
		ok("DOCUMENTOS.alta");
		set("cboDocumentos", 9);
		adjunta("objDocumentosUpload");
		ok("DOCUMENTOS.acepta");
	}

	/**
	 * Searching "maria" chooses the client that the alta test later expects as RELA_SICINGR01 2.
	 */
	void cabecera(String resumen) throws Exception {
		busca("buscaClientes", "maria");
		set("cboTipoPlanes", 2);
		set("txtResumen", resumen);
		tab(f, "tabMain", 2);
		set("txtNotas", "NOTAS " + resumen);
	}

	/** Waits until the form has left edit mode (Aceptar hidden). */
	void fuera() throws Exception {
		// Up to 300 rounds of a 0.1 s dialog wait (about 30 s); any dialog shown meanwhile fails
		// the test with its text.
		AbstractButton b = (AbstractButton) find(f, AbstractButton.class, "btn7");
		for (int i = 0; i < 300 && edtGet(b::isShowing); i++) {
			JDialog d = dialog(0.1);
			if (d != null) fail(text(d));
		}
		assertFalse(edtGet(b::isShowing), "the form stays in edit mode");
	}

	/**
	 * A request made in SQL for unit u; flags: T transmitted, R received, D denied, C commissioned,
	 * E delivered (a payment).
	 */
	static int solicitud(int u, String flags) throws Exception {
		// The id is taken from generator GEN_SECPLAN01 before the insert, so it is known for the
		// detail rows.
		int id = ((Number) value("select gen_id(GEN_SECPLAN01, 1) from rdb$database")).intValue();
		// Client 3 and workflow-column value u; resumen TAG-id lets modifica and baja check the
		// loaded text.
		exec("insert into SECPLAN01_CAB_SOLICITUDES (ID_SECPLAN01, RELA_SICINGR01, RELA_SOCUSUA02, RELA_SOCSYST01,"
				+ " RELA_SOCWFLO01, RELA_SOCSYST10, SECPLAN01_RESUMEN, SECPLAN01_NOTAS, SECPLAN01_FAPL)"
				+ " values (?, 3, 1, 1, ?, 1, ?, 'NOTAS', current_timestamp)", id, u, TAG + "-" + id);
		Timestamp ts = new Timestamp(System.currentTimeMillis());
		// Each flag fills one column: T sets SECPLAN02_FINI, R sets SECPLAN02_FAPRO, D sets
		// SECPLAN02_DENEGADO to 1, and C sets SECPLAN02_FCOMISION, so "TRDCE" sets all four.
		exec("insert into SECPLAN02_DET_PLANES (RELA_SECPLAN01, RELA_PYMINVE10_PLAN, SECPLAN02_FOLIO, SECPLAN02_LADA,"
				+ " SECPLAN02_IMPORTE, SECPLAN02_FAPL, SECPLAN02_FINI, SECPLAN02_FAPRO, SECPLAN02_DENEGADO, SECPLAN02_FCOMISION)"
				+ " values (?, 1, 'F', '55', 300, current_timestamp, ?, ?, ?, ?)", id, flags.contains("T") ? ts : null,
				flags.contains("R") ? ts : null, flags.contains("D") ? 1 : 0, flags.contains("C") ? ts : null);
		// Three references of types 3, 4 and 5 with phones 5500000003 to 5500000005, plus one
		// type-9 document.
		for (int i = 3; i <= 5; i++)
			exec("insert into SECPLAN05_DET_REFERENCIAS (RELA_SECPLAN01, RELA_SOCSYST10, SECPLAN05_APELLIDOS,"
					+ " SECPLAN05_NOMBRES, SECPLAN05_TELEFONO, SECPLAN05_DIRECCION) values (?, ?, 'A', 'N', ?, 'D')", id, i, "550000000" + i);
		exec("insert into SECPLAN09_DET_DOCUMENTOS (RELA_SECPLAN01, RELA_SOCSYST10) values (?, 9)", id);
		// E adds a payment row to the plan.
		if (flags.contains("E"))
			exec("insert into SECPLAN04_DET_PAGOS (RELA_SECPLAN02, SECPLAN04_TOTAL, SECPLAN04_FAPL) select ID_SECPLAN02, 1,"
					+ " current_timestamp from SECPLAN02_DET_PLANES where RELA_SECPLAN01 = ?", id);
		return id;
	}

	/** Search with filter n between today and today: the ids listed. */
	List<Integer> busqueda(int n) throws Exception {
		// Uses the server's date rather than the local clock, so rows dated current_timestamp fall
		// in range.
		Date hoy = JAMUtil.getFechaServidor();
		JDateChooser d = fld("datFechaDesde"), h = fld("datFechaHasta");
		JComboBox<?> c = fld("cboFiltros");
		AbstractButton ve = fld("btoVe");
		edt(() -> {
			d.setDate(hoy);
			h.setDate(hoy);
			c.setSelectedIndex(n);
			ve.doClick(0);
		});
		List<Integer> ids = new ArrayList<>();
		JAMRowSet rs = f.getSelectionGrid().getRowset();
		// Column 1 of the selection rowset holds the request id.
		for (int r = 0; r < rs.getRowcount(); r++) ids.add(((Number) rs.getValueAt(r, 1)).intValue());
		return ids;
	}

	void elige(int id) throws Exception {
		// r is a model index in the filter-0 list; it is converted to the view row before
		// selecting, because the grid may be sorted.
		int r = busqueda(0).indexOf(id);
		assertTrue(r >= 0, "request " + id + " listed");
		JTable t = f.getSelectionGrid().retornaGrilla();
		edt(() -> t.setRowSelectionInterval(t.convertRowIndexToView(r), t.convertRowIndexToView(r)));
	}

	boolean visible(String button) throws Exception {
		Component b = find(f, AbstractButton.class, button);
		return edtGet(b::isShowing);
	}

	/**
	 * True when any selection-grid column has this identifier.
	 */
	boolean columna(String name) {
		JTable t = f.getSelectionGrid().retornaGrilla();
		for (int i = 0; i < t.getColumnCount(); i++)
			if (name.equals(t.getColumnModel().getColumn(i).getIdentifier())) return true;
		return false;
	}

	boolean activo(String name) throws Exception {
		Component c = fld(name);
		return edtGet(c::isEnabled);
	}

	String texto(String name) throws Exception {
		return edtGet(((JTextComponent) fld(name))::getText);
	}

	/**
	 * sql is the text after "from", e.g. "SECPLAN05_DET_REFERENCIAS where RELA_SECPLAN01 = ?",
	 * with p bound to its placeholders.
	 */
	static int cuenta(String sql, Object... p) throws Exception {
		return ((Number) value("select count(*) from " + sql, p)).intValue();
	}

	// ---------------------------------------------------------------- jobs

	@Test
	void abreConCombosYListaVacia() throws Exception {
		// Combos are loaded from their CBO_ views on open, while the selection grid stays empty
		// until a search.
		abre("SUPER", 1);
		JAMCombo clientes = fld("cboCliente");
		assertEquals(cuenta("CBO_SICINGR01"), (int) edtGet(clientes::getItemCount));
		assertEquals(cuenta("CBO_DOCUMENTOS_SEC_PLAN"), (int) edtGet(((JAMCombo) fld("cboDocumentosPlanes"))::getItemCount));
		assertEquals(0, f.getSelectionGrid().getRowset().getRowcount());
	}

	@Test
	void altaConDosPlanesDocumentosYArchivos() throws Exception {
		// Full alta with two plans, one request document and three references; it checks the
		// header, plans, references and the three uploaded files.
		abre("SUPER", 1);
		press(f, 0);
		// A new request shows "Pendiente.." until it is saved; after saving, DOCNRO equals the id.
		assertEquals("Pendiente..", edtGet(((JTextComponent) fld("txtFolio"))::getText));
		String resumen = TAG + "-ALTA";
		cabecera(resumen);
		plan(1, "F1-" + TAG, "55");
		plan(2, "F2-" + TAG, "33");
		documento();
		for (int i = 3; i <= 5; i++) {
			referencia(i, "551234000" + i);
			ok("REFERENCIA.acepta");
		}
		press(f, 7);
		fuera();
		Object id = value("select ID_SECPLAN01 from SECPLAN01_CAB_SOLICITUDES where SECPLAN01_RESUMEN = ?", resumen);
		assertNotNull(id, "header saved");
		assertEquals(id.toString(), value("select SECPLAN01_DOCNRO from SECPLAN01_CAB_SOLICITUDES where ID_SECPLAN01 = ?", id));
		assertEquals(2, ((Number) value("select RELA_SICINGR01 from SECPLAN01_CAB_SOLICITUDES where ID_SECPLAN01 = ?", id)).intValue());
		List<Object[]> planes = rows("select ID_SECPLAN02, SECPLAN02_FOLIO, SECPLAN02_NROSFRECUENTES,"
				+ " (select count(*) from SECPLAN03_DET_EQUIPOS e where e.RELA_SECPLAN02 = ID_SECPLAN02 and e.RELA_PYMINVE10 = 3),"
				+ " (select count(*) from SECPLAN11_DET_DOCUMENTOS d where d.RELA_SECPLAN02 = ID_SECPLAN02),"
				+ " (select count(*) from SECPLAN12_MOV_UPLOADS u join SECPLAN11_DET_DOCUMENTOS d on d.ID_SECPLAN11 = u.RELA_SECPLAN11"
				+ " where d.RELA_SECPLAN02 = ID_SECPLAN02)"
				+ " from SECPLAN02_DET_PLANES where RELA_SECPLAN01 = ? order by SECPLAN02_FOLIO", id);
		assertEquals(2, planes.size());
		// Each plan has the frequent number typed by plan and exactly one equipment of product 3,
		// one document and one upload.
		for (Object[] p : planes) {
			assertTrue(p[2].toString().matches("55\\d{8}"), "frequent number " + p[2]);
			for (int i = 3; i <= 5; i++) assertEquals(1, ((Number) p[i]).intValue(), p[1] + " column " + i);
		}
		assertEquals(3, ((Number) value("select count(*) from SECPLAN05_DET_REFERENCIAS where RELA_SECPLAN01 = ?", id)).intValue());
		List<Object[]> archivos = rows("select SECPLAN10_ARCHIVO, SECPLAN10_UPLOAD from SECPLAN10_MOV_UPLOADS u join"
				+ " SECPLAN09_DET_DOCUMENTOS d on d.ID_SECPLAN09 = u.RELA_SECPLAN09 where d.RELA_SECPLAN01 = ? union all"
				+ " select SECPLAN12_ARCHIVO, SECPLAN12_UPLOAD from SECPLAN12_MOV_UPLOADS u join SECPLAN11_DET_DOCUMENTOS d"
				+ " on d.ID_SECPLAN11 = u.RELA_SECPLAN11 join SECPLAN02_DET_PLANES p on p.ID_SECPLAN02 = d.RELA_SECPLAN02"
				+ " where p.RELA_SECPLAN01 = ?", id, id);
		// One request document plus one per plan; each is marked uploaded and lies directly in
		// JAMURL_ROOT_FILES.
		assertEquals(3, archivos.size());
		for (Object[] a : archivos) {
			assertEquals(1, ((Number) a[1]).intValue(), "transferred " + a[0]);
			File file = new File(a[0].toString());
			assertTrue(file.isFile() && file.getParentFile().equals(new File(JAMLibKernel.JAMURL_ROOT_FILES).getAbsoluteFile()), a[0].toString());
		}
	}
	@Test
	void buscaPorCadaFiltro() throws Exception {
		// Four requests: unit 1 with no flags, unit 2 with all flags, unit 1 transmitted, and unit
		// 2 transmitted and received.
		int[] ids = { solicitud(1, ""), solicitud(2, "TRDCE"), solicitud(1, "T"), solicitud(2, "TR") };
		// String i belongs to request ids[i], and its character n is '1' when filter n must list
		// it. For example, esperado[1].charAt(9) is '1', so filter 9 lists the fully flagged
		// request.
		String[] esperado = { "100011100001", "111100000110", "110001110001", "111000101001" };
		abre("SUPER", 1);
		for (int n = 0; n < 12; n++) {
			List<Integer> l = busqueda(n);
			for (int i = 0; i < ids.length; i++)
				assertEquals(esperado[i].charAt(n) == '1', l.contains(ids[i]), "filter " + n + " request " + i);
		}
		// A supervisor sees the user and workflow columns.
		assertTrue(columna("SOCUSUA02_USUARIO") && columna("SOCWFLO01_DESCRI"));
	}

	@Test
	void vendedorSoloVeSuSucursal() throws Exception {
		// A seller of unit 2 lists only unit 2 requests and gets no user or workflow columns.
		int propia = solicitud(2, ""), otra = solicitud(1, "");
		abre("VENDE", 2);
		List<Integer> l = busqueda(0);
		assertTrue(l.contains(propia));
		assertFalse(l.contains(otra));
		assertFalse(columna("SOCUSUA02_USUARIO") || columna("SOCWFLO01_DESCRI"));
		assertTrue(columna("ENTIDAD"));
	}

	@Test
	void modificaCargaYGrabaCambios() throws Exception {
		int id = solicitud(1, "");
		abre("SUPER", 1);
		// Modify with no row chosen is refused.
		press(f, 1);
		assertTrue(answer("OK").contains("Debe elegir una fila de la grilla"));
		elige(id);
		press(f, 1);
		assertEquals(TAG + "-" + id, texto("txtResumen"));
		// The client id 3 that solicitud stored, one plan and three references are loaded into the
		// form.
		assertEquals(3, ((JAMCombo) fld("cboCliente")).getId());
		assertEquals(1, ((JAMGridEditable) fld("grdPlanes")).getJAMGrid().getRowCountReal());
		assertEquals(3, ((JAMGridEditable) fld("grdReferencias")).getJAMGrid().getRowCountReal());
		set("txtResumen", TAG + "-MOD" + id);
		// A fourth reference, saved together with the changed resumen.
		referencia(3, "5598760000");
		ok("REFERENCIA.acepta");
		press(f, 7);
		fuera();
		assertEquals(TAG + "-MOD" + id, value("select SECPLAN01_RESUMEN from SECPLAN01_CAB_SOLICITUDES where ID_SECPLAN01 = ?", id));
		assertEquals(4, cuenta("SECPLAN05_DET_REFERENCIAS where RELA_SECPLAN01 = ?", id));
	}

	@Test
	void grabaRechazadaSeReintentaOQuedaEnEdicion() throws Exception {
		int id = solicitud(1, "");
		abre("SUPER", 1);
		elige(id);
		press(f, 1);
		referencia(3, "5598760001");
		ok("REFERENCIA.acepta");
		// Another user deletes the request meanwhile: the server rejects the new reference.
		exec("delete from SECPLAN01_CAB_SOLICITUDES where ID_SECPLAN01 = ?", id);
		press(f, 7);
		// The save shows the server error, then a retry question; answering Cancel leaves the form
		// editing.
		assertTrue(answer("OK").contains("El DataServer devolvio este error"));
		assertTrue(answer("Cancel").contains("Reintenta"));
		assertNull(dialog(0.5), "the error is shown once");
		assertTrue(editing(f), "a rejected save stays in edit mode");
		// On the second save, the header row is reinserted after the error and before the retry is
		// answered, so the retry succeeds.
		press(f, 7);
		answer("OK");
		assertNotNull(dialog(10));
		exec("insert into SECPLAN01_CAB_SOLICITUDES (ID_SECPLAN01) values (?)", id);
		answer("OK");
		fuera();
		// The count of 1 shows the three seeded references went with the deleted header and only
		// the new one is back.
		assertEquals(1, cuenta("SECPLAN05_DET_REFERENCIAS where RELA_SECPLAN01 = ?", id), "saved by the retry");
	}

	@Test
	void bajaMuestraYBorra() throws Exception {
		// Baja shows the request read-only with its resumen loaded, and Aceptar deletes the
		// header, plans and references.
		int id = solicitud(1, "T");
		abre("SUPER", 1);
		elige(id);
		press(f, 2);
		assertEquals(TAG + "-" + id, texto("txtResumen"));
		press(f, 7);
		fuera();
		assertEquals(0, cuenta("SECPLAN01_CAB_SOLICITUDES where ID_SECPLAN01 = ?", id));
		assertEquals(0, cuenta("SECPLAN05_DET_REFERENCIAS where RELA_SECPLAN01 = ?", id));
		assertEquals(0, cuenta("SECPLAN02_DET_PLANES where RELA_SECPLAN01 = ?", id));
		assertFalse(busqueda(0).contains(id));
	}

	@Test
	void sinEmpresaNoHayAltaModiNiBaja() throws Exception {
		int id = solicitud(1, "");
		abre("SUPER", 1);
		elige(id);
		// The company is cleared after opening; each of buttons 0 to 2 is then refused, and the
		// form never enters edit mode.
		System.setProperty("jam.empresa", "0");
		for (int b = 0; b <= 2; b++) {
			press(f, b);
			assertTrue(answer("OK").contains("El Usuario Actual No tiene asignada una Empresa"), "button " + b);
			assertFalse(visible("btn7"), "button " + b);
		}
	}

	@Test
	void candadosPorTipoDeUsuario() throws Exception {
		// Three unit-2 requests: free, transmitted, and delivered (with a payment).
		int libre = solicitud(2, ""), transmitida = solicitud(2, "T"), entregada = solicitud(2, "E");
		abre("VENDE", 2);
		elige(libre);
		// A seller may edit a free request.
		press(f, 1);
		assertTrue(activo("txtResumen") && visible("btn7") && visible("PLANES.alta"));
		press(f, 6);
		elige(transmitida);
		// On a transmitted request the header and plan fields are locked, though the plan grid
		// still opens.
		press(f, 1);
		assertFalse(activo("txtResumen") || visible("PLANES.alta"));
		JTable planes = ((JAMGridEditable) fld("grdPlanes")).getJAMGrid().retornaGrilla();
		edt(() -> planes.setRowSelectionInterval(0, 0));
		ok("PLANES.modi");
		assertFalse(activo("txtFolioPlanes") || activo("txtCuenta"));
		ok("PLANES.cancela");
		press(f, 6);
		elige(entregada);
		// A delivered request cannot be saved (no Aceptar), while a new request can.
		press(f, 1);
		assertFalse(visible("btn7"));
		press(f, 6);
		press(f, 0);
		assertTrue(visible("btn7"), "Aceptar of a new request after a delivered one");
		press(f, 7);
		assertTrue(answer("OK").contains("Debe Seleccionar Cliente"));
		press(f, 6);
		close(f);
		// A TRANS user cannot edit the header, but a supervisor can edit even the delivered
		// request.
		abre("TRANS", 1);
		elige(libre);
		press(f, 1);
		assertFalse(activo("txtResumen"));
		press(f, 6);
		close(f);
		abre("SUPER", 1);
		elige(entregada);
		press(f, 1);
		assertTrue(visible("btn7") && activo("txtResumen"));
	}

	@Test
	void reporteMuestraLasSolicitudes() throws Exception {
		int id = solicitud(1, "");
		abre("SUPER", 1);
		// A report without dates asks for them; once busqueda has set today's dates, the output
		// lists the seeded id as text in column 0.
		press(f, 4);
		answer("Aceptar");
		assertTrue(answer("OK").contains("Debe seleccionar Fecha Desde y Fecha Hasta"));
		press(f, 6);
		busqueda(0);
		press(f, 4);
		answer("Aceptar");
		JDialog out = window(JAMPrinterOut.class, w -> true, 5);
		assertNotNull(out, "report output shown");
		JTable t = (JTable) find(out, JTable.class, null);
		boolean hay = false;
		for (int r = 0; r < t.getRowCount(); r++) hay |= ("" + id).equals(t.getValueAt(r, 0));
		// The output is disposed before the assertion so a failure does not leave the dialog open,
		// since cierra only closes f.
		JDialog o = out;
		edt(o::dispose);
		assertTrue(hay, "request " + id + " in the report");
	}

	@Test
	void rechazosDeCadaGrilla() throws Exception {
		// Walks each grid's validation: missing client, plan without phone, equipment without
		// difference, documents without a file, a short phone and a duplicate phone. Modifying an
		// existing reference and accepting it passes.
		abre("SUPER", 1);
		press(f, 0);
		press(f, 7);
		assertTrue(answer("OK").contains("Debe Seleccionar Cliente"));
		ok("PLANES.alta");
		set("cboPlanes", 1);
		set("txtFolioPlanes", "F");
		set("txtLada", "55");
		assertTrue(grid("PLANES.acepta").contains("Debe Ingresar Telefono o plan libre"));
		tab(f, "tabPlanes", 1);
		ok("JAMGridEditable.alta");
		busca("buscaProductos", "A10");
		assertTrue(grid("JAMGridEditable.acepta").contains("Debe ingresar la diferencia Importe del Equipo"));
		ok("JAMGridEditable.cancela");
		tab(f, "tabPlanes", 2);
		ok("JAMGridEditable.alta");
		set("cboDocumentosPlanes", 10);
		assertTrue(grid("JAMGridEditable.acepta").contains("Debe Ingresar el Documento Digital"));
		ok("JAMGridEditable.cancela");
		ok("PLANES.cancela");
		tab(f, "tabMain", 1);
		ok("DOCUMENTOS.alta");
		set("cboDocumentos", 9);
		assertTrue(grid("DOCUMENTOS.acepta").contains("Debe Ingresar el Documento Digital"));
		ok("DOCUMENTOS.cancela");
		// "559876" has six digits, short of the ten a reference phone needs.
		referencia(3, "559876");
		assertTrue(grid("REFERENCIA.acepta").contains("Debe Ingresar con LADA a 10 degitos"));
		set("txtTelefonos", "5598760000");
		ok("REFERENCIA.acepta");
		// A second reference using the phone already given to the first is refused.
		referencia(4, "5598760000");
		assertTrue(grid("REFERENCIA.acepta").contains("El Telefono Ingresado ya Existe"));
		ok("REFERENCIA.cancela");
		JTable referencias = ((JAMGridEditable) fld("grdReferencias")).getJAMGrid().retornaGrilla();
		edt(() -> referencias.setRowSelectionInterval(0, 0));
		ok("REFERENCIA.modi");
		ok("REFERENCIA.acepta");
	}
}

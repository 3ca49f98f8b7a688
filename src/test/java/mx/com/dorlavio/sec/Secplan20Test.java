/*
 * Drives the secplan20 form against the live database, one test per job: listing a seller's
 * pending collections, taking a payment, writing a cash cut, and auditing or deleting cuts.
 * session() runs once and finds or creates the test branch, seller, client and the client's
 * fingerprint row; their ids sit in static fields. Each test then builds fresh plan and serial
 * rows with plan() and serie(), opens the form, works its controls, and checks both what the form
 * shows and the rows it wrote. closeForm() clears the seller properties and closes the form, so
 * the next test opens as a supervisor unless it calls vende() first.
 */
package mx.com.dorlavio.sec;

import static mx.com.dorlavio.sec.FormDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboTree;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamsrv.JAMRowSet;

/** secplan20 as the launcher opens it: plans written as secplan01 writes them are collected, cut and audited. */
class Secplan20Test {
	/**
	 * Ids of the test branch, seller, client and the cash payment type, set once by session() and
	 * read by every test and helper.
	 */
	static int branch, user, client, efectivo;
	/**
	 * The form the current test opened; closeForm() closes it after each test.
	 */
	JAMForm form;

	/**
	 * The user-name property is set before boot() so it is already present when boot() runs. The
	 * ensure calls are ordered because each depends on an earlier one: the seller needs the branch
	 * id, and the fingerprint row needs the client id.
	 */
	@BeforeAll
	static void session() throws Exception {
		// the rows of these tests belong to their own branch, seller, client and session user
		System.setProperty("jam.usuario.nombre", "PLAN20T");
		boot();
		branch = ensure("select ID_SOCWFLO01 from SOCWFLO01_ORGANIGRAMA where SOCWFLO01_CODIGO = 'P20T'",
				"insert into SOCWFLO01_ORGANIGRAMA (ID_SOCWFLO01, RELA_SOCSYST01, SOCWFLO01_CODIGO, SOCWFLO01_DESCRI) values (null, 1, 'P20T', 'SUCURSAL COBROS PRUEBA')");
		user = ensure("select ID_SOCUSUA02 from SOCUSUA02_USUARIOS where SOCUSUA02_USUARIO = 'PLAN20T' and RELA_SOCWFLO01 = ?",
				"insert into SOCUSUA02_USUARIOS (ID_SOCUSUA02, RELA_SOCSYST01, RELA_SOCWFLO01, SOCUSUA02_USUARIO, SOCUSUA02_NOMBRE, SOCUSUA02_SEGURIDAD) values (null, 1, ?, 'PLAN20T', 'Cobrador Prueba', 'VENDE')", branch);
		client = ensure("select ID_SICINGR01 from SICINGR01_CLIENTES where ENTIDAD = 'CLIENTE COBRO PRUEBA'",
				"insert into SICINGR01_CLIENTES (ID_SICINGR01, RELA_SOCSYST01, ENTIDAD) values (null, 1, 'CLIENTE COBRO PRUEBA')");
		// the client's fingerprint, as CapturaHuella records it
		ensure("select ID_HUELLA from JAM_HUELLAS where RELA_SICINGR01 = ? and SISTEMA = 'SEC'",
				"insert into JAM_HUELLAS (ID_HUELLA, RELA_SICINGR01, SISTEMA, FAPL) values (null, ?, 'SEC', current_timestamp)", client);
		// The id of the EFECTIVO row of CBO_CAMBIOS_LISTA, used both to write paid plans and to
		// check the payment type a new payment defaults to.
		efectivo = ((Number) value("select ID_SOCSYST10 from CBO_CAMBIOS_LISTA where SOCSYST10_CODIGO = 'EFECTIVO'")).intValue();
	}

	/**
	 * The user-name property is cleared first so that loadSettings() reloads the kernel settings
	 * without it.
	 */
	@AfterAll
	static void end() {
		System.clearProperty("jam.usuario.nombre");
		JAMLibKernel.loadSettings();
	}

	@AfterEach
	void closeForm() throws Exception {
		// These are the properties vende() sets; clearing them after every test keeps a seller
		// session from carrying into the next test.
		for (String k : new String[] { "jam.seguridad", "jam.usuario.id", "jam.unidad" }) System.clearProperty(k);
		close(form);
	}

	/** The id the select finds, inserting the row first when there is none; both take the same parameters. */
	static int ensure(String select, String insert, Object... p) throws Exception {
		// Runs the select up to twice. When no row exists, the insert runs once and the second
		// select reads the new id; when one exists, nothing is written. If the insert produces no
		// row the select matches, the second value is null and the cast throws.
		if (value(select, p) == null) exec(insert, p);
		return ((Number) value(select, p)).intValue();
	}

	/**
	 * Advances the Firebird generator GEN_<tabla> by one and returns the new value, so each call
	 * consumes a fresh id that is never handed out again.
	 */
	static int gen(String tabla) throws Exception {
		return ((Number) value("select gen_id(GEN_" + tabla + ", 1) from rdb$database")).intValue();
	}

	/** A request with one approved plan (total 2100) whose phone of this product comes from branch stock. */
	static int[] plan(int producto, boolean cobrado) throws Exception {
		// The three ids are drawn first because each row refers to the one before it: the plan
		// points at the request and the equipment row points at the plan. Folio and account number
		// are built from the plan id, so they never repeat between runs.
		int s = gen("SECPLAN01"), p = gen("SECPLAN02"), e = gen("SECPLAN03");
		exec("insert into SECPLAN01_CAB_SOLICITUDES (ID_SECPLAN01, RELA_SICINGR01, RELA_SOCUSUA02, RELA_SOCSYST01, RELA_SOCWFLO01, RELA_SOCSYST10, SECPLAN01_DOCNRO, SECPLAN01_RESUMEN, SECPLAN01_FAPL) values (?, ?, ?, 1, ?, 1, 'Pendiente..', 'PRUEBA COBRO', current_timestamp)",
				s, client, user, branch);
		exec("insert into SECPLAN02_DET_PLANES (ID_SECPLAN02, RELA_SECPLAN01, RELA_PYMINVE10_PLAN, RELA_SOCSYST10_GAMA, SECPLAN02_FOLIO, SECPLAN02_PLAZO, SECPLAN02_FORZOSO, SECPLAN02_DENEGADO, SECPLAN02_IMPORTE, SECPLAN02_NROCUENTA, SECPLAN02_DEPOSITO, SECPLAN02_ADELANTO, SECPLAN02_FINI, SECPLAN02_FAPRO, SECPLAN02_FAPL) values (?, ?, 1, 7, ?, 3, 1, 0, 300, ?, 500, 2, current_timestamp, current_timestamp, current_timestamp)",
				p, s, "T20-" + p, "20" + p);
		exec("insert into SECPLAN03_DET_EQUIPOS (ID_SECPLAN03, RELA_SECPLAN02, RELA_PYMINVE10, SECPLAN03_FACTURA, SECPLAN03_DIFERENCIA, SECPLAN03_TELNVO_SERIE, SECPLAN03_FAPL) values (?, ?, ?, 'FAC-T20', 1000, '@SUCURSAL@', current_timestamp)",
				e, p, producto);
		// A paid plan also gets a cash payment with RECIBE equal to TOTAL and CAMBIO 0. That
		// payment moves the plan from the pending list to the cut list.
		if (cobrado)
			exec("insert into SECPLAN04_DET_PAGOS (ID_SECPLAN04, RELA_SECPLAN02, RELA_SOCSYST10, SECPLAN04_TOTAL, SECPLAN04_RECIBE, SECPLAN04_CAMBIO, SECPLAN04_HDIGITAL, SECPLAN04_FAPL) values (null, ?, ?, 2100, 2100, 0, 0, current_timestamp)",
					p, efectivo);
		// Element 0 is the plan id, which the grids list and the payment rows reference; element 1
		// is the equipment id, which the stock movement references.
		return new int[] { p, e };
	}

	/** A serial of the phone EQ-A10 (product 3, model 1) in stock at the test branch. */
	static String serie() throws Exception {
		// Each call adds a new serial named from its generator id, for example T20-SN-57, so tests
		// can pick the exact serial they created from the form's list.
		int id = gen("PYMINVE30");
		exec("insert into PYMINVE30_SERIES (ID_PYMINVE30, RELA_PYMINVE10, RELA_PYMINVE40, RELA_SOCWFLO01, PYMINVE30_NOSERIE) values (?, 3, 1, ?, ?)",
				id, branch, "T20-SN-" + id);
		return "T20-SN-" + id;
	}

	/**
	 * Makes the next open() run as the test seller of the test branch; tests call it before open()
	 * because opensEmptyForASupervisorAndLoadedForASeller shows the form behaving differently
	 * depending on these properties when it opens.
	 */
	void vende() {
		System.setProperty("jam.seguridad", "VENDE");
		System.setProperty("jam.usuario.id", "" + user);
		System.setProperty("jam.unidad", "" + branch);
	}

	/** As a supervisor: chooses the test seller and (optionally) the test branch, then Ve. */
	void filtro(boolean sucursal) throws Exception {
		// All three steps run on the event thread: pick the seller, optionally pick the branch,
		// then click Ve with a zero press time.
		edt(() -> ((JAMCombo) field(form, "cboUsuario")).positionAt(user));
		if (sucursal) edt(() -> ((JAMComboTree) field(form, "cboSucursal")).positionById(branch));
		edt(() -> ((javax.swing.JButton) field(form, "btoVe")).doClick(0));
	}

	/**
	 * Scans the rowset in model order, matching column 1 against the id, and converts the hit to a
	 * view index, since the grid's visible order can differ from the rowset's. Returns -1 when the
	 * id is absent, which tests use to prove a plan is not listed.
	 */
	static int row(JAMGrid g, int id) throws Exception {
		return edtGet(() -> {
			JAMRowSet rs = g.getRowset();
			for (int r = 0; r < rs.getRowcount(); r++)
				if (((Number) rs.getValueAt(r, 1)).intValue() == id) return g.retornaGrilla().convertRowIndexToView(r);
			return -1;
		});
	}

	static void select(JAMGrid g, int id) throws Exception {
		int v = row(g, id);
		assertTrue(v >= 0, "row " + id + " listed");
		// Selection uses the view row that row() returned, not the model row.
		edt(() -> g.setSelectionRow(v, 0));
	}

	static void doubleClick(JTable t, int viewRow) throws Exception {
		later(() -> {
			// The events land 3 pixels inside the top-left corner of the cell so they hit row
			// viewRow. Each press/release/click triple is sent twice, first with click count 1 and
			// then 2, which makes the second triple a double click.
			Rectangle r = t.getCellRect(viewRow, 0, true);
			for (int n = 1; n <= 2; n++) {
				long w = System.currentTimeMillis();
				t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, w, InputEvent.BUTTON1_DOWN_MASK, r.x + 3, r.y + 3, n, false, MouseEvent.BUTTON1));
				t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_RELEASED, w, 0, r.x + 3, r.y + 3, n, false, MouseEvent.BUTTON1));
				t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, w, 0, r.x + 3, r.y + 3, n, false, MouseEvent.BUTTON1));
			}
		});
		// The events are posted with later(), so idle() is needed before the test reads what the
		// double click opened.
		idle();
	}

	/** Presses a named button and answers the message it shows. */
	String refused(String button) throws Exception {
		// Returns the text of the message the button raised, after answering it with OK; tests
		// match a fragment of that text.
		pressNamed(form, button);
		return answer("OK");
	}

	void number(String name, double v) throws Exception {
		edt(() -> ((JAMInputNumber) field(form, name)).setNumber(v));
	}

	double number(String name) throws Exception {
		return edtGet(() -> ((JAMInputNumber) field(form, name)).getNumber());
	}

	void text(String name, String v) throws Exception {
		edt(() -> ((JTextField) field(form, name)).setText(v));
	}

	// ---------------------------------------------------------------- job 1
	@Test
	void opensEmptyForASupervisorAndLoadedForASeller() throws Exception {
		// The unpaid plan is created before the form opens so the seller session can be expected
		// to list it at once.
		int[] p = plan(3, false);
		form = open("secplan20");
		JAMCombo usuarios = field(form, "cboUsuario");
		// As a supervisor, the seller combo holds every row of SOCUSUA02_USUARIOS, and both grids
		// stay empty until Ve is pressed.
		assertEquals(((Number) value("select count(*) from SOCUSUA02_USUARIOS")).intValue(), (int) edtGet(usuarios::getItemCount));
		assertEquals(0, form.getSelectionGrid().getRowCountReal());
		assertEquals(0, ((JAMGrid) field(form, "grdCorteCaja")).getRowCountReal());
		assertTrue(usuarios.isEnabled());
		close(form);

		// As a seller, the combo and branch are fixed to the session values, Ve is disabled, and
		// the pending grid is already loaded when the form opens.
		vende();
		form = open("secplan20");
		usuarios = field(form, "cboUsuario");
		assertEquals(user, usuarios.getId());
		assertEquals(branch, ((JAMComboTree) field(form, "cboSucursal")).getId());
		assertFalse(usuarios.isEnabled());
		assertFalse(((java.awt.Component) field(form, "btoVe")).isEnabled());
		assertTrue(row(form.getSelectionGrid(), p[0]) >= 0);
	}

	// ---------------------------------------------------------------- job 2
	@Test
	void aUserBuildsTheBranchTreeAndVeListsBothLists() throws Exception {
		// One unpaid and one paid plan, so each of the two lists can be checked to hold one and
		// not the other.
		int[] pendiente = plan(3, false), cobrado = plan(3, true);
		form = open("secplan20");
		filtro(true);
		JAMComboTree sucursal = field(form, "cboSucursal");
		Object raiz = sucursal.RetornaArbol().getModel().getRoot();
		assertEquals(1, sucursal.RetornaArbol().getModel().getChildCount(raiz));
		assertEquals("SUCURSAL COBROS PRUEBA", sucursal.RetornaArbol().getModel().getChild(raiz, 0).toString());
		JAMGrid corte = field(form, "grdCorteCaja");
		assertTrue(row(form.getSelectionGrid(), pendiente[0]) >= 0);
		assertEquals(-1, row(form.getSelectionGrid(), cobrado[0]));
		assertTrue(row(corte, cobrado[0]) >= 0);
		assertEquals(-1, row(corte, pendiente[0]));
		// The pending grid holds every unpaid plan of this branch and seller that
		// GRID_SECPLAN02_PAGOS returns, including any left by earlier runs, not just the plan made
		// here.
		assertEquals(((Number) value("select count(*) from GRID_SECPLAN02_PAGOS(1, ?, ?) where SECPLAN04_FAPL is null", branch, user)).intValue(), form.getSelectionGrid().getRowCountReal());
	}

	// ---------------------------------------------------------------- job 3
	@Test
	void cobroWritesPaymentDocumentAndStockInOneGo() throws Exception {
		int[] p = plan(3, false);
		String sn = serie();
		// The file has content so the upload later has something to copy.
		File archivo = File.createTempFile("comprobante", ".pdf");
		Files.writeString(archivo.toPath(), "entrega");
		vende();
		form = open("secplan20");
		select(form.getSelectionGrid(), p[0]);
		press(form, 1);
		JAMGrid datos = field(form, "grdDatos");
		assertEquals(24, datos.getRowCountReal());
		// text(datos) renders each row as key=value, so the client line reads "00. Cliente=CLIENTE
		// COBRO PRUEBA"; the whole text is passed as the failure message.
		assertTrue(text(datos).contains("00. Cliente=CLIENTE COBRO PRUEBA"), text(datos));

		pressNamed(form, "PAGOS.alta");
		assertEquals(2100, number("txtTotal"));
		assertEquals("TELEFONO SAMSUNG A10", ((JTextField) field(form, "txtEquipo")).getText());
		assertEquals(efectivo, ((JAMCombo) field(form, "cboCambio")).getId());
		// The test switches from the default cash type to card so it can later check that the
		// chosen type is kept.
		int tarjeta = ((Number) value("select ID_SOCSYST10 from CBO_CAMBIOS_LISTA where SOCSYST10_CODIGO = 'TARJETA'")).intValue();
		edt(() -> ((JAMCombo) field(form, "cboCambio")).positionAt(tarjeta));
		number("txtRecibe", 2200);
		JTextField recibe = ((JAMInputNumber) field(form, "txtRecibe")).retornaText();
		// setNumber alone does not simulate leaving the field, so focusLost is fired on every
		// listener of the inner text field. The stored row then shows CAMBIO as 2100 - 2200 =
		// -100.
		edt(() -> { for (FocusListener l : recibe.getFocusListeners()) l.focusLost(new FocusEvent(recibe, FocusEvent.FOCUS_LOST)); });
		click(form, "Digitaliza");
		answer("Aceptar");
		assertEquals("Huella Registrada......", ((mx.com.dorlavio.jamcomponents.visual.JAMLabel) field(form, "lblHuella")).getText());
		click(form, "Serie #");
		// Waits up to 10 for the serial picker, then selects only the list entry equal to the
		// serial this test created.
		JDialog d = dialog(10);
		edt(() -> {
			JList<?> l = find(d.getContentPane(), JList.class, null);
			for (int i = 0; i < l.getModel().getSize(); i++)
				if (l.getModel().getElementAt(i).toString().equals(sn)) l.setSelectedIndex(i);
		});
		answer("Aceptar");
		text("txtChip", "CHIP-" + sn);
		pressNamed(form, "PAGOS.acepta");
		// the pago paid by card, opened again, keeps its card
		JAMGrid pagos = ((mx.com.dorlavio.jamcomponents.jamgrid.JAMGridEditable) field(form, "grdPagos")).getJAMGrid();
		edt(() -> pagos.setSelectionRow(0, 0));
		pressNamed(form, "PAGOS.modi");
		assertEquals(tarjeta, ((JAMCombo) field(form, "cboCambio")).getId());
		pressNamed(form, "PAGOS.acepta");

		edt(() -> ((javax.swing.JTabbedPane) field(form, "tabMain")).setSelectedIndex(1));
		pressNamed(form, "DOCUMENTOS.alta");
		int doc = ((Number) value("select first 1 ID_SOCSYST10 from CBO_DOCUMENTOS_SEC_PAGOS")).intValue();
		edt(() -> ((JAMCombo) field(form, "cboDocumentos")).positionAt(doc));
		click(form, "Agregar...");
		JDialog fc = dialog(10);
		edt(() -> {
			JFileChooser c = find(fc.getContentPane(), JFileChooser.class, null);
			c.setSelectedFiles(new File[] { archivo });
			c.approveSelection();
		});
		idle();
		pressNamed(form, "DOCUMENTOS.acepta");
		// press(form, 7) saves everything; dialog(0.5) returning null proves no message appeared.
		press(form, 7);
		assertNull(dialog(0.5), "no message");

		Object[] pago = rows("select SECPLAN04_TOTAL, SECPLAN04_RECIBE, SECPLAN04_CAMBIO, SECPLAN04_HDIGITAL, RELA_SOCSYST10 from SECPLAN04_DET_PAGOS where RELA_SECPLAN02 = ?", p[0]).get(0);
		// Expected "2100.0 2200.0 -100.0 1 <card id>": the total, the amount received, the change
		// computed on focus loss, the fingerprint flag set by Digitaliza, and the card type.
		assertEquals("2100.0 2200.0 -100.0 1 " + tarjeta, pago[0] + " " + pago[1] + " " + pago[2] + " " + pago[3] + " " + pago[4]);
		Object[] subido = rows("select u.SECPLAN12_ARCHIVO, u.SECPLAN12_UPLOAD from SECPLAN11_DET_DOCUMENTOS d join SECPLAN12_MOV_UPLOADS u on u.RELA_SECPLAN11 = d.ID_SECPLAN11 where d.RELA_SECPLAN02 = ? and d.RELA_SOCSYST10 = ?", p[0], doc).get(0);
		File copia = new File(subido[0].toString());
		assertEquals(1, ((Number) subido[1]).intValue(), "transferred");
		// The uploaded copy must exist as a file directly inside JAMURL_ROOT_FILES.
		assertTrue(copia.isFile() && copia.getParentFile().equals(new File(JAMLibKernel.JAMURL_ROOT_FILES).getAbsoluteFile()), copia.toString());
		Object[] stock = rows("select s.PYMINVE30_NOSERIE, m.SECPLAN30_TELNVO_CHIP, m.RELA_SOCWFLO01, m.RELA_SOCUSUA02 from SECPLAN30_MOV_PYMINVE31 m join PYMINVE30_SERIES s on s.ID_PYMINVE30 = m.RELA_PYMINVE30_NOSERIE where m.RELA_SECPLAN03 = ?", p[1]).get(0);
		assertEquals(sn + " CHIP-" + sn + " " + branch + " " + user, stock[0] + " " + stock[1] + " " + stock[2] + " " + stock[3]);
		// Once saved, the plan leaves the pending grid and shows up in the cut grid.
		assertEquals(-1, row(form.getSelectionGrid(), p[0]));
		assertTrue(row(field(form, "grdCorteCaja"), p[0]) >= 0);
	}

	@Test
	void cobroRefusals() throws Exception {
		// Product 4 gets no serial, while serie() stocks only product 3, so sinStock has nothing
		// to assign.
		int[] p = plan(3, false), sinStock = plan(4, false);
		serie();
		vende();
		form = open("secplan20");
		assertTrue(refused("btn1").contains("Debe elegir una Pendiente de Cobro"));
		select(form.getSelectionGrid(), p[0]);
		press(form, 1);
		// Each refusal below is reached only after the previous condition is met, so the order of
		// the steps sets which message comes next.
		assertTrue(refused("btn7").contains("El Importe Recibido debe ser igual o Mayor"));
		pressNamed(form, "PAGOS.alta");
		number("txtRecibe", 2100);
		assertTrue(refused("PAGOS.acepta").contains("No Asigno No. de Serie de Stock"));
		click(form, "Serie #");
		// Accepting the serial dialog without choosing an entry is enough here: the next refusal
		// is already about the chip.
		answer("Aceptar");
		assertTrue(refused("PAGOS.acepta").contains("No Asigno No. de Chip Relacionado con el Telefono"));
		text("txtChip", "CHIP-R");
		assertTrue(refused("PAGOS.acepta").contains("Debe solicitar la HUEYA DIGITAL DEL CLIENTE"));
		click(form, "Digitaliza");
		answer("Aceptar");
		pressNamed(form, "PAGOS.acepta");
		assertTrue(refused("btn7").contains("Debe Ingresar Todos los documentos requeridos"));
		press(form, 6);

		select(form.getSelectionGrid(), sinStock[0]);
		press(form, 1);
		pressNamed(form, "PAGOS.alta");
		assertEquals("Sin Stock", ((JTextField) field(form, "txtEquipo")).getText());
		number("txtRecibe", 2100);
		assertTrue(refused("PAGOS.acepta").contains("No hay Stock para este equipo ahora"));
		press(form, 6);
		// Neither plan received a payment row, which confirms that no refused or abandoned step
		// wrote anything.
		assertEquals(0L, ((Number) value("select count(*) from SECPLAN04_DET_PAGOS where RELA_SECPLAN02 in (?, ?)", p[0], sinStock[0])).longValue());
	}

	// ---------------------------------------------------------------- job 4
	@Test
	void corteDeCajaRendersTheTotalAndWritesTheCut() throws Exception {
		int[] p = plan(3, true);
		vende();
		form = open("secplan20");
		JAMGrid pendientes = field(form, "grdCorteCaja");
		assertTrue(refused("btn0").contains("Debe Seleccionar un PENDIENTE DE CORTE, en la grilla inferior"));
		// Expected count and sum cover every paid, uncut plan of this branch and seller, including
		// rows left by earlier runs, so the total is read from the database rather than fixed at
		// 2100.
		Object[] esperado = rows("select count(*), sum(SECPLAN04_TOTAL) from GRID_SECPLAN02_PAGOS(1, ?, ?) where SECPLAN04_FAPL is not null and SECPLAN20_FCORTE is null", branch, user).get(0);
		double total = ((Number) esperado[1]).doubleValue();
		// The cut date the header should store is the latest payment date of this plan.
		Object fcorte = value("select max(SECPLAN04_FAPL) from SECPLAN04_DET_PAGOS where RELA_SECPLAN02 = ?", p[0]);
		doubleClick(pendientes.retornaGrilla(), row(pendientes, p[0]));
		assertEquals(total, number("txtTotalCorte"));
		assertEquals(total, number("txtSaldoCorte"));
		assertEquals(((Number) esperado[0]).intValue(), ((JAMGrid) field(form, "grdCorteFiltro")).getRowCountReal());

		pressNamed(form, "CORTE.alta");
		edt(() -> ((JAMCombo) field(form, "cboBancos")).positionAt(2));
		text("txtDeposito", "DEP-" + p[0]);
		// Three deposit steps: total + 1 is refused, 100 is accepted, and total - 100 brings the
		// balance to zero. For a total of 2100 that is 2101 refused, then 100, then 2000.
		number("txtImporte", total + 1);
		assertTrue(refused("CORTE.acepta").contains("La rendicion supera el Total Cobrado"));
		number("txtImporte", 100);
		pressNamed(form, "CORTE.acepta");
		assertEquals(total - 100, number("txtSaldoCorte"));
		assertTrue(refused("btn7").contains("El Saldo al Corte debe ser (cero)"));
		pressNamed(form, "CORTE.alta");
		edt(() -> ((JAMCombo) field(form, "cboBancos")).positionAt(1));
		number("txtImporte", total - 100);
		pressNamed(form, "CORTE.acepta");
		assertEquals(0, number("txtSaldoCorte"));
		press(form, 7);
		assertNull(dialog(0.5), "no message");

		Object[] corte = rows("select c.ID_SECPLAN20, c.SECPLAN20_TOTAL, c.SECPLAN20_FCORTE, c.RELA_SOCWFLO01, c.RELA_SOCUSUA02, c.SECPLAN20_AUDITADO from SECPLAN21_DET_PLANES d join SECPLAN20_CAB_CORTECAJA c on c.ID_SECPLAN20 = d.RELA_SECPLAN20 where d.RELA_SECPLAN02 = ?", p[0]).get(0);
		// The header stores the total, the expected cut date, branch, seller and an audit flag of
		// 0.
		assertEquals(total + " " + fcorte + " " + branch + " " + user + " 0", corte[1] + " " + corte[2] + " " + corte[3] + " " + corte[4] + " " + corte[5]);
		assertEquals(esperado[0], value("select count(*) from SECPLAN21_DET_PLANES where RELA_SECPLAN20 = ?", corte[0]));
		Object[] rendicion = rows("select count(*), sum(SECPLAN22_IMPORTE_DEP), max(SECPLAN22_NODEPOSITO) from SECPLAN22_DET_RENDICION where RELA_SECPLAN20 = ?", corte[0]).get(0);
		// Two deposit rows summing to the total; the largest deposit number is the one typed in
		// the first step.
		assertEquals("2 " + total + " DEP-" + p[0], rendicion[0] + " " + rendicion[1] + " " + rendicion[2]);
		assertEquals(0, pendientes.getRowCountReal());
	}

	// ---------------------------------------------------------------- job 5
	@Test
	void supervisionAuditsAndDeletesCuts() throws Exception {
		// Two paid plans, each given its own cut written straight to the tables, with one plan row
		// and one 2100 deposit per cut.
		int[] viejo = plan(3, true), nuevo = plan(3, true);
		int[] cortes = new int[2];
		for (int i = 0; i < 2; i++) {
			int c = cortes[i] = gen("SECPLAN20");
			exec("insert into SECPLAN20_CAB_CORTECAJA (ID_SECPLAN20, RELA_SOCSYST01, RELA_SOCWFLO01, RELA_SOCUSUA02, SECPLAN20_TOTAL, SECPLAN20_FCORTE, SECPLAN20_FAPL, SECPLAN20_AUDITADO) values (?, 1, ?, ?, 2100, dateadd(? day to current_timestamp), current_timestamp, 0)",
					c, branch, user, i - 30);
			exec("insert into SECPLAN21_DET_PLANES (ID_SECPLAN21, RELA_SECPLAN20, RELA_SECPLAN02, SECPLAN21_FAPL) values (null, ?, ?, current_timestamp)", c, (i == 0 ? viejo : nuevo)[0]);
			exec("insert into SECPLAN22_DET_RENDICION (ID_SECPLAN22, RELA_SECPLAN20, RELA_SICCONT02, SECPLAN22_NODEPOSITO, SECPLAN22_IMPORTE_DEP, SECPLAN22_FAPL) values (null, ?, 2, 'DEP', 2100, current_timestamp)", c);
		}
		form = open("secplan20");
		filtro(false);
		// Without a branch, the supervision button refuses.
		assertTrue(refused("btn5").contains("Debe Seleccionar Sucursal y Usuario"));
		filtro(true);
		press(form, 5);
		JAMGrid grid = field(form, "grdSecPlan20");
		JTable t = grid.retornaGrilla();
		doubleClick(grid.retornaGrilla(), row(grid, cortes[1]));
		// Double-clicking the newer cut loads its single plan and its single deposit into the
		// detail grids.
		assertEquals(nuevo[0], ((JAMGrid) field(form, "grdSecPlan21")).getRowset().getValueAt(0, 1));
		assertEquals(1, ((JAMGrid) field(form, "grdSecPlan22")).getRowCountReal());
		select(grid, cortes[0]);
		// Delete on the selected older cut removes it from the grid only; the next assertion shows
		// its header is still in the database until the save.
		later(() -> t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED)));
		idle();
		assertEquals(-1, row(grid, cortes[0]));
		assertEquals(1, rows("select 1 from SECPLAN20_CAB_CORTECAJA where ID_SECPLAN20 = ?", cortes[0]).size());
		press(form, 7);
		assertNull(dialog(0.5), "no message");

		// After the save, the viewed cut is audited, the deleted cut and its deposits are gone,
		// and its plan is pending a cut again.
		assertEquals(1, ((Number) value("select SECPLAN20_AUDITADO from SECPLAN20_CAB_CORTECAJA where ID_SECPLAN20 = ?", cortes[1])).intValue());
		assertEquals(0, rows("select 1 from SECPLAN20_CAB_CORTECAJA where ID_SECPLAN20 = ?", cortes[0]).size());
		assertEquals(0, rows("select 1 from SECPLAN22_DET_RENDICION where RELA_SECPLAN20 = ?", cortes[0]).size());
		assertTrue(row(field(form, "grdCorteCaja"), viejo[0]) >= 0, "the deleted cut's plan is pending a cut again");
	}

	/**
	 * Renders each row as column 1, "=", column 2 and a newline, for content checks and failure
	 * messages.
	 */
	static String text(JAMGrid g) throws Exception {
		return edtGet(() -> {
			String t = "";
			for (int r = 0; r < g.getRowCountReal(); r++) t += g.getRowset().getValueAt(r, 1) + "=" + g.getRowset().getValueAt(r, 2) + "\n";
			return t;
		});
	}
}

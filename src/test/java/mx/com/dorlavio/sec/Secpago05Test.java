/*
 * Tests the cash desk form secpago05 as the launcher opens it, each test as a fresh cashier.
 * newUser picks a random user id with no box and no payment and puts it into the session system
 * properties; openBox then opens the form and presses Abre Caja. Helpers read the form's private
 * fields, type with a synthetic key release so the form's key listeners run, and fill the amounts.
 * Results are checked straight in the tables. f holds the cashier form and op the operator console
 * (used only by the job 5 and 6 test); both are closed after each test. The job 5 and 6 test
 * alternates between the two forms, taking a payment through the operator's answers to the printed
 * tickets.
 */
package mx.com.dorlavio.sec;

import static mx.com.dorlavio.sec.FormDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.toedter.calendar.JDateChooser;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;

/** secpago05 (cash desk) as the launcher opens it; each test is a new cashier of company 1, branch 1. */
class Secpago05Test {
	/**
	 * Counts all payments of one cashier, so a test can tell whether Enviar wrote a row.
	 */
	static final String PAGOS = "select count(*) from SECPAGO02_DET_PAGOS where RELA_SOCUSUA02 = ?";
	/**
	 * The column order is used by index in the tests: 0 message, 1 amount paid, 2 TFIN, 3 phone
	 * id, 4 box id.
	 */
	static final String PAGO = "select SECPAGO02_MENSAJE, SECPAGO02_IMP_PAGO, SECPAGO02_TFIN, RELA_SECPAGO03, RELA_SECPAGO05 "
			+ "from SECPAGO02_DET_PAGOS where ID_SECPAGO02 = ?";
	/**
	 * JUnit gives each test a new empty directory; newUser points jam.tickets.dir at it, so
	 * printsTwoTickets counts only this test's tickets.
	 */
	@TempDir
	Path tickets;
	int user;
	/**
	 * close skips null, so tests that never open the operator console leave op null without harm.
	 */
	JAMForm f, op;

	@BeforeAll
	static void tick() {
		// Set once before any test opens a form.
		System.setProperty("jam.progressbar.tick.ms", "10");
	}

	@AfterEach
	void closeForms() throws Exception {
		close(f);
		close(op);
		// Only job2AbreCaja sets jam.empresa; clearing it here keeps the next test on the company
		// given by the settings.
		System.clearProperty("jam.empresa");
	}

	@AfterAll
	static void session() {
		// Removes every session property set by this class and then reloads the settings.
		for (String k : new String[] { "jam.progressbar.tick.ms", "jam.usuario.id", "jam.usuario.nombre", "jam.tickets.dir" })
			System.clearProperty(k);
		JAMLibKernel.loadSettings();
	}

	/** The session of a new cashier (an id with no box and no payment yet). */
	void newUser() throws Exception {
		// Ids range from 1,000,000 to just under 1,001,000,000, which fits in an int. The loop
		// draws again whenever the id already has a box or a payment.
		do user = 1000000 + (int) (Math.random() * 1e9);
		while (num("select count(*) from SECPAGO05_CAB_CORTE where RELA_SOCUSUA02 = ?", user) + num(PAGOS, user) > 0);
		System.setProperty("jam.usuario.id", "" + user);
		System.setProperty("jam.usuario.nombre", "P05-" + user);
		// Each test's temporary directory becomes the ticket output directory.
		System.setProperty("jam.tickets.dir", tickets.toString());
	}

	/** A new cashier opens the form and the box (Abre Caja); gives the box id. */
	int openBox() throws Exception {
		newUser();
		f = open("secpago05");
		press(f, 0);
		// The newest box of this cashier. num turns the null of max() over no rows into 0, so a
		// failed opening gives 0.
		return num("select max(ID_SECPAGO05) from SECPAGO05_CAB_CORTE where RELA_SOCUSUA02 = ?", user);
	}

	static int num(String sql, Object... p) throws Exception {
		Object v = value(sql, p);
		// A null result, as from max() over no rows, becomes 0.
		return v == null ? 0 : ((Number) v).intValue();
	}

	<T> T get(String field) throws Exception {
		return field(f, field);
	}

	boolean on(String button) throws Exception {
		Component c = get(button);
		return edtGet(() -> c.isEnabled());
	}

	boolean shown(String field) throws Exception {
		Component c = get(field);
		return edtGet(() -> c.isShowing());
	}

	String text(String field) throws Exception {
		Object o = get(field);
		// Reads a JAMLabel's text or a text component's text; a field of any other type throws
		// ClassCastException.
		return edtGet(() -> o instanceof JAMLabel ? ((JAMLabel) o).getText() : ((JTextComponent) o).getText());
	}

	/** Types a field's text as the keyboard would (the key release runs the form's listeners). */
	void type(String field, String text) throws Exception {
		JTextComponent t = get(field);
		edt(() -> {
			// setText alone fires no key events, so a KEY_RELEASED for '0' is dispatched
			// afterwards. idle then waits for whatever the listeners queued.
			t.setText(text);
			t.dispatchEvent(new KeyEvent(t, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
		});
		idle();
	}

	void phone(String p) throws Exception {
		// Splits a ten-digit phone 3-3-4; for example "8123456789" becomes "812", "345" and
		// "6789".
		type("txtLada", p.substring(0, 3));
		type("txtPrefijo", p.substring(3, 6));
		type("txtNumero", p.substring(6));
	}

	void amounts(double vencido, double xvencer, double recibido) throws Exception {
		JAMInputNumber a = get("txtImporteVencido"), b = get("txtImporteXVencer"), c = get("txtImporteRecibido");
		// All three amounts are set in one event-thread step, so no listener runs between them.
		edt(() -> { a.setNumber(vencido, 2); b.setNumber(xvencer, 2); c.setNumber(recibido, 2); });
	}

	void hit(Object form, String button) throws Exception {
		AbstractButton b = field(form, button);
		// The click goes through later because it may open a modal dialog, which would block
		// invokeAndWait.
		later(() -> b.doClick(0));
		idle();
	}

	/** Enviar, then the dialog it shows must say this. */
	void refused(String message) throws Exception {
		hit(f, "btoSend");
		assertTrue(answer("OK").contains(message), message);
	}

	static String newPhone() throws Exception {
		while (true) {
			// Draws "8" plus nine digits until no phone row has that number.
			String p = String.format("8%09d", (long) (Math.random() * 1e9));
			if (num("select count(*) from SECPAGO03_DET_TELEFONOS where SECPAGO03_TELEFONO = ?", p) == 0) return p;
		}
	}

	/** A client LUIS <apellido> with this phone, written straight to the tables; gives the phone's id. */
	static int knownPhone(String p, String apellido) throws Exception {
		exec("insert into SECPAGO01_CAB_CLIENTES (ID_SECPAGO01, SECPAGO01_APELLIDOS, SECPAGO01_NOMBRES) values (0, ?, 'LUIS')", apellido);
		// max picks the newest client with this surname, because earlier runs may have left
		// clients with the same one.
		int c = num("select max(ID_SECPAGO01) from SECPAGO01_CAB_CLIENTES where SECPAGO01_APELLIDOS = ?", apellido);
		exec("insert into SECPAGO03_DET_TELEFONOS (ID_SECPAGO03, RELA_SECPAGO01, SECPAGO03_TELEFONO) values (0, ?, ?)", c, p);
		return num("select ID_SECPAGO03 from SECPAGO03_DET_TELEFONOS where SECPAGO03_TELEFONO = ?", p);
	}

	/** A new client's payment sent from the capture screen; gives the payment's id. */
	int send(String apellido, double vencido, double xvencer, double recibido) throws Exception {
		phone(newPhone());
		type("txtApellido", apellido);
		type("txtNombre", "ANA");
		amounts(vencido, xvencer, recibido);
		hit(f, "btoSend");
		// The newest payment of this cashier, which is the one Enviar just wrote if the write
		// succeeded.
		return num("select max(ID_SECPAGO02) from SECPAGO02_DET_PAGOS where RELA_SOCUSUA02 = ?", user);
	}

	/** What the operator's console writes when it applies a payment (answer "4"). */
	static void applied(int id, String folio) throws Exception {
		// Writes straight to the table the same columns that the operator console sets for answer
		// 4.
		exec("update SECPAGO02_DET_PAGOS set SECPAGO02_MENSAJE = '4.-OK', SECPAGO02_FOLIO = ? where ID_SECPAGO02 = ?", folio, id);
	}

	static void until(String what, FormDriver.Get<Boolean> c) throws Exception {
		// Polls up to 600 × 50 ms, i.e. 30 seconds. The assertion evaluates the condition once
		// more, so it reports the final state.
		for (int i = 0; i < 600 && !c.get(); i++) Thread.sleep(50);
		assertTrue(c.get(), "timed out: " + what);
	}

	/** The cashier's screen picks up answer "4": the folio shows and Imprime Ticket is enabled. */
	void folioShows(String folio) throws Exception {
		until("answer 4", () -> on("btoImprimeTicket"));
		assertEquals(folio, text("txtFolio"));
	}

	void printsTwoTickets(String folio) throws Exception {
		hit(f, "btoImprimeTicket");
		// Exactly two files must be in the test's own directory, and each must carry the folio
		// line.
		List<Path> t = Files.list(tickets).toList();
		assertEquals(2, t.size());
		for (Path p : t) assertTrue(Files.readString(p).contains("FOLIO : " + folio), Files.readString(p));
		// After printing, the capture screen is cleared.
		assertEquals("", text("txtLada"));
		assertEquals("", text("txtFolio"));
	}

	@Test
	void job1ListsThisCashiersBoxesNewestFirst() throws Exception {
		newUser();
		// Three boxes: two with RELA_SOCWFLO01 set to 1 and one with 2. The expected two grid rows
		// show that only the 1s are listed.
		for (int unidad : new int[] { 1, 1, 2 })
			exec("insert into SECPAGO05_CAB_CORTE (ID_SECPAGO05, RELA_SOCSYST01, RELA_SOCWFLO01, RELA_SOCUSUA02, "
					+ "SECPAGO05_HAPERTURA) values (0, 1, ?, ?, '08:00:00')", unidad, user);
		int newest = num("select max(ID_SECPAGO05) from SECPAGO05_CAB_CORTE where RELA_SOCUSUA02 = ? and RELA_SOCWFLO01 = 1", user);
		// One payment of 120 on the newest box, so the first row shows a count of 1 and an amount
		// of 120.
		exec("insert into SECPAGO02_DET_PAGOS (ID_SECPAGO02, RELA_SOCUSUA02, RELA_SECPAGO05, SECPAGO02_IMP_PAGO) values (0, ?, ?, 120)", user, newest);
		f = open("secpago05");
		JTable t = f.getSelectionGrid().retornaGrilla();
		edt(() -> {
			assertEquals(2, t.getRowCount());
			String cols = "";
			for (int c = 0; c < t.getColumnCount(); c++) cols += t.getColumnName(c) + " ";
			assertEquals("Folio Cantidad Importe Apertura Cierre Fecha ", cols);
			// Row 0 holds the newest box and row 1 an older one, i.e. newest first.
			assertEquals(newest, ((Number) t.getValueAt(0, 0)).intValue());
			assertEquals(1, ((Number) t.getValueAt(0, 1)).intValue());
			assertEquals(120.0, ((Number) t.getValueAt(0, 2)).doubleValue());
			assertTrue(((Number) t.getValueAt(1, 0)).intValue() < newest);
		});
	}

	@Test
	void job2AbreCaja() throws Exception {
		newUser();
		// A company id for which opening the box fails with the message checked below.
		System.setProperty("jam.empresa", "999999");
		f = open("secpago05");
		press(f, 0);
		assertTrue(answer("OK").contains("No Se configuro una Caja como TELCEL-PAGOS"));
		// The capture screen stays hidden after the refusal.
		assertFalse(shown("txtLada"));
		close(f);
		String boxes = "select ID_SECPAGO05, RELA_SOCSYST01, RELA_SOCWFLO01, SECPAGO05_HAPERTURA from SECPAGO05_CAB_CORTE where RELA_SOCUSUA02 = ?";
		assertEquals(0, rows(boxes, user).size());

		System.clearProperty("jam.empresa");
		int box = openBox();
		List<Object[]> r = rows(boxes, user);
		assertEquals(1, r.size());
		assertTrue(box > 0);
		// The box is written for company 1 and branch 1.
		assertEquals(List.of(1, 1), List.of(r.get(0)[1], r.get(0)[2]));
		assertNotNull(r.get(0)[3]);
		assertTrue(shown("txtLada"));
		close(f);

		f = open("secpago05");
		press(f, 0);
		// Opening again while a box is still open reuses it, so only one box row exists.
		assertTrue(answer("OK").contains("Se Reabrira la Caja"));
		assertEquals(1, rows(boxes, user).size());
		assertTrue(shown("txtLada"));
		// The payment sent afterwards is tied to that same box (PAGO column 4).
		assertEquals(box, rows(PAGO, send("REYES", 0, 0, 0)).get(0)[4]);
	}

	@Test
	void job3PhoneLookup() throws Exception {
		openBox();
		// An unknown phone asks for surname and first name instead of showing a client.
		phone(newPhone());
		assertTrue(shown("txtApellido"));
		assertTrue(shown("txtNombre"));
		assertFalse(shown("txtCliente"));
		String p = newPhone();
		int tel = knownPhone(p, "RIOS");
		// A known phone fills the client field with "surname first name" and hides the name
		// inputs.
		phone(p);
		assertEquals("RIOS LUIS", text("txtCliente"));
		assertTrue(shown("txtCliente"));
		assertFalse(shown("txtApellido"));
		hit(f, "btoSend");
		// The payment references the existing phone row rather than a new one.
		assertEquals(tel, rows(PAGO, num("select max(ID_SECPAGO02) from SECPAGO02_DET_PAGOS where RELA_SOCUSUA02 = ?", user)).get(0)[3]);
	}

	@Test
	void job4EnviarRefusesThenWritesClientPhoneAndPayment() throws Exception {
		int box = openBox();
		// Each refusal is cured by the next step, so the messages must come in this order.
		refused("Debe Ingresar Telefono y Cliente");
		String p = newPhone();
		phone(p);
		refused("Debe Ingresar Apellido/s");
		type("txtApellido", "Zamora");
		refused("Debe Ingresar Nombre/s");
		type("txtNombre", "Eva");
		JTextComponent numero = get("txtNumero");
		edt(() -> numero.setText("12"));
		// A number of two digits is refused; the full four digits are restored before the next
		// check.
		refused("Debe Ingresar NUMERO con 4 digitos");
		edt(() -> numero.setText(p.substring(6)));
		amounts(10, 0, 0);
		// An overdue amount of 10 with nothing received is refused.
		refused("Debe Solicitar el Pago al CLIENTE");
		amounts(0, 0, 10);
		// Receiving 10 when nothing is owed is also refused, and none of these attempts wrote a
		// payment.
		refused("No puede recibir IMPORTE DEL CLIENTE");
		assertEquals(0, num(PAGOS, user));

		amounts(0, 0, 0);
		hit(f, "btoSend");
		List<Object[]> r = rows("select c.SECPAGO01_APELLIDOS, c.SECPAGO01_NOMBRES, p.RELA_SECPAGO05 from SECPAGO02_DET_PAGOS p "
				+ "join SECPAGO03_DET_TELEFONOS t on t.ID_SECPAGO03 = p.RELA_SECPAGO03 join SECPAGO01_CAB_CLIENTES c "
				+ "on c.ID_SECPAGO01 = t.RELA_SECPAGO01 where p.RELA_SOCUSUA02 = ? and t.SECPAGO03_TELEFONO = ?", user, p);
		assertEquals(1, r.size());
		// The names are stored upper-cased and the payment is tied to the box just opened.
		assertArrayEquals(new Object[] { "ZAMORA", "EVA", box }, r.get(0));
		// Enviar stays disabled after a successful send until the screen is reset.
		assertFalse(on("btoSend"));

		hit(f, "btoCancelar");
		String q = newPhone();
		phone(q);
		type("txtApellido", "telefonos");
		type("txtNombre", "cancelados");
		hit(f, "btoSend");
		assertEquals("TELEFONOS", value("select c.SECPAGO01_APELLIDOS from SECPAGO03_DET_TELEFONOS t join SECPAGO01_CAB_CLIENTES c "
				+ "on c.ID_SECPAGO01 = t.RELA_SECPAGO01 where t.SECPAGO03_TELEFONO = ?", q));
		// The count is still 1, so sending under the name "telefonos cancelados" wrote the client
		// and phone but no payment.
		assertEquals(1, num(PAGOS, user));
		assertEquals("", text("txtLada"));
	}

	/** Enviar when the box is gone: the cashier is told, and no earlier payment's answer shows. */
	@Test
	void job4FailedWriteIsShown() throws Exception {
		int box = openBox();
		// An earlier answered payment of this cashier with folio F4 must not appear after the
		// failure.
		exec("insert into SECPAGO02_DET_PAGOS (ID_SECPAGO02, RELA_SOCUSUA02, SECPAGO02_MENSAJE, SECPAGO02_FOLIO) "
				+ "values (0, ?, '4.-OK', 'F4')", user);
		// Deleting the box makes the next write fail.
		exec("delete from SECPAGO05_CAB_CORTE where ID_SECPAGO05 = ?", box);
		send("VEGA", 0, 0, 0);
		assertTrue(answer("OK").contains("Error General"));
		// Gives any answer polling time to run before checking that the folio stays empty.
		Thread.sleep(500);
		assertEquals("", text("txtFolio"));
		assertFalse(on("btoImprimeTicket"));
	}

	@Test
	void job7CancelarClearsTheScreen() throws Exception {
		openBox();
		int id = send("LARA", 0, 0, 0);
		hit(f, "btoCancelar");
		assertEquals("", text("txtLada"));
		assertEquals("", text("txtApellido"));
		assertTrue(on("btoSend"));
		// An answer arriving after Cancelar must not bring the folio back onto the cleared screen.
		applied(id, "F7");
		Thread.sleep(500);
		assertEquals("", text("txtFolio"));
	}

	/** Pendientes lists; a double click loads a payment in its pending state; Delete + Aceptar deletes. */
	@Test
	void job8Pendientes() throws Exception {
		openBox();
		int sinRespuesta = send("PAZ", 0, 0, 0);
		hit(f, "btoCancelar");
		int respondido = send("MORA", 100, 0, 100);
		hit(f, "btoCancelar");
		// One payment stays unanswered and one is answered with folio F8, so each pending grid
		// holds one row.
		applied(respondido, "F8");
		hit(f, "btoPendientes");
		JAMGrid sin = get("grdPendientesSinEnviar"), env = get("grdPendientesEnviados");
		JTable ts = sin.retornaGrilla(), te = env.retornaGrilla();
		edt(() -> {
			assertEquals(1, ts.getRowCount());
			assertEquals(1, te.getRowCount());
			assertEquals(sinRespuesta, ((Number) sin.getRowset().getValueAt(0, sin.getRowset().findColumn("ID_SECPAGO02"))).intValue());
			assertEquals(respondido, ((Number) env.getRowset().getValueAt(0, env.getRowset().findColumn("ID_SECPAGO02"))).intValue());
			ts.changeSelection(0, 0, false, false);
			// A synthetic mouse event with a click count of 2 acts as a double click.
			ts.dispatchEvent(new MouseEvent(ts, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		assertEquals(0, (int) edtGet(() -> ((JTabbedPane) get("tabMain")).getSelectedIndex()));
		assertEquals("PAZ ANA", text("txtCliente"));
		// The form marks a loaded unanswered payment with 3 and an answered one with 4, as checked
		// further down.
		assertEquals(3, (int) get("intClienteNuevo"));
		amounts(100, 0, 100);
		hit(f, "btoSend");
		// Sending again updates the same payment, so the total count stays at 2.
		assertEquals(100.0, rows(PAGO, sinRespuesta).get(0)[1]);
		assertEquals(2, num(PAGOS, user));
		hit(f, "btoCancelar");

		hit(f, "btoPendientes");
		edt(() -> {
			ts.changeSelection(0, 0, false, false);
			// Delete only removes the row from the grid; the table is unchanged until Aceptar.
			ts.dispatchEvent(new KeyEvent(ts, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
			assertEquals(0, ts.getRowCount());
		});
		assertEquals(2, num(PAGOS, user));
		hit(f, "btoAceptar");
		assertEquals(0, num("select count(*) from SECPAGO02_DET_PAGOS where ID_SECPAGO02 = ?", sinRespuesta));
		assertEquals(1, num(PAGOS, user));

		hit(f, "btoPendientes");
		edt(() -> {
			te.changeSelection(0, 0, false, false);
			te.dispatchEvent(new MouseEvent(te, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		assertEquals("F8", text("txtFolio"));
		assertEquals("MORA ANA", text("txtCliente"));
		assertEquals(4, (int) get("intClienteNuevo"));
		assertTrue(on("btoImprimeTicket"));
	}

	@Test
	void job9CancelNumber() throws Exception {
		openBox();
		String p = newPhone();
		int tel = knownPhone(p, "SOLIS");
		phone(p);
		hit(f, "btoCancelarNro");
		// Cancelar Nro moves the phone to the client "TELEFONOS CANCELADOS".
		assertEquals("TELEFONOS CANCELADOS", value("select trim(c.SECPAGO01_APELLIDOS) || ' ' || trim(c.SECPAGO01_NOMBRES) from "
				+ "SECPAGO03_DET_TELEFONOS t join SECPAGO01_CAB_CLIENTES c on c.ID_SECPAGO01 = t.RELA_SECPAGO01 "
				+ "where t.ID_SECPAGO03 = ?", tel));
		assertEquals("", text("txtLada"));
	}

	@Test
	void job10CerrarCaja() throws Exception {
		int box = openBox();
		press(f, 7);
		String cierre = "select SECPAGO05_HCIERRE, SECPAGO05_FAPL from SECPAGO05_CAB_CORTE where ID_SECPAGO05 = ?";
		press(f, 1);
		// Answering Cancel to the confirmation leaves the closing time empty.
		assertTrue(answer("Cancel").contains("Esta Seguro que desea cerrar la caja Activa"));
		assertNull(rows(cierre, box).get(0)[0]);
		press(f, 1);
		answer("OK");
		assertNotNull(rows(cierre, box).get(0)[0]);
		assertNotNull(rows(cierre, box).get(0)[1]);
		JTable t = f.getSelectionGrid().retornaGrilla();
		// Column 4 is Cierre in the grid's column order, and row 0 is the box just closed.
		edt(() -> assertNotNull(t.getValueAt(0, 4)));
		press(f, 0);
		// With the box closed, Abre Caja shows no dialog within a second and creates a second box.
		assertNull(dialog(1));
		assertEquals(2, num("select count(*) from SECPAGO05_CAB_CORTE where RELA_SOCUSUA02 = ?", user));
	}

	@Test
	void job11Reporte() throws Exception {
		int box = openBox();
		press(f, 7);
		press(f, 4);
		// Accepts the selector's default report without choosing one.
		click(dialog(10).getContentPane(), "Aceptar");
		assertTrue(answer("OK").contains("Debe seleccionar Fecha Desde y Fecha Hasta"));
		assertFalse(editing(f));
		JDateChooser desde = get("datFechaDesde"), hasta = get("datFechaHasta");
		edt(() -> { desde.setDate(new Date()); hasta.setDate(new Date()); });
		press(f, 4);
		click(dialog(10).getContentPane(), "Aceptar");
		JDialog out = window(JDialog.class, d -> "Cajas de pagos por sucursal".equals(d.getTitle()), 5);
		// The output dialog's first content component is a scroll pane whose view is the result
		// table.
		JTable t = (JTable) ((JScrollPane) out.getContentPane().getComponent(0)).getViewport().getView();
		edt(() -> {
			boolean found = false;
			// Column 0 holds box ids; the test passes when any row holds this cashier's box.
			for (int i = 0; i < t.getRowCount(); i++) found |= ((Number) t.getValueAt(i, 0)).intValue() == box;
			assertTrue(found);
			out.dispose();
		});
	}

	/**
	 * Jobs 5 and 6: the cashier sends; the operator (secpago02) asks for the payment (answer 1), the
	 * cashier sends it again with the amount, the operator applies it (answer 4), the cashier prints.
	 */
	@Test
	void job5And6TheOperatorsAnswersAndTheTicket() throws Exception {
		openBox();
		int id = send("CRUZ", 0, 0, 0);
		op = open("secpago02");
		operator(id, null, "COBRAR");
		assertEquals("1.-COBRAR", rows(PAGO, id).get(0)[0]);
		until("answer 1", () -> on("btoSend"));
		// The cashier's screen now shows the 100 and 50 the operator entered with answer 1.
		assertEquals(100.0, ((JAMInputNumber) get("txtImporteVencido")).getNumber());
		assertEquals(50.0, ((JAMInputNumber) get("txtImporteXVencer")).getNumber());
		amounts(100, 50, 150);
		hit(f, "btoSend");
		Object[] r = rows(PAGO, id).get(0);
		// Resending with the received amount sets this message, stores 150 and stamps TFIN without
		// adding a row.
		assertEquals("3.- Reenvia para el pago", r[0]);
		assertEquals(150.0, r[1]);
		assertNotNull(r[2]);
		assertEquals(1, num(PAGOS, user));
		operator(id, "rt-" + id, "APLICADO");
		// The operator typed "rt-" plus the id; the cashier's screen shows it upper-cased.
		folioShows("RT-" + id);
		assertEquals("4.-APLICADO", text("lblMensaje"));
		printsTwoTickets("RT-" + id);
	}

	/** The operator selects the payment once its grid lists it, presses Modifica, answers and accepts. */
	void operator(int id, String folio, String mensaje) throws Exception {
		JAMGrid g = op.getSelectionGrid();
		// Matches the id in rowset column 1 through the model index, then selects the matching
		// view row.
		until("operator lists " + id, () -> edtGet(() -> {
			JTable t = g.retornaGrilla();
			for (int r = 0; r < t.getRowCount(); r++)
				if (((Number) g.getRowset().getValueAt(t.convertRowIndexToModel(r), 1)).intValue() == id) {
					g.setSelectionRow(r, 0);
					return true;
				}
			return false;
		}));
		press(op, 1);
		JAMInputNumber v = field(op, "txtImporteVencido"), x = field(op, "txtImporteXVencer");
		JTextComponent fo = field(op, "txtFolio"), m = field(op, "txtMensajes");
		edt(() -> {
			// Without a folio the operator sets the amounts of answer 1; with one, only the folio
			// is entered.
			if (folio == null) { v.setNumber(100, 2); x.setNumber(50, 2); } else fo.setText(folio);
			m.setText(mensaje);
		});
		press(op, 7);
	}
}

/*
 * Drives the operator console secpago02 through FormDriver against the live database and checks
 * both the screen and the tables. Each test first writes its own client, phone and payment rows
 * with request(): every client gets TAG as surname and every payment id goes into mine, so cleanUp
 * can remove the whole run after the last test. The form is opened with a tick property chosen per
 * test. rowIn finds a payment in the selection grid's rowset, modify selects it and presses
 * Modificar in a single event-thread step, and reloads notices a reload when the grid's rowset
 * object changes.
 */
package mx.com.dorlavio.sec;

import static mx.com.dorlavio.sec.FormDriver.*;
import static org.junit.jupiter.api.Assertions.*;

import java.sql.Time;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListModel;
import javax.swing.table.TableColumnModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

import com.toedter.calendar.JDateChooser;

import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamsrv.JAMRowSet;

/** The payment operator console (secpago02) as the launcher opens it, against the database. */
public class Secpago02Test {
	/**
	 * Ids of every payment row written by this class; static because the static cleanUp method
	 * reads it after all tests.
	 */
	private static final List<Integer> mine = new ArrayList<>();
	/**
	 * Surname for every client written in this run, so cleanUp can find them; for example a
	 * remainder of 4711 gives "P02T4711".
	 */
	private static final String TAG = "P02T" + (System.nanoTime() % 100000);
	/**
	 * Incremented once per request, so each phone and each client's first name differ even when
	 * nanoTime repeats.
	 */
	private static int seq;

	/** A payment request of a new client and phone; returns {id, phone}. */
	private static Object[] request(double pago, String mensaje, int daysAgo) throws Exception {
		// A "9" followed by nine zero-padded digits, taken from the microsecond clock plus seq
		// modulo 10^9; for example a value of 12345 gives "9000012345". The ten digits match the
		// 3-3-4 split checked later.
		String phone = String.format("9%09d", (System.nanoTime() / 1000 + seq++) % 1000000000L);
		// The returning clause makes the insert yield one row, so value() gives back the new
		// client id. seq has already been incremented by the line above.
		Object cli = value("insert into SECPAGO01_CAB_CLIENTES (ID_SECPAGO01, SECPAGO01_APELLIDOS, SECPAGO01_NOMBRES, SECPAGO01_FAPL)"
				+ " values (null, ?, ?, current_timestamp) returning ID_SECPAGO01", TAG, "N" + seq);
		Object tel = value("insert into SECPAGO03_DET_TELEFONOS (ID_SECPAGO03, RELA_SECPAGO01, SECPAGO03_TELEFONO, SECPAGO03_FAPL)"
				+ " values (null, ?, ?, current_timestamp) returning ID_SECPAGO03", cli, phone);
		// Payments start with 250 overdue and 150 not yet due. FAPL is shifted by the negated day
		// count, so daysAgo 30 dates the payment thirty days back, which the report test needs.
		Object id = value("insert into SECPAGO02_DET_PAGOS (ID_SECPAGO02, RELA_SOCSYST01, RELA_SOCWFLO01, RELA_SOCUSUA02, RELA_SECPAGO03,"
				+ " SECPAGO02_IMP_XVENCER, SECPAGO02_IMP_VENCIDO, SECPAGO02_IMP_PAGO, SECPAGO02_MENSAJE, SECPAGO02_FAPL)"
				+ " values (null, 1, 1, 1, ?, 150, 250, ?, ?, dateadd(cast(? as integer) day to current_timestamp)) returning ID_SECPAGO02",
				tel, pago, mensaje, -daysAgo);
		// Recorded before returning, so cleanUp deletes the payment even if the test then fails.
		mine.add(((Number) id).intValue());
		return new Object[] { ((Number) id).intValue(), phone };
	}

	@AfterAll
	static void cleanUp() throws Exception {
		// Deletes run in the reverse order of insertion: payments, then the phones of tagged
		// clients, then the clients. Rows that point at a phone or client are gone before it.
		for (int id : mine) exec("delete from SECPAGO02_DET_PAGOS where ID_SECPAGO02 = ?", id);
		exec("delete from SECPAGO03_DET_TELEFONOS where RELA_SECPAGO01 in (select ID_SECPAGO01 from SECPAGO01_CAB_CLIENTES where SECPAGO01_APELLIDOS = ?)", TAG);
		exec("delete from SECPAGO01_CAB_CLIENTES where SECPAGO01_APELLIDOS = ?", TAG);
	}

	/**
	 * Sets the tick property before the form opens. The listing test passes "2" and waits for
	 * reload cycles; the others pass "1000".
	 */
	private static secpago02 open(String tickMs) throws Exception {
		System.setProperty("jam.progressbar.tick.ms", tickMs);
		return FormDriver.open("secpago02");
	}

	/** Model row of the grid holding the request, -1 when it is not listed. */
	private static int rowOf(JAMForm f, int id) throws Exception {
		// The rowset belongs to a Swing component, so it is read on the event thread.
		return edtGet(() -> rowIn(f, id));
	}

	/**
	 * Returns a model index, not a view index. It is a linear scan comparing ID_SECPAGO02 and must
	 * run on the event thread.
	 */
	private static int rowIn(JAMForm f, int id) throws Exception {
		JAMRowSet rs = f.getSelectionGrid().getRowset();
		for (int r = 0; r < rs.getRowcount(); r++)
			if (((Number) rs.getValueAt(r, rs.findColumn("ID_SECPAGO02"))).intValue() == id) return r;
		return -1;
	}

	/** Selects the request's line and presses Modificar in one step, so no reload comes between. */
	private static void modify(JAMForm f, int id) throws Exception {
		edt(() -> {
			int r = rowIn(f, id);
			assertTrue(r >= 0, "request " + id + " listed");
			JAMGrid g = f.getSelectionGrid();
			// Converts the model row to a view row because the grid may be sorted, and selection
			// works in view order.
			g.setSelectionRow(g.retornaGrilla().convertRowIndexToView(r), 0);
			find(f, AbstractButton.class, "btn1").doClick(0);
		});
		idle();
	}

	/** Whether the grid's rowset is replaced (a reload) within the given milliseconds. */
	private static boolean reloads(JAMForm f, long ms) throws Exception {
		// Reloads are detected by object identity: a reload installs a new rowset object, whereas
		// an edit to the same rowset does not count.
		Object before = edtGet(() -> f.getSelectionGrid().getRowset());
		// Polls every 100 ms, so 3000 ms makes at most 30 checks.
		for (long t = 0; t < ms; t += 100) {
			Thread.sleep(100);
			if (edtGet(() -> f.getSelectionGrid().getRowset()) != before) return true;
		}
		return false;
	}

	@Test
	void listsRequestsAndReloadsEachCycleWhileBrowsing() throws Exception {
		int before = (Integer) request(0, null, 0)[0];
		// A tick of "2" makes reload cycles frequent enough to wait for.
		secpago02 f = open("2");
		try {
			assertTrue(rowOf(f, before) >= 0, "request made beforehand listed");
			List<String> headers = edtGet(() -> {
				List<String> h = new ArrayList<>();
				TableColumnModel cm = f.getSelectionGrid().retornaGrilla().getColumnModel();
				for (int i = 0; i < cm.getColumnCount(); i++) h.add(String.valueOf(cm.getColumn(i).getHeaderValue()));
				return h;
			});
			assertEquals(List.of("Sucursal", "Cajero", "Cliente", "Telefono", "Imp.Vencido", "Imp.por Vencer"), headers);

			Object[] later = request(0, "3.- Reenvia para el pago", 0);
			int id = (Integer) later[0];
			// Waits up to 150 × 100 ms, i.e. 15 seconds, for a reload to list the new request.
			for (int i = 0; i < 150 && rowOf(f, id) < 0; i++) Thread.sleep(100);
			assertTrue(rowOf(f, id) >= 0, "request inserted while open listed at the end of a cycle");
			assertEquals(later[1], edtGet(() -> {
				JAMRowSet rs = f.getSelectionGrid().getRowset();
				return rs.getValueAt(rowIn(f, id), rs.findColumn("SECPAGO03_TELEFONO"));
			}));

			modify(f, before);
			assertTrue(editing(f));
			// While a row is in edit mode the grid must keep its rowset for 3 seconds; button 6
			// (Cancelar) then ends edit mode.
			assertFalse(reloads(f, 3000), "no reload while a row is edited");
			press(f, 6);
			assertTrue(reloads(f, 15000), "reloads again after Cancelar");
		} finally {
			close(f);
		}
		// idle lets the dispose finish first, so any reload seen afterwards comes from a timer
		// still running after the close.
		idle();
		assertFalse(reloads(f, 3000), "no reload once the window is closed");
	}

	@Test
	void answersRequestsWithoutAndWithPayment() throws Exception {
		Object[] unpaid = request(0, null, 0);
		Object[] paid = request(500, "3.- Reenvia para el pago", 0);
		int idUnpaid = (Integer) unpaid[0], idPaid = (Integer) paid[0];
		secpago02 f = open("1000");
		try {
			// With no selected row, Modificar (button 1) must refuse with a dialog.
			edt(() -> f.getSelectionGrid().retornaGrilla().clearSelection());
			press(f, 1);
			// answer waits for the modal dialog, clicks OK and returns its text.
			assertTrue(answer("OK").startsWith("Debe elegir una fila de la grilla"));
			assertFalse(editing(f));

			// No payment: phone 3-3-4, client, only the two amounts editable, "1.-" + text
			modify(f, idUnpaid);
			assertTrue(editing(f));
			String phone = (String) unpaid[1];
			JAMInputNumber vencido = field(f, "txtImporteVencido"), xvencer = field(f, "txtImporteXVencer");
			JAMInputText folio = field(f, "txtFolio"), mensaje = field(f, "txtMensajes");
			// The ten-digit phone is shown split into area code, prefix and number; for example
			// "9000012345" shows as "900", "001", "2345".
			assertEquals(List.of(phone.substring(0, 3), phone.substring(3, 6), phone.substring(6)), edtGet(() -> List.of(
					((JAMInputText) field(f, "txtLada")).getText(), ((JAMInputText) field(f, "txtPrefijo")).getText(),
					((JAMInputText) field(f, "txtNumero")).getText())));
			// The client field starts with the surname, which here is TAG.
			assertEquals(TAG, edtGet(() -> ((JAMInputText) field(f, "txtCliente")).getText()).split(" ")[0]);
			assertEquals(250.0, edtGet(() -> vencido.getNumber()));
			assertEquals(150.0, edtGet(() -> xvencer.getNumber()));
			// A request with pago 0 lets only the two amounts be edited; the folio stays
			// read-only.
			assertTrue(edtGet(() -> vencido.retornaText().isEditable() && xvencer.retornaText().isEditable() && !folio.isEditable()));

			press(f, 7);
			assertTrue(answer("OK").startsWith("Debe Ingresar un Mensaje al Operador"));
			assertTrue(editing(f), "refused empty message stays in edit mode");
			// The refused Aceptar wrote nothing, so the message is still the null inserted by
			// request().
			assertNull(value("select SECPAGO02_MENSAJE from SECPAGO02_DET_PAGOS where ID_SECPAGO02 = ?", idUnpaid));

			edt(() -> { vencido.setNumber(300.5, 2); xvencer.setNumber(120, 2); mensaje.setText("llamar"); });
			press(f, 7);
			assertFalse(editing(f));
			Object[] row = rows("select SECPAGO02_MENSAJE, SECPAGO02_IMP_VENCIDO, SECPAGO02_IMP_XVENCER, SECPAGO02_FOLIO, SECPAGO02_TREC"
					+ " from SECPAGO02_DET_PAGOS where ID_SECPAGO02 = ?", idUnpaid).get(0);
			// An answer without payment is stored as "1.-" followed by the typed message.
			assertEquals("1.-llamar", row[0]);
			assertEquals(300.5, ((Number) row[1]).doubleValue());
			assertEquals(120.0, ((Number) row[2]).doubleValue());
			assertNull(row[3]);
			assertNearNow(row[4]);
			// Rows with an answer are no longer listed; -1 is rowIn's result when the id is
			// absent.
			assertEquals(-1, rowOf(f, idUnpaid), "answered request leaves the list");

			// With a payment: only the folio editable, trimmed and upper-cased, "4.-" + text
			modify(f, idPaid);
			assertTrue(edtGet(() -> folio.isEditable() && !vencido.retornaText().isEditable() && !xvencer.retornaText().isEditable()));
			// " ab12 " must be stored as "AB12", because the form trims and upper-cases the folio.
			edt(() -> { folio.setText(" ab12 "); mensaje.setText("aplicado"); });
			press(f, 7);
			row = rows("select SECPAGO02_MENSAJE, SECPAGO02_IMP_VENCIDO, SECPAGO02_IMP_XVENCER, SECPAGO02_FOLIO, SECPAGO02_TREC"
					+ " from SECPAGO02_DET_PAGOS where ID_SECPAGO02 = ?", idPaid).get(0);
			assertEquals("4.-aplicado", row[0]);
			// Amounts stay at the 250 and 150 written by request(), since they were read-only.
			assertEquals(250.0, ((Number) row[1]).doubleValue());
			assertEquals(150.0, ((Number) row[2]).doubleValue());
			assertEquals("AB12", row[3]);
			assertNearNow(row[4]);
		} finally {
			close(f);
		}
	}

	/**
	 * Accepts a java.sql.Time or any value whose text parses as a LocalTime. It compares only the
	 * time of day, within 120 seconds either way; for example 10:00:00 against 10:01:30 is 90
	 * seconds and passes.
	 */
	private static void assertNearNow(Object trec) {
		assertNotNull(trec, "SECPAGO02_TREC stamped");
		LocalTime t = trec instanceof Time ? ((Time) trec).toLocalTime() : LocalTime.parse(trec.toString());
		assertTrue(Math.abs(Duration.between(t, LocalTime.now()).getSeconds()) < 120, "time of day " + t);
	}

	/** Presses Reporte and picks the named report in the selector. */
	private static void report(JAMForm f, String name) throws Exception {
		press(f, 4);
		JDialog d = dialog(10);
		assertNotNull(d, "report selector");
		edt(() -> {
			JList<?> l = find(d, JList.class, null);
			ListModel<?> m = l.getModel();
			// Selects the last entry whose text equals name. The assertion below then fails when
			// no entry matches.
			for (int i = 0; i < m.getSize(); i++) if (m.getElementAt(i).toString().equals(name)) l.setSelectedIndex(i);
			assertEquals(name, String.valueOf(l.getSelectedValue()));
		});
		click(d.getContentPane(), "Aceptar");
	}

	private static JDialog output(String title) throws Exception {
		// Waits at most 2 seconds for a dialog with that title; returns null when none shows.
		return window(JDialog.class, d -> title.equals(d.getTitle()), 2);
	}

	@Test
	void reportShowsTheRowsOfTheCabDatesAndStopsOnAMissingParameter() throws Exception {
		String today = (String) request(0, null, 0)[1];
		// A second request dated 30 days back, which must fall outside a yesterday-to-today range.
		String old = (String) request(0, null, 30)[1];
		String name = "ZZ " + TAG + " sin FECHA_HASTA";
		// A report whose parameter list lacks FECHA_HASTA. Its name starts with "ZZ" and contains
		// TAG, so it is unique to this run.
		exec("insert into JAM_REPORTES (ID_REPORTE, RELA_FUNCION, NOMBRE, PARAMETROS, SENTENCIA) values (null, 4, ?, ?, ?)",
				name, "EMPRESA,FECHA_DESDE", "select 1 as UNO from rdb$database");
		secpago02 f = open("1000");
		try {
			report(f, "Pagos de telefonos por fecha");
			// The real report is refused at first because both date choosers are empty.
			assertTrue(answer("OK").startsWith("Debe seleccionar Fecha Desde y Fecha Hasta"));
			edt(() -> {
				((JDateChooser) field(f, "datFechaDesde")).setDate(new Date(System.currentTimeMillis() - 86400000L));
				((JDateChooser) field(f, "datFechaHasta")).setDate(new Date());
			});
			report(f, "Pagos de telefonos por fecha");
			JDialog out = output("Pagos de telefonos por fecha");
			assertNotNull(out, "output window");
			List<String> phones = edtGet(() -> {
				JTable t = find(out.getContentPane(), JTable.class, null);
				List<String> l = new ArrayList<>();
				// Looks up the TELEFONO column by header name; getColumnIndex throws when no
				// column has that header.
				for (int r = 0; r < t.getRowCount(); r++) l.add(String.valueOf(t.getValueAt(r, t.getColumnModel().getColumnIndex("TELEFONO"))));
				return l;
			});
			assertTrue(phones.contains(today), "request of the dates shown");
			assertFalse(phones.contains(old), "request before the dates left out");
			edt(out::dispose);
			assertFalse(editing(f));

			report(f, name);
			// The report stops on the first parameter it cannot resolve and names it without the
			// underscore.
			assertTrue(answer("OK").startsWith("No se localizo el parametro FECHAHASTA"));
			assertNull(output(name), "nothing printed");
			assertFalse(editing(f), "the report step ends");
		} finally {
			close(f);
			// Deleted in finally so the extra report row is gone even when an assertion failed.
			exec("delete from JAM_REPORTES where NOMBRE = ?", name);
		}
	}
}

/*
 * Runs a cashier screen that takes payments tied to a 10-digit phone number and records them
 * against an open cash box. The inherited form buttons open a box by inserting a
 * SECPAGO05_CAB_CORTE header or reusing the one still open, close it by stamping its closing date
 * and time, and print a dated report. The cashier types the phone, the client is looked up,
 * amounts are entered, and Send writes a payment row that a progress bar then polls until a reply
 * message arrives. intClienteNuevo holds the screen state and intIdSecPago02 the payment being
 * followed; rstLimpiaPantalla resets both. A Pendientes tab lists open payments, and a double
 * click loads one back into the entry screen.
 */
package mx.com.dorlavio.sec;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import mx.com.dorlavio.jamcomponents.JAMCursor;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.JAMTicket;
import mx.com.dorlavio.jamcomponents.events.JAMProgressBarPressedEvent;
import mx.com.dorlavio.jamcomponents.events.JAMProgressBarPressedListener;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAccion;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAceptar;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonCancelar;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonPrinter;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterGrd;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterOut;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamcomponents.visual.JAMProgressBar;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Form whose selection grid lists this user's cash box headers. The overridden Evento methods
 * handle the box and the report, while the private goEvent and doEvent handlers run payment entry
 * from the buttons, keys, grids and poller.
 */
public class secpago05 extends JAMForm implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * States of intClienteNuevo: NONE until a phone is looked up, NUEVO for an unknown phone,
	 * EXISTE for a known one, and the two PEND values when a payment is reopened from the unsent
	 * or the sent grid. Send and the focus logic test ">= EXISTE", so both PEND values also count
	 * as a known client there. Any new state needs a value that keeps those tests right.
	 */
	private static final int NONE = 0;
	private static final int NUEVO =1;
	private static final int EXISTE = 2;
	private static final int PEND_SINENVIAR = 3;
	private static final int PEND_ENVIADO = 4;
	
	private JPanel Container_Frm = null;
	private JPanel pnlTitulosImportes = null;
	private JPanel pnlTop = null;
	private JPanel pnlTelefono = null;
	private JPanel pnlImportes = null;
	private JPanel pnlClienteAlta = null;
	private JPanel pnlBotones = null;
	private NumberFormat df1 = NumberFormat.getNumberInstance(Locale.ENGLISH);
	private DecimalFormat dfd1 = new DecimalFormat("#0.00");
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	/**
	 * Formats only the time of day, e.g. 14:05:09. It fills SECPAGO02_TFIN after a resend and when
	 * a ticket is printed.
	 */
	private SimpleDateFormat sdff = new SimpleDateFormat("HH:mm:ss");
	private JAMRowSet rstTroncal;
	/**
	 * Open box header. start() fills it with every unclosed box ordered by SECPAGO05_FAPL, and
	 * rstRecuperaTroncal replaces it with a newly inserted one. The ID_SECPAGO05 of its current
	 * row goes into RELA_SECPAGO05 of each payment that Send writes or moves.
	 */
	private JAMRowSet rstCajaAbierta;
	/**
	 * Configuration row for the payments cash box. EventoAlta refuses to open a box while it is
	 * empty. The ticket reads its branch, cashier, width, font size, default printer and logo
	 * columns from the current row.
	 */
	private JAMRowSet rstCaja;
	
	private JAMLabel lblTitulo = null;
	private JAMLabel lblCliente = null;
	private JAMLabel lblImporteVencido = null;
	private JAMLabel lblImporteXVencer = null;
	private JAMInputText txtLada = null;
	private JAMInputText txtPrefijo = null;
	private JAMInputText txtNumero = null;
	private JAMInputText txtCliente = null;
	private JAMInputText txtApellido = null;
	private JAMInputText txtNombre = null;
	private JAMInputNumber txtImporteVencido = null;
	private JAMInputNumber txtImporteXVencer = null;
	private JAMButtonAccion btoSend = null;
	
	/**
	 * Decremented before each header insert, so the boxes opened in one session get ids -1, -2 and
	 * so on. The inserted row is then read back through JAMLastId, not through this value.
	 */
	private int intIdFalso = 0;
	private int intClienteNuevo = NONE;
	/**
	 * Id of the payment row being followed; -1 means not known yet. The poller's first tick then
	 * takes the last SECPAGO02 id for this username. The grid double clicks set it directly, and
	 * rstLimpiaPantalla puts it back to -1.
	 */
	private int intIdSecPago02 = -1;
	/**
	 * Id of the phone row found by the last lookup, or -1 for an unknown phone. The cancel-number
	 * button moves this phone row to another client.
	 */
	private int intIdSecPago03 = 0;
	
	private JAMProgressBar prgEsperando = null;
	private JPanel pnlCentroPie = null;
	private JPanel pnlFolio = null;
	private JAMLabel txtFolio = null;
	private JAMLabel lblImporteRecibido = null;
	private JAMInputNumber txtImporteRecibido = null;
	private JAMButtonAccion btoCancelarNro = null;
	private JAMLabel lblMensaje = null;
	private JAMButtonPrinter btoImprimeTicket = null;
	private JPanel pnlXVencer = null;
	private JPanel pnlVencido = null;
	private JAMButtonCancelar btoCancelar = null;
	private JAMButtonAccion btoPendientes = null;
	private JPanel pnlMain = null;
	private JAMTab tabMain = null;
	private JPanel pnlPendientes = null;
	private JPanel pnlPieBotones = null;
	private JAMButtonAceptar btoAceptar = null;
	private JTabbedPane tabGrillas = null;
	private JAMGrid grdPendientesSinEnviar = null;
	private JAMGrid grdPendientesEnviados = null;
	private JPanel pnlFechas = null;
	private JPanel pnlFechaDesde = null;
	private JAMLabel lblFechaDesde = null;
	private JDateChooser datFechaDesde = null;
	private JPanel pnlFechaHasta = null;
	private JAMLabel lblFechaHasta = null;
	private JDateChooser datFechaHasta = null;

	/**
	 * Every constructor hands its arguments to JAMForm and then runs initialize. initialize builds
	 * the whole UI and runs the first queries through start().
	 */
	public secpago05() {
		super();
		initialize();
	}

	public secpago05(String title) {
		super(title);
		initialize();
	}

	public secpago05(String title, boolean resizable) {
		super(title, resizable);
		initialize();
	}

	public secpago05(String title, boolean resizable, boolean closable) {
		super(title, resizable, closable);
		initialize();
	}

	public secpago05(String title, boolean resizable, boolean closable, boolean maximizable) {
		super(title, resizable, closable, maximizable);
		initialize();
	}

	public secpago05(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
		initialize();
	}

	private void initialize() {
		// getPnlMain builds every lazily created component before any handler can use the fields
		// directly. Buttons 0 and 1 are renamed for opening and closing a box, and button 2 is
		// hidden.
		setClass(this, 0, getPnlMain());
		setButtonCaption(0, "Abre Caja");
		setButtonCaption(1, "Cerrar Caja");
		setButtonVisible(2, false);
		addCabPanel(getPnlFechas());
		// Closing the frame cancels and resets the progress bar, so its ticks stop querying the
		// payment row.
		addInternalFrameListener(new InternalFrameAdapter() {
			@Override
			public void internalFrameClosed(InternalFrameEvent e) {
				prgEsperando.doCancel();
				prgEsperando.doReSet();
			}
		});
		// start() runs last because it fills the selection grid and the two rowsets that
		// EventoAlta and Send need. If it fails, the error is shown and the frame is disposed.
		start();
	}

	@Override
	public void start() {
		try {
		// Three queries go in one getRowSets call and come back in the same order. [0] holds all
		// of this company, unit and user's box headers for the grid. [1] holds the headers with no
		// closing time. [2] holds the configured payments box from PRD_PYMVENT01_PYMVENT02. Only
		// [0] feeds the grid; [1] and [2] are kept for later events.
		String[] arrSqls = new String[3];
		arrSqls[0] = "Select * from SECPAGO05_CAB_CORTE where rela_socsyst01 = " + JAMLibKernel.getIdSocSyst01()
				+ " and rela_socwflo01 = " + JAMLibKernel.JAMUnidadOrganica() +
				" and rela_socusua02 = " + JAMLibKernel.getIdUser();
		arrSqls[1] = "Select * from SECPAGO05_CAB_CORTE where rela_socsyst01 = " + JAMLibKernel.getIdSocSyst01()
				+ " and rela_socwflo01 = " + JAMLibKernel.JAMUnidadOrganica() +
				" and rela_socusua02 = " + JAMLibKernel.getIdUser() +
				" and SECPAGO05_HCIERRE is null ORDER BY secpago05_fapl";
		arrSqls[2] = "select * from PRD_PYMVENT01_PYMVENT02(" + JAMLibKernel.getIdSocSyst01() + ")" +
				" where pymvent01_codigo = 'TELCEL-PAGOS' ";
		JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets(arrSqls);
		// The grid sorts descending on ID_SECPAGO05, so the highest folio comes first. Every
		// column is hidden, then six are given headers and shown, and the widths are fitted to
		// them.
		getSelectionGrid().setSortedView(new JAMSortedView(rstRecibe[0]));
		getSelectionGrid().setAllColumnsVisible(false);
		getSelectionGrid().addSortKeyDesc("ID_SECPAGO05");
		getSelectionGrid().getColumn("ID_SECPAGO05").setHeader("Folio");
		getSelectionGrid().getColumn("SECPAGO05_TOTCANT").setHeader("Cantidad");
		getSelectionGrid().getColumn("SECPAGO05_TOTIMPO").setHeader("Importe");
		getSelectionGrid().getColumn("SECPAGO05_HAPERTURA").setHeader("Apertura");
		getSelectionGrid().getColumn("SECPAGO05_HCIERRE").setHeader("Cierre");
		getSelectionGrid().getColumn("SECPAGO05_FAPL").setHeader("Fecha");
		getSelectionGrid().getColumn("ID_SECPAGO05").setVisible(true);
		getSelectionGrid().getColumn("SECPAGO05_TOTCANT").setVisible(true);
		getSelectionGrid().getColumn("SECPAGO05_TOTIMPO").setVisible(true);
		getSelectionGrid().getColumn("SECPAGO05_HAPERTURA").setVisible(true);
		getSelectionGrid().getColumn("SECPAGO05_HCIERRE").setVisible(true);
		getSelectionGrid().getColumn("SECPAGO05_FAPL").setVisible(true);
		getSelectionGrid().adjustcolumnWidht();
		getSelectionGrid().repaint();
		rstCajaAbierta = rstRecibe[1];
		rstCaja = rstRecibe[2];
		}
		catch(Exception e) {
			showDialog("Error General " + JAMUtil.getCrlf() + e.getMessage());
			dispose();
		}
	}

	@Override
	public void EventoModi(ButtonPressedEvent e) throws Exception {
		// Closes the first row of rstCajaAbierta after a confirmation. The event is marked
		// cancelled on every exit: when the cashier declines, after a successful update, and after
		// an error.
		if (!JAMUtil.showDialogOkCancel("Esta Seguro que desea cerrar la caja Activa ?")) {
			e.setCancel(true);
			return;
		}
		try {
		rstCajaAbierta.first();
		int intId = rstCajaAbierta.getInt("ID_SECPAGO05");
		String[] arrStr = new String[1];
		// The update overwrites both the application date and the closing time with the database's
		// current date and time, then is sent through getRowSets like a query.
		arrStr[0] = "update SECPAGO05_CAB_CORTE set secpago05_fapl = current_date, SECPAGO05_CAB_CORTE.secpago05_hcierre = current_time " +
				"where ID_SECPAGO05 = " + intId;
		JAMClienteDB.getRowSets(arrStr);
		// start() reads the list and the open boxes again: refreshing rstCajaAbierta would re-read
		// a box opened in this session by its id, and keep it as open after closing it.
		start();
		e.setCancel(true);
		}
		catch(Exception eg) {
			showDialog("Error General " + JAMUtil.getCrlf() + eg.getMessage());
			e.setCancel(true);
		}
	}

	@Override
	public void EventoAlta(ButtonPressedEvent e) throws Exception {
		// Opening needs the configured box row. It is the only check here that cancels the event.
		if (rstCaja.getRowcount() == 0) {
			JAMUtil.showDialog("No Se configuro una Caja como TELCEL-PAGOS");
			e.setCancel(true);
			return;
		}
		// A box left open is reused: its first row becomes current and no new header is inserted.
		// Only when no box is open does rstRecuperaTroncal insert one.
		if (rstCajaAbierta.getRowcount() != 0) {
			JAMUtil.showDialog("No puede abrir una caja, si tiene una pendiente en cerrar" + 
					JAMUtil.getCrlf()+ "Se Reabrira la Caja, aun por cerrerar");
			rstCajaAbierta.first();
		}
		else {
			rstRecuperaTroncal(0);
		}
		// Puts rstCaja on its row so the ticket's getString and getInt calls read the
		// configuration later.
		rstCaja.first();
		// Opening a box also starts a clean entry screen, with the focus in the area code.
		rstLimpiaPantalla(0);
		txtLada.setGrabFocus();
	}

	@Override
	public void EventoBaja(ButtonPressedEvent e) throws Exception {
		// The delete button runs the same close-box steps as the modify button.
		EventoModi(e);
	}

	@Override
	public void EventoInforme(ButtonPressedEvent e) throws Exception {
	}

	@Override
	public void EventoReporte(ButtonPressedEvent e) throws Exception {
		// Opens the report chooser for this user function. Only when the cashier accepts is
		// anything filled in or shown.
		JAMPrinterGrd PrinterGrd = new JAMPrinterGrd(this.ParamJAMIdFuncUsuario(), 3, -1);
		PrinterGrd.setVisible(true);
		JAMPrinterOut PrinterOut = null;

		if(PrinterGrd.getButtonAceptar()){
		  // Company and unit ids go to the report as plain integer text, e.g. 12 becomes "12",
		  // without quotes.
		  String tmpEmpresa = new Integer(JAMLibKernel.getIdSocSyst01()).toString();
		  String tmpOrganigrama = new Integer(JAMLibKernel.JAMUnidadOrganica()).toString();
		  SimpleDateFormat sdf = null;
		  // This local format hides the field sdf inside this method.
		  sdf=new SimpleDateFormat("MM'/'dd'/'yyyy");
		  // Dates go to the report as quoted MM/dd/yyyy text. Both choosers need a date, because
		  // format does not accept null, or the step stops with a dialog. Each parameter must exist
		  // in the chosen report, or the method stops with a dialog.
		  if (datFechaDesde.getDate() == null || datFechaHasta.getDate() == null) {
			  this.showDialog("Debe seleccionar Fecha Desde y Fecha Hasta");
			  e.setCancel(true);
			  return;
		  }
		  String tmpFechadesde=  "'" + sdf.format(datFechaDesde.getDate()) + "'";
		  String tmpFechahasta= "'" + sdf.format(datFechaHasta.getDate()) + "'" ;
		  // The parameter list is reset, and then the four parameters are set by name in a fixed
		  // order. The first one the report lacks stops the method with its dialog.
		  PrinterGrd.JAMParametersReset();
	      if (!PrinterGrd.JAMParameters("EMPRESA", "=", tmpEmpresa)){
		      this.showDialog("No se localizo el parametro EMPRESA");
		      return;
		  }
		  if (!PrinterGrd.JAMParameters("SUCURSAL", "=", tmpOrganigrama)){
			      this.showDialog("No se localizo el parametro SUCURSAL");
			      return;
		  }
		  if (!PrinterGrd.JAMParameters("FECHA_DESDE", "=", tmpFechadesde)){
			      this.showDialog("No se localizo el parametro FECHADESDE");
			      return;
		  }
		  if (!PrinterGrd.JAMParameters("FECHA_HASTA", "=", tmpFechahasta)){
			      this.showDialog("No se localizo el parametro FECHAHASTA");
			      return;
		  }
		  // The output window is built from the chooser once all four parameters are set.
		  PrinterOut = new JAMPrinterOut(PrinterGrd);
		  PrinterOut.setVisible(true);
		}
		e.setCancel(true);
	}

	@Override
	public void EventoConsulta(ButtonPressedEvent e) throws Exception {
	}

	@Override
	public void EventoErrorAltBajaModi() throws Exception {
	}

	@Override
	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception {
		// Refreshes the selection grid so a newly opened box header appears.
		getSelectionGrid().refreshData();
	}

	@Override
	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception {
		// Refreshes the selection grid so a closed box shows its closing time.
		getSelectionGrid().refreshData();
	}

	@Override
	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception {
	}

	@Override
	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception {
	}

	@Override
	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception {
	}

	@Override
	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception {
	}

	@Override
	public void EventoCancela() {
	}

	@Override
	public void EventoErrorCancelaAcepta() throws Exception {
		// Does nothing without rstTroncal. Otherwise it drops that rowset's id changes, runs
		// rstRecuperaTroncal again (which inserts a header only when button 0 was the last one
		// pressed) and rewinds.
		if (rstTroncal == null) return;
		rstTroncal.cancelIDModifications();
		rstRecuperaTroncal(0);
		rstTroncal.first();
	}
	
//	Metodos de Acceso a Datos ===================================================================
	public void rstRecuperaTroncal(int argFlag) throws Exception {
	// Opening a cash box: insert the header row and reload it as the open box
	if (getLastButtonPressed() == 0) {
		// The header gets --intIdFalso as its id and JAMLibKernel.getTimer() as quoted opening
		// text, along with this company, unit and user. argFlag plays no part in what is written.
		String[] arrSql = new String[1];
		arrSql[0] = 
				"insert into SECPAGO05_CAB_CORTE" +
				"(RELA_SOCSYST01,RELA_SOCWFLO01,RELA_SOCUSUA02,ID_SECPAGO05,SECPAGO05_HAPERTURA)" +
				" values(" + JAMLibKernel.getIdSocSyst01() + "," +
				JAMLibKernel.JAMUnidadOrganica() + "," + JAMLibKernel.getIdUser() + "," + 
				--intIdFalso + "," + "'" + JAMLibKernel.getTimer() + "')";
		JAMClienteDB.getRowSets(arrSql);
		// The new row is found again by the last SECPAGO05 id that JAMLastId reports for this
		// username.
		arrSql[0] = "Select * from SECPAGO05_CAB_CORTE WHERE ID_SECPAGO05 = " + 
				JAMUtil.JAMLastId(JAMLibKernel.ParamJAMUsername, "SECPAGO05");
		// rstCajaAbierta now holds just the new header, so later payments carry its id.
		rstCajaAbierta = JAMClienteDB.getRowSets(arrSql)[0];
		rstCajaAbierta.first();
	}
	}
	public void rstGrabaTroncal(int argFlag) throws Exception {
		// Writes rstTroncal in one transaction under the action name FUNCION keyed by
		// ID_SOCSYST04, then asks the selection grid to pick up new records.
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		write.addAction(rstTroncal, new String[] { "NAME=FUNCION;ID_SOCSYST04"});
		JAMClienteDB.setTransaction(write);
		getSelectionGrid().SearchForNewRecords();
	}
	public void rstMueveRowsetAPantalla(int argFlag) throws Exception {
		// Only rewinds rstTroncal; nothing is copied to the screen.
		rstTroncal.first();
	}
	public void rstMuevePantallaARowset(int argFlag) throws Exception { }
	/**
	 * Flag 0 returns the screen to phone entry. Fields and amounts go to zero, the state to NONE
	 * and intIdSecPago02 to -1. Polling stops, and only Send stays enabled among the action buttons.
	 * Other flags do nothing.
	 */
	public void rstLimpiaPantalla(int argFlag) {
		switch (argFlag) {
		case 0:
			intIdSecPago02 = -1;
			txtLada.setText("");
			txtPrefijo.setText("");
			txtNumero.setText("");
			txtCliente.setText("");
			getTxtApellido().setText("");
			getTxtNombre().setText("");
			// Amounts are reset as numbers with 2 decimals, so they show as 0.00.
			txtImporteVencido.setNumber(0.0f, 2);
			txtImporteXVencer.setNumber(0.0f, 2);
			txtImporteRecibido.setNumber(0.0f, 2);
			intClienteNuevo = NONE;
			// Inputs are enabled again here because the poller's first tick disables them.
			doEnabledInput(true);
			// Stops any polling left from the previous payment before the next one starts.
			prgEsperando.doCancel();
			prgEsperando.doReSet();
			txtLada.setGrabFocus();
			lblMensaje.setText("");
			txtFolio.setText("");
			// Cancel, print ticket and cancel-number start disabled; later steps turn them on.
			// Send enables Cancel, the poller enables the ticket, and a found phone enables
			// cancel-number.
			btoCancelar.setEnabled(false);
			btoSend.setEnabled(true);
			btoImprimeTicket.setEnabled(false);
			btoCancelarNro.setEnabled(false);
			break;
		default:
			break;
		}
	}
	public boolean rstValidaGets(int argFlag) throws Exception {
	String[][] aGetInputTexto = new String[1][2];
	aGetInputTexto[0][0] = "Valor del objeto --> txtPrueba.getText().trim()";
	aGetInputTexto[0][1] = "Descripcion del Label --> lblPrueba.getText().trim()";
	for (int i = 0; i < aGetInputTexto.length; i++) {
	if (aGetInputTexto[i][0].equalsIgnoreCase("")) { throw new Exception("Debe ingresar el campos "+ aGetInputTexto[i][1] + " solicitados"); }
	}
	int[] aGetInputComboInt = new int[1];
	String[] aGetInputComboStr = new String[aGetInputComboInt.length];
	aGetInputComboInt[0] = 0;
	aGetInputComboStr[0] = "Descripcion del Label ---> lblPrueba.getId()";
	for (int i = 0; i < aGetInputComboInt.length; i++) {
	if (aGetInputComboInt[i] == -1) { throw new Exception("Debe Seleccionar el Combo "+ aGetInputComboStr[i] + " solicitados"); }
	}
	return true;
	}
	private boolean validaTelefono() {
		// Each part is checked by length only, in area, prefix, number order; together they must
		// make 3+3+4 = 10 characters. The first wrong part shows its dialog and returns false,
		// e.g. a prefix of "55" fails with the PREFIJO message.
		if (txtLada.getText().length() != 3) {
			JAMUtil.showDialog("Debe Ingresar LADA con 3 digitos");
			return false;
		}
		if (txtPrefijo.getText().length() != 3) {
			JAMUtil.showDialog("Debe Ingresar PREFIJO con 3 digitos");
			return false;
		}
		if (txtNumero.getText().length() != 4) {
			JAMUtil.showDialog("Debe Ingresar NUMERO con 4 digitos");
			return false;
		}
		return true;
	}
	private void rstCargaGrillasPendientes(JAMGrid argGrid, JAMRowSet argRowSet) {
	// The view is tied to SECPAGO02_DET_PAGOS and allows deletion. Rows deleted here are written
	// only when Aceptar commits both grids in doEventBtoAceptar.
	argGrid.setSortedView(new JAMSortedView(argRowSet, "SECPAGO02_DET_PAGOS"));
	argGrid.setAllColumnsVisible(false);
	argGrid.setAllowDelete(true);
	// Rows sort by surname. Eight columns are shown with fixed widths, and then the widths are
	// fitted once more to the content.
	argGrid.addSortKey("SECPAGO01_APELLIDOS" );
	argGrid.getColumn("SECPAGO01_APELLIDOS").setHeader("Apellidos");
	argGrid.getColumn("SECPAGO01_APELLIDOS").setVisible(true);
	argGrid.adjustcolumnWidht("SECPAGO01_APELLIDOS", 100);
	argGrid.getColumn("SECPAGO01_NOMBRES").setHeader("Nombres");
	argGrid.getColumn("SECPAGO01_NOMBRES").setVisible(true);
	argGrid.adjustcolumnWidht("SECPAGO01_NOMBRES", 100);
	argGrid.getColumn("SECPAGO03_TELEFONO").setHeader("Telefono");
	argGrid.getColumn("SECPAGO03_TELEFONO").setVisible(true);
	argGrid.adjustcolumnWidht("SECPAGO03_TELEFONO", 100);
	argGrid.getColumn("ID_SECPAGO02").setHeader("Folio Interno");
	argGrid.getColumn("ID_SECPAGO02").setVisible(true);
	argGrid.adjustcolumnWidht("ID_SECPAGO02", 50);
	argGrid.getColumn("SECPAGO02_IMP_VENCIDO").setHeader("Imp. Vencido");
	argGrid.getColumn("SECPAGO02_IMP_VENCIDO").setVisible(true);
	argGrid.adjustcolumnWidht("SECPAGO02_IMP_VENCIDO", 100);
	argGrid.getColumn("SECPAGO02_IMP_XVENCER").setHeader("Imp. Por Vencer");
	argGrid.getColumn("SECPAGO02_IMP_XVENCER").setVisible(true);
	argGrid.adjustcolumnWidht("SECPAGO02_IMP_XVENCER", 100);
	argGrid.getColumn("SECPAGO02_IMP_PAGO").setHeader("Imp. Pagado");
	argGrid.getColumn("SECPAGO02_IMP_PAGO").setVisible(true);
	argGrid.adjustcolumnWidht("SECPAGO02_IMP_PAGO", 100);
	argGrid.getColumn("SECPAGO02_TREC").setHeader("Fecha");
	argGrid.getColumn("SECPAGO02_TREC").setVisible(true);
	argGrid.adjustcolumnWidht("SECPAGO02_TREC", 100);
	argGrid.adjustcolumnWidht();
	argGrid.repaint();
	}

	private void goEventTxtNumero(int intPendientes) {
  	  try {
  		  // Looks up the phone as typed and rebuilds the lower rows of pnlTop for the result.
  		  // intPendientes is -1 for a typed lookup, or a PEND state passed by a grid double click.
  		  // Errors are only printed to the console.
  		  String strTelefono = txtLada.getText() + txtPrefijo.getText() + txtNumero.getText();
  		  String[] arrSqls = new String[1];
  		  arrSqls[0] = "Select * from VW_SECPAGO03 where SECPAGO03_TELEFONO = '" + strTelefono + "'";
  		  JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets(arrSqls);
  		  // Both the client line and the surname/name panel are removed, though only one is shown,
  		  // so the same steps work from either layout. Container.remove ignores a component that
  		  // is not a child.
  		  pnlTop.remove(txtCliente);
  		  pnlTop.remove(getPnlClienteAlta());
  		  pnlTop.remove(getPnlTitulosImportes());
  		  pnlTop.remove(getPnlImportes());
  		  pnlTop.remove(getPnlFolio());
  		  pnlTop.remove(getLblMensaje());
  		  pnlTop.remove(getPnlBotones());
  		  // Names, message, folio and amounts are cleared on every lookup. The grid double clicks
  		  // therefore restore the amounts only after calling this method.
  		  txtCliente.setText("");
		  txtApellido.setText("");
		  txtNombre.setText("");
		  lblMensaje.setText("");
		  txtFolio.setText("");
		  txtImporteRecibido.setNumber(0.0, 2);
		  txtImporteXVencer.setNumber(0.0, 2);
		  txtImporteVencido.setNumber(0.0, 2);
  		  // An unknown phone gets state NUEVO and intIdSecPago03 of -1. The surname and name fields
  		  // take the place of the client line.
  		  if (rstRecibe[0].getRowcount() == 0) {
  			  intClienteNuevo = NUEVO;
  			  intIdSecPago03 = -1;
  			  btoCancelarNro.setEnabled(false);
  			  pnlTop.add(getPnlClienteAlta());
  		  }
  		  else { 
  			  rstRecibe[0].first();
  			  // A typed lookup becomes EXISTE. A pending row keeps its state, e.g. PEND_SINENVIAR
  			  // (3) from the unsent grid, so that Send updates that payment instead of inserting a
  			  // new one.
  			  if (intPendientes == -1) {intClienteNuevo = EXISTE; }
  			  else { intClienteNuevo = intPendientes; }
  			  // The phone's id is kept for the cancel-number button. The client line shows the
  			  // view's CLIENTE text, and the hidden name fields get the stored surname and name.
  			  intIdSecPago03 = rstRecibe[0].getInt("ID_SECPAGO03");
  			  btoCancelarNro.setEnabled(true);
  			  pnlTop.add(txtCliente);
  		  	  txtCliente.setText(rstRecibe[0].getString("CLIENTE"));
  		  	  txtApellido.setText(rstRecibe[0].getString("SECPAGO01_APELLIDOS"));
  		  	  txtNombre.setText(rstRecibe[0].getString("SECPAGO01_NOMBRES"));
  		  }
  			// Rows are added back in the order getPnlTop uses, so the 9-row grid layout keeps its
  			// order whichever client row was chosen.
  			pnlTop.add(getPnlTitulosImportes(), null);
  			pnlTop.add(getPnlImportes(), null);
  			pnlTop.add(getPnlFolio(), null);
  			pnlTop.add(getLblMensaje(), null);
  			pnlTop.add(getPnlBotones(), null);
  			// Nudge the frame so the rebuilt panel gets laid out again
  			setLocation(getX()-1, getY()-1);
  			setLocation(getX()+1, getY()+1);
  			// A new client starts at the surname. A known or pending one starts at the overdue
  			// amount.
  			if (intClienteNuevo == NUEVO) { txtApellido.grabFocus(); }
  			else if (intClienteNuevo >= EXISTE) {txtImporteVencido.grabFocus();}
  		  
  	  }
  	  catch(Exception e) { e.printStackTrace(); }
	}
	private void goEventBtoSend() {
  	  // Send first checks the state. NONE means no lookup has run. NUEVO needs a surname and a
  	  // name, and any known state needs the client line filled. The phone is then checked again.
  	  if (intClienteNuevo == NONE) {
  		  JAMUtil.showDialog("Debe Ingresar Telefono y Cliente");
  		  return;
  	  }
    if (intClienteNuevo == NUEVO) {
      if (txtApellido.getText().trim().equalsIgnoreCase("")) {
    	  JAMUtil.showDialog("Debe Ingresar Apellido/s");
    	  return;
      }
      if (txtNombre.getText().trim().equalsIgnoreCase("")) {
    	  JAMUtil.showDialog("Debe Ingresar Nombre/s");
    	  return;
      }
    }
    else if (intClienteNuevo >= EXISTE) {
        if (txtCliente.getText().trim().equalsIgnoreCase("")) {
      	  JAMUtil.showDialog("Debe Ingresar Cliente");
      	  return;
        }
    }
    if (!validaTelefono()) return;
    double dblRecibido = txtImporteRecibido.getNumber();
    double dblVencido = txtImporteVencido.getNumber();
    double dblXVencer = txtImporteXVencer.getNumber();
    // A received amount of 0 is allowed only when both due amounts are 0, and a non-zero received
    // amount needs at least one due amount. E.g. overdue 150.00, upcoming 0.00, received 0.00 is
    // refused; received 150.00 with both dues at 0.00 is refused too.
    if (dblRecibido == 0){
      if (dblVencido != 0 || dblXVencer != 0){
    	  JAMUtil.showDialog("Debe Solicitar el Pago al CLIENTE, antes de enviar"
    	  + JAMUtil.getCrlf() + "por haber recibido Importe de Pago");
          return;
      }
    }
    else {
        if (dblVencido == 0.0000 && dblXVencer == 0.0000) {
        	JAMUtil.showDialog("No puede recibir IMPORTE DEL CLIENTE, sin Importes de Pago");
        	return;
        }
    }
  // The buttons are switched before the write. If the write throws, the error is shown, polling
  // does not start, and Send stays disabled until Cancel clears the screen.
  btoSend.setEnabled(false);
  btoCancelar.setEnabled(true);
  // The phone is built from the trimmed parts, so it matches the 10-character SECPAGO03_TELEFONO
  // text.
  String strTelefono = txtLada.getText().trim() + txtPrefijo.getText().trim() + txtNumero.getText().trim();
  boolean logAltaClienteCancelados = false;
  // The cancelled-phones client is recognised by surname TELEFONOS or CANCELADOS, or by phone
  // 9999999999. In the new-client branch it gets a client and a phone row but no payment. The
  // existing-client and resend branches are skipped for it.
  if ((txtApellido.getText().toUpperCase().equalsIgnoreCase("TELEFONOS")) ||
	  (txtApellido.getText().toUpperCase().equalsIgnoreCase("CANCELADOS")) ||
	   strTelefono.equalsIgnoreCase("9999999999")) { 
	   logAltaClienteCancelados = true; 
  }
  JAMDataActionsGroup write = new JAMDataActionsGroup();
  try {
	  // A message starting with "1" means the payment is being resent
	  boolean logReenvia = false;
	  // lblMensaje is set only by the poller and by the sent grid, and it is cleared on every
	  // lookup and reset. A freshly typed payment therefore never counts as a resend.
	  String strMensaje = lblMensaje.getText().trim();
   if (!strMensaje.equalsIgnoreCase("")){	  
	  if (strMensaje.startsWith("1")) {
		  logReenvia = true;
	  }
   }
   // New client: an existing client row with the same name is reused, otherwise one is inserted. A
   // phone row is always inserted, and a payment row unless the cancelled-phones client is being
   // created.
   if (((intClienteNuevo == NUEVO)) && (!logReenvia)) { 
		  String[] arrSql = new String[3];
		  // The match is on the exact upper-cased surname and name. Single quotes are doubled so a
		  // name such as O'NEIL stays inside the SQL literal.
		  arrSql[0] = "Select * from SECPAGO01_CAB_CLIENTES where SECPAGO01_APELLIDOS = '" + txtApellido.getText().trim().toUpperCase().replace("'", "''") + "'" +
				  " and SECPAGO01_NOMBRES " + "= '" + txtNombre.getText().trim().toUpperCase().replace("'", "''") + "'";
		  // "first 0" returns no rows but carries the table's columns. These two rowsets are used
		  // only to insert new rows.
		  arrSql[1] = "Select first 0 *  from SECPAGO03_DET_TELEFONOS";
		  arrSql[2] = "Select first 0 *  from SECPAGO02_DET_PAGOS";
		  JAMRowSet[] rsts = JAMClienteDB.getRowSets(arrSql);
		  // Stays -1 for a client not found. That value is both the inserted client's id and the
		  // test further down that decides whether the client action is added.
		  int intIdCliente = -1;
		  if (rsts[0].getRowcount() == 0) {
			  rsts[0].moveToInsertRow();
			  rsts[0].updateInt("ID_SECPAGO01", intIdCliente);
			  rsts[0].updateString("SECPAGO01_APELLIDOS", txtApellido.getText().trim().toUpperCase());
			  rsts[0].updateString("SECPAGO01_NOMBRES", txtNombre.getText().trim().toUpperCase());
			  rsts[0].updateDateTime("SECPAGO01_FAPL", JAMLibKernel.getFecha());
			  rsts[0].insertRow();
			  rsts[0].moveToCurrentRow();
		  }
		  else {
			  rsts[0].first();
			  intIdCliente = rsts[0].getInt("ID_SECPAGO01");
		  }
		  rsts[1].moveToInsertRow();
		  rsts[1].updateInt("RELA_SECPAGO01", intIdCliente);
		  // The phone row gets id -10, and the payment row below gets RELA_SECPAGO03 -10, so both
		  // carry the same value. Each action lists these columns in its NAME and HEADER options.
		  rsts[1].updateInt("ID_SECPAGO03", -10);
		  rsts[1].updateString("SECPAGO03_TELEFONO", strTelefono);
		  rsts[1].updateDateTime("SECPAGO03_FAPL", JAMLibKernel.getFecha());
		  rsts[1].insertRow();
		  rsts[1].moveToCurrentRow();
		  if (!logAltaClienteCancelados) {
			  rsts[2].moveToInsertRow();
			  rsts[2].updateInt("RELA_SOCSYST01", JAMLibKernel.getIdSocSyst01());
			  rsts[2].updateInt("RELA_SOCWFLO01", JAMLibKernel.JAMUnidadOrganica());
			  rsts[2].updateInt("RELA_SOCUSUA02", JAMLibKernel.getIdUser());
			  rsts[2].updateInt("RELA_SECPAGO03", -10);
			  rsts[2].updateInt("RELA_SECPAGO05", rstCajaAbierta.getInt("ID_SECPAGO05"));
			  rsts[2].updateInt("ID_SECPAGO02", -20);
			  rsts[2].updateDouble("SECPAGO02_IMP_XVENCER", txtImporteXVencer.getNumber());
			  rsts[2].updateDouble("SECPAGO02_IMP_VENCIDO", txtImporteVencido.getNumber());
			  rsts[2].updateDouble("SECPAGO02_IMP_PAGO", txtImporteRecibido.getNumber()); 
			  // The reply columns start empty. The poller watches SECPAGO02_MENSAJE, and the
			  // pending lists split rows on SECPAGO02_FOLIO and SECPAGO02_TFIN.
			  rsts[2].updateNull("SECPAGO02_MENSAJE");
			  rsts[2].updateNull("SECPAGO02_FOLIO");
			  rsts[2].updateNull("SECPAGO02_TFIN");
			  rsts[2].updateNull("SECPAGO02_TREC");
			  rsts[2].updateDateTime("SECPAGO02_FAPL", JAMLibKernel.getFecha());
			  rsts[2].insertRow();
			  rsts[2].moveToCurrentRow();
		  }
		  // With a found client only the phone and payment actions are added. The phone action has
		  // no HEADER entry because RELA_SECPAGO01 already holds the found id.
		  if (intIdCliente == -1) { 
			  write.addAction(rsts[0], new String[] { "NAME=SECPAGO01;ID_SECPAGO01"});
			  write.addAction(rsts[1], new String[] { "NAME=SECPAGO03;ID_SECPAGO03", "HEADER=SECPAGO01;RELA_SECPAGO01"});
			  if (!logAltaClienteCancelados) {
				  write.addAction(rsts[2], new String[] { "NAME=SECPAGO02;ID_SECPAGO02", "HEADER=SECPAGO03;RELA_SECPAGO03"});
			  }
		  }
		  else { 
			  write.addAction(rsts[1], new String[] { "NAME=SECPAGO03;ID_SECPAGO03"});
			  if (!logAltaClienteCancelados) {
				  write.addAction(rsts[2], new String[] { "NAME=SECPAGO02;ID_SECPAGO02", "HEADER=SECPAGO03;RELA_SECPAGO03"});
			  }
		  }
	  }
	  else if (intClienteNuevo == PEND_SINENVIAR) {
			  // Reopened unsent payment: the row is read by intIdSecPago02 and moved to the
			  // current open box. Its three amounts are replaced and its reply columns are emptied
			  // again, so it waits for a reply like a new one.
			  String[] arrSql = new String[1];
			  arrSql[0] = "Select * from SECPAGO02_DET_PAGOS where id_SECPAGO02 = " + intIdSecPago02;
			  JAMRowSet[] rsts = JAMClienteDB.getRowSets(arrSql);
			  rsts[0].first();
			  rsts[0].moveToCurrentRow();
			  rsts[0].updateInt("RELA_SECPAGO05", rstCajaAbierta.getInt("ID_SECPAGO05"));
			  rsts[0].updateDouble("SECPAGO02_IMP_XVENCER", txtImporteXVencer.getNumber());
			  rsts[0].updateDouble("SECPAGO02_IMP_VENCIDO", txtImporteVencido.getNumber());
			  rsts[0].updateDouble("SECPAGO02_IMP_PAGO", txtImporteRecibido.getNumber()); 
			  rsts[0].updateNull("SECPAGO02_MENSAJE");
			  rsts[0].updateNull("SECPAGO02_FOLIO");
			  rsts[0].updateNull("SECPAGO02_TFIN");
			  rsts[0].updateNull("SECPAGO02_TREC");
			  rsts[0].updateDateTime("SECPAGO02_FAPL", JAMLibKernel.getFecha());
			  rsts[0].updateRow();
			  write.addAction(rsts[0], new String[] { "NAME=SECPAGO02;ID_SECPAGO02"});
	  }
	  else if ((intClienteNuevo == EXISTE) && (!logReenvia) && (!logAltaClienteCancelados)){
		  // Known phone: the phone row is read again by its text for ID_SECPAGO03, and a new
		  // payment row is inserted with id -20 for the current box.
		  String[] arrSql = new String[2];
		  arrSql[0] = "Select * from SECPAGO03_DET_TELEFONOS where SECPAGO03_TELEFONO = '" + strTelefono + "'";
		  arrSql[1] = "Select first 0 * from SECPAGO02_DET_PAGOS";
		  JAMRowSet[] rsts = JAMClienteDB.getRowSets(arrSql);
		  rsts[0].first();
		  rsts[1].moveToInsertRow();
		  rsts[1].updateInt("RELA_SOCSYST01", JAMLibKernel.getIdSocSyst01());
		  rsts[1].updateInt("RELA_SOCWFLO01", JAMLibKernel.JAMUnidadOrganica());
		  rsts[1].updateInt("RELA_SOCUSUA02", JAMLibKernel.getIdUser());
		  rsts[1].updateInt("RELA_SECPAGO03", rsts[0].getInt("ID_SECPAGO03"));
		  rsts[1].updateInt("RELA_SECPAGO05", rstCajaAbierta.getInt("ID_SECPAGO05"));
		  rsts[1].updateInt("ID_SECPAGO02", -20);
		  rsts[1].updateDouble("SECPAGO02_IMP_XVENCER", txtImporteXVencer.getNumber());
		  rsts[1].updateDouble("SECPAGO02_IMP_VENCIDO", txtImporteVencido.getNumber());
		  rsts[1].updateDouble("SECPAGO02_IMP_PAGO", txtImporteRecibido.getNumber()); 
		  rsts[1].updateNull("SECPAGO02_MENSAJE");
		  rsts[1].updateNull("SECPAGO02_FOLIO");
		  rsts[1].updateNull("SECPAGO02_TFIN");
		  rsts[1].updateNull("SECPAGO02_TREC");
		  rsts[1].updateDateTime("SECPAGO02_FAPL", JAMLibKernel.getFecha());
		  rsts[1].insertRow();
		  rsts[1].moveToCurrentRow();
		  write.addAction(rsts[1], new String[] { "NAME=SECPAGO02;ID_SECPAGO02"});
	  }
	  else if ((logReenvia) && (!logAltaClienteCancelados))  {
		  // Resend: the amounts due stay as they are and only the amount paid is updated. The
		  // message is set to "3.- Reenvia para el pago". Because it no longer starts with 1 or 4,
		  // the poller keeps waiting for a new reply.
		  String[] arrSql = new String[1];
		  arrSql[0] = "Select * from SECPAGO02_DET_PAGOS WHERE ID_SECPAGO02 = " + intIdSecPago02;
		  JAMRowSet rstRead = JAMClienteDB.getRowSets(arrSql)[0];
		  rstRead.first();
		  rstRead.moveToCurrentRow();
		  rstRead.updateDouble("SECPAGO02_IMP_PAGO", txtImporteRecibido.getNumber());
		  rstRead.updateString("SECPAGO02_MENSAJE", "3.- Reenvia para el pago");
		  rstRead.updateRow();
		  write.addAction(rstRead, new String[] { "NAME=SECPAGO02;ID_SECPAGO02" });
	  }
 	  // All actions gathered above go in one transaction; any error is shown, and the method
 	  // returns before polling starts.
 	  JAMClienteDB.setTransaction(write);
 	  if ((logReenvia) && (!logAltaClienteCancelados)){
 		  String[] arrSql = new String[1];
 		  // After a resend, SECPAGO02_TFIN gets the time of day from sdff in a separate statement
 		  // that runs after the transaction.
 		  arrSql[0] = "UPDATE SECPAGO02_DET_PAGOS SET SECPAGO02_TFIN = " + "'"+ sdff.format(JAMLibKernel.getTimer())+ "' "
 				  + "where ID_SECPAGO02 = " + intIdSecPago02; 
		  JAMClienteDB.getRowSets(arrSql);
 	  }
  }
  catch(Exception eg) {JAMUtil.showDialog("Error General " + JAMUtil.getCrlf() + eg.getMessage()); return;}
  // The cancelled-phones client needs no reply, so the screen is cleared at once. Every other case
  // restarts the poller from zero, with 100 passed to doStar.
  if (logAltaClienteCancelados) {
	  rstLimpiaPantalla(0);
	  txtLada.setGrabFocus();
  }
  else {
	  prgEsperando.doReSet();
	  prgEsperando.doStar(100);
  }
  }
	private void goEventBtoImprimeTicket() {
		try {
			  String[] arrSql = new String[1];
			  // Stamps the end time only when none is stored, so an earlier end time, such as the
			  // one written after a resend, is kept.
			  arrSql[0] = "UPDATE SECPAGO02_DET_PAGOS SET SECPAGO02_TFIN = " + "'"+ sdff.format(JAMLibKernel.getTimer())+ "' "
	 				  + "where ID_SECPAGO02 = " + intIdSecPago02 + " and SECPAGO02_TFIN is null"; 
			  JAMClienteDB.getRowSets(arrSql);
			  // The ticket shows the kernel date as dd/MM/yyyy.
			  SimpleDateFormat sdf = new SimpleDateFormat("dd'/'MM'/'yyyy");
			  String strFecha = sdf.format(JAMLibKernel.getFecha());
			  JAMTicket objTicket = new JAMTicket();
	          String[] strCabe = new String[1];
	          // Reads the configuration from the current row of rstCaja, which EventoAlta placed
	          // with first().
	          strCabe[0] = rstCaja.getString("SUCURSAL");
	          // The subtitles are built in a Vector and copied into the String array that
	          // setSubTitulos takes. They list the branch, cashier, title, responsible user, a
	          // blank line, client, amount paid, folio and date.
	          Vector<String> vctSubt = new Vector<String>();
	          vctSubt.addElement("Sucursal : "+ JAMLibKernel.JAMUnidadOrganicaDescri());
	          vctSubt.addElement("Cajero : "+ rstCaja.getString("CAJERO"));
	          vctSubt.addElement("Titulo : " + "Sistema Abono");
	          vctSubt.addElement("Responsable : "+ JAMLibKernel.ParamJAMUsersyst);
	          vctSubt.addElement(" ");
	          vctSubt.addElement("Cliente : " + txtCliente.getText());
	          vctSubt.addElement("IMPORTE : "+ txtImporteRecibido.getNumberPesos());
	          vctSubt.addElement("FOLIO : "+ txtFolio.getText());
	          vctSubt.addElement("Fecha : " + strFecha);
	          String[] strSubt = new String[vctSubt.size()];
	          for (int i = 0; i < vctSubt.size(); i++)
	            strSubt[i] = vctSubt.get(i);
	          // The totals block is four rows of two cells: a signature caption, two blank rows
	          // and a line to sign on.
	          String[][] strTota = new String[4][2];
	          strTota[0][0] = "FIRMA RESPONSABLE";
	          strTota[0][1] = "";
	          strTota[1][0] = "";
	          strTota[1][1] = "";
	          strTota[2][0] = "";
	          strTota[2][1] = "";
	          strTota[3][0] = "_________________________________";
	          strTota[3][1] = "";
	          objTicket.setCabecera(strCabe);
	          objTicket.setSubTitulos(strSubt);  
	          objTicket.setTotales(strTota);
	          // Width, font sizes, printer and logo path all come from rstCaja. The logo is passed
	          // with a scale of 0.5.
	          objTicket.setWidth(rstCaja.getDouble("PYMVENT01_TICKET_ANCHO"));
	          objTicket.setFSCabecera(rstCaja.getInt("PYMVENT01_TICKET_FSCAB"));
	          objTicket.setFSDetalle(rstCaja.getInt("PYMVENT01_TICKET_FSDET"));
	          objTicket.setFSLeyenda(rstCaja.getInt("PYMVENT01_TICKET_FSLEY"));
	          objTicket.setFSGeneral(rstCaja.getInt("PYMVENT01_TICKET_FSGRA"));
	          objTicket.setPrintDefault(rstCaja.getString("pymvent01_printdefault"));
	          objTicket.setTypeModeOut(false);
	          objTicket.setLogo(rstCaja.getString("PYMVENT01_TICKET_LOGOPATH"), 0.5D);
	          objTicket.setId(new Integer(1111).toString() + "." + 2222);
	          objTicket.setLeyenda("Gracias por su Visita");
	          // toPrinter is called twice in a row. An error anywhere above is only printed, and
	          // the screen is then left as it was.
	          objTicket.toPrinter();
	          objTicket.toPrinter();
	          // The screen is cleared after printing, which also puts intIdSecPago02 back to -1.
	          rstLimpiaPantalla(0);
		}
	  catch(Exception e1) {
		e1.printStackTrace();
	  }
	}
	/**
	 * This moves the loaded phone (intIdSecPago03) to the client named TELEFONOS / CANCELADOS, which
	 * must already exist. The dialog tells the cashier how to create that client by sending with
	 * phone 9999999999. The button is enabled only after goEventTxtNumero has found the phone.
	 */
	private void goEventbtoCancelarNro() {
		try {
			String[] strSqls = new String[2];
			// The target client is looked up by the exact pair TELEFONOS / CANCELADOS.
			strSqls[0] = "Select ID_SECPAGO01 from SECPAGO01_CAB_CLIENTES where SECPAGO01_APELLIDOS = 'TELEFONOS' " +
			"AND SECPAGO01_NOMBRES = 'CANCELADOS'";
			JAMRowSet rsts = JAMClienteDB.getRowSets(strSqls)[0];
			if (rsts.getRowcount() != 0) {
				rsts.first();
				int intIdClienteCancelado = rsts.getInt("ID_SECPAGO01");
				// Only the phone's owner changes. The payment rows still point to the same phone
				// row through RELA_SECPAGO03.
				strSqls[0] = "UPDATE SECPAGO03_DET_TELEFONOS SET RELA_SECPAGO01 = " +
				intIdClienteCancelado + " where ID_SECPAGO03 = " + intIdSecPago03;
				JAMClienteDB.getRowSets(strSqls);
				rstLimpiaPantalla(0);
				txtLada.setGrabFocus();
				return;
			}
			else {
				JAMUtil.showDialog("No tiene un Cliente con la denominacion TELEFONOS, CANCELADOS" + 
				JAMUtil.getCrlf()+ "Ingrese 9999999999 de Telefono y asigne el CLIENTE y repita la Operacion");
				return;
			}
		}
		catch(Exception e) {e.printStackTrace(); }
	}
	private void doEventBtoPendientes() {
	  // The entry tab is disabled while the Pendientes tab is open, and the entry screen is
	  // cleared first, which also stops polling.
	  tabMain.setSelectedIndex(1);
	  tabMain.setEnabledAt(0, false);
	  tabMain.setEnabledAt(1, true);
	  rstLimpiaPantalla(0);
	  // Errors are shown, and the grids keep whatever they showed before.
	  try {
		  String[] strSqls = new String[2];
		  // Both lists are limited to this company, unit and user. [0] holds payments with no
		  // folio yet ("Enviados Sin Recibir"). [1] holds payments with a folio but no end time
		  // ("Recibidos Sin Ticket").
		  strSqls[0] = "select * from vw_secpago02 where secpago02_folio is null " + 
		  " and rela_socsyst01 = " + JAMLibKernel.getIdSocSyst01() +
		  " and rela_socwflo01 = " + JAMLibKernel.JAMUnidadOrganica() + 
		  " and rela_socusua02 = " + JAMLibKernel.getIdUser() + "";
		  strSqls[1] = "select * from vw_secpago02 where secpago02_folio is not null and secpago02_tfin is null" + 
		  " and rela_socsyst01 = " + JAMLibKernel.getIdSocSyst01() +
		  " and rela_socwflo01 = " + JAMLibKernel.JAMUnidadOrganica() + 
		  " and rela_socusua02 = " + JAMLibKernel.getIdUser() + "";
		  JAMRowSet[] rstTemp = JAMClienteDB.getRowSets(strSqls);
		  rstCargaGrillasPendientes(grdPendientesSinEnviar, rstTemp[0]);
		  rstCargaGrillasPendientes(grdPendientesEnviados, rstTemp[1]);
		  // The unsent list is shown first.
		  tabGrillas.setSelectedIndex(0);
	  }
	  catch(Exception e) { JAMUtil.showDialog("Error General " + JAMUtil.getCrlf() + e.getMessage()); }
	}
	private void doEventBtoAceptar(boolean logPorBoton) {
	// Goes back to the entry tab and locks the Pendientes tab again.
	tabMain.setSelectedIndex(0);
	tabMain.setEnabledAt(0, true);
	tabMain.setEnabledAt(1, false);
	// Only the Aceptar button (logPorBoton true) writes both grids' changes, such as deleted rows,
	// in one transaction. The double-click paths pass false and write nothing.
	if (logPorBoton) {
		try {
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		write.addAction(grdPendientesSinEnviar.getRowSetWrite(), new String[] { "NAME=SECPAGO02SIN;ID_SECPAGO02"});
		write.addAction(grdPendientesEnviados.getRowSetWrite(), new String[] { "NAME=SECPAGO02ENV;ID_SECPAGO02"});
		JAMClienteDB.setTransaction(write);
		}
		catch(Exception eg) {
			JAMUtil.showDialog("Error General " + JAMUtil.getCrlf() + eg.getMessage());
		}
	}
	}
	private void doEnabledInput(boolean valor) {
	 // Switches every entry field together, including the folio label; txtCliente is left out. The
	 // poller disables them on its first tick, and rstLimpiaPantalla enables them.
	 txtLada.setEnabled(valor);
	 txtPrefijo.setEnabled(valor);
	 txtNumero.setEnabled(valor);
	 txtApellido.setEnabled(valor);
	 txtNombre.setEnabled(valor);
	 txtImporteVencido.setEnabled(valor);
	 txtImporteXVencer.setEnabled(valor);
	 txtImporteRecibido.setEnabled(valor);
	 txtFolio.setEnabled(valor);
	}
//  Metodos de Acceso a Objetos =====================================================
	private JPanel getContainer_Frm() {
		// Each getter builds its component on the first call and returns the same one afterwards.
		// Handlers use fields such as txtLada directly, so they rely on initialize having built
		// the tree first.
		if (Container_Frm == null) {
			Container_Frm = new JPanel();
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			Container_Frm.setBackground(new Color(238,238,238));
			Container_Frm.add(getPnlTop(), BorderLayout.CENTER);
		}
		return Container_Frm;
	}
	private JAMInputText getTxtLada() {
		if (txtLada == null) {
			// Three characters in number mode, drawn large and centred in green like the other two
			// phone parts.
			txtLada = new JAMInputText(3,JAMInputText.MODE_NUMBER);
			txtLada.setOpaque(false);
			txtLada.setText("");
			txtLada.setHorizontalAlignment(SwingConstants.CENTER);
			txtLada.setFont(new Font("Dialog", Font.BOLD, 42));
			txtLada.setForeground(new Color(51, 153, 0));
			txtLada.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// After any key other than backspace, a full 3-digit area code moves the focus
					// on to the prefix.
					if (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) {
						if (txtLada.getText().length() == 3) { txtPrefijo.setGrabFocus(); }
					}
				}
			});
			txtLada.addFocusListener(new FocusAdapter() {
				@Override
				public void focusGained(FocusEvent e) { }
			});
		}
		return txtLada;
	}
	private JPanel getPnlTop() {
		if (pnlTop == null) {
			lblTitulo = new JAMLabel(1);
			lblTitulo.setJamFont(new Font("Dialog", Font.BOLD, 42));
			lblTitulo.setJamForeground(new Color(0, 0, 153));
			lblTitulo.setJamOpaque(false);
			lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
			lblTitulo.setText("Telefono");
			lblTitulo.add(getBtoPendientes(), BorderLayout.EAST);
			lblCliente = new JAMLabel(1);
			lblCliente.setJamFont(new Font("Dialog", Font.BOLD, 32));
			lblCliente.setJamForeground(new Color(0, 0, 153));
			lblCliente.setJamOpaque(false);
			lblCliente.setHorizontalAlignment(SwingConstants.CENTER);
			lblCliente.setText("Cliente: Apellido/Nombre");
			lblCliente.add(getBtoCancelarNro(), BorderLayout.EAST);
			pnlTop = new JPanel();
			// A 9x1 grid holding, in order: title with the Pendientes button, phone, client label
			// with the cancel-number button, client line, amount titles, amounts, payment and
			// folio, message, and buttons. goEventTxtNumero rebuilds the rows from the client line
			// down in this same order.
			pnlTop.setLayout(JAMUtil.JAMGridLayout(9, 1, 5, 5));
			pnlTop.setPreferredSize(new Dimension(179, 480));
			pnlTop.add(lblTitulo, null);
			pnlTop.add(getPnlTelefono(), null);
			pnlTop.add(lblCliente, null);
			pnlTop.add(getTxtCliente(), null);
			pnlTop.add(getPnlTitulosImportes(), null);
			pnlTop.add(getPnlImportes(), null);
			pnlTop.add(getPnlFolio(), null);
			pnlTop.add(getLblMensaje(), null);
			pnlTop.add(getPnlBotones(), null);
		}
		return pnlTop;
	}
	private JPanel getPnlTelefono() {
		if (pnlTelefono == null) {
			pnlTelefono = new JPanel();
			pnlTelefono.setLayout(JAMUtil.JAMGridLayout(1, 3, 5, 5));
			pnlTelefono.add(getTxtLada(), null);
			pnlTelefono.add(getTxtPrefijo(), null);
			pnlTelefono.add(getTxtNumero(), null);
		}
		return pnlTelefono;
	}
	private JAMInputText getTxtPrefijo() {
		if (txtPrefijo == null) {
			txtPrefijo = new JAMInputText(3, JAMInputText.MODE_NUMBER);
			txtPrefijo.setFont(new Font("Dialog", Font.BOLD, 42));
			txtPrefijo.setOpaque(false);
			txtPrefijo.setText("");
			txtPrefijo.setHorizontalAlignment(SwingConstants.CENTER);
			txtPrefijo.setForeground(new Color(51, 153, 0));
			txtPrefijo.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// A full 3-digit prefix moves on to the number, and backspace on an empty
					// prefix goes back to the area code.
					if (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) {
						if (txtPrefijo.getText().length() == 3) { txtNumero.setGrabFocus();}
					}
					else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
						if (txtPrefijo.getText().length() == 0) { txtLada.grabFocus(); }
					}
				}
			});
		}
		return txtPrefijo;
	}
	private JAMInputText getTxtNumero() {
		if (txtNumero == null) {
			txtNumero = new JAMInputText(4, JAMInputText.MODE_NUMBER);
			txtNumero.setFont(new Font("Dialog", Font.BOLD, 42));
			txtNumero.setOpaque(false);
			txtNumero.setText("");
			txtNumero.setHorizontalAlignment(SwingConstants.CENTER);
			txtNumero.setForeground(new Color(51, 153, 0));
			txtNumero.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// Every key release other than backspace while four digits are present repeats
					// the lookup, with -1, provided the whole phone passes validaTelefono.
					if (e.getKeyCode() != KeyEvent.VK_BACK_SPACE) {
						if (txtNumero.getText().length() == 4) {
							if (validaTelefono()) goEventTxtNumero(-1);
						}
					}
					else if (e.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
						// Backspace on an empty number field goes back to the prefix.
						if (txtNumero.getText().length() == 0) { txtPrefijo.grabFocus(); }
					}
				}
			});
		}
		return txtNumero;
	}
	private JAMInputText getTxtCliente() {
		if (txtCliente == null) {
			txtCliente = new JAMInputText(50);
			txtCliente.setPreferredSize(new Dimension(100, 21));
			txtCliente.setFont(new Font("Dialog", Font.BOLD, 22));
			txtCliente.setHorizontalAlignment(SwingConstants.CENTER);
			txtCliente.setForeground(new Color(51, 153, 0));
			txtCliente.setOpaque(false);
			txtCliente.setText("");
			// Read-only. It shows the client found by the lookup, and Send requires it to be
			// non-empty for any known state.
			txtCliente.setEditable(false);
		}
		return txtCliente;
	}
	private JPanel getPnlImportes() {
		if (pnlImportes == null) {
			pnlImportes = new JPanel();
			pnlImportes.setLayout(JAMUtil.JAMGridLayout(1, 3, 5, 5));
			pnlImportes.setPreferredSize(new Dimension(100, 85));
			// Only the overdue and upcoming amount panels are added to this 1x3 grid.
			pnlImportes.add(getPnlVencido(), null);
			pnlImportes.add(getPnlXVencer(), null);
		}
		return pnlImportes;
	}
	private JAMInputNumber getTxtImporteVencido() {
		if (txtImporteVencido == null) {
			// Twelve-character double input; setNumber(0.0, 2) shows it as 0.00 until the cashier
			// types.
			txtImporteVencido = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
			txtImporteVencido.JAMsetFont(new Font("Dialog", Font.BOLD, 42));
			txtImporteVencido.setNumber(0.0, 2);
			txtImporteVencido.setHorizontalAlignment(SwingConstants.CENTER);
			txtImporteVencido.JAMsetForeground(new Color(51, 153, 0));
			txtImporteVencido.JAMsetOpaque(false);
		}
		return txtImporteVencido;
	}
	private JAMInputNumber getTxtImporteXVencer() {
		if (txtImporteXVencer == null) {
			txtImporteXVencer = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
			txtImporteXVencer.JAMsetFont(new Font("Dialog", Font.BOLD, 42));
			txtImporteXVencer.setNumber(0.0, 2);
			txtImporteXVencer.setHorizontalAlignment(SwingConstants.CENTER);
			txtImporteXVencer.JAMsetForeground(new Color(51, 153, 0));
			txtImporteXVencer.JAMsetOpaque(false);
		}
		return txtImporteXVencer;
	}
	private JPanel getPnlTitulosImportes() {
		if (pnlTitulosImportes == null) {
			lblImporteXVencer = new JAMLabel(1);
			lblImporteXVencer.setJamFont(new Font("Dialog", Font.BOLD, 32));
			lblImporteXVencer.setJamOpaque(false);
			lblImporteXVencer.setJamForeground(new Color(0, 0, 153));
			lblImporteXVencer.setHorizontalAlignment(SwingConstants.CENTER);
			lblImporteXVencer.setText("Por Vencer");
			lblImporteVencido = new JAMLabel(1);
			lblImporteVencido.setJamFont(new Font("Dialog", Font.BOLD, 32));
			lblImporteVencido.setJamOpaque(false);
			lblImporteVencido.setJamForeground(new Color(0, 0, 153));
			lblImporteVencido.setText("Vencido");
			lblImporteVencido.setHorizontalAlignment(SwingConstants.CENTER);
			pnlTitulosImportes = new JPanel();
			pnlTitulosImportes.setLayout(JAMUtil.JAMGridLayout(1, 2, 5, 5));
			// This panel and pnlClienteAlta get setSize rather than a preferred size; pnlTop's
			// grid layout sets their final size.
			pnlTitulosImportes.setSize(new Dimension(761, 59));
			pnlTitulosImportes.add(lblImporteVencido, null);
			pnlTitulosImportes.add(lblImporteXVencer, null);
		}
		return pnlTitulosImportes;
	}
	private JPanel getPnlBotones() {
		if (pnlBotones == null) {
			pnlBotones = new JPanel();
			pnlBotones.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlBotones.add(getBtoSend(), BorderLayout.EAST);
			pnlBotones.setPreferredSize(new Dimension(100, 48));
			pnlBotones.add(getPnlCentroPie(), BorderLayout.CENTER);
		}
		return pnlBotones;
	}
	private JAMButtonAccion getBtoSend() {
		if (btoSend == null) {
			btoSend = new JAMButtonAccion();
			btoSend.setPreferredSize(new Dimension(200, 21));
			btoSend.setText("Enviar");
			btoSend.setFont(new Font("Dialog", Font.BOLD, 20));
			btoSend.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					goEventBtoSend();
				}
			});
		}
		return btoSend;
	}
	private JPanel getPnlClienteAlta() {
		if (pnlClienteAlta == null) {
			pnlClienteAlta = new JPanel();
			pnlClienteAlta.setLayout(JAMUtil.JAMGridLayout(1, 2, 5, 5));
			pnlClienteAlta.setSize(new Dimension(285, 64));
			pnlClienteAlta.add(getTxtApellido(), null);
			pnlClienteAlta.add(getTxtNombre(), null);
		}
		return pnlClienteAlta;
	}
	private JAMInputText getTxtApellido() {
		if (txtApellido == null) {
			txtApellido = new JAMInputText(25);
			txtApellido.setFont(new Font("Dialog", Font.BOLD, 22));
			txtApellido.setOpaque(false);
			txtApellido.setText("");
			txtApellido.setHorizontalAlignment(SwingConstants.CENTER);
			txtApellido.setForeground(new Color(51, 153, 0));
		}
		return txtApellido;
	}
	private JAMInputText getTxtNombre() {
		if (txtNombre == null) {
			txtNombre = new JAMInputText(25);
			txtNombre.setFont(new Font("Dialog", Font.BOLD, 22));
			txtNombre.setOpaque(false);
			txtNombre.setText("");
			txtNombre.setHorizontalAlignment(SwingConstants.CENTER);
			txtNombre.setForeground(new Color(51, 153, 0));
			txtNombre.addKeyListener(new KeyAdapter() {
				@Override
				public void keyReleased(KeyEvent e) {
					// Enter on the name field moves to the overdue amount, the next field a new
					// client fills in.
					if (e.getKeyCode() == KeyEvent.VK_ENTER) {
						txtImporteVencido.grabFocus();
					}
				}
			});
		}
		return txtNombre;
	}
	private JAMProgressBar getPrgEsperando() {
		if (prgEsperando == null) {
			prgEsperando = new JAMProgressBar();
			// Each tick polls the payment row for the reply message ("1" = resend, "4" = folio assigned)
			prgEsperando.addJAMProgressBarListener(new JAMProgressBarPressedListener() {
				@Override
				public void eventProgressBar(JAMProgressBarPressedEvent e) {
					// On the first tick the inputs lock. A newly inserted payment still has
					// intIdSecPago02 -1, so its id is read from JAMLastId for SECPAGO02 under this
					// username.
					if (e.getBegin()) {
						doEnabledInput(false);
						if (intIdSecPago02 == -1) {
							intIdSecPago02 = JAMUtil.JAMLastId(JAMLibKernel.ParamJAMUsername, "SECPAGO02");
						}
					}
					// When the bar reaches its end it is restarted. Polling therefore goes on
					// until a reply stops it or the screen is cleared.
					if (e.getEnd()) {
						prgEsperando.doCancel();
						prgEsperando.doReSet();
						prgEsperando.doStar(100);
					}
					else {
						// Each tick re-reads the payment row. Any read error is ignored, and the
						// next tick tries again.
						try {
							String[] arrSql = new String[1];
							arrSql[0] = "Select * from SECPAGO02_DET_PAGOS WHERE ID_SECPAGO02 = " + intIdSecPago02;
							JAMRowSet rstRead = JAMClienteDB.getRowSets(arrSql)[0];
							rstRead.first();
							String strMensaje = JAMUtil.JAMConvNullStr(rstRead.getString("SECPAGO02_MENSAJE"));
							if (!strMensaje.equalsIgnoreCase("")){
							// A resend request replaces the amounts due with the row's values,
							// brings Send back, turns Cancel off and focuses the paid amount. Send
							// then sees the message starting with 1 and takes the resend branch.
							if (strMensaje.startsWith("1")) {
								txtImporteVencido.setNumber(rstRead.getDouble("SECPAGO02_IMP_VENCIDO"));
								txtImporteXVencer.setNumber(rstRead.getDouble("SECPAGO02_IMP_XVENCER"));
								btoSend.setEnabled(true);
								btoCancelar.setEnabled(false);
								txtImporteRecibido.setEditable(true);
								txtImporteRecibido.setEnabled(true);
								txtImporteRecibido.grabFocus();
							}
							else if (strMensaje.startsWith("4")) {
								String strFolio = JAMUtil.JAMConvNullStr(rstRead.getString("SECPAGO02_FOLIO"));
								txtFolio.setText(strFolio);
								btoImprimeTicket.setEnabled(true);
								btoCancelar.setEnabled(false);
							}
							// Only these two prefixes stop polling and show the message. Any other
							// message, such as the "3." text a resend writes, leaves the poller
							// running and the label unchanged.
							if (strMensaje.startsWith("1") || 
							    strMensaje.startsWith("4")) { 
									prgEsperando.doCancel();
									prgEsperando.doReSet();
									lblMensaje.setText(strMensaje);
								}
							}
						}
						catch(Exception e1) { } 
					}
				}
			});
		}
		return prgEsperando;
	}
	private JPanel getPnlCentroPie() {
		if (pnlCentroPie == null) {
			pnlCentroPie = new JPanel();
			pnlCentroPie.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			// The progress bar lies along the bottom, under the ticket button in the centre and
			// Cancel on the right.
			pnlCentroPie.add(getPrgEsperando(), BorderLayout.SOUTH);
			pnlCentroPie.add(getBtoCancelar(), BorderLayout.EAST);
			pnlCentroPie.add(getBtoImprimeTicket(), BorderLayout.CENTER);
		}
		return pnlCentroPie;
	}
	private JPanel getPnlFolio() {
		if (pnlFolio == null) {
			pnlFolio = new JPanel();
			pnlFolio.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlFolio.add(getTxtFolio(), BorderLayout.EAST);
			pnlFolio.add(getLblImporteRecibido(), BorderLayout.WEST);
			pnlFolio.add(getTxtImporteRecibido(), BorderLayout.CENTER);
		}
		return pnlFolio;
	}
	private JAMLabel getTxtFolio() {
		if (txtFolio == null) {
			// A label, not an input. The poller or the sent grid fills it with the folio, and the
			// ticket prints it.
			txtFolio = new JAMLabel(1);
			txtFolio.setJamForeground(Color.RED);
			txtFolio.setJamFont(new Font("Dialog", Font.BOLD, 32));
			txtFolio.setJamOpaque(false);
			txtFolio.setPreferredSize(new Dimension(240, 200));
		}
		return txtFolio;
	}
	private JAMLabel getLblImporteRecibido() {
		if (lblImporteRecibido == null) {
			lblImporteRecibido = new JAMLabel(1);
			lblImporteRecibido.setJamForeground(new Color(51, 153, 0));
			lblImporteRecibido.setText("Pago :");
			lblImporteRecibido.setJamFont(new Font("Dialog", Font.BOLD, 32));
			lblImporteRecibido.setJamOpaque(false);
			lblImporteRecibido.setPreferredSize(new Dimension(200, 21));
			lblImporteRecibido.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return lblImporteRecibido;
	}
	private JAMInputNumber getTxtImporteRecibido() {
		if (txtImporteRecibido == null) {
			// Amount handed over by the client. Send compares it with the two due amounts and
			// stores it as SECPAGO02_IMP_PAGO.
			txtImporteRecibido = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
			txtImporteRecibido.JAMsetFont(new Font("Dialog", Font.BOLD, 32));
			txtImporteRecibido.setNumber(0.0, 2);
			txtImporteRecibido.setHorizontalAlignment(SwingConstants.CENTER);
			txtImporteRecibido.JAMsetForeground(new Color(51, 153, 0));
			txtImporteRecibido.JAMsetOpaque(false);
		}
		return txtImporteRecibido;
	}
	private JAMButtonCancelar getBtoCancelar() {
		if (btoCancelar == null) {
			btoCancelar = new JAMButtonCancelar();
			btoCancelar.setFont(new Font("Dialog", Font.BOLD, 15));
			btoCancelar.setText("Cancelar");
			btoCancelar.setPreferredSize(new Dimension(200, 21));
			btoCancelar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Cancel only clears the screen and stops polling. A payment row already
					// written is left as it is and shows up again in the pending lists.
					rstLimpiaPantalla(0);
				}
			});
		}
		return btoCancelar;
	}
	private JAMLabel getLblMensaje() {
		if (lblMensaje == null) {
			lblMensaje = new JAMLabel(1);
			lblMensaje.setJamForeground(Color.RED);
			lblMensaje.setJamFont(new Font("Dialog", Font.BOLD, 32));
			lblMensaje.setJamOpaque(false);
			lblMensaje.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return lblMensaje;
	}
	private JAMButtonPrinter getBtoImprimeTicket() {
		if (btoImprimeTicket == null) {
			btoImprimeTicket = new JAMButtonPrinter();
			btoImprimeTicket.setFont(new Font("Dialog", Font.BOLD, 15));
			btoImprimeTicket.setText("Imprime Ticket...");
			btoImprimeTicket.setPreferredSize(new Dimension(200, 21));
			btoImprimeTicket.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					goEventBtoImprimeTicket();
				}
			});
		}
		return btoImprimeTicket;
	}
	private JPanel getPnlXVencer() {
		if (pnlXVencer == null) {
			pnlXVencer = new JPanel();
			pnlXVencer.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlXVencer.add(getTxtImporteXVencer(), BorderLayout.CENTER);
		}
		return pnlXVencer;
	}
	private JPanel getPnlVencido() {
		if (pnlVencido == null) {
			pnlVencido = new JPanel();
			pnlVencido.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlVencido.add(getTxtImporteVencido(), BorderLayout.CENTER);
		}
		return pnlVencido;
	}
	private JAMButtonAccion getBtoCancelarNro() {
		if (btoCancelarNro == null) {
			btoCancelarNro = new JAMButtonAccion();
			btoCancelarNro.setEnabled(false);
			btoCancelarNro.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					goEventbtoCancelarNro();
				}
			});
		}
		return btoCancelarNro;
	}
	private JAMButtonAccion getBtoPendientes() {
		if (btoPendientes == null) {
			btoPendientes = new JAMButtonAccion();
			btoPendientes.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Shows the busy cursor on the tabs while the two pending lists load.
					JAMCursor.setCursorOn(tabMain);
					doEventBtoPendientes();
					JAMCursor.setCursorOff(tabMain);
				}
			});
		}
		return btoPendientes;
	}
	private JPanel getPnlMain() {
		if (pnlMain == null) {
			pnlMain = new JPanel();
			pnlMain.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlMain.setSize(new Dimension(700, 500));
			pnlMain.add(getTabMain(), BorderLayout.CENTER);
		}
		return pnlMain;
	}
	private JAMTab getTabMain() {
		if (tabMain == null) {
			tabMain = new JAMTab();
			tabMain.addTab("Operacion", null, getContainer_Frm(), null);
			tabMain.addTab("Pendientes", null, getPnlPendientes(), null);
			// The Pendientes tab stays disabled until its button opens it.
			tabMain.setEnabledAt(1, false);
		}
		return tabMain;
	}
	private JPanel getPnlPendientes() {
		if (pnlPendientes == null) {
			pnlPendientes = new JPanel();
			pnlPendientes.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlPendientes.add(getPnlPieBotones(), BorderLayout.SOUTH);
			pnlPendientes.add(getTabGrillas(), BorderLayout.CENTER);
		}
		return pnlPendientes;
	}
	private JPanel getPnlPieBotones() {
		if (pnlPieBotones == null) {
			pnlPieBotones = new JPanel();
			pnlPieBotones.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlPieBotones.setPreferredSize(new Dimension(100, 21));
			pnlPieBotones.add(getBtoAceptar(), BorderLayout.EAST);
		}
		return pnlPieBotones;
	}
	private JAMButtonAceptar getBtoAceptar() {
		if (btoAceptar == null) {
			btoAceptar = new JAMButtonAceptar();
			btoAceptar.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					doEventBtoAceptar(true);
				}
			});
		}
		return btoAceptar;
	}
	private JTabbedPane getTabGrillas() {
		if (tabGrillas == null) {
			tabGrillas = new JTabbedPane();
			// Tab 0 holds the no-folio list and tab 1 the folio-without-end-time list, matching
			// the two queries in doEventBtoPendientes.
			tabGrillas.addTab("Enviados Sin Recibir", null, getGrdPendientesSinEnviar(), null);
			tabGrillas.addTab("Recibidos Sin Ticket", null, getGrdPendientesEnviados(), null);
		}
		return tabGrillas;
	}
	private JAMGrid getGrdPendientesSinEnviar() {
		if (grdPendientesSinEnviar == null) {
			grdPendientesSinEnviar = new JAMGrid();
			JTable tblGrilla = grdPendientesSinEnviar.retornaGrilla();
			tblGrilla.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// A double click loads the row as a reopened unsent payment. intIdSecPago02 is
					// set first so Send updates this row. The stored phone is split 3/3/4
					// (substring(6, 10) needs at least 10 characters) and looked up with
					// PEND_SINENVIAR. The amounts that the lookup zeroed are then restored, and
					// the entry tab returns without writing.
					if (e.getClickCount() == 2) {
						try {
						JAMRowSet rstView = grdPendientesSinEnviar.getRowset();
						intIdSecPago02 = rstView.getInt("ID_SECPAGO02");
						String strTele = rstView.getString("SECPAGO03_TELEFONO");
						txtLada.setText(strTele.substring(0, 3));
						txtPrefijo.setText(strTele.substring(3, 6));
						txtNumero.setText(strTele.substring(6, 10));
						goEventTxtNumero(PEND_SINENVIAR);
						txtImporteVencido.setNumber(rstView.getDouble("SECPAGO02_IMP_VENCIDO"), 2);
						txtImporteXVencer.setNumber(rstView.getDouble("SECPAGO02_IMP_XVENCER"), 2);
						txtImporteRecibido.setNumber(rstView.getDouble("SECPAGO02_IMP_PAGO"), 2);
						doEventBtoAceptar(false);
						}
						catch (SQLException e1) {e1.printStackTrace();}
					}
				}
			});
		}
		return grdPendientesSinEnviar;
	}
	private JAMGrid getGrdPendientesEnviados() {
		if (grdPendientesEnviados == null) {
			grdPendientesEnviados = new JAMGrid();
			JTable tblGrilla = grdPendientesEnviados.retornaGrilla();
			tblGrilla.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// A double click loads a payment that already has a reply. After the lookup
					// with PEND_ENVIADO the amounts, folio and message are restored, and only the
					// ticket button is left on, so the cashier can print and stamp the end time.
					if (e.getClickCount() == 2) {
						try {
						JAMRowSet rstView = grdPendientesEnviados.getRowset();
						intIdSecPago02 = rstView.getInt("ID_SECPAGO02");
						String strTele = rstView.getString("SECPAGO03_TELEFONO");
						txtLada.setText(strTele.substring(0, 3));
						txtPrefijo.setText(strTele.substring(3, 6));
						txtNumero.setText(strTele.substring(6, 10));
						goEventTxtNumero(PEND_ENVIADO);
						txtImporteVencido.setNumber(rstView.getDouble("SECPAGO02_IMP_VENCIDO"), 2);
						txtImporteXVencer.setNumber(rstView.getDouble("SECPAGO02_IMP_XVENCER"), 2);
						txtImporteRecibido.setNumber(rstView.getDouble("SECPAGO02_IMP_PAGO"), 2);
						txtFolio.setText(rstView.getString("SECPAGO02_FOLIO"));
					    lblMensaje.setText(rstView.getString("SECPAGO02_MENSAJE"));
						btoSend.setEnabled(false);
						btoCancelar.setEnabled(false);
						btoImprimeTicket.setEnabled(true);
						doEventBtoAceptar(false);
						}
						catch (SQLException e1) {e1.printStackTrace();}
					}
				}
			});
		}
		return grdPendientesEnviados;
	}
	private JPanel getPnlFechas() {
		// The two date choosers sit in the form header and are read only by EventoReporte.
		if (pnlFechas == null) {
			pnlFechas = new JPanel();
			pnlFechas.setLayout(JAMUtil.JAMGridLayout(1, 2, 5, 5));
			pnlFechas.setPreferredSize(new Dimension(500, 21));
			pnlFechas.add(getPnlFechaDesde(), null);
			pnlFechas.add(getPnlFechaHasta(), null);
		}
		return pnlFechas;
	}
	private JPanel getPnlFechaDesde() {
		if (pnlFechaDesde == null) {
			pnlFechaDesde = new JPanel();
			pnlFechaDesde.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlFechaDesde.setSize(new Dimension(310, 21));
			pnlFechaDesde.setPreferredSize(new Dimension(310, 21));
			pnlFechaDesde.add(getLblFechaDesde(), BorderLayout.WEST);
			pnlFechaDesde.add(getDatFechaDesde(), BorderLayout.CENTER);
		}
		return pnlFechaDesde;
	}
	private JAMLabel getLblFechaDesde() {
		if (lblFechaDesde == null) {
			lblFechaDesde = new JAMLabel();
			lblFechaDesde.setPreferredSize(new Dimension(100, 21));
			lblFechaDesde.setIconInput(1);
			lblFechaDesde.setText("Desde :");
		}
		return lblFechaDesde;
	}
	private JDateChooser getDatFechaDesde() {
		if (datFechaDesde == null) {
			// Starts with no date. The report refuses to run until both choosers have one.
			datFechaDesde = new JDateChooser();
		}
		return datFechaDesde;
	}
	private JPanel getPnlFechaHasta() {
		if (pnlFechaHasta == null) {
			pnlFechaHasta = new JPanel();
			pnlFechaHasta.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlFechaHasta.setSize(new Dimension(310, 21));
			pnlFechaHasta.setPreferredSize(new Dimension(210, 21));
			pnlFechaHasta.add(getLblFechaHasta(), BorderLayout.WEST);
			pnlFechaHasta.add(getDatFechaHasta(), BorderLayout.CENTER);
		}
		return pnlFechaHasta;
	}
	private JAMLabel getLblFechaHasta() {
		if (lblFechaHasta == null) {
			lblFechaHasta = new JAMLabel();
			lblFechaHasta.setPreferredSize(new Dimension(100, 21));
			lblFechaHasta.setIconInput(1);
			lblFechaHasta.setText("Hasta :");
		}
		return lblFechaHasta;
	}
	private JDateChooser getDatFechaHasta() {
		if (datFechaHasta == null) {
			datFechaHasta = new JDateChooser();
		}
		return datFechaHasta;
	}
}

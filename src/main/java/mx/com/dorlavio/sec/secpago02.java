/*
 * Lists pending payment rows from the GRID_SECPAGO02 view in the form's selection grid and reloads
 * that grid each time the footer progress bar finishes a cycle. Picking a row for modification or
 * deletion stops the reload, clears the capture panel, loads the matching SECPAGO02_DET_PAGOS row
 * into rstTroncal and shows the grid row's values. On accept, the screen values are copied into
 * rstTroncal and sent in one JAMClienteDB transaction; then the grid is refreshed and the timed
 * reload restarts. A report button passes the company id and the header date range to the grid
 * printer.
 */
package mx.com.dorlavio.sec;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import mx.com.dorlavio.jamcomponents.JAMCursor;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.events.JAMProgressBarPressedEvent;
import mx.com.dorlavio.jamcomponents.events.JAMProgressBarPressedListener;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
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

public class secpago02 extends JAMForm implements Serializable {
	private static final long serialVersionUID = 1L;
	private JPanel          Container_Frm		 = null;
	
	/**
	 * English-locale number format, so its decimal separator is a period whatever the machine's
	 * default locale is.
	 */
	private NumberFormat    df1 = NumberFormat.getNumberInstance(java.util.Locale.ENGLISH);
	private DecimalFormat   dfd1 = new DecimalFormat("#0.00");
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	private SimpleDateFormat sdff = new SimpleDateFormat("MM'/'dd'/'yyyy");
	
	/**
	 * Detail rowset for the row being edited. It is set by rstRecuperaTroncal and stays null until
	 * the first modify or delete, so the accept events need EventoModi to have run first.
	 */
	private JAMRowSet rstTroncal = null;	
	private int intIdFalso=0;
	
	private JAMProgressBar prgNovedades = null;
	private JPanel pnlTop = null;
	private JAMLabel lblTitulo = null;
	private JPanel pnlTelefono = null;
	private JAMInputText txtLada = null;
	private JAMInputText txtPrefijo = null;
	private JAMInputText txtNumero = null;
	private JAMLabel lblCliente = null;
	private JAMInputText txtCliente = null;
	private JPanel pnlTitulosImportes = null;
	private JAMLabel lblImporteVencido = null;
	private JAMLabel lblImporteXVencer = null;
	private JPanel pnlImportes = null;
	private JAMInputNumber txtImporteVencido = null;
	private JAMInputNumber txtImporteXVencer = null;
	private JPanel pnlFolio = null;
	private JAMInputText txtFolio = null;
	private JAMLabel lblFolio = null;
	/**
	 * Set by rstMueveRowsetAPantalla: true when the shown row already has a nonzero payment
	 * amount, false otherwise.
	 */
	private boolean logPaga=false;
	private JAMInputText txtMensajes = null;
	private JAMInputNumber txtImportePagar = null;
	private JPanel pnlFechas = null;
	private JPanel pnlFechaDesde = null;
	private JAMLabel lblFechaDesde = null;
	private JDateChooser datFechaDesde = null;
	private JPanel pnlFechaHasta = null;
	private JAMLabel lblFechaHasta = null;
	private JDateChooser datFechaHasta = null;
	/**
	 * constructor
	 */
	public secpago02() {
		super();
		// Every constructor ends in initialize, which builds the form and runs start, so creating
		// the form already queries the grid view and starts the timer.
		initialize();
	}

	/**
	 * constructor
	 */
	public secpago02(String title) {
		super(title);
		initialize();
	}

	/**
	 * constructor
	 */
	public secpago02(String title, boolean resizable) {
		super(title, resizable);
		initialize();
	}

	/**
	 * constructor
	 */
	public secpago02(String title, boolean resizable, boolean closable) {
		super(title, resizable, closable);
		initialize();
	}

	/**
	 * constructor
	 */
	public secpago02(String title, boolean resizable, boolean closable, boolean maximizable) {
		super(title, resizable, closable, maximizable);
		initialize();
	}

	/**
	 * constructor
	 */
	public secpago02(String title, boolean resizable, boolean closable, boolean maximizable, boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
		initialize();
	}

	/**
	 * inicializa
	 */
	private void initialize() {
		// Registers this form with the framework, using the capture panel from getContainer_Frm as
		// its edit area.
		this.setClass(this,0,getContainer_Frm());
		this.setButtonVisible(0,false);
		this.setButtonVisible(2,false);
		// Creating the bar here matters: start and the close listener both dereference
		// prgNovedades, which stays null until getPrgNovedades runs.
		this.addPiePanel(getPrgNovedades());
		this.addCabPanel(this.getPnlFechas());
		// Cancelling the bar on close stops the reload cycle, which would otherwise keep
		// restarting itself after each cycle ends.
		this.addInternalFrameListener(new InternalFrameAdapter() {
  		    public void internalFrameClosed(InternalFrameEvent e) {	
  		    	prgNovedades.doCancel(); 	
  		    }
	    }
	    );
		// Runs last because it needs the bar and the grid set up by the lines above.
		start();
	}
	
	/**
	* start.
	*/	
	public void start() {
		// If loading or starting the timer fails, the error is shown and the form disposes itself,
		// even when this runs from the constructor.
		try {
			rstGrillaPrincipal();
			prgNovedades.doReSet();
			prgNovedades.doStar(500);
		} catch (Exception e) {
			showDialog("Error General "+JAMUtil.getCrlf()+e.getMessage());
			this.dispose();
		}		
	}

	//Opciones del form.---------------------------------------------------------------------------------
	public void EventoModi(ButtonPressedEvent e) throws Exception {
		JAMValidaVista("Debe elegir una fila de la grilla");
		// The periodic grid reload stops while a row is being edited. EventoAceptaModi and
		// EventoAceptaBaja restart it after a successful save, and EventoCancela restarts it on cancel.
		prgNovedades.doCancel(); 
		// Order matters: the fields are cleared first, then rstTroncal is loaded for the selected
		// grid row, and then the selected row's values are put on screen.
		rstLimpiaPantalla(0);		
		rstRecuperaTroncal(0);
		rstMueveRowsetAPantalla(0);
	}
	public void EventoAlta(ButtonPressedEvent e) throws Exception { }
	/**
	 * Deletion reuses the modify path, so the row is loaded and shown before EventoAceptaBaja
	 * deletes it.
	 */
	public void EventoBaja(ButtonPressedEvent e) throws Exception { EventoModi(e); }
	public void EventoInforme(ButtonPressedEvent e) throws Exception { }
	public void EventoReporte(ButtonPressedEvent e) throws Exception {
		// Opens the grid printer dialog for the current user's function; the code below goes on
		// only if it was accepted.
		JAMPrinterGrd PrinterGrd = new JAMPrinterGrd(this.ParamJAMIdFuncUsuario(),3,-1);
		PrinterGrd.setVisible(true);
		JAMPrinterOut PrinterOut = null;
		String tmpEmpresa,tmpFechahasta,tmpFechadesde;
		SimpleDateFormat sdf = null;
		// The event is cancelled before any other step, so every early return below also leaves it
		// cancelled.
		e.setCancel(true);
		if (PrinterGrd.getButtonAceptar()==true){
			// The company parameter is the kernel's integer company id turned into decimal text.
			tmpEmpresa   = (new Integer(JAMLibKernel.getIdSocSyst01())).toString();
			sdf = new SimpleDateFormat("MM'/'dd'/'yyyy");
			// Both choosers must hold a date, because formatting an empty chooser throws, so without
			// them the step stops with a dialog. Each date goes out as month/day/year wrapped in single quotes.
			if (datFechaDesde.getDate() == null || datFechaHasta.getDate() == null) {
				showDialog("Debe seleccionar Fecha Desde y Fecha Hasta");
				return;
			}
			tmpFechadesde = "'"+ sdf.format(datFechaDesde.getDate()) +"'";
			tmpFechahasta = "'"+ sdf.format(datFechaHasta.getDate()) +"'";
			// Parameters are cleared and then set one at a time. The first name the printer does
			// not recognise stops the report with a dialog, and no output window opens.
			PrinterGrd.JAMParametersReset();
			if(PrinterGrd.JAMParameters("EMPRESA"   ,"=",tmpEmpresa)==false){
				showDialog("No se localizo el parametro EMPRESA");
				return;
			}
			if(PrinterGrd.JAMParameters("FECHA_DESDE" ,"=",tmpFechadesde)==false){
				showDialog("No se localizo el parametro FECHADESDE");
				return;
			}
			if(PrinterGrd.JAMParameters("FECHA_HASTA" ,"=",tmpFechahasta)==false){
				showDialog("No se localizo el parametro FECHAHASTA");
				return;
			}
			// The output window is built from the printer dialog, which now holds all three
			// parameters.
			PrinterOut = new JAMPrinterOut(PrinterGrd);
			PrinterOut.setVisible(true);
		}
	}
	public void EventoConsulta(ButtonPressedEvent e) throws Exception { }
	public void EventoErrorAltBajaModi() throws Exception {}
	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception { }
	/**
	* EventoAceptaModi
	*/
	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception {
		// On failed validation the event is cancelled and the method returns before the restart
		// below, so the timed reload stays stopped while the operator fixes the message.
		if(!rstValidaGets(0)) {
			// Si una validacion no es correcta se cancela el evento de ACEPTAR MODIFICACION
			e.setCancel(true); 
			return; 
		}
		
		//-------------------------------------------------------------------------------------
		// WARNING: no modifique el orden de estas instrucciones
		rstTroncal.moveToCurrentRow(); // Se ubica en el registro actual del rowset troncal
		rstMuevePantallaARowset(0); // Subrutina que mueve datos de la pantalla al rowset troncal
		rstTroncal.updateRow(); // Se hace update en el registro troncal
		rstGrabaTroncal(0); // Graba el rowset troncal en la base y refresca la grilla
		//-------------------------------------------------------------------------------------
		prgNovedades.doReSet();
		prgNovedades.doStar(500);
	}
	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception {
		// Deletes the current rstTroncal row, which is the first row loaded by rstRecuperaTroncal.
		// rstValidaGets is not called on this path, so no message is needed for a deletion.
		rstTroncal.deleteRow();
		rstGrabaTroncal(0);
		// Restarts the reload that EventoModi stopped; this runs only if the save above did not
		// throw.
		prgNovedades.doReSet();
		prgNovedades.doStar(500);
	}
	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception { }
	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception { }
	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception { }
	public void EventoCancela() { 
		// Restarts the reload that EventoModi stopped, so an abandoned edit does not leave the
		// grid frozen.
		prgNovedades.doReSet();
		prgNovedades.doStar(500);
	}
	/**
	 * Opciones del form.
	 */	
	public void EventoErrorCancelaAcepta() throws Exception {
		// Throws away pending changes and reloads the detail row. The reload reads the ID from the
		// search rowset's current row, so that row must still be the one being edited.
		rstTroncal.cancelIDModifications();
		rstRecuperaTroncal(0);
		rstTroncal.first();
	}

	/**
	* rstRecuperaTroncal
	*/
	public void rstRecuperaTroncal(int argFlag) throws Exception {
		String arrSqls[] = new String[1];
		// The ID is read with getInt and concatenated as a number, so the WHERE clause gets only
		// an integer literal.
		arrSqls[0]="SELECT * FROM SECPAGO02_DET_PAGOS WHERE ID_SECPAGO02 = "+ getSearchRowset().getInt("ID_SECPAGO02");
		JAMRowSet rstRecibe[] = JAMClienteDB.getRowSets(arrSqls); // Esta opcion permite varios querys por viaje al servidor
		// Only the first returned rowset is used, because exactly one query was sent.
		rstTroncal = rstRecibe[0]; // rowset troncal
		rstTroncal.first();
	}

	/**
	* rstGrabaTroncal
	*/
	public void rstGrabaTroncal(int argFlag) throws Exception {
		// Groups the write actions so JAMClienteDB.setTransaction can send them together.
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		// Recibe el elemento write (JAMDataActions) y le paso el rowset troncal
		// el campo llave
		write.addAction(rstTroncal,new String[]{"NAME=SECPAGO02;ID_SECPAGO02"}); 
		// If the transaction throws, the grid refresh below is skipped and the exception goes back
		// to the accept event, which then also skips restarting the timer.
		JAMClienteDB.setTransaction(write);
		// Reloads the grid so the saved or deleted row shows at once, without waiting for the next
		// timer cycle.
		getSelectionGrid().refreshData();
	}

	/**
	* rstMueveRowsetAPantalla, mueve los campos del la tabla a la pantalla
	*/
	public void rstMueveRowsetAPantalla(int argFlag) throws Exception {
		String strTele;
		logPaga = false;
		// The phone number comes from the search rowset's current row, not from rstTroncal.
		strTele = getSearchRowset().getString("SECPAGO03_TELEFONO");
		// The split needs at least ten characters: "1234567890" gives "123", "456" and "7890". A
		// shorter string makes substring throw, and a null value throws as well.
		txtLada.setText(strTele.substring(0, 3));
		txtPrefijo.setText(strTele.substring(3, 6));
		txtNumero.setText(strTele.substring(6, 10));
		txtCliente.setText(getSearchRowset().getString("CLIENTE"));
		// The amounts are also read from the search rowset and shown with two decimals.
		txtImporteVencido.setNumber(
				getSearchRowset().getDouble("SECPAGO02_IMP_VENCIDO"), 2);
		txtImporteXVencer.setNumber(getSearchRowset().getDouble(
				"SECPAGO02_IMP_XVENCER"), 2);
		txtImportePagar.setNumber(
				getSearchRowset().getDouble("SECPAGO02_IMP_PAGO"), 2);
		// A nonzero payment amount selects folio entry: the folio becomes editable and both
		// amounts are locked. A zero amount does the reverse. rstMuevePantallaARowset makes the
		// same choice from the same column of rstTroncal.
		if (txtImportePagar.getNumber().doubleValue() != 0) {
			logPaga = true;
			txtFolio.setEditable(true);
			txtImporteVencido.setEditable(false);
			txtImporteXVencer.setEditable(false);
		} else {
			logPaga = false;
			txtFolio.setEditable(false);
			txtImporteVencido.setEditable(true);
			txtImporteXVencer.setEditable(true);
		}
	}

	/**
	* rstMuevePantallaARowset, mueve los campos de la pantalla al rowset de la tabla
	*/
	public void rstMuevePantallaARowset(int argFlag) throws Exception {
		// In the zero-payment case only the two amounts and the message are written, and the
		// message gets the prefix "1.-". For example, "sin respuesta" is stored as "1.-sin
		// respuesta".
		if (rstTroncal.getDouble("SECPAGO02_IMP_PAGO") == 0) {
			rstTroncal.updateDouble("SECPAGO02_IMP_XVENCER", txtImporteXVencer.getNumber());
			rstTroncal.updateDouble("SECPAGO02_IMP_VENCIDO", txtImporteVencido.getNumber());
			rstTroncal.updateString("SECPAGO02_MENSAJE","1.-"+ txtMensajes.getText());
		}else{
			// Otherwise only the folio and message are written: the folio is trimmed and
			// upper-cased (" ab12 " becomes "AB12"), and the message gets the prefix "4.-".
			rstTroncal.updateString("SECPAGO02_FOLIO", txtFolio.getText().trim().toUpperCase());
			rstTroncal.updateString("SECPAGO02_MENSAJE","4.-"+ txtMensajes.getText());
		}
		// The record time is updated in both branches, using the kernel's timer value.
		rstTroncal.updateTime("SECPAGO02_TREC", JAMLibKernel.getTimer());
	}

	/**
	* rstLimpiaPantalla
	*/
	public void rstLimpiaPantalla(int argFlag) {
		// Only flag 0 clears anything. The phone and client fields are left alone because
		// rstMueveRowsetAPantalla always overwrites them.
		switch (argFlag) {
		case 0: // Una pantalla de captura
			txtMensajes.setText("");
			txtFolio.setText("");
			txtImporteVencido.setNumber(0.0,2);
			txtImporteXVencer.setNumber(0.0,2);
			txtImportePagar.setNumber(0.0,2);
			break;
		default:
			break;
		}
	}

	/**
	 * rstValidaGets
	 */
	public boolean rstValidaGets(int argFlag) throws Exception {
		// Trimming before the empty check means a message made only of spaces is rejected just
		// like an empty one.
		if (txtMensajes.getText().trim().equalsIgnoreCase("")){
			JAMUtil.showDialog("Debe Ingresar un Mensaje al Operador");
			return false;
		}		
		return true;		
	}

	/**
	* rstGrillaPrincipal
	*/
	private void rstGrillaPrincipal() throws Exception {		
		String arrSqls[] = new String[1];
		// Loads the whole view each time; this method runs at start and again at the end of every
		// progress-bar cycle.
		arrSqls[0]= "Select * from  GRID_SECPAGO02"; 
		// Esta opcion permite varios querys por viaje al servidor
		JAMRowSet rstRecibe[] = JAMClienteDB.getRowSets(arrSqls);
		// Each call replaces the grid's sorted view, so the layout steps below are repeated on
		// every reload.
		getSelectionGrid().setSortedView(new JAMSortedView(rstRecibe[0]));	
		getSelectionGrid().addSortKey("Descripcion");
		// All columns are hidden first and then six are made visible, so any other view column
		// stays hidden. To show a new column, give it a header and make it visible here.
		getSelectionGrid().setAllColumnsVisible(false);
		getSelectionGrid().getColumn("SOCWFLO01_DESCRI").setHeader("Sucursal");
		getSelectionGrid().getColumn("SOCUSUA02_USUARIO").setHeader("Cajero");
		getSelectionGrid().getColumn("CLIENTE").setHeader("Cliente");
		getSelectionGrid().getColumn("SECPAGO03_TELEFONO").setHeader("Telefono");
		getSelectionGrid().getColumn("SECPAGO02_IMP_VENCIDO").setHeader("Imp.Vencido");
		getSelectionGrid().getColumn("SECPAGO02_IMP_XVENCER").setHeader("Imp.por Vencer");
		getSelectionGrid().getColumn("SOCWFLO01_DESCRI").setVisible(true);
		getSelectionGrid().getColumn("SOCUSUA02_USUARIO").setVisible(true);
		getSelectionGrid().getColumn("CLIENTE").setVisible(true);
		getSelectionGrid().getColumn("SECPAGO03_TELEFONO").setVisible(true);
		getSelectionGrid().getColumn("SECPAGO02_IMP_VENCIDO").setVisible(true);
		getSelectionGrid().getColumn("SECPAGO02_IMP_XVENCER").setVisible(true);
		// Column widths are adjusted after the visibility changes, so only the shown columns are
		// measured.
		getSelectionGrid().adjustcolumnWidht();
		getSelectionGrid().repaint();
	}
	/**
	* getContainer_Frm, aqui se construye la pantalla de captura
	* @return Container_Frm
	*/
	private JPanel getContainer_Frm() {
		// Built lazily on the first call, and the same panel is returned on every later call.
		if (Container_Frm == null) {		
			Container_Frm = new JPanel();
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			Container_Frm.setSize(700, 500);
			Container_Frm.setBackground(new Color(238, 238, 238));
			// The capture panel holds only pnlTop, placed in the north region.
			Container_Frm.add(getPnlTop(), BorderLayout.NORTH);
			
		}
		return Container_Frm;
	}

	private JAMProgressBar getPrgNovedades() {
		if (prgNovedades == null) {
			// Created once; the listener added here drives the periodic grid reload for the life
			// of the form.
			prgNovedades = new JAMProgressBar();
			prgNovedades.setSize(new Dimension(739, 23));
			prgNovedades.addJAMProgressBarListener(new JAMProgressBarPressedListener(){
				public void eventProgressBar(JAMProgressBarPressedEvent e){
					// Work is done only when a cycle ends. An error of the reload is shown and the
					// cursor released; errors from doCancel are ignored, so the bar is always reset
					// and started again and the cycle repeats until the frame closes.
					if(e.getEnd()){
						try { 
							// The wait cursor on the grid is turned off in both the success and
							// the error path, so a failed reload does not leave it on.
							JAMCursor.setCursorOn(getSelectionGrid());
							rstGrillaPrincipal(); 
							JAMCursor.setCursorOff(getSelectionGrid());
						} catch (Exception e1) {
							JAMCursor.setCursorOff(getSelectionGrid());
							showDialog("Error General "+JAMUtil.getCrlf()+e1.getMessage());
						}
						try { prgNovedades.doCancel(); } catch (Exception e1) {  }
						// The bar is reset and started again after every cycle end, whether or not
						// the reload succeeded.
						prgNovedades.doReSet();
						prgNovedades.doStar(500);
					}					
				}
			});
		}
		return prgNovedades;
	}
	/**
	 * This method initializes pnlTop	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTop() {
		if (pnlTop == null) {
			pnlTop = new JPanel();
			// Eight rows in one column, matching the eight components added below, from top to
			// bottom.
			pnlTop.setLayout(JAMUtil.JAMGridLayout(8, 1, 5, 5));
			pnlTop.setPreferredSize(new Dimension(179, 467));
			pnlTop.add(getLblTitulo(), null);
			pnlTop.add(getPnlTelefono(), null);
			pnlTop.add(getLblCliente(), null);
			pnlTop.add(getTxtCliente(), null);
			pnlTop.add(getPnlTitulosImportes(), null);
			pnlTop.add(getPnlImportes(), null);
			pnlTop.add(getPnlFolio(), null);
			pnlTop.add(getTxtMensajes(), null);
		}
		return pnlTop;
	}
	/**
	 * This method initializes lblTitulo	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMLabel	
	 */
	private JAMLabel getLblTitulo() {
		if (lblTitulo == null) {
			lblTitulo = new JAMLabel(1);
			lblTitulo.setJamForeground(new Color(0, 0, 153));
			lblTitulo.setText("Telefono");
			lblTitulo.setJamFont(new Font("Dialog", Font.BOLD, 42));
			lblTitulo.setJamOpaque(false);
			lblTitulo.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return lblTitulo;
	}
	/**
	 * This method initializes pnlTelefono	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTelefono() {
		if (pnlTelefono == null) {
			pnlTelefono = new JPanel();
			// Three cells hold the area code, prefix and number that rstMueveRowsetAPantalla cuts
			// from the stored phone.
			pnlTelefono.setLayout(JAMUtil.JAMGridLayout(1, 3, 5, 5));
			pnlTelefono.add(getTxtLada(), null);
			pnlTelefono.add(getTxtPrefijo(), null);
			pnlTelefono.add(getTxtNumero(), null);
		}
		return pnlTelefono;
	}
	/**
	 * This method initializes txtLada	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMInputText	
	 */
	private JAMInputText getTxtLada() {
		if (txtLada == null) {
			// Width 3 matches the first three characters of the phone string; this field is
			// read-only.
			txtLada = new JAMInputText(3,JAMInputText.MODE_NUMBER);
			txtLada.setFont(new Font("Dialog", Font.BOLD, 42));
			txtLada.setOpaque(false);
			txtLada.setText("");
			txtLada.setHorizontalAlignment(SwingConstants.CENTER);
			txtLada.setForeground(new Color(51, 153, 0));
			txtLada.setEditable(false);
		}
		return txtLada;
	}
	/**
	 * This method initializes txtPrefijo	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMInputText	
	 */
	private JAMInputText getTxtPrefijo() {
		if (txtPrefijo == null) {
			// Width 3 matches characters 3 to 5 of the phone string.
			txtPrefijo = new JAMInputText(3,JAMInputText.MODE_NUMBER);
			txtPrefijo.setFont(new Font("Dialog", Font.BOLD, 42));
			txtPrefijo.setOpaque(false);
			txtPrefijo.setText("");
			txtPrefijo.setHorizontalAlignment(SwingConstants.CENTER);
			txtPrefijo.setForeground(new Color(51, 153, 0));
			txtPrefijo.setEditable(false);
		}
		return txtPrefijo;
	}
	/**
	 * This method initializes txtNumero	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMInputText	
	 */
	private JAMInputText getTxtNumero() {
		if (txtNumero == null) {
			// Width 4 matches characters 6 to 9 of the phone string.
			txtNumero = new JAMInputText(4,JAMInputText.MODE_NUMBER);
			txtNumero.setFont(new Font("Dialog", Font.BOLD, 42));
			txtNumero.setOpaque(false);
			txtNumero.setText("");
			txtNumero.setHorizontalAlignment(SwingConstants.CENTER);
			txtNumero.setForeground(new Color(51, 153, 0));
			txtNumero.setEditable(false);
		}
		return txtNumero;
	}
	/**
	 * This method initializes lblCliente	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMLabel	
	 */
	private JAMLabel getLblCliente() {
		if (lblCliente == null) {
			lblCliente = new JAMLabel(1);
			lblCliente.setJamForeground(new Color(0, 0, 153));
			lblCliente.setText("Cliente: Apellido/Nombre");
			lblCliente.setJamFont(new Font("Dialog", Font.BOLD, 32));
			lblCliente.setJamOpaque(false);
			lblCliente.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return lblCliente;
	}
	/**
	 * This method initializes txtCliente	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMInputText	
	 */
	private JAMInputText getTxtCliente() {
		if (txtCliente == null) {
			// Read-only; filled from the CLIENTE column of the selected row.
			txtCliente = new JAMInputText(50);
			txtCliente.setFont(new Font("Dialog", Font.BOLD, 32));
			txtCliente.setOpaque(false);
			txtCliente.setPreferredSize(new Dimension(100, 21));
			txtCliente.setText("");
			txtCliente.setEditable(false);
			txtCliente.setHorizontalAlignment(SwingConstants.CENTER);
			txtCliente.setForeground(new Color(51, 153, 0));
			txtCliente.setEditable(false);
		}
		return txtCliente;
	}
	/**
	 * This method initializes pnlTitulosImportes	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTitulosImportes() {
		if (pnlTitulosImportes == null) {
			pnlTitulosImportes = new JPanel();
			pnlTitulosImportes.setLayout(JAMUtil.JAMGridLayout(1, 2, 5, 5));
			pnlTitulosImportes.setSize(new Dimension(761, 59));
			pnlTitulosImportes.add(getLblImporteVencido(), null);
			pnlTitulosImportes.add(getLblImporteXVencer(), null);
		}
		return pnlTitulosImportes;
	}
	/**
	 * This method initializes lblImporteVencido	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMLabel	
	 */
	private JAMLabel getLblImporteVencido() {
		if (lblImporteVencido == null) { 
			lblImporteVencido = new JAMLabel(1);
			lblImporteVencido.setJamForeground(new Color(0, 0, 153));
			lblImporteVencido.setText("Vencido");
			lblImporteVencido.setJamFont(new Font("Dialog", Font.BOLD, 32));
			lblImporteVencido.setJamOpaque(false);
			lblImporteVencido.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return lblImporteVencido;
	}
	/**
	 * This method initializes lblImporteXVencer	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMLabel	
	 */
	private JAMLabel getLblImporteXVencer() {
		if (lblImporteXVencer == null) { 
			lblImporteXVencer = new JAMLabel(1);
			lblImporteXVencer.setJamForeground(new Color(0, 0, 153));
			lblImporteXVencer.setText("Por Vencer");
			lblImporteXVencer.setJamFont(new Font("Dialog", Font.BOLD, 32));
			lblImporteXVencer.setJamOpaque(false);
			lblImporteXVencer.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return lblImporteXVencer;
	}
	/**
	 * This method initializes pnlImportes	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlImportes() {
		if (pnlImportes == null) {
			pnlImportes = new JPanel();
			// Holds the overdue and not-yet-due amount inputs side by side.
			pnlImportes.setLayout(JAMUtil.JAMGridLayout(1, 3, 5, 5));
			pnlImportes.setPreferredSize(new Dimension(100, 85));
			pnlImportes.add(getTxtImporteVencido(), null);
			pnlImportes.add(getTxtImporteXVencer(), null);
		}
		return pnlImportes;
	}
	/**
	 * This method initializes txtImporteVencido	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMInputNumber	
	 */
	private JAMInputNumber getTxtImporteVencido() {
		if (txtImporteVencido == null) {
			// Editable only when the selected row has no payment amount; in that case it is saved
			// to SECPAGO02_IMP_VENCIDO.
			txtImporteVencido = new JAMInputNumber(12,JAMInputNumber.JAMDBL);
			txtImporteVencido.JAMsetFont(new Font("Dialog", Font.BOLD, 32));
			txtImporteVencido.setNumber(0.0,2);
			txtImporteVencido.setHorizontalAlignment(SwingConstants.CENTER);
			txtImporteVencido.JAMsetForeground(new Color(51, 153, 0));
			txtImporteVencido.JAMsetOpaque(false);
		}
		return txtImporteVencido;
	}
	/**
	 * This method initializes txtImporteXVencer	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMInputNumber	
	 */
	private JAMInputNumber getTxtImporteXVencer() {
		if (txtImporteXVencer == null) {
			// Same rule as the overdue field, saved to SECPAGO02_IMP_XVENCER.
			txtImporteXVencer = new JAMInputNumber(12,JAMInputNumber.JAMDBL);
			txtImporteXVencer.JAMsetFont(new Font("Dialog", Font.BOLD, 32));
			txtImporteXVencer.setNumber(0.0,2);
			txtImporteXVencer.setHorizontalAlignment(SwingConstants.CENTER);
			txtImporteXVencer.JAMsetForeground(new Color(51, 153, 0));
			txtImporteXVencer.JAMsetOpaque(false);
		}
		return txtImporteXVencer;
	}
	/**
	 * This method initializes pnlFolio	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlFolio() {
		if (pnlFolio == null) {
			pnlFolio = new JPanel();
			// The payment amount sits on the left with the folio label to its right, and the folio
			// input fills the rest of the row.
			pnlFolio.setLayout(JAMUtil.JAMBorderLayout(5,5));
			JPanel pnl = new JPanel();
			pnl.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnl.setPreferredSize(new Dimension(500, 21));
			pnl.add(getLblFolio(), BorderLayout.EAST);
			pnl.add(getTxtImportePagar(), BorderLayout.CENTER);
			pnlFolio.add(pnl, BorderLayout.WEST);
			pnlFolio.add(getTxtFolio(), BorderLayout.CENTER);
		}
		return pnlFolio;
	}
	/**
	 * This method initializes txtFolio	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMInputText	
	 */
	private JAMInputText getTxtFolio() {
		if (txtFolio == null) {
			// Its editability is set per row by rstMueveRowsetAPantalla, and its text is saved
			// only in the payment case.
			txtFolio = new JAMInputText(50);
			txtFolio.setPreferredSize(new Dimension(282, 71));
			txtFolio.setFont(new Font("Dialog", Font.BOLD, 32));
			txtFolio.setOpaque(false);
			txtFolio.setForeground(Color.RED);
		}
		return txtFolio;
	}
	/**
	 * This method initializes lblFolio	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMLabel	
	 */
	private JAMLabel getLblFolio() {
		if (lblFolio == null) {
			lblFolio = new JAMLabel(1);
			lblFolio.setPreferredSize(new Dimension(200, 21));
			lblFolio.setJamForeground(new Color(0, 0, 153));
			lblFolio.setText("Folio :");
			lblFolio.setJamFont(new Font("Dialog", Font.BOLD, 32));
			lblFolio.setJamOpaque(false);
		}
		return lblFolio;
	}
	/**
	 * This method initializes txtMensajes	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMInputText	
	 */
	private JAMInputText getTxtMensajes() {
		if (txtMensajes == null) {
			// Always editable and required: rstValidaGets rejects saving a modification without
			// it, and the saved text gets a prefix chosen by payment state.
			txtMensajes = new JAMInputText(50);
			txtMensajes.setFont(new Font("Dialog", Font.BOLD, 32));
			txtMensajes.setOpaque(false);
			txtMensajes.setPreferredSize(new Dimension(100, 21));
			txtMensajes.setText("");
			txtMensajes.setEditable(true);
			txtMensajes.setHorizontalAlignment(SwingConstants.CENTER);
			txtMensajes.setForeground(new Color(51, 153, 0));
		}
		return txtMensajes;
	}
	/**
	 * This method initializes txtImportePagar	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMInputNumber	
	 */
	private JAMInputNumber getTxtImportePagar() {
		if (txtImportePagar == null) {
			// Always read-only. It shows SECPAGO02_IMP_PAGO, and whether that value is zero
			// decides which fields can be edited.
			txtImportePagar = new JAMInputNumber(12,JAMInputNumber.JAMDBL);
			txtImportePagar.setHorizontalAlignment(SwingConstants.CENTER);
			txtImportePagar.JAMsetFont(new Font("Dialog", Font.BOLD, 32));
			txtImportePagar.setNumber(0.0,2);
			txtImportePagar.JAMsetForeground(Color.RED);
			txtImportePagar.JAMsetOpaque(false);
			txtImportePagar.setEditable(false);
		}
		return txtImportePagar;
	}
	/**
	 * This method initializes pnlFechas	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlFechas() {
		if (pnlFechas == null) {
			pnlFechas = new JPanel();
			// Header panel with the two date choosers, which only EventoReporte reads.
			pnlFechas.setLayout(JAMUtil.JAMGridLayout(1, 2, 5, 5));
			pnlFechas.setPreferredSize(new Dimension(500, 21));
			pnlFechas.add(getPnlFechaDesde(), null);
			pnlFechas.add(getPnlFechaHasta(), null);
		}
		return pnlFechas;
	}
	/**
	 * This method initializes pnlFechaDesde	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlFechaDesde() {
		if (pnlFechaDesde == null) {
			pnlFechaDesde = new JPanel();
			pnlFechaDesde.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlFechaDesde.setSize(new Dimension(310, 21));
			pnlFechaDesde.setPreferredSize(new Dimension(310, 21));
			pnlFechaDesde.add(getLblFechaDesde(), BorderLayout.WEST);
			pnlFechaDesde.add(getDatFechaDesde(), BorderLayout.CENTER);
		}
		return pnlFechaDesde;
	}
	/**
	 * This method initializes lblFechaDesde	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMLabel	
	 */
	private JAMLabel getLblFechaDesde() {
		if (lblFechaDesde == null) {
			lblFechaDesde = new JAMLabel();
			lblFechaDesde.setPreferredSize(new Dimension(100, 21));
			lblFechaDesde.setIconInput(1);
			lblFechaDesde.setText("Desde :");
		}
		return lblFechaDesde;
	}
	/**
	 * This method initializes datFechaDesde	
	 * 	
	 * @return com.toedter.calendar.JDateChooser	
	 */
	private JDateChooser getDatFechaDesde() {
		if (datFechaDesde == null) {
			// Its date becomes the FECHA_DESDE report parameter; EventoReporte stops if it is
			// missing.
			datFechaDesde = new JDateChooser();
		}
		return datFechaDesde;
	}
	/**
	 * This method initializes pnlFechaHasta	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlFechaHasta() {
		if (pnlFechaHasta == null) {
			pnlFechaHasta = new JPanel();
			pnlFechaHasta.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlFechaHasta.setSize(new Dimension(310, 21));
			pnlFechaHasta.setPreferredSize(new Dimension(210, 21));
			pnlFechaHasta.add(getLblFechaHasta(), BorderLayout.WEST);
			pnlFechaHasta.add(getDatFechaHasta(), BorderLayout.CENTER);
		}
		return pnlFechaHasta;
	}
	/**
	 * This method initializes lblFechaHasta	
	 * 	
	 * @return mx.com.dorlavio.jamcomponents.visual.JAMLabel	
	 */
	private JAMLabel getLblFechaHasta() {
		if (lblFechaHasta == null) {
			lblFechaHasta = new JAMLabel();
			lblFechaHasta.setPreferredSize(new Dimension(100, 21));
			lblFechaHasta.setIconInput(1);
			lblFechaHasta.setText("Hasta :");
		}
		return lblFechaHasta;
	}
	/**
	 * This method initializes datFechaHasta	
	 * 	
	 * @return com.toedter.calendar.JDateChooser	
	 */
	private JDateChooser getDatFechaHasta() {
		if (datFechaHasta == null) {
			// Its date becomes the FECHA_HASTA report parameter; EventoReporte stops if it is
			// missing.
			datFechaHasta = new JDateChooser();
		}
		return datFechaHasta;
	}
}

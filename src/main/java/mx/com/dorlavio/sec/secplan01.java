package mx.com.dorlavio.sec;

import com.toedter.calendar.JDateChooser;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.image.JAMImageExplorer;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAccion;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAlta;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMBuscador;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGridEditable;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterGrd;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterOut;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamcomponents.visual.JAMList;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Maintenance form for plans with their equipment, documents and references, built on JAMForm.
 * Edit panel 5 is a separate "Comisionados" panel that EventoInforme opens.
 */
public class secplan01 extends JAMForm implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private static final int SCR_PLANES = 10;
	private static final int SCR_EQUIPOS = 11;
	private static final int SCR_DOCUMENTOS = 12;
	private static final int SCR_DOCUMENTOS_PLANES = 13;
	private static final int SCR_REFERENCIAS = 14;
	private static final String FILTRO_SUPER = "SUPER";
	private static final String FILTRO_VENDE = "VENDE";
	private static final String FILTRO_TRANS = "TRANS";
	/**
	 * Values 0 to 11 are positions in strFiltro, so the two lists must stay in the same order and
	 * length.
	 */
	private static final int FILTRO_BUSQUEDA_CREADO = 0;
	private static final int FILTRO_BUSQUEDA_TRANSMITIDO = 1;
	private static final int FILTRO_BUSQUEDA_RECIBIDO = 2;
	private static final int FILTRO_BUSQUEDA_ENTREGADO = 3;
	private static final int FILTRO_BUSQUEDA_SIN_TRANSMITIR = 4;
	private static final int FILTRO_BUSQUEDA_SIN_RECIBIR = 5;
	private static final int FILTRO_BUSQUEDA_SIN_ENTREGAR = 6;
	private static final int FILTRO_BUSQUEDA_TRANSMITIDO_SIN_RECIBIR = 7;
	private static final int FILTRO_BUSQUEDA_RECIBIDO_SIN_ENTREGAR = 8;
	private static final int FILTRO_BUSQUEDA_DENEGADOS = 9;
	private static final int FILTRO_BUSQUEDA_COMISIONADOS = 10;
	private static final int FILTRO_BUSQUEDA_SIN_COMISIONADOS = 11;
	
	//JPANELS
	private JPanel Container_Frm = null;
	private JPanel pnlClienteAdm = null;
	private JPanel pnlCliente = null;
	private JPanel pnlTop = null;
	private JPanel pnlFolio = null;
	private JPanel pnlFolioAdm = null;
	private JPanel pnlTabPlanes = null;
	private JPanel pnlTabDocumentos = null;
	private JPanel pnlPlanes = null;
	private JPanel pnlDatosPlanes = null;
	private JPanel pnlEquipos = null;
	private JPanel pnlDocumentosPlanes = null;
	private JPanel pnlEquiposDatos = null;
	private JPanel pnlTopPlanesIzq = null;
	private JPanel pnlPlanesTipo = null;
	private JPanel pnlFolioPlan = null;
	private JPanel pnlTelefono = null;
	private JPanel pnlTipoPlan = null;
	private JPanel pnlImporte = null;
	private JPanel pnlIzq = null;
	private JPanel pnlDatosDocumentos = null;
	private JPanel pnlDocumentosDatosPlanes = null;
	private JPanel pnlDocumentosPlanes1 = null;
	private JPanel pnlDocumentos = null;
	private JPanel pnlEquipo = null;
	private JPanel pnlDeposito = null;
	private JPanel pnlDer = null;
	private JPanel pnlTopPlanesDer = null;
	private JPanel pnlCuenta = null;
	private JPanel pnlAprobado = null;
	private JPanel pnlFechaIni = null;
	private JPanel pnlTopPlanesDer1 = null;
	private JPanel pnlTelefonoNvo = null;
	private JPanel pnlTelefonoChip = null;
	private JPanel pnlTelefonoSerie = null;
	private JPanel pnlTelefonoDiferencia = null;
	private JPanel pnlIzqEquipos = null;
	private JPanel pnlRentas = null;
	private JPanel pnlResumen = null;
	private JPanel pnlApellidos = null;
	private JPanel pnlRefereCentro = null;
	private JPanel pnlTopReferen = null;
	private JPanel pnlNombres = null;
	private JPanel pnlDatosReferencias = null;
	private JPanel pnlTipoReferencias = null;
	private JPanel pnlTabReferencias = null;
	private JPanel pnlTipoPlanes = null;
	private JPanel pnlTabObservaciones = null;
	private JPanel pnlPlazoV = null;
	private JPanel pnlPlazo = null;
	private JPanel pnlLada = null;
	private JPanel pnlFactura = null;
	private JPanel pnlTelefonos = null;
	private JPanel pnlTelefonosVacio= null;
	private JPanel pnlYaCliente = null;
	private JPanel pnlDireccion = null;
	private JPanel pnlTelFrecuente = null;
	private JPanel pnlTelLst = null;
	private JPanel pnlTelLstIzq = null;
	private JPanel pnlLadaEquipo = null;
	private JPanel pnlPie = null;
	private JPanel pnlYaClienteLinea = null;
	private JPanel pnlTopEquipos = null;
	private JPanel pnlDiferencia = null;
	private JPanel pnlFechaCreado = null;
	private JPanel pnlFechasBusqueda = null;
	private JPanel pnlFechas = null;
	private JPanel pnlFechaDesde = null;
	private JPanel pnlFechaHasta = null;
	private JPanel pnlBusqueda = null;
	private JPanel pnlCodSisac = null;
	private JPanel pnlGama = null;
	private JPanel pnlAltaObservaciones = null;
	private JPanel pnlCentroEquipos = null;
	//JCHECKBOX
	private JCheckBox chkForsoso = null;
	private JCheckBox chkYaCliente = null;
	private JCheckBox chkMismo = null;
	private JCheckBox chkNegado= null;
	//JDATE
	private JDateChooser datFechaAprob = null;
	private JDateChooser datFechaIni = null;
	private JDateChooser datFechaDesde = null;
	private JDateChooser datFechaHasta = null;
	
	//JCOMBO
	private JComboBox<String> cboRentas = null;
	private JComboBox<String> cboPlazo = null;
	private JComboBox<String> cboFiltros = null;
	//JPROGRESS
	private JProgressBar prgDocumentos = null;
	
	/**
	 * Locale.ENGLISH fixes '.' as the decimal separator and ',' for grouping, whatever the machine
	 * locale is.
	 */
	private NumberFormat df1 = NumberFormat.getNumberInstance(Locale.ENGLISH);
	/**
	 * Always two decimals and at least one integer digit, so 0.5 becomes "0.50". The separator
	 * comes from the default locale, unlike df1.
	 */
	private DecimalFormat dfd1 = new DecimalFormat("#0.00");
	/**
	 * SimpleDateFormat is not thread-safe, so these shared instances should only be used from one
	 * thread.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	private SimpleDateFormat sdff = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 *  JAMRowSet
	 */
	private JAMRowSet rstTroncal;
	/**
	 *  Rowset con los las imagenes de los documentos de la persona
	 */
	private Hashtable<Integer, JAMRowSet> htbDocumentosImagenes = null;
	/**
	 *  Rowset con los equipos del Plan
	 */
	private Hashtable<Integer, JAMRowSet> htbPlanesEquipos = null;
	/**
	 *  Rowset con los documentos del Plan
	 */
	private Hashtable<Integer, JAMRowSet> htbDocumentosPlanes = null;
	/**
	 *  Rowset con las imagenes de los documentos del Plan
	 */
	private Hashtable<Integer, JAMRowSet> htbDocumentosPlanesImagenes = null;
	/*
	 *  JAMLABEL
	 */
	private JAMLabel lblCliente = null;
	private JAMLabel lblFolio = null;
	private JAMLabel lblPlanesTIpo = null;
	private JAMLabel lblFolioPlanes = null;
	private JAMLabel lblTelefono = null;
	private JAMLabel lblTipoPlan = null;
	private JAMLabel lblImporte = null;
	private JAMLabel lblDocumentos = null;
	private JAMLabel lblpnlDocumentosPlanes1 = null;
	private JAMLabel lblEquipo = null;
	private JAMLabel lblRentas = null;
	private JAMLabel lblDeposito = null;
	private JAMLabel lblCuenta = null;
	private JAMLabel lblAprobado = null;
	private JAMLabel lblFechaIni = null;
	private JAMLabel lblTelefonoNvo = null;
	private JAMLabel lblTelefonoChip = null;
	private JAMLabel lblTelefonoSerie = null;
	private JAMLabel lblTelefonoDiferencia = null;
	private JAMLabel lblResumen = null;
	private JAMLabel lblTipoReferencias = null;
	private JAMLabel lblNombres = null;
	private JAMLabel lblDireccion = null;
	private JAMLabel lblTelefonos = null;
	private JAMLabel lblYaCliente = null;
	private JAMLabel lblApellidos = null;
	private JAMLabel lblTipoPlanes = null;
	private JAMLabel lblLada = null;
	private JAMLabel lblPlazo = null;
	private JAMLabel lblFactura = null;
	private JAMLabel lblTelFrecuente = null;
	private JAMLabel lblFechaCreado = null;
	private JAMLabel lblFechaHasta = null;
	private JAMLabel lblFechaDesde = null;
	private JAMLabel lblCodSisac = null;
	private JAMLabel lblGama = null;
	private JAMLabel lblHuella = null;
	
	private JAMTab tabPlanes = null;
	private JAMTab tabMain = null;
	private JAMButtonVe btoCliente = null;
	private JAMButtonVe btoVe = null;
	private JAMButtonAlta btoTelFrecuente = null;
	private JAMButtonAccion btoHuella = null;
	private JAMButtonVe btoObservaciones = null;
	
	//JAMCombo
	private JAMCombo cboCliente = null;
	private JAMCombo cboPlanes=null;
	private JAMCombo cboDocumentos=null;
	private JAMCombo cboDocumentosPlanes=null;
	private JAMCombo cboEquipo=null;
	private JAMCombo cboTipoPlanes = null;
	private JAMCombo cboTipoReferencias = null;
	private JAMCombo cboGama = null;
	
	//JAMBUSCADOR
	private JAMBuscador buscaClientes = null;
	private JAMBuscador pnlBuscarProductos = null;
	
	//JAMINPUTTEXT
	private JAMInputText txtFolio = null;
	private JAMInputText txtFolioPlanes = null;
	private JAMInputText txtTelefono = null;
	private JAMInputText txtCuenta = null;
	private JAMInputText txtTelefonoNvo = null;
	private JAMInputText txtTelefonoChip = null;
	private JAMInputText txtTelefonoSerie = null;
	private JAMInputText txtResumen = null;
	private JAMInputText txtFactura = null;
	private JAMInputText txtNombres = null;
	private JAMInputText txtDireccion = null;	
	private JAMInputText txtTelefonos = null;
	private JAMInputText txtApellidos = null;
	private JAMInputText txtLada = null;
	private JAMInputText txtTelFrecuente = null;
	private JAMInputText txtTelefonoLadaNvo = null;
	private JAMInputText txtCuentaYa = null;
	private JAMInputText txtFechaCreado = null;
	private JAMInputText txtCodSisac = null;
	
	//JAMAREA TEXT
	private JAMAreaTexto txtNotas=null;
	private JAMAreaTexto txtNotasPlan=null;
	
	//JAMlist
	private JAMList lstTelFrecuentes = null;
	
	//JAMINPUTNUMBER
	private JAMInputNumber txtTelefonoDiferencia = null;
	private JAMInputNumber txtImporte = null;
	private JAMInputNumber txtRentas = null;
	private JAMInputNumber txtDeposito = null;
	
	//JAMIMAGE EXPLORER
	private JAMImageExplorer objDocumentosUpload = null;
	private JAMImageExplorer objDocumentosUploadPlanes = null;
	
	//JAMGRID
	private JAMGridEditable grdPlanes = null;
	private JAMGridEditable grdEquipos = null;
	private JAMGridEditable grdDocumentos = null;
	private JAMGridEditable grdDocumentosPlanes = null;
	private JAMGridEditable grdReferencias = null;
	
	//PRIMARY KEYS NULAS.
	private int intIdFalsoPlan = -40;
	private int intIdSecPlan02 = -10;
	private int intIdSecPlan09 = -20;
	private int intIdFalsoDocumentos = -60;
	private int intIdSecPlan11 = -30;
	private int intIdFalsoDocumentosPlanes = -70;
	private int intIdFalsoEquipos = -50;
	private int intIdFalsoReferencias = -80;
	
	/**
	 * When true, the Acepta handlers skip the dialog for a save error. The event is still
	 * cancelled.
	 */
	private boolean logErrorGrabaTroncal = false;
	/**
	 * The leading empty entry gives the term combo a blank choice.
	 */
	private String[] strPlazo = { "", "12", "18", "24", "30", "36" };
	/**
	 * Twelve entries, one for each FILTRO_BUSQUEDA index from 0 to 11.
	 */
	private String[] strFiltro = { "CREADO", "XXXXXXXXTRA", "XXXXXXXXREC", "ENTREGADO", "SIN INVESTIGAR", "XXXXXXXXSREC", "XXXXXXXXS.ENT", "EN INVESTIGACION", "ACTIVOS SIN ENTREGAR", "NEGATIVOS", "XXXXXXXXCOM", "XXXXXXXXS.COM" };

	private secplan01Comisionados pnlInforme=null;
	
	public secplan01 () {
		initialize();
	}
	/**
	 * start() must run last. It sets models on cboCliente and the other combos, which stay null
	 * until the panels are built.
	 */
	private void initialize() {
	    setClass(this, 0, getContainer_Frm() );
	    addPiePanel( getPnlPie() );	    
	    // The caption index must match the edit panel index used for pnlInforme.
	    setEditPanel(getPnlInforme(), 5);
	    setButtonCaption(5, "Comisionados");	    
	    start();
	  }
	  public void start(){
		try {
			// Each query's position is the index read from rstRecibe below, so reordering one
			// means reordering the other. "first 0" returns no rows, only the column layout for
			// the main grid.
			String[] arrSqls = { 
	    			"Select first 0 * from GRID_SECPLAN01" ,
	    			"Select * from CBO_SICINGR01" ,
	    			"Select * from CBO_DOCUMENTOS_SEC_PERSO",
    				"Select * from CBO_DOCUMENTOS_SEC_PLAN",
    				"Select * from CBO_PYMINVE10_PLANES",
    				"Select * from CBO_PYMINVE10_EQUIPOS",
    				"Select * from CBO_TIPO_CONTRATOS",
    		   		"Select * FROM CBO_REFERENTES",
    		   		"Select * FROM CBO_GAMAS_PLANES"
	    	};
			JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets( arrSqls);
			rstGrillaPrincipal(rstRecibe[0]);
			cboCliente.setModel( new JAMComboView( rstRecibe[1], "ID_SICINGR01","ENTIDAD", true) );
			cboDocumentos.setModel( new JAMComboView( rstRecibe[2], "ID_SOCSYST10","SOCSYST10_FILTRO_DES", true) );
			cboDocumentosPlanes.setModel( new JAMComboView( rstRecibe[3], "ID_SOCSYST10","SOCSYST10_FILTRO_DES", true) );
			cboPlanes.setModel( new JAMComboView( rstRecibe[4], "ID_PYMINVE10","PYMINVE10_DESCRIPCION", true) );
			cboEquipo.setModel( new JAMComboView( rstRecibe[5], "ID_PYMINVE10","PYMINVE10_DESCRIPCION", true) );
			cboTipoPlanes.setModel( new JAMComboView( rstRecibe[6], "ID_SOCSYST10","SOCSYST10_FILTRO_DES", true) );
			cboTipoReferencias.setModel( new JAMComboView( rstRecibe[7], "ID_SOCSYST10","SOCSYST10_FILTRO_DES", true) );
			cboGama.setModel( new JAMComboView( rstRecibe[8], "ID_SOCSYST10","SOCSYST10_FILTRO_DES", true) );
		} catch (Exception e) {
			showDialog("Error General "+ JAMUtil.getCrlf() + e.getMessage());
			dispose();
		}
	  }
	  
	  /**
	   * Editing requires a company, so id 0 cancels the event before anything is loaded.
	   */
	  public void EventoModi(ButtonPressedEvent e) throws Exception {		  
		  	if ( JAMLibKernel.getIdSocSyst01() == 0 ) {
				JAMUtil.showDialog( "El Usuario Actual No tiene asignada una Empresa" );
				e.setCancel(true);
				return;
			}
		  	// Requires a selected grid row before the row is read.
		  	JAMValidaVista("Debe elegir una fila de la grilla");
		  	// Reload first, then clear the screen, then copy the row onto it. Reversing the last
		  	// two would wipe the loaded values.
		  	rstRecuperaTroncal(0);  	
		  	rstLimpiaPantalla(0);
		  	rstMueveRowsetAPantalla(0);
	  }
	  
	  /**
	   * Same company check as EventoModi, but the screen is left cleared for new input.
	   */
	  public void EventoAlta(ButtonPressedEvent e) throws Exception {
		  	if ( JAMLibKernel.getIdSocSyst01() == 0 ) {
				JAMUtil.showDialog( "El Usuario Actual No tiene asignada una Empresa" );
				e.setCancel(true);
				return;
			}
		  	rstRecuperaTroncal(0);  	
		  	rstLimpiaPantalla(0);
	  }
	  
	  /**
	   * Delegates to EventoModi so the row to delete is loaded and shown. The company check runs
	   * again there.
	   */
	  public void EventoBaja(ButtonPressedEvent e) throws Exception { 
		  	if ( JAMLibKernel.getIdSocSyst01() == 0 ) {
				JAMUtil.showDialog( "El Usuario Actual No tiene asignada una Empresa" );
				e.setCancel(true);
				return;
			}
		  	EventoModi(e);
	  }
	  
	  public void EventoInforme(ButtonPressedEvent e) throws Exception {
		  pnlInforme.startUp();
	  }
	  
	  public void EventoReporte(ButtonPressedEvent e) throws Exception{		  
		  JAMPrinterGrd PrinterGrd = new JAMPrinterGrd( ParamJAMIdFuncUsuario(), 3 , getIdTroncal() );
		  PrinterGrd.setVisible(true);
		  JAMPrinterOut PrinterOut = null;
		  //Mostramos el formulario y esperamos por el boton de aceptar
			if ( PrinterGrd.getButtonAceptar() ) {

				//Creamos el formato de la fecha
				java.text.SimpleDateFormat sdf = null;
				   
				// This local format, month first, shadows the field sdf. The report parameters use
				// this pattern, not the field patterns.
				sdf = new java.text.SimpleDateFormat("MM'/'dd'/'yyyy");

				// Parameters are cleared before being set again, so values from an earlier run do
				// not carry over. A missing parameter name stops the report with a dialog.
				PrinterGrd.JAMParametersReset();
				if( !PrinterGrd.JAMParameters( "EMPRESA", "=", new Integer(JAMLibKernel.getIdSocSyst01()).toString() ) ){
					showDialog("No se localizo el parametro EMPRESA");
					return ;
				}
				if( !PrinterGrd.JAMParameters( "FECHA_DESDE", "=", sdf.format(this.datFechaDesde.getDate()) ) ){
					showDialog("No se localizo el parametro FECHA_DESDE");
					return ;
				}
				if( !PrinterGrd.JAMParameters( "FECHA_HASTA", "=", sdf.format(this.datFechaHasta.getDate()) ) ){
					showDialog("No se localizo el parametro FECHA_HASTA");
					return ;
				}
			}
			PrinterOut = new JAMPrinterOut( PrinterGrd );
			PrinterOut.setVisible(true);
			 e.setCancel(true);
		  
	  }
	  
	  public void EventoConsulta(ButtonPressedEvent e) throws Exception{ //consultar
		  
	  }

	  public void EventoErrorAltBajaModi() throws Exception {
	  }		  
	  
	  /**
	   * Invalid input cancels the event, so nothing is written to the rowset.
	   */
	  public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception {			  
			if( !rstValidaGets(0) ){				
				e.setCancel(true);
				return;
			}			
			// Insert-row protocol: the screen values are written to the insert row, and they
			// become a real row only at insertRow. moveToCurrentRow then returns the cursor to a
			// normal row before saving.
			rstTroncal.moveToInsertRow();
			rstMuevePantallaARowset(0);
			rstTroncal.insertRow();
			rstTroncal.moveToCurrentRow();
			// A save failure cancels the event, so the acceptance does not complete.
			try {
				rstGrabaTroncal(0);
			} catch (Exception eg) {
				if ( !this.logErrorGrabaTroncal ) {
					showDialog( eg.getMessage() ); 
				}
				e.setCancel(true);
			}
	  }
		
	  public void EventoAceptaModi(ButtonPressedEvent e) throws Exception { // actualizar datos.
			if( !rstValidaGets(0) ){
				e.setCancel(true);
				return;
			}			
			// Leaves the insert row, if the cursor is on it, so updateRow applies to the selected
			// row.
			rstTroncal.moveToCurrentRow();
			rstMuevePantallaARowset(0);
			rstTroncal.updateRow();  //Actualiza registro
			try {
				rstGrabaTroncal(0);
			} catch (Exception eg) {
				if ( !this.logErrorGrabaTroncal ) {
					showDialog( eg.getMessage() ); 
				}
				e.setCancel(true);
			}
	  }
	
	  /**
	   * No validation is done here. The row is removed from the rowset before the save, and a
	   * failed save cancels the event.
	   */
	  public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception { //borrar
			rstTroncal.deleteRow();			
			try {
				rstGrabaTroncal(0);
			} catch (Exception eg) {
				if ( !this.logErrorGrabaTroncal ) {
					showDialog( eg.getMessage() ); 
				}
				e.setCancel(true);
			}
	  }
	
	  public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception {
		  
	  }
	  public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception {
		  
	  }
	  public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception {
	  }
	  
	  public void EventoCancela() {}
		
	  /**
	   * Discards pending changes to placeholder ids, re-reads from the server, and places the
	   * cursor on the first row, so the screen matches the stored data again.
	   */
	  public void EventoErrorCancelaAcepta() throws Exception {
		  	rstTroncal.cancelIDModifications();
		  	rstRecuperaTroncal(0);
		  	rstTroncal.first();
	  }  
}

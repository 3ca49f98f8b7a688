/*
 * Swing form, built on JAMForm, that edits one SECPLAN01 request with its plans, each plan's
 * equipment and documents, the request's own scanned documents and its references. start() fills
 * the combos, the footer search loads the selection grid, and the Evento handlers load the chosen
 * request into rstTroncal and the child grids, whose listeners copy edit fields to and from each
 * grid rowset. Child rowsets not on screen are cached in four hashtables keyed by row id, which is
 * negative for unsaved rows. Saving sends everything as one JAMDataActionsGroup and then uploads
 * pending files, while doCandadosXTipoDeUsuario locks fields by the user's profile.
 */
package mx.com.dorlavio.sec;

import com.toedter.calendar.JDateChooser;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import mx.com.dorlavio.jambiometrix.CapturaHuella;
import mx.com.dorlavio.jamcomponents.JAMCursor;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.events.JAMGridEditablePressedEvent;
import mx.com.dorlavio.jamcomponents.events.JAMGridEditablePressedListener;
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
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterGrd;
import mx.com.dorlavio.jamcomponents.printer.JAMPrinterOut;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamcomponents.visual.JAMList;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Maintenance form for plans with their equipment, documents and references, built on JAMForm.
 * Edit panel 5 is a separate "Comisionados" panel that EventoInforme opens.
 * <p>
 * Form for one SECPLAN01 record and its child grids. Each rstAltaModi method copies the edit
 * fields into its grid's rowset, inserting a new row when the event is an alta and otherwise
 * updating the current row, then reloads the grid.
 * <p>
 * Form that validates and lays out the grids of a contract request: header, plans, equipment,
 * documents and references.
 * <p>
 * Maintenance form for plans, built from nested tabs whose panels are created lazily on first
 * request. Each editable grid owns a screen number (10 to 14) that it passes to rstLimpiaPantalla,
 * rstValidaGets and rstTabEnables, so one number must mean the same grid everywhere.
 * <p>
 * Form whose components are each built once, on the first call to their getter, and then reused.
 * Getters must be used rather than the fields, since a field stays null until its getter has run.
 * <p>
 * Every component is built lazily by its own getter. The getter creates it on the first call and
 * returns the cached instance after that, so each field holds at most one component per form. A
 * Swing component can have only one parent, so adding a getter's result to a second panel removes
 * it from the first. The getters are not synchronized, so call them from the Swing event thread
 * only.
 * <p>
 * Form whose components are built lazily. Each getter creates its component on the first call and
 * returns the same instance afterwards. The getters do no locking, so they and the listeners below
 * must all run on one thread. Several listeners use fields such as lstTelFrecuentes,
 * txtTelefonoNvo, cboCliente and txtNotas directly. Those components must be built before the
 * buttons that use them can fire.
 */
@SuppressWarnings("serial")
public class secplan01 extends JAMForm implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Screen numbers of the child grids. rstLimpiaPantalla, rstValidaGets, rstTabEnables and
	 * doCandadosXTipoDeUsuario all switch on them, and all four use 0 for the request header, so
	 * none of these values may be 0 or repeat another.
	 */
	private static final int SCR_PLANES = 10;
	private static final int SCR_EQUIPOS = 11;
	private static final int SCR_DOCUMENTOS = 12;
	private static final int SCR_DOCUMENTOS_PLANES = 13;
	private static final int SCR_REFERENCIAS = 14;
	/**
	 * User profiles, compared without regard to case against getFiltroUsuario(). VENDE narrows the
	 * search to the user's organisational unit and loses edits once a request is transmitted.
	 * TRANS loses the header of every loaded request and the left plan panel. SUPER is the only
	 * profile that keeps button 7 visible for a delivered request.
	 */
	private static final String FILTRO_SUPER = "SUPER";
	private static final String FILTRO_VENDE = "VENDE";
	private static final String FILTRO_TRANS = "TRANS";
	/**
	 * Indices of cboFiltros, matched by rstGrillaPrincipalCarga against getSelectedIndex(), so
	 * they must follow the order of strFiltro. Each picks the date column that the Desde and Hasta
	 * range applies to, and values 4 to 11 add a further condition. For example, 4 keeps requests
	 * created in the range whose FECHA_TRANSMITIDO is null.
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
	
    //Variables
	//JPANELS
	private JPanel Container_Frm = null;
	/**
	 * Layout panels, each created by the getter of the same name. Several of them, such as pnlTop,
	 * pnlIzq, pnlDer, pnlTopPlanesDer1 and pnlTopEquipos, are also the units that
	 * doCandadosXTipoDeUsuario and rstLimpiaPantalla enable or disable as a whole.
	 */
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
	private JCheckBox chkForzoso = null;
	/**
	 * Flags of the plan being edited. chkYaCliente decides whether txtCuentaYa is editable and
	 * required. chkMismo decides whether the plan keeps a full phone in txtTelefono or only a
	 * lada. chkNegado decides whether datFechaAprob is read as the denial date.
	 */
	private JCheckBox chkYaCliente = null;
	private JCheckBox chkMismo = null;
	private JCheckBox chkNegado= null;
	//JDATE
	private JDateChooser datFechaAprob = null;
	/**
	 * Transmission date of the plan, stored as SECPLAN02_FINI. rstValidaGets uses it together with
	 * datFechaAprob to decide which TRANS rules apply.
	 */
	private JDateChooser datFechaIni = null;
	/**
	 * Date range of the footer search. rstGrillaPrincipalCarga and EventoReporte both format these
	 * two dates. EventoReporte checks for a missing date itself. In the search, a missing date
	 * ends in an exception, which the btoVe listener catches and shows.
	 */
	private JDateChooser datFechaDesde = null;
	private JDateChooser datFechaHasta = null;
	
	//JCOMBO
	private JComboBox<String> cboRentas = null;
	/**
	 * Term of a forced plan. SECPLAN02_PLAZO stores the selected index, not the term text, so the
	 * order of strPlazo is part of the stored data.
	 */
	private JComboBox<String> cboPlazo = null;
	/**
	 * Search filter, filled from strFiltro. Its selected index picks the case in
	 * rstGrillaPrincipalCarga.
	 */
	private JComboBox<String> cboFiltros = null;
	//JPROGRESS
	private JProgressBar prgDocumentos = null;
	
	private NumberFormat df1 = NumberFormat.getNumberInstance(Locale.ENGLISH);
	private DecimalFormat dfd1 = new DecimalFormat("#0.00");
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	/**
	 * Day/month/year pattern used only to show a plan's creation date in txtFechaCreado: the
	 * server date for a new plan, and SECPLAN02_FAPL for a loaded one.
	 */
	private SimpleDateFormat sdff = new SimpleDateFormat("dd/MM/yyyy");
	/**
	 *  JAMRowSet
	 */
	private JAMRowSet rstTroncal;
	/**
	 *  Rowset con los las imagenes de los documentos de la persona
	 * <p>
	 * Rowsets kept apart from the grids, keyed by the id of the grid row they belong to.
	 * <p>
	 * Image rowsets of the document lines, keyed by ID_SECPLAN09. Case 4 of the documents grid
	 * removes the entry of a line it deletes.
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
	 * <p>
	 * Image rowsets of the plan document lines, keyed by ID_SECPLAN11 and cleared the same way by
	 * the plan documents grid.
	 */
	private Hashtable<Integer, JAMRowSet> htbDocumentosPlanesImagenes = null;
	/*
	 *  JAMLABEL
	 */
	private JAMLabel lblCliente = null;
	private JAMLabel lblFolio = null;
	private JAMLabel lblPlanesTipo = null;
	private JAMLabel lblFolioPlanes = null;
	private JAMLabel lblTelefono = null;
	private JAMLabel lblTipoPlan = null;
	private JAMLabel lblImporte = null;
	private JAMLabel lblDocumentos = null;
	private JAMLabel lblDocumentosPlanes = null;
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
	/**
	 * Fingerprint status. Besides setting its text, getLblHuella sets the component name to SI or
	 * NO, and isHuella reads that name. That name is therefore the flag saved as
	 * secplan02_hdigital.
	 */
	private JAMLabel lblHuella = null;
	
	/**
	 * Sub tabs of a plan: 0 Datos, 1 Equipos, 2 Documentos. These are the indices that
	 * rstTabEnables and goEventChkNegado enable and disable.
	 */
	private JAMTab tabPlanes = null;
	/**
	 * Main tabs: 0 Planes, 1 Documentos, 2 Observaciones, 3 Referencias. While one grid row is
	 * being edited, rstTabEnables disables the other main tabs, so the user stays on that row
	 * until it is accepted or released.
	 */
	private JAMTab tabMain = null;
	private JAMButtonVe btoCliente = null;
	private JAMButtonVe btoVe = null;
	private JAMButtonAlta btoTelFrecuente = null;
	/**
	 * Starts the fingerprint capture. getLblHuella enables it only while no fingerprint is
	 * registered for the plan on screen.
	 */
	private JAMButtonAccion btoHuella = null;
	/**
	 * The only way to fill txtNotas, which is not editable. doCandadosXTipoDeUsuario disables it
	 * when the header is locked, and rstLimpiaPantalla(0) enables it again.
	 */
	private JAMButtonVe btoObservaciones = null;
	
	//JAMCombo
	private JAMCombo cboCliente = null;
	/**
	 * Plan catalog. Choosing a plan copies its pyminve10_pventa into txtImporte, which is
	 * otherwise read-only, so the plan amount always comes from the catalog price.
	 */
	private JAMCombo cboPlanes=null;
	private JAMCombo cboDocumentos=null;
	private JAMCombo cboDocumentosPlanes=null;
	private JAMCombo cboEquipo=null;
	/**
	 * Contract type of the request, stored in the header as RELA_SOCSYST10 and required by the
	 * header rules of rstValidaGets.
	 */
	private JAMCombo cboTipoPlanes = null;
	private JAMCombo cboTipoReferencias = null;
	/**
	 * Gama of an approved plan, stored as RELA_SOCSYST10_GAMA. The TRANS rules require it once a
	 * plan has an approval date and is not denied. goEventChkNegado clears it when a plan is
	 * denied.
	 */
	private JAMCombo cboGama = null;
	
	//JAMBUSCADOR
	private JAMBuscador buscaClientes = null;
	/**
	 * Search box over cboEquipo. It is the component placed in pnlEquipo, so equipment is chosen
	 * through it.
	 */
	private JAMBuscador buscaProductos = null;
	
	//JAMINPUTTEXT
	private JAMInputText txtFolio = null;
	private JAMInputText txtFolioPlanes = null;
	/**
	 * Plan phone with lada, up to 10 digits, used only while chkMismo is checked. For each
	 * equipment, rstLimpiaPantalla splits it into the first three digits as lada and the following
	 * seven as number.
	 */
	private JAMInputText txtTelefono = null;
	private JAMInputText txtCuenta = null;
	/**
	 * Equipment phone without lada. The TRANS rules of rstValidaGets require exactly 7 digits once
	 * any phone data of the equipment is typed.
	 */
	private JAMInputText txtTelefonoNvo = null;
	private JAMInputText txtTelefonoChip = null;
	private JAMInputText txtTelefonoSerie = null;
	private JAMInputText txtResumen = null;
	private JAMInputText txtFactura = null;
	private JAMInputText txtNombres = null;
	private JAMInputText txtDireccion = null;	
	private JAMInputText txtTelefonos = null;
	private JAMInputText txtApellidos = null;
	/**
	 * Lada of a plan that has no phone of its own. goEventChkMismo clears and locks it when
	 * chkMismo is checked, so only one of lada and phone is ever filled.
	 */
	private JAMInputText txtLada = null;
	private JAMInputText txtTelFrecuente = null;
	/**
	 * Lada shown beside the equipment phone. It is never typed, only copied from the plan by
	 * rstLimpiaPantalla, and rstValidaGets refuses equipment while it is empty.
	 */
	private JAMInputText txtTelefonoLadaNvo = null;
	/**
	 * Account number of a client that already has one, required only while chkYaCliente is
	 * checked.
	 */
	private JAMInputText txtCuentaYa = null;
	/**
	 * Read-only creation date of the plan, shown in the sdff pattern.
	 */
	private JAMInputText txtFechaCreado = null;
	/**
	 * SISAC code. The TRANS rules require it once a plan is transmitted or approved.
	 */
	private JAMInputText txtCodSisac = null;
	
	//JAMAREA TEXT
	private JAMAreaTexto txtNotas=null;
	/**
	 * Plan notes, shown in the centre of pnlDer. The TRANS rules require them once a plan is
	 * transmitted or approved.
	 */
	private JAMAreaTexto txtNotasPlan=null;
	
	//JAMlist
	private JAMList lstTelFrecuentes = null;
	
	//JAMINPUTNUMBER
	private JAMInputNumber txtTelefonoDiferencia = null;
	/**
	 * Plan amount, two decimals. rstValidaGets rejects 0, and goEventCboRentas multiplies it by
	 * the number of advance rents.
	 */
	private JAMInputNumber txtImporte = null;
	/**
	 * Advance rents amount, only ever derived. goEventCboRentas writes importe times the cboRentas
	 * index, and the field itself is read-only.
	 */
	private JAMInputNumber txtRentas = null;
	/**
	 * Deposit of the plan, stored as SECPLAN02_DEPOSITO with two decimals.
	 */
	private JAMInputNumber txtDeposito = null;
	
	//JAMIMAGE EXPLORER
	private JAMImageExplorer objDocumentosUpload = null;
	/**
	 * Image explorer shared by every plan document line. Each time a line is opened, its rowset is
	 * swapped for the one cached in htbDocumentosPlanesImagenes or fetched for that line.
	 */
	private JAMImageExplorer objDocumentosUploadPlanes = null;
	
	//JAMGRID
	private JAMGridEditable grdPlanes = null;
	/**
	 * Shows the equipment of one plan at a time. rstMueveRowsetAPantallaPlan restarts it with the
	 * plan's cached rowset, and rstGrabaTroncalAltaModi restarts it once per plan while saving.
	 */
	private JAMGridEditable grdEquipos = null;
	/**
	 * Documents of the request itself, one line per document type. Each line's images live in
	 * htbDocumentosImagenes, not in this grid.
	 */
	private JAMGridEditable grdDocumentos = null;
	/**
	 * Documents of the plan being edited. It is restarted per plan like grdEquipos, and its images
	 * live in htbDocumentosPlanesImagenes.
	 */
	private JAMGridEditable grdDocumentosPlanes = null;
	/**
	 * References of the request. The header rules of rstValidaGets need at least three of them.
	 */
	private JAMGridEditable grdReferencias = null;
	
	//PRIMARY KEYS NULAS.
	private int intIdFalsoPlan = -40;
	/**
	 * Ids of the plan, document and plan document being edited: a new row takes the next value of
	 * its counter above. Equipos and references use counters that are decremented before each use.
	 */
	private int intIdSecPlan02 = -10;
	/**
	 * Set by rstMueveRowsetAPantallaDocumentos before a line is edited and read again by
	 * rstAltaModiDocumentos, so the images are cached under the same id the grid row receives.
	 */
	private int intIdSecPlan09 = -20;
	/**
	 * Temporary id counters are decremented before use, so the first new document line gets -61,
	 * the next -62, and so on. No code resets them while the form lives, so no temporary id of one
	 * kind is handed out twice.
	 */
	private int intIdFalsoDocumentos = -60;
	/**
	 * Set by rstMueveRowsetAPantallaDocumentosPlanes and read by rstAltaModiDocumentosPlanes, in
	 * the same way intIdSecPlan09 is used for request documents.
	 */
	private int intIdSecPlan11 = -30;
	private int intIdFalsoDocumentosPlanes = -70;
	/**
	 * The first new equipment row gets -51. It is used directly in rstAltaModiEquipos, since
	 * equipment rows have no cache of their own keyed by their id.
	 */
	private int intIdFalsoEquipos = -50;
	/**
	 * The first new reference gets -81, decremented in rstAltaModiReferencias.
	 */
	private int intIdFalsoReferencias = -80;
	
	/**
	 * Cleared at the start of each rstGrabaTroncal. It is raised only when the user declines the
	 * retry in rstGrabaTroncalAltaModi, which tells the EventoAcepta handlers that the error has
	 * already been shown.
	 */
	private boolean logErrorGrabaTroncal = false;
	/**
	 * The leading empty entry gives the term combo a blank choice.
	 * <p>
	 * The combo lists these entries in array order. Index 0 is the empty entry and indices 1 to 5
	 * give the terms, so selected index 3 reads back as "24". Keep the empty entry first if
	 * callers rely on index 0 meaning "no term".
	 */
	private String[] strPlazo = { "", "12", "18", "24", "30", "36" };
	/**
	 * Entries of cboFiltros, in the order of the FILTRO_BUSQUEDA constants: entry 0 goes with
	 * FILTRO_BUSQUEDA_CREADO, and the last of the twelve goes with
	 * FILTRO_BUSQUEDA_SIN_COMISIONADOS. Adding or moving an entry without changing the constants
	 * changes which query a choice runs.
	 */
	private String[] strFiltro = { "CREADO", "XXXXXXXXTRA", "XXXXXXXXREC", "ENTREGADO", "SIN INVESTIGAR", "XXXXXXXXSREC", "XXXXXXXXS.ENT", "EN INVESTIGACION", "ACTIVOS SIN ENTREGAR", "NEGATIVOS", "XXXXXXXXCOM", "XXXXXXXXS.COM" };

	/**
	 * Comisionados panel, created by getPnlInforme during initialize and used directly by
	 * EventoInforme.
	 */
	private secplan01Comisionados pnlInforme=null;
	
	/**
	 * The whole screen is built by initialize. The constructor does nothing else.
	 */
	public secplan01 () {
		initialize();
	}
	/**
	 * getContainer_Frm builds the header and the whole tab tree through the getters, and getPnlPie
	 * builds the footer. start() must come last, because it sets the combo models through the
	 * fields those getters assign.
	 */
	private void initialize() {
	    setClass(this, 0, getContainer_Frm() );
	    addPiePanel( getPnlPie() );	    
	    // The Comisionados panel is registered as edit panel 5 and its button gets that caption.
	    // EventoInforme later calls startUp on this same instance.
	    setEditPanel(getPnlInforme(), 5);
	    setButtonCaption(5, "Comisionados");	    
	    start();
	  }
	  /**
	   * Loads the selection grid and every catalog combo in one round trip. On any failure the
	   * form shows the message and disposes itself, so it never stays open with empty combos.
	   */
	  public void start(){
		try {
			// The first query limits the result to zero rows. The selection grid therefore
			// receives its columns but no data until a search is run from the footer.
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
			// Results come back in the order of arrSqls, so each index used below must match the
			// position of its query.
			JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets( arrSqls);
			rstGrillaPrincipal(rstRecibe[0]);
			cboCliente.setModel( new JAMComboView( rstRecibe[1], "ID_SICINGR01","ENTIDAD", true) );
			// The two document combos are also the lists of required document types. rstValidaGets
			// demands as many document lines as these rowsets hold rows.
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
	   * Loads the chosen request for editing. rstLimpiaPantalla(0) runs after rstRecuperaTroncal
	   * because it resets header fields, cached child tables and enabled states but leaves the
	   * grids loaded. rstMueveRowsetAPantalla runs last, so the profile locks it applies are not
	   * undone by the clearing.
	   */
	  public void EventoModi(ButtonPressedEvent e) throws Exception {		  
		  	// The company id filters the search and is stamped on new requests. A user without one
		  	// is stopped here and the event is cancelled before anything is loaded.
		  	if ( JAMLibKernel.getIdSocSyst01() == 0 ) {
				JAMUtil.showDialog( "El Usuario Actual No tiene asignada una Empresa" );
				e.setCancel(true);
				return;
			}
		  	// Called before anything is loaded, with the message meant for a missing grid
		  	// selection.
		  	JAMValidaVista("Debe elegir una fila de la grilla");
		  	rstRecuperaTroncal(0);  	
		  	rstLimpiaPantalla(0);
		  	rstMueveRowsetAPantalla(0);
	  }
	  
	  /**
	   * Prepares an empty request. rstRecuperaTroncal still runs, to give rstTroncal and the child
	   * grids rowsets for getIdTroncal(), and rstLimpiaPantalla(0) then resets the fields and
	   * caches. No rstMueveRowsetAPantalla follows, so no header locks are applied. Button 7 is
	   * shown again because loading a delivered request may have hidden it.
	   */
	  public void EventoAlta(ButtonPressedEvent e) throws Exception {
		  	if ( JAMLibKernel.getIdSocSyst01() == 0 ) {
				JAMUtil.showDialog( "El Usuario Actual No tiene asignada una Empresa" );
				e.setCancel(true);
				return;
			}
		  	rstRecuperaTroncal(0);  	
		  	rstLimpiaPantalla(0);
		  	setButtonVisible(7, true);
	  }
	  
	  /**
	   * Shows the request about to be deleted by running the same steps as EventoModi, which
	   * repeats the company check.
	   */
	  public void EventoBaja(ButtonPressedEvent e) throws Exception { 
		  	if ( JAMLibKernel.getIdSocSyst01() == 0 ) {
				JAMUtil.showDialog( "El Usuario Actual No tiene asignada una Empresa" );
				e.setCancel(true);
				return;
			}
		  	EventoModi(e);
	  }
	  
	  /**
	   * Opens the Comisionados panel. The field can be used directly because getPnlInforme already
	   * ran in initialize.
	   */
	  public void EventoInforme(ButtonPressedEvent e) throws Exception {
		  pnlInforme.startUp();
	  }
	  
	  /**
	   * Prints a report for the current grid through JAMPrinterGrd, passing the company id and the
	   * footer date range as parameters. A parameter the report lacks, or a missing date, stops
	   * with a message before any output. Otherwise the JAMPrinterOut window is shown.
	   */
	  public void EventoReporte(ButtonPressedEvent e) throws Exception{		  
		  JAMPrinterGrd PrinterGrd = new JAMPrinterGrd( ParamJAMIdFuncUsuario(), 3 , getIdTroncal() );
		  PrinterGrd.setVisible(true);
		  JAMPrinterOut PrinterOut = null;
		  //Mostramos el formulario y esperamos por el boton de aceptar
			if ( PrinterGrd.getButtonAceptar() ) {

				//Creamos el formato de la fecha
				java.text.SimpleDateFormat sdf = null;
				   
				// Report dates are passed as month, day and four-digit year separated by slashes,
				// the same layout the footer search writes into its SQL.
				sdf = new java.text.SimpleDateFormat("MM'/'dd'/'yyyy");

				// Clears the values of an earlier run before the three parameters are set again.
				PrinterGrd.JAMParametersReset();
				// A false result is reported as the parameter not being found, and nothing is
				// printed.
				if( !PrinterGrd.JAMParameters( "EMPRESA", "=", new Integer(JAMLibKernel.getIdSocSyst01()).toString() ) ){
					showDialog("No se localizo el parametro EMPRESA");
					return ;
				}
				if (this.datFechaDesde.getDate() == null || this.datFechaHasta.getDate() == null) {
					showDialog("Debe seleccionar Fecha Desde y Fecha Hasta");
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
				PrinterOut = new JAMPrinterOut( PrinterGrd );
				PrinterOut.setVisible(true);
			}
			 // Reached whether or not the dialog was accepted, but not after any of the early
			 // returns above.
			 e.setCancel(true);
		  
	  }
	  
	  public void EventoConsulta(ButtonPressedEvent e) throws Exception{ //consultar
		  
	  }

	  public void EventoErrorAltBajaModi() throws Exception {
	  }		  
	  
	  /**
	   * Saves a new request. Validation runs before rstTroncal is touched, so a rejected form
	   * leaves no half-built insert row. The header is written into the insert row and inserted
	   * locally, then rstGrabaTroncal sends it with all child rowsets. On failure the event is
	   * cancelled, keeping the form open, and the message is skipped when the retry dialog has
	   * already shown it.
	   */
	  public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception {			  
			if( !rstValidaGets(0) ){				
				e.setCancel(true);
				return;
			}			
			rstTroncal.moveToInsertRow();
			rstMuevePantallaARowset(0);
			rstTroncal.insertRow();
			rstTroncal.moveToCurrentRow();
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
	   * Saves changes to the loaded request. rstTroncal holds only the row rstMueveRowsetAPantalla
	   * put it on, so moveToCurrentRow and updateRow change that row. Failure handling is the same
	   * as in EventoAceptaAlta.
	   */
	  public void EventoAceptaModi(ButtonPressedEvent e) throws Exception { // actualizar datos.
			if( !rstValidaGets(0) ){
				e.setCancel(true);
				return;
			}			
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
	   * Deletes the loaded header row locally and sends it through rstGrabaTroncal. When the last
	   * pressed button is 2, that method writes only the header action and none of the child
	   * rowsets.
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
	   * After a failed accept, calls cancelIDModifications on rstTroncal, reads the request and
	   * its grids again, and puts the header on its first row.
	   */
	  public void EventoErrorCancelaAcepta() throws Exception {
		  	rstTroncal.cancelIDModifications();
		  	rstRecuperaTroncal(0);
		  	rstTroncal.first();
	  }  

	/**
	 * Reads the header and its three direct child lists in one call. Index 0 becomes rstTroncal,
	 * and indices 1 to 3 start the plans, documents and references grids. Equipment and plan
	 * documents are not read here: rstMueveRowsetAPantallaPlan fetches them per plan when a plan
	 * row is opened.
	 */
	public void rstRecuperaTroncal(int argFlag) throws Exception {
		JAMRowSet[] rstRecibe;
		String[] arrSqls = new String[4];

		arrSqls[0] = new StringBuilder("SELECT * FROM SECPLAN01_CAB_SOLICITUDES WHERE ID_SECPLAN01 = ").append(getIdTroncal()).toString();
		arrSqls[1] = new StringBuilder("SELECT * FROM GRID_SECPLAN02 WHERE RELA_SECPLAN01 = ").append(getIdTroncal()).toString();
		arrSqls[2] = new StringBuilder("SELECT * FROM GRID_SECPLAN09 WHERE RELA_SECPLAN01 = ").append(getIdTroncal()).toString();
		arrSqls[3] = new StringBuilder("SELECT * FROM GRID_SECPLAN05 WHERE RELA_SECPLAN01 = ").append(getIdTroncal()).toString();

		rstRecibe = JAMClienteDB.getRowSets(arrSqls);

		rstTroncal = rstRecibe[0];

		rstGrillaPlanes(rstRecibe[1]);
		rstGrillaDocumentos(rstRecibe[2]);
		rstGrillaReferencias(rstRecibe[3]);
	}

	/**
	 * Writes the request and refreshes the selection grid. The error flag is cleared first, so a
	 * declined retry from an earlier save cannot hide the message of this one.
	 */
	public void rstGrabaTroncal(int argFlag) throws Exception {
		logErrorGrabaTroncal = false;

		// On button 2 only the header row goes to the server, under the same NAME tag the full
		// save uses, so child rows are not sent.
		if (getLastButtonPressed() == 2) {
			JAMDataActionsGroup write = new JAMDataActionsGroup();
			write.addAction(rstTroncal, new String[] { "NAME=SECPLAN01;ID_SECPLAN01" });
			JAMClienteDB.setTransaction(write);
		} else {
			rstGrabaTroncalAltaModi();
		}

		// Runs only when the write did not throw, so a failed save leaves the selection grid as it
		// was.
		getSelectionGrid().refreshData();
	}

	/**
	 * Builds the search query from the profile, the chosen filter and the two footer dates, then
	 * reloads the selection grid with the result. Dates go into the SQL as quoted month/day/year
	 * text, and both choosers must hold a date because every case formats them.
	 */
	private void rstGrillaPrincipalCarga() throws Exception {
		SimpleDateFormat sdffind = new SimpleDateFormat("MM'/'dd'/'yyyy");
		String[] arrSqls = new String[1];

		// VENDE users see only requests of their own organisational unit. The other profiles see
		// every request of the company.
		if (getFiltroUsuario().equalsIgnoreCase(FILTRO_VENDE)) {
			arrSqls[0] = new StringBuilder("Select * from GRID_SECPLAN01 WHERE RELA_SOCSYST01 = ").append(JAMLibKernel.getIdSocSyst01()).append(" and RELA_SOCWFLO01 = ").append(JAMLibKernel.JAMUnidadOrganica()).toString();
		} else {
			arrSqls[0] = new StringBuilder("Select * from GRID_SECPLAN01 WHERE RELA_SOCSYST01 = ").append(JAMLibKernel.getIdSocSyst01()).toString();
		};

		// Example: with filter 7 the query ends with the FECHA_CREADO range, followed by
		// FECHA_TRANSMITIDO IS NOT NULL AND FECHA_RECIBIDO IS NULL. An index outside 0 to 11 adds
		// no condition, since the switch has no default case.
		switch(cboFiltros.getSelectedIndex()) {
		case FILTRO_BUSQUEDA_CREADO:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			break;
		case FILTRO_BUSQUEDA_TRANSMITIDO:
			arrSqls[0] += " and (FECHA_TRANSMITIDO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_TRANSMITIDO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			break;
		case FILTRO_BUSQUEDA_RECIBIDO:
			arrSqls[0] += " and (FECHA_RECIBIDO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_RECIBIDO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			break;
		case FILTRO_BUSQUEDA_ENTREGADO:
			arrSqls[0] += " and (FECHA_ENTREGADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_ENTREGADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			break;
		case FILTRO_BUSQUEDA_SIN_TRANSMITIR:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_TRANSMITIDO IS NULL";
			break;
		case FILTRO_BUSQUEDA_SIN_RECIBIR:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_RECIBIDO IS NULL";
			break;
		case FILTRO_BUSQUEDA_SIN_ENTREGAR:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_ENTREGADO IS NULL";
			break;
		case FILTRO_BUSQUEDA_TRANSMITIDO_SIN_RECIBIR:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_TRANSMITIDO IS NOT NULL AND FECHA_RECIBIDO IS NULL";
			break;
		// Unlike the other cases that add a further condition, this one takes its range on
		// FECHA_RECIBIDO instead of FECHA_CREADO.
		case FILTRO_BUSQUEDA_RECIBIDO_SIN_ENTREGAR:
			arrSqls[0] += " and (FECHA_RECIBIDO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_RECIBIDO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_ENTREGADO IS NULL";
			break;
		case FILTRO_BUSQUEDA_DENEGADOS:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and DENEGADO = 'Si'";
			break;
		case FILTRO_BUSQUEDA_COMISIONADOS:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_COMISIONADO IS NOT NULL";
			break;
		case FILTRO_BUSQUEDA_SIN_COMISIONADOS:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_COMISIONADO IS NULL";
			break;
		}

		rstGrillaPrincipal(JAMClienteDB.getRowSets(arrSqls)[0]);
	}

	/**
	 * Installs a rowset in the selection grid. Every column is hidden first, then only the listed
	 * ones get a header and are shown, sorted by folio. The user and branch columns are hidden for
	 * VENDE, whose search is already limited to its own unit.
	 */
	private void rstGrillaPrincipal(JAMRowSet argRowSet) throws Exception {
		getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));
		getSelectionGrid().setAllColumnsVisible(false);
		getSelectionGrid().addSortKey("SECPLAN01_DOCNRO");

		getSelectionGrid().getColumn("SOCUSUA02_USUARIO").setHeader("Usuario");
		getSelectionGrid().getColumn("SOCWFLO01_DESCRI").setHeader("Sucursal");
		getSelectionGrid().getColumn("ENTIDAD").setHeader("Cliente");
		getSelectionGrid().getColumn("SOCSYST10_FILTRO_DES").setHeader("Contrato");
		getSelectionGrid().getColumn("SECPLAN01_DOCNRO").setHeader("Folio");
		getSelectionGrid().getColumn("CANTIDAD_PLANES").setHeader("Planes");
		getSelectionGrid().getColumn("SECPLAN01_RESUMEN").setHeader("Resumen");
		getSelectionGrid().getColumn("FECHA_CREADO").setHeader("Creado");
		getSelectionGrid().getColumn("FECHA_TRANSMITIDO").setHeader("Transmitido");
		getSelectionGrid().getColumn("FECHA_RECIBIDO").setHeader("Recibido");
		getSelectionGrid().getColumn("DENEGADO").setHeader("Denegado");
		getSelectionGrid().getColumn("FECHA_ENTREGADO").setHeader("Entregado");
		getSelectionGrid().getColumn("FECHA_COMISIONADO").setHeader("Comisionado");

		if (getFiltroUsuario().equalsIgnoreCase(FILTRO_VENDE)) {
			getSelectionGrid().getColumn("SOCUSUA02_USUARIO").setVisible(false);
			getSelectionGrid().getColumn("SOCWFLO01_DESCRI").setVisible(false);
		} else {
			getSelectionGrid().getColumn("SOCUSUA02_USUARIO").setVisible(true);
			getSelectionGrid().getColumn("SOCWFLO01_DESCRI").setVisible(true);
		}

		getSelectionGrid().getColumn("ENTIDAD").setVisible(true);
		getSelectionGrid().getColumn("SOCSYST10_FILTRO_DES").setVisible(true);
		getSelectionGrid().getColumn("SECPLAN01_DOCNRO").setVisible(true);
		getSelectionGrid().getColumn("CANTIDAD_PLANES").setVisible(true);
		getSelectionGrid().getColumn("SECPLAN01_RESUMEN").setVisible(true);
		getSelectionGrid().getColumn("FECHA_CREADO").setVisible(true);
		getSelectionGrid().getColumn("FECHA_TRANSMITIDO").setVisible(true);
		getSelectionGrid().getColumn("FECHA_RECIBIDO").setVisible(true);
		getSelectionGrid().getColumn("DENEGADO").setVisible(true);
		getSelectionGrid().getColumn("FECHA_ENTREGADO").setVisible(true);
		getSelectionGrid().getColumn("FECHA_COMISIONADO").setVisible(true);

		getSelectionGrid().adjustcolumnWidht();
		// DENEGADO gets a fixed width of 70 after the general adjustment of all columns.
		getSelectionGrid().adjustcolumnWidht("DENEGADO", 70);

		getSelectionGrid().repaint();

		JTable tblGrilla = getSelectionGrid().retornaGrilla();

		tblGrilla.setSize(new Dimension(375, 42));

		tblGrilla.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
			}
		});

		tblGrilla.addKeyListener(new KeyAdapter() {
			public void keyPressed (KeyEvent evt) {
				if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
				}
			}
		});
	}

	/**
	 * Builds one JAMDataActionsGroup from the header, plans, references, documents and every
	 * cached image, plan document and equipment rowset, sends it, then uploads pending files. Each
	 * NAME tag must be unique within the group. Each HEADER entry names the tag of the parent
	 * group and the column in this rowset that points at it.
	 */
	private void rstGrabaTroncalAltaModi() throws Exception {
		JAMDataActionsGroup write;
		JAMRowSet rstTmp;
		Enumeration<JAMRowSet> eEle;
		Enumeration<Integer> eKey;
		Integer intKey;
		String strHeader;
		boolean sigue;
		int intSerie = 0;
		int intSerieSub = 0;

		write = new JAMDataActionsGroup();

		write.addAction(rstTroncal, new String[] { "NAME=SECPLAN01;ID_SECPLAN01" });
		write.addAction(grdPlanes.getRowSetWrite(), new String[] { "NAME=SECPLAN02;ID_SECPLAN02", "HEADER=SECPLAN01;RELA_SECPLAN01" });
		write.addAction(grdReferencias.getRowSetWrite(), new String[] { "NAME=SECPLAN05;ID_SECPLAN05", "HEADER=SECPLAN01;RELA_SECPLAN01" });
		write.addAction(grdDocumentos.getRowSetWrite(), new String[] { "NAME=SECPLAN09;ID_SECPLAN09", "HEADER=SECPLAN01;RELA_SECPLAN01" });

		// Document images: keys() and elements() are walked in step, so the key read for each
		// rowset is the document id that rowset was cached under.
		eEle = htbDocumentosImagenes.elements();
		eKey = htbDocumentosImagenes.keys();

		while (eEle.hasMoreElements()) {
			intKey = eKey.nextElement();

			// The single explorer is reloaded with each cached rowset only to obtain its write
			// rowset. After the loop it is left holding the last one.
			objDocumentosUpload.setAdministration(true);
			objDocumentosUpload.setRowSet(eEle.nextElement(), "SECPLAN10_MOV_UPLOADS", "SECPLAN09", intKey);

			// Tags are numbered so each image group is distinct. Three cached documents give
			// SECPLAN101, SECPLAN102 and SECPLAN103, all linked to SECPLAN09 through
			// RELA_SECPLAN09.
			write.addAction(objDocumentosUpload.getRowSetWrite(), new String[] {
					new StringBuilder("NAME=SECPLAN10").append(++intSerie).append(";ID_SECPLAN10").toString(),
					"HEADER=SECPLAN09;RELA_SECPLAN09"
					});
		}

		// intSerieSub is not reset per plan, so image tags stay unique across plans. For example,
		// plan A's documents become SECPLAN111 with images SECPLAN121 and SECPLAN122, and plan B's
		// become SECPLAN112 with image SECPLAN123.
		intSerie = 0;
		intSerieSub = 0;
		eEle = htbDocumentosPlanes.elements();

		while (eEle.hasMoreElements()) {
			rstTmp = eEle.nextElement();

			// grdDocumentosPlanes is restarted with each plan's cached rowset to obtain that
			// plan's write rowset. After saving, it therefore shows the last plan enumerated.
			grdDocumentosPlanes.StartUp(rstTmp, "SECPLAN11_DET_DOCUMENTOS", false);
			rstTmp = grdDocumentosPlanes.getRowSetWrite();

			strHeader = new StringBuilder("SECPLAN11").append(++intSerie).toString();

			write.addAction(rstTmp, new String[] {
					new StringBuilder("NAME=").append(strHeader).append(";ID_SECPLAN11").toString(),
					"HEADER=SECPLAN02;RELA_SECPLAN02"
			});

			// The whole image table is scanned for every plan. Only images whose key is an
			// ID_SECPLAN11 in this plan's documents are added, under the tag just given to those
			// documents.
			Enumeration<JAMRowSet> eImg = htbDocumentosPlanesImagenes.elements();
			eKey = htbDocumentosPlanesImagenes.keys();

			while (eImg.hasMoreElements()) {
				intKey = eKey.nextElement();
				rstTmp = eImg.nextElement();
				if (!grdDocumentosPlanes.getRowSetWrite().find("ID_SECPLAN11", intKey)) continue;

				objDocumentosUploadPlanes.setAdministration(true);
				objDocumentosUploadPlanes.setRowSet(rstTmp, "SECPLAN12_MOV_UPLOADS", "SECPLAN11", intKey);
				rstTmp = objDocumentosUploadPlanes.getRowSetWrite();

				write.addAction(rstTmp, new String[] {
						new StringBuilder("NAME=SECPLAN12").append(++intSerieSub).append(";ID_SECPLAN12").toString(),
						new StringBuilder("HEADER=").append(strHeader).append(";RELA_SECPLAN11").toString()
				});
			}
		}

		intSerie = 0;
		eEle = htbPlanesEquipos.elements();

		while (eEle.hasMoreElements()) {
			// Equipment follows the same pattern: each plan's rowset goes through grdEquipos, and
			// its HEADER points at SECPLAN02, the plans group, through RELA_SECPLAN02.
			grdEquipos.StartUp(eEle.nextElement(), "SECPLAN03_DET_EQUIPOS");

			write.addAction(grdEquipos.getRowSetWrite(), new String[] {
					new StringBuilder("NAME=SECPLAN03").append(++intSerie).append(";ID_SECPLAN03").toString(),
					"HEADER=SECPLAN02;RELA_SECPLAN02"
			});
		}

		sigue = true;
		// Repeats the whole transaction until it succeeds or the user declines to retry. Every
		// attempt sends the same action group.
		while (sigue) {
			try {
				JAMClienteDB.setTransaction(write);
				sigue = false;
			} catch (Exception eg) {
				showDialog(new StringBuilder("El DataServer devolvio este error : ").append(JAMUtil.getCrlf()).append(eg.getMessage()).toString());
				if (!JAMUtil.showDialogOkCancel("Reintenta Grabar en el Servidor ?")) {
					// The error flag is raised only when the user declines to retry. The error then
					// goes to the caller, which does not show it again, and nothing below runs.
					logErrorGrabaTroncal = true;
					throw eg;
				}
			}
		}

		// Files are sent only after the data write succeeded, first those of the request
		// documents, then those of the plan documents.
		doTransfiereArchivosAlServidor(SCR_DOCUMENTOS);
		doTransfiereArchivosAlServidor(SCR_DOCUMENTOS_PLANES);
	}

	/**
	 * Copies the header row to the fields, applies the profile's header locks, and decides whether
	 * button 7 stays visible. Only SUPER keeps it visible for a request whose selected grid row
	 * has FECHA_ENTREGADO.
	 */
	public void rstMueveRowsetAPantalla(int argFlag) throws Exception {
		rstTroncal.first();

		cboCliente.positionAt(rstTroncal.getInt("RELA_SICINGR01"));
		cboTipoPlanes.positionAt(rstTroncal.getInt("RELA_SOCSYST10"));

		txtFolio.setText(rstTroncal.getString("SECPLAN01_DOCNRO"));
		txtResumen.setText(rstTroncal.getString("SECPLAN01_RESUMEN"));
		txtNotas.setText(rstTroncal.getString("SECPLAN01_NOTAS"));

		// Runs after the fields are filled and after rstLimpiaPantalla(0) re-enabled everything,
		// so the locks applied here are what remains.
		doCandadosXTipoDeUsuario(argFlag);

		setButtonVisible(7, true);

		if (!getFiltroUsuario().equalsIgnoreCase(FILTRO_SUPER)) {
			if (getSearchRowset().getDateTime("FECHA_ENTREGADO") != null) {
				setButtonVisible(7, false);
			}
		}
	}

	/**
	 * Writes the header fields into rstTroncal's current or insert row. Creator user, company and
	 * unit are written only when the last pressed button is 0, the value doCandadosXTipoDeUsuario
	 * also treats as a new record, so later edits keep the creation values. SECPLAN01_FAPL is
	 * stamped with the server date on every save.
	 */
	public void rstMuevePantallaARowset(int argFlag) throws Exception {
		rstTroncal.updateInt("ID_SECPLAN01", getIdTroncal());
		rstTroncal.updateInt("RELA_SICINGR01", cboCliente.getId());

		if (getLastButtonPressed() == 0) {
			rstTroncal.updateInt("RELA_SOCUSUA02", JAMLibKernel.getIdUser());
			rstTroncal.updateInt("RELA_SOCSYST01", JAMLibKernel.getIdSocSyst01());
			rstTroncal.updateInt("RELA_SOCWFLO01", JAMLibKernel.JAMUnidadOrganica());
		}

		rstTroncal.updateInt("RELA_SOCSYST10", cboTipoPlanes.getId());

		rstTroncal.updateString("SECPLAN01_DOCNRO", txtFolio.getText());
		rstTroncal.updateString("SECPLAN01_RESUMEN", txtResumen.getText());
		rstTroncal.updateString("SECPLAN01_NOTAS", txtNotas.getText());
		rstTroncal.updateDateTime("SECPLAN01_FAPL", JAMUtil.getFechaServidor());
	}

	/**
	 * Resets one screen to the state for a new entry. Each child case first calls rstTabEnables
	 * with false, disabling the tabs the user must not switch to while that row is open.
	 */
	public void rstLimpiaPantalla(int argFlag) {
		switch(argFlag) {
			case 0: 
				// Limpia todo incluye pestaña maestro.
				txtFolio.setText("Pendiente..");
				cboCliente.positionAt(-1);
				cboTipoPlanes.positionAt(-1);
				txtResumen.setText("");
				txtNotas.setText("");
				tabMain.setSelectedIndex(0);
				tabPlanes.setSelectedIndex(0);
				// New tables drop every child rowset cached for the previous request. The save
				// iterates every entry, so a stale one would otherwise be written with the next
				// request.
				htbDocumentosImagenes = new Hashtable<Integer, JAMRowSet>();
				htbPlanesEquipos = new Hashtable<Integer, JAMRowSet>();
				htbDocumentosPlanes = new Hashtable<Integer, JAMRowSet>();
				htbDocumentosPlanesImagenes = new Hashtable<Integer, JAMRowSet>();
				// These undo every lock doCandadosXTipoDeUsuario may have set for the previous
				// request.
				objDocumentosUpload.setAdministration(true);
				objDocumentosUploadPlanes.setAdministration(true);
				JAMUtil.JAMEnabledComponents(pnlTop, true);
				grdDocumentos.setAllowDelete(true);
				grdDocumentos.setVisibleBtoAcepta(true);
				grdDocumentos.setVisibleBtoAltaDetalle(true);
				grdReferencias.setVisibleBtoAltaDetalle(true);
				grdReferencias.setVisibleBtoAcepta(true);
				grdReferencias.setAllowDelete(true);
				grdPlanes.setAllowDelete(true);
				grdPlanes.setVisibleBtoAltaDetalle(true);
				btoObservaciones.setEnabled(true);
				break;
			case SCR_PLANES:
				// Así deja el tabPlanes.
				rstTabEnables(SCR_PLANES,false);
				datFechaAprob.setDate(null);
				datFechaIni.setDate(null);
				txtTelefono.setEditable(true);
				chkMismo.setEnabled(true);
				cboPlanes.positionAt(-1);
				txtFolioPlanes.setText("");
				chkMismo.setSelected(false);
				txtLada.setText("");
				chkForzoso.setSelected(false);
				chkNegado.setSelected(false);
				txtImporte.setNumber(0.00,2);
				txtCuenta.setText("");
				txtCuentaYa.setText("");
				txtDeposito.setNumber(0.00,2);
				cboRentas.setSelectedIndex(0);
				txtRentas.setNumber(0.00,2);
				chkYaCliente.setSelected(false);
				lstTelFrecuentes.JAMRemoveAll();
				// A new plan shows the current server date as its creation date.
				txtFechaCreado.setText(sdff.format(JAMUtil.getFechaServidor()));
				txtNotasPlan.setText("");
				txtCodSisac.setText("");
				grdEquipos.setAllowDelete(true);
				grdEquipos.setVisibleBtoAcepta(true);
				grdEquipos.setVisibleBtoAltaDetalle(true);
				cboEquipo.setEnabled(true);
				txtTelefonoDiferencia.setEditable(true);
				cboDocumentosPlanes.setEnabled(true);
				JAMUtil.JAMEnabledComponents(pnlDer, true);
				JAMUtil.JAMEnabledComponents(pnlIzq, true);
				grdDocumentosPlanes.setAllowDelete(true);
				grdDocumentosPlanes.setVisibleBtoAcepta(true);
				grdDocumentosPlanes.setVisibleBtoAltaDetalle(true);
				cboPlazo.setEnabled(true);
				cboPlanes.setEnabled(true);
				// The handlers run after the values are reset so that dependent fields follow
				// them. Rentas becomes importe times 0, the phone is cleared and locked while lada
				// opens, plazo goes to the empty entry and is disabled, the approval label and
				// Equipos tab are restored, and txtCuentaYa is cleared and locked.
				goEventCboRentas();
				goEventChkMismo();
				goEventChkForzoso();
				goEventChkNegado();
				goEventChkYaCliente();
				// Marks the new plan as waiting for a fingerprint and enables the capture button.
				getLblHuella(false);
				break;
			case SCR_EQUIPOS:
				// Así deja el tabEquipos.
				rstTabEnables(SCR_EQUIPOS,false);
				cboEquipo.positionAt(-1);
				txtFactura.setText("");
				txtTelefonoLadaNvo.setText("");
				txtTelefonoNvo.setText("");
				txtTelefonoNvo.setEditable(true);
				txtTelefonoSerie.setText("");
				txtTelefonoChip.setText("");
				txtTelefonoDiferencia.setNumber(0.00,2);
				// Se copia la lada del plan; si está vacía se toman los tres primeros dígitos del teléfono.
				if (txtLada.getText().trim().equalsIgnoreCase("")) {
					// Reached only with a non-empty phone, which can only be typed while chkMismo
					// is checked, because goEventChkMismo clears and locks it otherwise.
					if (!txtTelefono.getText().equalsIgnoreCase(""))
						txtTelefonoLadaNvo.setText(txtTelefono.getText().substring(0, 3));
				} else {
					txtTelefonoLadaNvo.setText(txtLada.getText());
				}
				if (chkMismo.isSelected()) {
					// This needs a phone of at least 10 characters, or substring throws. For
					// "5512345678" the number field gets "2345678", and the code above takes "551" as the
					// lada.
					txtTelefonoNvo.setText(txtTelefono.getText().substring(3,10));
					txtTelefonoNvo.setEditable(false);
				}
				break;
			case SCR_DOCUMENTOS:
				// Así deja el tabDocumentos(JAMForm).
				rstTabEnables(SCR_DOCUMENTOS,false);
				cboDocumentos.positionAt(-1);
				break;
			case SCR_DOCUMENTOS_PLANES:
				// Así deja el tabDocumentosPlanes(JAMForm2).
				rstTabEnables(SCR_DOCUMENTOS_PLANES,false);
				cboDocumentosPlanes.positionAt(-1);
				break;
			case SCR_REFERENCIAS:
				// Así deja el tabReferencias(JAMForm3).
				rstTabEnables(SCR_REFERENCIAS,false);
				cboTipoReferencias.positionAt(-1);
				txtNombres.setText("");
				txtApellidos.setText("");
				txtDireccion.setText("");
				txtTelefonos.setText("");
				break;
		}
	}

	/**
	 * Locks or unlocks tabs around editing a grid row. It is called with false when
	 * rstLimpiaPantalla opens the row, and with true when the row is accepted or the grid sends
	 * event 3.
	 */
	private void rstTabEnables(int argFlag, boolean valor) {
		switch(argFlag) {
			case SCR_PLANES:
				// Si valor es true significa que se habilitarán todos los tabs del panel principal.
				if (valor) {
					tabMain.setEnabledAt(1, true);
					tabMain.setEnabledAt(2, true);
					tabMain.setEnabledAt(3, true);
				} else {
					tabPlanes.setSelectedIndex(0);
					tabMain.setEnabledAt(1, false);
					tabMain.setEnabledAt(2, false);
					tabMain.setEnabledAt(3, false);
				}
				break;
			// Equipment is edited inside a plan, so unlocking gives back only the plan sub tabs.
			// Main tab 1 stays locked until the plan itself is accepted and SCR_PLANES unlocks it.
			// The plan grid's edit buttons are off meanwhile.
			case SCR_EQUIPOS:
				// Si valor es true significa que se habilitarán todos los tabs y el boton alta en el grid.
				if (valor) {
					tabPlanes.setEnabledAt(0, valor);
					tabPlanes.setEnabledAt(2, valor);					
				} else {
					tabMain.setEnabledAt(1, valor);
					tabPlanes.setEnabledAt(0, valor);
					tabPlanes.setEnabledAt(2, valor);
				}
				grdPlanes.setEnabledButtonsEdit(valor);
				break;
			// Both branches set the same three tabs to valor, so a document line locks and unlocks
			// main tabs 0, 2 and 3.
			case SCR_DOCUMENTOS:
				// Si valor es true significa que se habilitarán todos los tabs del panel principal.
				if (valor) {
					tabMain.setEnabledAt(0, valor);
					tabMain.setEnabledAt(2, valor);
					tabMain.setEnabledAt(3, valor);
				} else {
					tabMain.setEnabledAt(0, valor);
					tabMain.setEnabledAt(2, valor);
					tabMain.setEnabledAt(3, valor);
				}
				break;
			// Like equipment, a plan document is edited inside a plan: it locks the Datos and
			// Equipos sub tabs and the plan grid buttons, and unlocking gives back only those sub
			// tabs.
			case SCR_DOCUMENTOS_PLANES:
				if (valor) { 	
					tabPlanes.setEnabledAt(0, valor);
					tabPlanes.setEnabledAt(1, valor);
				} else {
					tabMain.setEnabledAt(1, valor);
					tabPlanes.setEnabledAt(0, valor);
					tabPlanes.setEnabledAt(1, valor);
				}
				grdPlanes.setEnabledButtonsEdit(valor);
				doCandadosXTipoDeUsuario(SCR_DOCUMENTOS_PLANES);
				break;
			// Locking also returns the plan sub tabs to Datos.
			case SCR_REFERENCIAS:
				// Si valor es true significa que se habilitarán todos los tabs del panel principal.
				if (valor) {
					tabMain.setEnabledAt(0, true);
					tabMain.setEnabledAt(1, true);
					tabMain.setEnabledAt(2, true);					
				} else {
					tabPlanes.setSelectedIndex(0);
					tabMain.setEnabledAt(0, false);
					tabMain.setEnabledAt(1, false);
					tabMain.setEnabledAt(2, false);					
				}
				break;
			default:
				break;
		}
	}
	/**
	 * On modification, reads the grid's current row, the reference the user opened, into the four
	 * fields and the type combo.
	 */
	private void rstMueveRowsetAPantallaReferencias(int argModalidad) throws Exception {
		// En alta no hay datos que cargar.
		if (argModalidad == 0) {
			return;
		}
		JAMRowSet rstRead = grdReferencias.getJAMGrid().getRowset();
		cboTipoReferencias.positionAt(rstRead.getInt("RELA_SOCSYST10"));
		txtApellidos.setText(rstRead.getString("SECPLAN05_APELLIDOS"));
		txtNombres.setText(rstRead.getString("SECPLAN05_NOMBRES"));
		txtTelefonos.setText(rstRead.getString("SECPLAN05_TELEFONO"));
		txtDireccion.setText(rstRead.getString("SECPLAN05_DIRECCION"));
	}

	/**
	 * Picks the id of the document line, finds or fetches its image rowset, and binds the explorer
	 * to it. A new line gets the next negative id, and the image query runs with that id.
	 * rstAltaModiDocumentos later caches the explorer's rowset under the same id.
	 */
	private void rstMueveRowsetAPantallaDocumentos(int argModalidad) throws Exception {
		JAMRowSet rstRead = null;
		// Si es una modalidad de alta entonces usa un id negativo para apuntar hacia el objeto del hashtable, en caso contrario toma el id real de la base de datos
		intIdSecPlan09 = 0;
		if (argModalidad == 0) {
			intIdSecPlan09 = --intIdFalsoDocumentos;
		} else {
			rstRead = grdDocumentos.getJAMGrid().getRowset();
			intIdSecPlan09 = rstRead.getInt("ID_SECPLAN09");
			cboDocumentos.positionAt(rstRead.getInt("RELA_SOCSYST10"));
		}
		JAMRowSet rstTmp = null;
		// A cached entry wins over the server, so images edited earlier in this session are shown
		// again instead of the stored ones.
		if (htbDocumentosImagenes.containsKey(new Integer(intIdSecPlan09))) {
			rstTmp = htbDocumentosImagenes.get(new Integer(intIdSecPlan09));
		} else {
			String[] arrSql = new String[1];
			arrSql[0] = "SELECT * FROM SECPLAN10_MOV_UPLOADS WHERE RELA_SECPLAN09 = "+intIdSecPlan09;
			rstTmp = JAMClienteDB.getRowSets(arrSql)[0];
			htbDocumentosImagenes.put(new Integer(intIdSecPlan09), rstTmp);
		}
		objDocumentosUpload.setRowSet(rstTmp, "SECPLAN10_MOV_UPLOADS", "SECPLAN09", intIdSecPlan09);
		objDocumentosUpload.getRowSet().first();
		doCandadosXTipoDeUsuario(SCR_DOCUMENTOS);
	}
	/**
	 * Same steps as rstMueveRowsetAPantallaDocumentos, for a plan document line and its SECPLAN12
	 * images, keyed by intIdSecPlan11.
	 */
	private void rstMueveRowsetAPantallaDocumentosPlanes(int argModalidad) throws Exception {
		JAMRowSet rstRead = null;
		// Si es una modalidad de alta entonces usa un id negativo para apuntar hacia el objeto del hashtable, en caso contrario toma el id real de la base de datos
		intIdSecPlan11 = 0;
		if (argModalidad == 0) {
			intIdSecPlan11 = --intIdFalsoDocumentosPlanes;
		} else {
			rstRead = grdDocumentosPlanes.getJAMGrid().getRowset();
			intIdSecPlan11 = rstRead.getInt("ID_SECPLAN11");
			cboDocumentosPlanes.positionAt(rstRead.getInt("RELA_SOCSYST10"));
		}
		JAMRowSet rstTmp = null;
		if (htbDocumentosPlanesImagenes.containsKey(new Integer(intIdSecPlan11))) {
			rstTmp = htbDocumentosPlanesImagenes.get(new Integer(intIdSecPlan11));
		} else {
			String[] arrSql = new String[1];
			arrSql[0] = "SELECT * FROM SECPLAN12_MOV_UPLOADS WHERE RELA_SECPLAN11 = "+intIdSecPlan11;
			rstTmp = JAMClienteDB.getRowSets(arrSql)[0];
			htbDocumentosPlanesImagenes.put(new Integer(intIdSecPlan11), rstTmp);
		}
		objDocumentosUploadPlanes.setRowSet(rstTmp, "SECPLAN12_MOV_UPLOADS", "SECPLAN11", intIdSecPlan11);
		objDocumentosUploadPlanes.getRowSet().first();
		doCandadosXTipoDeUsuario(SCR_DOCUMENTOS_PLANES);
	}

	/**
	 * Opens a plan. It picks the plan's id, finds or fetches its equipment and document rowsets,
	 * restarts both sub grids with them and, on modification, copies the plan row to the fields. A
	 * new plan gets a fresh negative id, so its children can be cached before the plan row exists.
	 */
	private void rstMueveRowsetAPantallaPlan(int argModalidadActualizacion) throws Exception {
		JAMRowSet[] rstRecibe = null;
		JAMRowSet rstRead = null;
		intIdSecPlan02 = 0;
		if (argModalidadActualizacion == 0) {
			intIdSecPlan02 = --intIdFalsoPlan;
		} else {
			rstRead = grdPlanes.getJAMGrid().getRowset();
			intIdSecPlan02 = rstRead.getInt("ID_SECPLAN02");
		}
		// Only the equipment table is checked, because the else branch below always fills both
		// tables for the same plan id, so a hit here implies a hit in htbDocumentosPlanes.
		if(htbPlanesEquipos.containsKey(new Integer(intIdSecPlan02))) {
			rstRecibe = new JAMRowSet[2];
			rstRecibe[0] = htbPlanesEquipos.get(new Integer(intIdSecPlan02));
			rstRecibe[1] = htbDocumentosPlanes.get(new Integer(intIdSecPlan02));
		} else {
			String[] arrSqls = new String[2];
			arrSqls[0] = "SELECT * FROM GRID_SECPLAN03 WHERE RELA_SECPLAN02 = "+intIdSecPlan02;
			arrSqls[1] = "SELECT * FROM GRID_SECPLAN11 WHERE RELA_SECPLAN02 = "+intIdSecPlan02;
			rstRecibe = JAMClienteDB.getRowSets(arrSqls);
			htbPlanesEquipos.put(new Integer(intIdSecPlan02), rstRecibe[0]);
			htbDocumentosPlanes.put(new Integer(intIdSecPlan02), rstRecibe[1]);
		}
		rstGrillaEquipos(rstRecibe[0]);
		rstGrillaDocumentosPlanes(rstRecibe[1]);
		// Order matters below. The grids are loaded before goEventTabPlanes reads the equipment
		// count, cboPlazo is set before goEventChkForzoso so a stored term is kept, and importe is
		// set before the rentas are recomputed.
		if (argModalidadActualizacion == 1) {
			cboPlanes.positionAt(rstRead.getInt("RELA_PYMINVE10_PLAN"));
			txtFolioPlanes.setText(rstRead.getString("SECPLAN02_FOLIO"));
			if (rstRead.getString("SECPLAN02_TELEFONO") != null) {
				chkMismo.setSelected(true);
				txtTelefono.setText(rstRead.getString("SECPLAN02_TELEFONO"));
				goEventChkMismo();
			} else txtLada.setText(rstRead.getString("SECPLAN02_LADA"));
			goEventTabPlanes();
			// The stored value is the combo index, so a stored 3 selects the entry 24.
			cboPlazo.setSelectedIndex(rstRead.getInt("SECPLAN02_PLAZO"));
			chkForzoso.setSelected(JAMUtil.JAMConvBoolean(rstRead.getInt("SECPLAN02_FORZOSO")));
			// With the box checked and plazo at 0 this picks index 2. With the box unchecked it
			// resets plazo to the empty entry and disables the combo.
			goEventChkForzoso();
			chkNegado.setSelected(JAMUtil.JAMConvBoolean(rstRead.getInt("secplan02_denegado")));
			// If a denied plan has equipment with full phone data, this warns and unchecks the box
			// again.
			goEventChkNegado();
			// Set after the plan combo is positioned, so the stored amount replaces any catalog
			// price the combo's listener may copy in.
			txtImporte.setNumber(rstRead.getDouble("SECPLAN02_IMPORTE"),2);
			chkYaCliente.setSelected(JAMUtil.JAMConvBoolean(rstRead.getInt("SECPLAN02_YACLIENTE")));
			txtCuenta.setText(rstRead.getString("SECPLAN02_NROCUENTA"));
			txtCuentaYa.setText(rstRead.getString("SECPLAN02_NROCUENTAYA"));
			txtDeposito.setNumber(rstRead.getDouble("SECPLAN02_DEPOSITO"),2);
			cboRentas.setSelectedIndex(rstRead.getInt("SECPLAN02_ADELANTO"));
			txtCodSisac.setText(rstRead.getString("SECPLAN02_SISAC"));
			cboGama.positionAt(rstRead.getInt("RELA_SOCSYST10_GAMA"));
			getLblHuella(JAMUtil.JAMConvBoolean(rstRead.getInt("secplan02_hdigital")));
			// Recomputes the rentas from the loaded importe and the stored number of advance
			// rents.
			goEventCboRentas();
			datFechaIni.setDate(rstRead.getDateTime("SECPLAN02_FINI"));
			datFechaAprob.setDate(rstRead.getDateTime("SECPLAN02_FAPRO"));
			// The frequent numbers are stored as one comma-separated string, split here into the
			// list.
			lstTelFrecuentes.JAMSetFullContainer(JAMUtil.JAMConvNullStr(rstRead.getString("SECPLAN02_NROSFRECUENTES")),",");
			txtFechaCreado.setText(sdff.format(rstRead.getDateTime("SECPLAN02_FAPL")));
			txtNotasPlan.setText(rstRead.getString("secplan02_notas"));
			// Si es una venta entonces se validan los equipos y se revisa si al menos uno tiene los campos de artefactos nuevos
			if (getFiltroUsuario().equalsIgnoreCase(FILTRO_VENDE) || getFiltroUsuario().equalsIgnoreCase(FILTRO_TRANS)) {
				try {
					rstRecibe[0].beforeFirst();
					while (rstRecibe[0].next()) {
						if (!JAMUtil.JAMConvNullStr(rstRecibe[0].getString("SECPLAN03_TELNVO")).equalsIgnoreCase("") && !JAMUtil.JAMConvNullStr(rstRecibe[0].getString("SECPLAN03_TELNVO_SERIE")).equalsIgnoreCase("") && !JAMUtil.JAMConvNullStr(rstRecibe[0].getString("SECPLAN03_TELNVO_CHIP")).equalsIgnoreCase("")) {
							grdEquipos.setVisibleBtoAcepta(true);
						}
					}
				} catch (Exception e) {;}
			}
		}
		// Runs for both new and opened plans, after every field is set, so profile locks override
		// whatever the loading enabled.
		doCandadosXTipoDeUsuario(SCR_PLANES);
	}
	
	/**
	 * Locks equipment fields by profile first, then on modification copies the grid's current row.
	 * The phone number is taken from the row only when the field is empty, because
	 * rstLimpiaPantalla may already have filled it from the plan phone when chkMismo is checked.
	 */
	private void rstMueveRowsetAEquipos(int argModalidad) throws Exception {
		doCandadosXTipoDeUsuario(SCR_EQUIPOS);
		// Si la modalidad de alta entonces no se hace nada.
		if (argModalidad == 0) {
			return;
		}
		JAMRowSet rstRead = grdEquipos.getJAMGrid().getRowset();
		cboEquipo.positionAt(rstRead.getInt("RELA_PYMINVE10"));
		txtFactura.setText(rstRead.getString("SECPLAN03_FACTURA"));
		if (txtTelefonoNvo.getText().trim().equalsIgnoreCase(""))
			txtTelefonoNvo.setText(rstRead.getString("SECPLAN03_TELNVO"));
		txtTelefonoSerie.setText(rstRead.getString("SECPLAN03_TELNVO_SERIE"));
		txtTelefonoChip.setText(rstRead.getString("SECPLAN03_TELNVO_CHIP"));
		txtTelefonoDiferencia.setNumber(rstRead.getDouble("SECPLAN03_DIFERENCIA"),2);		
	}

	/**
	 * Writes the plan fields into the plans grid rowset. A new row gets the request id and
	 * intIdSecPlan02, the same id its equipment and documents were cached under. A modification
	 * updates the current row. The plan description is copied from the combo so the grid can show
	 * it.
	 */
	private void rstAltaModiPlanes(JAMGridEditablePressedEvent e) throws Exception
	{
		JAMRowSet rstWrite=grdPlanes.getJAMGrid().getRowset();
		if (e.getAlta()==true){
			rstWrite.moveToInsertRow();
			rstWrite.updateInt("RELA_SECPLAN01",this.getIdTroncal());
			rstWrite.updateInt("ID_SECPLAN02",this.intIdSecPlan02 );
		} else
			rstWrite.moveToCurrentRow();

		rstWrite.updateIntCombo("RELA_SOCSYST10_GAMA",this.cboGama.getId());
		rstWrite.updateInt("RELA_PYMINVE10_PLAN",this.cboPlanes.getId());
		rstWrite.updateString("PYMINVE10_DESCRIPCION",this.cboPlanes.getDescription());
		
		rstWrite.updateString("SECPLAN02_FOLIO",this.txtFolioPlanes.getText());
		
		rstWrite.updateStringCombo("SECPLAN02_LADA",this.txtLada.getText());
		rstWrite.updateStringCombo("SECPLAN02_TELEFONO",this.txtTelefono.getText());
		rstWrite.updateStringCombo("SECPLAN02_NROCUENTA",this.txtCuenta.getText());
		rstWrite.updateStringCombo("SECPLAN02_NROCUENTAYA",this.txtCuentaYa.getText());
		rstWrite.updateStringCombo("secplan02_notas",this.txtNotasPlan.getText());
		rstWrite.updateStringCombo("SECPLAN02_SISAC",this.txtCodSisac.getText());				
		rstWrite.updateInt("SECPLAN02_FORZOSO",JAMUtil.JAMConvBoolean(this.chkForzoso.isSelected()));
		rstWrite.updateInt("secplan02_denegado",JAMUtil.JAMConvBoolean(this.chkNegado.isSelected()));
		rstWrite.updateInt("SECPLAN02_YACLIENTE",JAMUtil.JAMConvBoolean(this.chkYaCliente.isSelected()));

		rstWrite.updateDouble("SECPLAN02_IMPORTE",this.txtImporte.getNumber());				
		rstWrite.updateDouble("SECPLAN02_DEPOSITO",this.txtDeposito.getNumber());	

		// Both columns store combo indices. Plazo index 3 is term 24, and the rentas index equals
		// the number shown, 0 to 24.
		rstWrite.updateInt("SECPLAN02_PLAZO",this.cboPlazo.getSelectedIndex());
		rstWrite.updateInt("SECPLAN02_ADELANTO",this.cboRentas.getSelectedIndex());
		
	 	rstWrite.updateInt("secplan02_hdigital",JAMUtil.JAMConvBoolean(this.isHuella()));

		rstWrite.updateDateTime("SECPLAN02_FINI",this.datFechaIni.getDate());
		rstWrite.updateDateTime("SECPLAN02_FAPRO",this.datFechaAprob.getDate());
		// The commission date is cleared every time a plan is accepted.
		rstWrite.updateNull("SECPLAN02_FCOMISION");					

		rstWrite.updateStringCombo("SECPLAN02_NROSFRECUENTES",this.lstTelFrecuentes.JAMGetFullContainer(","));

		lblHuella.getName().equalsIgnoreCase("SI");

		if (e.getAlta()==true){
			// The creation stamp is set only for a new plan, so an edited plan keeps its original
			// SECPLAN02_FAPL.
			rstWrite.updateDateTime("SECPLAN02_FAPL",JAMUtil.getFechaServidor());
			rstWrite.insertRow();
			rstWrite.moveToCurrentRow();
		} else
			rstWrite.updateRow();
		
		grdPlanes.getJAMGrid().SearchForNewRecords();
	}

	/**
	 * Writes the reference fields into the grid rowset. A new row gets the next negative id from
	 * intIdFalsoReferencias. Unlike plans, SECPLAN05_FAPL is stamped on every accept.
	 */
	private void rstAltaModiReferencias(JAMGridEditablePressedEvent e) throws Exception
	{
		JAMRowSet rstWrite=this.grdReferencias.getJAMGrid().getRowset();
		if (e.getAlta()==true){
			rstWrite.moveToInsertRow();
			rstWrite.updateInt("RELA_SECPLAN01",this.getIdTroncal());
			rstWrite.updateInt("ID_SECPLAN05",--this.intIdFalsoReferencias);
		} else
			rstWrite.moveToCurrentRow();

		rstWrite.updateInt("RELA_SOCSYST10",this.cboTipoReferencias.getId());
		rstWrite.updateString("SOCSYST10_FILTRO_DES",this.cboTipoReferencias.getDescription());
		
		rstWrite.updateString("SECPLAN05_APELLIDOS",this.txtApellidos.getText());
		rstWrite.updateString("SECPLAN05_NOMBRES",this.txtNombres.getText());
		rstWrite.updateString("SECPLAN05_TELEFONO",this.txtTelefonos.getText());		
		rstWrite.updateString("SECPLAN05_DIRECCION",this.txtDireccion.getText());		

		rstWrite.updateDateTime("SECPLAN05_FAPL",JAMUtil.getFechaServidor());

		if (e.getAlta()==true){
			rstWrite.insertRow();
			rstWrite.moveToCurrentRow();
		} else
			rstWrite.updateRow();

		this.grdReferencias.getJAMGrid().SearchForNewRecords();
	}

	/**
	 * Writes the document type into the documents grid rowset, then caches the explorer's rowset
	 * under intIdSecPlan09, the id set when the line was opened, so rstGrabaTroncalAltaModi can
	 * link the images to that line.
	 */
	private void rstAltaModiDocumentos(JAMGridEditablePressedEvent e) throws Exception
	{
		JAMRowSet rstWrite=grdDocumentos.getJAMGrid().getRowset();
		if (e.getAlta()==true){
			rstWrite.moveToInsertRow();
			rstWrite.updateInt("RELA_SECPLAN01",this.getIdTroncal());
			rstWrite.updateInt("ID_SECPLAN09",this.intIdSecPlan09);
		} else
			rstWrite.moveToCurrentRow();

		rstWrite.updateInt("RELA_SOCSYST10",this.cboDocumentos.getId());
		rstWrite.updateString("SOCSYST10_FILTRO_DES",this.cboDocumentos.getDescription());

		if (e.getAlta()==true){
			rstWrite.insertRow();
			rstWrite.moveToCurrentRow();
		} else
			rstWrite.updateRow();
		
		//guarda las imagenes digitalizadas del documento..
		this.htbDocumentosImagenes.put(new Integer(this.intIdSecPlan09),objDocumentosUpload.getRowSet());
		
		this.grdDocumentos.getJAMGrid().SearchForNewRecords();
	}

	/**
	 * Same as rstAltaModiDocumentos, for plan documents. It also stores the grid rowset under the
	 * plan id, so the plan's documents are still saved if another plan is opened before saving.
	 */
	private void rstAltaModiDocumentosPlanes(JAMGridEditablePressedEvent e) throws Exception
	{
		JAMRowSet rstWrite=grdDocumentosPlanes.getJAMGrid().getRowset();
		if (e.getAlta()==true){
			rstWrite.moveToInsertRow();
			// The plan document is linked by intIdSecPlan02, the id of the plan being edited,
			// which a new plan row also receives.
			rstWrite.updateInt("RELA_SECPLAN02",this.intIdSecPlan02);
			rstWrite.updateInt("ID_SECPLAN11",this.intIdSecPlan11);
		} else
			rstWrite.moveToCurrentRow();

		rstWrite.updateInt("RELA_SOCSYST10",this.cboDocumentosPlanes.getId());
		rstWrite.updateString("SOCSYST10_FILTRO_DES",this.cboDocumentosPlanes.getDescription());

		if (e.getAlta()==true){
			rstWrite.insertRow();
			rstWrite.moveToCurrentRow();
		} else
			rstWrite.updateRow();
		
		//guarda las imagenes digitalizadas del documento..
		this.htbDocumentosPlanesImagenes.put(new Integer(this.intIdSecPlan11),objDocumentosUploadPlanes.getRowSet());
		this.grdDocumentosPlanes.getJAMGrid().SearchForNewRecords();
		this.htbDocumentosPlanes.put(new Integer(this.intIdSecPlan02), rstWrite);
	}

	/**
	 * Writes the equipment fields into the grid rowset and stores that rowset under the plan id in
	 * htbPlanesEquipos, so every plan's equipment edited in this session reaches
	 * rstGrabaTroncalAltaModi.
	 */
	private void rstAltaModiEquipos(JAMGridEditablePressedEvent e) throws Exception
	{
		JAMRowSet rstWrite=grdEquipos.getJAMGrid().getRowset();
		if (e.getAlta()==true){
			rstWrite.moveToInsertRow();
			rstWrite.updateInt("RELA_SECPLAN02",this.intIdSecPlan02 );
			rstWrite.updateInt("ID_SECPLAN03",--this.intIdFalsoEquipos);
		} else
			rstWrite.moveToCurrentRow();
		
		rstWrite.updateInt("RELA_PYMINVE10",this.cboEquipo.getId());
		// Takes the code from the equipment combo's current catalog row, so the combo must be
		// positioned on the chosen equipment.
		rstWrite.updateString("PYMINVE10_CODIGO",this.cboEquipo.getRowset().getString("PYMINVE10_CODIGO"));
		rstWrite.updateString("PYMINVE10_DESCRIPCION",this.cboEquipo.getDescription());		

		rstWrite.updateString("SECPLAN03_FACTURA",this.txtFactura.getText());

		rstWrite.updateDouble("SECPLAN03_DIFERENCIA",this.txtTelefonoDiferencia.getNumber());	
		
		rstWrite.updateString("SECPLAN03_TELNVO",this.txtTelefonoNvo.getText());
		rstWrite.updateString("SECPLAN03_TELNVO_SERIE",this.txtTelefonoSerie.getText());
		rstWrite.updateString("SECPLAN03_TELNVO_CHIP",this.txtTelefonoChip.getText());

		rstWrite.updateDateTime("SECPLAN03_FAPL",JAMUtil.getFechaServidor());

		if (e.getAlta()==true){
			rstWrite.insertRow();
			rstWrite.moveToCurrentRow();
		} else
			rstWrite.updateRow();

		grdEquipos.getJAMGrid().SearchForNewRecords();

		htbPlanesEquipos.put(new Integer(this.intIdSecPlan02), rstWrite);
	}

	/**
	 * Public entry used for the header. The grids call the private form with their alta flag.
	 */
	public boolean rstValidaGets(int argFlag) throws Exception {
		return rstValidaGets(argFlag,false);
	}

	
	
	/**
	 * Checks one screen and shows the first rule that fails; true means every rule passed. argAlta
	 * chooses between duplicate checks that search the whole grid, for a new row, and checks that
	 * leave out the row being edited.
	 */
	private boolean rstValidaGets(int argFlag,boolean argAlta) throws Exception {
		JAMRowSet rstFind = null;
		switch (argFlag) {
			case 0://Encabezado
				if(cboCliente.getId() == -1) {
					JAMUtil.showDialog("Debe Seleccionar Cliente");
					return false;
				}
				if(cboTipoPlanes.getId() == -1) {
					JAMUtil.showDialog("Debe Selecciona un tipo de Contrato");
					return false;
				}
				if(txtResumen.getText().trim().equalsIgnoreCase("")) {
					JAMUtil.showDialog("Debe Ingresar un Resumen");
					return false;
				}
				if(txtNotas.getText().trim().equalsIgnoreCase("")) {
					JAMUtil.showDialog("Debe Ingresar Observaciones del Contrato");
					return false;
				}
				// The header needs at least one plan, three references and as many document lines
				// as there are document types in the catalog. With four types, four lines are
				// required, and the duplicate check of SCR_DOCUMENTOS makes them one per type.
				if(grdPlanes.getJAMGrid().getRowCountReal() == 0) {
					JAMUtil.showDialog("Debe Ingresar por lo menos UN Plan");
					return false;
				}
				if(grdReferencias.getJAMGrid().getRowCountReal() < 3) {
					JAMUtil.showDialog("Debe Ingresar Mionimo 3 Referencias");
					return false;
				}
				if(grdDocumentos.getJAMGrid().getRowCountReal() < cboDocumentos.getRowset().getRowcount()) {
					JAMUtil.showDialog("Debe Ingresar Todos los documentos requeridos");
					return false;
				}
				
				break;
			case SCR_PLANES://Datos de Planes
				if(cboPlanes.getId() == -1) {
					JAMUtil.showDialog("Debe Seleccionar Plan");
					return false;
				}
				if(txtFolioPlanes.getText().trim().equalsIgnoreCase("")) {
					JAMUtil.showDialog("Debe Ingresar el Folio del Documento");
					return false;
				}
				
				// A plan needs either its own lada or, with chkMismo, a 10-digit phone.
				// goEventChkMismo keeps only one of the two filled.
				if(txtLada.getText().trim().equalsIgnoreCase("") && !chkMismo.isSelected()) {
					JAMUtil.showDialog("Debe Ingresar el No. LADA");
					return false;
				}
				
				if(txtCuentaYa.getText().trim().equalsIgnoreCase("") && chkYaCliente.isSelected()) {
					JAMUtil.showDialog("Debe Ingresar el No. de CUENTA Existente");
					return false;
				}
				
				// A forced plan must have a term other than the empty entry at index 0.
				if(cboPlazo.getSelectedIndex() == 0 && chkForzoso.isSelected()) {
					JAMUtil.showDialog("Debe Seleccionar el PLazo forzoso");
					return false;
				}
				
				if(txtImporte.getNumber().doubleValue() == 0) {
					JAMUtil.showDialog("Debe Ingresar el Importe del Plan");
					return false;
				}
				
				if(txtTelefono.getText().trim().equalsIgnoreCase("") && chkMismo.isSelected()) {
					JAMUtil.showDialog("Debe Ingresar el No. de Telefono");
					return false;
				}
				
				if(!txtTelefono.getText().trim().equalsIgnoreCase("") && chkMismo.isSelected() && txtTelefono.getText().trim().length() != 10) {
					JAMUtil.showDialog("Debe Ingresar con LADA a 10 degitos");
					return false;
				}
				
				
				
				if(grdEquipos.getJAMGrid().getRowCountReal() == 0) {
					JAMUtil.showDialog("Debe Ingresar Telefono o plan libre");
					return false;
				}
				
				// Every plan must carry one document line per plan document type in the catalog,
				// as the header does for request documents.
				if(grdDocumentosPlanes.getJAMGrid().getRowCountReal() < cboDocumentosPlanes.getRowset().getRowcount()) {
					JAMUtil.showDialog("Debe Ingresar Todos los documentos requeridos");
					return false;
				}
				
				// VENDE users may not accept a plan until a fingerprint is captured. Other
				// profiles are not asked.
				if(getFiltroUsuario().equalsIgnoreCase(FILTRO_VENDE) && !isHuella()) {
					JAMUtil.showDialog("Debe Ingresar la Hueya Digital del Cliente");
					return false;
				}
				
				// TRANS rules follow the plan's state. A denied plan needs both dates. A
				// transmitted plan without approval needs SISAC and notes, and if any equipment
				// has full phone data the approval date is demanded. An approved, not denied plan
				// needs account, gama, SISAC, notes, at least one equipment with full phone data,
				// and the transmission date.
				if(getFiltroUsuario().equalsIgnoreCase(FILTRO_TRANS)) {
					if(chkNegado.isSelected() && datFechaAprob.getDate() == null) {
						JAMUtil.showDialog("Debe Seleccionar fecha de Negado");
						return false;
					}
					
					if(chkNegado.isSelected() && datFechaIni.getDate() == null) {
						JAMUtil.showDialog("Debe Seleccionar fecha de Transmitido");
						return false;
					}
					
					if(datFechaIni.getDate() != null && datFechaAprob.getDate() == null) {
						if(txtCodSisac.getText().trim().equalsIgnoreCase("")) {
							JAMUtil.showDialog("Debe Ingresar c\u00ef\u00bf\u00bddigo SISAC");
							return false;
						} 
						
						if(txtNotasPlan.getText().equalsIgnoreCase("")) {
							JAMUtil.showDialog("Debe Ingresar Observaciones");
							return false;
						}
						
						rstFind = this.grdEquipos.getJAMGrid().getRowset();
						boolean logEncontro = false;
						rstFind.beforeFirst();
						while(rstFind.next()) {
							if(!JAMUtil.JAMConvNullStr(rstFind.getString("SECPLAN03_TELNVO")).equalsIgnoreCase("") && !JAMUtil.JAMConvNullStr(rstFind.getString("SECPLAN03_TELNVO_SERIE")).equalsIgnoreCase("") && !JAMUtil.JAMConvNullStr(rstFind.getString("SECPLAN03_TELNVO_CHIP")).equalsIgnoreCase("")) {
								logEncontro = true;
							}
						}
						
						if(logEncontro) {
							JAMUtil.showDialog("Debe Ingresar la fecha de aprobacion");
							return false;
						}
					}
					  
					if(datFechaAprob.getDate() != null && !chkNegado.isSelected()) {
						if(txtCuenta.getText().equalsIgnoreCase("")) {
							JAMUtil.showDialog("Debe Ingresar el No. de Cuenta si tiene fecha de aprobado");
							return false;
						}
						if(cboGama.getId() == -1) {
							JAMUtil.showDialog("Debe Ingresar la Gama");
							return false;
						}
						
						if(txtCodSisac.getText().trim().equalsIgnoreCase("")) {
							JAMUtil.showDialog("Debe Ingresar c\u00ef\u00bf\u00bddigo SISAC");
							return false;
						}
						
						if(txtNotasPlan.getText().equalsIgnoreCase("")) {
							JAMUtil.showDialog("Debe Ingresar Observaciones");
							return false;
						}
						
						
						rstFind = this.grdEquipos.getJAMGrid().getRowset();
						boolean logEncontro = false;
						rstFind.beforeFirst();
						while(rstFind.next()) {
							if(!JAMUtil.JAMConvNullStr(rstFind.getString("SECPLAN03_TELNVO")).equalsIgnoreCase("") && !JAMUtil.JAMConvNullStr(rstFind.getString("SECPLAN03_TELNVO_SERIE")).equalsIgnoreCase("") && !JAMUtil.JAMConvNullStr(rstFind.getString("SECPLAN03_TELNVO_CHIP")).equalsIgnoreCase("")) {
								logEncontro = true;
							}
						}
						
						if(logEncontro==false && chkNegado.isSelected()==false && datFechaAprob.getDate() != null) {
							JAMUtil.showDialog("Debe Ingresar los datos del Telefono o del Plan Libre");
							return false;
						}
						
						if(datFechaIni.getDate() == null) {
							JAMUtil.showDialog("Debe Ingresar la Fecha de Trasmitido");
							return false;
						}
					}
				}
				
				break;
			case SCR_EQUIPOS://Equipos
				
				// An equipment row needs a product, a non-zero price difference and a lada copied
				// from the plan.
				if(cboEquipo.getId() == -1) {
					JAMUtil.showDialog("Debe un Equipo para el Plan");
					return false;
				}
				
				if(txtTelefonoDiferencia.getNumber().doubleValue() == 0.0d) {
					JAMUtil.showDialog("Debe ingresar la diferencia Importe del Equipo");
					return false;
				}
				
				if(txtTelefonoLadaNvo.getText().trim().equalsIgnoreCase("")) {
					JAMUtil.showDialog("Debe ir primero a Planes e ingresar No. Lada o Mismo No.");
					return false;
				}
					
				
				// Duplicate products: a new row may not repeat any product, while an edited row
				// may keep its own, whose value is read from the current row before the search
				// runs.
				rstFind = this.grdEquipos.getJAMGrid().getRowset();
				if(argAlta) {
					if(rstFind.find("RELA_PYMINVE10", cboEquipo.getId())){
						JAMUtil.showDialog("El Equipo seleccionado ya esta ingresado");
						return false;
					}
				} else {
					if(rstFind.findExclude("RELA_PYMINVE10", cboEquipo.getId(),"RELA_PYMINVE10",rstFind.getInt("RELA_PYMINVE10"))){
						JAMUtil.showDialog("El Equipo seleccionado ya esta ingresado");
						return false;
					}
				}
				
				// Only TRANS checks phone data, and once any of the four fields is typed all rules
				// below apply. On an edit, no other row of the plan may already hold full data.
				// The number must have 7 digits, and factura and chip are required, serie too
				// unless chkMismo is checked.
				if(getFiltroUsuario().equalsIgnoreCase(FILTRO_TRANS) && (!txtTelefonoNvo.getText().trim().equalsIgnoreCase("") || !txtFactura.getText().trim().equalsIgnoreCase("") || !txtTelefonoSerie.getText().trim().equalsIgnoreCase("") || !txtTelefonoChip.getText().trim().equalsIgnoreCase(""))) {
					
					rstFind = this.grdEquipos.getJAMGrid().getRowset();
					if(argAlta == false) {
						int intId = rstFind.getInt("ID_SECPLAN03");
						rstFind.beforeFirst();
						while(rstFind.next()) {
							if(!JAMUtil.JAMConvNullStr(rstFind.getString("SECPLAN03_TELNVO")).equalsIgnoreCase("") && !JAMUtil.JAMConvNullStr(rstFind.getString("SECPLAN03_TELNVO_SERIE")).equalsIgnoreCase("") && !JAMUtil.JAMConvNullStr(rstFind.getString("SECPLAN03_TELNVO_CHIP")).equalsIgnoreCase("")) {
								if(rstFind.getInt("ID_SECPLAN03") != intId) {
									JAMUtil.showDialog("Ya se ingreso un Equipo con sus datos");
									return false;
								}
							}
						}
					}
					
					if(txtTelefonoNvo.getText().trim().length() != 7) {
						JAMUtil.showDialog("Debe Ingresar en 7 numeros el telefono. Sin Lada");
						return false;
					}
					
					if(txtFactura.getText().trim().equalsIgnoreCase("")) {
						JAMUtil.showDialog("Debe ingresar Factura del Telefono");
						return false;
					}
					
					if(txtTelefonoSerie.getText().trim().equalsIgnoreCase("") && !chkMismo.isSelected()) {
						JAMUtil.showDialog("Debe ingresar Seria del Telefono");
						return false;
					}
					
					if(txtTelefonoChip.getText().trim().equalsIgnoreCase("")) {
						JAMUtil.showDialog("ingresar Chip del Telefono");
						return false;
					}
				}
				break;
			case SCR_DOCUMENTOS://Documentos
				
				
				// A document line needs a type not yet used in the grid and at least one image in
				// the explorer.
				rstFind = grdDocumentos.getJAMGrid().getRowset();
				if(cboDocumentos.getId() == -1) {
					JAMUtil.showDialog("Debe seleccionar tipo de Documento");
					return false;
				}
				
				if(argAlta) {
					if(rstFind.find("RELA_SOCSYST10", cboDocumentos.getId())){
						JAMUtil.showDialog("El tipo de Documento ya esta ingresado");
						return false;
					}
				} else {
					if(rstFind.findExclude("RELA_SOCSYST10", cboDocumentos.getId(),"RELA_SOCSYST10",rstFind.getInt("RELA_SOCSYST10"))){
						JAMUtil.showDialog("El tipo de Documento ya esta ingresado");
						return false;
					}
				}

				if(objDocumentosUpload.isVacio()) {
					JAMUtil.showDialog("Debe Ingresar el Documento Digital");
					return false;
						
				}
				break;
			case SCR_DOCUMENTOS_PLANES://Documentos de los planes
				
				
				rstFind = grdDocumentosPlanes.getJAMGrid().getRowset();
				if(cboDocumentosPlanes.getId() == -1) {
					JAMUtil.showDialog("Debe seleccionar tipo de Documento");
					return false;
				}
				
				if(argAlta) {
					if(rstFind.find("RELA_SOCSYST10", cboDocumentosPlanes.getId())){
						JAMUtil.showDialog("El tipo de Documento ya esta ingresado");
						return false;
					}
				} else {
					if(rstFind.findExclude("RELA_SOCSYST10", cboDocumentosPlanes.getId(),"RELA_SOCSYST10",rstFind.getInt("RELA_SOCSYST10"))){
						JAMUtil.showDialog("El tipo de Documento ya esta ingresado");
						return false;
					}
				}

				if(objDocumentosUploadPlanes.isVacio()) {
					JAMUtil.showDialog("Debe Ingresar el Documento Digital");
					return false;
						
				}
				break;
			case SCR_REFERENCIAS://Referencias
				if(cboTipoReferencias.getId() == -1) {
					JAMUtil.showDialog("Debe Seleccionar el tipo de referencia");
					return false;
				}
				
				// Pairs each value with its label text so the message names the empty field. For
				// example, an empty address gives Debe ingresar el campos Direccion : solicitados.
				final String[][] aGetInputTexto = new String[4][2];
				aGetInputTexto[0][0] = txtNombres.getText().trim();
				aGetInputTexto[0][1] = lblNombres.getText().trim();
				
				aGetInputTexto[1][0] = txtApellidos.getText().trim();
				aGetInputTexto[1][1] = lblApellidos.getText().trim();
				
				aGetInputTexto[2][0] = txtDireccion.getText().trim();
				aGetInputTexto[2][1] = lblDireccion.getText().trim();
				
				aGetInputTexto[3][0] = txtTelefonos.getText().trim();
				aGetInputTexto[3][1] = lblTelefonos.getText().trim();
				
				for(int i=0;i<aGetInputTexto.length;i++) {
					if(aGetInputTexto[i][0].equalsIgnoreCase("")) {
						JAMUtil.showDialog("Debe ingresar el campos "+aGetInputTexto[i][1]+" solicitados");
						return false;
					}
				}
				
				rstFind = this.grdReferencias.getJAMGrid().getRowset();
				// Duplicate phones are checked only for new references.
				if(argAlta && rstFind.find("SECPLAN05_TELEFONO",txtTelefonos.getText().trim())) {
					JAMUtil.showDialog("El Telefono Ingresado ya Existe en la Solicitud");
					return false;
				}
				
				if(!txtTelefonos.getText().trim().equalsIgnoreCase("") && txtTelefonos.getText().trim().length() != 10) {
					JAMUtil.showDialog("Debe Ingresar con LADA a 10 degitos");
					return false;
				}
				
				break;
			default:
				break;
		}
		
		return true;
	}
	
	//**Inicio:Metodos para las grillas
	private void rstGrillaPlanes(JAMRowSet argRowSet) {
		// Starts the plans grid on the rowset and shows only plan, folio and importe, sorted by
		// folio.
		grdPlanes.StartUp(argRowSet, "SECPLAN02_DET_PLANES");
		grdPlanes.getJAMGrid().addSortKey("SECPLAN02_FOLIO");
		grdPlanes.getJAMGrid().getColumn("PYMINVE10_DESCRIPCION").setHeader("Plan");
		grdPlanes.getJAMGrid().getColumn("SECPLAN02_FOLIO").setHeader("Folio");
		grdPlanes.getJAMGrid().getColumn("SECPLAN02_IMPORTE").setHeader("Importe");
		grdPlanes.getJAMGrid().getColumn("PYMINVE10_DESCRIPCION").setVisible(true);
		grdPlanes.getJAMGrid().getColumn("SECPLAN02_FOLIO").setVisible(true);
		grdPlanes.getJAMGrid().getColumn("SECPLAN02_IMPORTE").setVisible(true);
		grdPlanes.getJAMGrid().adjustcolumnWidht("PYMINVE10_DESCRIPCION", 250);
		grdPlanes.getJAMGrid().adjustcolumnWidht("SECPLAN02_FOLIO", 100);
		grdPlanes.getJAMGrid().adjustcolumnWidht("SECPLAN02_IMPORTE", 100);
		grdPlanes.getJAMGrid().adjustcolumnWidht();
		grdPlanes.getJAMGrid().repaint();
	}
	

	
	/**
	 * Shows only the document type, sorted by its description. The plan documents grid below is
	 * set up the same way.
	 */
	private void rstGrillaDocumentos(JAMRowSet argRowSet) {
		grdDocumentos.StartUp(argRowSet, "SECPLAN09_DET_DOCUMENTOS",false);
		grdDocumentos.getJAMGrid().addSortKey("SOCSYST10_FILTRO_DES");
		grdDocumentos.getJAMGrid().getColumn("SOCSYST10_FILTRO_DES").setHeader("Documento");
		grdDocumentos.getJAMGrid().getColumn("SOCSYST10_FILTRO_DES").setVisible(true);
		grdDocumentos.getJAMGrid().adjustcolumnWidht("SOCSYST10_FILTRO_DES", 200);
		grdDocumentos.getJAMGrid().adjustcolumnWidht();
		grdDocumentos.getJAMGrid().repaint();
	}
	
	private void rstGrillaDocumentosPlanes(JAMRowSet argRowSet) {
		grdDocumentosPlanes.StartUp(argRowSet, "SECPLAN11_DET_DOCUMENTOS",false);
		grdDocumentosPlanes.getJAMGrid().addSortKey("SOCSYST10_FILTRO_DES");
		grdDocumentosPlanes.getJAMGrid().getColumn("SOCSYST10_FILTRO_DES").setHeader("Documento");
		grdDocumentosPlanes.getJAMGrid().getColumn("SOCSYST10_FILTRO_DES").setVisible(true);
		grdDocumentosPlanes.getJAMGrid().adjustcolumnWidht("SOCSYST10_FILTRO_DES", 200);
		grdDocumentosPlanes.getJAMGrid().adjustcolumnWidht();
		grdDocumentosPlanes.getJAMGrid().repaint();
	}

	/**
	 * Shows type, surnames, names and phone of each reference, sorted by type.
	 */
	private void rstGrillaReferencias(JAMRowSet argRowSet) {
		grdReferencias.StartUp(argRowSet, "SECPLAN05_DET_REFERENCIAS");
		grdReferencias.getJAMGrid().addSortKey("SOCSYST10_FILTRO_DES");
		grdReferencias.getJAMGrid().getColumn("SOCSYST10_FILTRO_DES").setHeader("Referencia");
		grdReferencias.getJAMGrid().getColumn("SECPLAN05_APELLIDOS").setHeader("Apellidos");
		grdReferencias.getJAMGrid().getColumn("SECPLAN05_NOMBRES").setHeader("Nombres");
		grdReferencias.getJAMGrid().getColumn("SECPLAN05_TELEFONO").setHeader("Telefono");

		grdReferencias.getJAMGrid().getColumn("SOCSYST10_FILTRO_DES").setVisible(true);
		grdReferencias.getJAMGrid().getColumn("SECPLAN05_APELLIDOS").setVisible(true);
		grdReferencias.getJAMGrid().getColumn("SECPLAN05_NOMBRES").setVisible(true);
		grdReferencias.getJAMGrid().getColumn("SECPLAN05_TELEFONO").setVisible(true);

		grdReferencias.getJAMGrid().adjustcolumnWidht("SOCSYST10_FILTRO_DES", 250);
		grdReferencias.getJAMGrid().adjustcolumnWidht("SECPLAN05_APELLIDOS", 100);
		grdReferencias.getJAMGrid().adjustcolumnWidht("SECPLAN05_NOMBRES", 100);
		grdReferencias.getJAMGrid().adjustcolumnWidht("SECPLAN05_TELEFONO", 100);
		grdReferencias.getJAMGrid().adjustcolumnWidht();
		grdReferencias.getJAMGrid().repaint();

	}
	/**
	 * Shows product code, description and price difference, sorted by code.
	 */
	private void rstGrillaEquipos(JAMRowSet argRowSet) {
		grdEquipos.StartUp(argRowSet, "SECPLAN03_DET_EQUIPOS");
		grdEquipos.getJAMGrid().addSortKey("PYMINVE10_CODIGO");
		grdEquipos.getJAMGrid().getColumn("PYMINVE10_CODIGO").setHeader("C\u00ef\u00bf\u00bddigo");
		grdEquipos.getJAMGrid().getColumn("PYMINVE10_DESCRIPCION").setHeader("Producto");
		grdEquipos.getJAMGrid().getColumn("SECPLAN03_DIFERENCIA").setHeader("Diferencia");

		grdEquipos.getJAMGrid().getColumn("PYMINVE10_CODIGO").setVisible(true);
		grdEquipos.getJAMGrid().getColumn("PYMINVE10_DESCRIPCION").setVisible(true);
		grdEquipos.getJAMGrid().getColumn("SECPLAN03_DIFERENCIA").setVisible(true);

		grdEquipos.getJAMGrid().adjustcolumnWidht("PYMINVE10_CODIGO", 100);
		grdEquipos.getJAMGrid().adjustcolumnWidht("PYMINVE10_DESCRIPCION", 200);
		grdEquipos.getJAMGrid().adjustcolumnWidht("SECPLAN03_DIFERENCIA", 100);
		grdEquipos.getJAMGrid().adjustcolumnWidht();
		grdEquipos.getJAMGrid().repaint();
	}
	/**
	 * Keeps plazo consistent with the forced flag. When checked, VENDE and SUPER may change the
	 * term, and an empty term becomes index 2, term 18. When unchecked, the term resets to the
	 * empty entry and the combo is disabled, so a free plan never stores a term.
	 */
	private void goEventChkForzoso() {
		if (chkForzoso.isSelected()) {
			chkForzoso.setText("Forsoso");
			if (getFiltroUsuario().equalsIgnoreCase(FILTRO_VENDE)
					|| getFiltroUsuario().equalsIgnoreCase(FILTRO_SUPER)) {
				cboPlazo.setEnabled(true);
			}
			if (cboPlazo.getSelectedIndex() == 0) {
				cboPlazo.setSelectedIndex(2);
			}
		} else {
			chkForzoso.setText("Libre");
			cboPlazo.setSelectedIndex(0);
			cboPlazo.setEnabled(false);
		}

	}
	/**
	 * Clears the existing account number on every toggle and makes it editable only while checked,
	 * matching rstValidaGets, which requires it only then.
	 */
	private void goEventChkYaCliente() {
		if (chkYaCliente.isSelected()) {
			chkYaCliente.setText("Si");
			txtCuentaYa.setText("");
			txtCuentaYa.setEditable(true);
		} else {
			chkYaCliente.setText("No");
			txtCuentaYa.setText("");
			txtCuentaYa.setEditable(false);
		}
	}
	/**
	 * Rentas equal importe times the number of advance rents chosen, so importe 350.00 with index
	 * 3 gives 1050.00. It runs on combo changes, when importe loses focus, and whenever a plan is
	 * cleared or loaded.
	 */
	private void goEventCboRentas() {
		txtRentas.setNumber(txtImporte.getNumber().doubleValue()
				* cboRentas.getSelectedIndex());
	}
	/**
	 * Exactly one of phone and lada stays editable: checking clears the lada, unchecking clears
	 * the phone.
	 */
	private void goEventChkMismo() {
		if (chkMismo.isSelected()) {
			txtTelefono.setEditable(true);
			txtLada.setText("");
			txtLada.setEditable(false);
		} else {
			txtTelefono.setText("");
			txtTelefono.setEditable(false);
			txtLada.setEditable(true);
		}
	}
	/**
	 * Once the plan has equipment and uses its own phone, the phone and chkMismo are locked,
	 * because each equipment's lada and number were copied from that phone when the equipment was
	 * added.
	 */
	private void goEventTabPlanes() {
		if (grdEquipos.getJAMGrid().getRowCountReal() == 0) {
			return;
		} else {
			if (chkMismo.isSelected()) {
				txtTelefono.setEditable(false);
				chkMismo.setEnabled(false);
			}
		}

	}
	/**
	 * Checking the box is refused when any equipment row has phone number, serie and chip.
	 * Otherwise the approval date is relabelled as the denial date, the Equipos sub tab is locked,
	 * and account and gama are cleared. Unchecking restores the label and tab. On a scan error the
	 * method returns with the box as it is.
	 */
	private void goEventChkNegado() {
		if (chkNegado.isSelected()) {
			JAMRowSet rstFind = null;
			boolean logEncontro = false;
			try {
				rstFind = grdEquipos.getJAMGrid().getRowset();
				rstFind.beforeFirst();
				while (rstFind.next()) {
					if (!JAMUtil.JAMConvNullStr(rstFind.getString("SECPLAN03_TELNVO"))
							.equalsIgnoreCase("")
							&& !JAMUtil.JAMConvNullStr(rstFind.getString("SECPLAN03_TELNVO_SERIE"))
							.equalsIgnoreCase("")
							&& !JAMUtil.JAMConvNullStr(rstFind.getString("SECPLAN03_TELNVO_CHIP"))
							.equalsIgnoreCase("")) {
						logEncontro = true;
					}
				}
				if (logEncontro) {
					JAMUtil.showDialog("Debe Modificar o dejar vacio los datos del Telefono.");
					chkNegado.setSelected(false);
					return;
				} else {
					lblAprobado.setText("Denegado :");
					tabPlanes.setEnabledAt(1, false);
					txtCuenta.setText("");
					cboGama.positionAt(-1);
					return;
				}
			} catch (Exception e) {
				return;
			}

		} else {
			lblAprobado.setText("Aprobado :");
			tabPlanes.setEnabledAt(1, true);
		}
	}
	/**
	 * Uploads the image files of one kind that are still pending after a save. For each document
	 * of the request it reads uploads with the flag at 0, hands them to the explorer, polls until
	 * the explorer reports completion, and queries again until none are pending. A transfer error
	 * is shown and the loop moves on to the next document.
	 */
	private void doTransfiereArchivosAlServidor(int argModalidad) throws Exception {
		String[] arrSqls;
		// isVacio is asked of the explorer as it stands. After rstGrabaTroncalAltaModi, that is
		// the last image rowset the method bound to it.
		if (argModalidad == SCR_DOCUMENTOS && objDocumentosUpload.isVacio()) {
			return;
		}
		if (argModalidad == SCR_DOCUMENTOS_PLANES && objDocumentosUploadPlanes.isVacio()) {
			return;
		}
		JAMRowSet rstImagenes;
		JAMRowSet rstRecibe;
		int intIdSecPlan01 = 0;
		// A new request has no id yet, so the id is fetched through JAMLastId with the user name
		// and the table name.
		if (getIdTroncal() > 0) {
			intIdSecPlan01 = getIdTroncal();
		} else {
			intIdSecPlan01 = JAMUtil.JAMLastId(JAMLibKernel.ParamJAMUsername, "SECPLAN01");
		}
		arrSqls = new String[1];
		if (argModalidad == SCR_DOCUMENTOS) {
			arrSqls[0] = new StringBuilder("Select ID_SECPLAN09")
			.append(" from SECPLAN09_DET_DOCUMENTOS")
			.append(" WHERE RELA_SECPLAN01 = ").append(intIdSecPlan01)
			.toString();
		} else if (argModalidad == SCR_DOCUMENTOS_PLANES) {
			// The join returns one row per upload, so a document with three uploads is visited
			// three times. Once the first visit has sent them, the later visits find nothing
			// pending and skip.
			arrSqls[0] = new StringBuilder("SELECT ID_SECPLAN11")
			.append(" FROM SECPLAN11_DET_DOCUMENTOS")
			.append(" INNER JOIN SECPLAN12_MOV_UPLOADS ON (ID_SECPLAN11 = RELA_SECPLAN11)")
			.append(" INNER JOIN SECPLAN02_DET_PLANES ON (RELA_SECPLAN02 = ID_SECPLAN02)")
			.append(" WHERE RELA_SECPLAN01 = ").append(intIdSecPlan01)
			.toString();
		}
		rstRecibe = JAMClienteDB.getRowSets(arrSqls)[0];
		rstRecibe.beforeFirst();
		while (rstRecibe.next()) {
			arrSqls = new String[1];
			if (argModalidad == SCR_DOCUMENTOS) {
				arrSqls[0] = new StringBuilder("Select * from SECPLAN10_MOV_UPLOADS")
				.append(" WHERE RELA_SECPLAN09 = ").append(rstRecibe.getInt("ID_SECPLAN09"))
				.append(" AND SECPLAN10_UPLOAD = 0")
				.toString();
			} else if (argModalidad == SCR_DOCUMENTOS_PLANES) {
				arrSqls[0] = new StringBuilder("Select * from SECPLAN12_MOV_UPLOADS")
				.append(" WHERE RELA_SECPLAN11 = ").append(rstRecibe.getInt("ID_SECPLAN11"))
				.append(" AND SECPLAN12_UPLOAD = 0")
				.toString();
			}
			rstImagenes = JAMClienteDB.getRowSets(arrSqls)[0];
			// se repite mientras queden archivos pendientes de subir
			while (rstImagenes.getRowcount() != 0) {
				if (argModalidad == SCR_DOCUMENTOS) {
					objDocumentosUpload.setTransferFiles(rstImagenes);
					JAMUtil.doWait(0.5);
					if (objDocumentosUpload.isErrorTransfiere() != null) {
						JAMUtil.showDialog(objDocumentosUpload.isErrorTransfiere());
						break;
					}
					// Polls until the explorer reports the transfer finished, pausing with doWait
					// between checks.
					while (!objDocumentosUpload.getTransferFiles()) {
						JAMUtil.doWait(0.5);
					}
				} else if (argModalidad == SCR_DOCUMENTOS_PLANES) {
					objDocumentosUploadPlanes.setTransferFiles(rstImagenes);
					JAMUtil.doWait(0.5);
					if (objDocumentosUploadPlanes.isErrorTransfiere() != null) {
						JAMUtil.showDialog(objDocumentosUploadPlanes.isErrorTransfiere());
						break;
					}
					while (!objDocumentosUploadPlanes.getTransferFiles()) {
						JAMUtil.doWait(0.5);
					}
				}
				// Re-reading picks up files still not marked as uploaded, so the loop ends only
				// when the server reports none left for this document.
				arrSqls = new String[1];
				if (argModalidad == SCR_DOCUMENTOS) {
					arrSqls[0] = new StringBuilder("Select * from SECPLAN10_MOV_UPLOADS")
					.append(" WHERE RELA_SECPLAN09 = ").append(rstRecibe.getInt("ID_SECPLAN09"))
					.append(" AND SECPLAN10_UPLOAD = 0")
					.toString();
				} else if (argModalidad == SCR_DOCUMENTOS_PLANES) {
					arrSqls[0] = new StringBuilder("Select * from SECPLAN12_MOV_UPLOADS")
					.append(" WHERE RELA_SECPLAN11 = ").append(rstRecibe.getInt("ID_SECPLAN11"))
					.append(" AND SECPLAN12_UPLOAD = 0")
					.toString();
				}
				rstImagenes = JAMClienteDB.getRowSets(arrSqls)[0];
			}
		}
	}
	/**
	 * Disables what the user's profile may not change for the given screen. logFechaTrans is true
	 * only when the last pressed button is not 0 and the selected grid row has FECHA_TRANSMITIDO.
	 * An error while reading counts as not transmitted.
	 */
	private void doCandadosXTipoDeUsuario(int argModalidad) {
		boolean logFechaTrans = false;
		try {
			if (getSearchRowset().getDateTime("FECHA_TRANSMITIDO") == null
					|| getLastButtonPressed() == 0) {
				logFechaTrans = false;
			} else {
				logFechaTrans = true;
			}
		} catch (Exception e) {
			logFechaTrans = false;
		}
		switch (argModalidad) {
		// Header: TRANS never edits the header fields, documents, references, plan list or
		// observations. VENDE loses them once the request is transmitted. SUPER keeps everything.
		case 0:
			if (getFiltroUsuario().equalsIgnoreCase(FILTRO_TRANS)) {
				JAMUtil.JAMEnabledComponents(pnlTop, false);
				grdDocumentos.setAllowDelete(false);
				grdDocumentos.setVisibleBtoAcepta(false);
				grdDocumentos.setVisibleBtoAltaDetalle(false);
				grdReferencias.setVisibleBtoAltaDetalle(false);
				grdReferencias.setVisibleBtoAcepta(false);
				grdReferencias.setAllowDelete(false);
				grdPlanes.setAllowDelete(false);
				grdPlanes.setVisibleBtoAltaDetalle(false);
				btoObservaciones.setEnabled(false);
			} else if (getFiltroUsuario().equalsIgnoreCase(FILTRO_VENDE)) {
				if (logFechaTrans) {
					JAMUtil.JAMEnabledComponents(pnlTop, false);
					grdDocumentos.setAllowDelete(false);
					grdDocumentos.setVisibleBtoAcepta(false);
					grdDocumentos.setVisibleBtoAltaDetalle(false);
					grdReferencias.setVisibleBtoAltaDetalle(false);
					grdReferencias.setVisibleBtoAcepta(false);
					grdReferencias.setAllowDelete(false);
					grdPlanes.setAllowDelete(false);
					grdPlanes.setVisibleBtoAltaDetalle(false);
					btoObservaciones.setEnabled(false);
				}
			}
			break;
		// Plans: VENDE never edits the right panel with dates, account and codes, and once the
		// request is transmitted it loses the whole plan. TRANS loses the left panel, the term and
		// plan choice, and adding or deleting equipment and plan documents, but keeps the right
		// panel.
		case SCR_PLANES:
			if (getFiltroUsuario().equalsIgnoreCase(FILTRO_VENDE)
					&& !logFechaTrans) {
				JAMUtil.JAMEnabledComponents(pnlDer, false);
				datFechaIni.setEnabled(false);
				datFechaAprob.setEnabled(false);
			} else if (getFiltroUsuario().equalsIgnoreCase(FILTRO_VENDE)
					&& logFechaTrans) {
				JAMUtil.JAMEnabledComponents(pnlDer, false);
				JAMUtil.JAMEnabledComponents(pnlIzq, false);
				grdEquipos.setAllowDelete(false);
				grdEquipos.setVisibleBtoAltaDetalle(false);
				grdEquipos.setVisibleBtoAcepta(false);
				cboEquipo.setEnabled(false);
				txtTelefonoDiferencia.setEditable(false);
				cboDocumentosPlanes.setEnabled(false);
				grdDocumentosPlanes.setAllowDelete(false);
				grdDocumentosPlanes.setVisibleBtoAcepta(false);
				grdDocumentosPlanes.setVisibleBtoAltaDetalle(false);
				cboPlazo.setEnabled(false);
				cboPlanes.setEnabled(false);
			}
			if (getFiltroUsuario().equalsIgnoreCase(FILTRO_TRANS)) {
				JAMUtil.JAMEnabledComponents(pnlIzq, false);
				grdEquipos.setAllowDelete(false);
				grdEquipos.setVisibleBtoAltaDetalle(false);
				grdDocumentosPlanes.setAllowDelete(false);
				grdDocumentosPlanes.setVisibleBtoAcepta(false);
				grdDocumentosPlanes.setVisibleBtoAltaDetalle(false);
				cboPlazo.setEnabled(false);
				cboPlanes.setEnabled(false);
			}
			break;
		// Equipment: VENDE chooses product and difference but not the phone data panel. TRANS
		// fills the phone data but cannot change product or difference.
		case SCR_EQUIPOS:
			if (getFiltroUsuario().equalsIgnoreCase(FILTRO_VENDE)) {
				JAMUtil.JAMEnabledComponents(pnlTopPlanesDer1, false);
			}
			if (getFiltroUsuario().equalsIgnoreCase(FILTRO_TRANS)) {
				JAMUtil.JAMEnabledComponents(pnlTopEquipos, false);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Reads the profile parameter from the security object on every call. The result is compared
	 * without regard to case against the FILTRO constants.
	 */
	private String getFiltroUsuario() {
		return JAMLibKernel.JAMSegu().getParametroStr();
	}

	/**
	 * Root panel, with header fields on top and the main tabs in the centre. The first call builds
	 * nearly every component through the getters below.
	 */
	private JPanel getContainer_Frm() {
		if (Container_Frm == null) {
			Container_Frm = new JPanel();
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			Container_Frm.setSize(700, 540);
			Container_Frm.setBackground(new Color(238, 238, 238));
			Container_Frm.add(getPnlTop(), BorderLayout.NORTH);
			Container_Frm.add(getTabMain(), BorderLayout.CENTER);
		}
		return Container_Frm;
	}
	private JPanel getPnlClienteAdm() {
		if (pnlClienteAdm == null) {
			pnlClienteAdm = new JPanel();
			pnlClienteAdm.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlClienteAdm.setPreferredSize(new Dimension(650, 21));
			pnlClienteAdm.add(getBtoCliente(), BorderLayout.EAST);
			pnlClienteAdm.add(getPnlCliente(), BorderLayout.CENTER);
		}
		return pnlClienteAdm;
	}
	/**
	 * Opens the client maintenance form, named by its class, with the wait cursor on this button
	 * while it runs.
	 */
	private JAMButtonVe getBtoCliente() {
		if (btoCliente == null) {
			btoCliente = new JAMButtonVe();
			btoCliente.setPreferredSize(new Dimension(32, 21));
			btoCliente.setText("");
			btoCliente.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					JAMCursor.setCursorOn(btoCliente);
					JAMLibKernel.JAMFormCall("mx.com.dorlavio.jamsica.SicIngr01");
					JAMCursor.setCursorOff(btoCliente);
				}
			});
		}
		return btoCliente;
	}
	/**
	 * Any client change resets the fingerprint state, because btoHuella captures the fingerprint
	 * for the client chosen at the time it is pressed.
	 */
	private JAMCombo getCboCliente() {
		if (cboCliente == null) {
			cboCliente = new JAMCombo();
			cboCliente.setSize(new Dimension(395, 25));
			cboCliente.setPreferredSize(new Dimension(366, 21));
			cboCliente.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					getLblHuella(false);
				}
			});
		}
		return cboCliente;
	}
	private JPanel getPnlCliente() {
		if (pnlCliente == null) {
			pnlCliente = new JPanel();
			pnlCliente.setLayout(JAMUtil.JAMBorderLayout(5, 0));
			pnlCliente.setPreferredSize(new Dimension(512, 21));
			pnlCliente.add(getLblCliente(), BorderLayout.WEST);
			pnlCliente.add(getBuscaClientes(), BorderLayout.CENTER);
		}
		return pnlCliente;
	}
	private JAMLabel getLblCliente() {
		if (lblCliente == null) {
			lblCliente = new JAMLabel();
			lblCliente.setPreferredSize(new Dimension(130, 21));
			lblCliente.setIconInput(0);
			lblCliente.setText("Cliente : ");
		}
		return lblCliente;
	}
	/**
	 * Wraps cboCliente, creating it here if it does not exist yet, with case-insensitive search.
	 */
	private JAMBuscador getBuscaClientes() {
		if (buscaClientes == null) {
			buscaClientes = new JAMBuscador(getCboCliente(), this);
			buscaClientes.setPreferredSize(new Dimension(200, 35));
			buscaClientes.setIgnoreCase(true);
		}
		return buscaClientes;
	}
	/**
	 * Four rows: client, folio, contract type and summary. doCandadosXTipoDeUsuario disables the
	 * whole panel when the header is locked.
	 */
	private JPanel getPnlTop() {
		if (pnlTop == null) {
			pnlTop = new JPanel();
			pnlTop.setLayout(JAMUtil.JAMGridLayout(4, 1, 5, 5));
			pnlTop.setPreferredSize(new Dimension(100, 99));
			pnlTop.add(getPnlClienteAdm(), null);
			pnlTop.add(getPnlFolioAdm(), null);
			pnlTop.add(getPnlTipoPlanes(), null);
			pnlTop.add(getPnlResumen(), null);
		}
		return pnlTop;
	}
	private JPanel getPnlFolio() {
		if (pnlFolio == null) {
			pnlFolio = new JPanel();
			pnlFolio.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlFolio.add(getLblFolio(), BorderLayout.WEST);
			pnlFolio.add(getTxtFolio(), BorderLayout.CENTER);
		}
		return pnlFolio;
	}
	private JAMLabel getLblFolio() {
		if (lblFolio == null) {
			lblFolio = new JAMLabel();
			lblFolio.setPreferredSize(new Dimension(130, 21));
			lblFolio.setIconInput(1);
			lblFolio.setText("Folio :");
		}
		return lblFolio;
	}
	/**
	 * Folio is never typed. It shows Pendiente.. for a new request and the stored number
	 * otherwise.
	 */
	private JAMInputText getTxtFolio() {
		if (txtFolio == null) {
			txtFolio = new JAMInputText();
			txtFolio.setPreferredSize(new Dimension(150, 21));
			txtFolio.setEditable(false);
		}
		return txtFolio;
	}


	/**
	 * This method initializes pnlFolioAdm
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlFolioAdm() {
		if (pnlFolioAdm == null) {
			pnlFolioAdm = new JPanel();
			pnlFolioAdm.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlFolioAdm.add(getPnlFolio(), BorderLayout.WEST);
		}
		return pnlFolioAdm;
	}

	/**
	 * Adding the four panels here builds the plans, documents and references grids with their edit
	 * panels.
	 */
	private JAMTab getTabMain() {
		if (tabMain == null) {
			tabMain = new JAMTab();
			tabMain.addTab("Planes", null, getPnlTabPlanes(), null);
			tabMain.addTab("Documentos", null, getPnlTabDocumentos(), null);
			tabMain.addTab("Observaciones", null, getPnlTabObservaciones(), null);
			tabMain.addTab("Referencias", null, getPnlTabReferencias(), null);
		}
		return tabMain;
	}

	private JPanel getPnlTabPlanes() {
		if (pnlTabPlanes == null) {
			pnlTabPlanes = new JPanel();
			pnlTabPlanes.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTabPlanes.add(getGrdPlanes(), BorderLayout.CENTER);

		}
		return pnlTabPlanes;
	}

	/**
	 * The plans grid uses pnlPlanes, which holds the sub tabs, as its edit panel. Event 0 opens a
	 * new plan, 1 opens the current one, 2 validates and writes it, and 3 only unlocks the tabs.
	 */
	private JAMGridEditable getGrdPlanes() {
		if (grdPlanes == null) {
			if (this == null) {
				grdPlanes = new JAMGridEditable();
			}else
				grdPlanes = new JAMGridEditable(getPnlPlanes(), this, "PLANES");


			grdPlanes.addJAMGridEditableListener(new JAMGridEditablePressedListener() {

				public void eventJAMGridEditable(JAMGridEditablePressedEvent e) {
					switch (e.getTipoEvent()){
					case 0:
						try{
							JAMCursor.setCursorOn(grdPlanes);
							// Clearing first locks the other main tabs and resets the plan fields
							// before a new id and empty child grids are set up.
							rstLimpiaPantalla(SCR_PLANES);
							rstMueveRowsetAPantallaPlan(0);
							JAMCursor.setCursorOff(grdPlanes);
						}catch(Exception grid_error){
							JAMCursor.setCursorOff(grdPlanes);
							JAMUtil.showDialog(grid_error.getMessage());
							e.setCancela(true);
								return;
						}

						break;

					case 1:
						try{
							JAMCursor.setCursorOn(grdPlanes);
							rstLimpiaPantalla(SCR_PLANES);
							rstMueveRowsetAPantallaPlan(1);

							JAMCursor.setCursorOff(grdPlanes);

						}catch(Exception e_grid_modify){
							JAMCursor.setCursorOff(grdPlanes);
							JAMUtil.showDialog(e_grid_modify.getMessage());
							e.setCancela(true);
								return;
						}

						break;

					case 3:
						rstTabEnables(SCR_PLANES,true);
						break;

					case 2:
						try {

							// On a failed rule or a failed write, the event is cancelled and the
							// tabs stay locked, so the user remains on the plan.
							if (!rstValidaGets(SCR_PLANES,e.getAlta())){
								e.setCancela(true);
								return;
							}

							rstAltaModiPlanes(e);

						} catch (Exception e1) {
							JAMUtil.showDialog(e1.getMessage());
							e.setCancela(true);
							return;
						}
						// Reached only after a successful write.
						rstTabEnables(SCR_PLANES,true);
					break;

					}
				}
			});
		}
		return grdPlanes;
	}

	/**
	 * Equipment grid with pnlEquiposDatos as its edit panel and no form. Its events follow the
	 * plans grid, except that rstLimpiaPantalla runs before the wait cursor is set.
	 */
	private JAMGridEditable getGrdEquipos() {
		if (grdEquipos == null) {
			if (this == null) {
				grdEquipos = new JAMGridEditable();
			}else
			grdEquipos = new JAMGridEditable(getPnlEquiposDatos(), null);
			grdEquipos.addJAMGridEditableListener(new JAMGridEditablePressedListener() {

				public void eventJAMGridEditable(JAMGridEditablePressedEvent e) {
					switch (e.getTipoEvent()){
					case 0:
						try{
							// Clearing comes first so the lada and, with chkMismo, the number are
							// copied from the plan before the row is read.
							rstLimpiaPantalla(SCR_EQUIPOS);
							JAMCursor.setCursorOn(grdEquipos);
							rstMueveRowsetAEquipos(0);

							JAMCursor.setCursorOff(grdEquipos);
						}catch(Exception grid_error){
							JAMCursor.setCursorOff(grdEquipos);
							JAMUtil.showDialog(grid_error.getMessage());
							e.setCancela(true);
								return;
						}

						break;

					case 1:
						try{
							rstLimpiaPantalla(SCR_EQUIPOS);
							JAMCursor.setCursorOn(grdEquipos);
							rstMueveRowsetAEquipos(1);

							JAMCursor.setCursorOff(grdEquipos);
						}catch(Exception e_grid_modify){
							JAMCursor.setCursorOff(grdEquipos);
							JAMUtil.showDialog(e_grid_modify.getMessage());
							e.setCancela(true);
								return;
						}

						break;

					case 3:
						rstTabEnables(SCR_EQUIPOS,true);
						break;

					case 2:
						try {

							if (!rstValidaGets(SCR_EQUIPOS,e.getAlta())){
								e.setCancela(true);
								return;
							}

							rstAltaModiEquipos(e);

						} catch (Exception e1) {
							JAMUtil.showDialog(e1.getMessage());
							e.setCancela(true);
							return;
						}

						rstTabEnables(SCR_EQUIPOS,true);
					break;
					}
				}
			});
		}
		return grdEquipos;
	}

	/**
	 * Documents grid. Besides events 0 to 3 it handles 4, deleting the current line together with
	 * its cached images.
	 */
	private JAMGridEditable getGrdDocumentos() {
		if (grdDocumentos == null) {
			if (this == null) {
				grdDocumentos = new JAMGridEditable();
			}else
			grdDocumentos = new JAMGridEditable(getPnlDatosDocumentos(), this, "DOCUMENTOS");
			grdDocumentos.addJAMGridEditableListener(new JAMGridEditablePressedListener() {

				public void eventJAMGridEditable(JAMGridEditablePressedEvent e) {
					switch (e.getTipoEvent()){
					case 0:
						try{
							rstLimpiaPantalla(SCR_DOCUMENTOS);
							JAMCursor.setCursorOn(grdDocumentos);
							rstMueveRowsetAPantallaDocumentos(0);

							JAMCursor.setCursorOff(grdDocumentos);
						}catch(Exception grid_error){
							JAMCursor.setCursorOff(grdDocumentos);
							JAMUtil.showDialog(grid_error.getMessage());
							e.setCancela(true);
								return;
						}

						break;

					case 1:
						try{
							rstLimpiaPantalla(SCR_DOCUMENTOS);
							JAMCursor.setCursorOn(grdDocumentos);
							rstMueveRowsetAPantallaDocumentos(1);

							JAMCursor.setCursorOff(grdDocumentos);
						}catch(Exception e_grid_modify){
							JAMCursor.setCursorOff(grdDocumentos);
							JAMUtil.showDialog(e_grid_modify.getMessage());
							e.setCancela(true);
								return;
						}

						break;

					case 3:
						rstTabEnables(SCR_DOCUMENTOS,true);
						break;

					case 2:
						try {

							if (!rstValidaGets(SCR_DOCUMENTOS,e.getAlta())){
								e.setCancela(true);
								return;
							}


							rstAltaModiDocumentos(e);


						} catch (Exception e1) {
							JAMUtil.showDialog(e1.getMessage());
							e.setCancela(true);
							return;
						}

						rstTabEnables(SCR_DOCUMENTOS,true);
					break;

					case 4:
						// drop the cached images of the removed line
						try{
							// For a line added in this session, the id is its negative temporary
							// one, which is the key its images were cached under.
							int intId = grdDocumentos.getJAMGrid().getRowset().getInt("ID_SECPLAN09");
							if (htbDocumentosImagenes.containsKey(new Integer(intId)))
									htbDocumentosImagenes.remove(new Integer(intId));

							// If reading the id throws, the line is not deleted, and both handlers
							// show the error and cancel the event.
							grdDocumentos.getJAMGrid().DeleteCurrentLine();

						}catch (SQLException e5){
							JAMUtil.showDialog(e5.getMessage());
							e.setCancela(true);
						}catch (Exception e5){
							JAMUtil.showDialog(e5.getMessage());
							e.setCancela(true);
						}
						break;

					}
				}
			});
		}
		return grdDocumentos;
	}

	/**
	 * Plan documents grid. It has the same events as the documents grid, with its images kept in
	 * htbDocumentosPlanesImagenes.
	 */
	private JAMGridEditable getGrdDocumentosPlanes() {
		if (grdDocumentosPlanes == null) {
			if (this == null) {
				grdDocumentosPlanes = new JAMGridEditable();
			}else
				grdDocumentosPlanes = new JAMGridEditable(getPnlDocumentosDatosPlanes(), null);
			grdDocumentosPlanes.addJAMGridEditableListener(new JAMGridEditablePressedListener() {

				public void eventJAMGridEditable(JAMGridEditablePressedEvent e) {
					switch (e.getTipoEvent()){
					case 0:
						try{
							rstLimpiaPantalla(SCR_DOCUMENTOS_PLANES);
							JAMCursor.setCursorOn(grdDocumentosPlanes);
							rstMueveRowsetAPantallaDocumentosPlanes(0);

							JAMCursor.setCursorOff(grdDocumentosPlanes);
						}catch(Exception grid_error){
							JAMCursor.setCursorOff(grdDocumentosPlanes);
							JAMUtil.showDialog(grid_error.getMessage());
							e.setCancela(true);
								return;
						}

						break;

					case 1:
						try{
							rstLimpiaPantalla(SCR_DOCUMENTOS_PLANES);
							JAMCursor.setCursorOn(grdDocumentosPlanes);
							rstMueveRowsetAPantallaDocumentosPlanes(1);

							JAMCursor.setCursorOff(grdDocumentosPlanes);
						}catch(Exception e_grid_modify){
							JAMCursor.setCursorOff(grdDocumentosPlanes);
							JAMUtil.showDialog(e_grid_modify.getMessage());
							e.setCancela(true);
								return;
						}

						break;

					case 3:
						rstTabEnables(SCR_DOCUMENTOS_PLANES,true);
						break;

					case 2:
						try {

							if (!rstValidaGets(SCR_DOCUMENTOS_PLANES,e.getAlta())){
								e.setCancela(true);
								return;
							}


							rstAltaModiDocumentosPlanes(e);


						} catch (Exception e1) {
							JAMUtil.showDialog(e1.getMessage());
							e.setCancela(true);
							return;
						}

						rstTabEnables(SCR_DOCUMENTOS_PLANES,true);
					break;

					case 4:
						// drop the cached images of the removed line
						try{
							int intId = grdDocumentosPlanes.getJAMGrid().getRowset().getInt("ID_SECPLAN11");
							if (htbDocumentosPlanesImagenes.containsKey(new Integer(intId)))
								htbDocumentosPlanesImagenes.remove(new Integer(intId));

							grdDocumentosPlanes.getJAMGrid().DeleteCurrentLine();

						}catch (SQLException e5){
							JAMUtil.showDialog(e5.getMessage());
							e.setCancela(true);
						}catch (Exception e5){
							JAMUtil.showDialog(e5.getMessage());
							e.setCancela(true);
						}
						break;

					}
				}
			});
		}
		return grdDocumentosPlanes;
	}

	/**
	 * References grid with pnlDatosReferencias as its edit panel. Its events follow the plans
	 * grid, without a delete handler.
	 */
	private JAMGridEditable getGrdReferencias() {
		if (grdReferencias == null) {
			if (this == null) {
				grdReferencias = new JAMGridEditable();
			}else
				grdReferencias = new JAMGridEditable(getPnlDatosReferencias(), this, "REFERENCIA");


			grdReferencias.addJAMGridEditableListener(new JAMGridEditablePressedListener() {

				public void eventJAMGridEditable(JAMGridEditablePressedEvent e) {
					switch (e.getTipoEvent()){
					case 0:
						try{
							rstLimpiaPantalla(SCR_REFERENCIAS);
							JAMCursor.setCursorOn(grdReferencias);
							rstMueveRowsetAPantallaReferencias(0);

							JAMCursor.setCursorOff(grdReferencias);
						}catch(Exception grid_error){
							JAMCursor.setCursorOff(grdReferencias);
							JAMUtil.showDialog(grid_error.getMessage());
							e.setCancela(true);
								return;
						}

						break;

					case 1:
						try{
							rstLimpiaPantalla(SCR_REFERENCIAS);
							JAMCursor.setCursorOn(grdReferencias);
							rstMueveRowsetAPantallaReferencias(1);

							JAMCursor.setCursorOff(grdReferencias);
						}catch(Exception e_grid_modify){
							JAMCursor.setCursorOff(grdReferencias);
							JAMUtil.showDialog(e_grid_modify.getMessage());
							e.setCancela(true);
								return;
						}

						break;

					case 3:
						rstTabEnables(SCR_REFERENCIAS,true);
						break;

					case 2:
						try {

							if (!rstValidaGets(SCR_REFERENCIAS,e.getAlta())){
								e.setCancela(true);
								return;
							}

							rstAltaModiReferencias(e);

						} catch (Exception e1) {
							JAMUtil.showDialog(e1.getMessage());
							e.setCancela(true);

							return;
						}

						rstTabEnables(SCR_REFERENCIAS,true);
					break;

					}
				}
			});
		}
		return grdReferencias;
	}
	/**
	 * This method initializes pnlTabDocumentos
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTabDocumentos() {
		if (pnlTabDocumentos == null) {
			pnlTabDocumentos = new JPanel();
			pnlTabDocumentos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTabDocumentos.add(getGrdDocumentos(), BorderLayout.CENTER);


		}
		return pnlTabDocumentos;
	}

	/**
	 * One explorer serves every request document line. rstMueveRowsetAPantallaDocumentos swaps its
	 * rowset per line, and getPrgDocumentos takes its progress bar for the footer.
	 */
	private JAMImageExplorer getObjDocumentosUpload() {
		if (objDocumentosUpload == null) {
			objDocumentosUpload = new JAMImageExplorer(0);
			objDocumentosUpload.setPreferredSize(new Dimension(515, 228));
		}
		return objDocumentosUpload;
	}


	/**
	 * This method initializes pnlPlanes
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlPlanes() {
		// Edit panel of the plans grid. All plan data lives in the sub tabs it holds.
		if (pnlPlanes == null) {
			pnlPlanes = new JPanel();
			pnlPlanes.setLayout(JAMUtil.JAMBorderLayout(5,5));

			pnlPlanes.setSize(new Dimension(744, 357));
			pnlPlanes.add(getTabPlanes(), BorderLayout.CENTER);
		}
		return pnlPlanes;
	}

	/**
	 * Every tab switch runs goEventTabPlanes, so the phone lock appears as soon as the plan has
	 * equipment and the user moves to another sub tab.
	 */
	private JAMTab getTabPlanes() {
		if (tabPlanes == null) {
			tabPlanes = new JAMTab();
			tabPlanes.addTab("Datos", null, getPnlDatosPlanes(), null);
			tabPlanes.addTab("Equipos", null, getPnlEquipos(), null);
			tabPlanes.addTab("Documentos", null, getPnlDocumentosPlanes(), null);
			tabPlanes.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
				   goEventTabPlanes();
				}
			});
		}
		return tabPlanes;
	}

	private JPanel getPnlDatosPlanes() {
		if (pnlDatosPlanes == null) {
			pnlDatosPlanes = new JPanel();
			pnlDatosPlanes.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDatosPlanes.add(getPnlPlanesTipo(), BorderLayout.NORTH);
			pnlDatosPlanes.add(getPnlIzq(), BorderLayout.WEST);
			pnlDatosPlanes.add(getPnlDer(), BorderLayout.EAST);
		}
		return pnlDatosPlanes;
	}

	private JPanel getPnlEquipos() {
		if (pnlEquipos == null) {
			pnlEquipos = new JPanel();
			pnlEquipos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlEquipos.add(getGrdEquipos(), BorderLayout.CENTER);
		}
		return pnlEquipos;
	}

	private JPanel getPnlDocumentosPlanes() {
		if (pnlDocumentosPlanes == null) {
			pnlDocumentosPlanes = new JPanel();
			pnlDocumentosPlanes.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDocumentosPlanes.add(getGrdDocumentosPlanes(), BorderLayout.CENTER);
		}
		return pnlDocumentosPlanes;
	}
	private JAMImageExplorer getObjDocumentosUploadPlanes() {
		if (objDocumentosUploadPlanes == null) {
			objDocumentosUploadPlanes = new JAMImageExplorer(0);
			objDocumentosUploadPlanes.setPreferredSize(new Dimension(515, 228));
		}
		return objDocumentosUploadPlanes;
	}

	private JPanel getPnlEquiposDatos() {
		if (pnlEquiposDatos == null) {
			pnlEquiposDatos = new JPanel();
			pnlEquiposDatos.setLayout(JAMUtil.JAMBorderLayout(5,5));

			pnlEquiposDatos.setSize(new Dimension(749, 277));
			pnlEquiposDatos.add(getPnlTopEquipos(), BorderLayout.NORTH);
			pnlEquiposDatos.add(getPnlIzqEquipos(), BorderLayout.WEST);
			pnlEquiposDatos.add(getPnlCentroEquipos(), BorderLayout.CENTER);
		}
		return pnlEquiposDatos;
	}

	/**
	 * Left column of plan data. TRANS, and VENDE on transmitted requests, disable it through
	 * pnlIzq.
	 */
	private JPanel getPnlTopPlanesIzq() {
		if (pnlTopPlanesIzq == null) {
			pnlTopPlanesIzq = new JPanel();
			pnlTopPlanesIzq.setLayout(JAMUtil.JAMGridLayout(8,1,5,5));
			pnlTopPlanesIzq.setPreferredSize(new Dimension(100, 203));
			pnlTopPlanesIzq.add(getPnlFolioPlan(), null);
			pnlTopPlanesIzq.add(getPnlTelefono(), null);
			pnlTopPlanesIzq.add(getPnlLada(), null);
			pnlTopPlanesIzq.add(getPnlTipoPlan(), null);
			pnlTopPlanesIzq.add(getPnlPlazo(), null);
			pnlTopPlanesIzq.add(getPnlImporte(), null);
			pnlTopPlanesIzq.add(getPnlYaCliente(), null);
			pnlTopPlanesIzq.add(getPnlTelFrecuente(), null);

		}
		return pnlTopPlanesIzq;
	}



	private JPanel getPnlPlanesTipo() {
		if (pnlPlanesTipo == null) {
			pnlPlanesTipo = new JPanel();
			pnlPlanesTipo.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlPlanesTipo.setPreferredSize(new Dimension(100, 21));
			pnlPlanesTipo.add(getLblPlanesTipo(), BorderLayout.WEST);

			pnlPlanesTipo.add(getCboPlanes(),BorderLayout.CENTER);
		}
		return pnlPlanesTipo;
	}

	private JAMLabel getLblPlanesTipo() {
		if (lblPlanesTipo == null) {
			lblPlanesTipo = new JAMLabel();
			lblPlanesTipo.setPreferredSize(new Dimension(130, 21));
			lblPlanesTipo.setIconInput(0);
			lblPlanesTipo.setText("Plan : ");
		}
		return lblPlanesTipo;
	}

	
	private JAMCombo getCboPlanes() {
		if (cboPlanes == null) {
			cboPlanes = new JAMCombo();
			cboPlanes.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent e) {
			    	try {
			    		// Reads the price from the combo's current catalog row. A failure is only
			    		// printed, leaving importe unchanged.
			    		txtImporte.setNumber(cboPlanes.getRowset().getDouble("pyminve10_pventa"));
			    	} catch (SQLException e1) {
			    		e1.printStackTrace();
			    	}
			    }
			});
		}
		return cboPlanes;
	}
	private JPanel getPnlFolioPlan() {
		if(pnlFolioPlan==null) {
			pnlFolioPlan = new JPanel();
			pnlFolioPlan.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlFolioPlan.add(getLblFolioPlanes(),BorderLayout.WEST);
			pnlFolioPlan.add(getTxtFolioPlanes(),BorderLayout.CENTER);
		}
		return pnlFolioPlan;
	}
	private JAMLabel getLblFolioPlanes() {
		if (lblFolioPlanes == null) {
			lblFolioPlanes = new JAMLabel();
			lblFolioPlanes.setPreferredSize(new Dimension(130, 21));
			lblFolioPlanes.setIconInput(0);
			lblFolioPlanes.setText("Folio : ");
		}
		return lblFolioPlanes;
	}
	private JAMInputText getTxtFolioPlanes() {
		if (txtFolioPlanes == null) {
			txtFolioPlanes = new JAMInputText(20);
		}
		return txtFolioPlanes;
	}
	private JPanel getPnlTelefono() {
		if (pnlTelefono == null) {
			pnlTelefono = new JPanel();
			pnlTelefono.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTelefono.add(getLblTelefono(),BorderLayout.WEST);
			pnlTelefono.add(getChkMismo(),BorderLayout.EAST);
			pnlTelefono.add(getTxtTelefono(),BorderLayout.CENTER);
		}
		return pnlTelefono;
	}
	private JAMLabel getLblTelefono() {
		if (lblTelefono == null) {
			lblTelefono = new JAMLabel();
			lblTelefono.setPreferredSize(new Dimension(130, 21));
			lblTelefono.setIconInput(0);
			lblTelefono.setText("Mismo Numero : ");
		}
		return lblTelefono;
	}
	/**
	 * Starts read-only. goEventChkMismo opens it when chkMismo is checked.
	 */
	private JAMInputText getTxtTelefono() {
		if (txtTelefono == null) {
			txtTelefono = new JAMInputText(10,JAMInputText.MODE_NUMBER);
			txtTelefono.setEditable(false);
		}
		return txtTelefono;
	}
	private JPanel getPnlTipoPlan() {
		if (pnlTipoPlan == null) {
			pnlTipoPlan = new JPanel();
			pnlTipoPlan.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTipoPlan.add(getLblTipoPlan(),BorderLayout.WEST);
			pnlTipoPlan.add(getChkForzoso(),BorderLayout.CENTER);
		}
		return pnlTipoPlan;
	}
	private JAMLabel getLblTipoPlan() {
		if (lblTipoPlan == null) {
			lblTipoPlan = new JAMLabel();
			lblTipoPlan.setPreferredSize(new Dimension(130, 21));
			lblTipoPlan.setIconInput(0);
			lblTipoPlan.setText("Tipo Plan : ");
		}
		return lblTipoPlan;
	}
	/**
	 * Toggling "Libre" runs goEventChkForzoso on every click, whether the box is checked or
	 * unchecked.
	 */
	private JCheckBox getChkForzoso() {
		if(chkForzoso==null) {
			chkForzoso = new JCheckBox();
			chkForzoso.setText("Libre");
			chkForzoso.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					goEventChkForzoso();
				}
			});
		}
		return chkForzoso;
	}
	private JPanel getPnlImporte() {
		if(pnlImporte==null) {
			pnlImporte = new JPanel();
			pnlImporte.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlImporte.add(getLblImporte(),BorderLayout.WEST);
			pnlImporte.add(getTxtImporte(),BorderLayout.CENTER);
		}
		return pnlImporte;
	}
	private JAMLabel getLblImporte() {
		if (lblImporte == null) {
			lblImporte = new JAMLabel();
			lblImporte.setPreferredSize(new Dimension(130, 21));
			lblImporte.setIconInput(0);
			lblImporte.setText("Importe : ");
		}
		return lblImporte;
	}
	/**
	 * Read-only, filled from the plan price. Losing focus still recomputes the rentas.
	 */
	private JAMInputNumber getTxtImporte() {
		if(txtImporte==null) {
			txtImporte = new JAMInputNumber(12,JAMInputNumber.JAMDBL);
			txtImporte.setDecimal(2);
			txtImporte.setEditable(false);
			txtImporte.retornaText().addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
	                goEventCboRentas();
				}
			});
		}
		return txtImporte;
	}
	private JPanel getPnlIzq() {
		if(pnlIzq==null) {
			pnlIzq = new JPanel();
			pnlIzq.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlIzq.setPreferredSize(new Dimension(300, 21));
			pnlIzq.add(getPnlTopPlanesIzq(),BorderLayout.NORTH);
			pnlIzq.add(getPnlTelLst(),BorderLayout.CENTER);
		}
		return pnlIzq;
	}
	private JPanel getPnlDocumentos() {
		if(pnlDocumentos==null) {
			pnlDocumentos = new JPanel();
			pnlDocumentos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDocumentos.setPreferredSize(new Dimension(100, 21));
			pnlDocumentos.add(getLblDocumentos(),BorderLayout.WEST);
			pnlDocumentos.add(getCboDocumentos(),BorderLayout.CENTER);
		}
		return pnlDocumentos;
	}
	private JAMLabel getLblDocumentos() {
		if (lblDocumentos == null) {
			lblDocumentos = new JAMLabel();
			lblDocumentos.setPreferredSize(new Dimension(130, 21));
			lblDocumentos.setIconInput(0);
			lblDocumentos.setText("Documento : ");
		}
		return lblDocumentos;
	}
	private JAMCombo getCboDocumentos() {
		if(cboDocumentos==null) {
			cboDocumentos = new JAMCombo();
		}
		return cboDocumentos;
	}
	private JPanel getPnlDatosDocumentos() {
		if (pnlDatosDocumentos== null) {
			pnlDatosDocumentos = new JPanel();
			pnlDatosDocumentos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDatosDocumentos.setSize(new Dimension(587, 332));
			pnlDatosDocumentos.add(getPnlDocumentos(),BorderLayout.NORTH);
			pnlDatosDocumentos.add(getObjDocumentosUpload(),BorderLayout.CENTER);
		}
		return pnlDatosDocumentos;
	}
	
	private JPanel getPnlDocumentosDatosPlanes() {
		if (pnlDocumentosDatosPlanes== null) {
			pnlDocumentosDatosPlanes = new JPanel();
			pnlDocumentosDatosPlanes.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDocumentosDatosPlanes.setSize(new Dimension(761, 235));
			pnlDocumentosDatosPlanes.add(getPnlDocumentosPlanes1(),BorderLayout.NORTH);
			pnlDocumentosDatosPlanes.add(getObjDocumentosUploadPlanes(),BorderLayout.CENTER);
		}
		return pnlDocumentosDatosPlanes;
	}
	private JPanel getPnlDocumentosPlanes1() {
		if(pnlDocumentosPlanes1==null) {
			pnlDocumentosPlanes1 = new JPanel();
			pnlDocumentosPlanes1.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDocumentosPlanes1.setPreferredSize(new Dimension(100, 21));
			pnlDocumentosPlanes1.add(getLblDocumentosPlanes(),BorderLayout.WEST);
			pnlDocumentosPlanes1.add(getCboDocumentosPlanes(),BorderLayout.CENTER);
		}
		return pnlDocumentosPlanes1;
	}
	private JAMLabel getLblDocumentosPlanes() {
		if (lblDocumentosPlanes == null) {
			lblDocumentosPlanes = new JAMLabel();
			lblDocumentosPlanes.setPreferredSize(new Dimension(130, 21));
			lblDocumentosPlanes.setIconInput(0);
			lblDocumentosPlanes.setText("Documento : ");
		}
		return lblDocumentosPlanes;
	}
	private JAMCombo getCboDocumentosPlanes() {
		if(cboDocumentosPlanes==null) {
			cboDocumentosPlanes = new JAMCombo();
		}
		return cboDocumentosPlanes;
	}
	
	
	private JPanel getPnlEquipo() {
		if(pnlEquipo==null) {
			pnlEquipo = new JPanel();
			pnlEquipo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlEquipo.setPreferredSize(new Dimension(100, 21));
			pnlEquipo.add(getLblEquipo(),BorderLayout.WEST);
			pnlEquipo.add(getBuscaProductos(),BorderLayout.CENTER);
		}
		return pnlEquipo;
	}
	
	private JAMLabel getLblEquipo() {
		if (lblEquipo == null) {
			lblEquipo = new JAMLabel();
			lblEquipo.setPreferredSize(new Dimension(130, 21));
			lblEquipo.setIconInput(0);
			lblEquipo.setText("Equipo : ");
		}
		return lblEquipo;
	}
	
	private JAMCombo getCboEquipo() {
		if(cboEquipo==null) {
			cboEquipo = new JAMCombo();
		}
		return cboEquipo;
	}
	private JPanel getPnlDeposito() {
		if(pnlDeposito==null) {
			pnlDeposito = new JPanel();
			pnlDeposito.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDeposito.add(getLblDeposito(),BorderLayout.WEST);
			pnlDeposito.add(getTxtDeposito(),BorderLayout.CENTER);
		}
		return pnlDeposito;
	}
	private JAMLabel getLblDeposito() {
		if (lblDeposito == null) {
			lblDeposito = new JAMLabel();
			lblDeposito.setPreferredSize(new Dimension(130, 21));
			lblDeposito.setIconInput(0);
			lblDeposito.setText("Deposito : ");
		}
		return lblDeposito;
	}
	private JAMInputNumber getTxtDeposito() {
		if(txtDeposito==null) {
			txtDeposito = new JAMInputNumber(12,JAMInputNumber.JAMDBL);
			txtDeposito.setDecimal(2);
		}
		return txtDeposito;
	}
	private JPanel getPnlRentas() {
		if(pnlRentas==null) {
			pnlRentas = new JPanel();
			pnlRentas.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlRentas.add(getLblRentas(),BorderLayout.WEST);
			pnlRentas.add(getTxtRentas(),BorderLayout.EAST);
			pnlRentas.add(getCboRentas(),BorderLayout.CENTER);
		}
		return pnlRentas;
	}
	private JAMLabel getLblRentas() {
		if (lblRentas == null) {
			lblRentas = new JAMLabel();
			lblRentas.setPreferredSize(new Dimension(130, 21));
			lblRentas.setIconInput(0);
			lblRentas.setText("Rentas Adel. : ");
		}
		return lblRentas;
	}
	private JAMInputNumber getTxtRentas() {
		if(txtRentas==null) {
			txtRentas = new JAMInputNumber(12,JAMInputNumber.JAMDBL);
			txtRentas.setEditable(false);
			txtRentas.setPreferredSize(new Dimension(110, 21));
		}
		return txtRentas;
	}
	/**
	 * Entries 0 to 24, so the index is the number of advance rents. The listener is added before
	 * the items, and adding the first item selects it and fires the listener. txtImporte and
	 * txtRentas must therefore already exist, which getPnlDatosPlanes and getPnlRentas ensure by
	 * building them first.
	 */
	private JComboBox<String> getCboRentas() {
		if(cboRentas==null) {
			cboRentas = new JComboBox<String>();
			cboRentas.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent e) {
	                goEventCboRentas();
			    }
			});
			for(int i=0;i<25;i++) {
				cboRentas.addItem(new Integer(i).toString());
			}
		}
		return cboRentas;
	}
	
	/**
	 * Right column of plan data, with the plan notes filling its centre. doCandadosXTipoDeUsuario
	 * disables it for VENDE.
	 */
	private JPanel getPnlDer() {
		if(pnlDer==null) {
			pnlDer = new JPanel();
			pnlDer.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDer.setPreferredSize(new Dimension(300, 21));
			pnlDer.add(getPnlTopPlanesDer(),BorderLayout.NORTH);
			pnlDer.add(getTxtNotasPlan(),BorderLayout.CENTER);
		}
		return pnlDer;
	}
	/**
	 * Account, transmission date, approval date, deposit, rentas, SISAC, gama and creation date,
	 * one per row.
	 */
	private JPanel getPnlTopPlanesDer() {
		if(pnlTopPlanesDer==null) {
			pnlTopPlanesDer = new JPanel();
			pnlTopPlanesDer.setLayout(JAMUtil.JAMGridLayout(8, 1, 5, 5));
			pnlTopPlanesDer.setPreferredSize(new Dimension(100, 203));
			pnlTopPlanesDer.add(getPnlCuenta(), null);
			pnlTopPlanesDer.add(getPnlFechaIni(), null);
			pnlTopPlanesDer.add(getPnlAprobado(), null);
			pnlTopPlanesDer.add(getPnlDeposito(), null);
			pnlTopPlanesDer.add(getPnlRentas(), null);
			pnlTopPlanesDer.add(getPnlCodSisac(), null);
			pnlTopPlanesDer.add(getPnlGama(), null);
			pnlTopPlanesDer.add(getPnlFechaCreado(), null);
		}
		return pnlTopPlanesDer;
	}
	private JPanel getPnlCuenta() {
		if(pnlCuenta==null) {
			pnlCuenta = new JPanel();
			pnlCuenta.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlCuenta.add(getLblCuenta(),BorderLayout.WEST);
			pnlCuenta.add(getTxtCuenta(),BorderLayout.CENTER);
		}
		return pnlCuenta;
	}
	private JAMLabel getLblCuenta() {
		if (lblCuenta == null) {
			lblCuenta = new JAMLabel();
			lblCuenta.setPreferredSize(new Dimension(130, 21));
			lblCuenta.setIconInput(0);
			lblCuenta.setText("No. Cuenta : ");
		}
		return lblCuenta;
	}
	private JAMInputText getTxtCuenta() {
		if (txtCuenta == null) {
			txtCuenta = new JAMInputText(20);
		}
		return txtCuenta;
	}
	private JPanel getPnlAprobado() {
		if(pnlAprobado==null) {
			pnlAprobado = new JPanel();
			pnlAprobado.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlAprobado.add(getLblAprobado(),BorderLayout.WEST);
			pnlAprobado.add(getDatFechaAprob(),BorderLayout.CENTER);
		}
		return pnlAprobado;
	}
	/**
	 * chkNegado sits inside this label, and goEventChkNegado switches the label text between
	 * Aprobado and Denegado.
	 */
	private JAMLabel getLblAprobado() {
		if (lblAprobado == null) {
			lblAprobado = new JAMLabel();
			lblAprobado.setPreferredSize(new Dimension(130, 21));
			lblAprobado.setIconInput(0);
			lblAprobado.setText("Aprobado :");
			lblAprobado.add(getChkNegado(), BorderLayout.EAST);
		}
		return lblAprobado;
	}
	
	
	private JPanel getPnlFechaIni() {
		if(pnlFechaIni==null) {
			pnlFechaIni = new JPanel();
			pnlFechaIni.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlFechaIni.add(getLblFechaIni(),BorderLayout.WEST);
			pnlFechaIni.add(getDatFechaIni(),BorderLayout.CENTER);
		}
		return pnlFechaIni;
	}
	private JAMLabel getLblFechaIni() {
		if (lblFechaIni == null) {
			lblFechaIni = new JAMLabel();
			lblFechaIni.setPreferredSize(new Dimension(130, 21));
			lblFechaIni.setIconInput(0);
			lblFechaIni.setText("Transmitido : ");
		}
		return lblFechaIni;
	}
	
	
	
	/**
	 * Phone data of an equipment: factura, lada with number, serie and chip. VENDE may not edit
	 * it.
	 */
	private JPanel getPnlTopPlanesDer1() {
		if(pnlTopPlanesDer1==null) {
			pnlTopPlanesDer1 = new JPanel();
			pnlTopPlanesDer1.setLayout(JAMUtil.JAMGridLayout(7, 1, 5, 5));
			pnlTopPlanesDer1.setPreferredSize(new Dimension(100, 177));
			pnlTopPlanesDer1.add(getPnlFactura(), null);
			pnlTopPlanesDer1.add(getPnlTelefonoNvo(), null);
			pnlTopPlanesDer1.add(getPnlTelefonoSerie(), null);
			pnlTopPlanesDer1.add(getPnlTelefonoChip(), null);
		}
		return pnlTopPlanesDer1;
	}
	private JPanel getPnlTelefonoNvo() {
		if(pnlTelefonoNvo==null) {
			pnlTelefonoNvo = new JPanel();
			pnlTelefonoNvo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTelefonoNvo.add(getLblTelefonoNvo(),BorderLayout.WEST);
			pnlTelefonoNvo.add(getPnlLadaEquipo(),BorderLayout.CENTER);
		}
		return pnlTelefonoNvo;
	}
	private JAMLabel getLblTelefonoNvo() {
		if (lblTelefonoNvo == null) {
			lblTelefonoNvo = new JAMLabel();
			lblTelefonoNvo.setPreferredSize(new Dimension(130, 21));
			lblTelefonoNvo.setIconInput(0);
			lblTelefonoNvo.setText("No. Telefono : ");
		}
		return lblTelefonoNvo;
	}
	/**
	 * Seven digits, the length the TRANS rules require.
	 */
	private JAMInputText getTxtTelefonoNvo() {
		if(txtTelefonoNvo==null) {
			txtTelefonoNvo = new JAMInputText(7,JAMInputText.MODE_NUMBER);
		}
		return txtTelefonoNvo;
	}
	
	private JPanel getPnlTelefonoChip() {
		if(pnlTelefonoChip==null) {
			pnlTelefonoChip = new JPanel();
			pnlTelefonoChip.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTelefonoChip.add(getLblTelefonoChip(),BorderLayout.WEST);
			pnlTelefonoChip.add(getTxtTelefonoChip(),BorderLayout.CENTER);
		}
		return pnlTelefonoChip;
	}
	private JAMLabel getLblTelefonoChip() {
		if (lblTelefonoChip == null) {
			lblTelefonoChip = new JAMLabel();
			lblTelefonoChip.setPreferredSize(new Dimension(130, 21));
			lblTelefonoChip.setIconInput(0);
			lblTelefonoChip.setText("Chip Serie : ");
		}
		return lblTelefonoChip;
	}

	/**
	 * This method initializes txtTelefonoChip
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtTelefonoChip() {
		if (txtTelefonoChip == null) {
			txtTelefonoChip = new JAMInputText(40);
		}
		return txtTelefonoChip;
	}
	/**
	 * This method initializes pnlTelefonoSerie
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTelefonoSerie() {
		if (pnlTelefonoSerie == null) {
			pnlTelefonoSerie = new JPanel();
			pnlTelefonoSerie.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTelefonoSerie.add(getLblTelefonoSerie(), BorderLayout.WEST);
			pnlTelefonoSerie.add(getTxtTelefonoSerie(), BorderLayout.CENTER);
		}
		return pnlTelefonoSerie;
	}
	/**
	 * This method initializes lblTelefonoSerie
	 *
	 * @return JAMLabel
	 */
	private JAMLabel getLblTelefonoSerie() {
		if (lblTelefonoSerie == null) {
			lblTelefonoSerie = new JAMLabel();
			lblTelefonoSerie.setPreferredSize(new Dimension(130, 21));
			lblTelefonoSerie.setIconInput(0);
			lblTelefonoSerie.setText("Serie Telefono : ");
		}
		return lblTelefonoSerie;
	}
	/**
	 * This method initializes txtTelefonoSerie
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtTelefonoSerie() {
		if (txtTelefonoSerie == null) {
			txtTelefonoSerie = new JAMInputText(40);
		}
		return txtTelefonoSerie;
	}
	/**
	 * This method initializes pnlTelefonoDiferencia
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTelefonoDiferencia() {
		if (pnlTelefonoDiferencia == null) {
			pnlTelefonoDiferencia = new JPanel();
			pnlTelefonoDiferencia.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTelefonoDiferencia.setPreferredSize(new Dimension(300, 21));
			pnlTelefonoDiferencia.add(getLblTelefonoDiferencia(), BorderLayout.WEST);
			pnlTelefonoDiferencia.add(getTxtTelefonoDiferencia(), BorderLayout.CENTER);
		}
		return pnlTelefonoDiferencia;
	}
	/**
	 * This method initializes lblTelefonoDiferencia
	 *
	 * @return JAMLabel
	 */
	private JAMLabel getLblTelefonoDiferencia() {
		if (lblTelefonoDiferencia == null) {
			lblTelefonoDiferencia = new JAMLabel();
			lblTelefonoDiferencia.setPreferredSize(new Dimension(130, 21));
			lblTelefonoDiferencia.setIconInput(0);
			lblTelefonoDiferencia.setText("Dif. Equipo : ");
		}
		return lblTelefonoDiferencia;
	}
	/**
	 * This method initializes txtTelefonoDiferencia
	 * 
	 * @return JAMInputNumber
	 */
	private JAMInputNumber getTxtTelefonoDiferencia() {
		// Price difference of the equipment. rstValidaGets rejects 0.
		if (txtTelefonoDiferencia == null) {
			txtTelefonoDiferencia = new JAMInputNumber(12,JAMInputNumber.JAMDBL);
		}
		return txtTelefonoDiferencia;
	}
	/**
	 * This method initializes pnlIzqEquipos
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlIzqEquipos() {
		if (pnlIzqEquipos == null) {
			pnlIzqEquipos = new JPanel();
			pnlIzqEquipos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlIzqEquipos.setPreferredSize(new Dimension(300, 21));
			pnlIzqEquipos.add(getPnlTopPlanesDer1(), BorderLayout.NORTH);
		}
		return pnlIzqEquipos;
	}
	/**
	 * This method initializes datFechaIni
	 * 
	 * @return com.toedter.calendar.JDateChooser
	 */
	private JDateChooser getDatFechaIni() {
		if (datFechaIni == null) {
			datFechaIni = new JDateChooser();
		}
		return datFechaIni;
	}
	/**
	 * This method initializes pnlResumen
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlResumen() {
		if (pnlResumen == null) {
			pnlResumen = new JPanel();
			pnlResumen.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlResumen.add(getLblResumen(), BorderLayout.WEST);
			pnlResumen.add(getTxtResumen(), BorderLayout.CENTER);
		}
		return pnlResumen;
	}
	/**
	 * This method initializes lblResumen
	 *
	 * @return JAMLabel
	 */
	private JAMLabel getLblResumen() {
		if (lblResumen == null) {
			lblResumen = new JAMLabel();
			lblResumen.setPreferredSize(new Dimension(130, 21));
			lblResumen.setIconInput(0);
			lblResumen.setText("Resumen : ");
		}
		return lblResumen;
	}
	/**
	 * This method initializes txtResumen
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtResumen() {
		if (txtResumen == null) {
			txtResumen = new JAMInputText(20);
		}
		return txtResumen;
	}
	/**
	 * This method initializes pnlFactura
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlFactura() {
		if (pnlFactura == null) {
			pnlFactura = new JPanel();
			pnlFactura.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlFactura.add(getLblFactura(), BorderLayout.WEST);
			pnlFactura.add(getTxtFactura(), BorderLayout.CENTER);
		}
		return pnlFactura;
	}
	/**
	 * This method initializes lblFactura
	 *
	 * @return JAMLabel
	 */
	private JAMLabel getLblFactura() {
		if (lblFactura == null) {
			lblFactura = new JAMLabel();
			lblFactura.setPreferredSize(new Dimension(130, 21));
			lblFactura.setIconInput(0);
			lblFactura.setText("Factura No. : ");
		}
		return lblFactura;
	}
	/**
	 * This method initializes txtFactura
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtFactura() {
		if (txtFactura == null) {
			txtFactura = new JAMInputText(20);
		}
		return txtFactura;
	}
	/**
	 * This method initializes datFechaAprob
	 * 
	 * @return com.toedter.calendar.JDateChooser
	 */
	private JDateChooser getDatFechaAprob() {
		if (datFechaAprob == null) {
			datFechaAprob = new JDateChooser();
		}
		return datFechaAprob;
	}
	/**
	 * This method initializes pnlLada
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlLada() {
		if (pnlLada == null) {
			pnlLada = new JPanel();
			pnlLada.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlLada.add(getLblLada(), BorderLayout.WEST);
			pnlLada.add(getTxtLada(), BorderLayout.CENTER);
		}
		return pnlLada;
	}
	/**
	 * This method initializes lblLada
	 *
	 * @return JAMLabel
	 */
	private JAMLabel getLblLada() {
		if (lblLada == null) {
			lblLada = new JAMLabel();
			lblLada.setPreferredSize(new Dimension(130, 21));
			lblLada.setIconInput(0);
			lblLada.setText("Lada : ");
		}
		return lblLada;
	}
	/**
	 * This method initializes txtLada
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtLada() {
		// Three digits, the same length rstLimpiaPantalla cuts from a plan phone for the equipment
		// lada.
		if (txtLada == null) {
			txtLada = new JAMInputText(3, JAMInputText.MODE_NUMBER);
		}
		return txtLada;
	}
	/**
	 * This method initializes pnlPlazo
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlPlazo() {
		if (pnlPlazo == null) {
			pnlPlazo = new JPanel();
			pnlPlazo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlPlazo.add(getLblPlazo(), BorderLayout.WEST);
			pnlPlazo.add(getPnlPlazoV(), BorderLayout.EAST);
			pnlPlazo.add(getCboPlazo(), BorderLayout.CENTER);
		}
		return pnlPlazo;
	}
	/**
	 * This method initializes lblPlazo
	 *
	 * @return JAMLabel
	 */
	private JAMLabel getLblPlazo() {
		if (lblPlazo == null) {
			lblPlazo = new JAMLabel();
			lblPlazo.setPreferredSize(new Dimension(130, 21));
			lblPlazo.setIconInput(0);
			lblPlazo.setText("Plazo : ");
		}
		return lblPlazo;
	}
	/**
	 * This method initializes pnlPlazoV
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlPlazoV() {
		if (pnlPlazoV == null) {
			pnlPlazoV = new JPanel();
			pnlPlazoV.setPreferredSize(new Dimension(110, 21));
		}
		return pnlPlazoV;
	}
	/**
	 * This method initializes cboPlazo
	 * 
	 * @return javax.swing.JComboBox
	 */
	private JComboBox<String> getCboPlazo() {
		// Starts disabled. goEventChkForzoso enables it for VENDE and SUPER when the plan is
		// forced.
		if (cboPlazo == null) {
			cboPlazo = new JComboBox<String>();
			for (int i=0;i<strPlazo.length;i++)
				cboPlazo.addItem(strPlazo[i]);
			cboPlazo.setEnabled(false);
		}
		return cboPlazo;
	}
	/**
	 * This method initializes chkMismo
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChkMismo() {
		// Each click runs goEventChkMismo, which decides whether the phone or the lada is
		// editable.
		if (chkMismo == null) {
			chkMismo = new JCheckBox();
			chkMismo.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					goEventChkMismo();
				}
			});
		}
		return chkMismo;
	}
	/**
	 * This method initializes buscaProductos
	 * 
	 * @return JAMBuscador
	 */
	private JAMBuscador getBuscaProductos() {
		// Wraps cboEquipo with case-insensitive search, creating the combo here if needed.
		if (buscaProductos == null) {
			buscaProductos = new JAMBuscador(getCboEquipo(), this);
			buscaProductos.setIgnoreCase(true);
		}
		return buscaProductos;
	}
	/**
	 * This method initializes pnlTabObservaciones
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTabObservaciones() {
		if (pnlTabObservaciones == null) {
			pnlTabObservaciones = new JPanel();
			pnlTabObservaciones.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTabObservaciones.add(getPnlAltaObservaciones(), BorderLayout.SOUTH);
			pnlTabObservaciones.add(getTxtNotas(), BorderLayout.CENTER);
		}
		return pnlTabObservaciones;
	}
	/**
	 * This method initializes txtNotas
	 * 
	 * @return JAMAreaTexto
	 */
	private JAMAreaTexto getTxtNotas() {
		// Read-only: text arrives only through the observations dialog of btoObservaciones, and
		// the header cannot be saved while it is empty.
		if (txtNotas == null) {
			txtNotas = new JAMAreaTexto();
			txtNotas.setEditable(false);
		}
		return txtNotas;
	}
	/**
	 * This method initializes pnlTabReferencias
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTabReferencias() {
		if (pnlTabReferencias == null) {
			pnlTabReferencias = new JPanel();
			pnlTabReferencias.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTabReferencias.add(getGrdReferencias(), BorderLayout.CENTER);
		}
		return pnlTabReferencias;
	}
	/**
	 * This method initializes pnlTipoPlanes
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTipoPlanes() {
		if (pnlTipoPlanes == null) {
			pnlTipoPlanes = new JPanel();
			pnlTipoPlanes.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTipoPlanes.setPreferredSize(new Dimension(100, 21));
			pnlTipoPlanes.add(getLblTipoPlanes(), BorderLayout.WEST);
			pnlTipoPlanes.add(getCboTipoPlanes(), BorderLayout.CENTER);
		}
		return pnlTipoPlanes;
	}
	/**
	 * This method initializes lblTipoPlanes
	 *
	 * @return JAMLabel
	 */
	private JAMLabel getLblTipoPlanes() {
		if (lblTipoPlanes == null) {
			lblTipoPlanes = new JAMLabel();
			lblTipoPlanes.setPreferredSize(new Dimension(130, 21));
			lblTipoPlanes.setIconInput(0);
			lblTipoPlanes.setText("Contrato Tipo : ");
		}
		return lblTipoPlanes;
	}
	/**
	 * This method initializes cboTipoPlanes
	 * 
	 * @return JAMCombo
	 */
	private JAMCombo getCboTipoPlanes() {
		if (cboTipoPlanes == null) {
			cboTipoPlanes = new JAMCombo();
		}
		return cboTipoPlanes;
	}
	/**
	 * This method initializes pnlDatosReferencias
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDatosReferencias() {
		if (pnlDatosReferencias == null) {
			pnlDatosReferencias = new JPanel();
			pnlDatosReferencias.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDatosReferencias.setSize(new Dimension(629, 416));
			pnlDatosReferencias.add(getPnlTipoReferencias(), BorderLayout.NORTH);
			pnlDatosReferencias.add(getPnlRefereCentro(), BorderLayout.CENTER);
		}
		return pnlDatosReferencias;
	}
	/**
	 * This method initializes pnlTipoReferencias
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTipoReferencias() {
		if (pnlTipoReferencias == null) {
			pnlTipoReferencias = new JPanel();
			pnlTipoReferencias.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTipoReferencias.setPreferredSize(new Dimension(100, 21));
			pnlTipoReferencias.add(getLblTipoReferencias(), BorderLayout.WEST);
			pnlTipoReferencias.add(getCboTipoReferencias(), BorderLayout.CENTER);
		}
		return pnlTipoReferencias;
	}
	/**
	 * This method initializes lblTipoReferencias
	 *
	 * @return JAMLabel
	 */
	private JAMLabel getLblTipoReferencias() {
		if (lblTipoReferencias == null) {
			lblTipoReferencias = new JAMLabel();
			lblTipoReferencias.setPreferredSize(new Dimension(130, 21));
			lblTipoReferencias.setIconInput(0);
			lblTipoReferencias.setText("Referencia : ");
		}
		return lblTipoReferencias;
	}
	/**
	 * This method initializes cboTipoReferencias
	 * 
	 * @return JAMCombo
	 */
	private JAMCombo getCboTipoReferencias() {
		if (cboTipoReferencias == null) {
			cboTipoReferencias = new JAMCombo();
		}
		return cboTipoReferencias;
	}
	/**
	 * This method initializes pnlRefereCentro
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlRefereCentro() {
		if (pnlRefereCentro == null) {
			pnlRefereCentro = new JPanel();
			pnlRefereCentro.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlRefereCentro.setPreferredSize(new Dimension(300, 21));
			pnlRefereCentro.add(getPnlTopReferen(), BorderLayout.NORTH);
		}
		return pnlRefereCentro;
	}
	/**
	 * This method initializes pnlTopReferen
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTopReferen() {
		if (pnlTopReferen == null) {
			pnlTopReferen = new JPanel();
			pnlTopReferen.setLayout(JAMUtil.JAMGridLayout(8, 1, 5, 5));
			pnlTopReferen.setPreferredSize(new Dimension(100, 203));
			pnlTopReferen.add(getPnlNombres(), null);
			pnlTopReferen.add(getPnlApellidos(), null);
			pnlTopReferen.add(getPnlDireccion(), null);
			pnlTopReferen.add(getPnlTelefonos(), null);
		}
		return pnlTopReferen;
	}
	/**
	 * This method initializes pnlNombres
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlNombres() {
		if (pnlNombres == null) {
			pnlNombres = new JPanel();
			pnlNombres.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlNombres.add(getLblNombres(), BorderLayout.WEST);
			pnlNombres.add(getTxtNombres(), BorderLayout.CENTER);
		}
		return pnlNombres;
	}
	/**
	 * This method initializes lblNombres
	 *
	 * @return JAMLabel
	 */
	private JAMLabel getLblNombres() {
		if (lblNombres == null) {
			lblNombres = new JAMLabel();
			lblNombres.setPreferredSize(new Dimension(130, 21));
			lblNombres.setIconInput(0);
			lblNombres.setText("Nombres : ");
		}
		return lblNombres;
	}
	/**
	 * This method initializes txtNombres
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtNombres() {
		if (txtNombres == null) {
			txtNombres = new JAMInputText(99);
		}
		return txtNombres;
	}
	/**
	 * This method initializes pnlDireccion
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlDireccion() {
		if (pnlDireccion == null) {
			pnlDireccion = new JPanel();
			pnlDireccion.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlDireccion.add(getLblDireccion(), BorderLayout.WEST);
			pnlDireccion.add(getTxtDireccion(), BorderLayout.CENTER);
		}
		return pnlDireccion;
	}
	/**
	 * This method initializes lblDireccion
	 *
	 * @return JAMLabel
	 */
	private JAMLabel getLblDireccion() {
		if (lblDireccion == null) {
			lblDireccion = new JAMLabel();
			lblDireccion.setPreferredSize(new Dimension(130, 21));
			lblDireccion.setIconInput(0);
			lblDireccion.setText("Direccion : ");
		}
		return lblDireccion;
	}
	/**
	 * This method initializes txtDireccion
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtDireccion() {
		if (txtDireccion == null) {
			txtDireccion = new JAMInputText(190);
		}
		return txtDireccion;
	}
	/**
	 * This method initializes pnlApellidos
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlApellidos() {
		if (pnlApellidos == null) {
			pnlApellidos = new JPanel();
			pnlApellidos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlApellidos.add(getLblApellidos(), BorderLayout.WEST);
			pnlApellidos.add(getTxtApellidos(), BorderLayout.CENTER);
		}
		return pnlApellidos;
	}
	/**
	 * This method initializes lblApellidos
	 *
	 * @return JAMLabel
	 */
	private JAMLabel getLblApellidos() {
		if (lblApellidos == null) {
			lblApellidos = new JAMLabel();
			lblApellidos.setPreferredSize(new Dimension(130, 21));
			lblApellidos.setIconInput(0);
			lblApellidos.setText("Apellidos : ");
		}
		return lblApellidos;
	}
	/**
	 * This method initializes txtApellidos
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtApellidos() {
		if (txtApellidos == null) {
			txtApellidos = new JAMInputText(99);
		}
		return txtApellidos;
	}
	/**
	 * This method initializes pnlTelefonos
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTelefonos() {
		if (pnlTelefonos == null) {
			pnlTelefonos = new JPanel();
			pnlTelefonos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTelefonos.add(getLblTelefonos(), BorderLayout.WEST);
			pnlTelefonos.add(getPnlTelefonosVacio(), BorderLayout.EAST);
			pnlTelefonos.add(getTxtTelefonos(), BorderLayout.CENTER);
		}
		return pnlTelefonos;
	}
	/**
	 * This method initializes lblTelefonos
	 *
	 * @return JAMLabel
	 */
	private JAMLabel getLblTelefonos() {
		if (lblTelefonos == null) {
			lblTelefonos = new JAMLabel();
			lblTelefonos.setPreferredSize(new Dimension(130, 21));
			lblTelefonos.setIconInput(0);
			lblTelefonos.setText("Telefono : ");
		}
		return lblTelefonos;
	}
	/**
	 * This method initializes pnlTelefonosVacio
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTelefonosVacio() {
		if (pnlTelefonosVacio == null) {
			pnlTelefonosVacio = new JPanel();
			pnlTelefonosVacio.setPreferredSize(new Dimension(310, 21));
		}
		return pnlTelefonosVacio;
	}
	/**
	 * This method initializes txtTelefonos
	 * 
	 * @return JAMInputText
	 */
	private JAMInputText getTxtTelefonos() {
		// Ten digits. rstValidaGets also requires exactly 10 and rejects a phone already used by
		// another new reference.
		if (txtTelefonos == null) {
			txtTelefonos = new JAMInputText(10, JAMInputText.MODE_NUMBER);
		}
		return txtTelefonos;
	}
	/**
	 * This method initializes pnlYaCliente
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlYaCliente() {
		if (pnlYaCliente == null) {
			pnlYaCliente = new JPanel();
			pnlYaCliente.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlYaCliente.add(getLblYaCliente(), BorderLayout.WEST);
			pnlYaCliente.add(getPnlYaClienteLinea(), BorderLayout.CENTER);
		}
		return pnlYaCliente;
	}
	/**
	 * This method initializes lblYaCliente
	 *
	 * @return JAMLabel
	 */
	private JAMLabel getLblYaCliente() {
		if (lblYaCliente == null) {
			lblYaCliente = new JAMLabel();
			lblYaCliente.setPreferredSize(new Dimension(130, 21));
			lblYaCliente.setIconInput(0);
			lblYaCliente.setText("Ya es Cliente : ");
		}
		return lblYaCliente;
	}
	/**
	 * This method initializes chkYaCliente
	 * 
	 * @return javax.swing.JCheckBox
	 */
	private JCheckBox getChkYaCliente() {
		// Its text shows Si or No, set by goEventChkYaCliente on every toggle.
		if (chkYaCliente == null) {
			chkYaCliente = new JCheckBox();
			chkYaCliente.setText("No");
			chkYaCliente.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					goEventChkYaCliente();
				}
			});
		}
		return chkYaCliente;
	}
	/**
	 * This method initializes pnlTelFrecuente
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlTelFrecuente() {
		if (pnlTelFrecuente == null) {
			pnlTelFrecuente = new JPanel();
			pnlTelFrecuente.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTelFrecuente.add(getLblTelFrecuente(), BorderLayout.WEST);
			pnlTelFrecuente.add(getBtoTelFrecuente(), BorderLayout.EAST);
			pnlTelFrecuente.add(getTxtTelFrecuente(), BorderLayout.CENTER);
		}
		return pnlTelFrecuente;
	}

    /**
     * This method initializes lblTelFrecuente
     *
     * @return JAMLabel
     */
    private JAMLabel getLblTelFrecuente() {
        if (lblTelFrecuente == null) {
            lblTelFrecuente = new JAMLabel();
            lblTelFrecuente.setPreferredSize(new Dimension(130, 21));
            lblTelFrecuente.setIconInput(0);
            lblTelFrecuente.setText("No. Frecuente : ");
        }
        return lblTelFrecuente;
    }

    /**
     * This method initializes txtTelFrecuente
     *
     * @return JAMInputText
     */
    private JAMInputText getTxtTelFrecuente() {
        if (txtTelFrecuente == null) {
          txtTelFrecuente = new JAMInputText(10, JAMInputText.MODE_NUMBER);
        }
        return txtTelFrecuente;
    }

    /**
     * This method initializes btoTelFrecuente
     *
     * @return JAMButtonAlta
     */
    private JAMButtonAlta getBtoTelFrecuente() {
        // Example: 0123456789 is added once and the field is cleared. Pressing again with the same
        // number, or with nine digits, changes nothing and shows no message.
        if (btoTelFrecuente == null) {
            btoTelFrecuente = new JAMButtonAlta();
            btoTelFrecuente.setText("");
            btoTelFrecuente.setPreferredSize(new Dimension(30, 21));
            btoTelFrecuente.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    //Si tiene 10 digitos y no se encuentra, entonces la agrega.
                    if ((txtTelFrecuente.getText().trim().length() == 10) &&
                        (!lstTelFrecuentes.JAMFind(txtTelFrecuente.getText().trim(), true))){
                      lstTelFrecuentes.JAMAddElemento(txtTelFrecuente.getText().trim());
                        txtTelFrecuente.setText("");
                        txtTelFrecuente.grabFocus();
                    }
                }
            });
        }
        return btoTelFrecuente;
    }

    /**
     * This method initializes LstTelFrecuentes
     *
     * @return JAMList
     */
    private JAMList getLstTelFrecuentes() {
        // Saved as one comma-separated string in SECPLAN02_NROSFRECUENTES and split again on the
        // same comma when a plan is loaded.
        if (lstTelFrecuentes == null) {
            lstTelFrecuentes = new JAMList(true);
        }
        return lstTelFrecuentes;
    }

    /**
     * This method initializes pnlTelLst
     *
     * @return JPanel
     */
    private JPanel getPnlTelLst() {
        if (pnlTelLst == null) {
            pnlTelLst = new JPanel();
            pnlTelLst.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlTelLst.setSize(new Dimension(335, 21));
            pnlTelLst.add(getPnlTelLstIzq(), BorderLayout.WEST);
            pnlTelLst.add(getLstTelFrecuentes(), BorderLayout.CENTER);
        }
        return pnlTelLst;
    }

    /**
     * This method initializes PnlTelLstIzq
     *
     * @return JPanel
     */
    private JPanel getPnlTelLstIzq() {
        // getLblHuella(false) gives the initial waiting state and, through getBtoHuella, builds
        // the capture button before it is added below.
        if (pnlTelLstIzq == null) {
            pnlTelLstIzq = new JPanel();
            pnlTelLstIzq.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlTelLstIzq.setPreferredSize(new Dimension(130, 21));
            pnlTelLstIzq.add(getLblHuella(false), BorderLayout.SOUTH);
            pnlTelLstIzq.add(getBtoHuella(), BorderLayout.CENTER);
        }
        return pnlTelLstIzq;
    }

    /**
     * This method initializes lblHuella
     *
     * @return JAMLabel
     */
    private JAMLabel getLblHuella(boolean logHuella) {
        // Creates the label once and sets the fingerprint state on every call. True shows it
        // registered and disables the capture button; false shows it waiting and enables the
        // button.
        if (lblHuella == null) {
            lblHuella = new JAMLabel(1);
            lblHuella.setPreferredSize(new Dimension(130, 21));
        }
        if (logHuella) {
            lblHuella.setText("Huella Registrada......");
            lblHuella.setJamForeground(Color.BLUE);
            lblHuella.setName("SI");
            getBtoHuella().setEnabled(false);
        }else{
            lblHuella.setText("Esperando Huella ......");
            lblHuella.setJamForeground(Color.RED);
            lblHuella.setName("NO");
            getBtoHuella().setEnabled(true);
        }
        return lblHuella;
    }

    /**
     * Requires lblHuella to exist, and reads the SI or NO name set by getLblHuella.
     */
    private boolean isHuella(){
        if (lblHuella.getName().equalsIgnoreCase("SI")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * This method initializes pnlLadaEquipo
     *
     * @return JPanel
     */
    private JPanel getPnlLadaEquipo() {
        if (pnlLadaEquipo == null) {
            pnlLadaEquipo = new JPanel();
            pnlLadaEquipo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlLadaEquipo.add(getTxtTelefonoLadaNvo(), BorderLayout.WEST);
            pnlLadaEquipo.add(getTxtTelefonoNvo(), BorderLayout.CENTER);
        }
        return pnlLadaEquipo;
    }

    /**
     * This method initializes txtTelefonoLadaNvo
     *
     * @return JAMInputText
     */
    private JAMInputText getTxtTelefonoLadaNvo() {
        // Double-clicking the lada clears the equipment number beside it.
        if (txtTelefonoLadaNvo == null) {
            txtTelefonoLadaNvo = new JAMInputText(3, JAMInputText.MODE_NUMBER);
            txtTelefonoLadaNvo.setEditable(false);
            txtTelefonoLadaNvo.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2) {
                        txtTelefonoNvo.setText("");
                    }
                }
            });
        }
        return txtTelefonoLadaNvo;
    }

    /**
     * This method initializes prgDocumentos
     *
     * @return JProgressBar
     */
    private JProgressBar getPrgDocumentos() {
        // Uses the request documents explorer's own progress bar and places it in the footer, so
        // request document uploads show their progress there.
        if (prgDocumentos == null) {
            prgDocumentos = getObjDocumentosUpload().getProgressBar();
            prgDocumentos.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
                public void propertyChange(java.beans.PropertyChangeEvent e) {
                }
            });
        }
        return prgDocumentos;
    }

    /**
     * This method initializes pnlPie
     *
     * @return JPanel
     */
    private JPanel getPnlPie() {
        // Footer with the search row and the progress bar, added by initialize through
        // addPiePanel.
        if (pnlPie == null) {
            pnlPie = new JPanel();
            pnlPie.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlPie.setSize(new Dimension(681, 47));
            pnlPie.setPreferredSize(new Dimension(300, 47));
            pnlPie.add(getPnlBusqueda(), BorderLayout.NORTH);
        }
        return pnlPie;
    }

    /**
     * This method initializes txtCuentaYa
     *
     * @return JAMInputText
     */
    private JAMInputText getTxtCuentaYa() {
        if (txtCuentaYa == null) {
          txtCuentaYa = new JAMInputText(20);
        }
        return txtCuentaYa;
    }

    /**
     * This method initializes pnlYaClienteLinea
     *
     * @return JPanel
     */
    private JPanel getPnlYaClienteLinea() {
        if (pnlYaClienteLinea == null) {
            pnlYaClienteLinea = new JPanel();
            pnlYaClienteLinea.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlYaClienteLinea.setPreferredSize(new Dimension(100, 21));
            pnlYaClienteLinea.add(getChkYaCliente(), BorderLayout.WEST);
            pnlYaClienteLinea.add(getTxtCuentaYa(), BorderLayout.CENTER);
        }
        return pnlYaClienteLinea;
    }

    /**
     * This method initializes pnlTopEquipos
     *
     * @return JPanel
     */
    private JPanel getPnlTopEquipos() {
        if (pnlTopEquipos == null) {
            pnlTopEquipos = new JPanel();
            pnlTopEquipos.setLayout(JAMUtil.JAMGridLayout(2, 1, 5, 5));
            pnlTopEquipos.setPreferredSize(new Dimension(100, 50));
            pnlTopEquipos.add(getPnlEquipo(), null);
            pnlTopEquipos.add(getPnlDiferencia(), null);
        }
        return pnlTopEquipos;
    }

    /**
     * This method initializes pnlDiferencia
     *
     * @return JPanel
     */
    private JPanel getPnlDiferencia() {
        if (pnlDiferencia == null) {
            pnlDiferencia = new JPanel();
            pnlDiferencia.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlDiferencia.add(getPnlTelefonoDiferencia(), BorderLayout.WEST);
        }
        return pnlDiferencia;
    }

    /**
     * This method initializes pnlFechaCreado
     *
     * @return JPanel
     */
    private JPanel getPnlFechaCreado() {
        if (pnlFechaCreado == null) {
            pnlFechaCreado = new JPanel();
            pnlFechaCreado.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlFechaCreado.add(getLblFechaCreado(), BorderLayout.WEST);
            pnlFechaCreado.add(getTxtFechaCreado(), BorderLayout.CENTER);
        }
        return pnlFechaCreado;
    }

    /**
     * This method initializes lblFechaCreado
     *
     * @return JAMLabel
     */
    private JAMLabel getLblFechaCreado() {
        if (lblFechaCreado == null) {
            lblFechaCreado = new JAMLabel();
            lblFechaCreado.setPreferredSize(new Dimension(130, 21));
            lblFechaCreado.setIconInput(0);
            lblFechaCreado.setText("Fecha Creado : ");
            lblFechaCreado.setJamForeground(Color.BLUE);
        }
        return lblFechaCreado;
    }

    /**
     * This method initializes txtFechaCreado
     *
     * @return JAMInputText
     */
    private JAMInputText getTxtFechaCreado() {
        if (txtFechaCreado == null) {
            txtFechaCreado = new JAMInputText(20);
            txtFechaCreado.setEditable(false);
            txtFechaCreado.setForeground(Color.BLUE);
        }
        return txtFechaCreado;
    }

    /**
     * This method initializes chkNegado
     *
     * @return JCheckBox
     */
    private JCheckBox getChkNegado() {
        if (chkNegado == null) {
            chkNegado = new JCheckBox();
            chkNegado.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                  goEventChkNegado();
                }
            });
        }
        return chkNegado;
    }

    /**
     * This method initializes txtNotasPlan
     *
     * @return JAMAreaTexto
     */
    private JAMAreaTexto getTxtNotasPlan() {
        if (txtNotasPlan == null) {
            txtNotasPlan = new JAMAreaTexto();
        }
        return txtNotasPlan;
    }

    /**
     * This method initializes pnlFechasBusqueda
     *
     * @return JPanel
     */
    private JPanel getPnlFechasBusqueda() {
        // Search row: date range on the left, filter in the centre and run button on the right.
        if (pnlFechasBusqueda == null) {
            pnlFechasBusqueda = new JPanel();
            pnlFechasBusqueda.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlFechasBusqueda.setPreferredSize(new Dimension(743, 21));
            pnlFechasBusqueda.add(getPnlFechas(), BorderLayout.WEST);
            pnlFechasBusqueda.add(getBtoVe(), BorderLayout.EAST);
            pnlFechasBusqueda.add(getCboFiltros(), BorderLayout.CENTER);
        }
        return pnlFechasBusqueda;
    }

    /**
     * This method initializes pnlFechas
     *
     * @return JPanel
     */
    private JPanel getPnlFechas() {
        if (pnlFechas == null) {
            pnlFechas = new JPanel();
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
     * @return JPanel
     */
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

    /**
     * This method initializes lblFechaDesde
     *
     * @return JAMLabel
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
     * This method initializes DatFechaDesde
     *
     * @return JDateChooser
     */
    private JDateChooser getDatFechaDesde() {
        if (datFechaDesde == null) {
          datFechaDesde = new JDateChooser();
        }
        return datFechaDesde;
    }

    /**
     * This method initializes pnlFechaHasta
     *
     * @return JPanel
     */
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

    /**
     * This method initializes lblFechaHasta
     *
     * @return JAMLabel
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
     * @return JDateChooser
     */
    private JDateChooser getDatFechaHasta() {
        if (datFechaHasta == null) {
            datFechaHasta = new JDateChooser();
        }
        return datFechaHasta;
    }

    /**
     * This method initializes btoVe
     *
     * @return JAMButtonVe
     */
    private JAMButtonVe getBtoVe() {
        if (btoVe == null) {
            btoVe = new JAMButtonVe();
            btoVe.setText("");
            btoVe.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                  JAMCursor.setCursorOn(btoVe);
                  // The exception is caught so that the cursor below is still restored when loading
                  // the grid fails. The user is shown the failure.
                  try{
                    rstGrillaPrincipalCarga();
                  }catch (Exception er){
                    JAMUtil.showDialog(er.getMessage());
                  }
                  JAMCursor.setCursorOff(btoVe);
                }
            });
        }
        return btoVe;
    }

    /**
     * This method initializes pnlBusqueda
     *
     * @return JPanel
     */
    private JPanel getPnlBusqueda() {
        if (pnlBusqueda == null) {
            pnlBusqueda = new JPanel();
            pnlBusqueda.setLayout(JAMUtil.JAMGridLayout(2, 1, 5, 5));
            pnlBusqueda.add(getPnlFechasBusqueda(), null);
            pnlBusqueda.add(getPrgDocumentos(), null);
        }
        return pnlBusqueda;
    }

    /**
     * This method initializes cboFiltros
     *
     * @return JComboBox
     */
    private JComboBox<String> getCboFiltros() {
        // The first added entry becomes selected, so a search without choosing a filter uses
        // FILTRO_BUSQUEDA_CREADO.
        if (cboFiltros == null) {
          cboFiltros = new JComboBox<String>();
            for (int i=0; i<strFiltro.length; i++){
              cboFiltros.addItem(strFiltro[i]);
            }
        }
        return cboFiltros;
    }

    /**
     * This method initializes pnlCodSisac
     *
     * @return JPanel
     */
    private JPanel getPnlCodSisac() {
        if (pnlCodSisac == null) {
            pnlCodSisac = new JPanel();
            pnlCodSisac.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlCodSisac.add(getLblCodSisac(), BorderLayout.WEST);
            pnlCodSisac.add(getTxtCodSisac(), BorderLayout.CENTER);
        }
        return pnlCodSisac;
    }

    /**
     * This method initializes lblCodSisac
     *
     * @return JAMLabel
     */
    private JAMLabel getLblCodSisac() {
        if (lblCodSisac == null) {
            lblCodSisac = new JAMLabel();
            lblCodSisac.setPreferredSize(new Dimension(130, 21));
            lblCodSisac.setIconInput(0);
            lblCodSisac.setText("Cod. SISAC : ");
        }
        return lblCodSisac;
    }

    /**
     * This method initializes txtCodSisac
     *
     * @return JAMInputText
     */
    private JAMInputText getTxtCodSisac() {
        if (txtCodSisac == null) {
           txtCodSisac = new JAMInputText(20);
        }
        return txtCodSisac;
    }

    /**
     * This method initializes pnlGama
     *
     * @return JPanel
     */
    private JPanel getPnlGama() {
        if (pnlGama == null) {
            pnlGama = new JPanel();
            pnlGama.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlGama.add(getLblGama(), BorderLayout.WEST);
            pnlGama.add(getCboGama(), BorderLayout.CENTER);
        }
        return pnlGama;
    }

    /**
     * This method initializes lblGama
     *
     * @return JAMLabel
     */
    private JAMLabel getLblGama() {
        if (lblGama == null) {
            lblGama = new JAMLabel();
            lblGama.setPreferredSize(new Dimension(130, 21));
            lblGama.setIconInput(0);
            lblGama.setText("Regimen : ");
        }
        return lblGama;
    }

    /**
     * This method initializes cboGama
     *
     * @return JAMCombo
     */
    private JAMCombo getCboGama() {
        if (cboGama == null) {
            cboGama = new JAMCombo();
        }
        return cboGama;
    }

    /**
     * This method initializes btoHuella
     *
     * @return JAMButtonAccion
     */
    private JAMButtonAccion getBtoHuella() {
        // Captures the fingerprint of the chosen client with the key SEC and reads the result
        // right after JAMFormCall returns. An accepted capture marks the plan registered; anything
        // else sets it back to waiting.
        if (btoHuella == null) {
            btoHuella = new JAMButtonAccion();
            btoHuella.setText("Digitaliza");
            btoHuella.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    //1.- Primero validamos que este seleccionado el cliente.
                    if (cboCliente.getId() == -1){
                        JAMUtil.showDialog("Debe seleccionar primero el Cliente");
                        return;
                    }

                    //Le mandamos la llave SEC
                  JAMCursor.setCursorOn(btoHuella);
                  CapturaHuella objCaptura = new CapturaHuella(cboCliente.getId(), "SEC", secplan01.this);
                  JAMLibKernel.JAMFormCall(objCaptura, true, false);
                  if (objCaptura.getAcepta()) {
                      getLblHuella(true);
                  }else{
                      getLblHuella(false);
                  }
                  JAMCursor.setCursorOff(btoHuella);
                }
            });
        }
        return btoHuella;
    }


    /**
     * This method initializes pnlAltaObservaciones
     *
     * @return JPanel
     */
    private JPanel getPnlAltaObservaciones() {
        if (pnlAltaObservaciones == null) {
            pnlAltaObservaciones = new JPanel();
            pnlAltaObservaciones.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlAltaObservaciones.setPreferredSize(new Dimension(100, 42));
            pnlAltaObservaciones.add(getBtoObservaciones(), BorderLayout.EAST);
        }
        return pnlAltaObservaciones;
    }

    /**
     * This method initializes btoObservaciones
     *
     * @return JAMButtonVe
     */
    private JAMButtonVe getBtoObservaciones() {
        // An accepted dialog replaces the whole notes text with what it returns.
        if (btoObservaciones == null) {
            btoObservaciones = new JAMButtonVe();
            btoObservaciones.setPreferredSize(new Dimension(200, 21));
            btoObservaciones.setText("Ingresa Observaciones");
            btoObservaciones.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    secplan01Observaciones objCaptura = new secplan01Observaciones();
                    JAMLibKernel.JAMFormCall(objCaptura, true, false);
                    // Cancelling the observations dialog keeps the notes entered earlier.
                    if (objCaptura.getAcepta()){
                        txtNotas.setText(objCaptura.getDatos());
                    }
                }
            });
        }
        return btoObservaciones;
    }


    /**
     * This method initializes pnlCentroEquipos
     *
     * @return JPanel
     */
    private JPanel getPnlCentroEquipos() {
        if (pnlCentroEquipos == null) {
            pnlCentroEquipos = new JPanel();
            pnlCentroEquipos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
        }
        return pnlCentroEquipos;
    }

    /**
     * This method initializes pnlInforme
     *
     * @return secplan01Comisionados
     */
    private secplan01Comisionados getPnlInforme() {
        // Built once during initialize and registered as edit panel 5.
        if (pnlInforme == null) {
            pnlInforme = new secplan01Comisionados();
            pnlInforme.setSize(new Dimension(290, 198));
        }
        return pnlInforme;
    }
}

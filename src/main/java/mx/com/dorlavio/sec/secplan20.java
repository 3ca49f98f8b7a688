/*
 * Drives a Swing form that charges pending plans, closes charged plans into a cash cut and lets a
 * supervisor review those cuts. A user combo and a branch tree filter two grids fed by
 * GRID_SECPLAN02_PAGOS: plans with no payment date, and plans paid but not yet cut. Each screen,
 * picked by an SCR_* flag, runs the same cycle: rstRecuperaTroncal loads rowsets,
 * rstMueveRowsetAPantalla fills fields, editable grids gather rows under temporary negative ids,
 * rstValidaGets checks the screen, and rstGrabaTroncal writes everything in one
 * JAMDataActionsGroup transaction. Users whose security parameter is VENDE get the filter locked
 * to themselves.
 */
package mx.com.dorlavio.sec;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.io.Serializable;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;

import mx.com.dorlavio.jambiometrix.VerificationDialog;
import mx.com.dorlavio.jamcomponents.JAMCursor;
import mx.com.dorlavio.jamcomponents.JAMDate;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.events.JAMGridEditablePressedEvent;
import mx.com.dorlavio.jamcomponents.events.JAMGridEditablePressedListener;
import mx.com.dorlavio.jamcomponents.image.JAMImageExplorer;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAccion;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboTree;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMComboView;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMHierarchicalView;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamform.events.ButtonPressedEvent;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGridEditable;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsiguepyme.pymvent10.PymVent10NoSeries;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class secplan20 extends JAMForm implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private static final String FILTRO_SUPER = "SUPER";
    /**
     * Value of the user's security parameter that, in start(), fills and locks the header filter
     * with the logged-in user and branch, and that makes a captured fingerprint mandatory before a
     * pago row can be accepted.
     */
    private static final String FILTRO_VENDE = "VENDE";	
	/**
	 * Screen flags passed to the rst* methods to pick which queries, fields and write actions
	 * apply: 20 the cash cut, 10 the pagos of one plan, 11 the document editor inside it, 30 the
	 * supervisor view of saved cuts.
	 */
	private static final int SCR_CORTE = 20;
	private static final int SCR_PAGOS = 10;
	private static final int SCR_DOCUMENTOS = 11;
	private static final int SCR_SUPERVISOR = 30;
	
	private JPanel Container_Frm = null;
	private JPanel pnlCabFiltro = null;
	private JPanel pnlPieCorteCaja = null;
	private JPanel pnlTabDatos = null;
	private JPanel pnlDatosDocumentos = null;
	private JPanel pnlDocumentos = null;
	private JPanel pnlUsuario = null;
	private JPanel pnlSucursal = null;
	private JPanel pnlTabDocumentos = null;
	private JPanel pnlRecibe = null;
	private JPanel pnlCambio = null;
	private JPanel pnlIzqPago = null;
	private JPanel pnlPagos = null;
	private JPanel pnlCboCambio = null;
	private JPanel pnlTopPago = null;
	private JPanel pnlTotal = null;
	private JPanel pnlCorteCaja = null;
	private JPanel pnlCorte = null;
	private JPanel pnlIzqCorte = null;
	private JPanel pnlTopCorte = null;
	private JPanel pnlAdelantos = null;
	private JPanel pnlDiferencias = null;
	private JPanel pnlDepositos = null;
	private JPanel pnlTotalCorte = null;
	private JPanel pnlLeftCorte = null;
	private JPanel pnlDatosCorteCaja = null;
	private JPanel pnlRendicionIzq = null;
	private JPanel pnlIzqRendicion = null;
	private JPanel pnlTopRendicion = null;
	private JPanel pnlDeposito = null;
	private JPanel pnlImporte = null;
	private JPanel pnlSaldoCorte = null;
	private JPanel pnlSupervisor = null;
	private JPanel pnlBancos = null;
	private JPanel pnlHuella = null;
	private JPanel pnlCentro = null;
	private JPanel pnlEquipo = null;
	private JPanel pnlTop = null;
	private JPanel pnlSerie = null;
	private JPanel pnlChip = null;
	private JSplitPane splDetalles = null;
	private JSplitPane splDetalles1 = null;
	//Formatos
	private NumberFormat df1 = NumberFormat.getNumberInstance(Locale.ENGLISH);
	private DecimalFormat dfd1 = new DecimalFormat("#0.00");
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	/**
	 * Day-first date format used for the date rows of the data list and for the title of the cut
	 * grid.
	 */
	private SimpleDateFormat sdff = new SimpleDateFormat("dd/MM/yyyy");	
	//Conjunto de datos requerido por la forma
	private JAMRowSet rstTroncal;
	/**
	 * SECPLAN30 stock movement rows of the plan's sale, loaded by rstRecuperaTroncal(SCR_PAGOS);
	 * rstAltaModiPagos inserts a row here when it is empty and otherwise updates the first row.
	 */
	private JAMRowSet rstStock;
	/**
	 * Result of GRID_SECPLAN02_PAGOS(-1, -1, -1), kept as a template: copies of it replace the
	 * contents of both main grids at start-up and whenever the user or branch changes, keeping
	 * their column layout.
	 */
	private JAMRowSet rstSecPlan02Vacio = null;
	/**
	 * Loaded empty with each cut and filled by rstMuevePantallaARowset with one row per plan the
	 * cut closes, every row linked to the header through intIdFalso.
	 */
	private JAMRowSet rstSecPlan21Vacio = null;
	/**
	 * One-row aggregate of adelanto, deposito, diferencia and total over the plans paid and not
	 * yet cut for the current company, branch and user.
	 */
	private JAMRowSet rstSecPlan20Totales = null;
	
	//Control de los archivos manejados en la forma
	private Hashtable<Integer, JAMRowSet> htbDocumentosImagenes = null;
	
	//Componentes de captura y controles
	private JAMLabel lblDocumentos = null;
	private JAMLabel lblSucursal = null;
	private JAMLabel lblUsuario = null;
	private JAMLabel lblCboCambio = null;
	private JAMLabel lblTotal = null;
	private JAMLabel lblRecibe = null;
	private JAMLabel lblCambio = null;
	private JAMLabel lblAdelantos = null;
	private JAMLabel lblDepositos = null;
	private JAMLabel lblTotalCorte = null;
	private JAMLabel lblDiferencias = null;
	private JAMLabel lblSaldoCorte = null;
	private JAMLabel lblImporte = null;
	private JAMLabel lblDeposito = null;
	private JAMLabel lblBancos = null;
	private JAMLabel lblEquipo = null;
	private JAMLabel lblHuella = null;
	private JAMLabel lblChip = null;
	
	private JAMButtonVe btoVe = null;
	private JAMButtonAccion btoHuella = null;
	private JAMButtonAccion btoSerie = null;
	
	private JAMComboTree cboSucursal = null;
	
	/**
	 * Cut grids: grdCorteCaja lists paid plans waiting for a cut, grdCorteFiltro the plans a new
	 * cut will close, grdSecPlan20 the saved cuts, and grdSecPlan21 and grdSecPlan22 a saved cut's
	 * plans and rendiciones; grdDatos is the read-only data list of a plan.
	 */
	private JAMGrid grdCorteCaja = null;
	private JAMGrid grdDatos = null;
	private JAMGrid grdCorteFiltro = null;
	private JAMGrid grdSecPlan21 = null;
	private JAMGrid grdSecPlan22 = null;
	private JAMGrid grdSecPlan20 = null;
	
	private JAMTab tabMain = null;
	
	/**
	 * Editable grids each carry their own editor panel and report numbered events to the listener
	 * attached in their getter.
	 */
	private JAMGridEditable grdDocumentos = null;
	private JAMGridEditable grdPagos = null;
	private JAMGridEditable grdCorte = null;
	
	private JAMCombo cboUsuario = null;
	private JAMCombo cboDocumentos = null;
	private JAMCombo cboCambio = null;
	private JAMCombo cboBancos = null;
	
	private JAMImageExplorer objDocumentosUpload = null;
	
	private JAMInputNumber txtTotal = null;
	private JAMInputNumber txtRecibe = null;
	private JAMInputNumber txtCambio = null;
	private JAMInputNumber txtAdelantos = null;
	private JAMInputNumber txtDepositos = null;
	private JAMInputNumber txtTotalCorte = null;
	private JAMInputNumber txtDiferencias = null;
	private JAMInputNumber txtSaldoCorte = null;
	private JAMInputNumber txtImporte = null;
	
	private JAMInputText txtDeposito = null;
	private JAMInputText txtEquipo = null;
	private JAMInputText txtSerie = null;
	private JAMInputText txtChip = null;

	/**
	 * Counters for temporary ids of rows not yet saved; each is decremented before use, so the
	 * first pago gets -11, the first rendicion -21, the first cut header -41, the first plan link
	 * -51, the first document -61 and the first stock row -71.
	 */
	private int intIdFalsoPagos = -10;
	private int intIdFalsoCorte = -20;
	/**
	 * Id of the document row being edited, not a counter: a fresh negative id for a new document
	 * or the row's ID_SECPLAN11 for an existing one, and also its key in htbDocumentosImagenes.
	 */
	private int intIdSecPlan11 = -30;
	private int intIdFalso = -40;
	private int intIdSecPlan21 = -50;
	private int intIdFalsoDocumentos = -60;
	private int intIdFalsoStock = -70;
	
	private double dblImporteAnterior = 0;
	/**
	 * Result of the most recent isStock call; rstAltaModiPagos reads it to decide whether to write
	 * the stock row, so whichever isStock call ran last decides.
	 */
	private boolean logStockSerie = false;
	private int[] intIdStocks = new int[3]; // ID_PYMINVE10 (producto), RELA_PYMINVE40 (modelo), RELA_SOCWFLO01 (SUCURSAL)
	
	public secplan20() {
		super();
		initialize();
	}

	public secplan20(String title) {
		super(title);
		initialize();
	}

	public secplan20(String title, boolean resizable) {
		super(title, resizable);
		initialize();
	}

	public secplan20(String title, boolean resizable, boolean closable) {
		super(title, resizable, closable);
		initialize();
	}

	public secplan20(String title, boolean resizable, boolean closable,
			boolean maximizable) {
		super(title, resizable, closable, maximizable);
		initialize();
	}

	public secplan20(String title, boolean resizable, boolean closable,
			boolean maximizable, boolean iconifiable) {
		super(title, resizable, closable, maximizable, iconifiable);
		initialize();
	}
	
	
	/**
	 * Order matters here: the getter calls passed as arguments build every combo, grid and panel
	 * that start() dereferences (users, branches, data list, document, payment and bank combos,
	 * cut grids), so start() has to come last.
	 */
	private void initialize() {
		setClass(this, 0, getContainer_Frm());
		addCabPanel(getPnlCabFiltro());
		addPiePanel(getPnlPieCorteCaja());
		setButtonVisible(2, false);
		setButtonCaption(0, "Corte de Caje");
		setButtonCaption(1, "Cobro");
		setButtonCaption(5, "Supervision");
		setEditPanel(getPnlCorteCaja(), 0);
		setEditPanel(getPnlSupervisor(), 5);
		start();
	}

	
	/**
	 * Fetches all six lookups in one getRowSets round trip and binds them by index: 0 users, 1 the
	 * pagos template, 2 a zero-row DESCRI/VALOR set for the data list, 3 document types, 4 payment
	 * types, 5 banks. Any failure shows the message and disposes the form instead of leaving it
	 * half bound.
	 */
	public void start() {
		String[] arrSqls;
		JAMRowSet[] rstRecibe;
		
		try {
			arrSqls = new String[6];
			arrSqls[0] = "Select * from CBO_SOCUSUA02_SECPLAN02";
			arrSqls[1] = "Select * from GRID_SECPLAN02_PAGOS(-1, -1, -1)";
			arrSqls[2] = "select first 0 '' DESCRI, '' VALOR from socutil04_tbl_dual";
			arrSqls[3] = "Select * from CBO_DOCUMENTOS_SEC_PAGOS";
			arrSqls[4] = "Select * from CBO_CAMBIOS_LISTA";
			arrSqls[5] = "Select * from CBO_BANCOS_CHEQUES";
			
			rstRecibe = JAMClienteDB.getRowSets(arrSqls);
			cboUsuario.setModel(new JAMComboView(rstRecibe[0],"ID_SOCUSUA02", "ENTIDAD",true));
			rstSecPlan02Vacio = rstRecibe[1];
			
			grdDatos.setSortedView(new JAMSortedView(rstRecibe[2]));
			grdDatos.getColumn("DESCRI").setHeader("Descripcion");
			grdDatos.getColumn("VALOR").setHeader("Valor");
			grdDatos.addSortKey("DESCRI");
			grdDatos.setTitulo("Datos del Contrato");
			
			// Each main grid gets its own createCopy of the template, which itself stays untouched
			// for later resets in goEventCboUsuario and goEventCboSucursal.
			rstGrillaPrincipal((JAMRowSet) rstSecPlan02Vacio.createCopy());
			rstGrillaPrincipalCorteCaja((JAMRowSet) rstSecPlan02Vacio.createCopy());

			cboDocumentos.setModel(new JAMComboView(rstRecibe[3],"ID_SOCSYST10", "SOCSYST10_FILTRO_DES",true));
			cboCambio.setModel(new JAMComboView(rstRecibe[4],"ID_SOCSYST10", "SOCSYST10_FILTRO_DES",true));
			cboBancos.setModel(new JAMComboView(rstRecibe[5],"ID_SICCONT02", "SICCONT02_DESCRI",true));
			// For VENDE users the filter is set and frozen: the user combo moves to the logged-in
			// user, goEventCboUsuario builds that user's branch tree, the tree moves to the user's
			// unit, the header is disabled and goEventBtoVe loads both grids. goEventCboUsuario
			// has to run before positionById because it replaces the tree's model.
			if(getFiltroUsuario().equalsIgnoreCase(FILTRO_VENDE)){
				cboUsuario.positionAt(JAMLibKernel.getIdUser());
				this.goEventCboUsuario();
				cboSucursal.positionById(JAMLibKernel.JAMUnidadOrganica());
				JAMUtil.JAMEnabledComponents(pnlCabFiltro, false);
				this.goEventBtoVe();
			}
			
		} catch (Exception e) {
			showDialog("Error General " + JAMUtil.getCrlf() + e.getMessage());
			this.dispose();
		}

	}

	
	/**
	 * Opens the charge of the plan selected in the main grid: loads its pagos, documents and stock
	 * rows, resets the editor fields, then fills the data list. rstLimpiaPantalla creates the
	 * upload cache that rstGrabaTroncal later walks, so it must run before any save.
	 */
	public void EventoModi(ButtonPressedEvent e) throws Exception {
		this.JAMValidaVista("Debe elegir una Pendiente de Cobro");
		this.rstRecuperaTroncal(SCR_PAGOS);
		this.rstLimpiaPantalla(SCR_PAGOS);
		this.rstMueveRowsetAPantalla(SCR_PAGOS);
	}

	/**
	 * A cut needs a selected row in the paid-but-not-cut grid, because that row's SECPLAN04_FAPL
	 * becomes the cut date and the title of the plans grid; with an empty grid or no selection the
	 * event is cancelled before any query runs.
	 */
	public void EventoAlta(ButtonPressedEvent e) throws Exception {
		if(this.grdCorteCaja == null || this.grdCorteCaja.getRowCountReal() == 0 || this.grdCorteCaja.getSelectedRows() == null || this.grdCorteCaja.getSelectedRows().length == 0){
			JAMUtil.showDialog("Debe Seleccionar un PENDIENTE DE CORTE, en la grilla inferior");
			e.setCancel(true);
		}else{
			this.rstRecuperaTroncal(SCR_CORTE);
			this.rstMueveRowsetAPantalla(SCR_CORTE);
		}
	}

	/**
	 * Opens the same charge screen as EventoModi.
	 */
	public void EventoBaja(ButtonPressedEvent e) throws Exception {
		this.EventoModi(e);
	}

	/**
	 * The supervisor query filters on both ids, so -1 in either combo cancels the event.
	 */
	public void EventoInforme(ButtonPressedEvent e) throws Exception {
		if(cboSucursal.getId() == -1 || cboUsuario.getId() == -1){
			JAMUtil.showDialog("Debe Seleccionar Sucursal y Usuario");
			e.setCancel(true);
		}else{
			this.rstRecuperaTroncal(SCR_SUPERVISOR);
		}
	}

	public void EventoReporte(ButtonPressedEvent e) throws Exception {
	}

	public void EventoConsulta(ButtonPressedEvent e) throws Exception {
	}

	public void EventoErrorAltBajaModi() throws Exception {
	}

	/**
	 * Accepting a cut requires a zero saldo, then builds the single header row on rstTroncal's
	 * insert row, during which rstMuevePantallaARowset also adds the SECPLAN21 plan links, and
	 * returns the cursor to the current row before the whole group is written.
	 */
	public void EventoAceptaAlta(ButtonPressedEvent e) throws Exception {
		if(!this.rstValidaGets(SCR_CORTE)){
			e.setCancel(true);
			return;
		}else{
			this.rstTroncal.moveToInsertRow();
			this.rstMuevePantallaARowset(SCR_CORTE);
			this.rstTroncal.insertRow();
			this.rstTroncal.moveToCurrentRow();
			
			this.rstGrabaTroncal(SCR_CORTE);
		}		
		
	}

	/**
	 * rstMuevePantallaARowset only acts on SCR_CORTE, so for a charge what gets written is the
	 * rows the pagos, documents and stock rowsets already hold from the grid editors.
	 */
	public void EventoAceptaModi(ButtonPressedEvent e) throws Exception {
		if(!this.rstValidaGets(SCR_PAGOS)){
			e.setCancel(true);
			return;
		}else{
			this.rstMuevePantallaARowset(SCR_PAGOS);
			this.rstGrabaTroncal(SCR_PAGOS);
		}
	}

	public void EventoAceptaBaja(ButtonPressedEvent e) throws Exception {

	}

	public void EventoAceptaReporte(ButtonPressedEvent e) throws Exception {

	}

	public void EventoAceptaConsulta(ButtonPressedEvent e) throws Exception {

	}

	/**
	 * Writes the cuts grid, carrying any SECPLAN20_AUDITADO values changed by double clicks in it.
	 */
	public void EventoAceptaInforme(ButtonPressedEvent e) throws Exception {
		this.rstGrabaTroncal(SCR_SUPERVISOR);
	}

	public void EventoCancela() {

	}

	public void EventoErrorCancelaAcepta() throws Exception {

	}
	
	
	/**
	 * Each branch sends its queries in one getRowSets call and hands the results out by array
	 * index, so the order of arrSqls must match the indexes read below. SCR_PAGOS keys on
	 * getIdTroncal() and the search row's RELA_SECPLAN03; SCR_CORTE and SCR_SUPERVISOR key on
	 * company, branch and user.
	 */
	public void rstRecuperaTroncal(int argFlag) throws Exception{
		String[] arrSqls = null;
		JAMRowSet[] rstRecibe = null;
		
		if(argFlag == SCR_PAGOS){
			arrSqls = new String[3];
			arrSqls[0] = "SELECT * FROM GRID_SECPLAN04 WHERE RELA_SECPLAN02 = " + getIdTroncal();
			arrSqls[1] = "SELECT * FROM GRID_SECPLAN11_PAGOS WHERE RELA_SECPLAN02 = " + getIdTroncal();
			arrSqls[2] = "SELECT * FROM SECPLAN30_MOV_PYMINVE31 WHERE RELA_SECPLAN03 = " + getSearchRowset().getInt("RELA_SECPLAN03"); // SE VA A VENDER, DE QUE STOCK TOMO SECLAN30_MOV_PYMINVE31
			
			rstRecibe = JAMClienteDB.getRowSets(arrSqls);
			this.rstGrillaPagos(rstRecibe[0]);
			this.rstGrillaDocumentos(rstRecibe[1]);
			rstStock = rstRecibe[2];
		}else if(argFlag == SCR_CORTE){
			new JAMDate(grdCorteCaja.getRowset().getTimestamp("secplan04_fapl"));
			
			arrSqls = new String[5];
			// Indexes 0, 1 and 4 use first 0 to get only the column layout: the header, the
			// rendicion grid and the plan links start empty and are filled on screen. Indexes 2
			// and 3 share one filter, paid (SECPLAN04_FAPL set) and not cut (SECPLAN20_FCORTE
			// null), so the totals match the listed plans whatever their payment date; the
			// selected row supplies only the cut date.
			arrSqls[0] = "SELECT first 0 * FROM SECPLAN20_CAB_CORTECAJA";
			arrSqls[1] = "SELECT first 0 * FROM GRID_SECPLAN22 where ID_SECPLAN22 = -1";
			arrSqls[2] = 
				  "select sum(grid_secplan02_pagos.secplan02_adelanto) adelanto, "
				+ "sum(grid_secplan02_pagos.secplan02_deposito) deposito, "
				+ "sum(grid_secplan02_pagos.secplan03_diferencia) diferencia, "
				+ "sum(grid_secplan02_pagos.secplan04_total) total from grid_secplan02_pagos(" + 
				 JAMLibKernel.getIdSocSyst01() + "," + cboSucursal.getId() + "," + cboUsuario.getId() + ") "
				+ "where SECPLAN04_FAPL is not null and secplan20_fcorte is null";
			arrSqls[3] = "select * from grid_secplan02_pagos(" + 
					 JAMLibKernel.getIdSocSyst01() + "," + cboSucursal.getId() + "," + cboUsuario.getId() + ") "
					+ "where SECPLAN04_FAPL is not null and secplan20_fcorte is null";
			arrSqls[4] = "SELECT first 0 * FROM SECPLAN21_DET_PLANES";
			
			rstRecibe = JAMClienteDB.getRowSets(arrSqls);
			this.rstTroncal = rstRecibe[0];
			this.rstGrillaPrincipalCorte(rstRecibe[1]);
			this.rstSecPlan20Totales = rstRecibe[2];
			this.rstGrillaPrincipalCorteCajaResumen(rstRecibe[3]);
			this.rstSecPlan21Vacio = rstRecibe[4];
		}else if(argFlag == SCR_SUPERVISOR){
			arrSqls = new String[1];
			arrSqls[0] = 
				  "SELECT * FROM GRID_SECPLAN20 "
				+ "WHERE RELA_SOCSYST01 = " + JAMLibKernel.getIdSocSyst01()
				+ " AND RELA_SOCWFLO01 = " + cboSucursal.getId()
				+ " AND RELA_SOCUSUA02 = " + cboUsuario.getId()
				+ " ORDER BY SECPLAN20_FCORTE DESC";
			rstRecibe = JAMClienteDB.getRowSets(arrSqls);
			this.rstGrillaSecPlan20(rstRecibe[0]);
			// The descending SECPLAN20_FCORTE order puts the newest cut first, so that is the one
			// selected and shown in the detail grids.
			if(grdSecPlan20.getRowCountReal() != 0){
				grdSecPlan20.setSelectionRow(0,0);
			}
			this.goEventGrdSecPlan20(false);
		}
	}
	
	
	/**
	 * Builds one JAMDataActionsGroup and sends it with a single setTransaction call. Each action
	 * pairs a rowset with NAME=<action>;<key column> and, for child rows, HEADER=<parent
	 * action>;<column that holds the parent id>. Children carry the parent's temporary id in that
	 * column: rendiciones and plan links hold RELA_SECPLAN20 = intIdFalso, the same value the
	 * header has in ID_SECPLAN20.
	 */
	public void rstGrabaTroncal(int argFlag) throws Exception{
		JAMDataActionsGroup write = new JAMDataActionsGroup();
		if(argFlag == SCR_PAGOS){
			write.addAction(grdPagos.getRowSetWrite(), 
					new String[]{"NAME=SECPLAN04;ID_SECPLAN04"});
			
			write.addAction(grdDocumentos.getRowSetWrite(), 
					new String[]{"NAME=SECPLAN11;ID_SECPLAN11"});
			
			// isStock(null) re-reads SECPLAN03_TELNVO_SERIE here, so the stock rowset is added
			// only for sales marked @SUCURSAL@, whatever lock was set while a pago row was open.
			if(isStock(null)){
				write.addAction(rstStock, 
						new String[]{"NAME=SECPLAN30;ID_SECPLAN30"});
			}
			
			// Each cached upload rowset is loaded into the explorer under its document id and
			// added with a numbered action name, SECPLAN121, SECPLAN122 and so on, as a child of
			// SECPLAN11 through RELA_SECPLAN11. The keys and elements enumerations are advanced
			// together, pairing each id with the rowset at the same position.
			int intSerie = 0;
			Enumeration<JAMRowSet> eEle = htbDocumentosImagenes.elements();
			Enumeration<Integer> eKey = htbDocumentosImagenes.keys();
			while(eEle.hasMoreElements()){
				Integer intKey = eKey.nextElement();
				objDocumentosUpload.setAdministration(true);
				objDocumentosUpload.setRowSet(eEle.nextElement(),"SECPLAN12_MOV_UPLOADS","SECPLAN11",intKey);    
				
				write.addAction(objDocumentosUpload.getRowSetWrite(), 
						new String[]{"NAME=SECPLAN12"+(++intSerie)+";ID_SECPLAN12", "HEADER=SECPLAN11;RELA_SECPLAN11"});
			}
		}else if(argFlag == SCR_CORTE){
			write.addAction(this.rstTroncal, 
					new String[]{"NAME=SECPLAN20;ID_SECPLAN20"});

			write.addAction(this.rstSecPlan21Vacio, 
					new String[]{"NAME=SECPLAN21;ID_SECPLAN21", "HEADER=SECPLAN20;RELA_SECPLAN20"});
			
			write.addAction(grdCorte.getRowSetWrite(), 
					new String[]{"NAME=SECPLAN22;ID_SECPLAN22", "HEADER=SECPLAN20;RELA_SECPLAN20"});
		}else if(argFlag == SCR_SUPERVISOR){
			write.addAction(grdSecPlan20.getRowSetWrite(), 
							new String[]{"NAME=SECPLAN20;ID_SECPLAN20"});
		}
		
		// Every action above goes in this one call; if it throws, nothing after it runs, so no
		// files are transferred and neither grid is refreshed.
		JAMClienteDB.setTransaction(write);
		// File transfer runs after setTransaction: it only picks up upload rows that the server
		// already holds with SECPLAN12_UPLOAD = 0.
		if(argFlag == SCR_PAGOS) this.doTransfiereArchivosAlServidor(SCR_DOCUMENTOS);
		this.getSelectionGrid().refreshData();
		grdCorteCaja.refreshData();
	}
	
	
	/**
	 * SCR_PAGOS fills the data list from the search row; SCR_CORTE takes a new temporary header id
	 * and shows the one-row totals. Saldo starts equal to the total and falls as rendiciones are
	 * added, so a cut can be accepted only once the rendered amounts reach the total.
	 */
	public void rstMueveRowsetAPantalla(int argFlag) throws Exception{
		if(argFlag == SCR_PAGOS){
			this.getDatosLista();
		}else if(argFlag == SCR_CORTE){
			// Decremented once per cut, before any rendicion row exists, so the header and all its
			// children share this value: -41 for the first cut opened.
			this.intIdFalso--;
			this.rstSecPlan20Totales.first();

			txtAdelantos.setNumber(this.rstSecPlan20Totales.getDouble("adelanto"),2);
			txtDiferencias.setNumber(this.rstSecPlan20Totales.getDouble("diferencia"),2);
			txtDepositos.setNumber(this.rstSecPlan20Totales.getDouble("deposito"),2);
			txtTotalCorte.setNumber(this.rstSecPlan20Totales.getDouble("total"),2);
			txtSaldoCorte.setNumber(this.rstSecPlan20Totales.getDouble("total"),2);
		}
	}
	
	
	/**
	 * Fills the cut header on rstTroncal's insert row, so the caller must call moveToInsertRow
	 * before and insertRow after. SECPLAN20_RENTAS takes the adelantos total, SECPLAN20_FCORTE the
	 * payment date of grdCorteCaja's current row, SECPLAN20_FAPL the server time, and AUDITADO
	 * starts at 0 for the supervisor. Other flags return without changes.
	 */
	public void rstMuevePantallaARowset(int argFlag) throws Exception{
		if(argFlag == SCR_CORTE){
			this.rstTroncal.updateInt("RELA_SOCSYST01",JAMLibKernel.getIdSocSyst01());
			this.rstTroncal.updateInt("RELA_SOCWFLO01",cboSucursal.getId());
			this.rstTroncal.updateInt("RELA_SOCUSUA02",cboUsuario.getId());
			this.rstTroncal.updateInt("ID_SECPLAN20",this.intIdFalso);
			this.rstTroncal.updateDouble("SECPLAN20_DEPOSITOS",txtDepositos.getNumber());
			this.rstTroncal.updateDouble("SECPLAN20_RENTAS",txtAdelantos.getNumber());
			this.rstTroncal.updateDouble("SECPLAN20_DIFERENCIA",txtDiferencias.getNumber());
			this.rstTroncal.updateDouble("SECPLAN20_TOTAL",txtTotalCorte.getNumber());
			this.rstTroncal.updateDateTime("SECPLAN20_FCORTE",this.grdCorteCaja.getRowset().getDateTime("secplan04_fapl"));
			this.rstTroncal.updateDateTime("SECPLAN20_FAPL", JAMUtil.getFechaServidor());
			this.rstTroncal.updateInt("SECPLAN20_AUDITADO", 0);
			
			// The links come from grdCorteFiltro, which was loaded with the same filter as the
			// totals, so each summed plan gets a link. On the first cut, three listed plans get
			// ids -51, -52 and -53, each with RELA_SECPLAN20 equal to the header's id.
			JAMRowSet rstTmp = this.grdCorteFiltro.getRowset();
			rstTmp.beforeFirst();
			
			// Un SECPLAN21 por cada plan incluido en el corte
			while(rstTmp.next()){
				this.rstSecPlan21Vacio.moveToInsertRow();
				this.rstSecPlan21Vacio.updateInt("RELA_SECPLAN20", this.intIdFalso); 
				this.rstSecPlan21Vacio.updateInt("RELA_SECPLAN02",rstTmp.getInt("ID_SECPLAN02"));
				this.rstSecPlan21Vacio.updateInt("ID_SECPLAN21", --this.intIdSecPlan21);
				this.rstSecPlan21Vacio.updateDateTime("SECPLAN21_FAPL",JAMUtil.getFechaServidor());
				this.rstSecPlan21Vacio.insertRow();
				this.rstSecPlan21Vacio.moveToCurrentRow();
			}
			
			return;
		}
	}
	
	
	/**
	 * The cases have no break, so SCR_PAGOS also runs the SCR_CORTE and SCR_DOCUMENTOS resets,
	 * SCR_CORTE also resets the document combo, and only SCR_DOCUMENTOS resets just its own field.
	 */
	public void rstLimpiaPantalla(int argFlag) throws SQLException{
		switch (argFlag) {
	        case SCR_PAGOS:  
				this.tabMain.setSelectedIndex(0);
				// A new, empty upload cache is created on every SCR_PAGOS reset; rstGrabaTroncal
				// iterates it, so this reset has to happen before a charge can be saved.
				this.htbDocumentosImagenes = new Hashtable<Integer, JAMRowSet>();
				this.grdPagos.setSumaColumnaGrilla("Recibido :", "SECPLAN04_RECIBE");
				
				cboCambio.positionAt(-1);
				txtCambio.setNumber(0.0, 2);
				txtRecibe.setNumber(0.0, 2);
				txtTotal.setNumber(0.0, 2);
				
				// Stock ids go back to zeros, and isStock(null) enables or disables the serial and
				// chip panels for the plan now selected.
				this.intIdStocks = new int[3];
				txtSerie.setText("");
				txtChip.setText("");
				this.isStock(null);
				
				// Returns the fingerprint to the waiting state and re-enables the Digitaliza
				// button.
				this.getLblHuella(false);
	        case SCR_CORTE:  
	        	cboBancos.positionAt(-1);
	        	txtDeposito.setText("");
	        	txtImporte.setNumber(0.0, 2);
	        case SCR_DOCUMENTOS:  
	        	cboDocumentos.positionAt(-1);
				break;
	        default: 
	            break;
		}
	}
	
	
	private boolean isStock(Boolean logValor){
		try {
			if(logValor == null){
				this.logStockSerie = false;
				String strSerieVenta = JAMUtil.JAMConvNullStr(getSearchRowset().getString("SECPLAN03_TELNVO_SERIE"));
				if(strSerieVenta.equalsIgnoreCase("@SUCURSAL@")){
					this.logStockSerie = true;
				}
			}else{
				this.logStockSerie = logValor;
			}
		} catch (SQLException e) {}
		
		JAMUtil.JAMEnabledComponents(pnlSerie, this.logStockSerie);
		JAMUtil.JAMEnabledComponents(pnlChip, this.logStockSerie);
		
		return this.logStockSerie;
	}
	
	
	/**
	 * Form-level checks on accept. For a charge, the sum of the Recibido column must reach the
	 * plan total, and the documents grid needs at least as many rows as the document combo's
	 * rowset. Example: total 1500 with pagos receiving 1000 and 400 sums to 1400 and is rejected;
	 * one more pago of 100 passes. For a cut the saldo must be exactly zero.
	 */
	public boolean rstValidaGets(int argFlag) throws Exception{
		if(argFlag == SCR_PAGOS){
			if(grdPagos.getSumaColumnaGrilla() < getSearchRowset().getDouble("SECPLAN02_TOTAL")){
				JAMUtil.showDialog("El Importe Recibido debe ser igual o Mayor");
				return false;
			}
			
			if(grdDocumentos.getJAMGrid().getRowCountReal() < cboDocumentos.getRowset().getRowcount()){
				JAMUtil.showDialog("Debe Ingresar Todos los documentos requeridos");
				return false;
			}
		}
		
		if(argFlag == SCR_CORTE){
			if(txtSaldoCorte.getNumber().doubleValue() != 0){
				JAMUtil.showDialog("El Saldo al Corte debe ser (cero)");
				return false;
			}
		}
		
		return true;
	}
	
	
	/**
	 * Looks up the plan's product in the stocked-equipment view for this company and branch. The
	 * field reads Sin Stock unless a row comes back, and rstValidaGets tests that exact text to
	 * block a stock sale; the first row's product, model and branch ids go into intIdStocks for
	 * the Serie # picker and the stock row. Failures are only printed to standard output.
	 */
	private void rstCargaComboProductoConStock(){
		try {
			int intIdSocSyst01Tmp = JAMLibKernel.getIdSocSyst01();
			int intIdSocWflo01Tmp = cboSucursal.getId();
			int intIdPymInve10Tmp = getSearchRowset().getInt("RELA_PYMINVE10");
			
			String[] strSql = new String[1];
			strSql[0] = 
				  "Select * from CBO_PYMINVE10_EQUIPOS_CON_STOCK"
				+ " where ID_PYMINVE10 = " + intIdPymInve10Tmp
				+ " and rela_socsyst01 = " + intIdSocSyst01Tmp 
				+ " and RELA_SOCWFLO01 = " + intIdSocWflo01Tmp;
			
			JAMRowSet rstTmp = JAMClienteDB.getRowSets(strSql)[0];
			txtEquipo.setText("Sin Stock");
			if(rstTmp.getRowcount() != 0){
				rstTmp.first();
				txtEquipo.setText(rstTmp.getString("PYMINVE10_DESCRIPCION"));
				this.intIdStocks[0] = rstTmp.getInt("ID_PYMINVE10");
				this.intIdStocks[1] = rstTmp.getInt("RELA_PYMINVE40");
				this.intIdStocks[2] = rstTmp.getInt("RELA_SOCWFLO01");
			}
		} catch (Exception eg) {
			System.out.println(eg.getMessage());
		}
	}
	
	
	/**
	 * Rebuilds the data list from the search row: every existing row is deleted, then one
	 * DESCRI/VALOR pair is inserted per field. The two-digit prefixes keep this order under the
	 * DESCRI sort key set in start(); the two labels sharing 20 sort by text, so 20. Diferencia
	 * shows above 20. Factura. Amounts go through a scratch JAMInputNumber at 2 decimals, dates
	 * through sdff.
	 */
	private void getDatosLista() throws Exception{
		JAMInputNumber tmpNum = new JAMInputNumber(12,JAMInputNumber.JAMDBL);
		JAMRowSet rstVe = this.grdDatos.getRowset();
		rstVe.beforeFirst();
		while(rstVe.next()){
			rstVe.deleteRow();
		}
		
		this.updateVeDatos(rstVe, "00. Cliente", getSearchRowset().getString("ENTIDAD"));
		this.updateVeDatos(rstVe, "01. Tipo", getSearchRowset().getString("SECPLAN02_TPLAN"));
		this.updateVeDatos(rstVe, "02. Plan", getSearchRowset().getString("SECPLAN02_PLAN"));
		this.updateVeDatos(rstVe, "03. Solicitud", getSearchRowset().getString("SECPLAN01_SFOLIO"));
		this.updateVeDatos(rstVe, "04. Folio", getSearchRowset().getString("SECPLAN02_FOLIO"));
		this.updateVeDatos(rstVe, "05. Modo", getSearchRowset().getString("SECPLAN02_FORZOSO"));
		this.updateVeDatos(rstVe, "06. Plazo", getSearchRowset().getString("SECPLAN02_PLAZO"));
		// Rentas is parsed as an integer and printed back, so 012 shows as 12; text that is not an
		// integer throws NumberFormatException and ends the list there.
		this.updateVeDatos(rstVe, "07. Rentas", (new Integer(getSearchRowset().getString("SECPLAN02_RENTAS"))).toString());
		tmpNum.setNumber(getSearchRowset().getDouble("SECPLAN02_IMPORTE"),2);
		this.updateVeDatos(rstVe, "08. Importe", tmpNum.getNumberPesos());
		tmpNum.setNumber(getSearchRowset().getDouble("SECPLAN02_ADELANTO"),2);
		this.updateVeDatos(rstVe, "09. Adelanto", tmpNum.getNumberPesos());
		tmpNum.setNumber(getSearchRowset().getDouble("SECPLAN02_DEPOSITO"),2);
		this.updateVeDatos(rstVe, "10. Deposito", tmpNum.getNumberPesos());
		tmpNum.setNumber(getSearchRowset().getDouble("SECPLAN02_TOTAL"),2);
		this.updateVeDatos(rstVe, "11. Total", tmpNum.getNumberPesos());
		this.updateVeDatos(rstVe, "12. Status", getSearchRowset().getString("SECPLAN02_STATUS"));
		this.updateVeDatos(rstVe, "13. No. Cuenta", getSearchRowset().getString("SECPLAN02_NROCUENTA"));
		this.updateVeDatos(rstVe, "14. Telefono", getSearchRowset().getString("SECPLAN02_TELEFONO"));
		this.updateVeDatos(rstVe, "15. F. Creado", sdff.format(getSearchRowset().getDateTime("SECPLAN02_CREADO")).toLowerCase());
		this.updateVeDatos(rstVe, "16. F. Transmitido", sdff.format(getSearchRowset().getDateTime("SECPLAN02_FINI")).toLowerCase());
		this.updateVeDatos(rstVe, "17. F. Recibido", sdff.format(getSearchRowset().getDateTime("SECPLAN02_FAPRO")).toLowerCase());
		this.updateVeDatos(rstVe, "18. Codigo", getSearchRowset().getString("PYMINVE10_CODIGO"));
		this.updateVeDatos(rstVe, "19. Equipo", getSearchRowset().getString("PYMINVE10_DESCRIPCION"));
		this.updateVeDatos(rstVe, "20. Factura", getSearchRowset().getString("SECPLAN03_FACTURA"));
		tmpNum.setNumber(getSearchRowset().getDouble("SECPLAN03_DIFERENCIA"),2);
		this.updateVeDatos(rstVe, "20. Diferencia", tmpNum.getNumberPesos());
		this.updateVeDatos(rstVe, "21. # Serie", getSearchRowset().getString("SECPLAN03_TELNVO_SERIE"));
		this.updateVeDatos(rstVe, "22. # Chip", getSearchRowset().getString("SECPLAN03_TELNVO_CHIP"));
		
		this.grdDatos.adjustcolumnWidht();
		this.grdDatos.repaint();
		this.grdDatos.SearchForNewRecords();
	}	
	
	
	/**
	 * Usual insert-row sequence of a JDBC rowset; moveToCurrentRow at the end takes the cursor off
	 * the insert row.
	 */
	private void updateVeDatos(JAMRowSet argRst, String argDescri, String argValor) throws SQLException{
		argRst.moveToInsertRow();
		argRst.updateString("DESCRI", argDescri);
		argRst.updateString("VALOR", argValor);
		argRst.insertRow();
		argRst.moveToCurrentRow();
	}
	
	
	/**
	 * Row-level checks for the three editable grids, run before a row is written; argAlta
	 * separates a new row from an edit. Each failed check shows its message and returns false,
	 * which the grid listener turns into a cancelled event.
	 */
	private boolean rstValidaGets(int argFlag, boolean argAlta) throws Exception{
		switch (argFlag) {
			case SCR_PAGOS: 
				if(cboCambio.getId() == -1){
					JAMUtil.showDialog("Debe seleccionar una Documento de Pago");
					return false;
				}
				// Recibe must be non-zero and at least the row total: with a total of 500, Recibe
				// 600 passes and Recibe 450 is rejected.
				if(txtRecibe.getNumber().doubleValue() == 0){
					JAMUtil.showDialog("Debe Ingresar IMPORTE DE PAGO en RECIBE");
					return false;
				}
				if(txtRecibe.getNumber().doubleValue() == 0){
					JAMUtil.showDialog("Debe Ingresar IMPORTE DE PAGO en RECIBE");
					return false;
				}
				if(txtRecibe.getNumber() < txtTotal.getNumber()){
					JAMUtil.showDialog("Debe Ingresar un importe IGUAL o MAYOR al TOTAL");
					return false;
				}
				// isStock(null) recomputes logStockSerie from the search row here, replacing any
				// value set while the row was loaded, and rstAltaModiPagos reads the result. For a
				// stock sale the product must have stock and both serial and chip must be filled.
				if(isStock(null)){
					if(txtEquipo.getText().equalsIgnoreCase("Sin Stock")){
						JAMUtil.showDialog("No hay Stock para este equipo ahora");
						return false;
					}
					if(txtSerie.getText().equalsIgnoreCase("")){
						JAMUtil.showDialog("No Asigno No. de Serie de Stock");
						return false;
					}
					if(txtChip.getText().equalsIgnoreCase("")){
						JAMUtil.showDialog("No Asigno No. de Chip Relacionado con el Telefono");
						return false;
					}
				}
				// The fingerprint is required only for VENDE users; other users can save a pago
				// without it.
				if(!isHuella() && getFiltroUsuario().equalsIgnoreCase(FILTRO_VENDE)){
					JAMUtil.showDialog("Debe solicitar la HUEYA DIGITAL DEL CLIENTE");
					return false;
				}
				
				break;
			case SCR_DOCUMENTOS: 
				JAMRowSet rstFind = this.grdDocumentos.getJAMGrid().getRowset();
				
				if(cboDocumentos.getId() == -1){
					JAMUtil.showDialog("Debe seleccionar tipo de Documento");
					return false;
				}
				// On alta, any grid row with the chosen document type rejects it; on an edit,
				// findExclude is also given the edited row's current type as the value to leave
				// out of the search.
				if(argAlta){
					if(rstFind.find("RELA_SOCSYST10",cboDocumentos.getId())){
						JAMUtil.showDialog("El tipo de Documento ya esta ingresado");
						return false;
					}
				}else{
					if(rstFind.findExclude("RELA_SOCSYST10",cboDocumentos.getId(),"RELA_SOCSYST10",rstFind.getInt("RELA_SOCSYST10"))){
						JAMUtil.showDialog("El tipo de Documento ya esta ingresado");
						return false;
					}
				}
				// Each document needs a file in the image explorer before it is accepted.
				if(this.objDocumentosUpload.isVacio()){
					JAMUtil.showDialog("Debe Ingresar el Documento Digital");
					return false;
				}
				break;
			case SCR_CORTE: 
				if(cboBancos.getId() == -1){
					JAMUtil.showDialog("Debe seleccionar una Banco o Documento de Rendicion");
					return false;
				}
				// On alta, the total rendered equals the new importe plus everything already in
				// the grid. On modi, dblImporteAnterior still holds the old importe of the edited row, set
				// by rstMueveRowsetAPantallaCorte, and it is swapped out of the sum. Example:
				// total 1000, grid sum 600, editing a row of 200 to 300 gives 300 + (600 - 200) =
				// 700, which passes. Adding a new 500 instead gives 500 + 600 = 1100, which is
				// rejected. dblImporteAnterior keeps the row's old importe, so a rejected edit can be retried.
				double dblRendicion;
				if(argAlta){
					dblRendicion = this.txtImporte.getNumber() + this.grdCorte.getSumaColumnaGrilla();
				}else{
					dblRendicion = this.txtImporte.getNumber() + (this.grdCorte.getSumaColumnaGrilla() - this.dblImporteAnterior);
				}
				
				if(dblRendicion > txtTotalCorte.getNumber()){
					JAMUtil.showDialog("La rendicion supera el Total Cobrado");
					return false;
				}				
				
				break;
			default:
				break;
		}
		return true;
	}
	
	
	/**
	 * Sets up the grid of plans still to charge, sorted by folio. goEventBtoVe fills it only with
	 * rows whose SECPLAN04_FAPL is null, so the cobro and cut columns are hidden along with the
	 * link ids.
	 */
	private void rstGrillaPrincipal(JAMRowSet argRowSet) throws Exception{
		this.getSelectionGrid().setTitulo("Pendientes para Cobrar/Entregar");
		this.getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));
		this.getSelectionGrid().setAllColumnsVisible(true);
		this.getSelectionGrid().addSortKey("SECPLAN02_FOLIO");

		this.getSelectionGrid().getColumn("ENTIDAD").setHeader("Cliente");
		this.getSelectionGrid().getColumn("SECPLAN02_TPLAN").setHeader("Tipo");
		this.getSelectionGrid().getColumn("SECPLAN02_PLAN").setHeader("Plan");
		this.getSelectionGrid().getColumn("SECPLAN01_SFOLIO").setHeader("Solicitud");
		this.getSelectionGrid().getColumn("SECPLAN02_FOLIO").setHeader("Folio");
		this.getSelectionGrid().getColumn("SECPLAN02_FORZOSO").setHeader("Modo");
		this.getSelectionGrid().getColumn("SECPLAN02_PLAZO").setHeader("Plazo");
		this.getSelectionGrid().getColumn("SECPLAN02_RENTAS").setHeader("Rentas");
		this.getSelectionGrid().getColumn("SECPLAN02_IMPORTE").setHeader("Importe");
		this.getSelectionGrid().getColumn("SECPLAN02_ADELANTO").setHeader("Adelanto");
		this.getSelectionGrid().getColumn("SECPLAN02_DEPOSITO").setHeader("Deposito");
		this.getSelectionGrid().getColumn("SECPLAN02_TOTAL").setHeader("Total");
		this.getSelectionGrid().getColumn("SECPLAN02_STATUS").setHeader("Status");
		this.getSelectionGrid().getColumn("SECPLAN02_NROCUENTA").setHeader("Cuenta");
		this.getSelectionGrid().getColumn("SECPLAN02_TELEFONO").setHeader("Telefono");
		this.getSelectionGrid().getColumn("SECPLAN02_CREADO").setHeader("Creado");
		this.getSelectionGrid().getColumn("SECPLAN02_FINI").setHeader("Envio");
		this.getSelectionGrid().getColumn("SECPLAN02_FAPRO").setHeader("Recepcion");
		this.getSelectionGrid().getColumn("PYMINVE10_CODIGO").setHeader("Codigo");
		this.getSelectionGrid().getColumn("PYMINVE10_DESCRIPCION").setHeader("Equipo");
		this.getSelectionGrid().getColumn("SECPLAN03_FACTURA").setHeader("Factura");
		this.getSelectionGrid().getColumn("SECPLAN03_DIFERENCIA").setHeader("Diferencia");
		this.getSelectionGrid().getColumn("SECPLAN03_TELNVO_SERIE").setHeader("Serie");
		this.getSelectionGrid().getColumn("SECPLAN03_TELNVO_CHIP").setHeader("Chip");
		this.getSelectionGrid().getColumn("SECPLAN04_TOTAL").setHeader("Total Cobro");
		this.getSelectionGrid().getColumn("SECPLAN04_RECIBE").setHeader("Total Recib.");
		this.getSelectionGrid().getColumn("SECPLAN04_CAMBIO").setHeader("Cambio Cliente");
		this.getSelectionGrid().getColumn("SECPLAN04_FAPL").setHeader("Fecha Cobro");
		this.getSelectionGrid().getColumn("SECPLAN20_FCORTE").setHeader("Fecha Corte");
		
		this.getSelectionGrid().getColumn("rela_secplan03").setVisible(false);
		this.getSelectionGrid().getColumn("rela_pyminve10").setVisible(false);
		this.getSelectionGrid().getColumn("rela_sicingr01").setVisible(false);
		this.getSelectionGrid().getColumn("ID_SECPLAN02").setVisible(false);
		this.getSelectionGrid().getColumn("SECPLAN04_TOTAL").setVisible(false);
		this.getSelectionGrid().getColumn("SECPLAN04_RECIBE").setVisible(false);
		this.getSelectionGrid().getColumn("SECPLAN04_CAMBIO").setVisible(false);
		this.getSelectionGrid().getColumn("SECPLAN04_FAPL").setVisible(false);
		this.getSelectionGrid().getColumn("SECPLAN20_FCORTE").setVisible(false);
		
		getSelectionGrid().adjustcolumnWidht();
		getSelectionGrid().repaint();
	}
	
	
	/**
	 * Same layout as the pending grid but with the cobro columns left visible, since these plans
	 * are paid and waiting for a cut; EventoAlta, the cut header and the plans grid title read the
	 * current row's SECPLAN04_FAPL.
	 */
	private void rstGrillaPrincipalCorteCaja(JAMRowSet argRowSet) throws Exception{
		this.grdCorteCaja.setSortedView(new JAMSortedView(argRowSet));
		this.grdCorteCaja.setAllColumnsVisible(true);
		this.grdCorteCaja.addSortKey("SECPLAN02_FOLIO");

		this.grdCorteCaja.getColumn("ENTIDAD").setHeader("Cliente");
		this.grdCorteCaja.getColumn("SECPLAN02_TPLAN").setHeader("Tipo");
		this.grdCorteCaja.getColumn("SECPLAN02_PLAN").setHeader("Plan");
		this.grdCorteCaja.getColumn("SECPLAN01_SFOLIO").setHeader("Solicitud");
		this.grdCorteCaja.getColumn("SECPLAN02_FOLIO").setHeader("Folio");
		this.grdCorteCaja.getColumn("SECPLAN02_FORZOSO").setHeader("Modo");
		this.grdCorteCaja.getColumn("SECPLAN02_PLAZO").setHeader("Plazo");
		this.grdCorteCaja.getColumn("SECPLAN02_RENTAS").setHeader("Rentas");
		this.grdCorteCaja.getColumn("SECPLAN02_IMPORTE").setHeader("Importe");
		this.grdCorteCaja.getColumn("SECPLAN02_ADELANTO").setHeader("Adelanto");
		this.grdCorteCaja.getColumn("SECPLAN02_DEPOSITO").setHeader("Deposito");
		this.grdCorteCaja.getColumn("SECPLAN02_TOTAL").setHeader("Total");
		this.grdCorteCaja.getColumn("SECPLAN02_STATUS").setHeader("Status");
		this.grdCorteCaja.getColumn("SECPLAN02_NROCUENTA").setHeader("Cuenta");
		this.grdCorteCaja.getColumn("SECPLAN02_TELEFONO").setHeader("Telefono");
		this.grdCorteCaja.getColumn("SECPLAN02_CREADO").setHeader("Creado");
		this.grdCorteCaja.getColumn("SECPLAN02_FINI").setHeader("Envio");
		this.grdCorteCaja.getColumn("SECPLAN02_FAPRO").setHeader("Recepcion");
		this.grdCorteCaja.getColumn("PYMINVE10_CODIGO").setHeader("Codigo");
		this.grdCorteCaja.getColumn("PYMINVE10_DESCRIPCION").setHeader("Equipo");
		this.grdCorteCaja.getColumn("SECPLAN03_FACTURA").setHeader("Factura");
		this.grdCorteCaja.getColumn("SECPLAN03_DIFERENCIA").setHeader("Diferencia");
		this.grdCorteCaja.getColumn("SECPLAN03_TELNVO_SERIE").setHeader("Serie");
		this.grdCorteCaja.getColumn("SECPLAN03_TELNVO_CHIP").setHeader("Chip");
		this.grdCorteCaja.getColumn("SECPLAN04_TOTAL").setHeader("Total Cobro");
		this.grdCorteCaja.getColumn("SECPLAN04_RECIBE").setHeader("Total Recib.");
		this.grdCorteCaja.getColumn("SECPLAN04_CAMBIO").setHeader("Cambio Cliente");
		this.grdCorteCaja.getColumn("SECPLAN04_FAPL").setHeader("Fecha Cobro");
		this.grdCorteCaja.getColumn("SECPLAN20_FCORTE").setHeader("Fecha Corte");
		
		this.grdCorteCaja.getColumn("rela_secplan03").setVisible(false);
		this.grdCorteCaja.getColumn("rela_pyminve10").setVisible(false);
		this.grdCorteCaja.getColumn("RELA_SICINGR01").setVisible(false);
		this.grdCorteCaja.getColumn("ID_SECPLAN02").setVisible(false);
		
		grdCorteCaja.adjustcolumnWidht();
		grdCorteCaja.repaint();
	}
	
	
	/**
	 * Lists the plans the cut will close; rstMuevePantallaARowset walks these rows to create the
	 * plan links. The title needs a current row in grdCorteCaja, which EventoAlta checks first.
	 */
	private void rstGrillaPrincipalCorteCajaResumen(JAMRowSet argRowSet) throws Exception{
		this.grdCorteFiltro.setSortedView(new JAMSortedView(argRowSet));
		this.grdCorteFiltro.setAllColumnsVisible(true);
		this.grdCorteFiltro.addSortKey("SECPLAN02_FOLIO");
		this.grdCorteFiltro.setTitulo("Corte caja del dia : " + sdff.format(this.grdCorteCaja.getRowset().getTimestamp("secplan04_fapl")));

		this.grdCorteFiltro.getColumn("ENTIDAD").setHeader("Cliente");
		this.grdCorteFiltro.getColumn("SECPLAN02_TPLAN").setHeader("Tipo");
		this.grdCorteFiltro.getColumn("SECPLAN02_PLAN").setHeader("Plan");
		this.grdCorteFiltro.getColumn("SECPLAN01_SFOLIO").setHeader("Solicitud");
		this.grdCorteFiltro.getColumn("SECPLAN02_FOLIO").setHeader("Folio");
		this.grdCorteFiltro.getColumn("SECPLAN02_FORZOSO").setHeader("Modo");
		this.grdCorteFiltro.getColumn("SECPLAN02_PLAZO").setHeader("Plazo");
		this.grdCorteFiltro.getColumn("SECPLAN02_RENTAS").setHeader("Rentas");
		this.grdCorteFiltro.getColumn("SECPLAN02_IMPORTE").setHeader("Importe");
		this.grdCorteFiltro.getColumn("SECPLAN02_ADELANTO").setHeader("Adelanto");
		this.grdCorteFiltro.getColumn("SECPLAN02_DEPOSITO").setHeader("Deposito");
		this.grdCorteFiltro.getColumn("SECPLAN02_TOTAL").setHeader("Total");
		this.grdCorteFiltro.getColumn("SECPLAN02_STATUS").setHeader("Status");
		this.grdCorteFiltro.getColumn("SECPLAN02_NROCUENTA").setHeader("Cuenta");
		this.grdCorteFiltro.getColumn("SECPLAN02_TELEFONO").setHeader("Telefono");
		this.grdCorteFiltro.getColumn("SECPLAN02_CREADO").setHeader("Creado");
		this.grdCorteFiltro.getColumn("SECPLAN02_FINI").setHeader("Envio");
		this.grdCorteFiltro.getColumn("SECPLAN02_FAPRO").setHeader("Recepcion");
		this.grdCorteFiltro.getColumn("PYMINVE10_CODIGO").setHeader("Codigo");
		this.grdCorteFiltro.getColumn("PYMINVE10_DESCRIPCION").setHeader("Equipo");
		this.grdCorteFiltro.getColumn("SECPLAN03_FACTURA").setHeader("Factura");
		this.grdCorteFiltro.getColumn("SECPLAN03_DIFERENCIA").setHeader("Diferencia");
		this.grdCorteFiltro.getColumn("SECPLAN03_TELNVO_SERIE").setHeader("Serie");
		this.grdCorteFiltro.getColumn("SECPLAN03_TELNVO_CHIP").setHeader("Chip");
		this.grdCorteFiltro.getColumn("SECPLAN04_TOTAL").setHeader("Total Cobro");
		this.grdCorteFiltro.getColumn("SECPLAN04_RECIBE").setHeader("Total Recib.");
		this.grdCorteFiltro.getColumn("SECPLAN04_CAMBIO").setHeader("Cambio Cliente");
		this.grdCorteFiltro.getColumn("RELA_SICINGR01").setVisible(false);
		this.grdCorteFiltro.getColumn("rela_pyminve10").setVisible(false);
		this.grdCorteFiltro.getColumn("rela_secplan03").setVisible(false);
		this.grdCorteFiltro.getColumn("ID_SECPLAN02").setVisible(false);
		this.grdCorteFiltro.getColumn("SECPLAN20_FCORTE").setVisible(false);
		this.grdCorteFiltro.getColumn("SECPLAN04_FAPL").setVisible(false);
		
		grdCorteFiltro.adjustcolumnWidht();
		grdCorteFiltro.repaint();
	}
	
	
	/**
	 * Shows the plans of the selected saved cut, loaded by goEventGrdSecPlan20 from
	 * GRID_SECPLAN02_PAGOS_RELA.
	 */
	private void rstGrillaSecPlan21(JAMRowSet argRowSet) throws Exception{
		this.grdSecPlan21.setSortedView(new JAMSortedView(argRowSet));
		this.grdSecPlan21.setAllColumnsVisible(true);
		this.grdSecPlan21.addSortKey("SECPLAN02_FOLIO");

		this.grdSecPlan21.getColumn("ENTIDAD").setHeader("Cliente");
		this.grdSecPlan21.getColumn("SECPLAN02_TPLAN").setHeader("Tipo");
		this.grdSecPlan21.getColumn("SECPLAN02_PLAN").setHeader("Plan");
		this.grdSecPlan21.getColumn("SECPLAN01_SFOLIO").setHeader("Solicitud");
		this.grdSecPlan21.getColumn("SECPLAN02_FOLIO").setHeader("Folio");
		this.grdSecPlan21.getColumn("SECPLAN02_FORZOSO").setHeader("Modo");
		this.grdSecPlan21.getColumn("SECPLAN02_PLAZO").setHeader("Plazo");
		this.grdSecPlan21.getColumn("SECPLAN02_RENTAS").setHeader("Rentas");
		this.grdSecPlan21.getColumn("SECPLAN02_IMPORTE").setHeader("Importe");
		this.grdSecPlan21.getColumn("SECPLAN02_ADELANTO").setHeader("Adelanto");
		this.grdSecPlan21.getColumn("SECPLAN02_DEPOSITO").setHeader("Deposito");
		this.grdSecPlan21.getColumn("SECPLAN02_TOTAL").setHeader("Total");
		this.grdSecPlan21.getColumn("SECPLAN02_STATUS").setHeader("Status");
		this.grdSecPlan21.getColumn("SECPLAN02_NROCUENTA").setHeader("Cuenta");
		this.grdSecPlan21.getColumn("SECPLAN02_TELEFONO").setHeader("Telefono");
		this.grdSecPlan21.getColumn("SECPLAN02_CREADO").setHeader("Creado");
		this.grdSecPlan21.getColumn("SECPLAN02_FINI").setHeader("Envio");
		this.grdSecPlan21.getColumn("SECPLAN02_FAPRO").setHeader("Recepcion");
		this.grdSecPlan21.getColumn("PYMINVE10_CODIGO").setHeader("Codigo");
		this.grdSecPlan21.getColumn("PYMINVE10_DESCRIPCION").setHeader("Equipo");
		this.grdSecPlan21.getColumn("SECPLAN03_FACTURA").setHeader("Factura");
		this.grdSecPlan21.getColumn("SECPLAN03_DIFERENCIA").setHeader("Diferencia");
		this.grdSecPlan21.getColumn("SECPLAN03_TELNVO_SERIE").setHeader("Serie");
		this.grdSecPlan21.getColumn("SECPLAN03_TELNVO_CHIP").setHeader("Chip");
		this.grdSecPlan21.getColumn("SECPLAN04_TOTAL").setHeader("Total Cobro");
		this.grdSecPlan21.getColumn("SECPLAN04_RECIBE").setHeader("Total Recib.");
		this.grdSecPlan21.getColumn("SECPLAN04_CAMBIO").setHeader("Cambio Cliente");
		this.grdSecPlan21.getColumn("ID_SECPLAN02").setVisible(false);
		this.grdSecPlan21.getColumn("SECPLAN20_FCORTE").setVisible(false);
		this.grdSecPlan21.getColumn("SECPLAN04_FAPL").setVisible(false);
		
		grdSecPlan21.adjustcolumnWidht();
		grdSecPlan21.repaint();
	}
	
	
	/**
	 * Binds the pagos rowset to the editable grid under SECPLAN04_DET_PAGOS and shows only payment
	 * type, total, received and change.
	 */
	private void rstGrillaPagos(JAMRowSet argRowSet){
		this.grdPagos.StartUp(argRowSet, "SECPLAN04_DET_PAGOS");
		grdPagos.getJAMGrid().addSortKey("SOCSYST10_FILTRO_DES");
		
		this.grdPagos.getJAMGrid().getColumn("SOCSYST10_FILTRO_DES").setHeader("Moneda");
		this.grdPagos.getJAMGrid().getColumn("SECPLAN04_TOTAL").setHeader("Total");
		this.grdPagos.getJAMGrid().getColumn("SECPLAN04_RECIBE").setHeader("Recibe");
		this.grdPagos.getJAMGrid().getColumn("SECPLAN04_CAMBIO").setHeader("Cambio");
		
		this.grdPagos.getJAMGrid().getColumn("SOCSYST10_FILTRO_DES").setVisible(true);
		this.grdPagos.getJAMGrid().getColumn("SECPLAN04_TOTAL").setVisible(true);
		this.grdPagos.getJAMGrid().getColumn("SECPLAN04_RECIBE").setVisible(true);
		this.grdPagos.getJAMGrid().getColumn("SECPLAN04_CAMBIO").setVisible(true);
		
		this.grdPagos.getJAMGrid().adjustcolumnWidht();
		this.grdPagos.getJAMGrid().repaint();
	}
	
	
	/**
	 * Documents grid of the plan; only the type description is shown, its width set to 200 before
	 * the columns are fitted.
	 */
	private void rstGrillaDocumentos(JAMRowSet argRowSet){
		this.grdDocumentos.StartUp(argRowSet, "SECPLAN11_DET_DOCUMENTOS", false);
		grdDocumentos.getJAMGrid().addSortKey("SOCSYST10_FILTRO_DES");
		
		this.grdDocumentos.getJAMGrid().getColumn("SOCSYST10_FILTRO_DES").setHeader("Documento");
		
		this.grdDocumentos.getJAMGrid().getColumn("SOCSYST10_FILTRO_DES").setVisible(true);
		
		this.grdDocumentos.getJAMGrid().adjustcolumnWidht("SOCSYST10_FILTRO_DES",200);
		this.grdDocumentos.getJAMGrid().adjustcolumnWidht();
		this.grdDocumentos.getJAMGrid().repaint();
	}
	
	
	/**
	 * Rendicion grid of the cut; its sum footer on SECPLAN22_IMPORTE_DEP feeds the rendicion check
	 * in rstValidaGets and the saldo computed in rstAltaModiCorte.
	 */
	private void rstGrillaPrincipalCorte(JAMRowSet argRowSet) throws Exception{
		this.grdCorte.StartUp(argRowSet, "SECPLAN22_DET_RENDICION");
		this.grdCorte.getJAMGrid().addSortKey("SICCONT02_DESCRI");
		
		this.grdCorte.getJAMGrid().getColumn("SICCONT02_DESCRI").setHeader("Banco/Efectivo");
		this.grdCorte.getJAMGrid().getColumn("SECPLAN22_NODEPOSITO").setHeader("Numero");
		this.grdCorte.getJAMGrid().getColumn("SECPLAN22_IMPORTE_DEP").setHeader("Importe");
		
		this.grdCorte.getJAMGrid().getColumn("SICCONT02_DESCRI").setVisible(true);
		this.grdCorte.getJAMGrid().getColumn("SECPLAN22_NODEPOSITO").setVisible(true);
		this.grdCorte.getJAMGrid().getColumn("SECPLAN22_IMPORTE_DEP").setVisible(true);
		
		this.grdCorte.getJAMGrid().adjustcolumnWidht();
		this.grdCorte.getJAMGrid().repaint();
		this.grdCorte.setSumaColumnaGrilla("Rendicion :", "SECPLAN22_IMPORTE_DEP");
	}
	
	
	/**
	 * Cuts grid for the supervisor with the marker column shown as Auditado; a double click in
	 * getGrdSecPlan20 copies the marker into SECPLAN20_AUDITADO.
	 */
	private void rstGrillaSecPlan20(JAMRowSet argRowSet){
		this.grdSecPlan20.setAllowDelete(false);
		this.grdSecPlan20.setMarcador(true);
		this.grdSecPlan20.setSortedView(new JAMSortedView(argRowSet,"secplan20_cab_cortecaja"));
		this.grdSecPlan20.setAllColumnsVisible(false);
		this.grdSecPlan20.addSortKey("secplan20_fcorte");
		
		this.grdSecPlan20.getColumn("MARCA").setHeader("Auditado");
		this.grdSecPlan20.getColumn("secplan20_fcorte").setHeader("Fecha");
		this.grdSecPlan20.getColumn("secplan20_depositos").setHeader("Depositos");
		this.grdSecPlan20.getColumn("secplan20_rentas").setHeader("Rentas");
		this.grdSecPlan20.getColumn("secplan20_diferencia").setHeader("Diferencias");
		this.grdSecPlan20.getColumn("secplan20_total").setHeader("Total");

		this.grdSecPlan20.getColumn("MARCA").setVisible(true);
		this.grdSecPlan20.getColumn("secplan20_fcorte").setVisible(true);
		this.grdSecPlan20.getColumn("secplan20_depositos").setVisible(true);
		this.grdSecPlan20.getColumn("secplan20_rentas").setVisible(true);
		this.grdSecPlan20.getColumn("secplan20_diferencia").setVisible(true);
		this.grdSecPlan20.getColumn("secplan20_total").setVisible(true);
		
		grdSecPlan20.adjustcolumnWidht();
		grdSecPlan20.repaint();
	}
	
	
	/**
	 * Rendiciones of the selected saved cut: entity, deposit number and amount.
	 */
	private void rstGrillaSecPlan22(JAMRowSet argRowSet) throws Exception{
		this.grdSecPlan22.setAllowDelete(true);
		this.grdSecPlan22.setMarcador(true);
		this.grdSecPlan22.setSortedView(new JAMSortedView(argRowSet));
		this.grdSecPlan22.setAllColumnsVisible(false);
		this.grdSecPlan22.addSortKey("SICCONT02_DESCRI");
		
		this.grdSecPlan22.getColumn("SICCONT02_DESCRI").setHeader("Entidad");
		this.grdSecPlan22.getColumn("SECPLAN22_NODEPOSITO").setHeader("Numero");
		this.grdSecPlan22.getColumn("SECPLAN22_IMPORTE_DEP").setHeader("Importe");
		
		this.grdSecPlan22.getColumn("SICCONT02_DESCRI").setVisible(true);
		this.grdSecPlan22.getColumn("SECPLAN22_NODEPOSITO").setVisible(true);
		this.grdSecPlan22.getColumn("SECPLAN22_IMPORTE_DEP").setVisible(true);
		
		grdSecPlan22.adjustcolumnWidht();
		grdSecPlan22.repaint();
	}
	
	
	/**
	 * Writes the document row and files its upload rowset in htbDocumentosImagenes under
	 * intIdSecPlan11, the same id the row carries in ID_SECPLAN11, so rstGrabaTroncal links
	 * uploads to the right document and a delete can drop them. A new row gets the plan id and the
	 * temporary id prepared by rstMueveRowsetAPantallaDocumentos(0); an edit updates the current
	 * row in place.
	 */
	private void rstAltaModiDocumentos(JAMGridEditablePressedEvent e) throws Exception{
		JAMRowSet rstWrite = this.grdDocumentos.getJAMGrid().getRowset();
		if(e.getAlta()){
			rstWrite.moveToInsertRow();
			rstWrite.updateInt("RELA_SECPLAN02", this.getIdTroncal());
			rstWrite.updateInt("ID_SECPLAN11", intIdSecPlan11);
		}else{
			rstWrite.moveToCurrentRow();
		}
		
		rstWrite.updateInt("RELA_SOCSYST10", cboDocumentos.getId());
		rstWrite.updateString("SOCSYST10_FILTRO_DES", cboDocumentos.getDescription());
		
		if(e.getAlta()){
			rstWrite.insertRow();
			rstWrite.moveToCurrentRow();
		}else{
			rstWrite.updateRow();
		}

		// put replaces any earlier entry for the same id, so the cache keeps one upload rowset per
		// document.
		htbDocumentosImagenes.put(new Integer(intIdSecPlan11), objDocumentosUpload.getRowSet());
		this.grdDocumentos.getJAMGrid().SearchForNewRecords();
	}
	
	
	/**
	 * Mode 0 takes the next temporary id (-61, -62, ...); any other mode reads the id and type of
	 * the current grid row. The upload rowset comes from the cache when present, otherwise from
	 * SECPLAN12_MOV_UPLOADS, and is cached either way so later edits reuse unsaved changes. The
	 * Datos tab stays disabled until the editor accepts or cancels.
	 */
	private void rstMueveRowsetAPantallaDocumentos(int argModalidad) throws Exception{
		JAMRowSet rstRead = null;
		this.intIdSecPlan11=0;
		
		if(argModalidad ==0){
			this.intIdSecPlan11 = --intIdFalsoDocumentos;
		}else{
			rstRead = this.grdDocumentos.getJAMGrid().getRowset();
			intIdSecPlan11 = rstRead.getInt("ID_SECPLAN11");
			this.cboDocumentos.positionAt(rstRead.getInt("RELA_SOCSYST10"));
		}
		
		JAMRowSet rstTmp = null;
		if(htbDocumentosImagenes.containsKey(new Integer(intIdSecPlan11))){
			rstTmp = htbDocumentosImagenes.get(new Integer(intIdSecPlan11));
		}else{
			String[] arrSql = new String[1];
			arrSql[0] = "SELECT * FROM SECPLAN12_MOV_UPLOADS WHERE RELA_SECPLAN11 = " + this.intIdSecPlan11;
			rstTmp = JAMClienteDB.getRowSets(arrSql)[0];
			htbDocumentosImagenes.put(new Integer(intIdSecPlan11), rstTmp);
		}
		objDocumentosUpload.setRowSet(rstTmp,"SECPLAN12_MOV_UPLOADS","SECPLAN11",this.intIdSecPlan11);
		objDocumentosUpload.getRowSet().first();
		this.rstTabEnables(SCR_DOCUMENTOS, false);
	}
	
	
	/**
	 * Writes the pago row and refreshes the Recibido sum, then, only when logStockSerie is set,
	 * writes the sale's stock row: inserted with id -71 when rstStock is empty, otherwise the
	 * first row is updated, so this form adds at most one. The serial's id is parsed from
	 * txtSerie's name, where the Serie # handler stores it; a name that is not a number throws
	 * NumberFormatException.
	 */
	private void rstAltaModiPagos(JAMGridEditablePressedEvent e) throws Exception{
		JAMRowSet rstWrite = this.grdPagos.getJAMGrid().getRowset();
		if(e.getAlta()){
			rstWrite.moveToInsertRow();
			rstWrite.updateInt("RELA_SECPLAN02", this.getIdTroncal());
			// New rows get the next temporary id (-11, -12, ...) and the server date as
			// SECPLAN04_FAPL.
			rstWrite.updateInt("ID_SECPLAN04", --intIdFalsoPagos);
			rstWrite.updateDateTime("SECPLAN04_FAPL", JAMUtil.getFechaServidor());
		}else{
			rstWrite.moveToCurrentRow();
		}
		
		rstWrite.updateInt("RELA_SOCSYST10", cboCambio.getId());
		rstWrite.updateString("SOCSYST10_FILTRO_DES", cboCambio.getDescription());
		rstWrite.updateDouble("SECPLAN04_TOTAL", txtTotal.getNumber());
		rstWrite.updateDouble("SECPLAN04_RECIBE", txtRecibe.getNumber());
		rstWrite.updateDouble("SECPLAN04_CAMBIO", txtCambio.getNumber());
		// The fingerprint state is stored on each pago as an int converted from isHuella.
		rstWrite.updateInt("secplan04_hdigital", JAMUtil.JAMConvBoolean(this.isHuella()));
		
		if(e.getAlta()){
			rstWrite.insertRow();
			rstWrite.moveToCurrentRow();
		}else{
			rstWrite.updateRow();
		}
		
		this.grdPagos.getJAMGrid().SearchForNewRecords();
		this.grdPagos.setSumaColumnaGrilla("Recibido :", "SECPLAN04_RECIBE");
		
		// Stock handling applies only when the last isStock call, the one inside rstValidaGets,
		// found a stock sale.
		if(!this.logStockSerie) return;
		
		boolean logAltaStock = false;
		if(rstStock.getRowcount() == 0){
			logAltaStock = true;
		}else{
			rstStock.first();
		}
		
		if(logAltaStock){
			rstStock.moveToInsertRow();
			rstStock.updateInt("ID_SECPLAN30", --intIdFalsoStock);
			rstStock.updateDateTime("SECPLAN30_FAPL", JAMLibKernel.getFecha());
		}else{
			rstStock.moveToCurrentRow();
		}

		rstStock.updateInt("RELA_SECPLAN03", getSearchRowset().getInt("RELA_SECPLAN03"));
		rstStock.updateInt("RELA_SOCUSUA02", cboUsuario.getId());
		rstStock.updateInt("RELA_SOCWFLO01", this.intIdStocks[2]);
		
		rstStock.updateInt("RELA_PYMINVE10", this.intIdStocks[0]);
		rstStock.updateInt("RELA_PYMINVE30_NOSERIE", new Integer(this.txtSerie.getName()));
		rstStock.updateInt("RELA_PYMINVE50", -1964);
		rstStock.updateInt("RELA_PYMINVE40", this.intIdStocks[1]);
		rstStock.updateString("SECPLAN30_TELNVO_CHIP", this.txtChip.getText());
		rstStock.updateString("SECPLAN03_TELNVO_SERIE", this.txtSerie.getText());	
		
		if(logAltaStock){
			rstStock.insertRow();
			rstStock.moveToCurrentRow();
		}else{
			rstStock.updateRow();
		}
		
	}
	
	
	/**
	 * Prepares the pago editor and disables the Documentos tab until it closes. For a new pago the
	 * proposed total is what is still owed: plan total 1500 with 1000 already received gives 500.
	 */
	private void rstMueveRowsetAPantallaPagos(int argModalidad) throws Exception{
		this.rstTabEnables(SCR_PAGOS, false);
		// Every pago form opens with the payment type whose SOCSYST10_CODIGO is EFECTIVO. When
		// editing, the stored payment type, totals and fingerprint flag are then loaded over the
		// defaults.
		this.cboCambio.positionAt(this.cboCambio.getRowset().findID("SOCSYST10_CODIGO", "EFECTIVO", "ID_SOCSYST10"));
		if(argModalidad == 1){
			this.cboCambio.positionAt(this.grdPagos.getJAMGrid().getRowset().getInt("RELA_SOCSYST10"));
			txtTotal.setNumber(this.grdPagos.getJAMGrid().getRowset().getDouble("SECPLAN04_TOTAL"));
			txtCambio.setNumber(this.grdPagos.getJAMGrid().getRowset().getDouble("SECPLAN04_CAMBIO"));
			txtRecibe.setNumber(this.grdPagos.getJAMGrid().getRowset().getDouble("SECPLAN04_RECIBE"));
			getLblHuella(JAMUtil.JAMConvBoolean(this.grdPagos.getJAMGrid().getRowset().getInt("SECPLAN04_HDIGITAL")));
		}else{
			txtTotal.setNumber(getSearchRowset().getDouble("SECPLAN02_TOTAL") - this.grdPagos.getSumaColumnaGrilla(),2);
		}
		
		// For a stock sale the product's stock is looked up, then an existing stock row sets the
		// lock: an id above 0 is already saved, so isStock(false) disables serial and chip, while
		// a negative id keeps them editable. Either way the stored serial and chip are shown.
		if(!isStock(null)) return;
		this.rstCargaComboProductoConStock();
		
		if(rstStock.getRowcount() != 0){
			rstStock.first();
			if(rstStock.getInt("ID_SECPLAN30") > 0){
				isStock(false);
			}else{
				isStock(true);
			}
			
			this.txtSerie.setText(rstStock.getString("SECPLAN03_TELNVO_SERIE"));
			this.txtChip.setText(rstStock.getString("SECPLAN30_TELNVO_CHIP"));
		}
		
	}
	
	
	/**
	 * Writes the rendicion row; new rows link to the header through intIdFalso and take the next
	 * temporary id (-21, -22, ...). Saldo is then total minus the rendicion sum: total 1000 with
	 * rows of 600 and 400 leaves 0, which EventoAceptaAlta requires.
	 */
	private void rstAltaModiCorte(JAMGridEditablePressedEvent e) throws Exception{
		JAMRowSet rstWrite = this.grdCorte.getJAMGrid().getRowset();
		if(e.getAlta()){
			rstWrite.moveToInsertRow();
			rstWrite.updateInt("RELA_SECPLAN20", this.intIdFalso);
			rstWrite.updateInt("ID_SECPLAN22", --intIdFalsoCorte);
			rstWrite.updateDateTime("SECPLAN22_FAPL", JAMUtil.getFechaServidor());
		}else{
			rstWrite.moveToCurrentRow();
		}
		
		rstWrite.updateInt("RELA_SICCONT02", this.cboBancos.getId());
		rstWrite.updateString("SICCONT02_DESCRI", this.cboBancos.getDescription());
		rstWrite.updateString("SECPLAN22_NODEPOSITO", this.txtDeposito.getText());
		rstWrite.updateDouble("SECPLAN22_IMPORTE_DEP", this.txtImporte.getNumber());
		
		if(e.getAlta()){
			rstWrite.insertRow();
			rstWrite.moveToCurrentRow();
		}else{
			rstWrite.updateRow();
		}
		
		this.grdCorte.getJAMGrid().SearchForNewRecords();
		this.grdCorte.setSumaColumnaGrilla("Rendicion :", "SECPLAN22_IMPORTE_DEP");
		this.txtSaldoCorte.setNumber(this.txtTotalCorte.getNumber().doubleValue() - this.grdCorte.getSumaColumnaGrilla(),2);
	}
	
	
	/**
	 * When editing, remembers the row's current importe in dblImporteAnterior so validation can replace it
	 * in the sum instead of counting it twice. On alta the value is reset to 0.
	 */
	private void rstMueveRowsetAPantallaCorte(int argModalidad) throws Exception{
		this.rstTabEnables(SCR_PAGOS, false);
		
		JAMRowSet rstWrite = this.grdCorte.getJAMGrid().getRowset();
		this.dblImporteAnterior = 0;
		if(argModalidad == 1){
			this.cboBancos.positionAt(rstWrite.getInt("RELA_SICCONT02"));
			this.txtDeposito.setText(rstWrite.getString("SECPLAN22_NODEPOSITO"));
			this.txtImporte.setNumber(rstWrite.getDouble("SECPLAN22_IMPORTE_DEP"));
			this.dblImporteAnterior = rstWrite.getDouble("SECPLAN22_IMPORTE_DEP");
		}
	}
	
	
	/**
	 * Enables or disables the other tab while an editor is open: SCR_PAGOS toggles tab 1
	 * (Documentos), SCR_DOCUMENTOS tab 0 (Datos), other flags do nothing. The grid listeners
	 * disable on open and re-enable on accept or cancel.
	 */
	private void rstTabEnables(int argFlag, boolean valor){
		switch (argFlag) {
			case SCR_PAGOS: 
				tabMain.setEnabledAt(1, valor);
				break;
			case SCR_DOCUMENTOS: 
				tabMain.setEnabledAt(0, valor);
				break;
			default: 
				break;
		}
	}
	
	
	/**
	 * Loads both main grids for the chosen company, branch and user in one round trip: plans with
	 * no SECPLAN04_FAPL go to the pending grid, plans with a FAPL but no SECPLAN20_FCORTE to the
	 * cut grid. Errors are shown rather than thrown, so the form stays open.
	 */
	private void goEventBtoVe(){
		try {
			String[] arrSqls = new String[2];
			arrSqls[0] = "Select * from GRID_SECPLAN02_PAGOS(" + JAMLibKernel.getIdSocSyst01() + "," + cboSucursal.getId() + "," + cboUsuario.getId() + ") " +
					"where secplan04_fapl is null";

			arrSqls[1] = "Select * from GRID_SECPLAN02_PAGOS(" + JAMLibKernel.getIdSocSyst01() + "," + cboSucursal.getId() + "," + cboUsuario.getId() + ") " +
					"where secplan04_fapl is not null and SECPLAN20_FCORTE is null";
			
			JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets(arrSqls);
			rstGrillaPrincipal(rstRecibe[0]);
			rstGrillaPrincipalCorteCaja(rstRecibe[1]);
		} catch (Exception eg) {
			showDialog("Error al recuperar la grilla principal " + eg.getMessage());
		}
	}
	
	
	/**
	 * On a user change both grids are blanked from the template, so the previous user's rows stay
	 * hidden until btoVe is pressed, and the branch tree is rebuilt from the user's CODIGO_SUCU.
	 * Errors from resetting the tree to -1 are ignored so the new model is still set.
	 */
	private void goEventCboUsuario(){
		try {
			this.rstGrillaPrincipal((JAMRowSet) rstSecPlan02Vacio.createCopy());
			this.rstGrillaPrincipalCorteCaja((JAMRowSet) rstSecPlan02Vacio.createCopy());
			
			String[] arrSqls = new String[1];
			arrSqls[0] = "SELECT * FROM VW_SOCWFLO01_ORDER('" + cboUsuario.getRowset().getString("CODIGO_SUCU") + "')";
			try {
				this.cboSucursal.positionById(-1);
			} catch (Exception e) {}
			this.cboSucursal.SetModel(new JAMHierarchicalView("Organizacion", "ID_SOCWFLO01", "RELA_SOCWFLO01", "SOCWFLO01_DESCRI", JAMClienteDB.getRowSets(arrSqls)[0])); 
		} catch (Exception eg) {
			showDialog("Error al recuperar la grilla principal " + eg.getMessage());
		}
	}
	
	
	/**
	 * Clicking the branch tree blanks both grids; the chosen branch's rows load only through
	 * btoVe.
	 */
	private void goEventCboSucursal(){
		try {
			this.rstGrillaPrincipal((JAMRowSet) rstSecPlan02Vacio.createCopy());
			this.rstGrillaPrincipalCorteCaja((JAMRowSet) rstSecPlan02Vacio.createCopy());
		} catch (Exception ex) {
			showDialog(ex.getMessage());
		}
	}
	
	
	/**
	 * Loads the plans and rendiciones of the selected cut. With vacio true, or when reading
	 * ID_SECPLAN20 fails, the id stays -1 and both detail grids are loaded for that id; the Delete
	 * key uses this to blank the details before removing a cut. The first row of each detail grid
	 * is selected when there is one.
	 */
	private void goEventGrdSecPlan20(boolean vacio){
		try {
			String[] arrSqls = new String[2];
			int intSecPlan20 = -1;
			try {
				if(!vacio){
					intSecPlan20 = grdSecPlan20.getRowset().getInt("ID_SECPLAN20");
				}
			} catch (Exception e) {}
			arrSqls[0] = "SELECT * FROM GRID_SECPLAN02_PAGOS_RELA(" + intSecPlan20 + ")";
			arrSqls[1] = "SELECT * FROM GRID_SECPLAN22 where rela_secplan20 = " + intSecPlan20;
			JAMRowSet[] rstRecibe = JAMClienteDB.getRowSets(arrSqls);
			this.rstGrillaSecPlan21(rstRecibe[0]);
			this.rstGrillaSecPlan22(rstRecibe[1]);
			
			if(grdSecPlan21.getRowCountReal() != 0){
				grdSecPlan21.setSelectionRow(0,0);
			}
			
			if(grdSecPlan22.getRowCountReal() != 0){
				grdSecPlan22.setSelectionRow(0,0);
			}
		} catch (Exception e) {
			JAMUtil.showDialog("Error al recuperar los datos : " + e.getMessage());
		}
	}
	
	
	/**
	 * Uploads the files of the plan's documents after the transaction. The join returns one
	 * ID_SECPLAN11 per upload row, so a document with two uploads is visited twice, and each visit
	 * fetches its rows still flagged SECPLAN12_UPLOAD = 0. The loop polls getTransferFiles with
	 * doWait(0.5) and no limit, so the thread that called rstGrabaTroncal waits until each
	 * transfer reports done.
	 */
	private void doTransfiereArchivosAlServidor(int argModalidad) throws Exception{
		String[] arrSqls = new String[1];
		arrSqls[0] = 
															  "SELECT ID_SECPLAN11 FROM SECPLAN11_DET_DOCUMENTOS " 
															+ "INNER JOIN SECPLAN12_MOV_UPLOADS ON (ID_SECPLAN11 = RELA_SECPLAN11) "
															+ "INNER JOIN SECPLAN02_DET_PLANES ON (RELA_SECPLAN02 = ID_SECPLAN02) "
															+ "WHERE RELA_SECPLAN02 = " + getIdTroncal(); 
		
		JAMRowSet rstRecibe = JAMClienteDB.getRowSets(arrSqls)[0];
		rstRecibe.beforeFirst();
		while(rstRecibe.next()){
			arrSqls = new String[1];
			arrSqls[0] = "Select * from SECPLAN12_MOV_UPLOADS WHERE RELA_SECPLAN11 = " + rstRecibe.getInt("ID_SECPLAN11")
							+ " AND SECPLAN12_UPLOAD = 0";
			
			JAMRowSet rstImagenes = JAMClienteDB.getRowSets(arrSqls)[0];
			if(rstImagenes.getRowcount() != 0){
				objDocumentosUpload.setTransferFiles(rstImagenes);
				// Espera a que termine la transferencia de los archivos
				while(!objDocumentosUpload.getTransferFiles()){
					JAMUtil.doWait(0.5);
				}
			}
		}
					
	}
	

	/**
	 * Security parameter string of the logged-in user; start() and the pago fingerprint check
	 * compare it with VENDE ignoring case.
	 */
	private String getFiltroUsuario(){
		return JAMLibKernel.JAMSegu().getParametroStr();
	}
	
	
	
	/**
	 * Main edit area holding the Datos and Documentos tabs of the charge screen.
	 */
	private JPanel getContainer_Frm() {
		if(Container_Frm == null) {
			Container_Frm = new JPanel();
			Container_Frm.setLayout(JAMUtil.JAMBorderLayout(5,5));
			Container_Frm.setSize(743,381);
			Container_Frm.setBackground(new Color(238,238,238));
			Container_Frm.add(getTabMain(), BorderLayout.CENTER);
		}
		return Container_Frm;
	}
	
	
	private JPanel getPnlUsuario() {
		if(pnlUsuario == null) {
			pnlUsuario = new JPanel();
			pnlUsuario.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlUsuario.setPreferredSize(new Dimension(100,21));
			pnlUsuario.add(getLblUsuario(), BorderLayout.WEST);
			pnlUsuario.add(getBtoVe(), BorderLayout.EAST);
			pnlUsuario.add(getCboUsuario(), BorderLayout.CENTER);
		}
		return pnlUsuario;
	}
	

	private JAMLabel getLblUsuario() {
		if(lblUsuario == null) {
			lblUsuario = new JAMLabel();
			lblUsuario.setPreferredSize(new Dimension(130,21));
			lblUsuario.setIconInput(0);
			lblUsuario.setText("Usuario : ");
		}
		return lblUsuario;
	}


	/**
	 * Each action event on the user combo rebuilds the branch tree and blanks the grids through
	 * goEventCboUsuario.
	 */
	private JAMCombo getCboUsuario() {
		if(cboUsuario == null) {
			cboUsuario = new JAMCombo();
			cboUsuario.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					goEventCboUsuario();
				}
			});
		}
		return cboUsuario;
	}
	

	/**
	 * btoVe reloads both main grids for the current filter.
	 */
	private JAMButtonVe getBtoVe() {
		if(btoVe == null) {
			btoVe = new JAMButtonVe();
			btoVe.setText("");
			btoVe.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					goEventBtoVe();
				}
			});
		}
		return btoVe;
	}

	
	private JPanel getPnlSucursal() {
		if(pnlSucursal == null) {
			pnlSucursal = new JPanel();
			pnlSucursal.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlSucursal.setPreferredSize(new Dimension(100,21));
			pnlSucursal.add(getLblSucursal(), BorderLayout.WEST);
			pnlSucursal.add(getCboSucursal(), BorderLayout.CENTER);
		}
		return pnlSucursal;
	}
	
	
	private JAMLabel getLblSucursal() {
		if(lblSucursal == null) {
			lblSucursal = new JAMLabel();
			lblSucursal.setPreferredSize(new Dimension(130,21));
			lblSucursal.setIconInput(0);
			lblSucursal.setText("Sucursal : ");
		}
		return lblSucursal;
	}
	
	
	/**
	 * The listener sits on the tree inside the combo, so any click on it, not only a change of
	 * branch, blanks the grids.
	 */
	private JAMComboTree getCboSucursal() {
		if(cboSucursal == null) {
			cboSucursal = new JAMComboTree();
			JTree treSucursales = cboSucursal.RetornaArbol();
			treSucursales.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) {
					goEventCboSucursal();
				}
			});
		}
		return cboSucursal;
	}
	
	
	
	/**
	 * Header filter with the user row above the branch row; start() disables the whole panel for
	 * VENDE users.
	 */
	private JPanel getPnlCabFiltro() {
		if(pnlCabFiltro == null) {
			pnlCabFiltro = new JPanel();
			pnlCabFiltro.setLayout(JAMUtil.JAMGridLayout(2,1,5,5));
			pnlCabFiltro.setSize(new Dimension(763,47));
			pnlCabFiltro.setPreferredSize(new Dimension(700,47));
			pnlCabFiltro.add(getPnlUsuario(), null);
			pnlCabFiltro.add(getPnlSucursal(), null);
		}
		return pnlCabFiltro;
	}


	/**
	 * Paid-but-not-cut plans shown under the form; a double click emulates button 0, the one
	 * captioned for the cash cut, on the clicked row.
	 */
	private JAMGrid getGrdCorteCaja() {
		if(grdCorteCaja == null) {
			grdCorteCaja = new JAMGrid();
			grdCorteCaja.setTitulo("Cobros Pendientes para Corte de Caja");
			JTable tblGrilla = grdCorteCaja.retornaGrilla();
			tblGrilla.setSize(new Dimension(375,42));
			tblGrilla.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) {
					if (e.getClickCount() == 2) {
						EmulaEventoBotones(0);
					}
				}
			});
		}
		return grdCorteCaja;
	}


	private JPanel getPnlPieCorteCaja() {
		if(pnlPieCorteCaja == null) {
			pnlPieCorteCaja = new JPanel();
			pnlPieCorteCaja.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlPieCorteCaja.setSize(new Dimension(279,160));
			pnlPieCorteCaja.setPreferredSize(new Dimension(279,160));
			pnlPieCorteCaja.add(getGrdCorteCaja(), BorderLayout.CENTER);
		}
		return pnlPieCorteCaja;
	}
	
	
	/**
	 * Tab 0 Datos holds the data list and pagos grid, tab 1 Documentos the documents grid;
	 * rstTabEnables refers to them by these indexes.
	 */
	private JAMTab getTabMain() {
		if(tabMain == null) {
			tabMain = new JAMTab();
			tabMain.addTab("Datos", null, getPnlTabDatos(), null);
			tabMain.addTab("Documentos", null, getPnlTabDocumentos(), null);
		}
		return tabMain;
	}

	
	private JPanel getPnlTabDatos() {
		if(pnlTabDatos == null) {
			pnlTabDatos = new JPanel();
			pnlTabDatos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTabDatos.add(getGrdDatos(), BorderLayout.WEST);
			pnlTabDatos.add(getGrdPagos(), BorderLayout.CENTER);
		}
		return pnlTabDatos;
	}
	
	
	private JPanel getPnlTabDocumentos() {
		if(pnlTabDocumentos == null) {
			pnlTabDocumentos = new JPanel();
			pnlTabDocumentos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTabDocumentos.add(getGrdDocumentos(), BorderLayout.CENTER);
		}
		return pnlTabDocumentos;
	}
	
	
	/**
	 * Document editor grid. The listener maps event types to steps: 0 prepares a new row, 1 loads
	 * the current row, 2 validates and writes, 3 closes without writing, 4 deletes the row with
	 * its cached uploads. A failing step shows its message and sets cancela on the event.
	 */
	private JAMGridEditable getGrdDocumentos() {
		if(grdDocumentos == null) {
			if(this == null){
				grdDocumentos = new JAMGridEditable();
			}else{
				grdDocumentos = new JAMGridEditable(this.getPnlDatosDocumentos(),this, "DOCUMENTOS");
			}
			
			grdDocumentos.addJAMGridEditableListener(new JAMGridEditablePressedListener() {
				public void eventJAMGridEditable(JAMGridEditablePressedEvent e) {
					switch (e.getTipoEvent()) {
						case 0: 
							try {
								rstLimpiaPantalla(SCR_DOCUMENTOS); 
								JAMCursor.setCursorOn(grdDocumentos);
								rstMueveRowsetAPantallaDocumentos(0);
								JAMCursor.setCursorOff(grdDocumentos);
							} catch (Exception e1) {
								JAMCursor.setCursorOff(grdDocumentos);
								JAMUtil.showDialog(e1.getMessage());
								e.setCancela(true);
								return;
							}
							break;
						case 1: 
							try {
								rstLimpiaPantalla(SCR_DOCUMENTOS);
								JAMCursor.setCursorOn(grdDocumentos);
								rstMueveRowsetAPantallaDocumentos(1);
								JAMCursor.setCursorOff(grdDocumentos);
							} catch (Exception e1) {
								JAMCursor.setCursorOff(grdDocumentos);
								JAMUtil.showDialog(e1.getMessage());
								e.setCancela(true);
								return;
							}
							
							break;
						case 2:
							try {
								if(!rstValidaGets(SCR_DOCUMENTOS, e.getAlta())){
									e.setCancela(true);
									return;
								}
								rstAltaModiDocumentos(e);
							} catch (Exception e1) {
								JAMUtil.showDialog(e1.getMessage());
								e.setCancela(true);
								return;
							}
							rstTabEnables(SCR_DOCUMENTOS, true);
							break;
						case 3: 
							rstTabEnables(SCR_DOCUMENTOS, true);
							break;
						case 4: 
							try {
								// Removing the cache entry first keeps rstGrabaTroncal from
								// sending uploads for a document no longer in the grid; errors
								// here are only printed.
								int intId = grdDocumentos.getJAMGrid().getRowset().getInt("ID_SECPLAN11");
								if(htbDocumentosImagenes.containsKey(new Integer(intId))){
									htbDocumentosImagenes.remove(new Integer(intId));
								}
								grdDocumentos.getJAMGrid().DeleteCurrentLine();
							} catch (SQLException e1) {
								e1.printStackTrace();
							} catch (Exception e1) {
								e1.printStackTrace();
							}
							break;
					}
				}
			});
		}
		return grdDocumentos;
	}


	/**
	 * Document editor: type combo on top, image explorer below.
	 */
	private JPanel getPnlDatosDocumentos() {
		if(pnlDatosDocumentos == null) {
			pnlDatosDocumentos = new JPanel();
			pnlDatosDocumentos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDatosDocumentos.add(getPnlDocumentos(), BorderLayout.NORTH);
			pnlDatosDocumentos.add(getObjDocumentosUpload(), BorderLayout.CENTER);
		}
		return pnlDatosDocumentos;
	}

	
	private JPanel getPnlDocumentos() {
		if(pnlDocumentos == null) {
			pnlDocumentos = new JPanel();
			pnlDocumentos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDocumentos.setPreferredSize(new Dimension(100,21));
			pnlDocumentos.add(getLblDocumentos(), BorderLayout.WEST);
			pnlDocumentos.add(getCboDocumentos(), BorderLayout.CENTER);
		}
		return pnlDocumentos;
	}
	
	
	private JAMLabel getLblDocumentos() {
		if(lblDocumentos == null) {
			lblDocumentos = new JAMLabel();
			lblDocumentos.setPreferredSize(new Dimension(130,21));
			lblDocumentos.setIconInput(0);
			lblDocumentos.setText("Documento : ");
		}
		return lblDocumentos;
	}
	
	
	private JAMCombo getCboDocumentos() {
		if(cboDocumentos == null) {
			cboDocumentos = new JAMCombo();
		}
		return cboDocumentos;
	}


	/**
	 * One explorer serves every document: rstMueveRowsetAPantallaDocumentos loads each document's
	 * upload rowset into it, and rstGrabaTroncal and doTransfiereArchivosAlServidor reuse it for
	 * writing and file transfer.
	 */
	private JAMImageExplorer getObjDocumentosUpload() {
		if(objDocumentosUpload == null) {
			objDocumentosUpload = new JAMImageExplorer(0);
			objDocumentosUpload.setPreferredSize(new Dimension(515, 228));
		}
		return objDocumentosUpload;
	}

	
	private JAMGrid getGrdDatos() {
		if(grdDatos == null) {
			grdDatos = new JAMGrid();
			grdDatos.setPreferredSize(new Dimension(350,21));
		}
		return grdDatos;
	}

	
	/**
	 * Pago editor grid with a Recibido sum footer; its listener runs the same open, accept and
	 * cancel steps as the documents grid, with no delete step, and opening any row resets the
	 * whole pagos screen first.
	 */
	private JAMGridEditable getGrdPagos() {
		if(grdPagos == null) {
			if(this == null){
				grdPagos = new JAMGridEditable();
			}else{
				grdPagos = new JAMGridEditable(getPnlPagos(), this, "PAGOS");
			}
			grdPagos.setSumaColumnaGrilla("Recibido :", "SECPLAN04_RECIBE");
			grdPagos.addJAMGridEditableListener(new JAMGridEditablePressedListener() {
				public void eventJAMGridEditable(JAMGridEditablePressedEvent e) {
					switch (e.getTipoEvent()) {
					case 0: 
						try {
							rstLimpiaPantalla(SCR_PAGOS); 
							JAMCursor.setCursorOn(grdPagos);
							rstMueveRowsetAPantallaPagos(0);
							JAMCursor.setCursorOff(grdPagos);
						} catch (Exception e1) {
							JAMCursor.setCursorOff(grdPagos);
							JAMUtil.showDialog(e1.getMessage());
							e.setCancela(true);
							return;
						}
						break;
					case 1: 
						try {
							rstLimpiaPantalla(SCR_PAGOS);
							JAMCursor.setCursorOn(grdPagos);
							rstMueveRowsetAPantallaPagos(1);
							JAMCursor.setCursorOff(grdPagos);
						} catch (Exception e1) {
							JAMCursor.setCursorOff(grdPagos);
							JAMUtil.showDialog(e1.getMessage());
							e.setCancela(true);
							return;
						}
						
						break;
					case 2:
						try {
							if(!rstValidaGets(SCR_PAGOS, e.getAlta())){
								e.setCancela(true);
								return;
							}
							rstAltaModiPagos(e);
						} catch (Exception e1) {
							JAMUtil.showDialog(e1.getMessage());
							e.setCancela(true);
							return;
						}
						rstTabEnables(SCR_PAGOS, true);
						break;
					case 3: 
						rstTabEnables(SCR_PAGOS, true);
						break;
					}
				}
			});
		}
		return grdPagos;
	}
	
	
	private JPanel getPnlPagos() {
		if(pnlPagos == null) {
			pnlPagos = new JPanel();
			pnlPagos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlPagos.setSize(new Dimension(736,249));
			pnlPagos.add(getPnlCentro(), BorderLayout.CENTER);
		}
		return pnlPagos;
	}
	
	
	private JPanel getPnlCboCambio() {
		if(pnlCboCambio == null) {
			pnlCboCambio = new JPanel();
			pnlCboCambio.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCboCambio.setPreferredSize(new Dimension(100,21));
			pnlCboCambio.add(getLblCboCambio(), BorderLayout.WEST);
			pnlCboCambio.add(getCboCambio(), BorderLayout.CENTER);
		}
		return pnlCboCambio;
	}

	
	private JAMLabel getLblCboCambio() {
		if(lblCboCambio == null) {
			lblCboCambio = new JAMLabel();
			lblCboCambio.setPreferredSize(new Dimension(130,21));
			lblCboCambio.setIconInput(0);
			lblCboCambio.setText("Documento : ");
		}
		return lblCboCambio;
	}
	

	private JAMCombo getCboCambio() {
		if(cboCambio == null) {
			cboCambio = new JAMCombo();
		}
		return cboCambio;
	}
	

	private JPanel getPnlIzqPago() {
		if(pnlIzqPago == null) {
			pnlIzqPago = new JPanel();
			pnlIzqPago.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlIzqPago.setPreferredSize(new Dimension(300,21));
			pnlIzqPago.add(getPnlTopPago(), BorderLayout.NORTH);
		}
		return pnlIzqPago;
	}
	
	
	/**
	 * Pago fields stacked in a seven-row grid: total, received, change, fingerprint, serial and
	 * chip; isStock enables the last two only for stock sales.
	 */
	private JPanel getPnlTopPago() {
		if(pnlTopPago == null) {
			pnlTopPago = new JPanel();
			pnlTopPago.setLayout(JAMUtil.JAMGridLayout(7,1,5,5));
			pnlTopPago.setPreferredSize(new Dimension(100,177));
			pnlTopPago.add(getPnlTotal(), null);
			pnlTopPago.add(getPnlRecibe(), null);
			pnlTopPago.add(getPnlCambio(), null);
			pnlTopPago.add(getPnlHuella(), null);
			pnlTopPago.add(getPnlSerie(), null);
			pnlTopPago.add(getPnlChip(), null);
		}
		return pnlTopPago;
	}
	
	
	private JPanel getPnlTotal() {
		if(pnlTotal == null) {
			pnlTotal = new JPanel();
			pnlTotal.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTotal.add(getLblTotal(), BorderLayout.WEST);
			pnlTotal.add(getTxtTotal(), BorderLayout.CENTER);
		}
		return pnlTotal;
	}

	
	private JAMLabel getLblTotal() {
		if(lblTotal == null) {
			lblTotal = new JAMLabel();
			lblTotal.setPreferredSize(new Dimension(130,21));
			lblTotal.setIconInput(0);
			lblTotal.setText("Total : ");
		}
		return lblTotal;
	}
	
	
	/**
	 * Read-only: set from what is still owed or from the edited row.
	 */
	private JAMInputNumber getTxtTotal() {
		if(txtTotal == null) {
			txtTotal = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
			txtTotal.setEditable(false);
		}
		return txtTotal;
	}

	
	private JPanel getPnlRecibe() {
		if(pnlRecibe == null) {
			pnlRecibe = new JPanel();
			pnlRecibe.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlRecibe.add(getLblRecibe(), BorderLayout.WEST);
			pnlRecibe.add(getTxtRecibe(), BorderLayout.CENTER);
		}
		return pnlRecibe;
	}
	
	
	private JAMLabel getLblRecibe() {
		if(lblRecibe == null) {
			lblRecibe = new JAMLabel();
			lblRecibe.setPreferredSize(new Dimension(130,21));
			lblRecibe.setIconInput(0);
			lblRecibe.setText("Recibe : ");
		}
		return lblRecibe;
	}

	
	/**
	 * On leaving Recibe, Cambio is recomputed as total minus received, so overpaying gives a
	 * negative value: total 500 with 600 received shows -100.
	 */
	private JAMInputNumber getTxtRecibe() {
		if(txtRecibe == null) {
			txtRecibe = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
			JTextField txtTemp = txtRecibe.retornaText();
			txtTemp.addFocusListener(new java.awt.event.FocusAdapter() {
				public void focusLost(java.awt.event.FocusEvent e) {
					txtCambio.setNumber(txtTotal.getNumber().doubleValue() - 
							txtRecibe.getNumber().doubleValue());
				}
			});

		}
		return txtRecibe;
	}
	
	
	private JPanel getPnlCambio() {
		if(pnlCambio == null) {
			pnlCambio = new JPanel();
			pnlCambio.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCambio.add(getLblCambio(), BorderLayout.WEST);
			pnlCambio.add(getTxtCambio(), BorderLayout.CENTER);
		}
		return pnlCambio;
	}
	
	
	private JAMLabel getLblCambio() {
		if(lblCambio == null) {
			lblCambio = new JAMLabel();
			lblCambio.setPreferredSize(new Dimension(130,21));
			lblCambio.setIconInput(0);
			lblCambio.setText("Cambio : ");
		}
		return lblCambio;
	}
	
	
	private JAMInputNumber getTxtCambio() {
		if(txtCambio == null) {
			txtCambio = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
			txtCambio.setEditable(false);
		}
		return txtCambio;
	}
	
	
	/**
	 * Cut edit panel: the plans to close and their totals on the left, the rendicion grid in the
	 * centre.
	 */
	private JPanel getPnlCorteCaja() {
		if(pnlCorteCaja == null) {
			pnlCorteCaja = new JPanel();
			pnlCorteCaja.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCorteCaja.setSize(new Dimension(794,403));
			pnlCorteCaja.add(getPnlLeftCorte(), BorderLayout.WEST);
			pnlCorteCaja.add(getGrdCorte(), BorderLayout.CENTER);
		}
		return pnlCorteCaja;
	}
	
	
	private JAMGrid getGrdCorteFiltro() {
		if(grdCorteFiltro == null) {
			grdCorteFiltro = new JAMGrid();
			grdCorteFiltro.setTitulo("Corte de caja al dia : ");
		}
		return grdCorteFiltro;
	}
	
	
	private JPanel getPnlCorte() {
		if(pnlCorte == null) {
			pnlCorte = new JPanel();
			pnlCorte.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCorte.setPreferredSize(new Dimension(100,125));
			pnlCorte.add(getPnlIzqCorte(), BorderLayout.WEST);
		}
		return pnlCorte;
	}
	
	
	private JPanel getPnlIzqCorte() {
		if(pnlIzqCorte == null) {
			pnlIzqCorte = new JPanel();
			pnlIzqCorte.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlIzqCorte.setPreferredSize(new Dimension(230,101));
			pnlIzqCorte.add(getPnlTopCorte(), BorderLayout.NORTH);
		}
		return pnlIzqCorte;
	}
	
	
	/**
	 * Read-only cut totals; only Saldo changes afterwards, as rendiciones are added.
	 */
	private JPanel getPnlTopCorte() {
		if(pnlTopCorte == null) {
			pnlTopCorte = new JPanel();
			pnlTopCorte.setLayout(JAMUtil.JAMGridLayout(7,1,5,5));
			pnlTopCorte.setPreferredSize(new Dimension(100,177));
			pnlTopCorte.add(getPnlAdelantos(), null);
			pnlTopCorte.add(getPnlDepositos(), null);
			pnlTopCorte.add(getPnlDiferencias(), null);
			pnlTopCorte.add(getPnlTotalCorte(), null);
			pnlTopCorte.add(getPnlSaldoCorte(), null);
		}
		return pnlTopCorte;
	}
	
	
	private JPanel getPnlAdelantos() {
		if(pnlAdelantos == null) {
			pnlAdelantos = new JPanel();
			pnlAdelantos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlAdelantos.add(getLblAdelantos(), BorderLayout.WEST);
			pnlAdelantos.add(getTxtAdelantos(), BorderLayout.CENTER);
		}
		return pnlAdelantos;
	}

	
	private JAMLabel getLblAdelantos() {
		if(lblAdelantos == null) {
			lblAdelantos = new JAMLabel();
			lblAdelantos.setPreferredSize(new Dimension(130,21));
			lblAdelantos.setIconInput(0);
			lblAdelantos.setText("Rentas : ");
		}
		return lblAdelantos;
	}
	
	
	private JAMInputNumber getTxtAdelantos() {
		if(txtAdelantos == null) {
			txtAdelantos = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
			txtAdelantos.setEditable(false);
		}
		return txtAdelantos;
	}
	
	
	private JPanel getPnlDepositos() {
		if(pnlDepositos == null) {
			pnlDepositos = new JPanel();
			pnlDepositos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDepositos.add(getLblDepositos(), BorderLayout.WEST);
			pnlDepositos.add(getTxtDepositos(), BorderLayout.CENTER);
		}
		return pnlDepositos;
	}

	
	private JAMLabel getLblDepositos() {
		if(lblDepositos == null) {
			lblDepositos = new JAMLabel();
			lblDepositos.setPreferredSize(new Dimension(130,21));
			lblDepositos.setIconInput(0);
			lblDepositos.setText("Depositos : ");
		}
		return lblDepositos;
	}
	
	
	private JAMInputNumber getTxtDepositos() {
		if(txtDepositos == null) {
			txtDepositos = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
			txtDepositos.setEditable(false);
		}
		return txtDepositos;
	}
	
	
	private JPanel getPnlTotalCorte() {
		if(pnlTotalCorte == null) {
			pnlTotalCorte = new JPanel();
			pnlTotalCorte.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlTotalCorte.add(getLblTotalCorte(), BorderLayout.WEST);
			pnlTotalCorte.add(getTxtTotalCorte(), BorderLayout.CENTER);
		}
		return pnlTotalCorte;
	}

	
	private JAMLabel getLblTotalCorte() {
		if(lblTotalCorte == null) {
			lblTotalCorte = new JAMLabel();
			lblTotalCorte.setPreferredSize(new Dimension(130,21));
			lblTotalCorte.setIconInput(0);
			lblTotalCorte.setText("Total : ");
		}
		return lblTotalCorte;
	}

	
	private JAMInputNumber getTxtTotalCorte() {
		if(txtTotalCorte == null) {
			txtTotalCorte = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
			txtTotalCorte.setEditable(false);
		}
		return txtTotalCorte;
	}
	
	
	private JPanel getPnlDiferencias() {
		if(pnlDiferencias == null) {
			pnlDiferencias = new JPanel();
			pnlDiferencias.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDiferencias.add(getLblDiferencias(), BorderLayout.WEST);
			pnlDiferencias.add(getTxtDiferencias(), BorderLayout.CENTER);
		}
		return pnlDiferencias;
	}

	
	private JAMLabel getLblDiferencias() {
		if(lblDiferencias == null) {
			lblDiferencias = new JAMLabel();
			lblDiferencias.setPreferredSize(new Dimension(130,21));
			lblDiferencias.setIconInput(0);
			lblDiferencias.setText("Diferencias : ");
		}
		return lblDiferencias;
	}
	
	
	private JAMInputNumber getTxtDiferencias() {
		if(txtDiferencias == null) {
			txtDiferencias = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
			txtDiferencias.setEditable(false);
		}
		return txtDiferencias;
	}
	
	
	/**
	 * Rendicion editor grid; events 0 to 3 follow the pagos grid, and rstValidaGets(SCR_CORTE,
	 * ...) keeps the rendered sum at or below the cut total.
	 */
	private JAMGridEditable getGrdCorte() {
		if(grdCorte == null) {
			if(this == null){
				grdCorte = new JAMGridEditable();
			}else{
				grdCorte = new JAMGridEditable(this.getPnlDatosCorteCaja(),this, "CORTE");
			}
			
			grdCorte.addJAMGridEditableListener(new JAMGridEditablePressedListener() {
				public void eventJAMGridEditable(JAMGridEditablePressedEvent e) {
					switch (e.getTipoEvent()) {
						case 0: 
							try {
								rstLimpiaPantalla(SCR_CORTE); 
								JAMCursor.setCursorOn(grdCorte);
								rstMueveRowsetAPantallaCorte(0);
								JAMCursor.setCursorOff(grdCorte);
							} catch (Exception e1) {
								JAMCursor.setCursorOff(grdCorte);
								JAMUtil.showDialog(e1.getMessage());
								e.setCancela(true);
								return;
							}
							break;
						case 1: 
							try {
								rstLimpiaPantalla(SCR_CORTE);
								JAMCursor.setCursorOn(grdCorte);
								rstMueveRowsetAPantallaCorte(1);
								JAMCursor.setCursorOff(grdCorte);
							} catch (Exception e1) {
								JAMCursor.setCursorOff(grdCorte);
								JAMUtil.showDialog(e1.getMessage());
								e.setCancela(true);
								return;
							}
							
							break;
						case 2:
							try {
								if(!rstValidaGets(SCR_CORTE, e.getAlta())){
									e.setCancela(true);
									return;
								}
								rstAltaModiCorte(e);
							} catch (Exception e1) {
								JAMUtil.showDialog(e1.getMessage());
								e.setCancela(true);
								return;
							}
							rstTabEnables(SCR_PAGOS, true);
							break;
						case 3: 
							rstTabEnables(SCR_PAGOS, true);
							break;
					}
				}
			});
		}
		return grdCorte;
	}


	private JPanel getPnlLeftCorte() {
		if(pnlLeftCorte == null) {
			pnlLeftCorte = new JPanel();
			pnlLeftCorte.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlLeftCorte.setPreferredSize(new Dimension(350,21));
			pnlLeftCorte.add(getPnlCorte(), BorderLayout.SOUTH);
			pnlLeftCorte.add(getGrdCorteFiltro(), BorderLayout.CENTER);
		}
		return pnlLeftCorte;
	}
	
	
	/**
	 * Rendicion editor: bank or cash entity on top, deposit number and amount below.
	 */
	private JPanel getPnlDatosCorteCaja() {
		if(pnlDatosCorteCaja == null) {
			pnlDatosCorteCaja = new JPanel();
			pnlDatosCorteCaja.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDatosCorteCaja.setSize(new Dimension(435,238));
			pnlDatosCorteCaja.add(getPnlBancos(), BorderLayout.NORTH);
			pnlDatosCorteCaja.add(getPnlRendicionIzq(), BorderLayout.WEST);
		}
		return pnlDatosCorteCaja;
	}
	
	
	private JPanel getPnlBancos() {
		if(pnlBancos == null) {
			pnlBancos = new JPanel();
			pnlBancos.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlBancos.setPreferredSize(new Dimension(100,21));
			pnlBancos.add(getLblBancos(), BorderLayout.WEST);
			pnlBancos.add(getCboBancos(), BorderLayout.CENTER);
		}
		return pnlBancos;
	}
	
	
	private JAMLabel getLblBancos() {
		if(lblBancos == null) {
			lblBancos = new JAMLabel();
			lblBancos.setPreferredSize(new Dimension(130,21));
			lblBancos.setIconInput(0);
			lblBancos.setText("Bancos : ");
		}
		return lblBancos;
	}

	
	private JAMCombo getCboBancos() {
		if(cboBancos == null) {
			cboBancos = new JAMCombo();
		}
		return cboBancos;
	}
	
	
	private JPanel getPnlRendicionIzq() {
		if(pnlRendicionIzq == null) {
			pnlRendicionIzq = new JPanel();
			pnlRendicionIzq.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlRendicionIzq.add(getPnlIzqRendicion(), BorderLayout.WEST);
		}
		return pnlRendicionIzq;
	}
	
	
	private JPanel getPnlIzqRendicion() {
		if(pnlIzqRendicion == null) {
			pnlIzqRendicion = new JPanel();
			pnlIzqRendicion.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlIzqRendicion.setPreferredSize(new Dimension(300,101));
			pnlIzqRendicion.add(getPnlTopRendicion(), BorderLayout.NORTH);
		}
		return pnlIzqRendicion;
	}
	
	
	private JPanel getPnlTopRendicion() {
		if(pnlTopRendicion == null) {
			pnlTopRendicion = new JPanel();
			pnlTopRendicion.setLayout(JAMUtil.JAMGridLayout(7,1,5,5));
			pnlTopRendicion.setPreferredSize(new Dimension(100,177));
			pnlTopRendicion.add(getPnlDeposito(), null);
			pnlTopRendicion.add(getPnlImporte(), null);
		}
		return pnlTopRendicion;
	}
	
	
	private JPanel getPnlDeposito() {
		if(pnlDeposito == null) {
			pnlDeposito = new JPanel();
			pnlDeposito.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlDeposito.add(getLblDeposito(), BorderLayout.WEST);
			pnlDeposito.add(getTxtDeposito(), BorderLayout.CENTER);
		}
		return pnlDeposito;
	}
	
	
	private JAMLabel getLblDeposito() {
		if(lblDeposito == null) {
			lblDeposito = new JAMLabel();
			lblDeposito.setPreferredSize(new Dimension(130,21));
			lblDeposito.setIconInput(0);
			lblDeposito.setText("No. Deposito : ");
		}
		return lblDeposito;
	}
	
	
	private JAMInputText getTxtDeposito() {
		if(txtDeposito == null) {
			txtDeposito = new JAMInputText(40);
		}
		return txtDeposito;
	}

	
	private JPanel getPnlImporte() {
		if(pnlImporte == null) {
			pnlImporte = new JPanel();
			pnlImporte.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlImporte.add(getLblImporte(), BorderLayout.WEST);
			pnlImporte.add(getTxtImporte(), BorderLayout.CENTER);
		}
		return pnlImporte;
	}

	
	private JAMLabel getLblImporte() {
		if(lblImporte == null) {
			lblImporte = new JAMLabel();
			lblImporte.setPreferredSize(new Dimension(130,21));
			lblImporte.setIconInput(0);
			lblImporte.setText("Importe : ");
		}
		return lblImporte;
	}
	
	
	private JAMInputNumber getTxtImporte() {
		if(txtImporte == null) {
			txtImporte = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
		}
		return txtImporte;
	}
	
	
	private JPanel getPnlSaldoCorte() {
		if(pnlSaldoCorte == null) {
			pnlSaldoCorte = new JPanel();
			pnlSaldoCorte.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlSaldoCorte.add(getLblSaldoCorte(), BorderLayout.WEST);
			pnlSaldoCorte.add(getTxtSaldoCorte(), BorderLayout.CENTER);
		}
		return pnlSaldoCorte;
	}

	
	private JAMLabel getLblSaldoCorte() {
		if(lblSaldoCorte == null) {
			lblSaldoCorte = new JAMLabel();
			lblSaldoCorte.setPreferredSize(new Dimension(130,21));
			lblSaldoCorte.setIconInput(0);
			lblSaldoCorte.setText("Saldo : ");
		}
		return lblSaldoCorte;
	}
	
	
	private JAMInputNumber getTxtSaldoCorte() {
		if(txtSaldoCorte == null) {
			txtSaldoCorte = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
			txtSaldoCorte.setEditable(false);
		}
		return txtSaldoCorte;
	}

	
	/**
	 * Supervisor panel: saved cuts on the left, the selected cut's plans above its rendiciones on
	 * the right.
	 */
	private JPanel getPnlSupervisor() {
		if(pnlSupervisor == null) {
			pnlSupervisor = new JPanel();
			pnlSupervisor.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlSupervisor.setSize(new Dimension(648,357));
			pnlSupervisor.add(getSplDetalles(), BorderLayout.CENTER);
		}
		return pnlSupervisor;
	}
	

	/**
	 * Swing reports a first click with count 1 before the second with count 2, so a double click
	 * first reloads the details and then copies the marker state into SECPLAN20_AUDITADO with
	 * updateRow; the change reaches the server only when EventoAceptaInforme writes the grid.
	 */
	private JAMGrid getGrdSecPlan20() {
		if(grdSecPlan20 == null) {
			grdSecPlan20 = new JAMGrid();
			grdSecPlan20.setTitulo("Cortes de Caja");
			JTable tblGrilla = grdSecPlan20.retornaGrilla();
			tblGrilla.setSize(new Dimension(375,42));
			tblGrilla.addMouseListener(new java.awt.event.MouseAdapter() {
				public void mouseClicked(java.awt.event.MouseEvent e) {
					if (e.getClickCount() == 1) {
						goEventGrdSecPlan20(false);
					}else if (e.getClickCount() == 2) {
						try {
							JAMRowSet rstTemp = grdSecPlan20.getRowset();
							rstTemp.moveToCurrentRow();
							rstTemp.updateInt("SECPLAN20_AUDITADO", JAMUtil.JAMConvBoolean(grdSecPlan20.getMarcador()));
							rstTemp.updateRow();
						} catch (Exception ex) {
							System.out.println("error " + ex.getMessage());
						}
					}
				}
			});
			
			// Delete blanks the detail grids, then removes the current cut line; errors are shown
			// in a dialog.
			tblGrilla.addKeyListener(new java.awt.event.KeyAdapter() {
				public void keyPressed(java.awt.event.KeyEvent e) {
					if(e.getKeyCode() == java.awt.event.KeyEvent.VK_DELETE){ //Delete
						try {
							goEventGrdSecPlan20(true);
							grdSecPlan20.DeleteCurrentLine();
						} catch (Exception ex) {
							JAMUtil.showDialog("Error al BORRAR ELEMENTO " + ex.getMessage());
						}
					}
				}
			});
		
		}
		return grdSecPlan20;
	}
	
	
	private JSplitPane getSplDetalles() {
		if(splDetalles == null) {
			splDetalles = new JSplitPane();
			splDetalles.setLeftComponent(this.getGrdSecPlan20());
			splDetalles.setRightComponent(getSplDetalles1());
			splDetalles.setDividerLocation(350);
			splDetalles.setOneTouchExpandable(true);
		}
		return splDetalles;
	}
	
	
	private JSplitPane getSplDetalles1() {
		if(splDetalles1 == null) {
			splDetalles1 = new JSplitPane();
			splDetalles1.setOrientation(JSplitPane.VERTICAL_SPLIT);
			splDetalles1.setTopComponent(getGrdSecPlan21());
			splDetalles1.setBottomComponent(getGrdSecPlan22());
			splDetalles1.setDividerLocation(250);
		}
		return splDetalles1;
	}
	
	
	private JAMGrid getGrdSecPlan21() {
		if(grdSecPlan21 == null) {
			grdSecPlan21 = new JAMGrid();
			grdSecPlan21.setTitulo("Planes al Corte");
		}
		return grdSecPlan21;
	}

	
	private JAMGrid getGrdSecPlan22() {
		if(grdSecPlan22 == null) {
			grdSecPlan22 = new JAMGrid();
			grdSecPlan22.setTitulo("Rendicion");
		}
		return grdSecPlan22;
	}


	private JPanel getPnlHuella() {
		if(pnlHuella == null) {
			pnlHuella = new JPanel();
			pnlHuella.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlHuella.add(getBtoHuella(), BorderLayout.WEST);
			pnlHuella.add(getLblHuella(false), BorderLayout.CENTER);
		}
		return pnlHuella;
	}

	
	/**
	 * Opens the fingerprint check for the client id in rela_sicingr01 and records the outcome on
	 * the label: a match marks it captured and disables this button, any other result leaves it
	 * waiting. Exceptions are swallowed, leaving the label as it was.
	 */
	private JAMButtonAccion getBtoHuella() {
		if(btoHuella == null) {
			btoHuella = new JAMButtonAccion();
			btoHuella.setText("Digitaliza");
			btoHuella.setPreferredSize(new Dimension(130,21));
			btoHuella.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					try {
						VerificationDialog objVeri = new VerificationDialog(getSearchRowset().getInt("rela_sicingr01"),"SEC",JAMLibKernel.JAMURL_ROOT_FILES);
						objVeri.setVisible(true);
						if(objVeri.getMatched()){
							getLblHuella(true);
						}else{
							getLblHuella(false);
						}
					} catch (Exception ex) {
					}
				}
			});
		}
		return btoHuella;
	}

	
	/**
	 * Serves as both getter and state setter: the label name SI or NO is the captured flag that
	 * isHuella reads, and the button stays enabled only while waiting. getPnlHuella creates it in
	 * the waiting state.
	 */
	private JAMLabel getLblHuella(boolean logHuella) {
		if(lblHuella == null) {
			lblHuella = new JAMLabel(1);
			lblHuella.setPreferredSize(new Dimension(130,21));
		}
		
		if(logHuella){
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
	 * True only when the label name is SI; lblHuella must already exist, which getPnlHuella
	 * ensures during initialize.
	 */
	private boolean isHuella(){
		if(lblHuella.getName().equalsIgnoreCase("SI")){
			return true;
		}else{
			return false;
		}
		
	}
	
	private JPanel getPnlCentro() {
		if(pnlCentro == null) {
			pnlCentro = new JPanel();
			pnlCentro.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlCentro.add(getPnlTop(), BorderLayout.NORTH);
			pnlCentro.add(getPnlIzqPago(), BorderLayout.WEST);
		}
		return pnlCentro;
	}

	
	/**
	 * Clears the serial, its id and the chip, then opens the serial picker for the product, model
	 * and branch in intIdStocks. On approval the serial goes into the text and its id into the
	 * component name, which rstAltaModiPagos parses; otherwise both stay empty and validation asks
	 * for a serial.
	 */
	private JAMButtonAccion getBtoSerie() {
		if(btoSerie == null) {
			btoSerie = new JAMButtonAccion();
			btoSerie.setText("Serie #");
			btoSerie.setPreferredSize(new Dimension(130,21));
			btoSerie.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					try {
						txtSerie.setName("");
						txtSerie.setText("");
						txtChip.setText("");
						PymVent10NoSeries objNoSerie = 
							new PymVent10NoSeries(intIdStocks[0],intIdStocks[1],intIdStocks[2], new Vector<>());
						if(objNoSerie.getAprovado()){
							txtSerie.setText(objNoSerie.getNoSerie());
							txtSerie.setName((new Integer(objNoSerie.getIdInve30Serie())).toString());
						}
					} catch (Exception eg) {
						System.out.println(eg.getMessage());
					}
				}
			});
		}
		return btoSerie;
	}

	
	private JPanel getPnlEquipo() {
		if(pnlEquipo == null) {
			pnlEquipo = new JPanel();
			pnlEquipo.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlEquipo.add(getLblEquipo(), BorderLayout.WEST);
			pnlEquipo.add(getTxtEquipo(), BorderLayout.CENTER);
		}
		return pnlEquipo;
	}
	
	
	private JAMLabel getLblEquipo() {
		if(lblEquipo == null) {
			lblEquipo = new JAMLabel();
			lblEquipo.setPreferredSize(new Dimension(130,21));
			lblEquipo.setIconInput(0);
			lblEquipo.setText("Stock : ");
		}
		return lblEquipo;
	}
	
	
	/**
	 * Read-only; shows the stocked product or the Sin Stock text set by
	 * rstCargaComboProductoConStock.
	 */
	private JAMInputText getTxtEquipo() {
		if(txtEquipo == null) {
			txtEquipo = new JAMInputText(40);
			txtEquipo.setEditable(false);
		}
		return txtEquipo;
	}


	/**
	 * Payment type above the stocked product for the sale.
	 */
	private JPanel getPnlTop() {
		if(pnlTop == null) {
			pnlTop = new JPanel();
			pnlTop.setLayout(JAMUtil.JAMGridLayout(2,1,5,5));
			pnlTop.setPreferredSize(new Dimension(100,47));
			pnlTop.add(getPnlCboCambio(), null);
			pnlTop.add(getPnlEquipo(), null);
		}
		return pnlTop;
	}


	private JPanel getPnlSerie() {
		if(pnlSerie == null) {
			pnlSerie = new JPanel();
			pnlSerie.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlSerie.add(getBtoSerie(), BorderLayout.WEST);
			pnlSerie.add(getTxtSerie(), BorderLayout.CENTER);
		}
		return pnlSerie;
	}


	private JAMInputText getTxtSerie() {
		if(txtSerie == null) {
			txtSerie = new JAMInputText(40);
			txtSerie.setEditable(false);
		}
		return txtSerie;
	}


	private JPanel getPnlChip() {
		if(pnlChip == null) {
			pnlChip = new JPanel();
			pnlChip.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlChip.add(getLblChip(), BorderLayout.WEST);
			pnlChip.add(getTxtChip(), BorderLayout.CENTER);
		}
		return pnlChip;
	}
	
	
	/**
	 * Left editable, unlike the serial field, so the chip number is typed by hand.
	 */
	private JAMInputText getTxtChip() {
		if(txtChip == null) {
			txtChip = new JAMInputText(40);
		}
		return txtChip;
	}

	
	private JAMLabel getLblChip() {
		if(lblChip == null) {
			lblChip = new JAMLabel();
			lblChip.setPreferredSize(new Dimension(130,21));
			lblChip.setIconInput(0);
			lblChip.setText("Serie # Chip : ");
		}
		return lblChip;
	}
}

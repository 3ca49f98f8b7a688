package mx.com.dorlavio.sec;

import com.toedter.calendar.JDateChooser;
import java.io.Serializable;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import mx.com.dorlavio.jamcomponents.events.JAMGridEditablePressedEvent;
import mx.com.dorlavio.jamcomponents.image.JAMImageExplorer;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGridEditable;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamcomponents.visual.JAMList;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Form for one SECPLAN01 record and its child grids. Each rstAltaModi method copies the edit
 * fields into its grid's rowset, inserting a new row when the event is an alta and otherwise
 * updating the current row, then reloads the grid.
 */
public class secplan01 extends JAMForm
	implements Serializable {

	private JCheckBox chkForsoso=null;
	private JCheckBox chkYaCliente=null;
	private JCheckBox chkNegado=null;

	private JDateChooser datFechaAprob=null;
	private JDateChooser datFechaIni=null;
	private JComboBox<String> cboRentas=null;
	private JComboBox<String> cboPlazo=null;

	/**
	 * Rowsets kept apart from the grids, keyed by the ids above.
	 */
	private Hashtable<Integer, JAMRowSet> htbDocumentosImagenes=null;
	private Hashtable<Integer, JAMRowSet> htbPlanesEquipos=null;
	private Hashtable<Integer, JAMRowSet> htbDocumentosPlanes=null;
	private Hashtable<Integer, JAMRowSet> htbDocumentosPlanesImagenes=null;
	
	private JAMLabel lblHuella=null;

	private JAMCombo cboPlanes=null;
	private JAMCombo cboDocumentos=null;
	private JAMCombo cboDocumentosPlanes=null;
	private JAMCombo cboEquipo=null;
	private JAMCombo cboTipoReferencias=null;
	private JAMCombo cboGama=null;

	private JAMInputText txtFolioPlanes = null;
	private JAMInputText txtTelefono = null;
	private JAMInputText txtCuenta = null;
	private JAMInputText txtTelefonoNvo = null;
	private JAMInputText txtTelefonoChip = null;
	private JAMInputText txtTelefonoSerie = null;
	private JAMInputText txtFactura = null;
	private JAMInputText txtNombres = null;
	private JAMInputText txtDireccion = null;
	private JAMInputText txtTelefonos = null;
	private JAMInputText txtApellidos = null;

	private JAMInputText txtLada = null;
	private JAMInputText txtCuentaYa = null;
	private JAMInputText txtCodSisac = null;
	private JAMAreaTexto txtNotasPlan = null;
	private JAMList lstTelFrecuentes = null;

	private JAMInputNumber txtTelefonoDiferencia = null;
	private JAMInputNumber txtImporte = null;
	private JAMInputNumber txtDeposito = null;

	private JAMImageExplorer objDocumentosUpload=null;
	private JAMImageExplorer objDocumentosUploadPlanes=null;
	
	private JAMGridEditable grdPlanes=null;
	private JAMGridEditable grdEquipos=null;
	private JAMGridEditable grdDocumentos=null;
	private JAMGridEditable grdDocumentosPlanes=null;
	private JAMGridEditable grdReferencias=null;
	
	/**
	 * Negative ids for rows added in this form. Plans, documents and plan documents always reuse
	 * their fixed value. Equipos and references use counters that are decremented before each use.
	 */
	private int intIdSecPlan02 = -10;
	private int intIdSecPlan09 = -20;
	private int intIdSecPlan11 = -30;
	private int intIdFalsoEquipos = -50;
	private int intIdFalsoReferencias = -80;

	private void rstAltaModiPlanes(JAMGridEditablePressedEvent e) throws Exception
	{
		JAMRowSet rstWrite=grdPlanes.getJAMGrid().getRowset();
		if (e.getAlta()==true){
			// The cursor must be on the insert row before any update, or the values would
			// overwrite the current row.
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
		// The checkbox state is converted to an int for the column.
		rstWrite.updateInt("SECPLAN02_FORZOSO",JAMUtil.JAMConvBoolean(this.chkForsoso.isSelected()));
		rstWrite.updateInt("secplan02_denegado",JAMUtil.JAMConvBoolean(this.chkNegado.isSelected()));
		rstWrite.updateInt("SECPLAN02_YACLIENTE",JAMUtil.JAMConvBoolean(this.chkYaCliente.isSelected()));

		rstWrite.updateDouble("SECPLAN02_IMPORTE",this.txtImporte.getNumber());				
		rstWrite.updateDouble("SECPLAN02_DEPOSITO",this.txtDeposito.getNumber());	

		// Stores the combo's selected position, not its text. The first entry is 0, and -1 if
		// nothing is selected.
		rstWrite.updateInt("SECPLAN02_PLAZO",this.cboPlazo.getSelectedIndex());
		rstWrite.updateInt("SECPLAN02_ADELANTO",this.cboRentas.getSelectedIndex());
		
	 	rstWrite.updateInt("secplan02_hdigital",JAMUtil.JAMConvBoolean(this.isHuella()));

		rstWrite.updateDateTime("SECPLAN02_FINI",this.datFechaIni.getDate());
		rstWrite.updateDateTime("SECPLAN02_FAPRO",this.datFechaAprob.getDate());
		// The commission date is cleared on every save, both insert and edit.
		rstWrite.updateNull("SECPLAN02_FCOMISION");					

		rstWrite.updateStringCombo("SECPLAN02_NROSFRECUENTES",this.lstTelFrecuentes.JAMGetFullContainer(","));

		lblHuella.getName().equalsIgnoreCase("SI");

		if (e.getAlta()==true){
			// The plan's application date is set only on insert, so edits keep the original value.
			// References and equipos refresh theirs on every save.
			rstWrite.updateDateTime("SECPLAN02_FAPL",JAMUtil.getFechaServidor());
			// Returns from the insert row to the previous cursor position, so later reads see a
			// real row.
			rstWrite.insertRow();
			rstWrite.moveToCurrentRow();
		} else
			rstWrite.updateRow();
		
		// Reloads the grid so the inserted or updated row is shown.
		grdPlanes.getJAMGrid().SearchForNewRecords();
	}

	private void rstAltaModiReferencias(JAMGridEditablePressedEvent e) throws Exception
	{
		JAMRowSet rstWrite=this.grdReferencias.getJAMGrid().getRowset();
		if (e.getAlta()==true){
			rstWrite.moveToInsertRow();
			rstWrite.updateInt("RELA_SECPLAN01",this.getIdTroncal());
			// Pre-decrement, so the first new reference gets -81, the next -82, and no two
			// references added in this session share an id.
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

	private void rstAltaModiDocumentosPlanes(JAMGridEditablePressedEvent e) throws Exception
	{
		JAMRowSet rstWrite=grdDocumentosPlanes.getJAMGrid().getRowset();
		if (e.getAlta()==true){
			rstWrite.moveToInsertRow();
			// The plan document is linked by intIdSecPlan02, the same fixed id a new plan row
			// receives.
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
		// Keyed by the plan's id, so a second save for the same plan replaces the earlier entry.
		this.htbDocumentosPlanes.put(new Integer(this.intIdSecPlan02), rstWrite);
	}

	private void rstAltaModiEquipos(JAMGridEditablePressedEvent e) throws Exception
	{
		JAMRowSet rstWrite=grdEquipos.getJAMGrid().getRowset();
		if (e.getAlta()==true){
			rstWrite.moveToInsertRow();
			rstWrite.updateInt("RELA_SECPLAN02",this.intIdSecPlan02 );
			// Same counter scheme as references: the first new equipo gets -51, then -52.
			rstWrite.updateInt("ID_SECPLAN03",--this.intIdFalsoEquipos);
		} else
			rstWrite.moveToCurrentRow();
		
		rstWrite.updateInt("RELA_PYMINVE10",this.cboEquipo.getId());
		// The code is read from the equipo combo's own rowset at its current position, not looked
		// up by id.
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

		// Stores the equipos rowset under the plan id, replacing any earlier entry for that id.
		htbPlanesEquipos.put(new Integer(this.intIdSecPlan02), rstWrite);
	}

	/**
	 * Validates with the second argument false.
	 */
	public boolean rstValidaGets(int argFlag) throws Exception {
		return rstValidaGets(argFlag,false);
	}
}

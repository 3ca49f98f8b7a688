package mx.com.dorlavio.sec;

import com.toedter.calendar.JDateChooser;
import java.io.Serializable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import mx.com.dorlavio.jamcomponents.image.JAMImageExplorer;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGridEditable;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Form that validates and lays out the grids of a contract request: header, plans, equipment,
 * documents and references.
 */
public class secplan01 extends JAMForm implements Serializable {
	private JCheckBox chkForsoso = null;
	private JCheckBox chkYaCliente = null;
	private JCheckBox chkMismo = null;
	private JCheckBox chkNegado = null;
	private JDateChooser datFechaAprob = null;
	private JDateChooser datFechaIni = null;
	private JComboBox<String> cboPlazo = null;
	private JAMCombo cboCliente = null;
	private JAMCombo cboPlanes = null;
	private JAMCombo cboDocumentos = null;
	private JAMCombo cboDocumentosPlanes = null;
	private JAMCombo cboEquipo = null;
	private JAMCombo cboTipoPlanes = null;
	private JAMCombo cboTipoReferencias = null;
	private JAMCombo cboGama = null;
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
	private JAMInputText txtTelefonoLadaNvo = null;
	private JAMInputText txtCuentaYa = null;
	private JAMInputText txtCodSisac = null;
	private JAMAreaTexto txtNotas = null;
	private JAMAreaTexto txtNotasPlan = null;
	private JAMInputNumber txtTelefonoDiferencia = null;
	private JAMInputNumber txtImporte = null;
	
	private JAMImageExplorer objDocumentosUpload = null;
	private JAMImageExplorer objDocumentosUploadPlanes = null;
	
	private JAMGridEditable grdPlanes = null;
	private JAMGridEditable grdEquipos = null;
	private JAMGridEditable grdDocumentos = null;
	private JAMGridEditable grdDocumentosPlanes = null;
	private JAMGridEditable grdReferencias = null;
	
	
	/**
	 * Validates one section of the form, picked by argFlag: 0 header, 10 plans, 11 equipment, 12
	 * documents, 13 plan documents, 14 references. argAlta is true when adding a row and false
	 * when editing one. The first failing check shows a dialog and returns false. Unknown flags
	 * return true.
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
				// The header needs at least one plan and at least three references.
				if(grdPlanes.getJAMGrid().getRowCountReal() == 0) {
					JAMUtil.showDialog("Debe Ingresar por lo menos UN Plan");
					return false;
				}
				if(grdReferencias.getJAMGrid().getRowCountReal() < 3) {
					JAMUtil.showDialog("Debe Ingresar Mionimo 3 Referencias");
					return false;
				}
				// A grid holding fewer rows than the combo has document types fails here. Case 12
				// blocks duplicate types, so reaching the combo's row count means each required
				// type was added once.
				if(grdDocumentos.getJAMGrid().getRowCountReal() < cboDocumentos.getRowset().getRowcount()) {
					JAMUtil.showDialog("Debe Ingresar Todos los documentos requeridos");
					return false;
				}
				
				break;
			case 10://Datos de Planes
				if(cboPlanes.getId() == -1) {
					JAMUtil.showDialog("Debe Seleccionar Plan");
					return false;
				}
				if(txtFolioPlanes.getText().trim().equalsIgnoreCase("")) {
					JAMUtil.showDialog("Debe Ingresar el Folio del Documento");
					return false;
				}
				
				// With chkMismo unchecked a LADA is required. With it checked, the checks below
				// require a 10-character phone instead.
				if(txtLada.getText().trim().equalsIgnoreCase("") && !chkMismo.isSelected()) {
					JAMUtil.showDialog("Debe Ingresar el No. LADA");
					return false;
				}
				
				if(txtCuentaYa.getText().trim().equalsIgnoreCase("") && chkYaCliente.isSelected()) {
					JAMUtil.showDialog("Debe Ingresar el No. de CUENTA Existente");
					return false;
				}
				
				// Index 0 of the term combo is treated as no term chosen.
				if(cboPlazo.getSelectedIndex() == 0 && chkForsoso.isSelected()) {
					JAMUtil.showDialog("Debe Seleccionar el PLazo forzoso");
					return false;
				}
				
				// Only exactly zero is rejected; negative amounts pass.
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
				
				if(grdDocumentosPlanes.getJAMGrid().getRowCountReal() < cboDocumentosPlanes.getRowset().getRowcount()) {
					JAMUtil.showDialog("Debe Ingresar Todos los documentos requeridos");
					return false;
				}
				
				// Users filtered as VENDE must have captured the client's fingerprint.
				if(isFiltroUsuario().equalsIgnoreCase("VENDE") && !isHuella()) {
					JAMUtil.showDialog("Debe Ingresar la Hueya Digital del Cliente");
					return false;
				}
				
				if(isFiltroUsuario().equalsIgnoreCase("TRANS")) {
					// A denied plan needs both the approval date (used as the denial date) and the
					// transmission date.
					if(chkNegado.isSelected() && datFechaAprob.isEmpty()) {
						JAMUtil.showDialog("Debe Seleccionar fecha de Negado");
						return false;
					}
					
					if(chkNegado.isSelected() && datFechaIni.isEmpty()) {
						JAMUtil.showDialog("Debe Seleccionar fecha de Transmitido");
						return false;
					}
					
					// Transmitted but not yet approved: SISAC code and notes are required. If any
					// equipment row is already complete, the approval date must be set too.
					if(!datFechaIni.isEmpty() && datFechaAprob.isEmpty()) {
						if(txtCodSisac.getText().trim().equalsIgnoreCase("")) {
							JAMUtil.showDialog("Debe Ingresar c\u00ef\u00bf\u00bddigo SISAC");
							return false;
						} 
						
						if(txtNotasPlan.getText().equalsIgnoreCase("")) {
							JAMUtil.showDialog("Debe Ingresar Observaciones");
							return false;
						}
						
						// A row counts as complete only when new phone, serie and chip are all
						// non-empty after null-to-empty conversion. The loop leaves the cursor
						// past the last row.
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
					  
					// Approved and not denied: account, gama, SISAC code, notes, at least one
					// complete equipment row and the transmission date are all required.
					if(!datFechaAprob.isEmpty() && !chkNegado.isSelected()) {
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
						
						if(logEncontro==false && chkNegado.isSelected()==false && datFechaAprob.isEmpty()==false) {
							JAMUtil.showDialog("Debe Ingresar los datos del Telefono o del Plan Libre");
							return false;
						}
						
						if(datFechaIni.isEmpty()) {
							JAMUtil.showDialog("Debe Ingresar la Fecha de Trasmitido");
							return false;
						}
					}
				}
				
				break;
			case 11://Equipos
				
				if(cboEquipo.getId() == -1) {
					JAMUtil.showDialog("Debe un Equipo para el Plan");
					return false;
				}
				
				if(txtTelefonoDiferencia.getNumber().doubleValue() == 0.0d) {
					JAMUtil.showDialog("Debe ingresar la diferencia Importe del Equipo");
					return false;
				}
				
				// This field is filled from the Planes section, so equipment cannot be validated
				// before a LADA or "same number" is set there.
				if(txtTelefonoLadaNvo.getText().trim().equalsIgnoreCase("")) {
					JAMUtil.showDialog("Debe ir primero a Planes e ingresar No. Lada o Mismo No.");
					return false;
				}
					
				
				rstFind = this.grdEquipos.getJAMGrid().getRowset();
				if(argAlta) {
					if(rstFind.find("RELA_PYMINVE10", cboEquipo.getId())){
						JAMUtil.showDialog("El Equipo seleccionado ya esta ingresado");
						return false;
					}
				} else {
					// On edit, the row's own equipment id is read from the rowset's current row,
					// so the cursor must still rest on the row being edited. Nothing here may move
					// it before this call.
					if(rstFind.findExclude("RELA_PYMINVE10", cboEquipo.getId(),"RELA_PYMINVE10",rstFind.getInt("RELA_PYMINVE10"))){
						JAMUtil.showDialog("El Equipo seleccionado ya esta ingresado");
						return false;
					}
				}
				
				// For TRANS users, filling any one of new phone, invoice, serie or chip makes the
				// whole set required. The serie is waived when chkMismo is checked.
				if(isFiltroUsuario().equalsIgnoreCase("TRANS") && (!txtTelefonoNvo.getText().trim().equalsIgnoreCase("") || !txtFactura.getText().trim().equalsIgnoreCase("") || !txtTelefonoSerie.getText().trim().equalsIgnoreCase("") || !txtTelefonoChip.getText().trim().equalsIgnoreCase(""))) {
					
					rstFind = this.grdEquipos.getJAMGrid().getRowset();
					// On edit, any other row that already has new phone, serie and chip all filled
					// blocks this one. New rows skip this scan.
					if(argAlta == false) {
						// The edited row's id is captured before beforeFirst(), because the scan
						// below moves the cursor off that row.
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
					
					// Exactly 7 characters, without LADA. Only the length is checked, not that
					// they are digits.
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
			case 12://Documentos
				
				
				// The rowset is fetched before the type check so the edit branch can read the
				// current row's document type.
				rstFind = grdDocumentos.getJAMGrid().getRowset();
				if(cboDocumentos.getId() == -1) {
					JAMUtil.showDialog("Debe seleccionar tipo de Documento");
					return false;
				}
				
				// Adding rejects any type already in the grid. Editing ignores the edited row's
				// own type so it can be saved unchanged.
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
			case 13://Documentos de los planes
				
				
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
			case 14://Referencias
				if(cboTipoReferencias.getId() == -1) {
					JAMUtil.showDialog("Debe Seleccionar el tipo de referencia");
					return false;
				}
				
				// Each row holds the value to test in column 0 and the text shown in the message
				// in column 1.
				final String[][] aGetInputTexto = new String[4][2];
				aGetInputTexto[0][0] = txtNombres.getText().trim();
				aGetInputTexto[0][1] = txtNombres.getText().trim();
				
				aGetInputTexto[1][0] = txtApellidos.getText().trim();
				aGetInputTexto[1][1] = txtApellidos.getText().trim();
				
				aGetInputTexto[2][0] = txtDireccion.getText().trim();
				aGetInputTexto[2][1] = txtDireccion.getText().trim();
				
				aGetInputTexto[3][0] = txtTelefonos.getText().trim();
				aGetInputTexto[3][1] = txtTelefonos.getText().trim();
				
				// Names, surnames, address and phones are checked in that order, stopping at the
				// first empty one.
				for(int i=0;i<aGetInputTexto.length;i++) {
					if(aGetInputTexto[i][0].equalsIgnoreCase("")) {
						JAMUtil.showDialog("Debe ingresar el campos "+aGetInputTexto[i][1]+" solicitados");
						return false;
					}
				}
				
				rstFind = this.grdReferencias.getJAMGrid().getRowset();
				if(rstFind.find("SECPLAN05_TELEFONO",txtTelefonoNvo.getText().trim())) {
					JAMUtil.showDialog("El Telefono Ingresado ya Existe en la Solicitud");
					return false;
				}
				
				// The loop above already rejects an empty phone, so here the phones must be
				// exactly 10 characters long.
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
		grdPlanes.StartUp(argRowSet, "SECPLAN02_DET_PLANES");
		grdPlanes.getJAMGrid().addSortKey("SECPLAN02_FOLIO");
		grdPlanes.getJAMGrid().getColumn("PYMINVE10_DESCRIPCION").setHeader("Plan");
		grdPlanes.getJAMGrid().getColumn("SECPLAN02_FOLIO").setHeader("Folio");
		grdPlanes.getJAMGrid().getColumn("SECPLAN02_IMPORTE").setHeader("Importe");
		grdPlanes.getJAMGrid().getColumn("PYMINVE10_DESCRIPCION").setVisible(true);
		grdPlanes.getJAMGrid().getColumn("SECPLAN02_FOLIO").setVisible(true);
		grdPlanes.getJAMGrid().getColumn("SECPLAN02_IMPORTE").setVisible(true);
		// Fixed widths are set per column before the no-argument adjustcolumnWidht() call.
		grdPlanes.getJAMGrid().adjustcolumnWidht("PYMINVE10_DESCRIPCION", 250);
		grdPlanes.getJAMGrid().adjustcolumnWidht("SECPLAN02_FOLIO", 100);
		grdPlanes.getJAMGrid().adjustcolumnWidht("SECPLAN02_IMPORTE", 100);
		grdPlanes.getJAMGrid().adjustcolumnWidht();
		grdPlanes.getJAMGrid().repaint();
	}
	

	
	/**
	 * Binds the header documents rowset, showing only the document description, sorted by it.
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
	
	/**
	 * Same layout as the header documents grid, for documents attached to a plan.
	 */
	private void rstGrillaDocumentosPlanes(JAMRowSet argRowSet) {
		grdDocumentosPlanes.StartUp(argRowSet, "SECPLAN11_DET_DOCUMENTOS",false);
		grdDocumentosPlanes.getJAMGrid().addSortKey("SOCSYST10_FILTRO_DES");
		grdDocumentosPlanes.getJAMGrid().getColumn("SOCSYST10_FILTRO_DES").setHeader("Documento");
		grdDocumentosPlanes.getJAMGrid().getColumn("SOCSYST10_FILTRO_DES").setVisible(true);
		grdDocumentosPlanes.getJAMGrid().adjustcolumnWidht("SOCSYST10_FILTRO_DES", 200);
		grdDocumentosPlanes.getJAMGrid().adjustcolumnWidht();
		grdDocumentosPlanes.getJAMGrid().repaint();
	}
	
}

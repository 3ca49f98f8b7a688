package mx.com.dorlavio.sec;

import com.toedter.calendar.JDateChooser;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import mx.com.dorlavio.jamcomponents.image.JAMImageExplorer;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGridEditable;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMList;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class secplan01 extends JAMForm implements Serializable {
	private JPanel pnlTop = null;
	private JPanel pnlIzq = null;
	private JPanel pnlDer = null;
	private JCheckBox chkForsoso = null;
	private JCheckBox chkYaCliente = null;
	private JCheckBox chkMismo = null;
	private JCheckBox chkNegado = null;
	private JDateChooser datFechaAprob = null;
	private JDateChooser datFechaIni = null;
	private JComboBox<String> cboRentas = null;
	private JComboBox<String> cboPlazo = null;
	private SimpleDateFormat sdff = new SimpleDateFormat("dd/MM/yyyy");
	private Hashtable<Integer,JAMRowSet> htbDocumentosImagenes = null;
	private Hashtable<Integer,JAMRowSet> htbPlanesEquipos = null;
	private Hashtable<Integer,JAMRowSet> htbDocumentosPlanes = null;
	private Hashtable<Integer,JAMRowSet> htbDocumentosPlanesImagenes = null;
	private JAMTab tabPlanes = null;
	private JAMTab tabMain = null;
	private JAMButtonVe btoObservaciones = null;
	private JAMCombo cboCliente = null;
	private JAMCombo cboPlanes = null;
	private JAMCombo cboDocumentos = null;
	private JAMCombo cboDocumentosPlanes = null;
	private JAMCombo cboEquipo = null;
	private JAMCombo cboTipoPlanes = null;
	private JAMCombo cboTipoReferencias = null;
	private JAMCombo cboGama = null;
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
	private JAMInputText txtTelefonoLadaNvo = null;
	private JAMInputText txtCuentaYa = null;
	private JAMInputText txtFechaCreado = null;
	private JAMInputText txtCodSisac = null;
	private JAMAreaTexto txtNotas = null;
	private JAMAreaTexto txtNotasPlan = null;
	private JAMList lstTelFrecuentes = null;
	private JAMInputNumber txtTelefonoDiferencia = null;
	private JAMInputNumber txtImporte = null;
	private JAMInputNumber txtRentas = null;
	private JAMInputNumber txtDeposito = null;
	private JAMImageExplorer objDocumentosUpload = null;
	private JAMImageExplorer objDocumentosUploadPlanes = null;
	private JAMGridEditable grdPlanes = null;
	private JAMGridEditable grdEquipos = null;
	private JAMGridEditable grdDocumentos = null;
	private JAMGridEditable grdDocumentosPlanes = null;
	private JAMGridEditable grdReferencias = null;
	/**
	 * Unsaved rows get ids counted down from these seeds, so the first new plan is -41, document
	 * -61 and plan document -71. Each one keys its own hashtable entry until the row is stored.
	 */
	private int intIdFalsoPlan = -40;
	private int intIdSecPlan02 = -10;
	private int intIdSecPlan09 = -20;
	private int intIdFalsoDocumentos = -60;
	private int intIdSecPlan11 = -30;
	private int intIdFalsoDocumentosPlanes = -70;

	/**
	 * Flag 0 clears the whole record. Flags 10-14 clear one detail tab and lock the other tabs
	 * while it is edited. Any other flag does nothing.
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
				// New tables drop every rowset cached for the previous record. Cached entries are
				// never removed one by one.
				htbDocumentosImagenes = new Hashtable<Integer, JAMRowSet>();
				htbPlanesEquipos = new Hashtable<Integer, JAMRowSet>();
				htbDocumentosPlanes = new Hashtable<Integer, JAMRowSet>();
				htbDocumentosPlanesImagenes = new Hashtable<Integer, JAMRowSet>();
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
			case 10:
				// Así deja el tabPlanes.
				rstTabEnables(10,false);
				datFechaAprob.setDate(null);
				datFechaIni.setDate(null);
				txtTelefono.setEditable(true);
				chkMismo.setEnabled(true);
				cboPlanes.positionAt(-1);
				txtFolioPlanes.setText("");
				chkMismo.setSelected(false);
				txtLada.setText("");
				chkForsoso.setSelected(false);
				chkNegado.setSelected(false);
				txtImporte.setNumber(0.00,2);
				txtCuenta.setText("");
				txtCuentaYa.setText("");
				txtDeposito.setNumber(0.00,2);
				cboRentas.setSelectedIndex(0);
				txtRentas.setNumber(0.00,2);
				chkYaCliente.setSelected(false);
				lstTelFrecuentes.JAMRemoveAll();
				// The creation date shown comes from the server clock, not the local one.
				txtFechaCreado.setText(sdff.format(JAMUtil.getFechaServidor()).toString());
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
				// Handlers are run again after the values are reset, so the controls that depend
				// on each checkbox and combo match the cleared state.
				goEventCboRentas();
				goEventChkMismo();
				goEventChkForsoso();
				goEventChkNegado();
				goEventChkYaCliente();
				getLblHuella(false);
				break;
			case 11:
				// Así deja el tabEquipos.
				rstTabEnables(11,false);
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
					if (!txtTelefono.getText().equalsIgnoreCase(""))
						txtTelefonoLadaNvo.setText(txtTelefono.getText().substring(0, 3));
				} else {
					txtTelefonoLadaNvo.setText(txtLada.getText());
				}
				if (chkMismo.isSelected()) {
					// This needs a phone of at least 10 characters, or substring throws. For
					// "5512345678" the number field gets "2345678", and 179 takes "551" as the
					// lada.
					txtTelefonoNvo.setText(txtTelefono.getText().substring(3,10));
					txtTelefonoNvo.setEditable(false);
				}
				break;
			case 12:
				// Así deja el tabDocumentos(JAMForm).
				rstTabEnables(12,false);
				cboDocumentos.positionAt(-1);
				break;
			case 13:
				// Así deja el tabDocumentosPlanes(JAMForm2).
				rstTabEnables(13,false);
				cboDocumentosPlanes.positionAt(-1);
				break;
			case 14:
				// Así deja el tabReferencias(JAMForm3).
				rstTabEnables(14,false);
				cboTipoReferencias.positionAt(-1);
				txtNombres.setText("");
				txtApellidos.setText("");
				txtDireccion.setText("");
				txtTelefonos.setText("");
				break;
		}
	}

	/**
	 * Passing false keeps the user on the current tab by disabling the others. Passing true
	 * re-enables them once the detail edit ends.
	 */
	private void rstTabEnables(int argFlag, boolean valor) {
		switch(argFlag) {
			case 10:
				// Si valor es true significa que se habilitarán todos los tabs del panel principal.
				if (valor) {
					tabMain.setEnabledAt(1, true);
					tabMain.setEnabledAt(2, true);
					tabMain.setEnabledAt(3, true);
				} else {
					// The plans tab goes back to its first page before the main tabs are disabled.
					tabPlanes.setSelectedIndex(0);
					tabMain.setEnabledAt(1, false);
					tabMain.setEnabledAt(2, false);
					tabMain.setEnabledAt(3, false);
				}
				break;
			case 11:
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
			case 12:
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
			case 13:
				if (valor) { 	
					tabPlanes.setEnabledAt(0, valor);
					tabPlanes.setEnabledAt(1, valor);
				} else {
					tabMain.setEnabledAt(1, valor);
					tabPlanes.setEnabledAt(0, valor);
					tabPlanes.setEnabledAt(1, valor);
				}
				grdPlanes.setEnabledButtonsEdit(valor);
				doCandadosXTipoDeUsuario(13);
				break;
			case 14:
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
	 * Reference fields are filled from the grid's current row.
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
		// A row's upload rowset is read from the database once and then reused, so uploads added
		// to a row survive moving to another row and back. Negative ids of new rows are queried
		// and cached the same way.
		if (htbDocumentosImagenes.containsKey(new Integer(intIdSecPlan09))) {
			rstTmp = htbDocumentosImagenes.get(new Integer(intIdSecPlan09));
		} else {
			String[] arrSql = new String[1];
			arrSql[0] = "SELECT * FROM SECPLAN10_MOV_UPLOADS WHERE RELA_SECPLAN09 = "+intIdSecPlan09;
			rstTmp = JAMClienteDB.getRowSets(arrSql)[0];
			htbDocumentosImagenes.put(new Integer(intIdSecPlan09), rstTmp);
		}
		objDocumentosUpload.setRowSet(rstTmp, "SECPLAN10_MOV_UPLOADS", "SECPLAN09", intIdSecPlan09);
		// The upload viewer starts at the first stored file.
		objDocumentosUpload.getRowSet().first();
		doCandadosXTipoDeUsuario(12);
	}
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
		doCandadosXTipoDeUsuario(13);
	}

	private void rstMueveRowsetAPantallaPlan(int argModalidadActualizacion) throws Exception {
		JAMRowSet[] rstRecibe = (JAMRowSet[]) null;
		JAMRowSet rstRead = null;
		intIdSecPlan02 = 0;
		if (argModalidadActualizacion == 0) {
			intIdSecPlan02 = --intIdFalsoPlan;
		} else {
			rstRead = grdPlanes.getJAMGrid().getRowset();
			intIdSecPlan02 = rstRead.getInt("ID_SECPLAN02");
		}
		// Only the equipment table is checked, because 359-360 always fill both tables for the
		// same plan id, so a hit here implies a hit in htbDocumentosPlanes.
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
		// rstRead is set only when the mode is not 0. Only mode 1 loads the fields, while any
		// other non-zero mode loads just the grids.
		if (argModalidadActualizacion == 1) {
			cboPlanes.positionAt(rstRead.getInt("RELA_PYMINVE10_PLAN"));
			txtFolioPlanes.setText(rstRead.getString("SECPLAN02_FOLIO"));
			if (rstRead.getString("SECPLAN02_TELEFONO") != null) {
				chkMismo.setSelected(true);
				// The phone is set before goEventChkMismo runs, so the handler sees the stored
				// number. A null phone means the plan had its own lada instead.
				txtTelefono.setText(rstRead.getString("SECPLAN02_TELEFONO"));
				goEventChkMismo();
			} else txtLada.setText(rstRead.getString("SECPLAN02_LADA"));
			goEventTabPlanes();
			// The stored plazo and adelanto values are used directly as combo indexes, so the
			// order of the combo items must match them.
			cboPlazo.setSelectedIndex(rstRead.getInt("SECPLAN02_PLAZO"));
			chkForsoso.setSelected(JAMUtil.JAMConvBoolean(rstRead.getInt("SECPLAN02_FORZOSO")));
			goEventChkForsoso();
			chkNegado.setSelected(JAMUtil.JAMConvBoolean(rstRead.getInt("secplan02_denegado")));
			goEventChkNegado();
			txtImporte.setNumber(rstRead.getDouble("SECPLAN02_IMPORTE"),2);
			chkYaCliente.setSelected(JAMUtil.JAMConvBoolean(rstRead.getInt("SECPLAN02_YACLIENTE")));
			txtCuenta.setText(rstRead.getString("SECPLAN02_NROCUENTA"));
			txtCuentaYa.setText(rstRead.getString("SECPLAN02_NROCUENTAYA"));
			txtDeposito.setNumber(rstRead.getDouble("SECPLAN02_DEPOSITO"),2);
			cboRentas.setSelectedIndex(rstRead.getInt("SECPLAN02_ADELANTO"));
			txtCodSisac.setText(rstRead.getString("SECPLAN02_SISAC"));
			cboGama.positionAt(rstRead.getInt("RELA_SOCSYST10_GAMA"));
			getLblHuella(JAMUtil.JAMConvBoolean(rstRead.getInt("secplan02_hdigital")));
			goEventCboRentas();
			datFechaIni.setDate(rstRead.getDateTime("SECPLAN02_FINI"));
			datFechaAprob.setDate(rstRead.getDateTime("SECPLAN02_FAPRO"));
			lstTelFrecuentes.JAMSetFullContainer(JAMUtil.JAMConvNullStr(rstRead.getString("SECPLAN02_NROSFRECUENTES")),",");
			txtFechaCreado.setText(sdff.format(rstRead.getDateTime("SECPLAN02_FAPL")));
			txtNotasPlan.setText(rstRead.getString("secplan02_notas"));
			// Si es una venta entonces se validan los equipos y se revisa si al menos uno tiene los campos de artefactos nuevos
			if (isFiltroUsuario().equalsIgnoreCase("VENDE") || isFiltroUsuario().equalsIgnoreCase("TRANS")) {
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
		doCandadosXTipoDeUsuario(10);
	}
	
	private void rstMueveRowsetAEquipos(int argModalidad) throws Exception {
		// Locks are applied before the early return so they also hold when adding a new row.
		doCandadosXTipoDeUsuario(11);
		// Si la modalidad de alta entonces no se hace nada.
		if (argModalidad == 0) {
			return;
		}
		JAMRowSet rstRead = grdEquipos.getJAMGrid().getRowset();
		cboEquipo.positionAt(rstRead.getInt("RELA_PYMINVE10"));
		txtFactura.setText(rstRead.getString("SECPLAN03_FACTURA"));
		// A number already in the field, such as one copied from the plan phone by the reset for
		// tab 11, is kept. The stored number fills it only when it is empty.
		if (txtTelefonoNvo.getText().trim().equalsIgnoreCase(""))
			txtTelefonoNvo.setText(rstRead.getString("SECPLAN03_TELNVO"));
		txtTelefonoSerie.setText(rstRead.getString("SECPLAN03_TELNVO_SERIE"));
		txtTelefonoChip.setText(rstRead.getString("SECPLAN03_TELNVO_CHIP"));
		txtTelefonoDiferencia.setNumber(rstRead.getDouble("SECPLAN03_DIFERENCIA"),2);		
	}

}

package mx.com.dorlavio.sec;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import mx.com.dorlavio.jamcomponents.JAMCursor;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.image.JAMImageExplorer;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMBuscador;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGridEditable;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

@SuppressWarnings("serial")
public class secplan01 extends JAMForm implements Serializable {

	private JPanel Container_Frm = null;
	private JPanel pnlClienteAdm = null;
	private JPanel pnlCliente = null;
	private JPanel pnlTop = null;
	private JPanel pnlFolio = null;
	private JPanel pnlIzq = null;
	private JPanel pnlDer = null;
	private JPanel pnlTopPlanesDer1 = null;
	private JPanel pnlTopEquipos = null;

	private JCheckBox chkForsoso = null;
	private JCheckBox chkYaCliente = null;
	private JCheckBox chkMismo = null;
	private JCheckBox chkNegado = null;

	private JDateChooser datFechaAprob = null;
	private JDateChooser datFechaIni = null;
	private JComboBox<String> cboRentas = null;
	private JComboBox<String> cboPlazo = null;

	private JAMLabel lblCliente = null;
	private JAMLabel lblFolio = null;
	private JAMLabel lblAprobado = null;
	private JAMTab tabPlanes = null;
	private JAMButtonVe btoCliente = null;
	private JAMButtonVe btoObservaciones = null;
	private JAMCombo cboCliente = null;
	private JAMCombo cboPlanes = null;
	private JAMCombo cboDocumentosPlanes = null;
	private JAMCombo cboEquipo = null;
	private JAMCombo cboGama = null;
	private JAMBuscador buscaClientes = null;
	private JAMInputText txtFolio = null;
	private JAMInputText txtTelefono = null;
	private JAMInputText txtCuenta = null;
	private JAMInputText txtLada = null;
	private JAMInputText txtCuentaYa = null;
	private JAMInputNumber txtTelefonoDiferencia = null;
	private JAMInputNumber txtImporte = null;
	private JAMInputNumber txtRentas = null;
	private JAMImageExplorer objDocumentosUpload = null;
	private JAMImageExplorer objDocumentosUploadPlanes = null;
	private JAMGridEditable grdPlanes = null;
	private JAMGridEditable grdEquipos = null;
	private JAMGridEditable grdDocumentos = null;
	private JAMGridEditable grdDocumentosPlanes = null;
	private JAMGridEditable grdReferencias = null;

	/**
	 * Binds the references grid to the rowset. Each header, visibility and width call names a
	 * column that the rowset must contain.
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
		// Runs after the fixed widths are set, so it applies to the grid with those widths in
		// place.
		grdReferencias.getJAMGrid().adjustcolumnWidht();
		grdReferencias.getJAMGrid().repaint();

	}
	/**
	 * Binds the equipment grid, sorted by product code.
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
	 * Index 0 of cboPlazo is the term used when the box is unchecked. Checking it replaces 0 with
	 * index 2, so the combo needs at least three entries. Only VENDE or SUPER users get the combo
	 * enabled.
	 */
	private void goEventChkForsoso() {
		if (chkForsoso.isSelected()) {
			chkForsoso.setText("Forsoso");
			if (isFiltroUsuario().equalsIgnoreCase("VENDE")
					|| isFiltroUsuario().equalsIgnoreCase("SUPER")) {
				cboPlazo.setEnabled(true);
			}
			if (cboPlazo.getSelectedIndex() == 0) {
				cboPlazo.setSelectedIndex(2);
			}
		} else {
			chkForsoso.setText("Libre");
			cboPlazo.setSelectedIndex(0);
			cboPlazo.setEnabled(false);
		}

	}
	/**
	 * The account field is cleared on every toggle, so a value typed earlier never survives a
	 * change of answer.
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
	 * Rentas is the importe multiplied by the selected index. For example, 500 with index 3 gives
	 * 1500, and index 0 gives 0.
	 */
	private void goEventCboRentas() {
		txtRentas.setNumber(txtImporte.getNumber().doubleValue()
				* cboRentas.getSelectedIndex());
	}
	/**
	 * Keeps exactly one of phone and lada editable. The field being locked is cleared first.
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
	 * Once the equipment grid holds real rows, a checked "same" box and the phone field are
	 * frozen. With no rows, or with the box unchecked, nothing changes.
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
	 * Denying is refused while any equipment row has all three of new phone, serial and chip
	 * filled. Null values count as empty. A single complete row is enough to undo the check.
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
	 * Sends pending files for the current record to the server. Modality 12 handles the documents
	 * of the record itself and modality 13 the documents of its plans; only these two values build
	 * a query. Each call blocks the calling thread while it polls in half-second steps.
	 */
	private void doTransfiereArchivosAlServidor(int argModalidad) throws Exception {
		String[] arrSqls;
		// Returns early when the matching explorer holds nothing, so no query runs.
		if (argModalidad == 12 && objDocumentosUpload.isVacio()) {
			return;
		}
		if (argModalidad == 13 && objDocumentosUploadPlanes.isVacio()) {
			return;
		}
		JAMRowSet rstImagenes;
		JAMRowSet rstRecibe;
		int intIdSecPlan01 = 0;
		// A positive troncal id means an existing record. Otherwise the last SECPLAN01 id for the
		// user is taken, which assumes the header was inserted just before this call.
		if (getIdTroncal() > 0) {
			intIdSecPlan01 = getIdTroncal();
		} else {
			intIdSecPlan01 = JAMUtil.JAMLastId(JAMLibKernel.ParamJAMUsername, "SECPLAN01");
		}
		arrSqls = new String[1];
		if (argModalidad == 12) {
			arrSqls[0] = new StringBuilder("Select ID_SECPLAN09")
			.append(" from SECPLAN09_DET_DOCUMENTOS")
			.append(" WHERE RELA_SECPLAN01 = ").append(intIdSecPlan01)
			.toString();
		} else if (argModalidad == 13) {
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
			if (argModalidad == 12) {
				arrSqls[0] = new StringBuilder("Select * from SECPLAN10_MOV_UPLOADS")
				.append(" WHERE RELA_SECPLAN09 = ").append(rstRecibe.getInt("ID_SECPLAN09"))
				.append(" AND SECPLAN10_UPLOAD = 0")
				.toString();
			} else if (argModalidad == 13) {
				arrSqls[0] = new StringBuilder("Select * from SECPLAN12_MOV_UPLOADS")
				.append(" WHERE RELA_SECPLAN11 = ").append(rstRecibe.getInt("ID_SECPLAN11"))
				.append(" AND SECPLAN12_UPLOAD = 0")
				.toString();
			}
			rstImagenes = JAMClienteDB.getRowSets(arrSqls)[0];
			// se repite mientras queden archivos pendientes de subir
			while (rstImagenes.getRowcount() != 0) {
				if (argModalidad == 12) {
					objDocumentosUpload.setTransferFiles(rstImagenes);
					JAMUtil.doWait(0.5);
					if (objDocumentosUpload.isErrorTransfiere() != null) {
						JAMUtil.showDialog(objDocumentosUpload.isErrorTransfiere());
						break;
					}
					// Busy-waits until the explorer reports that the hand-off has finished, so the
					// re-query below sees the outcome of this batch.
					while (!objDocumentosUpload.getTransferFiles()) {
						JAMUtil.doWait(0.5);
					}
				} else if (argModalidad == 13) {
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
				arrSqls = new String[1];
				if (argModalidad == 12) {
					arrSqls[0] = new StringBuilder("Select * from SECPLAN10_MOV_UPLOADS")
					.append(" WHERE RELA_SECPLAN09 = ").append(rstRecibe.getInt("ID_SECPLAN09"))
					.append(" AND SECPLAN10_UPLOAD = 0")
					.toString();
				} else if (argModalidad == 13) {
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
	 * Only disables components and never re-enables them. Roles other than VENDE and TRANS, such
	 * as SUPER, are left untouched.
	 */
	private void doCandadosXTipoDeUsuario(int argModalidad) {
		boolean logFechaTrans = false;
		// Counts as transmitted only when FECHA_TRANSMITIDO is set and the last button pressed is
		// not 0. Any exception, including a missing column, counts as not transmitted.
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
		case 0:
			if (isFiltroUsuario().equalsIgnoreCase("TRANS")) {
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
			} else if (isFiltroUsuario().equalsIgnoreCase("VENDE")) {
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
		case 10:
			// Before transmission a seller loses only the right panel and both dates. After
			// transmission the left panel, the equipment grid and the plan document controls are
			// locked as well.
			if (isFiltroUsuario().equalsIgnoreCase("VENDE")
					&& !logFechaTrans) {
				JAMUtil.JAMEnabledComponents(pnlDer, false);
				datFechaIni.setEnabled(false);
				datFechaAprob.setEnabled(false);
			} else if (isFiltroUsuario().equalsIgnoreCase("VENDE")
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
			if (isFiltroUsuario().equalsIgnoreCase("TRANS")) {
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
		case 11:
			if (isFiltroUsuario().equalsIgnoreCase("VENDE")) {
				JAMUtil.JAMEnabledComponents(pnlTopPlanesDer1, false);
			}
			if (isFiltroUsuario().equalsIgnoreCase("TRANS")) {
				JAMUtil.JAMEnabledComponents(pnlTopEquipos, false);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Returns the user's role string. Callers apply equalsIgnoreCase to it, so it must not be
	 * null.
	 */
	private String isFiltroUsuario() {
		return JAMLibKernel.JAMSegu().getParametroStr();
	}

	/**
	 * The top panel stays above and the tab area fills the rest of the space.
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
	private JAMButtonVe getBtoCliente() {
		if (btoCliente == null) {
			btoCliente = new JAMButtonVe();
			btoCliente.setPreferredSize(new Dimension(32, 21));
			btoCliente.setText("");
			// The busy cursor is shown only while the client form is being opened.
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
	 * Builds the client combo first, because the finder wraps it.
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
	 * A four-row, one-column grid. The order of the adds below sets the order of the rows from top
	 * to bottom.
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
	 * The folio is shown but cannot be edited by the user.
	 */
	private JAMInputText getTxtFolio() {
		if (txtFolio == null) {
			txtFolio = new JAMInputText();
			txtFolio.setPreferredSize(new Dimension(150, 21));
			txtFolio.setEditable(false);
		}
		return txtFolio;
	}

}

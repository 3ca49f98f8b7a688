package mx.com.dorlavio.sec;

import com.toedter.calendar.JDateChooser;
import java.awt.Dimension;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import javax.swing.JComboBox;
import javax.swing.JTable;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.image.JAMImageExplorer;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGridEditable;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMDataActionsGroup;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class secplan01 extends JAMForm implements Serializable {

	private JDateChooser datFechaDesde = null;
	private JDateChooser datFechaHasta = null;
	private JComboBox<String> cboFiltros = null;

	private JAMRowSet rstTroncal;

	private Hashtable<Integer, JAMRowSet> htbDocumentosImagenes = null;
	private Hashtable<Integer, JAMRowSet> htbPlanesEquipos = null;
	private Hashtable<Integer, JAMRowSet> htbDocumentosPlanes = null;
	private Hashtable<Integer, JAMRowSet> htbDocumentosPlanesImagenes = null;

	private JAMCombo cboCliente = null;
	private JAMCombo cboTipoPlanes = null;
	private JAMInputText txtFolio = null;
	private JAMInputText txtResumen = null;

	private JAMAreaTexto txtNotas = null;

	private JAMImageExplorer objDocumentosUpload = null;
	private JAMImageExplorer objDocumentosUploadPlanes = null;

	private JAMGridEditable grdPlanes = null;
	private JAMGridEditable grdEquipos = null;
	private JAMGridEditable grdDocumentos = null;
	private JAMGridEditable grdDocumentosPlanes = null;
	private JAMGridEditable grdReferencias = null;

	private boolean logErrorGrabaTroncal = false;

	public void rstRecuperaTroncal(int argFlag) throws Exception {
		JAMRowSet[] rstRecibe;
		String[] arrSqls = new String[4];

		arrSqls[0] = new StringBuilder("SELECT * FROM SECPLAN01_CAB_SOLICITUDES WHERE ID_SECPLAN01 = ").append(getIdTroncal()).toString();
		arrSqls[1] = new StringBuilder("SELECT * FROM GRID_SECPLAN02 WHERE RELA_SECPLAN01 = ").append(getIdTroncal()).toString();
		arrSqls[2] = new StringBuilder("SELECT * FROM GRID_SECPLAN09 WHERE RELA_SECPLAN01 = ").append(getIdTroncal()).toString();
		arrSqls[3] = new StringBuilder("SELECT * FROM GRID_SECPLAN05 WHERE RELA_SECPLAN01 = ").append(getIdTroncal()).toString();

		// Results come back in the same order as arrSqls: header, plans, documents, references.
		rstRecibe = JAMClienteDB.getRowSets(arrSqls);

		rstTroncal = rstRecibe[0];

		rstGrillaPlanes(rstRecibe[1]);
		rstGrillaDocumentos(rstRecibe[2]);
		rstGrillaReferencias(rstRecibe[3]);
	}

	public void rstGrabaTroncal(int argFlag) throws Exception {
		// Reset on every save so that a failure from an earlier save is not reported again.
		logErrorGrabaTroncal = false;

		// With button 2 only the header rowset is written; any other button writes the header
		// together with all detail grids and uploads.
		if (getLastButtonPressed() == 2) {
			JAMDataActionsGroup write = new JAMDataActionsGroup();
			write.addAction(rstTroncal, new String[] { "NAME=SECPLAN01;ID_SECPLAN01" });
			JAMClienteDB.setTransaction(write);
		} else {
			rstGrabaTroncalAltaModi();
		}

		getSelectionGrid().refreshData();
	}

	private void rstGrillaPrincipalCarga() throws Exception {
		// The slashes are quoted literals, so the bounds are written as month/day/year. Both
		// bounds are inclusive.
		SimpleDateFormat sdffind = new SimpleDateFormat("MM'/'dd'/'yyyy");
		String[] arrSqls = new String[1];

		// VENDE users only see records of their own organizational unit; other users see the whole
		// system.
		if (isFiltroUsuario().equalsIgnoreCase("VENDE")) {
			arrSqls[0] = new StringBuilder("Select * from GRID_SECPLAN01 WHERE RELA_SOCSYST01 = ").append(JAMLibKernel.getIdSocSyst01()).append(" and RELA_SOCWFLO01 = ").append(JAMLibKernel.JAMUnidadOrganica()).toString();
		} else {
			arrSqls[0] = new StringBuilder("Select * from GRID_SECPLAN01 WHERE RELA_SOCSYST01 = ").append(JAMLibKernel.getIdSocSyst01()).toString();
		};

		// Every index from 0 to 11 reads both date choosers, which must hold a date. Any other
		// index adds no date condition. Indices 4 to 7 and 9 to 11 add a state condition to the
		// creation-date range, and index 8 uses the received-date range instead.
		switch(cboFiltros.getSelectedIndex()) {
		case 0:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			break;
		case 1:
			arrSqls[0] += " and (FECHA_TRANSMITIDO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_TRANSMITIDO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			break;
		case 2:
			arrSqls[0] += " and (FECHA_RECIBIDO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_RECIBIDO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			break;
		case 3:
			arrSqls[0] += " and (FECHA_ENTREGADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_ENTREGADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			break;
		case 4:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_TRANSMITIDO IS NULL";
			break;
		case 5:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_RECIBIDO IS NULL";
			break;
		case 6:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_ENTREGADO IS NULL";
			break;
		case 7:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_TRANSMITIDO IS NOT NULL AND FECHA_RECIBIDO IS NULL";
			break;
		case 8:
			arrSqls[0] += " and (FECHA_RECIBIDO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_RECIBIDO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_ENTREGADO IS NULL";
			break;
		case 9:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and DENEGADO = 'Si'";
			break;
		case 10:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_COMISIONADO IS NOT NULL";
			break;
		case 11:
			arrSqls[0] += " and (FECHA_CREADO >= '"+sdffind.format(datFechaDesde.getDate())+"' and FECHA_CREADO <= '"+sdffind.format(datFechaHasta.getDate())+"')";
			arrSqls[0] += " and FECHA_COMISIONADO IS NULL";
			break;
		}

		rstGrillaPrincipal(JAMClienteDB.getRowSets(arrSqls)[0]);
	}

	private void rstGrillaPrincipal(JAMRowSet argRowSet) throws Exception {
		getSelectionGrid().setSortedView(new JAMSortedView(argRowSet));
		// All columns are hidden first, so only the columns made visible below are shown.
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

		// User and branch columns are hidden for VENDE because the query already limits those rows
		// to the user's own unit.
		if (isFiltroUsuario().equalsIgnoreCase("VENDE")) {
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
		// Runs after the general width adjustment so that the fixed DENEGADO width is not
		// overwritten.
		getSelectionGrid().adjustcolumnWidht("DENEGADO", 70);

		getSelectionGrid().repaint();

		JTable zxGrid = getSelectionGrid().retornaGrilla();

		zxGrid.setSize(new Dimension(375, 42));

		zxGrid.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
			}
		});

		zxGrid.addKeyListener(new KeyAdapter() {
			public void keyPressed (KeyEvent evt) {
				if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
				}
			}
		});
	}

	/**
	 * Queues the header, its three grids and every per-record child rowset in one action group, so
	 * all of them go to the server in a single setTransaction call. Each NAME tag carries a
	 * running number so that tags stay unique within the group. For example, the second image set
	 * becomes "NAME=SECPLAN102;ID_SECPLAN10".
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

		// keys() and elements() of an unmodified Hashtable walk the entries in the same order, so
		// each nextElement pair keeps a key with its own rowset.
		eEle = htbDocumentosImagenes.elements();
		eKey = htbDocumentosImagenes.keys();

		while (eEle.hasMoreElements()) {
			intKey = eKey.nextElement();

			objDocumentosUpload.setAdministration(true);
			objDocumentosUpload.setRowSet(eEle.nextElement(), "SECPLAN10_MOV_UPLOADS", "SECPLAN09", intKey);

			write.addAction(objDocumentosUpload.getRowSetWrite(), new String[] {
					new StringBuilder("NAME=SECPLAN10").append(++intSerie).append(";ID_SECPLAN10").toString(),
					"HEADER=SECPLAN09;RELA_SECPLAN09"
					});
		}

		// Numbering restarts for each child table, so tags only need to be unique per table name.
		intSerie = 0;
		eEle = htbDocumentosPlanes.elements();

		while (eEle.hasMoreElements()) {
			rstTmp = eEle.nextElement();

			grdDocumentosPlanes.StartUp(rstTmp, "SECPLAN11_DET_DOCUMENTOS", false);
			rstTmp = grdDocumentosPlanes.getRowSetWrite();

			// Kept as the tag of this plan-document action so that the SECPLAN12 rows queued next
			// can name it as their HEADER. For the third set it is "SECPLAN113".
			strHeader = new StringBuilder("SECPLAN11").append(++intSerie).toString();

			write.addAction(rstTmp, new String[] {
					new StringBuilder("NAME=").append(strHeader).append(";ID_SECPLAN11").toString(),
					"HEADER=SECPLAN02;RELA_SECPLAN02"
			});

			intSerieSub = 0;
			eEle = htbDocumentosPlanesImagenes.elements();
			eKey = htbDocumentosPlanesImagenes.keys();

			while (eEle.hasMoreElements()) {
				intKey = eKey.nextElement();
				rstTmp = eEle.nextElement();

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
			grdEquipos.StartUp(eEle.nextElement(), "SECPLAN03_DET_EQUIPOS");

			write.addAction(grdEquipos.getRowSetWrite(), new String[] {
					new StringBuilder("NAME=SECPLAN03").append(++intSerie).append(";ID_SECPLAN03").toString(),
					"HEADER=SECPLAN02;RELA_SECPLAN02"
			});
		}

		sigue = true;
		while (sigue) {
			try {
				JAMClienteDB.setTransaction(write);
			} catch (Exception eg) {
				showDialog(new StringBuilder("El DataServer devolvio este error : ").append(JAMUtil.getCrlf()).append(eg.getMessage()).toString());
				if (!JAMUtil.showDialogOkCancel("Reintenta Grabar en el Servidor ?")) {
					// The error flag is raised only when the user declines to retry.
					logErrorGrabaTroncal = true;
				}
			}
			sigue = false;
		}

		doTransfiereArchivosAlServidor(12);
		doTransfiereArchivosAlServidor(13);
	}

	public void rstMueveRowsetAPantalla(int argFlag) throws Exception {
		// The header query selects by ID_SECPLAN01, so the first row is the record being edited.
		rstTroncal.first();

		cboCliente.positionAt(rstTroncal.getInt("RELA_SICINGR01"));
		cboTipoPlanes.positionAt(rstTroncal.getInt("RELA_SOCSYST10"));

		txtFolio.setText(rstTroncal.getString("SECPLAN01_DOCNRO"));
		txtResumen.setText(rstTroncal.getString("SECPLAN01_RESUMEN"));
		txtNotas.setText(rstTroncal.getString("SECPLAN01_NOTAS"));

		doCandadosXTipoDeUsuario(argFlag);

		// Button 7 is made visible again before the check so that hiding it for one record does
		// not carry over to the next. Non-SUPER users lose it once the selected row has a delivery
		// date.
		setButtonVisible(7, true);

		if (!isFiltroUsuario().equalsIgnoreCase("SUPER")) {
			if (getSearchRowset().getDateTime("FECHA_ENTREGADO") != null) {
				setButtonVisible(7, false);
			}
		}
	}

	public void rstMuevePantallaARowset(int argFlag) throws Exception {
		rstTroncal.updateInt("ID_SECPLAN01", getIdTroncal());
		rstTroncal.updateInt("RELA_SICINGR01", cboCliente.getId());

		// Owner, system and unit are stamped only when the last button pressed was 0. Later saves
		// keep the values already stored.
		if (getLastButtonPressed() == 0) {
			rstTroncal.updateInt("RELA_SOCUSUA02", JAMLibKernel.getIdUser());
			rstTroncal.updateInt("RELA_SOCSYST01", JAMLibKernel.getIdSocSyst01());
			rstTroncal.updateInt("RELA_SOCWFLO01", JAMLibKernel.JAMUnidadOrganica());
		}

		rstTroncal.updateInt("RELA_SOCSYST10", cboTipoPlanes.getId());

		rstTroncal.updateString("SECPLAN01_DOCNRO", txtFolio.getText());
		rstTroncal.updateString("SECPLAN01_RESUMEN", txtResumen.getText());
		rstTroncal.updateString("SECPLAN01_NOTAS", txtNotas.getText());
		// This field is overwritten with the server time on every save, not only on creation.
		rstTroncal.updateDateTime("SECPLAN01_FAPL", JAMUtil.getFechaServidor());
	}
}

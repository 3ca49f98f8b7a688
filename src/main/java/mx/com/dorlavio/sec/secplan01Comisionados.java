/*
 * Matches the rows of an Excel sheet against commission plans in the database and stamps the
 * commission date and amount on those plans. Choosing a file reads each sheet row, looks up a plan
 * by account or phone, and adds a grid row. Each grid row is flagged with whether a plan matched
 * and whether that plan already had a commission date. The process button writes the date and
 * payment to every matched plan that still lacks a date, then rereads the file so the flags
 * reflect the database. The grid's rowset is the state both steps share, and the process button is
 * enabled only after a complete read.
 */
package mx.com.dorlavio.sec;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.JPanel;

import mx.com.dorlavio.jamcomponents.JAMDate;
import mx.com.dorlavio.jamcomponents.files.JAMChooserFile;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonRControl;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGrid;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMSortedView;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamdrivers.JAMLeeXLS;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

//**********************************************************************
public class secplan01Comisionados extends JPanel {
	private static final long serialVersionUID = 1L;
	//Variables paneles graficos
	private JPanel pnlTop = null;
	private JPanel pnlFileXls = null;
	//Variables botones
	private JAMButtonVe btoFileXls = null;
	private JAMInputText txtFileXls = null;
	private JAMTab tabMain = null;
	private JPanel pnlTabActividad = null;
	private JAMGrid grdFileXls = null;
	private JAMChooserFile chooser = null;
	/**
	 * Not placed on screen; it only carries payment values with 2 decimals, both while the sheet
	 * is read and while the update SQL is built.
	 */
	private JAMInputNumber numPago = new JAMInputNumber(12, JAMInputNumber.JAMDBL);
	/**
	 * Source of temporary negative row ids. Each row read gets the next lower value, and the
	 * counter is never reset, so ids do not repeat across reloads while this panel lives.
	 */
	private int intId = 0;
	private JPanel pnlPie = null;
	private JAMButtonRControl btoProcesa = null;
	
	//***************************************************************************
	public secplan01Comisionados() {
		super();
		initialize();
	}//secplan01Comisionados
	//***************************************************************************
	private void initialize() {
		// The chooser is created first because the file button and doLeeArchivo use the field
		// directly, not through its getter.
		getChooser();
		this.setSize(945, 432);
		this.setLayout(JAMUtil.JAMBorderLayout(5, 5));
		this.add(getPnlTop(), "North");
		this.add(getTabMain(), "Center");
		// Runs last because it needs the grid and the process button, which are created while the
		// panels above are built.
		doGrillaVacia(); //Carga Columnas USADAS
	}//initialize
	//***************************************************************************
	public void startUp(){
		// Clears the chosen path and the grid so the panel can be shown again from a blank state.
		txtFileXls.setText("");
		doGrillaVacia();
	}//startUp
	//**************************************************************************
	private void doGrillaVacia(){
		try{
			// first 0 returns no rows, so the query only gives the grid its columns and their
			// types. The literals fix each type, for example pago as a double and dia as a date.
			String strSql = "Select first 0 " +
			                "0 id, " +
							"0 id_update, " +
							"'' encontrado, " +
							"'' actualizado, " +
							"'' cliente, " +
							"'' cuenta, " +
							"CAST(0.00 AS double precision) pago, " +
							"'' telefono, " +
							"CAST('12/12/2012' AS DATE) dia, " +
							"'' marca, " +
							"'' modelo " +
							"from socutil04_tbl_dual";
			JAMRowSet rstRow = JAMClienteDB.getRowSets(new String[]{strSql})[0];
			rstGrilla(rstRow);
			// An empty grid has nothing to process, so the button stays off until doLeeArchivo
			// finishes.
			btoProcesa.setEnabled(false);
		}catch(Exception e){
			e.printStackTrace();
		}
	}//doGrillaVacia
	//**************************************************************************
	private void rstGrilla(JAMRowSet rstRow){

		grdFileXls.setAllowDelete(false);
		// A new view is built over the given rowset, so headers, decimals and hidden columns have
		// to be set again after every load.
		grdFileXls.setSortedView(new JAMSortedView(rstRow));
		grdFileXls.setAllColumnsVisible(true);
		grdFileXls.addSortKey("cuenta");
		
		
		grdFileXls.getColumn("encontrado").setHeader("Mach");
		grdFileXls.getColumn("actualizado").setHeader("Procesado");
		grdFileXls.getColumn("cliente").setHeader("Cliente");
		grdFileXls.getColumn("cuenta").setHeader("Cuenta");
		grdFileXls.getColumn("pago").setHeader("Pago");
		grdFileXls.getColumn("pago").setDecimales(2);
		grdFileXls.getColumn("telefono").setHeader("Telefono");
		grdFileXls.getColumn("dia").setHeader("Fecha");
		grdFileXls.getColumn("marca").setHeader("Marca");
		grdFileXls.getColumn("modelo").setHeader("Modelo");
		
		
		// ID holds the temporary negative id and ID_UPDATE holds the plan id that the update uses;
		// neither is meant for the user.
		grdFileXls.getColumn("ID").setVisible(false);
		grdFileXls.getColumn("ID_UPDATE").setVisible(false);
		
		
		grdFileXls.adjustcolumnWidht();
		grdFileXls.repaint();
	}//rstGrilla
	//**************************************************************************
	private JPanel getPnlTop() {
		if (pnlTop == null) {
			pnlTop = new JPanel();
			pnlTop.setLayout(JAMUtil.JAMGridLayout(1, 1, 5, 5));
			pnlTop.setPreferredSize(new Dimension(100, 21));
			pnlTop.add(getPnlFileXls(), null);
		}
		return pnlTop;
	}
	//***************************************************************************
	private JPanel getPnlFileXls() {
		if (pnlFileXls == null) {
			pnlFileXls = new JPanel();
			pnlFileXls.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlFileXls.add(this.getBtoFileXls(), "West");
			pnlFileXls.add(this.getTxtFileXls(), "Center");
		}
		return pnlFileXls;
	}
	//***************************************************************************
	private JAMButtonVe getBtoFileXls() {
		if (btoFileXls == null) {
			btoFileXls = new JAMButtonVe();
			btoFileXls.setText("Archivo...");
			btoFileXls.setPreferredSize(new Dimension(130, 21));
			btoFileXls.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try{
						// The path is cleared before the result is checked. If no file object
						// comes back, the path field stays empty while the grid keeps its earlier
						// rows.
						chooser.JAMshowOpenDialog(false);
						txtFileXls.setText("");
						if (chooser.JAMGetJAMArchivo() != null){
							if(!chooser.JAMGetCancela()){
								txtFileXls.setText(chooser.JAMGetAbsolutePath());
								doLeeArchivo();
							}else{
								// A cancelled dialog empties the grid and disables processing.
								doGrillaVacia();
							}
						}
					}catch(Exception ex){
						JAMUtil.showDialog(ex.getMessage());
					}
				}//actionPerformed
			});
		}
		return btoFileXls;
	}//getBtoFileXls
	//***************************************************************************
	//Duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String escapaSql(String strValor){
		return strValor == null ? null : strValor.replace("'", "''");
	}//escapaSql
	//***************************************************************************
	private void doLeeArchivo() throws Exception{
		// The file is opened before the grid is reset, so a file that cannot be read leaves the
		// earlier grid in place.
		JAMLeeXLS xlsArchivo = new JAMLeeXLS(chooser.JAMGetAbsolutePath(), 1, 0);
		// The reset disables the process button. It is enabled again only after the loop ends, so
		// an exception partway through leaves processing off with a partly filled grid.
		doGrillaVacia();
		JAMRowSet rstGrilla = grdFileXls.getRowset();
		// Sheet columns are read by index: 6 payment, 8 account, 9 date, 10 phone, 11 brand, 12
		// model and 14 client.
		for(int i=0;i< xlsArchivo.JAMGetRows()-1;i++){
			numPago.setNumber(xlsArchivo.JAMGetDouble(6,i).doubleValue(), 2);
			String strCuenta = xlsArchivo.JAMGetString(8,i);
			String strFecha = xlsArchivo.JAMGetString(9,i);
			String strTelefono = xlsArchivo.JAMGetString(10,i);
			String strMarca = xlsArchivo.JAMGetString(11,i);
			String strModelo = xlsArchivo.JAMGetString(12,i);
			
			
			String strCliente = xlsArchivo.JAMGetString(14,i);
			

			JAMDate datFecha = new JAMDate(strFecha,"/", 5);
			
			// A plan matches on either account or phone; a blank account or phone matches nothing.
			// When several rows match, only the first one returned is used.
			String sqlFind = "Select ID_SECPLAN02, SECPLAN02_FCOMISION " +
							"from SECPLAN02_DET_PLANES " +
							"where (SECPLAN02_NROCUENTA = '"+escapaSql(strCuenta)+"' and SECPLAN02_NROCUENTA <> '') " +
							"or (SECPLAN02_TELEFONO = '"+escapaSql(strTelefono)+"' and SECPLAN02_TELEFONO <> '')";
			JAMRowSet rstFind = JAMClienteDB.getRowSets(new String[]{sqlFind})[0];
			
			rstGrilla.moveToInsertRow();
			// Pre-decrement: on a fresh panel the first row read gets -1, the next gets -2, and so
			// on.
			rstGrilla.updateInt("ID", --intId);
			
			// Mach is Si when any plan matched. Procesado is Si only when the plan used already
			// has a commission date. A matched plan with no date gives Si and No, the only
			// combination that doGrabaBitacora writes.
			if (rstFind.getRowcount() == 0){
				rstGrilla.updateString("encontrado", "No");
				rstGrilla.updateString("actualizado", "No");
			}else{
				rstFind.first();
				rstGrilla.updateInt("ID_UPDATE", rstFind.getInt("ID_SECPLAN02"));
				rstGrilla.updateString("encontrado", "Si");
				if (rstFind.getDateTime("SECPLAN02_FCOMISION") != null){
					rstGrilla.updateString("actualizado", "Si");
				}else{
					rstGrilla.updateString("actualizado", "No");
				}
			}
			
			
			rstGrilla.updateString("CLIENTE", strCliente);
			rstGrilla.updateString("CUENTA", strCuenta);
			rstGrilla.updateString("TELEFONO", strTelefono);
			rstGrilla.updateString("MARCA", strMarca);
			rstGrilla.updateString("MODELO", strModelo);
			rstGrilla.updateDouble("pago", numPago.getNumber());
			rstGrilla.updateDateTime("dia", datFecha.getDate());
			rstGrilla.insertRow();
			// Leaves the insert row so that the next iteration can move to a fresh one.
			rstGrilla.moveToCurrentRow();
		}//for
		// Applies headers, sort and hidden columns again, this time over the rowset that now holds
		// the inserted rows.
		rstGrilla(rstGrilla);
		btoProcesa.setEnabled(true);
	}//doLeeArchivo
	//***************************************************************************
	private void doGrabaBitacora() throws Exception{
		// Dates are written month first, as two-digit month, two-digit day and four-digit year,
		// separated by slashes.
		SimpleDateFormat sdffind = new SimpleDateFormat("MM'/'dd'/'yyyy");
		JAMRowSet rstLoop = grdFileXls.getRowset();
		// Starts before the first row so that next() visits every grid row, whatever cursor
		// position the grid left.
		rstLoop.beforeFirst();
		while(rstLoop.next()){
			// Only rows marked "Si" in Mach and "No" in Procesado are written. Already processed
			// plans and rows without a plan are left unchanged.
			if (rstLoop.getString("encontrado").equalsIgnoreCase("Si") && rstLoop.getString("actualizado").equalsIgnoreCase("No")){
				// The payment goes through numPago with 2 decimals before it is put into the SQL
				// text.
				numPago.setNumber(rstLoop.getDouble("pago"), 2);
				String sqlUpdate = "UPDATE SECPLAN02_DET_PLANES " +
									"SET SECPLAN02_FCOMISION = '" + sdffind.format(rstLoop.getDateTime("dia")) +"'," +
									"SECPLAN02_ICOMISION = " + numPago.getNumber().doubleValue() + " " + 
									"where ID_SECPLAN02 = "+rstLoop.getInt("ID_UPDATE");
				// Each UPDATE is sent as its own call when the loop reaches that row, and the
				// returned rowsets are not used.
				JAMClienteDB.getRowSets(new String[]{sqlUpdate});
			}
		}
	}//doGrabaBitacora
	//**************************************************************************
	private JAMInputText getTxtFileXls() {
		if (txtFileXls == null) {
			txtFileXls = new JAMInputText();
			// Read-only; the path is only filled from the chooser's result.
			txtFileXls.setEditable(false);
		}
		return txtFileXls;
	}
	//***************************************************************************
	private JAMTab getTabMain() {
		if (tabMain == null) {
			tabMain = new JAMTab();
			tabMain.addTab("Actividad", null, getPnlTabActividad(), null);
		}
		return tabMain;
	}
	//***************************************************************************
	private JPanel getPnlTabActividad() {
		if (pnlTabActividad == null) {
			pnlTabActividad = new JPanel();
			pnlTabActividad.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlTabActividad.add(getGrdFileXls(), "Center");
			pnlTabActividad.add(getPnlPie(), "South");
		}
		return pnlTabActividad;
	}
	//***************************************************************************
	private JPanel getPnlPie() {
		if (pnlPie == null) {
			pnlPie = new JPanel();
			pnlPie.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlPie.setPreferredSize(new Dimension(100, 21));
			pnlPie.add(getBtoProcesa(), "East");
		}
		return pnlPie;
	}
	
	//**************************************************************************
	private JAMGrid getGrdFileXls() {
		if (grdFileXls == null) {
			// Created without columns; doGrillaVacia gives it its structure.
			grdFileXls = new JAMGrid();
		}
		return grdFileXls;
	}
	//***************************************************************************
	private JAMChooserFile getChooser() {
		if (chooser == null) {
			chooser = new JAMChooserFile();
			chooser.setSize(new Dimension(211, 168));
			// Only xls files are offered, and only one file can be chosen at a time.
			chooser.JAMsetFileFilter(new String[]{ "xls"}, new String[]{ "Formato Excel"});
			chooser.JAMSetModalidad(chooser.ACT_ARCHIVO);
			chooser.JAMSetMultiSelected(false);
		}
		return chooser;
	}
	//***************************************************************************
	private JAMButtonRControl getBtoProcesa() {
		if (btoProcesa == null) {
			btoProcesa = new JAMButtonRControl();
			btoProcesa.setPreferredSize(new Dimension(200, 21));
			btoProcesa.setText("Procesa Actualización");
			btoProcesa.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					try{
						// A failed update is reported, but the file is still reread below so the
						// grid shows the database state after whatever was written.
						doGrabaBitacora();
					}catch(Exception eg){
						JAMUtil.showDialog("ERROR al actualizar Bitacora : " + eg.getMessage());
					}
					try{
						// Rereading the file refreshes the Mach and Procesado columns from the
						// database after the update. An error here is shown.
						doLeeArchivo();
					}catch(Exception excp){
						JAMUtil.showDialog(excp.getMessage());
					}
				}//actionPerformed
			});
		}
		return btoProcesa;
	}
	//***************************************************************************
}//secplan01Comisionados
//**********************************************************************

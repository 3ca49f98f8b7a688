package mx.com.dorlavio.sec;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.Hashtable;
import javax.swing.JPanel;
import mx.com.dorlavio.jamcomponents.JAMCursor;
import mx.com.dorlavio.jamcomponents.events.JAMGridEditablePressedEvent;
import mx.com.dorlavio.jamcomponents.events.JAMGridEditablePressedListener;
import mx.com.dorlavio.jamcomponents.image.JAMImageExplorer;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.jamgrid.JAMGridEditable;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Maintenance form for plans, built from nested tabs whose panels are created lazily on first
 * request. Each editable grid owns a screen number (10 to 14) that it passes to rstLimpiaPantalla,
 * rstValidaGets and rstTabEnables, so one number must mean the same grid everywhere.
 */
public class secplan01 extends JAMForm implements Serializable{

	private JPanel pnlFolioAdm = null;  //  @jve:decl-index=0:visual-constraint="2,154"
	private JPanel pnlTabPlanes = null;  //  @jve:decl-index=0:visual-constraint="2,281"
	private JPanel pnlTabDocumentos = null;  //  @jve:decl-index=0:visual-constraint="16,266"
	private JPanel pnlPlanes = null;  //  @jve:decl-index=0:
	private JPanel pnlDatosPlanes = null;
	private JPanel pnlEquipos = null;
	private JPanel pnlDocumentosPlanes = null;
	private JPanel pnlEquiposDatos = null;
	private JPanel pnlTopPlanesIzq = null;

	private JPanel pnlPlanesTipo = null;  //  @jve:decl-index=0:
	/**
	 * Image rowsets of the document lines, keyed by ID_SECPLAN09. Case 4 of the documents grid
	 * removes the entry of a line it deletes.
	 */
	private Hashtable<Integer, JAMRowSet> htbDocumentosImagenes = null;
	/**
	 * Image rowsets of the plan document lines, keyed by ID_SECPLAN11 and cleared the same way by
	 * the plan documents grid.
	 */
	private Hashtable<Integer, JAMRowSet> htbDocumentosPlanesImagenes = null;
	private JAMLabel lblPlanesTIpo = null;
	private JAMTab tabPlanes = null;
	private JAMTab tabMain = null;
	private JAMImageExplorer objDocumentosUpload = null;
	private JAMImageExplorer objDocumentosUploadPlanes = null;

	private JAMGridEditable grdPlanes = null;
	private JAMGridEditable grdEquipos = null;  //  @jve:decl-index=0:visual-constraint="552,396"
	private JAMGridEditable grdDocumentos = null;
	private JAMGridEditable grdDocumentosPlanes = null;
	private JAMGridEditable grdReferencias = null;


	/**
	 * This method initializes pnlFolioAdm
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlFolioAdm() {
		// Like the other getters, this one creates the component once and returns the same
		// instance afterwards.
		if (pnlFolioAdm == null) {
			pnlFolioAdm = new JPanel();
			pnlFolioAdm.setLayout(JAMUtil.JAMBorderLayout(5,5));
			pnlFolioAdm.add(getPnlFolio(), BorderLayout.WEST);
		}
		return pnlFolioAdm;
	}

	/**
	 * The first call builds all four tab panels and their grids. The tab order is fixed by the
	 * order of these calls.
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

	private JAMGridEditable getGrdPlanes() {
		if (grdPlanes == null) {
			if (this == null) {
				grdPlanes = new JAMGridEditable();
			}else
				grdPlanes = new JAMGridEditable(getPnlPlanes(), this, "PLANES");


			// Event type 0 and 1 pass that same code on to the loader, 2 validates and saves, and
			// 3 re-enables the tabs without saving. Every call here uses screen 10.
			grdPlanes.addJAMGridEditableListener(new JAMGridEditablePressedListener() {

				public void eventJAMGridEditable(JAMGridEditablePressedEvent e) {
					switch (e.getTipoEvent()){
					case 0:
						try{
							JAMCursor.setCursorOn(grdPlanes);
							rstLimpiaPantalla(10);
							rstMueveRowsetAPantallaPlan(0);
							JAMCursor.setCursorOff(grdPlanes);
						}catch(Exception grid_error){
							// The cursor is reset in the catch too, so a failed load does not
							// leave it on. setCancela stops the grid from going on with the
							// action.
							JAMCursor.setCursorOff(grdPlanes);
							JAMUtil.showDialog(grid_error.getMessage());
							e.setCancela(true);
								return;
						}

						break;

					case 1:
						try{
							JAMCursor.setCursorOn(grdPlanes);
							rstLimpiaPantalla(10);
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
						rstTabEnables(10,true);
						break;

					case 2:
						try {

							// A failed validation cancels quietly with no dialog here, and the
							// tabs stay as they were.
							if (!rstValidaGets(10,e.getAlta())){
								e.setCancela(true);
								return;
							}

							rstAltaModiPlanes(e);

						} catch (Exception e1) {
							JAMUtil.showDialog(e1.getMessage());
							e.setCancela(true);
							return;
						}
						// Reached only when both validation and save succeed. Any exception
						// returns before the tabs are re-enabled.
						rstTabEnables(10,true);
					break;

					}
				}
			});
		}
		return grdPlanes;
	}

	private JAMGridEditable getGrdEquipos() {
		if (grdEquipos == null) {
			if (this == null) {
				grdEquipos = new JAMGridEditable();
			}else
			grdEquipos = new JAMGridEditable(getPnlEquiposDatos(), null);
			grdEquipos.addJAMGridEditableListener(new JAMGridEditablePressedListener() {

				public void eventJAMGridEditable(JAMGridEditablePressedEvent e) {
					// Screen 11. Unlike the plans grid, the screen is cleared before the cursor is
					// turned on, so an exception from the clearing skips setCursorOn.
					switch (e.getTipoEvent()){
					case 0:
						try{
							rstLimpiaPantalla(11);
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
							rstLimpiaPantalla(11);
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
						rstTabEnables(11,true);
						break;

					case 2:
						try {

							if (!rstValidaGets(11,e.getAlta())){
								e.setCancela(true);
								return;
							}

							rstAltaModiEquipos(e);

						} catch (Exception e1) {
							JAMUtil.showDialog(e1.getMessage());
							e.setCancela(true);
							return;
						}

						rstTabEnables(11,true);
					break;
					}
				}
			});
		}
		return grdEquipos;
	}

	private JAMGridEditable getGrdDocumentos() {
		if (grdDocumentos == null) {
			if (this == null) {
				grdDocumentos = new JAMGridEditable();
			}else
			grdDocumentos = new JAMGridEditable(getPnlDatosDocumentos(), this, "DOCUMENTOS");
			grdDocumentos.addJAMGridEditableListener(new JAMGridEditablePressedListener() {

				public void eventJAMGridEditable(JAMGridEditablePressedEvent e) {
					// Screen 12. Adds case 4, which deletes a line and its cached images.
					switch (e.getTipoEvent()){
					case 0:
						try{
							rstLimpiaPantalla(12);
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
							rstLimpiaPantalla(12);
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
						rstTabEnables(12,true);
						break;

					case 2:
						try {

							if (!rstValidaGets(12,e.getAlta())){
								e.setCancela(true);
								return;
							}


							rstAltaModiDocumentos(e);


						} catch (Exception e1) {
							JAMUtil.showDialog(e1.getMessage());
							e.setCancela(true);
							return;
						}

						rstTabEnables(12,true);
					break;

					case 4:
						// drop the cached images of the removed line
						try{
							// The id is read before DeleteCurrentLine because the rowset's current
							// row is no longer the removed line once it is deleted. A new Integer
							// finds the key because Hashtable compares keys by value.
							int intId = grdDocumentos.getJAMGrid().getRowset().getInt("ID_SECPLAN09");
							if (htbDocumentosImagenes.containsKey(new Integer(intId)))
									htbDocumentosImagenes.remove(new Integer(intId));

							// If reading the id throws, the line is not deleted, and the user sees
							// nothing because both handlers only print the stack trace.
							grdDocumentos.getJAMGrid().DeleteCurrentLine();

						}catch (SQLException e5){
							e5.printStackTrace();
						}catch (Exception e5){
							e5.printStackTrace();
						}
						break;

					}
				}
			});
		}
		return grdDocumentos;
	}

	private JAMGridEditable getGrdDocumentosPlanes() {
		if (grdDocumentosPlanes == null) {
			if (this == null) {
				grdDocumentosPlanes = new JAMGridEditable();
			}else
				grdDocumentosPlanes = new JAMGridEditable(getPnlDocumentosDatosPlanes(), null);
			grdDocumentosPlanes.addJAMGridEditableListener(new JAMGridEditablePressedListener() {

				public void eventJAMGridEditable(JAMGridEditablePressedEvent e) {
					// Screen 13, with the same five cases as the documents grid.
					switch (e.getTipoEvent()){
					case 0:
						try{
							rstLimpiaPantalla(13);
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
							rstLimpiaPantalla(13);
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
						rstTabEnables(13,true);
						break;

					case 2:
						try {

							if (!rstValidaGets(13,e.getAlta())){
								e.setCancela(true);
								return;
							}


							rstAltaModiDocumentosPlanes(e);


						} catch (Exception e1) {
							JAMUtil.showDialog(e1.getMessage());
							e.setCancela(true);
							return;
						}

						rstTabEnables(13,true);
					break;

					case 4:
						// drop the cached images of the removed line
						try{
							// Same order as the documents grid: read ID_SECPLAN11 first, drop its
							// images, then delete the line.
							int intId = grdDocumentosPlanes.getJAMGrid().getRowset().getInt("ID_SECPLAN11");
							if (htbDocumentosPlanesImagenes.containsKey(new Integer(intId)))
								htbDocumentosPlanesImagenes.remove(new Integer(intId));

							grdDocumentosPlanes.getJAMGrid().DeleteCurrentLine();

						}catch (SQLException e5){
							e5.printStackTrace();
						}catch (Exception e5){
							e5.printStackTrace();
						}
						break;

					}
				}
			});
		}
		return grdDocumentosPlanes;
	}

	private JAMGridEditable getGrdReferencias() {
		if (grdReferencias == null) {
			if (this == null) {
				grdReferencias = new JAMGridEditable();
			}else
				grdReferencias = new JAMGridEditable(getPnlDatosReferencias(), this, "REFERENCIA");


			grdReferencias.addJAMGridEditableListener(new JAMGridEditablePressedListener() {

				public void eventJAMGridEditable(JAMGridEditablePressedEvent e) {
					// Screen 14. It has no case 4, so a delete event is ignored here.
					switch (e.getTipoEvent()){
					case 0:
						try{
							rstLimpiaPantalla(14);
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
							rstLimpiaPantalla(14);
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
						rstTabEnables(14,true);
						break;

					case 2:
						try {

							if (!rstValidaGets(14,e.getAlta())){
								e.setCancela(true);
								return;
							}

							rstAltaModiReferencias(e);

						} catch (Exception e1) {
							JAMUtil.showDialog(e1.getMessage());
							e.setCancela(true);

							return;
						}

						rstTabEnables(14,true);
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

	private JAMImageExplorer getObjDocumentosUpload() {
		if (objDocumentosUpload == null) {
			// This explorer and the one for plan documents are separate instances with identical
			// setup, so each screen keeps its own images.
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
		if (pnlPlanes == null) {
			pnlPlanes = new JPanel();
			pnlPlanes.setLayout(JAMUtil.JAMBorderLayout(5,5));

			pnlPlanes.setSize(new Dimension(744, 357));
			pnlPlanes.add(getTabPlanes(), BorderLayout.CENTER);
		}
		return pnlPlanes;
	}

	private JAMTab getTabPlanes() {
		if (tabPlanes == null) {
			tabPlanes = new JAMTab();
			tabPlanes.addTab("Datos", null, getPnlDatosPlanes(), null);
			tabPlanes.addTab("Equipos", null, getPnlEquipos(), null);
			tabPlanes.addTab("Documentos", null, getPnlDocumentosPlanes(), null);
			// The listener is added after the three addTab calls, so building the tabs never fires
			// goEventTabPlanes. Every later change of the selected tab does fire it.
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

	private JPanel getPnlTopPlanesIzq() {
		if (pnlTopPlanesIzq == null) {
			pnlTopPlanesIzq = new JPanel();
			// Eight rows in one column, one for each of the eight field panels added below.
			pnlTopPlanesIzq.setLayout(JAMUtil.JAMGridLayout(8,1,5,5));
			// 203 = 8 rows of 21 plus 7 gaps of 5, matching the 21 pixel row height used by the
			// label and type panels.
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
			// The height of 21 matches the label's preferred height, so the plan row stays a
			// single line.
			pnlPlanesTipo.setPreferredSize(new Dimension(100, 21));
			pnlPlanesTipo.add(getLblPlanesTIpo(), BorderLayout.WEST);

			pnlPlanesTipo.add(getCboPlanes(),BorderLayout.CENTER);
		}
		return pnlPlanesTipo;
	}

	private JAMLabel getLblPlanesTIpo() {
		if (lblPlanesTIpo == null) {
			lblPlanesTIpo = new JAMLabel();
			lblPlanesTIpo.setPreferredSize(new Dimension(130, 21));
			lblPlanesTIpo.setIconInput(0);
			lblPlanesTIpo.setText("Plan : ");
		}
		return lblPlanesTIpo;
	}


  }   //  @jve:decl-index=0:parse-source,visual-constraints="10,10"

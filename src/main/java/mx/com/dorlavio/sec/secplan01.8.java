package mx.com.dorlavio.sec;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.Serializable;
import java.sql.SQLException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Form whose components are each built once, on the first call to their getter, and then reused.
 * Getters must be used rather than the fields, since a field stays null until its getter has run.
 */
public class secplan01 extends JAMForm implements Serializable {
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
	
	private JPanel pnlRentas = null;
	
	private JCheckBox chkForsoso = null;
	private JComboBox<String> cboRentas = null;
	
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
	
	
	private JAMCombo cboPlanes = null;
	private JAMCombo cboDocumentos = null;
	private JAMCombo cboDocumentosPlanes = null;
	private JAMCombo cboEquipo = null;
	
	
	private JAMInputText txtFolioPlanes = null;
	private JAMInputText txtTelefono = null;
	private JAMInputText txtCuenta = null;
	
	private JAMInputText txtTelefonoNvo = null;
	
	private JAMInputNumber txtImporte = null;
	private JAMInputNumber txtRentas = null;
	private JAMInputNumber txtDeposito = null;
	
	/**
	 * Picking a plan copies the plan's price column from the combo's current rowset row into the
	 * amount field.
	 */
	private JAMCombo getCboPlanes() {
		if (cboPlanes == null) {
			cboPlanes = new JAMCombo();
			cboPlanes.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent e) {
			    	try {
			    		// This reads the txtImporte field directly, not through getTxtImporte, so
			    		// the amount field must already be built before this combo fires an
			    		// action.
			    		txtImporte.setNumber(cboPlanes.getRowset().getDouble("pyminve10_pventa"));
			    	} catch (SQLException e1) {
			    		// On a read error the amount keeps its previous value and the form stays
			    		// open.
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
	/**
	 * Every label in this form is 130 pixels wide, so the input beside it starts at the same x
	 * position in each row.
	 */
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
	 * Numeric field of 10 characters, not editable by the user. It sits beside the check box
	 * placed EAST in its row.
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
			pnlTipoPlan.add(getChkForsoso(),BorderLayout.CENTER);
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
	 * Toggling "Libre" runs goEventChkForsoso on every click, whether the box is checked or
	 * unchecked.
	 */
	private JCheckBox getChkForsoso() {
		if(chkForsoso==null) {
			chkForsoso = new JCheckBox();
			chkForsoso.setText("Libre");
			chkForsoso.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					goEventChkForsoso();
				}
			});
		}
		return chkForsoso;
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
	 * The amount holds 2 decimals and is read-only here. Its value comes from the selected plan.
	 */
	private JAMInputNumber getTxtImporte() {
		if(txtImporte==null) {
			txtImporte = new JAMInputNumber(12,JAMInputNumber.JAMDBL);
			txtImporte.setDecimal(2);
			txtImporte.setEditable(false);
			// The listener goes on the inner text field returned by retornaText, so focus leaving
			// the amount triggers the rent calculation again.
			JTextField txtTemp = txtImporte.retornaText();
			txtTemp.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent e) {
	                goEventCboRentas();
				}
			});
		}
		return txtImporte;
	}
	/**
	 * Left column: a fixed-height block on top and a list area that takes the remaining space. The
	 * 21 in the preferred size is a nominal height. The width of 300 is what matters.
	 */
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
	/**
	 * setSize only lasts until a parent layout manager lays this panel out, then the layout's size
	 * wins.
	 */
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
	
	/**
	 * Same structure as the general documents panel, but with its own combo and upload area for
	 * documents tied to the plan. The two label texts are identical, so the panels can only be
	 * told apart by where they are placed.
	 */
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
			pnlDocumentosPlanes1.add(getLblpnlDocumentosPlanes1(),BorderLayout.WEST);
			pnlDocumentosPlanes1.add(getCboDocumentosPlanes(),BorderLayout.CENTER);
		}
		return pnlDocumentosPlanes1;
	}
	private JAMLabel getLblpnlDocumentosPlanes1() {
		if (lblpnlDocumentosPlanes1 == null) {
			lblpnlDocumentosPlanes1 = new JAMLabel();
			lblpnlDocumentosPlanes1.setPreferredSize(new Dimension(130, 21));
			lblpnlDocumentosPlanes1.setIconInput(0);
			lblpnlDocumentosPlanes1.setText("Documento : ");
		}
		return lblpnlDocumentosPlanes1;
	}
	private JAMCombo getCboDocumentosPlanes() {
		if(cboDocumentosPlanes==null) {
			cboDocumentosPlanes = new JAMCombo();
		}
		return cboDocumentosPlanes;
	}
	
	
	/**
	 * The equipment row shows a product search panel, not cboEquipo. That combo is only created if
	 * getCboEquipo is called.
	 */
	private JPanel getPnlEquipo() {
		if(pnlEquipo==null) {
			pnlEquipo = new JPanel();
			pnlEquipo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
			pnlEquipo.setPreferredSize(new Dimension(100, 21));
			pnlEquipo.add(getLblEquipo(),BorderLayout.WEST);
			pnlEquipo.add(getPnlBuscarProductos(),BorderLayout.CENTER);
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
	/**
	 * The deposit holds 2 decimals and, unlike the amount, stays editable.
	 */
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
	/**
	 * Read-only and 110 pixels wide. It sits EAST of the selector so it keeps that width while the
	 * selector fills the rest of the row.
	 */
	private JAMInputNumber getTxtRentas() {
		if(txtRentas==null) {
			txtRentas = new JAMInputNumber(12,JAMInputNumber.JAMDBL);
			txtRentas.setEditable(false);
			txtRentas.setPreferredSize(new Dimension(110, 21));
		}
		return txtRentas;
	}
	/**
	 * The selector offers 0 through 24 rents in advance.
	 */
	private JComboBox<String> getCboRentas() {
		if(cboRentas==null) {
			cboRentas = new JComboBox<String>();
			// The listener is attached before the items are added. Adding "0" to the empty combo
			// selects it and fires this listener, so goEventCboRentas already runs while the combo
			// is being built.
			cboRentas.addActionListener(new ActionListener() {
			    public void actionPerformed(ActionEvent e) {
	                goEventCboRentas();
			    }
			});
			// 25 entries, the strings "0" to "24". The selected index equals the number of rents.
			for(int i=0;i<25;i++) {
				String strI = new Integer(i).toString();
				cboRentas.addItem(strI);
			}
		}
		return cboRentas;
	}
	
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
	 * Right-hand column of 8 rows. The preferred height of 203 is 8 rows of 21 plus 7 gaps of 5
	 * (168 + 35).
	 */
	private JPanel getPnlTopPlanesDer() {
		if(pnlTopPlanesDer==null) {
			pnlTopPlanesDer = new JPanel();
			// The row count must match the eight panels added below. Adding or removing a row
			// means changing both the count and the 203.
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
	 * The check box is added inside the label itself, so it is laid out by the label's own layout
	 * rather than by the row panel.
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
	 * Declared with 7 rows but only 4 panels are added. The preferred height of 177 is 7 rows of
	 * 21 plus 6 gaps of 5 (147 + 30), so the height reserves room for all 7 rows.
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
	 * Numeric field limited to 7 characters.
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
	
}

package mx.com.dorlavio.sec;

import com.toedter.calendar.JDateChooser;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.Serializable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMBuscador;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputNumber;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Every component is built lazily by its own getter. The getter creates it on the first call and
 * returns the cached instance after that, so each field holds at most one component per form. A
 * Swing component can have only one parent, so adding a getter's result to a second panel removes
 * it from the first. The getters are not synchronized, so call them from the Swing event thread
 * only.
 */
public class secplan01
	extends JAMForm
	implements Serializable {
	private JPanel pnlTelefonoSerie = null;
	private JPanel pnlTelefonoDiferencia = null;
	private JPanel pnlIzqEquipos = null;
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
	private JPanel pnlTelefonosVacio = null;
	private JPanel pnlYaCliente = null;
	private JPanel pnlDireccion = null;
	private JPanel pnlTelFrecuente = null;

	private JCheckBox chkYaCliente = null;
	private JCheckBox chkMismo = null;

	private JDateChooser datFechaAprob = null;
	private JDateChooser datFechaIni = null;

	private JComboBox<String> cboPlazo = null;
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
	private JAMCombo cboTipoPlanes = null;
	private JAMCombo cboTipoReferencias = null;
	private JAMBuscador pnlBuscarProductos = null;
	private JAMInputText txtTelefonoChip = null;
	private JAMInputText txtTelefonoSerie = null;
	private JAMInputText txtResumen = null;
	private JAMInputText txtFactura = null;
	private JAMInputText txtNombres = null;
	private JAMInputText txtDireccion = null;
	private JAMInputText txtTelefonos = null;
	private JAMInputText txtApellidos = null;
	private JAMInputText txtLada = null;
	private JAMAreaTexto txtNotas = null;
	private JAMInputNumber txtTelefonoDiferencia = null;
	/**
	 * The combo lists these entries in array order. Index 0 is the empty entry and indices 1 to 5
	 * give the terms, so selected index 3 reads back as "24". Keep the empty entry first if
	 * callers rely on index 0 meaning "no term".
	 */
	private String[] strPlazo = {"", "12", "18", "24", "30", "36"};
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
			// All labels use the same 130 by 21 preferred size. This lines up the input columns
			// across the stacked rows, so change them all together.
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
			// With the 5-pixel horizontal gap and the 130-pixel label in WEST, a 300-pixel row
			// leaves 300 - 130 - 5 = 165 pixels for the number field in CENTER.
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
			// In NORTH the child keeps its preferred height, and the rest of this panel's height
			// stays empty instead of stretching the child.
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
			datFechaIni = new JDateChooser(true);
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
			datFechaAprob = new JDateChooser(true);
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
			// The empty 110-pixel panel in EAST keeps that width at the right of the row and
			// narrows the combo in CENTER to what is left after the label.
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
		if (cboPlazo == null) {
			cboPlazo = new JComboBox<String>();
			// Items are added in array order, so the position of an entry in strPlazo is its index
			// in the combo.
			for (int i=0;i<strPlazo.length;i++)
				cboPlazo.addItem(strPlazo[i]);
			// The term combo starts disabled, so the user cannot pick a term until other code
			// enables it. Its selection stays on the first item, the empty entry.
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
		if (chkMismo == null) {
			chkMismo = new JCheckBox();
			// An ActionListener on a check box fires on user clicks and on doClick(), but not on
			// setSelected(). Code that sets this box directly must call goEventChkMismo() itself
			// if it needs the same effect.
			chkMismo.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					goEventChkMismo();
				}
			});
		}
		return chkMismo;
	}
	/**
	 * This method initializes pnlBuscarProductos
	 * 
	 * @return JAMBuscador
	 */
	private JAMBuscador getPnlBuscarProductos() {
		if (pnlBuscarProductos == null) {
			// getCboEquipo() runs before the searcher is built, so the first call here also
			// creates or fetches that combo. The searcher always works on that same combo
			// instance.
			pnlBuscarProductos = new JAMBuscador(getCboEquipo(), this);
			// Case-insensitive matching is set once here, before the searcher is first handed out.
			// Every caller therefore gets it already configured.
			pnlBuscarProductos.setIgnoreCase(true);
		}
		return pnlBuscarProductos;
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
			// The bar in SOUTH keeps its preferred height, and the notes area in CENTER takes all
			// remaining space.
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
		if (txtNotas == null) {
			txtNotas = new JAMAreaTexto();
			// The notes area is read-only here, so its text can only be set by code.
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
			// The references grid in CENTER fills the whole tab.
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
			// setSize has effect only until the parent's layout manager lays this panel out again.
			// Its preferred size still comes from its NORTH and CENTER children.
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
			// Placed in NORTH, the grid of reference fields keeps its 203-pixel preferred height
			// at the top, and any extra height in this panel is left blank.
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
			// The preferred height of 203 fits eight rows of 21 pixels with seven 5-pixel gaps
			// between them (8 * 21 + 7 * 5 = 168 + 35 = 203). If the row count, row height or gap
			// changes, change this height to match.
			pnlTopReferen.setLayout(JAMUtil.JAMGridLayout(8, 1, 5, 5));
			pnlTopReferen.setPreferredSize(new Dimension(100, 203));
			// Rows fill top to bottom in the order added: names, surnames, address, phone.
			// Reordering these calls reorders the form.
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
			// The 310-pixel empty panel in EAST narrows the phone field in CENTER, so it does not
			// stretch across the whole row.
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
			// This width sets how much of the phone row stays blank at the right. Widening it
			// shrinks the phone field by the same amount.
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
		if (chkYaCliente == null) {
			chkYaCliente = new JCheckBox();
			chkYaCliente.setText("No");
			// As with chkMismo, goEventChkYaCliente() runs only when the box is activated through
			// an action, never when it is changed with setSelected(). The box starts with the text
			// "No", and nothing in this method changes that text.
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
			// The component in EAST keeps its preferred width, and the text field in CENTER takes
			// the rest of the row.
			pnlTelFrecuente.add(getBtoTelFrecuente(), BorderLayout.EAST);
			pnlTelFrecuente.add(getTxtTelFrecuente(), BorderLayout.CENTER);
		}
		return pnlTelFrecuente;
	}
}

/*
 * Builds a fixed-size dialog with three tabs that collects fourteen required single-line answers
 * about a person's work and home, plus optional free-form notes, and joins them into one text
 * report. The constructor runs initialize, which sets the content pane from getPnlContainer. That
 * call pulls in the footer and the tab pane, and each lazy getter builds its own sub-panels, so
 * the whole component tree exists before the dialog is shown. The accept button runs
 * goEventBtoAlta, which reads every field and its label and stops at the first blank one;
 * otherwise it stores the report in strDatos, calls setAcepta(true) and closes the window. Cancel
 * calls setAcepta(false) and closes without touching strDatos, so callers should read getDatos
 * only after an accepted close.
 */
package mx.com.dorlavio.sec;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAceptar;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonCancelar;
import mx.com.dorlavio.jamcomponents.jamform.JAMFormModal;
import mx.com.dorlavio.jamcomponents.jamtabpanel.JAMTab;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class secplan01Observaciones extends JAMFormModal {

	/**
	 * The container, footer, buttons and button row. Each is created once by its getter, which
	 * returns the same instance on later calls.
	 */
	private JPanel pnlContainer = null;
  private JPanel pnlPie = null;
  private JAMButtonAceptar btoAlta = null;
  private JAMButtonCancelar btoCancela = null;
  private JPanel pnlBotones = null;

	/**
	 * Each field row is a panel that pairs a label and a text input. The label text doubles as the
	 * field name in the missing-field message and as the line prefix in the report.
	 */
	private JPanel pnlOcupacion = null;
  private JAMLabel lblOcupacion = null;
  private JAMInputText txtOcupacion = null;
	private JPanel pnlLabora = null;
  private JAMLabel lblLabora = null;
  private JAMInputText txtLabora = null;
	private JPanel pnlPersonal = null;
	private JPanel pnlTelefono = null;
  private JAMLabel lblTelefono = null;
  private JAMInputText txtTelefono = null;
 	private JPanel pnlDomicilio = null;
  private JPanel pnlCalleNro = null;
  private JAMLabel lblCalleNro = null;
  private JAMInputText txtCalleNro = null;
 	private JPanel pnlPoblacion = null;
  private JAMLabel lblPoblacion = null;
  private JAMInputText txtPoblacion = null;
 	private JPanel pnlColonia = null;
  private JAMLabel lblColonia = null;
  private JAMInputText txtColonia = null;
  private JPanel pnlCalles = null;
  private JAMLabel lblCalles = null;
  private JAMInputText txtCalles = null;
  private JPanel pnlColorCasa = null;
  private JAMLabel lblColorCasa = null;
  private JAMInputText txtColorCasa = null;
  private JPanel pnlPisosCasa = null;
  private JAMLabel lblPisosCasa = null;
  private JAMInputText txtPisosCasa = null;
  private JPanel pnlPuertaCasa = null;
  private JAMLabel lblPuertaCasa = null;
  private JAMInputText txtPuertaCasa = null;
  private JAMTab tabMain = null;
  private JPanel pnlDatosPersonales = null;
  private JPanel pnlTabDatosDomicilio = null;
	private JPanel pnlComoLlegar = null;
  private JAMLabel lblComoLlegar = null;
  private JAMInputText txtComoLlegar = null;
	private JPanel pnlReferencias = null;
  private JAMLabel lblReferencias = null;
  private JAMInputText txtReferencias = null;
	private JPanel pnlConsumo = null;
  private JAMLabel lblConsumo = null;
  private JAMInputText txtConsumo = null;
	private JPanel pnlVehiculos = null;
  private JAMLabel lblVehiculos = null;
  private JAMInputText txtVehiculos = null;
  /**
   * Holds the report built on a successful accept. It stays null until the first valid accept, and
   * cancelling does not clear it.
   */
  private String strDatos = null;
  private JPanel pnlTabOtros = null;
  /**
   * Free text for the third tab. It is appended to the report as typed and is never checked for
   * content.
   */
  private JAMAreaTexto txtNotas = null;

	/**
	 * This is the default constructor
	 */
	public secplan01Observaciones() {
	  // Builds the full component tree at construction. goEventBtoAlta reads the text and label
	  // fields directly and would fail if they had not been created here first.
	  this.initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
	  // The window is fixed at 690 by 445 and cannot be resized, so the preferred heights of the
	  // row panels below must fit inside it. Centering is done last, after the size is set, so
	  // JAMUtil can position a dialog whose size is already known.
	  this.setTitle("Observaciones");
    this.setContentPane(this.getPnlContainer());
		this.setResizable(false);
		this.setSize(690, 445);
    JAMUtil.setCentraDialog(this);
	}

	/**
	 * This method initializes pnlContainer
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getPnlContainer() {
		// The tab pane goes in CENTER and takes all the space the footer leaves. The footer in
		// SOUTH keeps the buttons visible on every tab.
		if (this.pnlContainer == null) {
		  this.pnlContainer = new JPanel();
			this.pnlContainer.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlContainer.setSize(new Dimension(669, 279));
      this.pnlContainer.add(this.getPnlPie(), BorderLayout.SOUTH);
      this.pnlContainer.add(this.getTabMain(), BorderLayout.CENTER);
		}
		return pnlContainer;
	}
  /**
   * This method initializes pnlPie
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getPnlPie() {
    // Only the footer's preferred height of 42 matters in the SOUTH slot, since BorderLayout
    // stretches it to the full width.
    if (this.pnlPie == null) {
      this.pnlPie = new JPanel();
      this.pnlPie.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlPie.setPreferredSize(new Dimension(100, 42));
      // Putting the button row in EAST right-aligns the two buttons at its preferred width of 250.
      this.pnlPie.add(this.getPnlBotones(), BorderLayout.EAST);
    }
    return this.pnlPie;
  }
  /**
   * This method initializes btoAlta
   * 
   * @return JAMButtonAceptar
   */
  private JAMButtonAceptar getBtoAlta() {
    // The listener forwards to goEventBtoAlta through the outer-class reference, so validation and
    // the report-building logic live in one named method.
    if (this.btoAlta == null) {
      this.btoAlta = new JAMButtonAceptar();
      this.btoAlta.setPreferredSize(new Dimension(200, 21));
      this.btoAlta.setText("Acepta");
      this.btoAlta.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          secplan01Observaciones.this.goEventBtoAlta();
        }
      });
    }
    return this.btoAlta;
  }
  /* btoAlta */
  private void goEventBtoAlta() {
    // Each row holds one field: column 0 is the trimmed input text and column 1 is the trimmed
    // label text. Rows 0 to 4 follow the first tab from top to bottom, and rows 5 to 13 follow the
    // second tab. The report below depends on these exact indexes.
    String[][] aGetInputTexto = new String[14][2];
    aGetInputTexto[0][0] = this.txtOcupacion.getText().trim(); 
    aGetInputTexto[0][1] = this.lblOcupacion.getText().trim(); 
    aGetInputTexto[1][0] = this.txtLabora.getText().trim(); 
    aGetInputTexto[1][1] = this.lblLabora.getText().trim(); 
    aGetInputTexto[2][0] = this.txtTelefono.getText().trim(); 
    aGetInputTexto[2][1] = this.lblTelefono.getText().trim(); 
    aGetInputTexto[3][0] = this.txtConsumo.getText().trim(); 
    aGetInputTexto[3][1] = this.lblConsumo.getText().trim(); 
    aGetInputTexto[4][0] = this.txtVehiculos.getText().trim(); 
    aGetInputTexto[4][1] = this.lblVehiculos.getText().trim(); 
    aGetInputTexto[5][0] = this.txtCalleNro.getText().trim(); 
    aGetInputTexto[5][1] = this.lblCalleNro.getText().trim(); 
    aGetInputTexto[6][0] = this.txtPoblacion.getText().trim(); 
    aGetInputTexto[6][1] = this.lblPoblacion.getText().trim(); 
    aGetInputTexto[7][0] = this.txtColonia.getText().trim(); 
    aGetInputTexto[7][1] = this.lblColonia.getText().trim(); 
    aGetInputTexto[8][0] = this.txtCalles.getText().trim(); 
    aGetInputTexto[8][1] = this.lblCalles.getText().trim(); 
    aGetInputTexto[9][0] = this.txtColorCasa.getText().trim(); 
    aGetInputTexto[9][1] = this.lblColorCasa.getText().trim(); 
    aGetInputTexto[10][0] = this.txtPisosCasa.getText().trim(); 
    aGetInputTexto[10][1] = this.lblPisosCasa.getText().trim(); 
    aGetInputTexto[11][0] = this.txtPuertaCasa.getText().trim(); 
    aGetInputTexto[11][1] = this.lblPuertaCasa.getText().trim(); 
    aGetInputTexto[12][0] = this.txtComoLlegar.getText().trim(); 
    aGetInputTexto[12][1] = this.lblComoLlegar.getText().trim(); 
    aGetInputTexto[13][0] = this.txtReferencias.getText().trim(); 
    aGetInputTexto[13][1] = this.lblReferencias.getText().trim(); 
    // Fields are checked in array order, and the first blank one ends the method, so only one
    // message is shown even if several fields are empty. Because the text was trimmed, a field
    // holding only spaces counts as blank. For example, if Poblacion (row 6) and Colonia (row 7)
    // are both empty, only Poblacion is reported. The dialog stays open and nothing is saved.
    for (int i=0; i<aGetInputTexto.length; i++) {
      if (aGetInputTexto[i][0].equalsIgnoreCase("")) {
        // The label is used as it is after trimming, colon included. An empty Ocupacion field
        // produces "Debe ingresar el campos Ocupacion : solicitados".
        JAMUtil.showDialog("Debe ingresar el campos " + aGetInputTexto[i][1] + " solicitados");
        return;
      }
    }
    // Each line is label, one space, value, then the separator from JAMUtil.getCrlf. A heading
    // comes before row 0 and another before row 5, so moving a field between tabs means changing
    // both the array order and these heading positions. For example, an Ocupacion value of Chofer
    // gives the line "Ocupacion : Chofer". The notes come last, after the "Otras Observaciones"
    // heading, untrimmed and possibly empty.
    this.strDatos = 
      "Datos Laborales y Personales" + JAMUtil.getCrlf() + 
      aGetInputTexto[0][1] + " " + aGetInputTexto[0][0] + JAMUtil.getCrlf() + 
      aGetInputTexto[1][1] + " " + aGetInputTexto[1][0] + JAMUtil.getCrlf() + 
      aGetInputTexto[2][1] + " " + aGetInputTexto[2][0] + JAMUtil.getCrlf() + 
      aGetInputTexto[3][1] + " " + aGetInputTexto[3][0] + JAMUtil.getCrlf() + 
      aGetInputTexto[4][1] + " " + aGetInputTexto[4][0] + JAMUtil.getCrlf() + 
      "Datos de Domicilio" + JAMUtil.getCrlf() + 
      aGetInputTexto[5][1] + " " + aGetInputTexto[5][0] + JAMUtil.getCrlf() + 
      aGetInputTexto[6][1] + " " + aGetInputTexto[6][0] + JAMUtil.getCrlf() + 
      aGetInputTexto[7][1] + " " + aGetInputTexto[7][0] + JAMUtil.getCrlf() + 
      aGetInputTexto[8][1] + " " + aGetInputTexto[8][0] + JAMUtil.getCrlf() + 
      aGetInputTexto[9][1] + " " + aGetInputTexto[9][0] + JAMUtil.getCrlf() + 
      aGetInputTexto[10][1] + " " + aGetInputTexto[10][0] + JAMUtil.getCrlf() + 
      aGetInputTexto[11][1] + " " + aGetInputTexto[11][0] + JAMUtil.getCrlf() + 
      aGetInputTexto[12][1] + " " + aGetInputTexto[12][0] + JAMUtil.getCrlf() + 
      aGetInputTexto[13][1] + " " + aGetInputTexto[13][0] + JAMUtil.getCrlf() + 
      "Otras Observaciones" + JAMUtil.getCrlf() + 
      this.txtNotas.getText(); 
    // The accepted flag is set before the window closes, so code that checks it after close sees
    // true only when every field passed validation and strDatos has been filled.
    this.setAcepta(true);
    this.dispose();
  }
  /**
   * Returns null if the dialog was cancelled or closed before any successful accept. Otherwise it
   * returns the report from the last accept.
   */
  public String getDatos() {
    return this.strDatos;
  }
  /**
   * This method initializes btoCancela
   * 
   * @return JAMButtonCancelar
   */
  private JAMButtonCancelar getBtoCancela() {
    if (this.btoCancela == null) {
      this.btoCancela = new JAMButtonCancelar();
      this.btoCancela.setPreferredSize(new Dimension(200, 21));
      this.btoCancela.setText("Cancela");
      // Cancel only clears the accepted flag and closes the window. Typed values are discarded,
      // and any report saved earlier in strDatos stays readable through getDatos.
      this.btoCancela.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          secplan01Observaciones.this.setAcepta(false);
          secplan01Observaciones.this.dispose();
        }
      });
    }
    return this.btoCancela;
  }
  /**
   * This method initializes pnlBotones
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getPnlBotones() {
    // Cancel is added before accept, so it comes first in the grid and accept sits at the far
    // right. Swapping these two calls swaps the buttons on screen.
    if (this.pnlBotones == null) {
      this.pnlBotones = new JPanel();
      this.pnlBotones.setLayout(JAMUtil.JAMGridLayout(1, 2, 5, 5));
      this.pnlBotones.setPreferredSize(new Dimension(250, 21));
      this.pnlBotones.add(this.getBtoCancela(), null);
      this.pnlBotones.add(this.getBtoAlta(), null);
    }
    return this.pnlBotones;
  }

	/**
	 * This method initializes pnlOcupacion	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlOcupacion() {
		// Unlike the other rows, this one creates its label inline instead of through a getter, so
		// lblOcupacion exists only after this method has run. The panel is still created once
		// because the check is on pnlOcupacion.
		if (this.pnlOcupacion == null) {
      this.lblOcupacion = new JAMLabel();
      this.lblOcupacion.setText("Ocupacion :");
      this.lblOcupacion.setIconInput(1);
      this.lblOcupacion.setPreferredSize(new Dimension(180, 21));		
			this.pnlOcupacion = new JPanel();
			this.pnlOcupacion.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      // Every row puts a 180-wide label in WEST and the input in CENTER, so all labels line up and
      // each input takes the remaining width.
      this.pnlOcupacion.add(this.lblOcupacion, BorderLayout.WEST);
      this.pnlOcupacion.add(this.getTxtOcupacion(), BorderLayout.CENTER);
		}
		return this.pnlOcupacion;
	}

	/**
	 * This method initializes txtOcupacion	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtOcupacion() {
		if (this.txtOcupacion == null) {
			// Each text input is created once and kept in its field, so goEventBtoAlta reads the
			// same instance that is shown on screen.
			this.txtOcupacion = new JAMInputText(200);
		}
		return this.txtOcupacion;
	}

	/**
	 * This method initializes pnlLabora	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlLabora() {
		// The label goes in WEST and keeps its preferred width of 180, and the input in CENTER
		// stretches across the rest of the row.
		if (this.pnlLabora == null) {
			this.pnlLabora = new JPanel();
			this.pnlLabora.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlLabora.add(this.getLblLabora(), BorderLayout.WEST);
      this.pnlLabora.add(this.getTxtLabora(), BorderLayout.CENTER);
		}
		return this.pnlLabora;
	}

	/**
	 * This method initializes lblLabora	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblLabora() {
		if (this.lblLabora == null) {
      this.lblLabora = new JAMLabel();
      this.lblLabora.setPreferredSize(new Dimension(180, 21));
      this.lblLabora.setIconInput(1);
      this.lblLabora.setText("Empresa que Labora  :");
		}
		return this.lblLabora;
	}

	/**
	 * This method initializes txtLabora	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtLabora() {
		if (this.txtLabora == null) {
			this.txtLabora = new JAMInputText(200);
		}
		return this.txtLabora;
	}

	/**
	 * This method initializes pnlPersonal	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlPersonal() {
		if (this.pnlPersonal == null) {
			this.pnlPersonal = new JPanel();
			// Five rows, added in the same order as rows 0 to 4 of the validation array. The
			// preferred height of 125 equals five 21-pixel rows with 5-pixel gaps: 5×21 + 4×5 =
			// 125.
			this.pnlPersonal.setLayout(JAMUtil.JAMGridLayout(5, 1, 5, 5));
      this.pnlPersonal.setPreferredSize(new Dimension(100, 125));
			// The add order sets the on-screen order of the rows. Validation and the report use
			// their own fixed indexes, so changing only this order makes the message order differ
			// from the screen order.
			this.pnlPersonal.add(this.getPnlOcupacion(), null);
			this.pnlPersonal.add(this.getPnlLabora(), null);		
			this.pnlPersonal.add(this.getPnlTelefono(), null);		
			this.pnlPersonal.add(this.getPnlConsumo(), null);		
			this.pnlPersonal.add(this.getPnlVehiculos(), null);		
		}
		return this.pnlPersonal;
	}

	/**
	 * This method initializes pnlTelefono	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTelefono() {
		if (this.pnlTelefono == null) {
			this.pnlTelefono = new JPanel();
			this.pnlTelefono.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlTelefono.add(this.getLblTelefono(), BorderLayout.WEST);
      this.pnlTelefono.add(this.getTxtTelefono(), BorderLayout.CENTER);
		}
		return this.pnlTelefono;
	}

	/**
	 * This method initializes lblTelefono	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblTelefono() {
		if (this.lblTelefono == null) {
      this.lblTelefono = new JAMLabel();
      this.lblTelefono.setPreferredSize(new Dimension(180, 21));
      this.lblTelefono.setIconInput(1);
      this.lblTelefono.setText("Telefono donde Labora :");
		}
		return this.lblTelefono;
	}

	/**
	 * This method initializes txtTelefono	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtTelefono() {
		if (this.txtTelefono == null) {
			this.txtTelefono = new JAMInputText(200);
		}
		return this.txtTelefono;
	}

	/**
	 * This method initializes pnlDomicilio	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDomicilio() {
		if (this.pnlDomicilio == null) {
			this.pnlDomicilio = new JPanel();
			// Nine rows, matching rows 5 to 13 of the validation array in the same order. The
			// preferred height of 229 equals nine 21-pixel rows with 5-pixel gaps: 9×21 + 8×5 =
			// 229. Adding a row means raising this height, and the dialog height too if it no
			// longer fits.
			this.pnlDomicilio.setLayout(JAMUtil.JAMGridLayout(9, 1, 5, 5));
      this.pnlDomicilio.setPreferredSize(new Dimension(100, 229));
			// Calling each row getter here creates the label and input fields that goEventBtoAlta
			// reads later.
			this.pnlDomicilio.add(this.getPnlCalleNro(), null);
			this.pnlDomicilio.add(this.getPnlPoblacion(), null);
			this.pnlDomicilio.add(this.getPnlColonia(), null);
			this.pnlDomicilio.add(this.getPnlCalles(), null);
			this.pnlDomicilio.add(this.getPnlColorCasa(), null);
			this.pnlDomicilio.add(this.getPnlPisosCasa(), null);
			this.pnlDomicilio.add(this.getPnlPuertaCasa(), null);
			this.pnlDomicilio.add(this.getPnlComoLlegar(), null);
			this.pnlDomicilio.add(this.getPnlReferencias(), null);
		}
		return this.pnlDomicilio;
	}

	/**
	 * This method initializes pnlCalleNro	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCalleNro() {
		if (this.pnlCalleNro == null) {
			this.pnlCalleNro = new JPanel();
			this.pnlCalleNro.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlCalleNro.add(this.getLblCalleNro(), BorderLayout.WEST);
      this.pnlCalleNro.add(this.getTxtCalleNro(), BorderLayout.CENTER);
		}
		return this.pnlCalleNro;
	}

	/**
	 * This method initializes lblCalleNro	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblCalleNro() {
		if (this.lblCalleNro == null) {
      this.lblCalleNro = new JAMLabel();
      this.lblCalleNro.setPreferredSize(new Dimension(180, 21));
      this.lblCalleNro.setIconInput(1);
      this.lblCalleNro.setText("Calle y Nro :");
		}
		return this.lblCalleNro;
	}

	/**
	 * This method initializes txtCalleNro	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtCalleNro() {
		if (this.txtCalleNro == null) {
			this.txtCalleNro = new JAMInputText(200);
		}
		return this.txtCalleNro;
	}

	/**
	 * This method initializes pnlPoblacion	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlPoblacion() {
		if (this.pnlPoblacion == null) {
			this.pnlPoblacion = new JPanel();
			this.pnlPoblacion.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlPoblacion.add(this.getLblPoblacion(), BorderLayout.WEST);
      this.pnlPoblacion.add(this.getTxtPoblacion(), BorderLayout.CENTER);
		}
		return this.pnlPoblacion;
	}

	/**
	 * This method initializes lblPoblacion	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblPoblacion() {
		if (this.lblPoblacion == null) {
      this.lblPoblacion = new JAMLabel();
      this.lblPoblacion.setPreferredSize(new Dimension(180, 21));
      this.lblPoblacion.setIconInput(1);
      this.lblPoblacion.setText("Poblacion :");
		}
		return this.lblPoblacion;
	}

	/**
	 * This method initializes txtPoblacion	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtPoblacion() {
		if (this.txtPoblacion == null) {
			this.txtPoblacion = new JAMInputText(200);
		}
		return this.txtPoblacion;
	}

	/**
	 * This method initializes pnlColonia	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlColonia() {
		if (this.pnlColonia == null) {
			this.pnlColonia = new JPanel();
			this.pnlColonia.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlColonia.add(this.getLblColonia(), BorderLayout.WEST);
      this.pnlColonia.add(this.getTxtColonia(), BorderLayout.CENTER);
		}
		return this.pnlColonia;
	}

	/**
	 * This method initializes lblColonia	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblColonia() {
		if (this.lblColonia == null) {
      this.lblColonia = new JAMLabel();
      this.lblColonia.setPreferredSize(new Dimension(180, 21));
      this.lblColonia.setIconInput(1);
      this.lblColonia.setText("Colonia :");
		}
		return this.lblColonia;
	}

	/**
	 * This method initializes txtColonia	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtColonia() {
		if (this.txtColonia == null) {
			this.txtColonia = new JAMInputText(200);
		}
		return this.txtColonia;
	}

	/**
	 * This method initializes pnlCalles	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlCalles() {
		if (this.pnlCalles == null) {
			this.pnlCalles = new JPanel();
			this.pnlCalles.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlCalles.add(this.getLblCalles(), BorderLayout.WEST);
      this.pnlCalles.add(this.getTxtCalles(), BorderLayout.CENTER);
		}
		return this.pnlCalles;
	}

	/**
	 * This method initializes lblCalles	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblCalles() {
		if (this.lblCalles == null) {
      this.lblCalles = new JAMLabel();
      this.lblCalles.setPreferredSize(new Dimension(180, 21));
      this.lblCalles.setIconInput(1);
      this.lblCalles.setText("Entre Calles :");
		}
		return this.lblCalles;
	}

	/**
	 * This method initializes txtCalles	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtCalles() {
		if (this.txtCalles == null) {
			this.txtCalles = new JAMInputText(200);
		}
		return this.txtCalles;
	}

	/**
	 * This method initializes pnlColorCasa	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlColorCasa() {
		if (this.pnlColorCasa == null) {
			this.pnlColorCasa = new JPanel();
			this.pnlColorCasa.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlColorCasa.add(this.getLblColorCasa(), BorderLayout.WEST);
      this.pnlColorCasa.add(this.getTxtColorCasa(), BorderLayout.CENTER);
		}
		return this.pnlColorCasa;
	}

	/**
	 * This method initializes lblColorCasa	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblColorCasa() {
		if (this.lblColorCasa == null) {
      this.lblColorCasa = new JAMLabel();
      this.lblColorCasa.setPreferredSize(new Dimension(180, 21));
      this.lblColorCasa.setIconInput(1);
      this.lblColorCasa.setText("Color de la Casa :");
		}
		return this.lblColorCasa;
	}

	/**
	 * This method initializes txtColorCasa	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtColorCasa() {
		if (this.txtColorCasa == null) {
			this.txtColorCasa = new JAMInputText(200);
		}
		return this.txtColorCasa;
	}

	/**
	 * This method initializes pnlPisosCasa	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlPisosCasa() {
		if (this.pnlPisosCasa == null) {
			this.pnlPisosCasa = new JPanel();
			this.pnlPisosCasa.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlPisosCasa.add(this.getLblPisosCasa(), BorderLayout.WEST);
      this.pnlPisosCasa.add(this.getTxtPisosCasa(), BorderLayout.CENTER);
		}
		return this.pnlPisosCasa;
	}

	/**
	 * This method initializes lblPisosCasa	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblPisosCasa() {
		if (this.lblPisosCasa == null) {
      this.lblPisosCasa = new JAMLabel();
      this.lblPisosCasa.setPreferredSize(new Dimension(180, 21));
      this.lblPisosCasa.setIconInput(1);
      this.lblPisosCasa.setText("Pisos de la Casa :");
		}
		return this.lblPisosCasa;
	}

	/**
	 * This method initializes txtPisosCasa	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtPisosCasa() {
		if (this.txtPisosCasa == null) {
			this.txtPisosCasa = new JAMInputText(200);
		}
		return this.txtPisosCasa;
	}

	/**
	 * This method initializes pnlPuertaCasa	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlPuertaCasa() {
		if (this.pnlPuertaCasa == null) {
			this.pnlPuertaCasa = new JPanel();
			this.pnlPuertaCasa.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlPuertaCasa.add(this.getLblPuertaCasa(), BorderLayout.WEST);
      this.pnlPuertaCasa.add(this.getTxtPuertaCasa(), BorderLayout.CENTER);
		}
		return this.pnlPuertaCasa;
	}

	/**
	 * This method initializes lblPuertaCasa	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblPuertaCasa() {
		if (this.lblPuertaCasa == null) {
      this.lblPuertaCasa = new JAMLabel();
      this.lblPuertaCasa.setPreferredSize(new Dimension(180, 21));
      this.lblPuertaCasa.setIconInput(1);
      // The field name is PuertaCasa, but this label says "Color de la Puerta", and this text is
      // what appears in the message and the report for row 11.
      this.lblPuertaCasa.setText("Color de la Puerta :");
		}
		return this.lblPuertaCasa;
	}

	/**
	 * This method initializes txtPuertaCasa	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtPuertaCasa() {
		if (this.txtPuertaCasa == null) {
			this.txtPuertaCasa = new JAMInputText(200);
		}
		return this.txtPuertaCasa;
	}

	/**
	 * This method initializes tabMain	
	 * 	
	 * @return JAMTab	
	 */
	private JAMTab getTabMain() {
		if (this.tabMain == null) {
			this.tabMain = new JAMTab();
			// Tabs are added in display order: work data, then home data, then notes. Every tab
			// panel is built now, even though only the first is visible at first, so all fields
			// are non-null before any tab is opened.
			this.tabMain.addTab(
			  "Datos Laborales",
        null,
        this.getPnlDatosPersonales(),
        null);
			this.tabMain.addTab(
			  "Datos del Domicilio",
        null,
        this.getPnlTabDatosDomicilio(),
        null);
			this.tabMain.addTab(
			  "Otras Observaciones",
        null,
        this.getPnlTabOtros(),
        null);
		}
		return this.tabMain;
	}

	/**
	 * This method initializes pnlDatosPersonales	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlDatosPersonales() {
		if (this.pnlDatosPersonales == null) {
			this.pnlDatosPersonales = new JPanel();
			// The row panel sits in NORTH so it keeps its preferred height of 125 and stays at the
			// top of the tab instead of spreading down the whole tab.
			this.pnlDatosPersonales.setLayout(JAMUtil.JAMBorderLayout(5, 5));		
      this.pnlDatosPersonales.add(this.getPnlPersonal(), BorderLayout.NORTH);
		}
		return this.pnlDatosPersonales;
	}

	/**
	 * This method initializes pnlTabDatosDomicilio	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTabDatosDomicilio() {
		if (this.pnlTabDatosDomicilio == null) {
			this.pnlTabDatosDomicilio = new JPanel();
			// As on the first tab, the row panel sits in NORTH so the nine rows keep their
			// preferred height of 229 and are not stretched.
			this.pnlTabDatosDomicilio.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlTabDatosDomicilio.add(this.getPnlDomicilio(), BorderLayout.NORTH);
		}
		return this.pnlTabDatosDomicilio;
	}

	/**
	 * This method initializes pnlComoLlegar	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlComoLlegar() {
		if (this.pnlComoLlegar == null) {
			this.pnlComoLlegar = new JPanel();
			this.pnlComoLlegar.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlComoLlegar.add(this.getLblComoLlegar(), BorderLayout.WEST);
      this.pnlComoLlegar.add(this.getTxtComoLlegar(), BorderLayout.CENTER);
		}
		return this.pnlComoLlegar;
	}

	/**
	 * This method initializes lblComoLlegar	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblComoLlegar() {
		if (this.lblComoLlegar == null) {
      this.lblComoLlegar = new JAMLabel();
      this.lblComoLlegar.setPreferredSize(new Dimension(180, 21));
      this.lblComoLlegar.setIconInput(1);
      this.lblComoLlegar.setText("Como Llegar a la Casa :");
		}
		return this.lblComoLlegar;
	}

	/**
	 * This method initializes txtComoLlegar	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtComoLlegar() {
		if (this.txtComoLlegar == null) {
			this.txtComoLlegar = new JAMInputText(200);
		}
		return this.txtComoLlegar;
	}

	/**
	 * This method initializes pnlReferencias	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlReferencias() {
		if (this.pnlReferencias == null) {
			this.pnlReferencias = new JPanel();
			this.pnlReferencias.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlReferencias.add(this.getLblReferencias(), BorderLayout.WEST);
      this.pnlReferencias.add(this.getTxtReferencias(), BorderLayout.CENTER);
		}
		return this.pnlReferencias;
	}

	/**
	 * This method initializes lblReferencias	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblReferencias() {
		if (this.lblReferencias == null) {
      this.lblReferencias = new JAMLabel();
      this.lblReferencias.setPreferredSize(new Dimension(180, 21));
      this.lblReferencias.setIconInput(1);
      this.lblReferencias.setText("Referencias Cercanas :");
		}
		return this.lblReferencias;
	}

	/**
	 * This method initializes txtReferencias	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtReferencias() {
		if (this.txtReferencias == null) {
			this.txtReferencias = new JAMInputText(200);
		}
		return this.txtReferencias;
	}

	/**
	 * This method initializes pnlConsumo	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlConsumo() {
		if (this.pnlConsumo == null) {
			this.pnlConsumo = new JPanel();
			this.pnlConsumo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlConsumo.add(this.getLblConsumo(), BorderLayout.WEST);
      this.pnlConsumo.add(this.getTxtConsumo(), BorderLayout.CENTER);
		}
		return this.pnlConsumo;
	}

	/**
	 * This method initializes lblConsumo	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblConsumo() {
		if (this.lblConsumo == null) {
      this.lblConsumo = new JAMLabel();
      this.lblConsumo.setPreferredSize(new Dimension(180, 21));
      this.lblConsumo.setIconInput(1);
      // This label text, as written, becomes the prefix of the report line for row 3.
      this.lblConsumo.setText("Consumo de Mensual :");
		}
		return this.lblConsumo;
	}

	/**
	 * This method initializes txtConsumo	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtConsumo() {
		if (this.txtConsumo == null) {
			this.txtConsumo = new JAMInputText(200);
		}
		return this.txtConsumo;
	}

	/**
	 * This method initializes pnlVehiculos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlVehiculos() {
		if (this.pnlVehiculos == null) {
			this.pnlVehiculos = new JPanel();
			this.pnlVehiculos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      this.pnlVehiculos.add(this.getLblVehiculos(), BorderLayout.WEST);
      this.pnlVehiculos.add(this.getTxtVehiculos(), BorderLayout.CENTER);
		}
		return this.pnlVehiculos;
	}

	/**
	 * This method initializes lblVehiculos	
	 * 	
	 * @return JAMLabel	
	 */
	private JAMLabel getLblVehiculos() {
		if (this.lblVehiculos == null) {
      this.lblVehiculos = new JAMLabel();
      this.lblVehiculos.setPreferredSize(new Dimension(180, 21));
      this.lblVehiculos.setIconInput(1);
      this.lblVehiculos.setText("Vehiculos que Cuenta :");
		}
		return this.lblVehiculos;
	}

	/**
	 * This method initializes txtVehiculos	
	 * 	
	 * @return JAMInputText	
	 */
	private JAMInputText getTxtVehiculos() {
		if (this.txtVehiculos == null) {
			this.txtVehiculos = new JAMInputText(200);
		}
		return this.txtVehiculos;
	}

	/**
	 * This method initializes pnlTabOtros	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlTabOtros() {
		if (this.pnlTabOtros == null) {
      this.pnlTabOtros = new JPanel();
			this.pnlTabOtros.setLayout(JAMUtil.JAMBorderLayout(5, 5));
      // The notes area goes in CENTER with no other components, so it fills the whole third tab.
      this.pnlTabOtros.add(this.getTxtNotas(), BorderLayout.CENTER);
		}
		return this.pnlTabOtros;
	}

	/**
	 * This method initializes txtNotas	
	 * 	
	 * @return JAMAreaTexto	
	 */
	private JAMAreaTexto getTxtNotas() {
		if (this.txtNotas == null) {
			// Created with no arguments, unlike the text inputs. Its content is read as it stands
			// when the report is built.
			this.txtNotas = new JAMAreaTexto();
		}
		return this.txtNotas;
	}

}

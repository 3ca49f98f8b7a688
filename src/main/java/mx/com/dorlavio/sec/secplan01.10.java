package mx.com.dorlavio.sec;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import mx.com.dorlavio.jambiometrix.CapturaHuella;
import mx.com.dorlavio.jamcomponents.JAMCursor;
import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAccion;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonAlta;
import mx.com.dorlavio.jamcomponents.jambuttons.JAMButtonVe;
import mx.com.dorlavio.jamcomponents.jamcombo.JAMCombo;
import mx.com.dorlavio.jamcomponents.jamform.JAMForm;
import mx.com.dorlavio.jamcomponents.visual.JAMAreaTexto;
import mx.com.dorlavio.jamcomponents.visual.JAMInputText;
import mx.com.dorlavio.jamcomponents.visual.JAMLabel;
import mx.com.dorlavio.jamcomponents.visual.JAMList;
import mx.com.dorlavio.jamsrv.JAMUtil;

/**
 * Form whose components are built lazily. Each getter creates its component on the first call and
 * returns the same instance afterwards. The getters do no locking, so they and the listeners below
 * must all run on one thread. Several listeners use fields such as lstTelFrecuentes,
 * txtTelefonoNvo, cboCliente and txtNotas directly. Those components must be built before the
 * buttons that use them can fire.
 */
public class secplan01 extends JAMForm implements Serializable{

    //Variables
    private JPanel pnlTelLst = null;
    private JPanel pnlTelLstIzq = null;
    private JPanel pnlLadaEquipo = null;
    private JPanel pnlPie = null;
    private JPanel pnlYaClienteLinea = null;
    private JPanel pnlTopEquipos = null;
    private JPanel pnlDiferencia = null;
    private JPanel pnlFechaCreado = null;
    private JPanel pnlFechasBusqueda = null;
    private JPanel pnlFechas = null;
    private JPanel pnlFechaDesde = null;
    private JPanel pnlFechaHasta = null;
    private JPanel pnlBusqueda = null;
    private JPanel pnlCodSisac = null;
    private JPanel pnlGama = null;
    private JPanel pnlAltaObservaciones = null;
    private JPanel pnlCentroEquipos = null;
    private JCheckBox chkNegado = null;
    private JDateChooser datFechaDesde = null;
    private JDateChooser datFechaHasta = null;
    private JComboBox<String> cboFiltros = null;
    private JProgressBar prgDocumentos = null;
    private JAMLabel lblTelFrecuente = null;
    private JAMLabel lblFechaCreado = null;
    private JAMLabel lblFechaHasta = null;
    private JAMLabel lblFechaDesde = null;
    private JAMLabel lblCodSisac = null;
    private JAMLabel lblGama = null;
    private JAMLabel lblHuella = null;
    private JAMButtonVe btoVe = null;
    private JAMButtonAlta btoTelFrecuente = null;
    private JAMButtonAccion btoHuella = null;
    private JAMButtonVe btoObservaciones = null;
    private JAMCombo cboCliente = null;
    private JAMCombo cboGama = null;
    private JAMInputText txtTelefonoNvo = null;
    private JAMInputText txtTelFrecuente = null;
    private JAMInputText txtTelefonoLadaNvo = null;
    private JAMInputText txtCuentaYa = null;
    private JAMInputText txtFechaCreado = null;
    private JAMInputText txtCodSisac = null;
    private JAMAreaTexto txtNotas = null;
    private JAMAreaTexto txtNotasPlan = null;
    private JAMList lstTelFrecuentes = null;
    private secplan01Comisionados pnlInforme = null;

    /**
     * This method initializes lblTelFrecuente
     *
     * @return JAMLabel
     */
    private JAMLabel getLblTelFrecuente() {
        if (lblTelFrecuente == null) {
            lblTelFrecuente = new JAMLabel();
            // The 130-pixel width is shared with the other row labels and with pnlTelLstIzq, so
            // the fields of every row start at the same horizontal position.
            lblTelFrecuente.setPreferredSize(new Dimension(130, 21));
            lblTelFrecuente.setIconInput(0);
            lblTelFrecuente.setText("No. Frecuente : ");
        }
        return lblTelFrecuente;
    }

    /**
     * This method initializes txtTelFrecuente
     *
     * @return JAMInputText
     */
    private JAMInputText getTxtTelFrecuente() {
        if (txtTelFrecuente == null) {
          txtTelFrecuente = new JAMInputText(10, JAMInputText.MODE_NUMBER);
        }
        return txtTelFrecuente;
    }

    /**
     * This method initializes btoTelFrecuente
     *
     * @return JAMButtonAlta
     */
    private JAMButtonAlta getBtoTelFrecuente() {
        if (btoTelFrecuente == null) {
            btoTelFrecuente = new JAMButtonAlta();
            btoTelFrecuente.setText("");
            // A height of 21 keeps the button level with the single-line fields next to it.
            btoTelFrecuente.setPreferredSize(new Dimension(30, 21));
            btoTelFrecuente.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    //Si tiene 10 digitos y no se encuentra, entonces la agrega.
                    if ((txtTelFrecuente.getText().trim().length() == 10) &&
                        (!lstTelFrecuentes.JAMFind(txtTelFrecuente.getText().trim(), true))){
                      lstTelFrecuentes.JAMAddElemento(txtTelFrecuente.getText().trim());
                        // The field is cleared and refocused only after a number is added. Input
                        // that is not exactly 10 characters after trimming, or that is already in
                        // the list, is ignored and stays in the field for editing.
                        txtTelFrecuente.setText("");
                        txtTelFrecuente.grabFocus();
                    }
                }
            });
        }
        return btoTelFrecuente;
    }

    /**
     * This method initializes LstTelFrecuentes
     *
     * @return JAMList
     */
    private JAMList getLstTelFrecuentes() {
        if (lstTelFrecuentes == null) {
            lstTelFrecuentes = new JAMList(true);
        }
        return lstTelFrecuentes;
    }

    /**
     * This method initializes pnlTelLst
     *
     * @return JPanel
     */
    private JPanel getPnlTelLst() {
        if (pnlTelLst == null) {
            pnlTelLst = new JPanel();
            pnlTelLst.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlTelLst.setSize(new Dimension(335, 21));
            pnlTelLst.add(getPnlTelLstIzq(), BorderLayout.WEST);
            pnlTelLst.add(getLstTelFrecuentes(), BorderLayout.CENTER);
        }
        return pnlTelLst;
    }

    /**
     * This method initializes PnlTelLstIzq
     *
     * @return JPanel
     */
    private JPanel getPnlTelLstIzq() {
        if (pnlTelLstIzq == null) {
            pnlTelLstIzq = new JPanel();
            pnlTelLstIzq.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            // The width of 130 matches the row labels, so the fingerprint column lines up with the
            // labels of the rows around it.
            pnlTelLstIzq.setPreferredSize(new Dimension(130, 21));
            // Building this panel calls getLblHuella(false), so the form always starts in the
            // waiting state with the capture button enabled.
            pnlTelLstIzq.add(getLblHuella(false), BorderLayout.SOUTH);
            pnlTelLstIzq.add(getBtoHuella(), BorderLayout.CENTER);
        }
        return pnlTelLstIzq;
    }

    /**
     * This method initializes lblHuella
     *
     * @return JAMLabel
     */
    private JAMLabel getLblHuella(boolean logHuella) {
        // The label is created only once, but the state below is applied on every call. That makes
        // getLblHuella(true) or getLblHuella(false) the way to switch the state later as well.
        if (lblHuella == null) {
            lblHuella = new JAMLabel(1);
            lblHuella.setPreferredSize(new Dimension(130, 21));
        }
        // Text, colour, name and button state are always set together, so isHuella agrees with
        // what the user sees. A registered fingerprint disables the capture button, so another
        // capture can start only after the state goes back to "NO". Calling getBtoHuella here also
        // builds the button if it does not exist yet.
        if (logHuella) {
            lblHuella.setText("Huella Registrada......");
            lblHuella.setJamForeground(Color.BLUE);
            lblHuella.setName("SI");
            getBtoHuella().setEnabled(false);
        }else{
            lblHuella.setText("Esperando Huella ......");
            lblHuella.setJamForeground(Color.RED);
            lblHuella.setName("NO");
            getBtoHuella().setEnabled(true);
        }
        return lblHuella;
    }

    /**
     * The fingerprint state lives in the label's component name, which getLblHuella sets to "SI"
     * or "NO", and this method reads it back case-insensitively. Call it only after getLblHuella
     * has run once, because lblHuella is still null before that.
     */
    private boolean isHuella(){
        if (lblHuella.getName().equalsIgnoreCase("SI")){
            return true;
        }else{
            return false;
        }
    }

    /**
     * This method initializes pnlLadaEquipo
     *
     * @return JPanel
     */
    private JPanel getPnlLadaEquipo() {
        if (pnlLadaEquipo == null) {
            pnlLadaEquipo = new JPanel();
            pnlLadaEquipo.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlLadaEquipo.add(getTxtTelefonoLadaNvo(), BorderLayout.WEST);
            pnlLadaEquipo.add(getTxtTelefonoNvo(), BorderLayout.CENTER);
        }
        return pnlLadaEquipo;
    }

    /**
     * This method initializes txtTelefonoLadaNvo
     *
     * @return JAMInputText
     */
    private JAMInputText getTxtTelefonoLadaNvo() {
        if (txtTelefonoLadaNvo == null) {
            txtTelefonoLadaNvo = new JAMInputText(3, JAMInputText.MODE_NUMBER);
            txtTelefonoLadaNvo.setEditable(false);
            txtTelefonoLadaNvo.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    // A double click on the area-code field clears the number field beside it, not
                    // the area code. The area code cannot be typed, because the field is not
                    // editable.
                    if (e.getClickCount() == 2) {
                        txtTelefonoNvo.setText("");
                    }
                }
            });
        }
        return txtTelefonoLadaNvo;
    }

    /**
     * This method initializes prgDocumentos
     *
     * @return JProgressBar
     */
    private JProgressBar getPrgDocumentos() {
        if (prgDocumentos == null) {
            // The bar is not created here but taken from the document uploader. The bar shown in
            // the search panel is therefore the one that uploader updates.
            prgDocumentos = getObjDocumentosUpload().getProgressBar();
            prgDocumentos.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
                public void propertyChange(java.beans.PropertyChangeEvent e) {
                }
            });
        }
        return prgDocumentos;
    }

    /**
     * This method initializes pnlPie
     *
     * @return JPanel
     */
    private JPanel getPnlPie() {
        if (pnlPie == null) {
            pnlPie = new JPanel();
            pnlPie.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlPie.setSize(new Dimension(681, 47));
            // The height of 47 holds the two rows of pnlBusqueda at the 21-pixel row height used
            // across the form, plus one 5-pixel gap: 21 + 5 + 21 = 47.
            pnlPie.setPreferredSize(new Dimension(300, 47));
            pnlPie.add(getPnlBusqueda(), BorderLayout.NORTH);
        }
        return pnlPie;
    }

    /**
     * This method initializes txtCuentaYa
     *
     * @return JAMInputText
     */
    private JAMInputText getTxtCuentaYa() {
        if (txtCuentaYa == null) {
          txtCuentaYa = new JAMInputText(20);
        }
        return txtCuentaYa;
    }

    /**
     * This method initializes pnlYaClienteLinea
     *
     * @return JPanel
     */
    private JPanel getPnlYaClienteLinea() {
        if (pnlYaClienteLinea == null) {
            pnlYaClienteLinea = new JPanel();
            pnlYaClienteLinea.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlYaClienteLinea.setPreferredSize(new Dimension(100, 21));
            pnlYaClienteLinea.add(getChkYaCliente(), BorderLayout.WEST);
            pnlYaClienteLinea.add(getTxtCuentaYa(), BorderLayout.CENTER);
        }
        return pnlYaClienteLinea;
    }

    /**
     * This method initializes pnlTopEquipos
     *
     * @return JPanel
     */
    private JPanel getPnlTopEquipos() {
        if (pnlTopEquipos == null) {
            pnlTopEquipos = new JPanel();
            pnlTopEquipos.setLayout(JAMUtil.JAMGridLayout(2, 1, 5, 5));
            pnlTopEquipos.setPreferredSize(new Dimension(100, 50));
            pnlTopEquipos.add(getPnlEquipo(), null);
            pnlTopEquipos.add(getPnlDiferencia(), null);
        }
        return pnlTopEquipos;
    }

    /**
     * This method initializes pnlDiferencia
     *
     * @return JPanel
     */
    private JPanel getPnlDiferencia() {
        if (pnlDiferencia == null) {
            pnlDiferencia = new JPanel();
            pnlDiferencia.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlDiferencia.add(getPnlTelefonoDiferencia(), BorderLayout.WEST);
        }
        return pnlDiferencia;
    }

    /**
     * This method initializes pnlFechaCreado
     *
     * @return JPanel
     */
    private JPanel getPnlFechaCreado() {
        if (pnlFechaCreado == null) {
            pnlFechaCreado = new JPanel();
            pnlFechaCreado.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlFechaCreado.add(getLblFechaCreado(), BorderLayout.WEST);
            pnlFechaCreado.add(getTxtFechaCreado(), BorderLayout.CENTER);
        }
        return pnlFechaCreado;
    }

    /**
     * This method initializes lblFechaCreado
     *
     * @return JAMLabel
     */
    private JAMLabel getLblFechaCreado() {
        if (lblFechaCreado == null) {
            lblFechaCreado = new JAMLabel();
            lblFechaCreado.setPreferredSize(new Dimension(130, 21));
            lblFechaCreado.setIconInput(0);
            lblFechaCreado.setText("Fecha Creado : ");
            lblFechaCreado.setJamForeground(Color.BLUE);
        }
        return lblFechaCreado;
    }

    /**
     * This method initializes txtFechaCreado
     *
     * @return JAMInputText
     */
    private JAMInputText getTxtFechaCreado() {
        if (txtFechaCreado == null) {
            txtFechaCreado = new JAMInputText(20);
            // The creation date is shown read-only and in blue like its label, so the user cannot
            // type a value here.
            txtFechaCreado.setEditable(false);
            txtFechaCreado.setForeground(Color.BLUE);
        }
        return txtFechaCreado;
    }

    /**
     * This method initializes chkNegado
     *
     * @return JCheckBox
     */
    private JCheckBox getChkNegado() {
        if (chkNegado == null) {
            chkNegado = new JCheckBox();
            chkNegado.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                  goEventChkNegado();
                }
            });
        }
        return chkNegado;
    }

    /**
     * This method initializes txtNotasPlan
     *
     * @return JAMAreaTexto
     */
    private JAMAreaTexto getTxtNotasPlan() {
        if (txtNotasPlan == null) {
            txtNotasPlan = new JAMAreaTexto();
        }
        return txtNotasPlan;
    }

    /**
     * This method initializes pnlFechasBusqueda
     *
     * @return JPanel
     */
    private JPanel getPnlFechasBusqueda() {
        if (pnlFechasBusqueda == null) {
            pnlFechasBusqueda = new JPanel();
            pnlFechasBusqueda.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlFechasBusqueda.setPreferredSize(new Dimension(743, 21));
            pnlFechasBusqueda.add(getPnlFechas(), BorderLayout.WEST);
            pnlFechasBusqueda.add(getBtoVe(), BorderLayout.EAST);
            pnlFechasBusqueda.add(getCboFiltros(), BorderLayout.CENTER);
        }
        return pnlFechasBusqueda;
    }

    /**
     * This method initializes pnlFechas
     *
     * @return JPanel
     */
    private JPanel getPnlFechas() {
        if (pnlFechas == null) {
            pnlFechas = new JPanel();
            pnlFechas.setLayout(JAMUtil.JAMGridLayout(1, 2, 5, 5));
            pnlFechas.setPreferredSize(new Dimension(500, 21));
            pnlFechas.add(getPnlFechaDesde(), null);
            pnlFechas.add(getPnlFechaHasta(), null);
        }
        return pnlFechas;
    }

    /**
     * This method initializes pnlFechaDesde
     *
     * @return JPanel
     */
    private JPanel getPnlFechaDesde() {
        if (pnlFechaDesde == null) {
            pnlFechaDesde = new JPanel();
            pnlFechaDesde.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlFechaDesde.setSize(new Dimension(310, 21));
            pnlFechaDesde.setPreferredSize(new Dimension(310, 21));
            pnlFechaDesde.add(getLblFechaDesde(), BorderLayout.WEST);
            pnlFechaDesde.add(getDatFechaDesde(), BorderLayout.CENTER);
        }
        return pnlFechaDesde;
    }

    /**
     * This method initializes lblFechaDesde
     *
     * @return JAMLabel
     */
    private JAMLabel getLblFechaDesde() {
        if (lblFechaDesde == null) {
            lblFechaDesde = new JAMLabel();
            // At 100 pixels the date labels are narrower than the 130 used for the other row
            // labels. Both date pairs share the 500-pixel pnlFechas row.
            lblFechaDesde.setPreferredSize(new Dimension(100, 21));
            lblFechaDesde.setIconInput(1);
            lblFechaDesde.setText("Desde :");
        }
        return lblFechaDesde;
    }

    /**
     * This method initializes DatFechaDesde
     *
     * @return JDateChooser
     */
    private JDateChooser getDatFechaDesde() {
        if (datFechaDesde == null) {
          datFechaDesde = new JDateChooser();
        }
        return datFechaDesde;
    }

    /**
     * This method initializes pnlFechaHasta
     *
     * @return JPanel
     */
    private JPanel getPnlFechaHasta() {
        if (pnlFechaHasta == null) {
            pnlFechaHasta = new JPanel();
            pnlFechaHasta.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlFechaHasta.setSize(new Dimension(310, 21));
            pnlFechaHasta.setPreferredSize(new Dimension(210, 21));
            pnlFechaHasta.add(getLblFechaHasta(), BorderLayout.WEST);
            pnlFechaHasta.add(getDatFechaHasta(), BorderLayout.CENTER);
        }
        return pnlFechaHasta;
    }

    /**
     * This method initializes lblFechaHasta
     *
     * @return JAMLabel
     */
    private JAMLabel getLblFechaHasta() {
        if (lblFechaHasta == null) {
            lblFechaHasta = new JAMLabel();
            lblFechaHasta.setPreferredSize(new Dimension(100, 21));
            lblFechaHasta.setIconInput(1);
            lblFechaHasta.setText("Hasta :");
        }
        return lblFechaHasta;
    }

    /**
     * This method initializes datFechaHasta
     *
     * @return JDateChooser
     */
    private JDateChooser getDatFechaHasta() {
        if (datFechaHasta == null) {
            datFechaHasta = new JDateChooser();
        }
        return datFechaHasta;
    }

    /**
     * This method initializes btoVe
     *
     * @return JAMButtonVe
     */
    private JAMButtonVe getBtoVe() {
        if (btoVe == null) {
            btoVe = new JAMButtonVe();
            btoVe.setText("");
            btoVe.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                  JAMCursor.setCursorOn(btoVe);
                  // The exception is caught and only printed so that the cursor below is still
                  // restored when loading the grid fails. The user gets no dialog for the failure.
                  try{
                    rstGrillaPrincipalCarga();
                  }catch (Exception er){
                    System.out.println(er.getMessage());
                  }
                  JAMCursor.setCursorOff(btoVe);
                }
            });
        }
        return btoVe;
    }

    /**
     * This method initializes pnlBusqueda
     *
     * @return JPanel
     */
    private JPanel getPnlBusqueda() {
        if (pnlBusqueda == null) {
            pnlBusqueda = new JPanel();
            pnlBusqueda.setLayout(JAMUtil.JAMGridLayout(2, 1, 5, 5));
            pnlBusqueda.add(getPnlFechasBusqueda(), null);
            pnlBusqueda.add(getPrgDocumentos(), null);
        }
        return pnlBusqueda;
    }

    /**
     * This method initializes cboFiltros
     *
     * @return JComboBox
     */
    private JComboBox<String> getCboFiltros() {
        if (cboFiltros == null) {
          cboFiltros = new JComboBox<String>();
            // Items are added in the order of strFiltro, so an item's index in the combo equals
            // its index in that array. The list is filled only once, when the combo is first
            // built.
            for (int i=0; i<strFiltro.length; i++){
              cboFiltros.addItem(strFiltro[i]);
            }
        }
        return cboFiltros;
    }

    /**
     * This method initializes pnlCodSisac
     *
     * @return JPanel
     */
    private JPanel getPnlCodSisac() {
        if (pnlCodSisac == null) {
            pnlCodSisac = new JPanel();
            pnlCodSisac.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlCodSisac.add(getLblCodSisac(), BorderLayout.WEST);
            pnlCodSisac.add(getTxtCodSisac(), BorderLayout.CENTER);
        }
        return pnlCodSisac;
    }

    /**
     * This method initializes lblCodSisac
     *
     * @return JAMLabel
     */
    private JAMLabel getLblCodSisac() {
        if (lblCodSisac == null) {
            lblCodSisac = new JAMLabel();
            lblCodSisac.setPreferredSize(new Dimension(130, 21));
            lblCodSisac.setIconInput(0);
            lblCodSisac.setText("Cod. SISAC : ");
        }
        return lblCodSisac;
    }

    /**
     * This method initializes txtCodSisac
     *
     * @return JAMInputText
     */
    private JAMInputText getTxtCodSisac() {
        if (txtCodSisac == null) {
           txtCodSisac = new JAMInputText(20);
        }
        return txtCodSisac;
    }

    /**
     * This method initializes pnlGama
     *
     * @return JPanel
     */
    private JPanel getPnlGama() {
        if (pnlGama == null) {
            pnlGama = new JPanel();
            pnlGama.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlGama.add(getLblGama(), BorderLayout.WEST);
            pnlGama.add(getCboGama(), BorderLayout.CENTER);
        }
        return pnlGama;
    }

    /**
     * This method initializes lblGama
     *
     * @return JAMLabel
     */
    private JAMLabel getLblGama() {
        if (lblGama == null) {
            lblGama = new JAMLabel();
            lblGama.setPreferredSize(new Dimension(130, 21));
            lblGama.setIconInput(0);
            lblGama.setText("Regimen : ");
        }
        return lblGama;
    }

    /**
     * This method initializes cboGama
     *
     * @return JAMCombo
     */
    private JAMCombo getCboGama() {
        if (cboGama == null) {
            cboGama = new JAMCombo();
        }
        return cboGama;
    }

    /**
     * This method initializes btoHuella
     *
     * @return JAMButtonAccion
     */
    private JAMButtonAccion getBtoHuella() {
        if (btoHuella == null) {
            btoHuella = new JAMButtonAccion();
            btoHuella.setText("Digitaliza");
            btoHuella.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    //1.- Primero validamos que este seleccionado el cliente.
                    if (cboCliente.getId() == -1){
                        JAMUtil.showDialog("Debe seleccionar primero el Cliente");
                        return;
                    }

                    //Le mandamos la llave SEC
                  JAMCursor.setCursorOn(btoHuella);
                  CapturaHuella objCaptura = new CapturaHuella(cboCliente.getId(), "SEC", secplan01.this);
                  JAMLibKernel.JAMFormCall(objCaptura, true, false);
                  // The result is read as soon as JAMFormCall returns. Any outcome other than
                  // accepted, including a cancel, puts the form back to not registered and enables
                  // the button again.
                  if (objCaptura.getAcepta()) {
                      getLblHuella(true);
                  }else{
                      getLblHuella(false);
                  }
                  JAMCursor.setCursorOff(btoHuella);
                }
            });
        }
        return btoHuella;
    }


    /**
     * This method initializes pnlAltaObservaciones
     *
     * @return JPanel
     */
    private JPanel getPnlAltaObservaciones() {
        if (pnlAltaObservaciones == null) {
            pnlAltaObservaciones = new JPanel();
            pnlAltaObservaciones.setLayout(JAMUtil.JAMBorderLayout(5, 5));
            pnlAltaObservaciones.setPreferredSize(new Dimension(100, 42));
            pnlAltaObservaciones.add(getBtoObservaciones(), BorderLayout.EAST);
        }
        return pnlAltaObservaciones;
    }

    /**
     * This method initializes btoObservaciones
     *
     * @return JAMButtonVe
     */
    private JAMButtonVe getBtoObservaciones() {
        if (btoObservaciones == null) {
            btoObservaciones = new JAMButtonVe();
            btoObservaciones.setPreferredSize(new Dimension(200, 21));
            btoObservaciones.setText("Ingresa Observaciones");
            btoObservaciones.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    secplan01Observaciones objCaptura = new secplan01Observaciones();
                    JAMLibKernel.JAMFormCall(objCaptura, true, false);
                    // Cancelling the observations dialog clears txtNotas, so notes entered earlier
                    // are lost rather than kept.
                    if (objCaptura.getAcepta()){
                        txtNotas.setText(objCaptura.getDatos());
                    }else{
                        txtNotas.setText("");
                    }
                }
            });
        }
        return btoObservaciones;
    }


    /**
     * This method initializes pnlCentroEquipos
     *
     * @return JPanel
     */
    private JPanel getPnlCentroEquipos() {
        if (pnlCentroEquipos == null) {
            pnlCentroEquipos = new JPanel();
            pnlCentroEquipos.setLayout(JAMUtil.JAMBorderLayout(5, 5));
        }
        return pnlCentroEquipos;
    }

    /**
     * This method initializes pnlInforme
     *
     * @return secplan01Comisionados
     */
    private secplan01Comisionados getPnlInforme() {
        if (pnlInforme == null) {
            pnlInforme = new secplan01Comisionados();
            pnlInforme.setSize(new Dimension(290, 198));
        }
        return pnlInforme;
    }


}

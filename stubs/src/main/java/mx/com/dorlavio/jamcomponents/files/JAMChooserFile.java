/*
 * Stand-in for the file chooser (JAMChooserFile) of the product's framework: a JFileChooser with
 * the JAM* calls the forms use. JAMshowOpenDialog shows the modal open dialog; an approved choice
 * becomes the chosen file, a cancel keeps the previous choice and raises JAMGetCancela().
 */
package mx.com.dorlavio.jamcomponents.files;

import java.awt.KeyboardFocusManager;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class JAMChooserFile extends JFileChooser {
	private static final long serialVersionUID = 1L;
	/** Modality: choose files (not folders). */
	public static final int ACT_ARCHIVO = JFileChooser.FILES_ONLY;

	private File filArchivo = null;
	private boolean logCancela = false;

	public JAMChooserFile() {
		super();
	}

	/** One filter per extension, each with its description (e.g. {"xls"}, {"Formato Excel"}). */
	public void JAMsetFileFilter(String[] argExtensiones, String[] argDescripciones) {
		resetChoosableFileFilters();
		FileNameExtensionFilter primero = null;
		for (int i = 0; i < argExtensiones.length; i++) {
			String desc = argDescripciones != null && i < argDescripciones.length ? argDescripciones[i] : argExtensiones[i];
			FileNameExtensionFilter filtro = new FileNameExtensionFilter(desc + " (*." + argExtensiones[i] + ")", argExtensiones[i]);
			addChoosableFileFilter(filtro);
			if (primero == null)
				primero = filtro;
		}
		if (primero != null)
			setFileFilter(primero);
	}

	public void JAMSetModalidad(int argModalidad) {
		setFileSelectionMode(argModalidad);
	}

	public void JAMSetMultiSelected(boolean argMulti) {
		setMultiSelectionEnabled(argMulti);
	}

	/**
	 * Shows the modal open dialog. argTodos = true also offers the "all files" filter; false shows
	 * only the files of the filters set with JAMsetFileFilter.
	 */
	public void JAMshowOpenDialog(boolean argTodos) throws Exception {
		setAcceptAllFileFilterUsed(argTodos);
		if (showOpenDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow()) == APPROVE_OPTION
				&& getSelectedFile() != null) {
			filArchivo = getSelectedFile();
			logCancela = false;
		} else {
			logCancela = true;
		}
	}

	/** The chosen file; after a cancel, the one chosen before (null if none ever was). */
	public File JAMGetJAMArchivo() throws Exception {
		return filArchivo;
	}

	/** True when the last dialog was cancelled. */
	public boolean JAMGetCancela() throws Exception {
		return logCancela;
	}

	public String JAMGetAbsolutePath() throws Exception {
		return filArchivo == null ? "" : filArchivo.getAbsolutePath();
	}
}

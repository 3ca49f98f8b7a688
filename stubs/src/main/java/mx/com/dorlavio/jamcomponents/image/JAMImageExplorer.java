/*
 * Stand-in for the document image explorer/uploader (JAMImageExplorer) of the product's
 * framework. It is bound with setRowSet to the uploads rowset of one document line (table
 * SECPLAN10_MOV_UPLOADS or SECPLAN12_MOV_UPLOADS, i.e. <P>_MOV_UPLOADS with columns ID_<P>,
 * RELA_<header>, <P>_ARCHIVO, <P>_UPLOAD), lists its files and lets the user attach more with
 * "Agregar...": each file becomes a new row of that rowset (placeholder id, the line's id, the
 * file's path, upload flag 0) that the form writes with getRowSetWrite(). setTransferFiles(rows)
 * then copies the pending files of rows already in the database into the folder that stands for
 * the file server (JAMLibKernel.JAMURL_ROOT_FILES) on a background thread, and records in the
 * database the new path with the flag 1; getTransferFiles() turns true when it is done,
 * isErrorTransfiere() gives the error, if any, and getProgressBar() shows the progress.
 */
package mx.com.dorlavio.jamcomponents.image;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamdb.JAMClienteDB;
import mx.com.dorlavio.jamsrv.JAMRowSet;
import mx.com.dorlavio.jamsrv.JAMUtil;

public class JAMImageExplorer extends JPanel {
	private static final long serialVersionUID = 1L;
	/** Placeholder ids of the rows added here (negative, unique in the session). */
	private static final AtomicInteger intIdFalso = new AtomicInteger();

	private JAMRowSet rstUploads = null;
	private String strTabla = null;
	private String strHeader = null;
	private int intIdHeader = 0;
	private boolean logAdministration = false;

	private final DefaultListModel<String> mdlArchivos = new DefaultListModel<String>();
	private final JButton btoAgregar = new JButton("Agregar...");
	private final JProgressBar prgTransfer = new JProgressBar();

	private volatile boolean logTransferFiles = true;
	private volatile String strErrorTransfiere = null;
	/** Rows (table:id) whose transfer failed, refused at once if asked for again. */
	private final Set<String> setFallidos = ConcurrentHashMap.newKeySet();
	/** Rows (table:id) sent to the file server by this explorer. */
	private final Set<String> setEnviados = ConcurrentHashMap.newKeySet();

	/** argModo: the forms only use 0 (files of any type), the only mode of this stand-in. */
	public JAMImageExplorer(int argModo) {
		super(new BorderLayout(5, 5));
		add(new JScrollPane(new JList<String>(mdlArchivos)), BorderLayout.CENTER);
		JPanel pnlBotones = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		pnlBotones.add(btoAgregar);
		add(pnlBotones, BorderLayout.SOUTH);
		btoAgregar.setEnabled(false);
		btoAgregar.addActionListener(e -> doAgregar());
		prgTransfer.setStringPainted(true);
		prgTransfer.setString("");
	}

	/**
	 * The explorer's mode (its meaning is not stated by the callers). Either way the user can attach
	 * files to a bound line: secplan20 sets it only when it writes, after the files were attached.
	 */
	public void setAdministration(boolean arg) {
		logAdministration = arg;
		btoAgregar.setEnabled(rstUploads != null);
	}

	/**
	 * Binds the uploads rowset of one document line: argTabla its table (e.g.
	 * SECPLAN10_MOV_UPLOADS), argHeader the line's table tag (e.g. SECPLAN09, whose id goes into
	 * RELA_SECPLAN09) and argId the line's id (negative for a line not saved yet).
	 */
	public void setRowSet(JAMRowSet argRowSet, String argTabla, String argHeader, int argId) throws Exception {
		rstUploads = argRowSet;
		strTabla = argTabla.toUpperCase();
		strHeader = argHeader.toUpperCase();
		intIdHeader = argId;
		rstUploads.setTableName(strTabla);
		setAdministration(logAdministration);
		doRefresca();
	}

	public JAMRowSet getRowSet() throws Exception {
		return rstUploads;
	}

	/** The bound rowset, tied to its uploads table, for JAMDataActionsGroup.addAction. */
	public JAMRowSet getRowSetWrite() throws Exception {
		if (rstUploads == null)
			throw new Exception("El explorador de imagenes no tiene archivos asociados");
		rstUploads.setTableName(strTabla);
		return rstUploads;
	}

	/** True when the bound line holds no files. */
	public boolean isVacio() throws Exception {
		return rstUploads == null || rstUploads.getRowcount() == 0;
	}

	public JProgressBar getProgressBar() {
		return prgTransfer;
	}

	private static String getPrefijo(String argTabla) {
		int i = argTabla.indexOf('_');
		return i < 0 ? argTabla : argTabla.substring(0, i);
	}

	/** Lists the bound rowset's files; a file not yet sent to the file server is marked so. */
	private void doRefresca() throws Exception {
		mdlArchivos.clear();
		if (rstUploads == null)
			return;
		String p = getPrefijo(strTabla);
		for (int i = 0; i < rstUploads.getRowcount(); i++) {
			Object id = rstUploads.getValueAt(i, rstUploads.findColumn("ID_" + p));
			Object archivo = rstUploads.getValueAt(i, rstUploads.findColumn(p + "_ARCHIVO"));
			Object upload = rstUploads.getValueAt(i, rstUploads.findColumn(p + "_UPLOAD"));
			String nombre = archivo == null ? "" : new File(archivo.toString()).getName();
			boolean enviado = upload instanceof Number && ((Number) upload).intValue() == 1
					|| setEnviados.contains(strTabla + ":" + id);
			mdlArchivos.addElement(enviado ? nombre : nombre + " (pendiente)");
		}
	}

	/** Attaches the files the user chooses to the bound line, as new rows with the flag 0. */
	private void doAgregar() {
		try {
			JFileChooser chooser = new JFileChooser();
			chooser.setMultiSelectionEnabled(true);
			chooser.setDialogTitle("Agregar archivos");
			if (chooser.showOpenDialog(SwingUtilities.getWindowAncestor(this)) != JFileChooser.APPROVE_OPTION)
				return;
			String p = getPrefijo(strTabla);
			for (File f : chooser.getSelectedFiles()) {
				rstUploads.moveToInsertRow();
				rstUploads.updateInt("ID_" + p, intIdFalso.decrementAndGet());
				rstUploads.updateInt("RELA_" + strHeader, intIdHeader);
				rstUploads.updateString(p + "_ARCHIVO", f.getAbsolutePath());
				rstUploads.updateInt(p + "_UPLOAD", 0);
				rstUploads.insertRow();
				rstUploads.moveToCurrentRow();
			}
			doRefresca();
		} catch (Exception e) {
			JAMUtil.showDialog("No se pudo agregar el archivo : " + e.getMessage());
		}
	}

	/**
	 * Starts sending the files of argRows (rows of an uploads table already in the database, still
	 * with the flag 0) to the file server and returns at once; getTransferFiles() is false until
	 * the hand-off is over. A file that cannot be read stops the batch before anything is copied.
	 */
	public void setTransferFiles(JAMRowSet argRows) throws Exception {
		strErrorTransfiere = null;
		logTransferFiles = false;
		try {
			String tabla = argRows.getTableName() != null ? argRows.getTableName().toUpperCase() : strTabla;
			if (tabla == null)
				throw new Exception("No se conoce la tabla de los archivos a transferir");
			String p = getPrefijo(tabla);
			if (JAMLibKernel.JAMURL_ROOT_FILES == null)
				throw new Exception("No esta definida la carpeta de archivos del servidor (jam.files.root)");
			Path raiz = Paths.get(JAMLibKernel.JAMURL_ROOT_FILES).toAbsolutePath();
			Files.createDirectories(raiz);
			List<Object[]> pendientes = new ArrayList<Object[]>();	// {id, source path}
			argRows.beforeFirst();
			while (argRows.next()) {
				int id = argRows.getInt("ID_" + p);
				String archivo = argRows.getString(p + "_ARCHIVO");
				if (setFallidos.contains(tabla + ":" + id))
					throw new Exception("No se pudo transferir el archivo " + archivo);
				if (archivo == null || !Files.isReadable(Paths.get(archivo)))
					throw new Exception("No se encuentra el archivo " + archivo);
				pendientes.add(new Object[] { id, Paths.get(archivo).toAbsolutePath() });
			}
			prgTransfer.setMaximum(Math.max(1, pendientes.size()));
			prgTransfer.setValue(0);
			prgTransfer.setString("Transfiriendo 0 de " + pendientes.size());
			Thread t = new Thread(() -> doTransfiere(tabla, p, raiz, pendientes), "JAMImageExplorer-transfer");
			t.setDaemon(true);
			t.start();
		} catch (Exception e) {
			strErrorTransfiere = e.getMessage();
			logTransferFiles = true;
		}
	}

	/** Background part: copies each file and records its new path and the flag 1. */
	private void doTransfiere(String argTabla, String argPrefijo, Path argRaiz, List<Object[]> argPendientes) {
		String sql = "update " + argTabla + " set " + argPrefijo + "_ARCHIVO = ?, " + argPrefijo + "_UPLOAD = 1 where ID_" + argPrefijo + " = ?";
		int hechos = 0;
		Object[] actual = null;
		try (Connection c = JAMClienteDB.getConnection(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (Object[] pendiente : argPendientes) {
				actual = pendiente;
				Path origen = (Path) pendiente[1];
				Path destino = origen.startsWith(argRaiz) ? origen
						: argRaiz.resolve(argPrefijo + "-" + pendiente[0] + "-" + origen.getFileName());
				if (!destino.equals(origen))
					Files.copy(origen, destino, StandardCopyOption.REPLACE_EXISTING);
				ps.setString(1, destino.toString());
				ps.setInt(2, (Integer) pendiente[0]);
				ps.executeUpdate();
				setEnviados.add(argTabla + ":" + pendiente[0]);
				final int n = ++hechos;
				SwingUtilities.invokeLater(() -> {
					prgTransfer.setValue(n);
					prgTransfer.setString("Transfiriendo " + n + " de " + argPendientes.size());
				});
			}
		} catch (Exception e) {
			if (actual != null)
				setFallidos.add(argTabla + ":" + actual[0]);
			strErrorTransfiere = "Error al transferir " + (actual == null ? "" : actual[1]) + " : " + e.getMessage();
		} finally {
			logTransferFiles = true;
			SwingUtilities.invokeLater(() -> {
				try {
					doRefresca();
				} catch (Exception e) {
					// the list keeps its previous text
				}
			});
		}
	}

	/** True when no transfer is under way (the last one has finished). */
	public boolean getTransferFiles() throws Exception {
		return logTransferFiles;
	}

	/** The error of the last transfer, null when there was none. */
	public String isErrorTransfiere() throws Exception {
		return strErrorTransfiere;
	}
}

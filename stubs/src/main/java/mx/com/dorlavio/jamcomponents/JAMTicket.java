/*
 * Stand-in for the ticket printer (JAMTicket) of the product's framework: instead of sending the
 * receipt to a ticket printer, each toPrinter() call writes one copy as a plain text file, laid out
 * from the header, subtitles, totals, legend and id it was given, into the folder named by the
 * setting jam.tickets.dir (created when missing). Every copy gets its own file:
 * ticket-<id>-<timestamp>-<n>.txt. Font sizes, printer, logo, width and output mode are stored
 * as given; a text file has no use for them.
 */
package mx.com.dorlavio.jamcomponents;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class JAMTicket {
	/** Characters per line of the text copy. */
	private static final int COLUMNAS = 40;
	private static final AtomicInteger intCopias = new AtomicInteger();

	private String[] arrCabecera = new String[0];
	private String[] arrSubTitulos = new String[0];
	private String[][] arrTotales = new String[0][];
	private String strLeyenda = "";
	private String strId = "";
	private String strPrinter = null;
	private String strLogo = null;
	private double dblLogoEscala = 0;
	private double dblWidth = 0;
	private int intFSCabecera, intFSDetalle, intFSLeyenda, intFSGeneral;
	private boolean logTypeModeOut = false;

	public JAMTicket() {
	}

	public void setCabecera(String[] arg) { arrCabecera = arg == null ? new String[0] : arg; }
	public void setSubTitulos(String[] arg) { arrSubTitulos = arg == null ? new String[0] : arg; }
	public void setTotales(String[][] arg) { arrTotales = arg == null ? new String[0][] : arg; }
	public void setLeyenda(String arg) { strLeyenda = arg == null ? "" : arg; }
	public void setId(String arg) { strId = arg == null ? "" : arg; }
	public void setWidth(double arg) { dblWidth = arg; }
	public void setFSCabecera(int arg) { intFSCabecera = arg; }
	public void setFSDetalle(int arg) { intFSDetalle = arg; }
	public void setFSLeyenda(int arg) { intFSLeyenda = arg; }
	public void setFSGeneral(int arg) { intFSGeneral = arg; }
	public void setPrintDefault(String arg) { strPrinter = arg; }
	public void setTypeModeOut(boolean arg) { logTypeModeOut = arg; }
	public void setLogo(String argPath, double argEscala) { strLogo = argPath; dblLogoEscala = argEscala; }

	/** Writes one copy of the ticket as a text file into the tickets folder. */
	public void toPrinter() throws Exception {
		Path dir = Paths.get(JAMLibKernel.getSetting("jam.tickets.dir", "/tmp/sec/tickets"));
		Files.createDirectories(dir);
		String id = strId.replaceAll("[^A-Za-z0-9._-]", "_");
		String stamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
		Path file = dir.resolve("ticket-" + id + "-" + stamp + "-" + intCopias.incrementAndGet() + ".txt");
		Files.write(file, getTexto().getBytes(StandardCharsets.UTF_8));
	}

	/** The ticket laid out as text: centred header, subtitles, totals, centred legend and id. */
	private String getTexto() {
		StringBuilder sb = new StringBuilder();
		String linea = "-".repeat(COLUMNAS);
		for (String s : arrCabecera)
			sb.append(centra(s)).append('\n');
		sb.append(linea).append('\n');
		for (String s : arrSubTitulos)
			sb.append(s == null ? "" : s).append('\n');
		sb.append(linea).append('\n');
		for (String[] t : arrTotales) {
			String etiqueta = t != null && t.length > 0 && t[0] != null ? t[0] : "";
			String valor = t != null && t.length > 1 && t[1] != null ? t[1] : "";
			int espacios = Math.max(1, COLUMNAS - etiqueta.length() - valor.length());
			sb.append(valor.isEmpty() ? etiqueta : etiqueta + " ".repeat(espacios) + valor).append('\n');
		}
		sb.append(linea).append('\n');
		sb.append(centra(strLeyenda)).append('\n');
		sb.append(centra(strId)).append('\n');
		return sb.toString();
	}

	private static String centra(String s) {
		if (s == null)
			s = "";
		int margen = (COLUMNAS - s.length()) / 2;
		return margen > 0 ? " ".repeat(margen) + s : s;
	}
}

/*
 * Stand-in for the date wrapper of the product's framework (JAMDate).
 * Wraps a java.util.Date, or parses a date text whose parts are split by a separator.
 * Format 5 = month, day, year ("03/07/2024" or "3/7/24", the month/day/year order the module
 * uses for dates, e.g. an Excel date cell read as text). Any time after the date is ignored.
 */
package mx.com.dorlavio.jamcomponents;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

public class JAMDate {
	public static final int FMT_MES_DIA_ANIO = 5;

	private final Date date;

	public JAMDate(Date date) {
		this.date = date == null ? null : new Date(date.getTime());
	}

	public JAMDate(String text, String sep, int fmt) throws Exception {
		if (text == null || text.trim().isEmpty()) throw new Exception("Fecha vacia");
		String s = text.trim().split("\\s+")[0];
		LocalDate d;
		if (fmt != FMT_MES_DIA_ANIO) throw new Exception("Formato de fecha no soportado: " + fmt);
		String[] p = s.split(java.util.regex.Pattern.quote(sep));
		if (p.length != 3) throw new Exception("Fecha invalida: " + text);
		try {
			int y = Integer.parseInt(p[2]);
			if (p[2].length() <= 2) y += 2000;
			d = LocalDate.of(y, Integer.parseInt(p[0]), Integer.parseInt(p[1]));
		} catch (RuntimeException e) {
			throw new Exception("Fecha invalida: " + text);
		}
		date = Date.from(d.atStartOfDay(ZoneId.systemDefault()).toInstant());
	}

	public Date getDate() {
		return date == null ? null : new Date(date.getTime());
	}
}

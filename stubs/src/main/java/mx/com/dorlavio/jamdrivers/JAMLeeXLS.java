/*
 * Stand-in for the Excel reader (JAMLeeXLS) of the product's framework: reads one sheet of an
 * .xls file with Apache POI HSSF. new JAMLeeXLS(path, firstRow, sheet) opens the file and keeps
 * the sheet (0-based); rows above firstRow (0-based) are headings and are not counted.
 * JAMGetRows() is the number of sheet rows from firstRow to the last row; the getters take
 * (column, row) in that order, both 0-based, the row counted from firstRow.
 */
package mx.com.dorlavio.jamdrivers;

import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

public class JAMLeeXLS {
	private final Sheet sheet;
	private final int intFilaInicial;
	private final FormulaEvaluator evaluator;
	private final DataFormatter formatter = new DataFormatter();

	public JAMLeeXLS(String argArchivo, int argFilaInicial, int argHoja) throws Exception {
		HSSFWorkbook wb;
		// The whole workbook is read into memory, so the stream can be closed right away.
		try (InputStream in = new FileInputStream(argArchivo)) {
			wb = new HSSFWorkbook(in);
		}
		if (argHoja < 0 || argHoja >= wb.getNumberOfSheets())
			throw new Exception("El archivo " + argArchivo + " no tiene la hoja " + argHoja);
		sheet = wb.getSheetAt(argHoja);
		evaluator = wb.getCreationHelper().createFormulaEvaluator();
		intFilaInicial = Math.max(0, argFilaInicial);
	}

	/** Number of rows from the first row to the last row of the sheet (0 when there are none). */
	public int JAMGetRows() throws Exception {
		return Math.max(0, sheet.getLastRowNum() + 1 - intFilaInicial);
	}

	/** Text of the cell as shown; a date cell as MM/dd/yyyy (the module's month-first order, as JAMDate format 5 reads it); an empty or missing cell as "". */
	public String JAMGetString(int argCol, int argFila) throws Exception {
		Cell cell = getCell(argCol, argFila);
		if (cell == null)
			return "";
		if (tipo(cell) == CellType.NUMERIC && DateUtil.isCellDateFormatted(cell))
			return new SimpleDateFormat("MM/dd/yyyy").format(cell.getDateCellValue());
		return formatter.formatCellValue(cell, evaluator).trim();
	}

	/** Number in the cell; a text cell is parsed (commas and $ ignored); an empty cell is 0. */
	public Double JAMGetDouble(int argCol, int argFila) throws Exception {
		Cell cell = getCell(argCol, argFila);
		if (cell == null)
			return 0.0;
		switch (tipo(cell)) {
			case NUMERIC:
				return cell.getNumericCellValue();
			case BOOLEAN:
				return cell.getBooleanCellValue() ? 1.0 : 0.0;
			case BLANK:
				return 0.0;
			default:
				String s = JAMGetString(argCol, argFila).replace(",", "").replace("$", "").trim();
				if (s.isEmpty())
					return 0.0;
				try {
					return Double.valueOf(s);
				} catch (NumberFormatException e) {
					throw new Exception("La celda columna " + argCol + ", fila " + argFila + " no es un numero: " + s);
				}
		}
	}

	private Cell getCell(int argCol, int argFila) {
		Row row = sheet.getRow(intFilaInicial + argFila);
		return row == null ? null : row.getCell(argCol);
	}

	private static CellType tipo(Cell cell) {
		return cell.getCellType() == CellType.FORMULA ? cell.getCachedFormulaResultType() : cell.getCellType();
	}
}

/*
 * Stand-in for the grid column of the product's framework (what JAMGrid.getColumn returns): one
 * column of a JAMGrid with its header, visibility, fixed width and display decimals.
 */
package mx.com.dorlavio.jamcomponents.jamgrid;

public class JAMGridColumn {
	final String name;
	final int rsCol;		// 1-based column of the rowset, 0 for the marker column
	String header;
	boolean visible = true;
	int width = -1;			// fixed by adjustcolumnWidht(name, w); -1 = computed
	int autoWidth = -1;		// computed by adjustcolumnWidht()
	int decimales = -1;
	private final JAMGrid grid;

	JAMGridColumn(JAMGrid grid, String name, int rsCol) {
		this.grid = grid;
		this.name = name;
		this.rsCol = rsCol;
		this.header = name;
	}

	public void setHeader(String header) {
		this.header = header;
		changed();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		changed();
	}

	public void setDecimales(int decimales) {
		this.decimales = decimales;
		changed();
	}

	private void changed() {
		if (grid != null) grid.applyColumns();
	}
}

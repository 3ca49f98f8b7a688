/*
 * Stand-in for the sorted view of the product's framework (JAMSortedView): what a JAMGrid is
 * bound to, a rowset and, when given, the table the grid's changes are written to.
 */
package mx.com.dorlavio.jamcomponents.jamgrid;

import mx.com.dorlavio.jamsrv.JAMRowSet;

public class JAMSortedView {
	final JAMRowSet rowset;
	final String table;

	public JAMSortedView(JAMRowSet rowset) {
		this(rowset, null);
	}

	public JAMSortedView(JAMRowSet rowset, String table) {
		this.rowset = rowset;
		this.table = table;
	}
}

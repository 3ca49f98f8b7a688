/*
 * Stand-in for the tab panel of the product's framework (JAMTab): a plain JTabbedPane.
 */
package mx.com.dorlavio.jamcomponents.jamtabpanel;

import javax.swing.JTabbedPane;

public class JAMTab extends JTabbedPane {
	private static final long serialVersionUID = 1L;

	public JAMTab() {
		super();
	}
}

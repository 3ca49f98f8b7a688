/*
 * Stand-in for the editable-grid listener of the product's framework: receives the
 * JAMGridEditablePressedEvent of each button of a JAMGridEditable.
 */
package mx.com.dorlavio.jamcomponents.events;

import java.util.EventListener;

public interface JAMGridEditablePressedListener extends EventListener {
	void eventJAMGridEditable(JAMGridEditablePressedEvent e);
}

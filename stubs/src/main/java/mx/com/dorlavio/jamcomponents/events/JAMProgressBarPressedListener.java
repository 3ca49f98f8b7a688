/*
 * Stand-in for the progress-bar listener of the product's framework: receives every tick of a
 * JAMProgressBar cycle.
 */
package mx.com.dorlavio.jamcomponents.events;

import java.util.EventListener;

public interface JAMProgressBarPressedListener extends EventListener {
	void eventProgressBar(JAMProgressBarPressedEvent e);
}

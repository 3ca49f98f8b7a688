/*
 * Stand-in for the progress-bar event of the product's framework: one per tick of a
 * JAMProgressBar cycle; getBegin() is true on the first tick, getEnd() on the last.
 */
package mx.com.dorlavio.jamcomponents.events;

import java.util.EventObject;

public class JAMProgressBarPressedEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final boolean begin, end;

	public JAMProgressBarPressedEvent(Object source, boolean begin, boolean end) {
		super(source);
		this.begin = begin;
		this.end = end;
	}

	public boolean getBegin() { return begin; }
	public boolean getEnd() { return end; }
}

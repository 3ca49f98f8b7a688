/*
 * Stand-in for the button event of the product's framework (ButtonPressedEvent): handed to every
 * Evento... callback of a JAMForm; setCancel(true) vetoes the step the button started.
 */
package mx.com.dorlavio.jamcomponents.jamform.events;

import java.util.EventObject;

public class ButtonPressedEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private boolean cancel;

	public ButtonPressedEvent(Object source) {
		super(source);
	}

	public void setCancel(boolean cancel) { this.cancel = cancel; }
	public boolean isCancel() { return cancel; }
}

/*
 * Stand-in for the editable-grid event of the product's framework: type 0 alta, 1 modi, 2 acepta,
 * 3 cancela, 4 baja; getAlta() tells whether the line being accepted was started with alta;
 * setCancela(true) stops the grid from going on with the step.
 */
package mx.com.dorlavio.jamcomponents.events;

import java.util.EventObject;

public class JAMGridEditablePressedEvent extends EventObject {
	private static final long serialVersionUID = 1L;
	private final int tipo;
	private final boolean alta;
	private boolean cancela;

	public JAMGridEditablePressedEvent(Object source, int tipo, boolean alta) {
		super(source);
		this.tipo = tipo;
		this.alta = alta;
	}

	public int getTipoEvent() { return tipo; }
	public boolean getAlta() { return alta; }
	public void setCancela(boolean cancela) { this.cancela = cancela; }
	public boolean getCancela() { return cancela; }
}

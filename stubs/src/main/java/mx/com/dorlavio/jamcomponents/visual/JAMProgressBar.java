/*
 * Stand-in for the timed progress bar of the product's framework (JAMProgressBar): doStar(n) runs
 * a cycle of n ticks on a Swing timer (jam.progressbar.tick.ms, 100 ms by default), filling the
 * bar and sending each tick to the listeners; the first tick has getBegin(), the last getEnd().
 */
package mx.com.dorlavio.jamcomponents.visual;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JProgressBar;
import javax.swing.Timer;

import mx.com.dorlavio.jamcomponents.JAMLibKernel;
import mx.com.dorlavio.jamcomponents.events.JAMProgressBarPressedEvent;
import mx.com.dorlavio.jamcomponents.events.JAMProgressBarPressedListener;

public class JAMProgressBar extends JProgressBar {
	private static final long serialVersionUID = 1L;
	private final List<JAMProgressBarPressedListener> listeners = new ArrayList<>();
	private final Timer timer;
	private int ticks, total = 1;

	public JAMProgressBar() {
		super(0, 100);
		int period = 1000;
		try {
			period = Integer.parseInt(JAMLibKernel.getSetting("jam.progressbar.tick.ms", "100").trim());
		} catch (RuntimeException e) {
			// the default period
		}
		timer = new Timer(period, e -> tick());
		timer.setRepeats(true);
	}

	public void addJAMProgressBarListener(JAMProgressBarPressedListener l) {
		listeners.add(l);
	}

	/** Starts a new cycle of n ticks. */
	public void doStar(int n) {
		timer.stop();
		total = Math.max(1, n);
		ticks = 0;
		setMaximum(total);
		setValue(0);
		timer.start();
	}

	public void doCancel() {
		timer.stop();
	}

	public void doReSet() {
		ticks = 0;
		setValue(0);
	}

	private void tick() {
		ticks++;
		boolean end = ticks >= total;
		if (end) timer.stop();
		setValue(ticks);
		JAMProgressBarPressedEvent e = new JAMProgressBarPressedEvent(this, ticks == 1, end);
		for (JAMProgressBarPressedListener l : new ArrayList<>(listeners)) {
			try {
				l.eventProgressBar(e);
			} catch (RuntimeException ex) {
				ex.printStackTrace();
			}
		}
	}
}

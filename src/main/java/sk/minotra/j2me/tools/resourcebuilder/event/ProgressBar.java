package sk.minotra.j2me.tools.resourcebuilder.event;

import javax.swing.ProgressMonitor;

/**
 * Receives the progress (0 to 100) of loading or saving a resource; the monitor may be null.
 */
public abstract class ProgressBar {

	private ProgressMonitor progressMonitor;

	public ProgressBar(ProgressMonitor progressMonitor) {
		this.progressMonitor = progressMonitor;
	}

	public ProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}

	/**
	 * value runs from 0 to 100; implementations must allow for a null monitor.
	 */
	public abstract void updateProgress(int value);
}

package sk.minotra.j2me.tools.resourcebuilder.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.prefs.Preferences;

/**
 * The paths of recently opened files, newest first, at most max of them, kept in the given
 * preferences under the keys recent.item.0, recent.item.1, ...
 */
public class RecentMenuItems {

	private static final String KEY = "recent.item.";
	private final int max;
	private final Preferences prefs;
	private final List<String> items = new ArrayList<String>();

	public RecentMenuItems(int max, Preferences prefs) {
		this.max = max;
		this.prefs = prefs;
		// Missing keys are skipped, so the list closes any gaps in the numbering.
		for (int i = 0; i < max; i++) {
			String path = prefs.get(KEY + i, null);
			if (path != null) {
				items.add(path);
			}
		}
	}

	public int size() {
		return items.size();
	}

	public String get(int index) {
		return items.get(index);
	}

	/**
	 * Puts the path first; an entry already in the list moves up, and the oldest one past max
	 * is dropped.
	 */
	public void push(String path) {
		// Removing first keeps a path from appearing twice.
		items.remove(path);
		items.add(0, path);
		while (items.size() > max) {
			items.remove(max);
		}
		// Rewrites all max keys and removes those past the list, so no stale entry outlives a
		// shorter list.
		for (int i = 0; i < max; i++) {
			if (i < items.size()) {
				prefs.put(KEY + i, items.get(i));
			} else {
				prefs.remove(KEY + i);
			}
		}
		try {
			// A failed flush is only logged; the list in memory has still changed.
			prefs.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

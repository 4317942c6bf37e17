package sk.minotra.j2me.tools.resourcebuilder.gui;

import java.net.URL;

import javax.swing.ImageIcon;

public class BuilderUtilities {

	/**
	 * Loads an icon from the class path; gives null when there is no such resource.
	 */
	public static ImageIcon createImageIcon(String path) {
		// A path without a leading slash is looked up relative to this class's package.
		URL url = BuilderUtilities.class.getResource(path);
		if (url == null) {
			System.err.println("Couldn't find file: " + path);
			return null;
		}
		return new ImageIcon(url);
	}
}

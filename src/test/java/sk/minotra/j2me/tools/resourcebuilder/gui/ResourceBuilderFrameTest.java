/*
 * Exercises ResourceBuilderFrame directly: window geometry read from and saved to a settings file
 * under user.home, the File menu's New, Open and Open recent items, and the toolbar's Save and
 * Save as. Menu items and buttons are triggered by calling actionPerformed with them as the event
 * source. Meanwhile SwingDriver.answer fills in the modal dialogs from another thread. Each test
 * gets a fresh home folder, and tearDown disposes the frame only if the test made one.
 */
package sk.minotra.j2me.tools.resourcebuilder.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static sk.minotra.j2me.tools.resourcebuilder.gui.SwingDriver.*;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.prefs.Preferences;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sk.minotra.j2me.tools.resourcebuilder.StringResourceFactory;
import sk.minotra.j2me.tools.resourcebuilder.model.StringResource;

public class ResourceBuilderFrameTest {

	private File home;
	private ResourceBuilderFrame frame;

	@Before
	public void setUp() throws Exception {
		home = Files.createTempDirectory("rbhome").toFile();
		System.setProperty("user.home", home.getPath());
	}

	@After
	public void tearDown() {
		if (frame != null)
			frame.dispose();
	}

	@Test
	public void geometryIsReadAtStartAndSavedOnClose() throws Exception {
		File settings = new File(home, ".resourcebuilder_unity3D");
		// Width is valid, height is not a number and y is absent: the asserts show 520 and x 7 are
		// used while the bad height falls back to 300.
		Files.write(settings.toPath(), "dimension.width=520\ndimension.height=abc\ndimension.x=7\n".getBytes());
		frame = new ResourceBuilderFrame();
		assertEquals(520, frame.getWidth());
		assertEquals(300, frame.getHeight());
		assertEquals(7, frame.getX());
		frame.setSize(610, 330);
		// A null event stands in for closing the window; the saved file must then hold the current
		// 610×330 size.
		frame.windowClosing(null);
		Properties p = new Properties();
		p.load(new FileInputStream(settings));
		assertEquals("610", p.getProperty("dimension.width"));
		assertEquals("330", p.getProperty("dimension.height"));
	}

	@Test
	public void openIgnoresACancelledChoiceAndOpenRecentOpensThePathKeptInPreferences() throws Exception {
		// A separate node keeps this capacity check away from the root-node list the frame uses;
		// it is removed once checked.
		Preferences node = Preferences.userRoot().node("resourcebuilder-test");
		RecentMenuItems items = new RecentMenuItems(2, node);
		// With capacity 2, pushing a, b, a, c gives [a], [b,a], [a,b] (the repeat moves to the
		// front, not duplicated), then [c,a] with b dropped; rebuilding from the node proves the
		// order is persisted.
		for (String path : new String[] { "a", "b", "a", "c" })
			items.push(path);
		items = new RecentMenuItems(2, node);
		assertEquals(2, items.size());
		assertEquals("c", items.get(0));
		assertEquals("a", items.get(1));
		node.removeNode();

		// Seeds the frame's recent list so the Open recent submenu's first item is the sample
		// file.
		new RecentMenuItems(5, Preferences.userRoot()).push(sample(home).getPath());
		frame = new ResourceBuilderFrame();
		File other = new File(home, "other.xml");
		answer(w -> {
			JFileChooser fc = find(w, JFileChooser.class);
			fc.setSelectedFile(other); // clicked, then Cancel
			fc.cancelSelection();
		});
		// Item 1 of the first menu is Open; the cancelled chooser must leave the recent list with
		// the sample path still on top.
		frame.actionPerformed(new ActionEvent(frame.getJMenuBar().getMenu(0).getItem(1), 0, null));
		assertEquals(sample(home).getPath(), new RecentMenuItems(5, Preferences.userRoot()).get(0));
		// Item 2 is the recent submenu; opening its first entry loads the sample, whose two
		// strings A and B give two rows.
		JMenu recent = (JMenu) frame.getJMenuBar().getMenu(0).getItem(2);
		frame.actionPerformed(new ActionEvent(recent.getItem(0), 0, null));
		assertEquals(2, waitEditor(frame).table.getRowCount());
	}

	@Test
	public void newForcesXmlSeedsOpensAndRemembersTheFile() throws Exception {
		frame = new ResourceBuilderFrame();
		// "fresh" has no extension, so New must save fresh.xml, open it with one seeded string
		// whose en text is "en", and put it at the top of the recent list.
		answer(chooser(new File(home, "fresh")));
		frame.actionPerformed(new ActionEvent(frame.getJMenuBar().getMenu(0).getItem(0), 0, null));
		String path = new File(home, "fresh.xml").getPath();
		StringResourceEditor editor = waitEditor(frame);
		assertEquals(path, editor.getFilename());
		assertEquals("en", editor.getStringResource().getResourceString(0, "en"));
		assertEquals(path, new RecentMenuItems(5, Preferences.userRoot()).get(0));

		// "fresh" again names the existing fresh.xml: the overwrite question comes, Cancel keeps it
		Files.write(new File(path).toPath(), XML.getBytes(StandardCharsets.UTF_8));
		// The outer answer takes the chooser; before approving, it queues an inner answer that
		// will wait for the overwrite question. Approving blocks inside that question, so the
		// inner answer must already be polling.
		CompletableFuture<Void> asked = answer(w -> {
			// runs once the question is up (the chooser's approve waits in it)
			SwingUtilities.invokeLater(() -> answer(q -> find(q, JOptionPane.class).setValue(JOptionPane.CANCEL_OPTION)));
			chooser(new File(home, "fresh")).accept(w);
		});
		// on the event thread, as a click runs it, so that the question's loop nests in the chooser's
		SwingUtilities.invokeAndWait(() -> frame.actionPerformed(new ActionEvent(frame.getJMenuBar().getMenu(0).getItem(0), 0, null)));
		// Returns only after the chooser has closed; the file must still hold the XML written
		// above, proving Cancel kept it.
		asked.join();
		assertEquals(XML, new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void saveAndSaveAsWriteXmlAndLString() throws Exception {
		frame = new ResourceBuilderFrame();
		File xml = sample(home);
		frame.openResource(xml.getPath(), 1);
		StringResourceEditor editor = waitEditor(frame);
		editor.getStringResource().addResourceString("NEW", "en", "Hi");
		// The toolbar is the first content-pane component; its button 2 is Save and button 3 is
		// Save as.
		JToolBar toolbar = (JToolBar) frame.getContentPane().getComponent(0);
		// Save rewrites s.xml, keeping the sk texts, and writes LString.cs beside it with a
		// constant per id; NEW, appended after A and B, gets index 2.
		frame.actionPerformed(new ActionEvent(toolbar.getComponent(2), 0, null));
		StringResource saved = StringResourceFactory.getInstance().getStringResourceByExtension("xml");
		saved.load(new FileInputStream(xml), null);
		assertEquals("Hi", saved.getResourceString(2, "en"));
		assertEquals("\u010cau", saved.getResourceString(1, "sk"));
		assertTrue(new String(Files.readAllBytes(new File(home, "LString.cs").toPath())).contains("public const int NEW = 2;"));

		File sub = new File(home, "sub");
		sub.mkdir();
		// Save as to sub/copy must append .xml, switch the editor to the new name, and write
		// LString.cs in sub too.
		answer(chooser(new File(sub, "copy")));
		frame.actionPerformed(new ActionEvent(toolbar.getComponent(3), 0, null));
		assertEquals(new File(sub, "copy.xml").getPath(), editor.getFilename());
		assertTrue(new File(sub, "copy.xml").exists());
		assertTrue(new File(sub, "LString.cs").exists());

		editor.setFilename(new File(home, "missing/s.xml").getPath()); // a folder that is not there
		// Saving into a folder that does not exist must show an error message; join rethrows if
		// the dialog was another kind or never showed.
		CompletableFuture<Void> error = answer(ERROR);
		frame.actionPerformed(new ActionEvent(toolbar.getComponent(2), 0, null));
		error.join();
	}
}

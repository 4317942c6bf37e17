/*
 * Drives StringResourceEditor through its toolbar buttons, pressed by index, on a resource loaded
 * from SwingDriver.XML, and checks the model sr directly. ids() renders the current id order as
 * one space-separated string such as "A B". The indices used are 0 add, 1 add multiple, 2 add on
 * selected row, 3 delete, 5 export, 6 import, 8 up, 9 down, 11 add language and 12 remove
 * language.
 */
package sk.minotra.j2me.tools.resourcebuilder.gui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static sk.minotra.j2me.tools.resourcebuilder.gui.SwingDriver.*;

import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CompletableFuture;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

import org.junit.Before;
import org.junit.Test;

import sk.minotra.j2me.tools.resourcebuilder.model.StringResource;

public class StringResourceEditorTest {

	private StringResource sr = new StringResource();
	private StringResourceEditor editor;

	@Before
	public void setUp() throws Exception {
		sr.load(new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8)), null);
		editor = new StringResourceEditor("s.xml", sr);
	}

	private void press(int button) {
		editor.actionPerformed(new ActionEvent(editor.getToolBar().getComponent(button), 0, null));
	}

	private String ids() {
		String s = "";
		for (int i = 0; i < sr.getResourceStringsCount(); i++)
			s += sr.getResourceStringId(i) + " ";
		return s.trim();
	}

	@Test
	public void editsStrings() throws Exception {
		// From "A B", add appends xx to give "A B xx"; add on selected row 0 then inserts another
		// xx after row 0, giving "A xx B xx".
		press(0); // add
		editor.table.setRowSelectionInterval(0, 0);
		press(2); // add on selected row
		assertEquals("A xx B xx", ids());
		editor.table.setRowSelectionInterval(3, 3);
		press(8); // up: the selected "xx" moves, not the first one
		assertEquals("A xx xx B", ids());
		assertEquals(2, editor.table.getSelectedRow());
		press(9); // down
		// Down returns the row to index 3 ("A xx B xx"); deleting it leaves "A xx B", with the
		// selection moved up to row 2.
		press(3); // delete row 3, selection falls back to row 2
		assertEquals("A xx B", ids());
		assertEquals(2, editor.table.getSelectedRow());
		// Column 0 is the id, so B is renamed C; column 2 is the sk text, column 1 being en.
		editor.table.setValueAt("C", 2, 0);
		editor.table.setValueAt("Hej", 2, 2);
		assertEquals("Hej", sr.getResourceString(2, "sk"));
		editor.table.setRowSelectionInterval(0, 0);
		// The Delete key action empties the selected row's texts but keeps the row, as ids() at
		// the next check still shows A.
		editor.table.getActionMap().get("Delete").actionPerformed(null);
		assertEquals("", sr.getResourceString(0, "en") + sr.getResourceString(0, "sk"));
		answer(w -> {
			find(w, JTextArea.class).setText("M1\nM2");
			click(w, "OK");
		});
		// Each line of the text area becomes a new row id appended at the end.
		press(1); // add multiple
		assertEquals("A xx C M1 M2", ids());
		assertEquals(5, editor.table.getRowCount());
		editor.table.setRowSelectionInterval(4, 4);
		// The label counts rows from 1, so row index 4 reads 5.
		assertEquals("Selected row: 5", ((JLabel) editor.getComponent(2)).getText());
	}

	@Test
	public void addsAndRemovesLanguagesIgnoringCase() throws Exception {
		// Answers in order: DE is added and stored as de; En already exists ignoring case, so an
		// error follows; Sk removes sk; fr is absent, so a second error follows. Four columns are
		// the id plus en, sk and de.
		CompletableFuture<Void> done = answer(pane("DE"), pane("En"), ERROR, pane("Sk"), pane("fr"), ERROR);
		press(11);
		press(11);
		assertArrayEquals(new String[] { "en", "sk", "de" }, sr.getSupportedLanguages());
		assertEquals(4, editor.table.getColumnCount());
		press(12);
		press(12);
		done.get();
		assertArrayEquals(new String[] { "en", "de" }, sr.getSupportedLanguages());
	}

	@Test
	public void exportsALanguageAndImportsLinesAtAnOffset() throws Exception {
		File out = Files.createTempFile("export", ".txt").toFile();
		// Export asks for the language first, then the file; the file gets the sk texts, one per
		// line.
		answer(pane("sk"), chooser(out));
		press(5);
		assertEquals(Arrays.asList("Ahoj", "\u010cau"), Files.readAllLines(out.toPath(), StandardCharsets.UTF_8));

		// Offset 1 with the second combo entry writes Zbohom into row 1's sk text; row 0 and the
		// en texts stay, as the assertions show.
		answer(w -> {
			find(w, JTextArea.class).setText("Zbohom\nextra");
			find(w, JSpinner.class).setValue(1);
			find(w, JComboBox.class).setSelectedIndex(1);
			click(w, "OK");
		});
		press(6);
		assertEquals("Ahoj Zbohom", sr.getResourceString(0, "sk") + " " + sr.getResourceString(1, "sk"));
		assertEquals("Bye", sr.getResourceString(1, "en"));
	}
}

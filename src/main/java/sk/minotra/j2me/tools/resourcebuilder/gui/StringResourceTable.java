package sk.minotra.j2me.tools.resourcebuilder.gui;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The table of a string resource; one row is selected at a time, since the editor's commands
 * work on the selected row.
 */
public class StringResourceTable extends JTable {

	private static final long serialVersionUID = 1L;

	public StringResourceTable(StringResourceTableModel model) {
		super(model);
		setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
}

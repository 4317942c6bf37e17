/*
 * Adapts a StringResource to a JTable: column 0 shows and edits the id, and column n shows and
 * edits the string of supported language n-1. Reads and writes go to the resource at call time, so
 * the column count and names follow getSupportedLanguages on each call.
 */
package sk.minotra.j2me.tools.resourcebuilder.gui;

import javax.swing.table.AbstractTableModel;

import sk.minotra.j2me.tools.resourcebuilder.model.StringResource;

/**
 * Column 0 is the string id, then one column per supported language; edits go straight into the
 * StringResource.
 */
public class StringResourceTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;
	private final StringResource stringResource;

	public StringResourceTableModel(StringResource stringResource) {
		this.stringResource = stringResource;
	}

	@Override
	public int getRowCount() {
		return stringResource.getResourceStringsCount();
	}

	@Override
	public int getColumnCount() {
		return stringResource.getSupportedLanguages().length + 1;
	}

	@Override
	public String getColumnName(int column) {
		// With the languages {en, sk}, column 1 is named en and column 2 is named sk.
		return column == 0 ? "id" : stringResource.getSupportedLanguages()[column - 1];
	}

	@Override
	public Object getValueAt(int row, int column) {
		return column == 0 ? stringResource.getResourceStringId(row)
				: stringResource.getResourceString(row, stringResource.getSupportedLanguages()[column - 1]);
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// Every cell is editable, ids included.
		return true;
	}

	@Override
	public void setValueAt(Object value, int row, int column) {
		if (column == 0) {
			stringResource.setResourceStringId(row, (String) value);
		} else {
			stringResource.replaceResourceStringOnIndex(row, stringResource.getSupportedLanguages()[column - 1], (String) value);
		}
		// Only the edited cell is announced to listeners; the value is already stored in the
		// resource.
		fireTableCellUpdated(row, column);
	}
}

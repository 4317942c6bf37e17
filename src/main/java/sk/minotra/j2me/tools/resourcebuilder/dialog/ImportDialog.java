/*
 * Swing dialog, modal or not as the caller chooses, that collects pasted text lines together with
 * an offset and a language chosen from the given string resource. The constructor lays out the
 * controls with SpringLayout; the OK and Cancel buttons hide the dialog and record whether it was
 * cancelled, and the caller then reads getValue, getOffset and getLanguage. The resource is only
 * read for its language list.
 */
package sk.minotra.j2me.tools.resourcebuilder.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpringLayout;
import javax.swing.border.EmptyBorder;

import sk.minotra.j2me.tools.resourcebuilder.model.StringResource;

public class ImportDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = -725556522053235446L;
	/**
	 * Holds the lines from the last getValue call.
	 */
	private String[] retVal;
	private final JPanel contentPanel = new JPanel();
	private StringResource stringResource = null;
	/**
	 * Set only by the buttons; hiding the dialog any other way keeps the earlier value, false at
	 * first.
	 */
	private boolean canceled = false;
	private JLabel lblOffset;
	private JSpinner spinner;
	private JComboBox<String> comboBox;
	private JTextArea txtrTest;
	private JButton okButton;
	private JButton cancelButton;

	/**
	 * Create the dialog.
	 */
	public ImportDialog(boolean modal, StringResource res) {

		this.setModal(modal);

		stringResource = res;

		setBounds(100, 100, 623, 521);
		getContentPane().setLayout(new BorderLayout());
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		getContentPane().add(contentPanel, BorderLayout.CENTER);
		SpringLayout sl_contentPanel = new SpringLayout();
		contentPanel.setLayout(sl_contentPanel);

		{
			lblOffset = new JLabel("Offset");
			sl_contentPanel.putConstraint(SpringLayout.NORTH, lblOffset, 11, SpringLayout.NORTH, contentPanel);
			sl_contentPanel.putConstraint(SpringLayout.WEST, lblOffset, 10, SpringLayout.WEST, contentPanel);
			sl_contentPanel.putConstraint(SpringLayout.EAST, lblOffset, 72, SpringLayout.WEST, contentPanel);
			contentPanel.add(lblOffset);
		}
		{
			// A default JSpinner uses an unbounded integer model starting at 0, which getOffset
			// relies on when it casts the value to Integer.
			this.spinner = new JSpinner();
			sl_contentPanel.putConstraint(SpringLayout.NORTH, spinner, 8, SpringLayout.NORTH, contentPanel);
			sl_contentPanel.putConstraint(SpringLayout.WEST, spinner, 64, SpringLayout.WEST, contentPanel);
			sl_contentPanel.putConstraint(SpringLayout.SOUTH, spinner, 47, SpringLayout.NORTH, contentPanel);
			sl_contentPanel.putConstraint(SpringLayout.EAST, spinner, 118, SpringLayout.WEST, contentPanel);
			contentPanel.add(spinner);
		}
		{
			JLabel lblLanguage = new JLabel("Language");
			sl_contentPanel.putConstraint(SpringLayout.NORTH, lblLanguage, 11, SpringLayout.NORTH, contentPanel);
			sl_contentPanel.putConstraint(SpringLayout.WEST, lblLanguage, 202, SpringLayout.WEST, contentPanel);
			sl_contentPanel.putConstraint(SpringLayout.EAST, lblLanguage, 264, SpringLayout.WEST, contentPanel);
			contentPanel.add(lblLanguage);
		}
		{
			this.comboBox = new JComboBox<String>();
			sl_contentPanel.putConstraint(SpringLayout.NORTH, comboBox, 8, SpringLayout.NORTH, contentPanel);
			sl_contentPanel.putConstraint(SpringLayout.WEST, comboBox, 274, SpringLayout.WEST, contentPanel);
			sl_contentPanel.putConstraint(SpringLayout.SOUTH, comboBox, 47, SpringLayout.NORTH, contentPanel);
			sl_contentPanel.putConstraint(SpringLayout.EAST, comboBox, 367, SpringLayout.WEST, contentPanel);
			String[] languages = stringResource.getSupportedLanguages();
			for (int i = 0; i < languages.length; i++) {
				comboBox.addItem(languages[i]);
			}
			contentPanel.add(comboBox);
		}
		{
			this.txtrTest = new JTextArea();
			sl_contentPanel.putConstraint(SpringLayout.NORTH, txtrTest, -5, SpringLayout.NORTH, contentPanel);
			sl_contentPanel.putConstraint(SpringLayout.WEST, txtrTest, 0, SpringLayout.WEST, lblOffset);
			sl_contentPanel.putConstraint(SpringLayout.SOUTH, txtrTest, 0, SpringLayout.NORTH, lblOffset);
			sl_contentPanel.putConstraint(SpringLayout.EAST, txtrTest, 0, SpringLayout.EAST, contentPanel);
			// Initial text shown until the user replaces it.
			txtrTest.setText("test");
			contentPanel.add(txtrTest);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, BorderLayout.SOUTH);
			{
				okButton = new JButton("OK");
				okButton.setActionCommand("OK");
				okButton.addActionListener(this);
				buttonPane.add(okButton);
				// OK is the default button, so pressing Enter acts as OK.
				getRootPane().setDefaultButton(okButton);
			}
			{
				cancelButton = new JButton("Cancel");
				cancelButton.setActionCommand("Cancel");
				cancelButton.addActionListener(this);
				buttonPane.add(cancelButton);
			}
		}

		// Wrapping the text area moves it from contentPanel into the scroll pane's viewport, so
		// the scroll pane constraints below decide where the text appears: 30 pixels under the
		// Offset label down to 13 pixels above the panel's bottom, with 10-pixel side margins.
		JScrollPane scrollPane = new JScrollPane(txtrTest, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

		sl_contentPanel.putConstraint(SpringLayout.NORTH, scrollPane, 30, SpringLayout.SOUTH, lblOffset);
		sl_contentPanel.putConstraint(SpringLayout.WEST, scrollPane, 10, SpringLayout.WEST, contentPanel);
		sl_contentPanel.putConstraint(SpringLayout.SOUTH, scrollPane, -13, SpringLayout.SOUTH, contentPanel);
		sl_contentPanel.putConstraint(SpringLayout.EAST, scrollPane, -10, SpringLayout.EAST, contentPanel);
		contentPanel.add(scrollPane);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(okButton)) {
			canceled = false;
			setVisible(false);
		} else {
			if (e.getSource().equals(cancelButton)) {
				canceled = true;
				setVisible(false);
			}
		}

	}

	/**
	 * Index into the resource's supported languages, or -1 when that list was empty and nothing is
	 * selected.
	 */
	public int getLanguage() {
		return comboBox.getSelectedIndex();
	}

	public int getOffset() {
		return (Integer) spinner.getValue();
	}

	/**
	 * Returns null after Cancel; otherwise splits the text on CR LF, LF or a lone CR, so "a", CR
	 * LF, "b", CR, "c" gives [a, b, c], and String.split drops trailing empty lines.
	 */
	public String[] getValue() {
		if (canceled) {
			return null;
		}
		retVal = txtrTest.getText().split("\r?\n|\r");
		return retVal;
	}

}

package sk.minotra.j2me.tools.resourcebuilder.dialog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog for entering the ids of several new strings, one per line.
 */
public class MultipleResourcesDialog extends JDialog implements ActionListener {

	private static final long serialVersionUID = 1L;
	/**
	 * Closing the window leaves canceled as it was, so the text then counts as entered.
	 */
	private boolean canceled = false;
	private JTextArea textArea = new JTextArea();
	private JButton okButton = new JButton("OK");
	private JButton cancelButton = new JButton("Cancel");

	public MultipleResourcesDialog(boolean modal) {
		this.setModal(modal);
		setBounds(100, 100, 400, 400);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(new JLabel("Ids, one per line"), BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(textArea), BorderLayout.CENTER);
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		okButton.addActionListener(this);
		buttonPane.add(okButton);
		getRootPane().setDefaultButton(okButton);
		cancelButton.addActionListener(this);
		buttonPane.add(cancelButton);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
	}

	/**
	 * OK and Cancel only hide the dialog; callers read the result after a modal show returns.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		// Any source but Cancel, Enter on the default button included, counts as OK.
		canceled = e.getSource().equals(cancelButton);
		setVisible(false);
	}

	/**
	 * Returns the lines, or null after Cancel.
	 */
	public String[] getValue() {
		if (canceled) {
			return null;
		}
		// Splits on \n, \r\n or a lone \r; empty text gives one empty string, and trailing empty
		// lines are dropped.
		return textArea.getText().split("\r?\n|\r");
	}
}

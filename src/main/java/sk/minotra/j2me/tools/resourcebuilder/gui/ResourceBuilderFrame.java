/*
 * Main window of a desktop editor for XML string resource files. It builds a toolbar and a File
 * menu whose actions all go through one actionPerformed, which dispatches on the event source. New
 * writes a one-language skeleton XML file and Open picks an existing one. Both push the path onto
 * the recent list and hand it to openResource, which loads it on a background LoadResource thread
 * and swaps a StringResourceEditor into the window center on the event thread. Window size and
 * position come from a properties file in the user's home folder before the frame is sized, and
 * are written back on Exit or when the window closes.
 */
package sk.minotra.j2me.tools.resourcebuilder.gui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.MessageFormat;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.ProgressMonitor;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.io.FilenameUtils;

import sk.minotra.j2me.tools.resourcebuilder.ResourceBuilder;
import sk.minotra.j2me.tools.resourcebuilder.StringResourceFactory;
import sk.minotra.j2me.tools.resourcebuilder.event.ProgressBar;
import sk.minotra.j2me.tools.resourcebuilder.model.StringResource;

public class ResourceBuilderFrame extends JFrame implements ActionListener, WindowListener {

	/**
	 * Type code passed to openResource; LoadResource acts only on this value.
	 */
	public static final int RESOURCE_TYPE_STRING = 1;

	private static final long serialVersionUID = 7712230811785085078L;
	/**
	 * Shared bundle for tooltips and error messages, looked up by the ResourceBuilder class name,
	 * so it must be found before any frame is built.
	 */
	private static ResourceBundle res;
	static {
		res = ResourceBundle.getBundle(ResourceBuilder.class.getName());
	}

	/**
	 * Window geometry set by loadProperties in the constructor and used once for the preferred
	 * size and bounds; saveProperties reads the live frame instead.
	 */
	private int width, height;
	private int x, y;
	private Logger logger = Logger.getLogger(ResourceBuilderFrame.class
			.getName());
	/**
	 * One monitor shared by every LoadResource thread, with range 0 to 100; each loader resets it
	 * to 0 at start and sets 100 at the end.
	 */
	ProgressMonitor progressMonitor = null;

	/**
	 * Built in loadProperties with a size of 5 and the user preferences root; actionPerformed
	 * pushes each opened or newly created path onto it.
	 */
	private RecentMenuItems recentMenuItems;

	private JToolBar mainToolbar = new JToolBar();
	private JButton buttonNew = null;
	private JButton buttonSave = null;
	private JButton buttonSaveAs = null;
	private JButton buttonOpen = null;
	/**
	 * Current editor, null until the first load succeeds; each LoadResource replaces it on the
	 * event thread, and the Save branches and getEditor read it.
	 */
	private ResourceEditor editor = null;
	private JMenuItem mntmMenuItem_new;
	private JMenuItem mntmMenuItem_open;
	private JMenu mnOpenRecent;
	private JMenuItem mntmMenuItem_exit;

	/**
	 * The main ResourceBuilderFrame constructor
	 */
	public ResourceBuilderFrame() {
		super("ResourceBuilder");
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		addWindowListener(this);

		getContentPane().setLayout(new BorderLayout());

		// Must run before the size calls below and before the recent menu is built, since it sets
		// width, height, x, y and recentMenuItems.
		loadProperties();
		this.setPreferredSize(new Dimension(width, height));
		setBounds(x, y, width, height);

		mainToolbar.setBorder(UIManager.getBorder("MenuBar.border"));
		mainToolbar.setFloatable(false);
		getContentPane().add(mainToolbar, BorderLayout.NORTH);

		setIconImage(BuilderUtilities.createImageIcon(
				"/sk/minotra/j2me/tools/resourcebuilder/resources/Jar16.gif")
				.getImage());

		buttonNew = new JButton(
				new ImageIcon(
						ResourceBuilderFrame.class
								.getResource("/toolbarButtonGraphics/general/New24.gif")));
		buttonNew.setToolTipText(res.getString("cmd.new"));
		buttonNew.addActionListener(this);
		buttonOpen = new JButton(
				new ImageIcon(
						ResourceBuilderFrame.class
								.getResource("/toolbarButtonGraphics/general/Open24.gif")));
		buttonOpen.setToolTipText(res.getString("cmd.open"));
		buttonOpen.addActionListener(this);
		buttonSave = new JButton(
				new ImageIcon(
						ResourceBuilderFrame.class
								.getResource("/toolbarButtonGraphics/general/Save24.gif")));
		buttonSave.setToolTipText(res.getString("cmd.save"));
		buttonSave.addActionListener(this);
		buttonSaveAs = new JButton(
				new ImageIcon(
						ResourceBuilderFrame.class
								.getResource("/toolbarButtonGraphics/general/SaveAs24.gif")));
		buttonSaveAs.setToolTipText(res.getString("cmd.saveAs"));
		buttonSaveAs.addActionListener(this);

		mainToolbar.add(buttonNew);
		mainToolbar.add(buttonOpen);
		mainToolbar.add(buttonSave);
		mainToolbar.add(buttonSaveAs);

		pack();

		progressMonitor = new ProgressMonitor(this, null, null, 0, 100);

		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);

		JMenu mnFileMenu = new JMenu("File");
		menuBar.add(mnFileMenu);

		mntmMenuItem_new = new JMenuItem("New");
		mnFileMenu.add(mntmMenuItem_new);
		mntmMenuItem_new.addActionListener(this);

		mntmMenuItem_open = new JMenuItem("Open...");
		mnFileMenu.add(mntmMenuItem_open);
		mntmMenuItem_open.addActionListener(this);

		mnOpenRecent = new JMenu("Open Recent");
		mnFileMenu.add(mnOpenRecent);
		// The recent submenu is built once here from the entries present at startup.
		int recentItemsNumber = recentMenuItems.size();
		for (int i = 0; i < recentItemsNumber; i++) {
			JMenuItem item = new JMenuItem(recentMenuItems.get(i));
			// The tooltip text acts as a marker: actionPerformed treats any menu item whose
			// tooltip equals this string, ignoring case, as a recent entry and opens its label
			// text as a path.
			item.setToolTipText("recent.item.");
			item.addActionListener(this);
			mnOpenRecent.add(item);
		}
		mnFileMenu.addSeparator();

		mntmMenuItem_exit = new JMenuItem("Exit");
		mnFileMenu.add(mntmMenuItem_exit);
		mntmMenuItem_exit.addActionListener(this);
		// A zero decide time with a 100 ms popup delay makes the monitor appear almost at once for
		// any load.
		progressMonitor.setMillisToDecideToPopup(0);
		progressMonitor.setMillisToPopup(100);
	}

	private void loadProperties() {
		Properties props = new Properties();

		Preferences prefs = Preferences.userRoot();

		// A missing or unreadable file is ignored, leaving props empty so each getProperty below
		// falls back to its default.
		try (FileInputStream in = new FileInputStream(System.getProperty("user.home")
				+ "/.resourcebuilder_unity3D")) {
			props.load(in);
		} catch (Exception e) {
		}
		try {
			recentMenuItems = new RecentMenuItems(5, prefs);
		} catch (Exception e1) {
		}
		try {
			// Each value parses on its own, so one bad entry such as width=abc resets only the
			// width to 400 while the other keys keep what the file gave.
			width = Integer.parseInt(props.getProperty("dimension.width", "400"));
		} catch (NumberFormatException e) {
			width = 400;
		}
		try {
			height = Integer.parseInt(props.getProperty("dimension.height",
					"300"));
		} catch (NumberFormatException e) {
			height = 300;
		}
		try {
			x = Integer.parseInt(props.getProperty("dimension.x", "0"));
		} catch (NumberFormatException e) {
			x = 0;
		}
		try {
			y = Integer.parseInt(props.getProperty("dimension.y", "0"));
		} catch (NumberFormatException e) {
			y = 0;
		}
	}

	private void saveProperties() {
		Properties props = new Properties();

		// Values come from the live frame, so whatever size and position the window has when this
		// runs is what gets stored.
		props.setProperty("dimension.width", getWidth() + "");
		props.setProperty("dimension.height", getHeight() + "");
		props.setProperty("dimension.x", getX() + "");
		props.setProperty("dimension.y", getY() + "");
		// Same home-folder file that loadProperties reads; it is replaced whole, holding only
		// these four keys.
		try (FileOutputStream out = new FileOutputStream(System
				.getProperty("user.home") + "/.resourcebuilder_unity3D")) {
			props.store(out, "Resource Builder properties file\n(C)2011 Acme Corp");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Save applies only when a StringResourceEditor is open. It writes the XML back to its own
		// path and also writes LString.cs into the same folder. Save As first moves the editor to
		// the chosen file.
		if (editor instanceof StringResourceEditor && (e.getSource() == buttonSave
				|| e.getSource() == buttonSaveAs && chooseSaveAsFile())) {
			// save it
			StringResourceEditor sre = (StringResourceEditor) editor;
			try {
				// Both writes share one try, so if the XML write fails LString.cs is not written
				// and the error dialog names the XML path.
				sre.getStringResource().save(
						new FileOutputStream(editor.getFilename()), null);
				sre.getStringResource().saveSecondFile(
						editor.getFileFolder() + "//" + "LString.cs");
			} catch (Exception e1) {
				e1.printStackTrace();
				JOptionPane.showMessageDialog(this, MessageFormat.format(
						res.getString("errormessage.cannotWriteFile"), editor.getFilename()),
						"ResourceBuilder: Error", JOptionPane.ERROR_MESSAGE);
			}
		} else if (e.getSource() == buttonOpen
				|| e.getSource() == mntmMenuItem_open) {
			JFileChooser fc = null;
			try {
				// Starts the chooser at the location the ResourceBuilder classes were loaded from,
				// URL-decoded so escapes such as %20 become spaces.
				String path = (URLDecoder.decode(ResourceBuilder.class
						.getProtectionDomain().getCodeSource().getLocation()
						.getPath(), "UTF-8"));
				fc = new JFileChooser(path);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			// Falls back to the default start folder when decoding failed.
			if (fc == null) {
				fc = new JFileChooser();
			}
			fc.setFileFilter(new FileNameExtensionFilter(
					"XML resourcebuilder File", "xml"));

			// On cancel nothing is opened or added to the recent list, even when a file was
			// clicked before.
			if (fc.showOpenDialog(getParent()) == JFileChooser.APPROVE_OPTION
					&& fc.getSelectedFile() != null) {
				// Pushed before the load starts, so a path that later fails to load still joins
				// the recent list.
				recentMenuItems.push(fc.getSelectedFile().getPath());
				openResource(fc.getSelectedFile().getPath(),
						RESOURCE_TYPE_STRING);
			}
		} else if (e.getSource() == buttonNew || e.getSource() == mntmMenuItem_new) {
			// Chooser for New that asks before replacing an existing file.
			JFileChooser fc = new JFileChooser() {
				private static final long serialVersionUID = 1L;

				@Override
				public void approveSelection() {
					// Overwrite check on the name that is written, with .xml forced as below. Yes
					// accepts the file. No and closing the dialog keep the chooser open so the user
					// can pick another name. Cancel closes the chooser without a selection.
					File selected = withXmlExtension(getSelectedFile());
					if (selected.exists()
							&& getDialogType() == SAVE_DIALOG) {
						int result = JOptionPane
								.showConfirmDialog(this,
										"The file exists, overwrite?",
										"Existing file",
										JOptionPane.YES_NO_CANCEL_OPTION);
						switch (result) {
						case JOptionPane.CLOSED_OPTION:
							return;
						case JOptionPane.YES_OPTION:
							super.approveSelection();
							return;
						case JOptionPane.NO_OPTION:
							return;
						case JOptionPane.CANCEL_OPTION:
							cancelSelection();
							return;
						}
					}
					super.approveSelection();
				}
			};

			fc.setFileFilter(new FileNameExtensionFilter(
					"XML resourcebuilder File", "xml"));
			if (fc.showSaveDialog(getParent()) == JFileChooser.APPROVE_OPTION) {
				// Uses the same extension rule as the overwrite check, so the file checked is the
				// file written; choosing "demo" writes demo.xml.
				File outputFile = withXmlExtension(fc.getSelectedFile());
				
				// Create the xml file
				FileWriter fw;
				try {
					fw = new FileWriter(outputFile);

					try {
						// Skeleton with one language, en, and one string with id 1 and index 0,
						// giving the editor a non-empty resource to start from.
						fw.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>\n"
								+ "<stringresources>\n"
								+ "<languages>\n"
								+ "<language>en</language>\n"
								+ "</languages>\n"
								+ "<strings>\n"
								+ "<string id=\"1\" index=\"0\">\n"
								+ "<en>en</en>\n" + "</string>\n" + "</strings>\n"
								+ "</stringresources>");
					} finally {
						fw.close();
					}
				} catch (Exception e1) {
					e1.printStackTrace();
					JOptionPane.showMessageDialog(this, MessageFormat.format(
							res.getString("errormessage.cannotWriteFile"), outputFile.getPath()),
							"ResourceBuilder: Error", JOptionPane.ERROR_MESSAGE);
					// On a write failure the path is neither remembered nor opened.
					return;
				}

				recentMenuItems.push(outputFile.getPath());
				openResource(outputFile.getPath(), RESOURCE_TYPE_STRING);
			}

		} else if (e.getSource() == mntmMenuItem_exit) {
			// Exit saves geometry itself because System.exit ends the program without the
			// windowClosing call that would otherwise save it.
			saveProperties();
			System.exit(0);
		} else if (e.getSource() instanceof JMenuItem) {
			if (((JMenuItem) e.getSource()).getToolTipText().equalsIgnoreCase(
					"recent.item.")) {
				openResource(((JMenuItem) e.getSource()).getText(), RESOURCE_TYPE_STRING);
			}
		}
	}

	/**
	 * Asks for the Save As file (.xml is added when missing) and points the editor at it.
	 */
	private boolean chooseSaveAsFile() {
		JFileChooser fc = new JFileChooser(editor.getFileFolder());
		fc.setFileFilter(new FileNameExtensionFilter("XML resourcebuilder File", "xml"));
		if (fc.showSaveDialog(getParent()) != JFileChooser.APPROVE_OPTION) {
			return false;
		}
		editor.setFilename(withXmlExtension(fc.getSelectedFile()).getPath());
		return true;
	}

	/**
	 * Forces a .xml extension, as New, its overwrite check and Save As all need. For example,
	 * "strings" becomes "strings.xml", and "a.txt" becomes "a.txt.xml". Names that already end in
	 * XML in any letter case are kept as they are.
	 */
	private static File withXmlExtension(File file) {
		if (FilenameUtils.getExtension(file.getName()).equalsIgnoreCase("xml"))
			return file;
		return new File(file.getPath() + ".xml");
	}

	@Override
	public void windowActivated(WindowEvent e) {
	}

	@Override
	public void windowClosed(WindowEvent e) {
	}

	@Override
	public void windowClosing(WindowEvent e) {
		// Closing the window saves geometry before EXIT_ON_CLOSE ends the program.
		saveProperties();
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Get the current editor if it edits a string resource
	 * 
	 * @return the current string resource editor or null if the file isn't a
	 *         string resource file
	 */
	public StringResourceEditor getEditor() {
		if (editor instanceof StringResourceEditor)
			return (StringResourceEditor) editor;
		else
			return null;
	}

	public void openResource(String resourceName, int type) {
		// Each call starts a new thread, so two quick opens run two loads that each replace the
		// editor in turn when they finish.
		new LoadResource(resourceName, type).start();
	}

	/**
	 * Loads one resource file off the event thread so the window stays responsive while the
	 * progress monitor shows progress.
	 */
	class LoadResource extends Thread {
		private String name = null;
		private int resType;

		public LoadResource(String resourceName, int type) {
			super("ResourceLoader");
			this.name = resourceName;
			this.resType = type;
		}

		@Override
		public void run() {
			// Only RESOURCE_TYPE_STRING is handled. Any other type does nothing.
			if (resType == RESOURCE_TYPE_STRING) {
				// The string resource
				progressMonitor.setProgress(0);
				progressMonitor.setNote(name);
				StringResourceFactory srf = StringResourceFactory.getInstance();

				// The factory picks the parser from the last three characters of the path, for
				// example "xml" for strings.xml.
				StringResource stringResource = srf
						.getStringResourceByExtension(name.substring(name
								.length() - 3));

				System.out.println(new File(name).getAbsolutePath());
				try {
					stringResource.load(new FileInputStream(new File(name)),
							new ProgressBar(progressMonitor) {
								@Override
								public void updateProgress(int value) {
									// Forwards each progress value reported during the load to the
									// shared monitor.
									if (getProgressMonitor() != null)
										getProgressMonitor().setProgress(value);
								}
							});
					// Every successful load replaces the earlier editor at CENTER (a component left
					// in the pane would still be painted). The editor field is then pointed at the
					// new one. Both happen on the event thread.
					SwingUtilities.invokeAndWait(() -> {
						if (editor != null)
							ResourceBuilderFrame.this.getContentPane().remove(editor);
						editor = new StringResourceEditor(name, stringResource);
						ResourceBuilderFrame.this.getContentPane().add(editor,
								BorderLayout.CENTER);
						ResourceBuilderFrame.this.pack();
					});
				} catch (Exception e) {
					// Any load failure shows a dialog with the path and logs the exception; the
					// earlier editor, if any, stays in place.
					JOptionPane.showMessageDialog(null, MessageFormat.format(
							res.getString("errormessage.cannotLoadResource"),
							new Object[] { name }),
							"ResourceBuilder: Error", JOptionPane.ERROR_MESSAGE);
					logger.log(Level.SEVERE,
							res.getString("exception.loadingResourceError"), e);
				} finally {
					// Setting progress to the maximum closes the monitor, after success and
					// failure alike.
					progressMonitor.setProgress(100);
				}
			}
		}
	}

}

/*
 * Shared test fixtures: a sample resource with strings A and B in en and sk, lookups and clicks on
 * components inside a window, and ready-made dialog answers (pane, ERROR, chooser). waitEditor
 * polls until the frame has opened an editor. answer runs its steps on a pool thread. It polls for
 * a showing modal dialog, applies each step on the event thread, and waits for that dialog to
 * close before the next step.
 */
package sk.minotra.j2me.tools.resourcebuilder.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Answers modal dialogs from another thread while the test thread is blocked in them. */
public class SwingDriver {

	/**
	 * A is index 0 (Hello, Ahoj) and B index 1 (Bye, Čau); the tests' expected texts come from
	 * here.
	 */
	public static final String XML = "<stringresources><languages><language>en</language><language>sk</language></languages><strings>"
			+ "<string id=\"A\" index=\"0\"><en>Hello</en><sk>Ahoj</sk></string>"
			+ "<string id=\"B\" index=\"1\"><en>Bye</en><sk>\u010cau</sk></string></strings></stringresources>";

	public static File sample(File dir) throws Exception {
		File f = new File(dir, "s.xml");
		Files.write(f.toPath(), XML.getBytes(StandardCharsets.UTF_8));
		return f;
	}

	/** Each step gets the next modal dialog that shows; the future fails if one never shows. */
	@SafeVarargs
	public static CompletableFuture<Void> answer(Consumer<Window>... steps) {
		// Running asynchronously lets the test thread go on into the call that blocks on the
		// dialog.
		return CompletableFuture.runAsync(() -> {
			try {
				for (Consumer<Window> step : steps) {
					Window w = null;
					// Polls every 50 ms and gives up after about 200 tries, roughly ten seconds;
					// with several showing modal dialogs, the last one Window.getWindows lists
					// wins.
					for (int i = 0; w == null; i++) {
						if (i > 200)
							throw new AssertionError("no dialog");
						Thread.sleep(50);
						for (Window x : Window.getWindows())
							if (x instanceof Dialog && ((Dialog) x).isModal() && x.isShowing())
								w = x;
					}
					Window d = w;
					SwingUtilities.invokeAndWait(() -> step.accept(d));
					// Waiting for the dialog to close keeps the next step from seizing the same
					// dialog again.
					while (d.isShowing())
						Thread.sleep(20);
				}
			} catch (Exception e) {
				// Wrapping makes the future fail; an AssertionError is not an Exception and passes
				// through unwrapped, and either way join or get rethrows it.
				throw new RuntimeException(e);
			}
		});
	}

	/**
	 * Depth-first, including c itself; returns the first match or null.
	 */
	public static <T> T find(Component c, Class<T> type) {
		if (type.isInstance(c))
			return type.cast(c);
		if (c instanceof Container)
			for (Component child : ((Container) c).getComponents()) {
				T t = find(child, type);
				if (t != null)
					return t;
			}
		return null;
	}

	/**
	 * Clicks every button in the tree with that text, not only the first.
	 */
	public static void click(Component c, String text) {
		if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
			((AbstractButton) c).doClick();
		else if (c instanceof Container)
			for (Component child : ((Container) c).getComponents())
				click(child, text);
	}

	/** Closes a JOptionPane with OK, giving input when it is not null. */
	public static Consumer<Window> pane(Object input) {
		return w -> {
			JOptionPane p = find(w, JOptionPane.class);
			if (input != null)
				p.setInputValue(input);
			p.setValue(JOptionPane.OK_OPTION);
		};
	}

	/** Closes an error message; fails the answer if it is another kind of message. */
	public static final Consumer<Window> ERROR = w -> {
		JOptionPane p = find(w, JOptionPane.class);
		p.setValue(JOptionPane.OK_OPTION);
		// The value is set before the check, so the dialog closes even when the check fails and
		// the blocked test thread can continue.
		if (p.getMessageType() != JOptionPane.ERROR_MESSAGE)
			throw new AssertionError("not an error message");
	};

	public static Consumer<Window> chooser(File file) {
		return w -> {
			JFileChooser fc = find(w, JFileChooser.class);
			fc.setSelectedFile(file);
			fc.approveSelection();
		};
	}

	/**
	 * After about ten seconds without an editor it returns null.
	 */
	public static StringResourceEditor waitEditor(ResourceBuilderFrame f) throws InterruptedException {
		for (int i = 0; f.getEditor() == null && i < 200; i++)
			Thread.sleep(50);
		return f.getEditor();
	}
}

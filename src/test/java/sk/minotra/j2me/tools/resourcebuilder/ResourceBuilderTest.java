/*
 * Runs ResourceBuilder.main end to end for its command-line modes: compiling a string resource
 * with -s, packing a binary list with -b, and printing help for -h or bad options. Every test
 * points user.home at a fresh temp folder. Every main call leaves a frame in the static
 * ResourceBuilder.rbf, which must be disposed afterwards, so later tests do not inherit open
 * windows.
 */
package sk.minotra.j2me.tools.resourcebuilder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import sk.minotra.j2me.tools.resourcebuilder.gui.SwingDriver;

public class ResourceBuilderTest {

	private File dir;

	@Before
	public void setUp() throws Exception {
		dir = Files.createTempDirectory("rb").toFile();
		// The app's files under the home folder then land in the temp folder rather than the real
		// home.
		System.setProperty("user.home", dir.getPath());
	}

	@After
	public void tearDown() {
		ResourceBuilder.rbf.dispose();
	}

	@Test
	public void compilesStringResourceInTheLanguageOfTheSystemProperty() throws Exception {
		String in = SwingDriver.sample(dir).getPath(), out = new File(dir, "out.txt").getPath();
		// The property picks the language column the export writes: "Ahoj" and "Čau" are the sk
		// values of SwingDriver.XML. It is cleared right after so later tests do not inherit it.
		System.setProperty("language", "sk");
		ResourceBuilder.main(new String[] { "-s", in, "-c",
				"sk.minotra.j2me.tools.resourcebuilder.compilator.impl.ExportStringResourceCompilator", "-o", out });
		System.clearProperty("language");
		assertEquals(Arrays.asList("Ahoj", "\u010cau"), Files.readAllLines(new File(out).toPath(), StandardCharsets.UTF_8));
		assertNotNull(SwingDriver.waitEditor(ResourceBuilder.rbf)); // -s also opens the file
	}

	@Test
	public void packsTheFilesOfABinaryList() throws Exception {
		new File(dir, "img").mkdir();
		Files.write(new File(dir, "img/a.png").toPath(), new byte[] { 1, 2, 3 });
		File list = new File(dir, "list.xml");
		Files.write(list.toPath(), "<binaryresources><file>img/a.png</file></binaryresources>".getBytes());
		File out = new File(dir, "out.bin");
		ResourceBuilder.main(new String[] { "-b", list.getPath(), "-c",
				"sk.minotra.j2me.tools.resourcebuilder.compilator.impl.PackBinaryResourceCompilator", "-o", out.getPath() });
		// Expected layout: an int file count (1), then for each file its path as modified UTF, an
		// int length and the raw bytes; read() giving -1 proves nothing trails them.
		DataInputStream in = new DataInputStream(new FileInputStream(out));
		assertEquals(1, in.readInt());
		assertEquals("img/a.png", in.readUTF());
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		assertArrayEquals(new byte[] { 1, 2, 3 }, data);
		assertEquals(-1, in.read());
		in.close();
	}

	@Test
	public void helpAndBadOptionsPrintTheHelp() {
		PrintStream stdout = System.out;
		// Three cases that all must print the usage: -h asks for it, -x is unknown, and -c without
		// -o lacks an output file, which also prints its own message.
		for (String[] args : new String[][] { { "-h" }, { "-x" }, { "-c", "X" } }) {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			System.setOut(new PrintStream(buf));
			try {
				ResourceBuilder.main(args);
			} finally {
				// Restoring stdout in finally keeps a failing main from swallowing later output,
				// and the frame is disposed on each pass because each main call leaves a new one.
				System.setOut(stdout);
				ResourceBuilder.rbf.dispose();
			}
			assertTrue(buf.toString().contains("usage: java -jar ResourceBuilder.jar"));
			assertTrue(buf.toString().contains(" -s <arg>"));
			if (args[0].equals("-c"))
				assertTrue(buf.toString().contains("The output file is not specified"));
		}
	}
}

/*
 * Runs StringResourceTask inside a real Ant project built from a generated build.xml. The first
 * task compiles one named resource into an explicit destfile in Slovak. The second compiles every
 * file of a fileset into a sibling file whose extension becomes txt, in English. The assertions
 * check both outputs and that no source file is overwritten.
 */
package sk.minotra.j2me.tools.resourcebuilder.anttask;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.ProjectHelper;
import org.junit.Test;

import sk.minotra.j2me.tools.resourcebuilder.gui.SwingDriver;

public class StringResourceTaskTest {

	@Test
	public void compilesOneFileAndAFileset() throws Exception {
		File dir = Files.createTempDirectory("ant").toFile();
		File res = new File(dir, "res");
		res.mkdir();
		// menu_xml.xml checks that only the final extension is replaced, giving menu_xml.txt.
		Files.copy(SwingDriver.sample(res).toPath(), new File(res, "menu_xml.xml").toPath());
		// caps.XML checks that an upper-case extension is still recognised; the last assertion
		// proves the source itself stays untouched.
		Files.copy(SwingDriver.sample(res).toPath(), new File(res, "caps.XML").toPath());
		File build = new File(dir, "build.xml");
		// The same compilator attribute is spliced into both task elements.
		String c = "compilatorClassname='sk.minotra.j2me.tools.resourcebuilder.compilator.impl.ExportStringResourceCompilator'";
		Files.write(build.toPath(), ("<project default='all'><taskdef name='strings'"
				+ " classname='sk.minotra.j2me.tools.resourcebuilder.anttask.StringResourceTask'/><target name='all'>"
				+ "<strings resourceName='res/s.xml' destfile='" + new File(dir, "one.txt") + "' language='sk' " + c + "/>"
				+ "<strings toExt='txt' language='en' " + c + "><fileset dir='res' includes='*'/></strings>"
				+ "</target></project>").getBytes());
		Project project = new Project();
		project.init();
		project.setBasedir(dir.getPath()); // as ant run in dir; surefire's basedir property would win
		ProjectHelper.configureProject(project, build);
		project.executeTarget("all");
		assertEquals(Arrays.asList("Ahoj", "\u010cau"), Files.readAllLines(new File(dir, "one.txt").toPath(), StandardCharsets.UTF_8));
		// s.txt comes from the fileset, since includes='*' also picks up s.xml written by
		// sample(res).
		assertEquals(Arrays.asList("Hello", "Bye"), Files.readAllLines(new File(res, "s.txt").toPath()));
		assertEquals(Arrays.asList("Hello", "Bye"), Files.readAllLines(new File(res, "menu_xml.txt").toPath()));
		assertEquals(Arrays.asList("Hello", "Bye"), Files.readAllLines(new File(res, "caps.txt").toPath()));
		assertEquals(SwingDriver.XML, new String(Files.readAllBytes(new File(res, "caps.XML").toPath()), StandardCharsets.UTF_8));
	}
}

/*
 * Ant task that compiles string resources through ResourceBuilder.compileStringResource. With a
 * nested fileset every included file is compiled next to itself under a new extension; without
 * one, the single file given by resourceName is compiled to destfile. Ant fills the fields through
 * the setters from task attributes before it calls execute.
 */
package sk.minotra.j2me.tools.resourcebuilder.anttask;

import java.io.File;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.DirectoryScanner;
import org.apache.tools.ant.Task;
import org.apache.tools.ant.types.FileSet;

import sk.minotra.j2me.tools.resourcebuilder.ResourceBuilder;

public class StringResourceTask extends Task {

    private File resourceName = null;

    private String compilatorClassname = null;

    private String language = null;

    private String destfile = null;

    private String toExt = null;

    private FileSet fileset = null;

    /**
     * Only one fileset is kept; a second nested fileset replaces the first.
     */
    public void addFileset(FileSet fileSet) {
        fileset = fileSet;
    }

    @Override
    public void execute() throws BuildException {
        try {
            if (fileset != null) {
                DirectoryScanner ds = fileset.getDirectoryScanner(getProject());

                String[] files = ds.getIncludedFiles();
                for (int i = 0; i < files.length; i++) {
                    System.out.println("Compile file: " + files[i]);
                    // The output name replaces a trailing .xml in any letter case, or else appends
                    // to the name, the new extension, adding a dot if toExt lacks one: with toExt
                    // "bin", "lang/app.XML" becomes "lang/app.bin" and "notes.txt" becomes
                    // "notes.txt.bin"; toExt must be set in this mode.
                    ResourceBuilder.compileStringResource(compilatorClassname, ds.getBasedir() + File.separator + files[i],
                            ds.getBasedir() + File.separator
                                    + files[i].replaceFirst("(?i)(\\.xml)?$", toExt.startsWith(".") ? toExt : "." + toExt), language);
                }
            } else {
                ResourceBuilder.compileStringResource(compilatorClassname, resourceName.getAbsolutePath(), destfile, language);
            }
        } catch (Exception e) {
            // Every failure, including a compile error, fails the build with the cause attached.
            throw new BuildException(e);
        }
    }

    public String getToExt() {
        return toExt;
    }

    public void setCompilatorClassname(String compilatorClassname) {
        this.compilatorClassname = compilatorClassname;
    }

    public void setDestfile(String destfile) {
        this.destfile = destfile;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setResourceName(File resourceName) {
        this.resourceName = resourceName;
    }

    public void setToExt(String toExt) {
        this.toExt = toExt;
    }

}

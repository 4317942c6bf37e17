/*
 * Runs the resource builder either as a Swing editor or as a command-line compiler of string and
 * binary resources. main parses the options, always shows the editor frame, and when -c is given
 * passes the resource file, output file and compiler class name to compileStringResource or
 * compileBinaryResource, which the Ant task also calls directly. Both compile methods pick a
 * resource loader by the file's last three characters, load the file, create the named compiler
 * class by reflection and let it write the output stream. Messages come from a resource bundle
 * shared through the static res field.
 */
package sk.minotra.j2me.tools.resourcebuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.UIManager;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;

import sk.minotra.j2me.tools.resourcebuilder.compilator.BinaryResourceCompilator;
import sk.minotra.j2me.tools.resourcebuilder.compilator.StringResourceCompilator;
import sk.minotra.j2me.tools.resourcebuilder.gui.ResourceBuilderFrame;
import sk.minotra.j2me.tools.resourcebuilder.model.BinaryResource;
import sk.minotra.j2me.tools.resourcebuilder.model.StringResource;

public class ResourceBuilder {

    /**
     * Editor window created in main; it stays null when only the compile methods are called, as
     * from the Ant task.
     */
    public static ResourceBuilderFrame rbf;

    /**
     * Messages and help texts, looked up by keys such as info.resourceFileLoaded; the bundle
     * shares the class's fully qualified name, so a missing bundle makes class initialization
     * fail.
     */
    public static ResourceBundle res = ResourceBundle.getBundle(ResourceBuilder.class.getName());

    public static Logger logger = Logger.getLogger(ResourceBuilder.class.getName());

    public static final String RESOURCE_BUILDER_NAME = "ResourceBuilder";

    /**
     * compilator must name a class with a public no-argument constructor that implements
     * BinaryResourceCompilator, otherwise instantiation or the cast throws. Any failure is logged
     * as SEVERE, with the stack trace only at FINE, and rethrown to the caller.
     */
    public static void compileBinaryResource(String compilator, String resourceName, String outputName) throws Exception {

        logger.log(Level.INFO, "Compilator Class Name: " + compilator);
        logger.log(Level.INFO, "Resource Name:         " + resourceName);
        logger.log(Level.INFO, "Output Name:           " + outputName);

        FileOutputStream out = null;
        try
        {
            // The output file is opened before the input is read, so it is created or truncated
            // even when loading later fails.
            out = new FileOutputStream(outputName);
            // The loader is chosen by the last three characters of the name, e.g. "icon.png" gives
            // "png"; a name shorter than three characters throws StringIndexOutOfBoundsException,
            // which is logged and rethrown like any other failure.
            BinaryResource r = BinaryResourceFactory.getInstance().getResourceByExtension(resourceName.substring(resourceName.length() - 3));
            r.load(new File(resourceName), null);
            logger.log(Level.INFO, res.getString("info.resourceFileLoaded"), new Object[] { resourceName });
            BinaryResourceCompilator c = (BinaryResourceCompilator) Class.forName(compilator).newInstance();
            c.generate(r, out);
        } catch (Exception e) {
            logger.log(Level.SEVERE, res.getString("errormessage.compilationError"));
            logger.log(Level.FINE, "Exception", e);
            throw e;
        } finally {
            // Close errors are swallowed so they never replace the exception being rethrown; if
            // the output stream was never opened, the resulting NullPointerException is swallowed
            // too.
            try {
                out.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Same flow as compileBinaryResource for string resources, except that the file is read
     * through an input stream and the compiler is also handed the language, which may be null.
     */
    public static void compileStringResource(String compilator, String resourceName, String outputName, String language) throws Exception {

        logger.log(Level.INFO, "Compilator:    " + compilator);
        logger.log(Level.INFO, "Resource Name: " + resourceName);
        logger.log(Level.INFO, "Output Name:   " + outputName);
        logger.log(Level.INFO, "Language:      " + language);

        FileOutputStream out = null;
        FileInputStream in = null;
        try
        {
            out = new FileOutputStream(outputName);
            in = new FileInputStream(resourceName);
            // String loaders are likewise chosen by extension: for "texts.xml" the key is "xml".
            StringResource r = StringResourceFactory.getInstance().getStringResourceByExtension(resourceName.substring(resourceName.length() - 3));
            r.load(in, null);
            logger.log(Level.INFO, res.getString("info.resourceFileLoaded"), new Object[] { resourceName });
            StringResourceCompilator c = (StringResourceCompilator) Class.forName(compilator).newInstance();
            c.generate(r, language, out);
        } catch (Exception e) {
            logger.log(Level.SEVERE, res.getString("errormessage.compilationError"));
            logger.log(Level.FINE, "Exception", e);
            throw e;
        } finally {
            try {
                out.close();
            } catch (Exception ex) {
            }
            // Each stream is closed in its own try, so a failure closing the output still lets the
            // input close.
            try {
                in.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * A parse error only logs and prints help; line then stays null, so the editor opens without
     * compiling. printHelp prints and returns, so after each failed check the following steps
     * still run.
     */
    public static void main(String[] args) {

        Options options = new Options();
        options.addOption("s", true, MessageFormat.format(res.getString("help.resfile"), "String resources"));
        options.addOption("b", true, MessageFormat.format(res.getString("help.resfile"), "Binary resources"));
        options.addOption("h", false, res.getString("help.help"));
        options.addOption("c", true, res.getString("help.compile"));
        options.addOption("o", true, res.getString("help.outputCompiledFile"));
        String filename = null;
        CommandLineParser parser = new PosixParser();
        CommandLine line = null;

        try {
            // parse the command line arguments
            line = parser.parse(options, args);
        } catch (ParseException exp) {
            // oops, something went wrong
            logger.log(Level.SEVERE, res.getString("exception.parsingError"), new Object[] { exp.getMessage() });
            logger.log(Level.FINE, "Exception", exp);
            printHelp(options);
        }

        // The system look and feel is set before the frame is built so its components pick it up;
        // on failure the default look stays.
        try {
            // Set System L&F

            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }
        // The frame is shown on every run, including compile runs.
        rbf = new ResourceBuilderFrame();
        rbf.setVisible(true);

        if (line != null) {
            if (line.hasOption("h")) {
                // automatically generate the help statement
                printHelp(options);
            }

            if (line.hasOption("s")) {
                filename = line.getOptionValue("s");
            }

            String binaryFilename = null;
            if (line.hasOption("b")) {
                binaryFilename = line.getOptionValue("b");
            }
            String compileName = null;
            if (line.hasOption("o")) {
                compileName = line.getOptionValue("o");
            }

            // Without -s the help is printed even when -b is given; the binary compile below still
            // runs.
            if (filename == null) {
                logger.log(Level.INFO, res.getString("errormessage.wrongParam"));
                printHelp(options);
            }

            String compilator = null;
            if (line.hasOption("c")) {
                compilator = line.getOptionValue("c");

                if (compileName == null || compileName.equals("")) {
                    System.out.println(res.getString("errormessage.outputFilenameNotSpecified\n"));
                    printHelp(options);
                }
                if (compilator == null || compilator.equals("")) {
                    System.out.println(res.getString("errormessage.compilatorClassnameNotSpecified\n"));
                    printHelp(options);
                }

                // -s takes precedence: with both -s and -b only the string resource is compiled.
                if (line.hasOption("s")) {
                    if (filename == null || filename.equals("")) {
                        System.out.println(res.getString("errormessage.resourceFileNotSpecified\n"));
                        printHelp(options);
                    }
                    // The language comes from a JVM system property, e.g. -Dlanguage=en; when it
                    // is unset only a notice is printed and null is passed on.
                    String language = System.getProperty("language");
                    if (language == null || language.equals("")) {
                        System.out.println(res.getString("errormessage.setLangugaeVariable"));
                    }
                    // Compile errors are printed and do not stop main, so the editor still opens
                    // the string file below.
                    try {
                        compileStringResource(compilator, filename, compileName, language);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (line.hasOption("b")) {
                        if (binaryFilename == null || binaryFilename.equals("")) {
                            System.out.println(res.getString("errormessage.resourceFileNotSpecified\n"));
                            printHelp(options);
                        }
                        try {
                            compileBinaryResource(compilator, binaryFilename, compileName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }

        // With -s the editor also loads the string file, with surrounding whitespace trimmed from
        // its name.
        if (filename != null) {
            rbf.openResource(filename.trim(), ResourceBuilderFrame.RESOURCE_TYPE_STRING);
        }

    }

    /**
     * Prints usage with the jar invocation as the command syntax; it does not terminate the
     * program.
     */
    public static void printHelp(Options options) {
        HelpFormatter hf = new HelpFormatter();
        hf.printHelp("java -jar " + RESOURCE_BUILDER_NAME + ".jar", options);
    }
}

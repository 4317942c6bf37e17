/*
 * Reads file paths from the text of every file element in an XML document and keeps each path
 * twice, as written and as a File resolved against the folder holding the XML. The two lists grow
 * in step, so one index reads both.
 */
package sk.minotra.j2me.tools.resourcebuilder.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.NodeList;

import sk.minotra.j2me.tools.resourcebuilder.event.ProgressBar;

/**
 * A list of files read from XML, <code>&lt;binaryresources&gt;&lt;file&gt;img/a.png&lt;/file&gt;...</code>;
 * each path is resolved against the folder of the list.
 */
public class BinaryResource {

    private final List<String> names = new ArrayList<String>();
    private final List<File> files = new ArrayList<File>();

    public void load(File file, ProgressBar progress) throws Exception {
        NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                .getElementsByTagName("file");
        // The absolute form is taken first so that a bare relative name such as list.xml still has
        // a parent folder to resolve against.
        File folder = file.getAbsoluteFile().getParentFile();
        for (int i = 0; i < list.getLength(); i++) {
            String name = list.item(i).getTextContent().trim();
            names.add(name);
            files.add(new File(folder, name));
            if (progress != null) {
                // (i + 1) * 100 / count reaches 100 on the last element; for example, three files
                // give 33, 66 and 100.
                progress.updateProgress((i + 1) * 100 / list.getLength());
            }
        }
    }

    public int getCount() {
        return files.size();
    }

    public String getName(int index) {
        return names.get(index);
    }

    public File getFile(int index) {
        return files.get(index);
    }
}

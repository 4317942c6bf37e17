package sk.minotra.j2me.tools.resourcebuilder.model;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import sk.minotra.j2me.tools.resourcebuilder.event.ProgressBar;

/**
 * Strings in several languages, kept in the order of their index. The XML form is
 * <code>stringresources / languages / language</code> and
 * <code>stringresources / strings / string id index</code> with one element per language.
 * load and save close the stream they are given.
 */
public class StringResource {

    /**
     * Texts are keyed by language name; a language with no key reads back as "" through
     * getResourceString.
     */
    private static class Entry {
        String id;
        Map<String, String> texts = new HashMap<String, String>();

        Entry(String id) {
            this.id = id;
        }
    }

    private final List<String> languages = new ArrayList<String>();
    private final List<Entry> strings = new ArrayList<Entry>();

    /**
     * The lists are cleared only after a successful parse, so a file that fails to parse leaves
     * the current content as it was. The stream is closed even when parsing throws.
     */
    public void load(InputStream in, ProgressBar progress) throws Exception {
        Document doc;
        try {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } finally {
            in.close();
        }
        languages.clear();
        strings.clear();
        NodeList langs = doc.getElementsByTagName("language");
        for (int i = 0; i < langs.getLength(); i++) {
            languages.add(langs.item(i).getTextContent().trim());
        }
        // The index attribute is never read: file order becomes list order. Because save writes
        // each position as the index, a save followed by a load gives the same order.
        NodeList list = doc.getElementsByTagName("string");
        for (int i = 0; i < list.getLength(); i++) {
            Element s = (Element) list.item(i);
            Entry entry = new Entry(s.getAttribute("id"));
            // Only element children count, so whitespace between them is skipped. Each child's tag
            // name is taken as the language, and its text is kept untrimmed, unlike the language
            // names.
            for (Node n = s.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() == Node.ELEMENT_NODE) {
                    entry.texts.put(n.getNodeName(), n.getTextContent());
                }
            }
            strings.add(entry);
            if (progress != null) {
                progress.updateProgress((i + 1) * 100 / list.getLength());
            }
        }
    }

    public void save(OutputStream out, ProgressBar progress) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = (Element) doc.appendChild(doc.createElement("stringresources"));
        Element langs = (Element) root.appendChild(doc.createElement("languages"));
        for (String lang : languages) {
            langs.appendChild(doc.createElement("language")).setTextContent(lang);
        }
        Element list = (Element) root.appendChild(doc.createElement("strings"));
        // The index is the current position, so after an insert, remove or move the later strings
        // are renumbered on the next save.
        for (int i = 0; i < strings.size(); i++) {
            Element s = (Element) list.appendChild(doc.createElement("string"));
            s.setAttribute("id", strings.get(i).id);
            s.setAttribute("index", String.valueOf(i));
            // Every supported language gets an element, empty when there is no text, so a saved
            // file has a text for each language.
            for (String lang : languages) {
                s.appendChild(doc.createElement(lang)).setTextContent(getResourceString(i, lang));
            }
            if (progress != null) {
                progress.updateProgress((i + 1) * 100 / strings.size());
            }
        }
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.INDENT, "yes");
            t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            t.transform(new DOMSource(doc), new StreamResult(out));
        } finally {
            out.close();
        }
    }

    /**
     * Writes LString.cs: a C# class LString with one integer constant per string, named by its
     * id and valued by its index.
     */
    public void saveSecondFile(String path) throws Exception {
        // Each constant's value is the list position, the same as the saved index attribute. Ids
        // are written as they stand, so the file compiles only if every id is a distinct C#
        // identifier.
        Writer w = new OutputStreamWriter(new FileOutputStream(path), StandardCharsets.UTF_8);
        try {
            w.write("public class LString\n{\n");
            for (int i = 0; i < strings.size(); i++) {
                w.write("    public const int " + strings.get(i).id + " = " + i + ";\n");
            }
            w.write("}\n");
        } finally {
            w.close();
        }
    }

    public String[] getSupportedLanguages() {
        return languages.toArray(new String[0]);
    }

    public void addSupportedLanguage(String language) {
        languages.add(language);
    }

    /**
     * List.remove drops only the first matching language name, while every string loses its text
     * in that language.
     */
    public void removeSupportedLanguage(String language) {
        languages.remove(language);
        for (Entry e : strings) {
            e.texts.remove(language);
        }
    }

    public int getResourceStringsCount() {
        return strings.size();
    }

    public String getResourceStringId(int index) {
        return strings.get(index).id;
    }

    public void setResourceStringId(int index, String id) {
        strings.get(index).id = id;
    }

    /** Gives "" for a language the string has no text in. */
    public String getResourceString(int index, String language) {
        String text = strings.get(index).texts.get(language);
        return text == null ? "" : text;
    }

    public void addResourceString(String id, String language, String text) {
        addResourceStringAtPos(id, language, text, strings.size());
    }

    /**
     * pos must be 0 to size, or add throws IndexOutOfBoundsException. Strings from pos onward move
     * up by one, which changes their indexes and constants.
     */
    public void addResourceStringAtPos(String id, String language, String text, int pos) {
        Entry entry = new Entry(id);
        entry.texts.put(language, text);
        strings.add(pos, entry);
    }

    /** An index past either end is ignored, so an import longer than the list drops the rest. */
    public void replaceResourceStringOnIndex(int index, String language, String text) {
        if (index >= 0 && index < strings.size()) {
            strings.get(index).texts.put(language, text);
        }
    }

    /**
     * Later strings move down by one, so their indexes shift.
     */
    public void removeResourceString(int index) {
        strings.remove(index);
    }

    /**
     * Moves the string with this id to pos. Ids may repeat (every added row is "xx"), so of the
     * rows with this id the one nearest to pos, other than pos itself, is moved; of two as near,
     * the later one (a row moved up from the end, where new rows are added).
     */
    public void moveResourceString(String id, int pos) {
        int from = -1;
        for (int i = 0; i < strings.size(); i++) {
            // The <= lets the later row win a tie. For example, with the id at 2 and 6 and pos 4,
            // row 6 moves. The row at pos is skipped even if it has the id.
            if (i != pos && strings.get(i).id.equals(id) && (from == -1 || Math.abs(i - pos) <= Math.abs(from - pos))) {
                from = i;
            }
        }
        if (from != -1) {
            // After the remove, add places the row at index pos of the shortened list. pos equal
            // to the old size therefore throws.
            strings.add(pos, strings.remove(from));
        }
    }
}

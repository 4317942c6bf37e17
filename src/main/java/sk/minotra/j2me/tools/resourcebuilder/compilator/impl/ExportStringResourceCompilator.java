package sk.minotra.j2me.tools.resourcebuilder.compilator.impl;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import sk.minotra.j2me.tools.resourcebuilder.compilator.StringResourceCompilator;
import sk.minotra.j2me.tools.resourcebuilder.model.StringResource;

/**
 * Writes the texts of one language, one line per string in order, in UTF-8; the stream is closed.
 */
public class ExportStringResourceCompilator implements StringResourceCompilator {

    public void generate(StringResource resource, String language, OutputStream out) throws Exception {
        Writer w = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        try {
            for (int i = 0; i < resource.getResourceStringsCount(); i++) {
                // A string holding a newline takes several lines, so line numbers then stop
                // matching string indices.
                w.write(resource.getResourceString(i, language) + "\n");
            }
        } finally {
            // Closing the writer also closes out, unlike the pack compilator, which only flushes.
            w.close();
        }
    }
}

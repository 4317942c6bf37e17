package sk.minotra.j2me.tools.resourcebuilder.compilator;

import java.io.OutputStream;

import sk.minotra.j2me.tools.resourcebuilder.model.StringResource;

/**
 * Writes a string resource in one language to an output; implementations need a public
 * no-argument constructor, since they are named on the command line.
 */
public interface StringResourceCompilator {

    /**
     * language picks which translation of each string is written.
     */
    void generate(StringResource resource, String language, OutputStream out) throws Exception;
}

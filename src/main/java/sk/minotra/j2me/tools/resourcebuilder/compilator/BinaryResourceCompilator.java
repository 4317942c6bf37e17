package sk.minotra.j2me.tools.resourcebuilder.compilator;

import java.io.OutputStream;

import sk.minotra.j2me.tools.resourcebuilder.model.BinaryResource;

/**
 * Packs a binary resource into an output; implementations need a public no-argument constructor.
 */
public interface BinaryResourceCompilator {

    /**
     * The pack implementation only flushes; the caller closes out.
     */
    void generate(BinaryResource resource, OutputStream out) throws Exception;
}

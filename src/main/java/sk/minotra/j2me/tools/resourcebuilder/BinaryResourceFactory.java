package sk.minotra.j2me.tools.resourcebuilder;

import sk.minotra.j2me.tools.resourcebuilder.model.BinaryResource;

/**
 * Picks the binary resource type by file extension; only "xml" (a list of files) is known.
 */
public class BinaryResourceFactory {

    private static final BinaryResourceFactory instance = new BinaryResourceFactory();

    public static BinaryResourceFactory getInstance() {
        return instance;
    }

    public BinaryResource getResourceByExtension(String extension) {
        // Case-insensitive, so "XML" also matches; any other extension, or null, gives null.
        return "xml".equalsIgnoreCase(extension) ? new BinaryResource() : null;
    }
}

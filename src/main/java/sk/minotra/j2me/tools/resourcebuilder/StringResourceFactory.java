package sk.minotra.j2me.tools.resourcebuilder;

import sk.minotra.j2me.tools.resourcebuilder.model.StringResource;

/**
 * Picks the string resource type by file extension; only "xml" is known, any other gives null.
 */
public class StringResourceFactory {

    private static final StringResourceFactory instance = new StringResourceFactory();

    public static StringResourceFactory getInstance() {
        return instance;
    }

    public StringResource getStringResourceByExtension(String extension) {
        // Case-insensitive, so "XML" also matches; a null extension gives null too.
        return "xml".equalsIgnoreCase(extension) ? new StringResource() : null;
    }
}

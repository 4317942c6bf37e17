package sk.minotra.j2me.tools.resourcebuilder.compilator.impl;

import java.io.DataOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import sk.minotra.j2me.tools.resourcebuilder.compilator.BinaryResourceCompilator;
import sk.minotra.j2me.tools.resourcebuilder.model.BinaryResource;

/**
 * Packs all files into one output for DataInputStream: an int count, then for each file its name
 * (writeUTF), an int length and the bytes.
 */
public class PackBinaryResourceCompilator implements BinaryResourceCompilator {

    public void generate(BinaryResource resource, OutputStream out) throws Exception {
        DataOutputStream dos = new DataOutputStream(out);
        dos.writeInt(resource.getCount());
        for (int i = 0; i < resource.getCount(); i++) {
            byte[] data = Files.readAllBytes(resource.getFile(i).toPath());
            // writeUTF allows at most 65535 encoded bytes in a name, else it throws.
            dos.writeUTF(resource.getName(i));
            dos.writeInt(data.length);
            dos.write(data);
        }
        // Flush only; out stays open. One 3-byte file named "a" gives 4 + 3 + 4 + 3 = 14 bytes.
        dos.flush();
    }
}

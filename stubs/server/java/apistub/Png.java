// Stand-in for the app's web API, used by the tests and the start: makes the small solid-colour
// PNG images the stand-in server answers for its image URLs (encoded by hand, no AWT).
package apistub;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {
    private Png() {
    }

    /** A size x size 8-bit RGB image in one colour derived from the name's hash. */
    static byte[] solid(String name, int size) {
        int hash = name.hashCode() * 0x9E3779B1;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream zip = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < size; y++) {
                    zip.write(0); // row filter: none
                    for (int x = 0; x < size; x++) {
                        zip.write(48 + ((hash >>> 24) & 0xff) % 176);
                        zip.write(48 + ((hash >>> 12) & 0xff) % 176);
                        zip.write(48 + (hash & 0xff) % 176);
                    }
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[] {8, 2, 0, 0, 0}); // bit depth 8, colour type RGB, no interlace
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}

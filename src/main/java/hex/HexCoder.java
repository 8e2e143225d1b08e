/*
 * Contract for writing the hex digits of a byte range, or the decoded bytes of text, to a stream.
 */
package hex;

import java.io.IOException;
import java.io.OutputStream;

public interface HexCoder {
   int encode(byte[] data, int off, int length, OutputStream out) throws IOException;

   int decode(String data, OutputStream out) throws IOException;
}

/*
 * Static helpers that run one shared BaseHexCoder into an in-memory buffer and return its bytes.
 * Any exception from the coder is rethrown as an unchecked HexEncodeException or
 * HexDecodeException with the original message and cause.
 */
package hex;

import java.io.ByteArrayOutputStream;

public abstract class Hex {
   private static final HexCoder CODER = new BaseHexCoder();

   public static byte[] encode(byte[] data, int offset, int length) {

      ByteArrayOutputStream out = new ByteArrayOutputStream();

      try {
         CODER.encode(data, offset, length, out);
      } catch (Exception e) {
         throw new HexEncodeException("exception encoding Hex string: " + e.getMessage(), e);
      }

      return out.toByteArray();
   }

   public static byte[] encode(byte[] data) {
      // For example {0x1f} encodes to the bytes of "1f".
      return encode(data, 0, data.length);
   }

   public static byte[] decode(String data) {

      ByteArrayOutputStream out = new ByteArrayOutputStream();

      try {
         CODER.decode(data, out);
      } catch (Exception e) {
         throw new HexDecodeException("exception decoding Hex string: " + e.getMessage(), e);
      }

      return out.toByteArray();
   }
}

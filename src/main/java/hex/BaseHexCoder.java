/*
 * Turns bytes into lower-case hex digits and hex text back into bytes. encode writes two digits
 * per byte, high nibble first. decode first trims trailing whitespace, then reads digit pairs
 * while skipping spaces, tabs and line breaks, and maps each character through a 128-entry table
 * built by the constructor. In that table -1 marks non-digits and upper-case letters decode like
 * lower-case.
 */
package hex;

import java.io.IOException;
import java.io.OutputStream;

public class BaseHexCoder implements HexCoder {
   protected final byte[] digits = new byte[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
   protected final byte[] decodeTable = new byte[128];

   public BaseHexCoder() {
      this.initDecodeTable();
   }

   @Override
   public int encode(byte[] data, int off, int length, OutputStream out) throws IOException {

      for (int i = off; i < off + length; ++i) {
         int v = data[i];
         // The mask removes sign extension, so byte -1 gives 255, which shifts to 15 and writes
         // 'f'.
         out.write(this.digits[(v & 255) >>> 4]);
         out.write(this.digits[v & 15]);
      }

      return length * 2;
   }

   private static boolean ignore(char c) {
      return '\n' == c || '\r' == c || '\t' == c || ' ' == c;
   }


   @Override
   public int decode(String data, OutputStream out) throws IOException {

      byte[] table = this.decodeTable;

      int length;
      int out_len;
      int i;
      // Trims trailing whitespace first, so "0a \n" is read as length 2 and no pair starts on
      // blank space.
      for(length = data.length(); length > 0; --length) {
         char c = data.charAt(length - 1);
         if (!ignore(c)) {
            break;
         }
      }

      i = 0;

      for(out_len = 0; i < length; ++out_len) {
         while(i < length) {
            char c = data.charAt(i);
            if (!ignore(c)) {
               break;
            }

            ++i;
         }

         byte b = table[data.charAt(i++)];

         while(i < length) {
            char c = data.charAt(i);
            if (!ignore(c)) {
               break;
            }

            ++i;
         }

         byte b1 = table[data.charAt(i++)];
         // Table values are -1 or 0 to 15, so the OR is negative only when one of the characters
         // is not a hex digit.
         if ((b | b1) < 0) {
            throw new IOException("invalid characters encountered in Hex string");
         }

         // For example '4' and 'f' give 4 << 4 | 15, which is 0x4f.
         out.write(b << 4 | b1);
      }

      // The count is one per byte written, half the number of digit characters read.
      return out_len;
   }


   protected void initDecodeTable() {
      // -1 marks characters that are not hex digits
      for(int i = 0, n = this.decodeTable.length; i < n; ++i) {
         this.decodeTable[i] = -1;
      }

      for(int i = 0, n = this.digits.length; i < n; ++i) {
         this.decodeTable[this.digits[i]] = (byte)i;
      }

      // upper-case digits decode like lower-case ones
      this.decodeTable['A'] = this.decodeTable['a'];
      this.decodeTable['B'] = this.decodeTable['b'];
      this.decodeTable['C'] = this.decodeTable['c'];
      this.decodeTable['D'] = this.decodeTable['d'];
      this.decodeTable['E'] = this.decodeTable['e'];
      this.decodeTable['F'] = this.decodeTable['f'];
   }
}

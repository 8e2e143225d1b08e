/*
 * Checks the hex codec's contract. Encoding gives lower-case digits, either for a whole array or
 * for an offset and length. Decoding skips white space and accepts either case. Every failure
 * comes wrapped in a HexDecodeException or HexEncodeException whose cause names the kind of fault.
 */
package hex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.IOException;

/** The hex package, which nothing in the app calls. */
public class HexTest {

    @Test
    public void encodesLowerCaseAndDecodesIgnoringWhiteSpaceAndCase() {
        byte[] bytes = {63, -1, 0, 10};
        // 63 is 0x3f and -1 is the byte 0xff, so the four bytes encode as 3f ff 00 0a.
        assertEquals("3fff000a", new String(Hex.encode(bytes)));
        // Offset 1 and length 2 cover the bytes -1 and 0, which gives ff00.
        assertEquals("ff00", new String(Hex.encode(bytes, 1, 2)));
        assertArrayEquals(bytes, Hex.decode(" 3F ff\n00\t0A \r\n"));
    }

    @Test
    public void failuresSurfaceAsHexExceptionsWithTheirCause() {
        // A non-hex digit surfaces as an IOException cause, an odd digit count as a
        // StringIndexOutOfBoundsException cause, and a range past the array end (offset 1 plus
        // length 2 on 2 bytes) as an ArrayIndexOutOfBoundsException cause.
        assertEquals(IOException.class, assertThrows(HexDecodeException.class, () -> Hex.decode("3z")).getCause().getClass());
        assertEquals(StringIndexOutOfBoundsException.class,
                assertThrows(HexDecodeException.class, () -> Hex.decode("3ff")).getCause().getClass());
        assertEquals(ArrayIndexOutOfBoundsException.class,
                assertThrows(HexEncodeException.class, () -> Hex.encode(new byte[2], 1, 2)).getCause().getClass());
    }
}

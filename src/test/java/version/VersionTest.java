/*
 * Checks that Version orders by major, then minor, then patch, that each component must lie in
 * 0..255, that DEFAULT equals 1.7.10 in both value and hash, and that comparing against null
 * throws.
 */
package version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The version package, which nothing in the app calls. */
public class VersionTest {

    @Test
    public void ordersByMajorThenMinorThenPatch() {
        List<Version> versions = Arrays.asList(new Version(2, 0, 0), new Version(1, 8, 0), Version.DEFAULT,
                new Version(1, 7, 9), new Version(0, 255, 255));
        // A null comparator makes sort use Version's own compareTo; the expected string also shows
        // that toString prints major.minor.patch.
        versions.sort(null);
        // 1.7.9 comes before 1.7.10, so patch is compared as a number, not as text; 0.255.255
        // coming first shows that major decides before anything else.
        assertEquals("[0.255.255, 1.7.9, 1.7.10, 1.8.0, 2.0.0]", versions.toString());
        assertEquals(new Version(1, 7, 10), Version.DEFAULT);
        assertEquals(new Version(1, 7, 10).hashCode(), Version.DEFAULT.hashCode());
        assertNotEquals(new Version(1, 7, 11), Version.DEFAULT);
        // 255.255.255 against 0.0.0 covers both ends of the allowed range.
        assertTrue(new Version(255, 255, 255).compareTo(new Version(0, 0, 0)) > 0);
    }

    @Test
    public void rejectsComponentsOutsideZeroTo255AndANullOther() {
        assertThrows(IllegalArgumentException.class, () -> new Version(256, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(1, -1, 0));
        assertThrows(IllegalArgumentException.class, () -> new Version(1, 0, 256));
        // compare, a separate method from compareTo, must throw NullPointerException when given
        // null.
        assertThrows(NullPointerException.class, () -> Version.DEFAULT.compare(null));
    }
}

package runtime;

/**
 * Marker type for constructors that must not clash with a public one; only ever passed as null.
 */
public final class AccessTag {
    private AccessTag() {
    }
}

/*
 * Holds one public, non-final static int field for other code to reference.
 */
package app.remote;

public abstract class DimenIds {
    public static int res_7f160003=2132148227;
}

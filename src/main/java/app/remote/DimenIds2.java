/*
 * Groups three fixed integer ids as public, non-final static fields.
 */
package app.remote;

// Dimension resource ids.
public abstract class DimenIds2 {

    public static int dimenSlotA = 2131165877;
    public static int dimenSlotB = 2131165881;
    public static int dimenSlotC = 2131165882;
}

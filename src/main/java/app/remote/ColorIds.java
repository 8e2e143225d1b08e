package app.remote;

// Color resource ids.
public abstract class ColorIds {

    /**
     * colorSlotA tints header icons in RemoteMenuAdapter. None of these are final.
     */
    public static int colorSlotA = 2131099738;
    public static int colorSlotB = 2131100293;
    public static int colorSlotC = 2131100294;
    public static int colorSlotD = 2131100295;
    public static int colorSlotE = 2131100296;

}

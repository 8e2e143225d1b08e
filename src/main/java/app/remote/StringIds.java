package app.remote;

/**
 * Integer string resource IDs, kept as fixed values.
 */
public abstract class StringIds {
    public static int res_7f0f0002=2131689474;
    public static int res_7f0f0007=2131689479;
    public static int res_7f0f000a=2131689482;
    public static int res_7f0f000b=2131689483;
}

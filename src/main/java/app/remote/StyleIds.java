package app.remote;

/**
 * Integer resource IDs. Each value must match the resource it is used with.
 */
public abstract class StyleIds {
    public static int res_7f130077=2131951735;
    public static int res_7f130092=2131951762;
    public static int res_7f1300ad=2131951789;
    public static int res_7f1300ae=2131951790;
    public static int res_7f1300af=2131951791;
    public static int res_7f1300c2=2131951810;
    public static int res_7f1300c4=2131951812;
    /**
     * Passed to S() in downloadRemoteSetup, and the result starts the database path.
     */
    public static int remotesPath=2131951831;
    public static int res_7f1300db=2131951835;
    public static int res_7f1300e3=2131951843;
    public static int res_7f1300e9=2131951849;
    public static int res_7f1300ea=2131951850;
    public static int res_7f1300eb=2131951851;
    public static int res_7f13014a=2131951946;
    public static int res_7f130164=2131951972;
    public static int res_7f130165=2131951973;
    public static int res_7f13016b=2131951979;
    public static int res_7f13016c=2131951980;
    public static int res_7f130171=2131951985;
    public static int res_7f130172=2131951986;
    public static int res_7f130196=2131952022;
}

/*
 * Gathers static int handles for string resources: a block of fixed numbers, then fields copied
 * from the generated R.string class. remotesPath is the one fixed value whose use is shown, as the
 * root of the Firebase path built in RemoteSetupFragment.downloadRemoteSetup.
 */
package app.remote;

import co.gallelio.universalremotecontrol.remotecontrol.R;

public abstract class StyleIds {
    /**
     * These are fixed numbers in plain non-final statics, so they are not compile-time constants
     * and cannot be used as switch case labels.
     */
    public static int res_7f130077=2131951735;
    public static int res_7f130092=2131951762;
    public static int res_7f1300ad=2131951789;
    public static int res_7f1300ae=2131951790;
    public static int res_7f1300af=2131951791;
    public static int res_7f1300c2=2131951810;
    public static int res_7f1300c4=2131951812;
    /**
     * Passed to getString in downloadRemoteSetup, and the result starts the database path.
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
    /**
     * Each of these fields is copied from R.string when the class initializes.
     */
    public static int appInfo = R.string.app_info;
    public static int aboutTitle = R.string.about_title;
    public static int aboutMessage = R.string.about_message;
    public static int shareText = R.string.share_text;
    public static int shareSubject = R.string.share_subject;
    public static int contactEmail = R.string.contact_email;
    public static int contactSubject = R.string.contact_subject;
    /**
     * This copies remotesPath's value once, when the class initializes, which works because
     * remotesPath is declared above it. Assigning remotesPath later leaves databasePath unchanged.
     */
    public static int databasePath = remotesPath;
    public static int feedback_email = R.string.feedback_email;
    public static int feedback_subject = R.string.feedback_subject;
    public static int appName = R.string.app_name;
    public static int rateUrl = R.string.rate_url;
    public static int power_off_title = R.string.power_off_title;
    public static int power_off_message = R.string.power_off_message;
    public static int remote_tab_title = R.string.remote_tab_title;
}

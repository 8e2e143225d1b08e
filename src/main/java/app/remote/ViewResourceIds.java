/*
 * Gives named static int handles for layout resources: a block of fixed numbers, then fields
 * copied from the generated R.layout class. remoteSetupLayout is the layout that
 * RemoteSetupFragment inflates for its page.
 */
package app.remote;

import co.gallelio.universalremotecontrol.remotecontrol.R;

public abstract class ViewResourceIds {
    /**
     * Fixed numbers in ascending order. As non-final statics they are not compile-time constants,
     * so they cannot be used as switch case labels.
     */
    public static int res_7f0e001e=2131623966;
    public static int res_7f0e001f=2131623967;
    public static int res_7f0e0021=2131623969;
    public static int res_7f0e0022=2131623970;
    public static int res_7f0e0023=2131623971;
    public static int res_7f0e0024=2131623972;
    public static int res_7f0e0027=2131623975;
    public static int res_7f0e0029=2131623977;
    public static int res_7f0e002c=2131623980;
    public static int res_7f0e002e=2131623982;
    public static int res_7f0e0042=2131624002;
    public static int res_7f0e0057=2131624023;
    public static int res_7f0e0066=2131624038;
    public static int res_7f0e0069=2131624041;
    /**
     * RemoteSetupFragment.onCreateView inflates this with attachToRoot false, leaving the fragment
     * to attach the view.
     */
    public static int remoteSetupLayout=2131624043;
    public static int res_7f0e006c=2131624044;
    public static int res_7f0e006d=2131624045;
    public static int res_7f0e006f=2131624047;
    public static int res_7f0e0070=2131624048;
    public static int res_7f0e0071=2131624049;
    public static int res_7f0e0072=2131624050;
    public static int res_7f0e0073=2131624051;
    public static int res_7f0e0074=2131624052;
    public static int res_7f0e0075=2131624053;
    public static int res_7f0e0076=2131624054;
    public static int res_7f0e0077=2131624055;
    public static int res_7f0e0078=2131624056;
    public static int res_7f0e0079=2131624057;
    public static int res_7f0e007a=2131624058;
    public static int res_7f0e007c=2131624060;
    public static int res_7f0e00a5=2131624101;
    public static int res_7f0e00c4=2131624132;
    public static int res_7f0e00cc=2131624140;
    public static int res_7f0e00cd=2131624141;
    public static int res_7f0e00ce=2131624142;
    public static int res_7f0e00d0=2131624144;
    public static int res_7f0e00d1=2131624145;
    public static int res_7f0e00d2=2131624146;
    public static int res_7f0e00d3 = 2131624147;
    public static int res_7f0e00d5 = 2131624149;
    public static int res_7f0e00d6=2131624150;
    public static int res_7f0e00d7=2131624151;
    public static int res_7f0e00db=2131624155;
    /**
     * These copy R.layout ids at class initialization, so they take whatever values the generated
     * R class holds.
     */
    public static int activityMain = R.layout.activity_main;
    public static int listItem = R.layout.list_item;
    public static int dialogLayout = R.layout.dialog_layout;
    public static int activity_fragment_load_templete = R.layout.activity_fragment_load_templete;
    public static int activityRemoteList = R.layout.activity_remote_list;
    public static int activity_roku_main = R.layout.activity_roku_main;
    public static int fragment_remote = R.layout.fragment_remote;
    public static int dialog_key_input = R.layout.dialog_key_input;
    public static int dialog_install_channel = R.layout.dialog_install_channel;
    public static int activity_search_tv = R.layout.activity_search_tv;
    public static int device_list_item = R.layout.device_list_item;
    public static int remoteInput = R.layout.remote_input;
    public static int activityRemote = R.layout.activity_remote;
    public static int activity_dont_have_ir = R.layout.activity_dont_have_ir;
}

/*
 * Gives named static int handles for menu and string resources, copying values from the generated
 * R class, with four fields holding fixed numbers instead.
 */
package app.remote;

import co.gallelio.universalremotecontrol.remotecontrol.R;

public abstract class StringIds {
    /**
     * These fields are not final, so none of them can serve as a switch case label.
     */
    public static int res_7f0f0002=2131689474;
    public static int res_7f0f0007=2131689479;
    public static int res_7f0f000a=2131689482;
    public static int res_7f0f000b=2131689483;
    /**
     * mainMenu, remote_menu, menu_roku_main and menu_remote copy R.menu ids, while the rest from
     * helpText onward copy R.string ids.
     */
    public static int mainMenu = R.menu.main_menu;
    public static int helpText = R.string.help_text;
    public static int infoTitle = R.string.info_title;
    public static int infoMessage = R.string.info_message;
    public static int title_activity_notification = R.string.title_activity_notification;
    public static int message_install_channel = R.string.message_install_channel;
    public static int button_install_channel = R.string.button_install_channel;
    public static int button_close = R.string.button_close;
    public static int remote_menu = R.menu.remote_menu;
    public static int menu_roku_main = R.menu.menu_roku_main;
    public static int menu_remote = R.menu.menu_remote;
}

/*
 * Holds the Wi-Fi menu resource as a static, non-final field.
 */
package remote;

import co.gallelio.universalremotecontrol.remotecontrol.R;

/**
 * Menu ids of the Wi-Fi remote screens.
 */
public abstract class MenuIds {
    public static int mainMenu = R.menu.menu_wifi;
}

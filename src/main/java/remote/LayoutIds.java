/*
 * Holds, as static and non-final fields, the layout resources of the Wi-Fi remote screens.
 * wifiItemLayout and listItemLayout both refer to R.layout.list_item.
 */
package remote;

import co.gallelio.universalremotecontrol.remotecontrol.R;

/**
 * Layout ids of the Wi-Fi remote screens, each the layout of that role in R.
 */
public abstract class LayoutIds {
    public static int wifiLayout = R.layout.wifi_layout;
    public static int wifiItemLayout = R.layout.list_item;
    public static int dialogMessageLayout = R.layout.dialog_message;
    public static int streamingLayout = R.layout.streaming_layout;
    public static int listItemLayout = R.layout.list_item;
    public static int dialogLayout = R.layout.dialog_connect;
    public static int smartTvLayout = R.layout.smart_tv_layout;
}

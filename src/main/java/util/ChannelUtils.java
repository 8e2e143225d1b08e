/*
 * Builds addresses from the host that DeviceStore saved.
 */
package util;

import android.content.Context;

import storage.DeviceStore;

/**
 * Addresses on the chosen Roku device.
 */
public class ChannelUtils {
    /**
     * The chosen device's ECP address ("http://host:8060").
     */
    public static String getDeviceAddress(Context context) {
        return DeviceStore.getHost(context);
    }

    /**
     * URL of a channel's icon on the chosen device.
     */
    public static String getChannelIcon(Context context, String channelCode) {
        // The icon path is appended to the saved address: channel code 12 gives that address
        // followed by /query/icon/12.
        return getDeviceAddress(context) + "/query/icon/" + channelCode;
    }
}

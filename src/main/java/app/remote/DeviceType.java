/*
 * Gives each device type a static int that equals its icon's drawable id, so the stored type value
 * is also the icon the rows display.
 */
package app.remote;

import co.gallelio.universalremotecontrol.remotecontrol.R;

/**
 * Device types of the menus. Each value is stored as a MenuEntry's position, which the adapters
 * show as the row's icon, so each is the drawable id of that type's icon.
 */
public abstract class DeviceType {
    /**
     * None of these fields is final, so assigning one changes the icon and the type value of every
     * row that reads it afterwards.
     */
    public static int irRemote = R.drawable.ic_ir_remote;
    public static int smartRemote = R.drawable.ic_smart_remote;
    public static int savedRemotes = R.drawable.ic_saved_remotes;
    public static int dvdPlayers = R.drawable.ic_dvd_players;
    public static int TV = R.drawable.ic_tv;
    public static int AC = R.drawable.ic_ac;
    public static int PROJECTOR = R.drawable.ic_projector;
    public static int SET_TOP_BOX = R.drawable.ic_set_top_box;
    public static int DVD_PLAYER = R.drawable.ic_dvd_player;
    public static int BLURAY_PLAYER = R.drawable.ic_bluray_player;
    public static int AV_RECEIVER = R.drawable.ic_av_receiver;
    public static int SOUND_BAR = R.drawable.ic_sound_bar;
    public static int HOME_THEATER = R.drawable.ic_home_theater;
    public static int HDMI_SWITCH = R.drawable.ic_hdmi_switch;
    public static int STREAMING = R.drawable.ic_streaming;
    public static int STREAMING_MEDIA = R.drawable.ic_streaming_media;
}

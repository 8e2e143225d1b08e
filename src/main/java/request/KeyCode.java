/*
 * Maps each key to the name it has in a keypress path. The constant names differ from those
 * values, so use getValue and not name(). LIT_ holds only the prefix "Lit_".
 */
package request;

/**
 * ECP key names.
 */
public enum KeyCode {
    BACK("Back"),
    HOME("Home"),
    INFO("Info"),
    UP("Up"),
    DOWN("Down"),
    LEFT("Left"),
    RIGHT("Right"),
    SELECT("Select"),
    VOLUME_UP("VolumeUp"),
    VOLUME_DOWN("VolumeDown"),
    CHANNELUP("ChannelUp"),
    CHANNELDOWN("ChannelDown"),
    INTANT_REPLAY("InstantReplay"),
    REV("Rev"),
    PLAY("Play"),
    FWD("Fwd"),
    POWER_OFF("PowerOff"),
    POWER_ON("PowerOn"),
    BACKSPACE("Backspace"),
    LIT_("Lit_");

    private final String value;

    KeyCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}

/*
 * Holds one Roku device's name, id and power mode, fixed at construction, plus a host that is
 * assigned afterwards.
 */
package app.model;

/**
 * A Roku device as its device-info answer describes it: display name, serial number and power
 * mode ("PowerOn", "DisplayOff", ...), plus the ECP address it was reached at.
 */
public class ItemEntry {
    private final String name;
    private final String id;
    private final String powerMode;
    /**
     * The only mutable field; it stays null until `setHost` is called.
     */
    private String host;

    public ItemEntry(String name, String id, String powerMode) {
        this.name = name;
        this.id = id;
        this.powerMode = powerMode;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * The power mode the device reported.
     */
    public String getPowerMode() {
        return powerMode;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}

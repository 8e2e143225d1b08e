/*
 * Appends the device-info path to an address that already holds the scheme, host and port.
 */
package command;

/**
 * ECP device-info query: GET {address}/query/device-info.
 */
public class DeviceInfoCommand extends Command {
    public DeviceInfoCommand(String deviceAddress) {
        super("GET", deviceAddress + "/query/device-info");
    }
}

/*
 * Fetches and parses device-info in one blocking call, so it must run off the main thread. Network
 * errors, a bad status and an unparsable answer all surface as IOException.
 */
package parser;

import java.io.IOException;

import app.model.ItemEntry;
import command.DeviceInfoCommand;
import request.CommandRequest;

/**
 * Asks the device at an ECP address ("http://host:8060") for its device-info.
 */
public class DeviceParser {
    public static ItemEntry parse(String url) throws IOException {
        return (ItemEntry) new CommandRequest(new DeviceInfoCommand(url), new ResponseParser()).send();
    }
}

/*
 * Builds a key-press POST with the key name, percent-encoded, as the last path segment.
 */
package command;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * ECP key press: POST {address}/keypress/{key}, the key percent-encoded ("Lit_" keys carry text).
 */
public class KeyCommand extends Command {
    public KeyCommand(String deviceAddress, String keyValue) {
        super("POST", deviceAddress + "/keypress/" + encode(keyValue));
    }

    private static String encode(String keyValue) {
        try {
            // URLEncoder writes a space as "+", so it is replaced with %20: "Lit_a b" becomes
            // "Lit_a%20b". A real "+" has already become %2B, so only spaces change.
            return URLEncoder.encode(keyValue, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

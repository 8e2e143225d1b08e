/*
 * Tag passed through CommandTask to onSuccess, telling which request finished.
 */
package util;

/**
 * What a command request does.
 */
public enum EventType {
    keypress,
    query_device_info
}

/*
 * Base of every request. Subclasses fix the method and build the full URL once in their
 * constructor, and CommandRequest reads both when it sends.
 */
package command;

/**
 * One ECP request: the HTTP method and the full URL on the device.
 */
public abstract class Command {
    private final String method;
    private final String url;

    protected Command(String method, String url) {
        this.method = method;
        this.url = url;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }
}

/*
 * Performs one blocking HTTP exchange for a Command. It opens the URL, sends an empty body for
 * POST, requires status 200, and reads the whole body as UTF-8. The text goes to the parser, or is
 * returned when there is none, and the connection is released in every case.
 */
package request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import command.Command;
import parser.ResponseParser;

/**
 * Sends one command to the device. The answer is handed to the parser when there is one,
 * otherwise returned as text.
 */
public class CommandRequest {
    /**
     * Applies both to connecting and to each read, so a silent device ends in a
     * SocketTimeoutException instead of hanging.
     */
    static final int TIMEOUT_MILLIS = 3000;

    private final Command command;
    private final ResponseParser parser;

    public CommandRequest(Command command, ResponseParser parser) {
        this.command = command;
        this.parser = parser;
    }

    public Object send() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(command.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod(command.getMethod());
            if (command.getMethod().equals("POST")) {
                connection.setDoOutput(true);
                // A fixed length of 0 sends Content-Length: 0. Closing the empty stream completes
                // the request before the status is read.
                connection.setFixedLengthStreamingMode(0);
                connection.getOutputStream().close();
            }
            int code = connection.getResponseCode();
            // Every other status, other 2xx codes included, becomes an IOException naming the URL
            // and code, such as "answered 404".
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException(command.getUrl() + " answered " + code);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
            return parser == null ? text : parser.parse(text);
        } finally {
            connection.disconnect();
        }
    }
}

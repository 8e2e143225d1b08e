/*
 * Wraps CommandRequest.send so that an IOException becomes data instead of a throw, and callers
 * inspect one object.
 */
package task;

import java.io.IOException;
import java.util.concurrent.Callable;

import request.CommandRequest;
import util.EventType;

/**
 * Sends a request and returns its outcome: the parsed answer, or the exception that stopped it.
 */
public class RequestCallable implements Callable<CommandTask.TaskListener> {
    private final CommandRequest request;
    private final EventType eventType;

    public RequestCallable(CommandRequest request, EventType eventType) {
        this.request = request;
        this.eventType = eventType;
    }

    @Override
    public CommandTask.TaskListener call() {
        CommandTask.TaskListener outcome = new CommandTask.TaskListener();
        try {
            outcome.result = request.send();
        } catch (IOException e) {
            // On failure result stays null; on success exception stays null.
            outcome.exception = e;
        }
        return outcome;
    }
}

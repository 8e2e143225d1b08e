/*
 * Runs a RequestCallable in doInBackground and routes its outcome in onPostExecute. An exception
 * goes to onError; otherwise onSuccess gets the event type that was given to execute.
 */
package task;

import android.os.AsyncTask;

import request.CommandRequest;
import util.EventType;

/**
 * Sends a request off the main thread and reports the outcome to the listener on the main thread.
 */
public class CommandTask extends AsyncTask<EventType, Void, CommandTask.TaskListener> {

    /**
     * Outcome of a request: the parsed answer, or the exception that stopped it.
     */
    public static class TaskListener {
        public Object result;
        public Throwable exception;
    }

    private final CommandRequest request;
    private final CommandListener listener;
    private EventType eventType;

    public CommandTask(CommandRequest request, CommandListener listener) {
        this.request = request;
        this.listener = listener;
    }

    @Override
    protected TaskListener doInBackground(EventType... eventTypes) {
        // execute needs at least one EventType. Only the first is used, and it is kept in a field
        // for onPostExecute.
        eventType = eventTypes[0];
        return new RequestCallable(request, eventType).call();
    }

    @Override
    protected void onPostExecute(TaskListener outcome) {
        // This exception is always an IOException, the only kind RequestCallable records.
        if (outcome.exception != null) {
            listener.onError(outcome);
        } else {
            listener.onSuccess(eventType, outcome);
        }
    }
}

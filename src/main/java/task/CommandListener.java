/*
 * Both methods receive the outcome object itself: onSuccess reads its result and onError its
 * exception.
 */
package task;

import util.EventType;

/**
 * Result of a CommandTask, delivered on the main thread.
 */
public interface CommandListener {
    void onError(CommandTask.TaskListener outcome);

    void onSuccess(EventType eventType, CommandTask.TaskListener outcome);
}

package unnamed;

import com.wellatro.news.tasks.TaskException;

/** How a task ended: successfully, or with the exception that stopped it. */
public class TaskResult {
    private final TaskException exception;

    /** A task that succeeded. */
    public TaskResult() {
        this(null);
    }

    /** A task that failed with the given exception; null means it succeeded. */
    public TaskResult(TaskException exception) {
        this.exception = exception;
    }

    public boolean isSuccess() {
        return exception == null;
    }

    /** 0 when the task succeeded, else the error code of its exception (-1 when it has none). */
    public int getCode() {
        if (exception == null) {
            return 0;
        }
        return exception.getErrorCode() != 0 ? exception.getErrorCode() : -1;
    }

    public boolean isSuccessful() {
        return isSuccess();
    }

    public boolean isSucceeded() {
        return isSuccess();
    }

    public boolean isOk() {
        return isSuccess();
    }

    public int getErrorCode() {
        return getCode();
    }

    public TaskException getException() {
        return exception;
    }
}

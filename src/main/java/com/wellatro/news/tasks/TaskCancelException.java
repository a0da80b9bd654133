package com.wellatro.news.tasks;

/** Thrown when a task was cancelled before it finished. */
public class TaskCancelException extends TaskException {
    private static final long serialVersionUID = 1L;

    public TaskCancelException(String message) {
        super(message);
    }
}

package com.wellatro.news.tasks;

/** Thrown while a task runs (writing the request, reading the reply). */
public class TaskExecuteException extends TaskException {
    private static final long serialVersionUID = 1L;

    public TaskExecuteException(String message) {
        super(message);
    }
}

package com.wellatro.news.tasks;

/** Why a task failed; mErrorCode holds the error code when there is one. */
public class TaskException extends Exception {
    private static final long serialVersionUID = 1L;

    protected int mErrorCode;

    public TaskException(String message) {
        super(message);
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}

package com.wellatro.news.profile.data.exception;

/** A failed profile request, with the task's and the api's error text when there is one. */
public class BaseApiException extends Exception {
    private static final long serialVersionUID = 1L;

    public final String taskErrorStr;
    public final String apiErrorStr;

    public BaseApiException(String taskErrorStr, String apiErrorStr) {
        super(apiErrorStr != null ? apiErrorStr : taskErrorStr);
        this.taskErrorStr = taskErrorStr;
        this.apiErrorStr = apiErrorStr;
    }
}

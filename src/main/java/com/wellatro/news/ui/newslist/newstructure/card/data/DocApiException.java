package com.wellatro.news.ui.newslist.newstructure.card.data;

/** A document request that failed: the task's error code and the api's (-1 when unknown). */
public class DocApiException extends Exception {
    private static final long serialVersionUID = 1L;

    public final int taskErrorCode;
    public final int apiErrorCode;

    public DocApiException(int taskErrorCode, int apiErrorCode) {
        super("task error " + taskErrorCode + ", api error " + apiErrorCode);
        this.taskErrorCode = taskErrorCode;
        this.apiErrorCode = apiErrorCode;
    }
}

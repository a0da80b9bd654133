/*
 * Reads error codes, messages and success flags from an ApiTask set through updateApiTask.
 * updateApiTask must be called before any other method, since each getter dereferences apiTask.
 */
package com.wellatro.news.ui.newslist.newstructure.common.data.helper;

import unnamed.ApiTask;

/**
 * A helper class, not necessarily to be a dependency.
 */
public class ApiTaskHelper {
    private ApiTask apiTask;

    public int getApiErrorCode() {
        // Falls back to 8 when the task has no API result; getTaskErrorCode uses the same
        // fallback.
        return apiTask.getAPIResult() != null ? apiTask.getAPIResult().getCode() : 8;
    }

    public String getApiErrorString() {
        return apiTask.getAPIResult() != null ? apiTask.getAPIResult().getMessage() : "";
    }

    public int getTaskErrorCode() {
        return apiTask.getResult() != null ? apiTask.getResult().getCode() : 8;
    }

    public boolean isApiSuccess() {
        return apiTask.getResult().isSuccess() && apiTask.getAPIResult().isApiSuccess();
    }

    public boolean isTaskSuccess() {
        return apiTask.getResult().isSuccess();
    }

    public void updateApiTask(ApiTask apiTask) {
        this.apiTask = apiTask;
    }
}

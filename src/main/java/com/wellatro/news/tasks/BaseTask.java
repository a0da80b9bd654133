package com.wellatro.news.tasks;

import unnamed.TaskListener;
import unnamed.TaskResult;

/**
 * Base of the background tasks (api calls, uploads). A task reports to its listener once it is
 * done; getResult then says whether it succeeded and, if not, why.
 */
public abstract class BaseTask {
    protected TaskListener mListener;
    protected TaskResult mResult;

    protected BaseTask() {
    }

    protected BaseTask(TaskListener listener) {
        mListener = listener;
    }

    public TaskResult getResult() {
        return mResult;
    }
}

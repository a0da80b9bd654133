package unnamed;

import com.wellatro.news.tasks.BaseTask;

/**
 * Sends the action logs waiting on the device right away (opening a push is worth reporting at
 * once); the listener, if any, hears when the logs were handed over.
 */
public class DispatchTask extends BaseTask {

    public DispatchTask(TaskListener listener) {
        super(listener);
    }

    public void dispatch() {
        AsyncTaskHelper.execute(new Runnable() {
            @Override
            public void run() {
                if (OfflineLogger.hasPendingLogs()) {
                    OfflineLogger.flush();
                }
                mResult = new TaskResult();
                if (mListener != null) {
                    AsyncTaskHelper.post(new Runnable() {
                        @Override
                        public void run() {
                            mListener.onAllFinish(DispatchTask.this);
                        }
                    });
                }
            }
        });
    }
}

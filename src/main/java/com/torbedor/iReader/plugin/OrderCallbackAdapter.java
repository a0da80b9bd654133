/*
 * Turns fee-task outcomes into order callbacks for a plugin, tagged with the stored code. A batch
 * listener gets the result set from FeeTask.getResults(job); a plain order listener gets
 * job.getResult(). Cancel and failure both map to onFail.
 */
package com.torbedor.iReader.plugin;

import unnamed.ActionListener;
import unnamed.FeeTask;

/**
 * 适配 ActionListener&lt;FeeTask&gt; 与 OnOrderListener。
 * 根据 listener 类型（OnBatchOrderListener / OnOrderListener / 其他）选择 onSuccess/onFail。
 */
public final class OrderCallbackAdapter implements ActionListener<FeeTask> {
    /**
     * The batch check runs first, so a batch listener never receives the single result. A null
     * listener matches neither instanceof branch and gets no call.
     */
    public final PluginRely.OnOrderListener listener;
    public final int code;

    public OrderCallbackAdapter(PluginRely.OnOrderListener l, int code) {
        this.listener = l;
        this.code = code;
    }

    @Override
    public void onActionCancel(FeeTask job) {
        if (listener instanceof PluginRely.OnBatchOrderListener) {
            ((PluginRely.OnBatchOrderListener) listener).onFail(code, FeeTask.getResults(job));
        } else if (listener instanceof PluginRely.OnOrderListener) {
            listener.onFail(code, job.getResult());
        }
    }

    @Override
    public void onActionFailed(FeeTask job) {
        if (job != null && job.error != null) {
            String msg = job.error.getLocalizedMessage();
            // A failure whose message contains the Chinese word for network also shows a
            // check-your-connection toast before onFail; other failures only call onFail.
            if (msg != null && msg.contains("网络")) {
                PluginRely.showToast("请检查网络连接是否正常");
            }
        }
        if (listener instanceof PluginRely.OnBatchOrderListener) {
            ((PluginRely.OnBatchOrderListener) listener).onFail(code, FeeTask.getResults(job));
        } else if (listener instanceof PluginRely.OnOrderListener) {
            listener.onFail(code, job.getResult());
        }
    }

    @Override
    public void onActionSuccess(FeeTask job) {
        if (listener instanceof PluginRely.OnBatchOrderListener) {
            ((PluginRely.OnBatchOrderListener) listener).onSuccess(code, FeeTask.getResults(job));
        } else if (listener instanceof PluginRely.OnOrderListener) {
            listener.onSuccess(code, job.getResult());
        }
    }
}

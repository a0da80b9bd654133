/*
 * Broadcasts each fee-task outcome (cancel, failure or success) to every voice callback in
 * PluginRely.getClubFeeCallbacks(). Each callback receives the result set from
 * FeeTask.getResults(job) rather than the task itself.
 */
package com.torbedor.iReader.plugin;

import java.util.Set;

import unnamed.ActionListener;
import unnamed.FeeTask;

/**
 * 将 ActionListener&lt;FeeTask&gt; 的所有回调代理到 PluginRely.getClubFeeCallbacks() 中
 * 的每个 ProxyVoiceActionCallback，传入 FeeTask.getResults(job) 返回的对象。
 */
public final class VoiceActionCallbackProxy implements ActionListener<FeeTask> {
    @Override
    public void onActionCancel(FeeTask job) {
        // FeeTask.getResults(job) is called per callback inside the loop. The set is iterated
        // directly, so callbacks should not change it while being notified.
        for (PluginRely.ProxyVoiceActionCallback cb : (Set<PluginRely.ProxyVoiceActionCallback>) PluginRely.getClubFeeCallbacks()) {
            cb.onActionCancel(FeeTask.getResults(job));
        }
    }

    @Override
    public void onActionFailed(FeeTask job) {
        for (PluginRely.ProxyVoiceActionCallback cb : (Set<PluginRely.ProxyVoiceActionCallback>) PluginRely.getClubFeeCallbacks()) {
            cb.onActionFailed(FeeTask.getResults(job));
        }
    }

    @Override
    public void onActionSuccess(FeeTask job) {
        for (PluginRely.ProxyVoiceActionCallback cb : (Set<PluginRely.ProxyVoiceActionCallback>) PluginRely.getClubFeeCallbacks()) {
            cb.onActionSuccess(FeeTask.getResults(job));
        }
    }
}

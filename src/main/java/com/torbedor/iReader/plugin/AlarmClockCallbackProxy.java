/*
 * Fans out each alarm-clock timer tick and finish to every callback in the list returned by
 * PluginRely.getAlarmClockCallbacks(), in list order.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.voice.media.AlarmClock;

import java.util.ArrayList;

/**
 * 将 AlarmClock.Callback 的回调代理到 PluginRely.getAlarmClockCallbacks() 中
 * 的每个 ProxyAlarmClockCallback。
 */
public final class AlarmClockCallbackProxy implements AlarmClock.Callback {
    @Override
    public void clockTimer(long ms) {
        // The shared list is iterated directly, not copied, so callbacks should not register or
        // unregister themselves from inside clockTimer.
        for (PluginRely.ProxyAlarmClockCallback cb : (ArrayList<PluginRely.ProxyAlarmClockCallback>) PluginRely.getAlarmClockCallbacks()) {
            cb.clockTimer(ms);
        }
    }

    @Override
    public void clockTimerFinish() {
        for (PluginRely.ProxyAlarmClockCallback cb : (ArrayList<PluginRely.ProxyAlarmClockCallback>) PluginRely.getAlarmClockCallbacks()) {
            cb.clockTimerFinish();
        }
    }
}

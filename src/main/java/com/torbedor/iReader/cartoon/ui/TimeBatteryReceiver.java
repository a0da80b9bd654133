/*
 * Broadcast receiver that forwards clock ticks and battery changes to the activity's info view.
 * Every other action is ignored.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Keeps the cartoon's info bar clock and battery up to date.
 */
public class TimeBatteryReceiver extends BroadcastReceiver {
    private final ActivityCartoon mActivity;

    public TimeBatteryReceiver(ActivityCartoon activity) {
        mActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The info view may not exist yet, so broadcasts that arrive before it do nothing.
        if (mActivity.mInfoView == null) {
            return;
        }
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
            mActivity.mInfoView.updateTime();
        } else if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // Level and scale come from the battery extras, with 0 and 100 used when an extra is
            // missing. For example, level 45 of scale 100 is passed as 45 and 100.
            mActivity.mInfoView.updateBattery(intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0),
                    intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
        }
    }
}

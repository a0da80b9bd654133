package com.torbedor.iReader.voice.media;

/**
 * Told each second of the sleep timer (the time left, ms) and when it runs out.
 */
public interface OnAlarmClockListener {
    void onClockTime(long time);

    void onClockFinish();
}

package com.torbedor.iReader.View.box.listener;

/** A stepping row's value changes (its maximum, minimum and new value) while held, and once let go. */
public interface SeekListener {
    void onSeeking(int maxValue, int minValue, int currentValue);

    void onSeekFinished(int maxValue, int minValue, int currentValue);
}

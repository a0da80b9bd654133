/*
 * Callbacks at range start and end, each receiving p with the min and max bounds.
 */
package com.torbedor.iReader.View.box.listener;

/**
 * 锁定范围监听
 *
 */
public interface RangeListener {
    public void onRangeStart(int p, int min, int max);

    public void onRangeEnd(int p, int min, int max);
}

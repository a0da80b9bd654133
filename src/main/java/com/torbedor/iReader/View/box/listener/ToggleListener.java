/*
 * Single callback that reports the new toggle state as open true or false.
 */
package com.torbedor.iReader.View.box.listener;

/**
 * 切换状态接口
 *
 */
public interface ToggleListener {
    public void onToggle(boolean open);
}

package com.torbedor.iReader.View.box.listener;

import android.view.View;

/**
 * 选择框切换监听
 *
 */
public interface CheckListener {
    /**
     * 选择状态切换接口
     *
     * @param v     选择框组件
     * @param check 选中
     */
    public void onCheck(View v, boolean check);
}

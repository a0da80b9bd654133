/*
 * Callback receiving the source view and the selected Aliquot.
 */
package com.torbedor.iReader.View.box.listener;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;

/**
 * 滑块选中接口
 *
 */
public interface AliquotListener {
    public void onAliquotSelected(View v, Aliquot a);
}

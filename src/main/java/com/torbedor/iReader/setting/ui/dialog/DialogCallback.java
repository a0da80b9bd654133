/*
 * Callback receiving a dialog's result as an untyped object.
 */
package com.torbedor.iReader.setting.ui.dialog;

public interface DialogCallback {

    /**
     * 返回结果
     */
    public void onDialogResult(Object which);

}

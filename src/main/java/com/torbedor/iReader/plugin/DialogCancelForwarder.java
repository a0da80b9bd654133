/*
 * Passes a dialog cancel straight through to the plugin dialog listener, with the argument
 * unchanged.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.APP;

/**
 * 转发 APP.CancelCallback.onCancel，将 Object 参数转给 IPluginOnDialogEventListener。
 */
public final class DialogCancelForwarder implements APP.CancelCallback {
    public final PluginRely.IPluginOnDialogEventListener listener;

    public DialogCancelForwarder(PluginRely.IPluginOnDialogEventListener l) {
        this.listener = l;
    }

    @Override
    public void onCancel(Object arg) {
        // There is no null check here, so the listener must be supplied.
        listener.onCancel(arg);
    }
}

/*
 * Forwards a dialog footer event to a plugin footer listener with the args captured when it was
 * built, replacing the event's own object.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * 转发 IDefaultFooterListener.onEvent，将 Object[] args 转给 IPluginDefaultFooterListener。
 * 仅当 listener 非 null 时通知。
 */
public final class SecondDefaultFooterForwarder implements IDefaultFooterListener {
    public final PluginRely.IPluginDefaultFooterListener listener;
    public final Object[] args;

    public SecondDefaultFooterForwarder(PluginRely.IPluginDefaultFooterListener l, Object[] a) {
        this.listener = l;
        this.args = a;
    }

    @Override
    public void onEvent(int event, Object object) {
        // A null listener turns every footer event into a no-op.
        if (listener != null) {
            listener.onEvent(event, args);
        }
    }
}

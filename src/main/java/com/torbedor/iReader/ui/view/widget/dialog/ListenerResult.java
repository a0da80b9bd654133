package com.torbedor.iReader.ui.view.widget.dialog;

/**
 * The answer of a dialog (which button, with its data) — the dialog footer's event.
 */
public interface ListenerResult extends IDefaultFooterListener {
}

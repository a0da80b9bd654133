package com.torbedor.iReader.ui.view.widget.dialog.helper;

public interface CancelCallback {
}

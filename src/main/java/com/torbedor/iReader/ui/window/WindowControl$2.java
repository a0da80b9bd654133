package com.torbedor.iReader.ui.window;

public class WindowControl$2 implements ListenerWindow {
	public final WindowControl mThis;

	public WindowControl$2(WindowControl wc) {
		mThis = wc;
	}

	@Override
	public void onOpen(int windowId, AbsWindow w) {
		// The status listener is optional; when absent, the open is not reported.
		if (w.getListenerWindowStatus() != null) {
			w.getListenerWindowStatus().onOpened(windowId);
		}

	}

	@Override
	public void onClose(int windowId, AbsWindow w) {
		// Removal is queued before listeners hear onClosed, so the window is still in the map
		// while they run.
		WindowControl.removeWindowLater(mThis, windowId);
		if (w.getListenerWindowStatus() != null) {
			w.getListenerWindowStatus().onClosed(windowId);
		}
	}
}

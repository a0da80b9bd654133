/*
 * Tracks at most one popup window through a static weak reference, so showing a new popup
 * dismisses the previous one and the holder alone never keeps a window alive.
 */
package unnamed;

import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * Holds the current PopupWindow.
 * Registering a new popup dismisses the previous one.
 */
public class PopupHolder {
	static WeakReference<PopupWindow> popupRef = null;
	public static void show(PopupWindow win) {
		// Null only clears tracking and leaves an open popup open.
		if (win == null) {
			popupRef = null;
		} else {
			dismissCurrent();
			popupRef = new WeakReference<PopupWindow>(win);
		}
	}
	
	public static void dismissCurrent() {
		if (popupRef != null) {
			PopupWindow win = popupRef.get();
			if (win != null) {
				win.dismiss();
			}
			popupRef = null;
		}
	}
	
	public static boolean isShowing(){
		return popupRef != null && popupRef.get() != null;
	}
}

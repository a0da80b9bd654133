package com.torbedor.iReader.ui.window;

import android.view.ViewGroup;

import com.torbedor.iReader.tools.LOG;

public class WindowControl$1 implements Runnable {
	public final WindowControl mThis;
	public final int index;

	public WindowControl$1(WindowControl wc, int i) {
		mThis = wc;
		index = i;
	}

	@Override
	public void run() {
		try {
			WindowControl.Lock.lock();
			// Missing ids are ignored, so a repeated removal for the same id does nothing.
			AbsWindow absWindow = WindowControl.getWindowMap(mThis).get(index);
			if (absWindow != null) {
				LOG.I("LOG", "----------tryCloseWindow------------");
				ViewGroup vg = (ViewGroup) absWindow.getParent();
				if (vg != null) {
					vg.removeView(absWindow);
				}
				absWindow.removeAllViewsInLayout();
				WindowControl.getWindowMap(mThis).remove(index);
			}
		} catch (Exception e) {
		} finally {
			WindowControl.Lock.unlock();
		}
	}
}

/*
 * Manages overlay windows keyed by view id. Each is added as a full-size child of the fragment's
 * root view, or of the activity's content when no fragment is given. show builds a window, then
 * addWindow attaches it and records it under the static lock, unless that id is already in the
 * view tree or the map. Closing goes through WindowOpenCloseListener.onClose, which posts a
 * RemoveWindowRunnable to the application handler; that runnable detaches the view and drops the
 * map entry under the same lock. Key handling and the menu queries rely on the map's insertion
 * order and on the id 900000000, which getMenuWindows looks up.
 */
package com.torbedor.iReader.ui.window;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 类描述：窗口控制管理 用于管理窗口的显示与隐藏<br/>
 */
public class WindowControl implements IWindowControl {

	/**
	 * Static, so one lock is shared by every instance; taken by addWindow and
	 * RemoveWindowRunnable.
	 */
	public static final ReentrantLock Lock = new ReentrantLock();

	/**
	 * Insertion order makes the last entry the most recently added window, which dispathKey and
	 * isWindowTopMenu depend on.
	 */
	public LinkedHashMap<Integer, AbsWindow> windowMap;

	public FrameLayout.LayoutParams layoutParams;

	public Activity activity;

	public BaseFragment fragment;

	public WindowControl(Activity activity) {
		this(activity, null);
	}

	public WindowControl(Activity activity, BaseFragment fragment) {
		this.activity = activity;
		this.fragment = fragment;
		windowMap = new LinkedHashMap<Integer, AbsWindow>();
		layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
	}
	
	public WindowControl(BaseFragment fragment) {
		this(fragment.getActivity(), fragment);
	}

	/**
	 * Attached to every window that addWindow accepts, so opens and closes come back through this
	 * controller.
	 */
	public ListenerWindow listenerWindow = new WindowOpenCloseListener(this);

	public static LinkedHashMap<Integer, AbsWindow> getWindowMap(WindowControl wc) {
		return wc.windowMap;
	}

	/** 通过应用的Handler异步移除窗口 */
	public static void removeWindowLater(WindowControl wc,final int index) {
		wc.postRemoveWindow(index);
	}
	
	/**
	 * Removal runs later, so isShowing and getWindow still see the id until the posted runnable
	 * executes.
	 */
	private void postRemoveWindow(final int index){
		IreaderApplication.getInstance().getHandler().post(new RemoveWindowRunnable(this, index));
	}

	private void addWindow(int id, AbsWindow absWindow) {
		try {
			Lock.lock();
			// Skips a duplicate id found either in the host's view tree or in the map; the window
			// passed in has then been built but is never attached.
			if ((fragment != null ? fragment.findViewById(id) : activity.getWindow().findViewById(id)) != null || windowMap.get(id) != null) {
				return;
			}
			windowMap.put(id, absWindow);
			// Set before onOpen, so the window can report opening and closing through it.
			absWindow.setListenerWindow(listenerWindow);
			if (fragment != null) {
				((ViewGroup)fragment.getView()).addView(absWindow, layoutParams);
			} else {
				activity.addContentView(absWindow, layoutParams);
			}
			// Any exception during adding undoes the add; the lock is still released in finally.
			absWindow.onOpen();
		} catch (Exception e) {
			LOG.I("LOG", "addWindow failed: " + e);
			// Rolls back only if the map entry is this window, so an earlier window under the same
			// id is left alone.
			if (windowMap.get(id) == absWindow) {
				windowMap.remove(id);
				if (absWindow.getParent() instanceof ViewGroup) {
					((ViewGroup) absWindow.getParent()).removeView(absWindow);
				}
			}
		} finally {
			Lock.unlock();
		}
	}

	public void clear() {
		windowMap.clear();
	}

	

	@Override
	public boolean dispathKey(KeyEvent event) {
		// With no windows the key is not consumed, and the caller handles it.
		if (windowMap.isEmpty()) {
			return false;
		}
		AbsWindow absWindow = null;
		// Only ACTION_DOWN is consumed. The loop leaves absWindow at the last entry, the newest
		// window; the menu key counts only for a fragment host.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// 只监听返回和菜单
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || (fragment != null && event.getKeyCode() == KeyEvent.KEYCODE_MENU)) {
				Iterator iterator = windowMap.entrySet().iterator();
				while (iterator.hasNext()) {
					Map.Entry entry = (java.util.Map.Entry) iterator.next();
					absWindow = (AbsWindow) entry.getValue();
				}
			}
			if (absWindow != null) {
				absWindow.close();
				return true;
			}
		}
		return false;
	}

	@Override
	public void show(int id, AbsWindow absWindow) {
		if (absWindow == null) {
			return;
		}
		LOG.I("LOG", "----------show------------");
		absWindow.build(id);
		addWindow(id, absWindow);
	}

	@Override
	public void showWithoutAnimation(int id, AbsWindow absWindow) {
	}

	@Override
	public boolean hasShowWindow() {
		return windowMap.size() == 0 ? false : true;
	}

	@Override
	public synchronized boolean isShowing(int id) {
		return windowMap.containsKey(id);
	}

	@Override
	public void dissmiss(int id) {
		// Looks in the activity's window whatever the host, and casts the found view to AbsWindow.
		View view = activity.getWindow().findViewById(id);
		if (view == null) {
			return;
		}
		AbsWindow absWindow = ((AbsWindow) view);
		absWindow.close();
	}

	@Override
	public void dismissWithoutAnimation(int id) {
		View view = activity.getWindow().findViewById(id);
		if (view == null) {
			return;
		}
		((AbsWindow) view).closeWithoutAnimation();
	}

	@Override
	public boolean canOpenMenu() {
		boolean winMenu = false;
		if (windowMap.isEmpty()) {
			winMenu = true;
		} else {
			// Any open window makes this false, so it is true only when the map is empty.
			winMenu = windowMap.containsKey(900000000) ? false : windowMap.size() > 0 ? false : true;
		}
		return winMenu;
	}

	@Override
	public boolean canCloseMenu() {
		boolean close = isWindowTopMenu();
		return close;
	}

	@Override
	public AbsWindow getWindow(int id) {
		return windowMap.get(id);
	}

	@Override
	public AbsWindow getMenuWindows() {
		return getWindow(900000000);
	}

	/**
	 * Finds the key of the last entry. Example: ids 5 then 900000000 added gives true; an empty
	 * map leaves -1 and gives false.
	 */
	public boolean isWindowTopMenu() {
		Iterator<Map.Entry<Integer, AbsWindow>> iter = windowMap.entrySet().iterator();
		int topId = -1;
		while (iter.hasNext()) {
			Map.Entry<Integer, AbsWindow> entry = iter.next();
			topId = entry.getKey();
		}

		return topId == 900000000 ? true : false;
	}

	@Override
	public boolean hasShowMenu() {
		return windowMap.containsKey(900000000);
	}

	@Override
	public boolean canShowMenu() {
		// Same result as canOpenMenu: true only when no window is recorded.
		return windowMap.containsKey(900000000) ? false : windowMap.isEmpty();
	}

	/**
	 * Forwards to every recorded window in insertion order, skipping null values.
	 */
	public void onMultiWindowModeChanged(boolean isMutilWindowMode) {
		for (AbsWindow value : windowMap.values()) {
			if (value != null) {
				value.onMultiWindowModeChanged(isMutilWindowMode);
			}
		}
	}

	public void resetByMultiWindow(boolean isMutilWindowMode) {
		for (AbsWindow value : windowMap.values()) {
			if (value != null) {
				value.resetByMultiWindow(isMutilWindowMode);
			}
		}
	}

	public static class RemoveWindowRunnable implements Runnable {
		public final WindowControl mThis;
		public final int index;

		public RemoveWindowRunnable(WindowControl wc, int i) {
			mThis = wc;
			index = i;
		}

		@Override
		public void run() {
			try {
				WindowControl.Lock.lock();
				AbsWindow absWindow = WindowControl.getWindowMap(mThis).get(index);
				if (absWindow != null) {
					LOG.I("LOG", "----------tryCloseWindow------------");
					ViewGroup vg = (ViewGroup) absWindow.getParent();
					if (vg != null) {
						vg.removeView(absWindow);
					}
					// Clears the window's children after detaching it, then drops the map entry.
					absWindow.removeAllViewsInLayout();
					WindowControl.getWindowMap(mThis).remove(index);
				}
			} catch (Exception e) {
			} finally {
				WindowControl.Lock.unlock();
			}
		}
	}

	public static class WindowOpenCloseListener implements ListenerWindow {
		public final WindowControl mThis;

		public WindowOpenCloseListener(WindowControl wc) {
			mThis = wc;
		}

		@Override
		public void onOpen(int windowId, AbsWindow w) {
			if (w.getListenerWindowStatus() != null) {
				w.getListenerWindowStatus().onOpened(windowId);
			}

		}

		@Override
		public void onClose(int windowId, AbsWindow w) {
			// Removal is only posted, so onClosed runs while the window is still in the map.
			WindowControl.removeWindowLater(mThis, windowId);
			if (w.getListenerWindowStatus() != null) {
				w.getListenerWindowStatus().onClosed(windowId);
			}
		}
	}
}

/*
 * An in-process publish and subscribe service for Intents. ActionReceiver subclasses are held
 * through weak references, each mapped to an IntentFilter, so registering does not keep a receiver
 * alive. sendBroadcast calls every live receiver whose filter lists the intent's action, in the
 * map's iteration order. sendOrderedBroadcast sorts the matching receivers by filter priority,
 * highest first, and stops after the first one that calls abortBroadcastImp, returning true. Every
 * operation synchronizes on the map, receivers are called while that lock is held, and onReceive
 * is always passed a null Context.
 */
package com.torbedor.iReader.idea;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 自定义事件的订阅和分发类
 * <p/>
 * <p/>
 * 我们重新声明了一个BroadcastReceiver 命名为ActionReceiver --abstract, 我们继承这个ActionReceiver,
 * 实现onReceive()方法（功能完全等同于BroadcastReceiver.onReceive()方法）
 * 唯一不同的是 ActionReceiver 增加一个可选方法{@link com.torbedor.iReader.idea.ActionObservable.ActionReceiver#abortBroadcastImp()} , 利用它可以阻断有序广播的后续传递
 * <p/>
 * <p/>
 * 我们设计这个类的目的 --- 解决栈顶页面接收事件（主要是利用有序广播拦截下层页面本不应该收到的事件）
 *
 */
public class ActionObservable {

	public static abstract class ActionReceiver extends BroadcastReceiver implements Comparable<ActionReceiver> {
		public int priority; ///优先级高先回调
		// 利用它可以阻断有序广播的后续传递
		public boolean aborted = false;

		public void abortBroadcastImp() {
			// The flag is cleared before each ordered delivery to this receiver, so it only
			// stops the current ordered broadcast.
			aborted = true;
		}


		public boolean getAbortBroadcastImp() {
			return aborted;
		}

		@Override
		public int compareTo(ActionReceiver another) {
			// Higher priority compares as smaller, so sorting puts it first; equal priorities give
			// 0 and keep the order in which they were collected.
			if (this.priority > another.priority)
				return -1;
			if (this.priority == another.priority)
				return 0;
			return 1;
		}
	}

	/**
	 * WeakReference keys compare by identity, so a new reference never finds an existing entry;
	 * lookups walk the keys and compare what they refer to.
	 */
	public final ConcurrentHashMap<WeakReference<ActionReceiver>, IntentFilter> mObservers = new ConcurrentHashMap<WeakReference<ActionReceiver>, IntentFilter>();

	/**
	 * 查看是否已经注册
	 *
	 * @param observer 回调
	 */
	private boolean containsReceiver(ActionReceiver observer) {
		// A key whose receiver has been collected refers to null, so it matches only a null
		// observer, which callers have already rejected.
		Iterator<WeakReference<ActionReceiver>> iter = mObservers.keySet().iterator();
		while (iter.hasNext()) {
			WeakReference<ActionReceiver> item = iter.next();
			if (item == null)
				continue;
			if (item.get() == observer)
				return true;
		}
		return false;
	}

	/**
	 * 注册广播
	 *
	 * @param observer 回调
	 * @param filter 规则
	 */
	public void registerBroadcastReceiver(ActionReceiver observer, IntentFilter filter) {
		if (observer == null || filter == null)
			throw new IllegalArgumentException("The observer is null.");

		synchronized (mObservers) {
			// Registering the same receiver a second time throws, even when the filter is
			// different.
			if (containsReceiver(observer)) {
				throw new IllegalStateException("Observer " + observer + " is already registered.");
			}
			mObservers.put(new WeakReference<ActionReceiver>(observer), filter);
		}
	}

	/**
	 * 取消注册
	 *
	 * @param observer 回调
	 */
	public void unregisterBroadcastReceiver(ActionReceiver observer) {
		if (observer == null) {
			throw new IllegalArgumentException("The observer is null.");
		}
		synchronized (mObservers) {

			Iterator<WeakReference<ActionReceiver>> iter = mObservers.keySet().iterator();
			while (iter.hasNext()) {
				WeakReference<ActionReceiver> item = iter.next();
				// Entries whose receiver has already been collected are removed on this pass as
				// well.
				if (item == null || item.get() == observer || item.get() == null)
					iter.remove();

			}
		}
	}

	/**
	 * 清除所有注册
	 */
	public void unregisterAll() {
		synchronized (mObservers) {
			mObservers.clear();
		}
	}

	public void sendBroadcast(Intent intent) {
		if (intent == null)
			throw new IllegalArgumentException(" intent 不能为null");
		synchronized (mObservers) {
			Iterator<WeakReference<ActionReceiver>> iter = mObservers.keySet().iterator();
			while (iter.hasNext()) {
				WeakReference<ActionReceiver> item = iter.next();
				if (item == null || item.get() == null)
					continue;

				// The key taken from the iterator is the stored reference object, so this lookup
				// finds its filter.
				IntentFilter filter = mObservers.get(item);
				if (filter.hasAction(intent.getAction()))
					item.get().onReceive(null, intent);
			}
		}
	}

	/**
	 * 有序广播，注册的时候指定的IntentFilter.priority值越大越先被回调
	 * 如果有序广播的接收者中途阻断了此广播，那么会返回true
	 */
	public boolean sendOrderedBroadcast(Intent intent) {
		if (intent == null)
			throw new IllegalArgumentException(" intent 不能为null");
		synchronized (mObservers) {
			boolean result = false;
			Iterator<WeakReference<ActionReceiver>> iter = mObservers.keySet().iterator();
			// Priority is copied from the filter into the receiver, and the list is sorted by it.
			List<ActionReceiver> tree = new ArrayList<ActionReceiver>();
			while (iter.hasNext()) {
				WeakReference<ActionReceiver> item = iter.next();
				if (item == null || item.get() == null)
					continue;
				IntentFilter filter = mObservers.get(item);

				if (filter == null || !filter.hasAction(intent.getAction()))
					continue;
				// The filter's priority is written onto the receiver itself, so compareTo can sort
				// by it.
				item.get().priority = filter.getPriority();
				// Receivers with equal priority are all kept.
				tree.add(item.get());
			}
			Collections.sort(tree);
			for (ActionReceiver tmpObserver : tree) {
				// The flag is cleared right before the call, so only an abort made during this
				// delivery stops the loop.
				tmpObserver.aborted = false;
				tmpObserver.onReceive(null, intent);
				if (tmpObserver.getAbortBroadcastImp()) {
					result = true;
					break;
				}
			}
			return result;
		}
	}
}

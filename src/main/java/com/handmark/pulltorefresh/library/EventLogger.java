/*
 * Turns a touch event's masked action into a readable label and hands it, with the caller's tag,
 * to LogUtil.e.
 */
package com.handmark.pulltorefresh.library;

import android.view.MotionEvent;

import unnamed.LogUtil;

public class EventLogger {
	public static void i(String TAG, MotionEvent event) {
		LogUtil.e(TAG, getEventInfo(event));
	}

	/**
	 * Maps down, up, move and cancel to their names; every other masked action, such as a second
	 * pointer going down, yields ACTION_OTHER.
	 */
	private static String getEventInfo(MotionEvent event) {
		String action = null;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			action = "ACTION_DOWN";
			break;
		case MotionEvent.ACTION_UP:
			action = "ACTION_UP";
			break;
		case MotionEvent.ACTION_MOVE:
			action = "ACTION_MOVE";
			break;
		case MotionEvent.ACTION_CANCEL:
			action = "ACTION_CANCEL";
			break;
		default:
			action = "ACTION_OTHER";
			break;
		}
		return action;
	}
}

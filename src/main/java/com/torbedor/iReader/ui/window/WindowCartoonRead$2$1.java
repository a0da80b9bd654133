/*
 * Animation listener for the add-to-bookshelf slide-out. When the animation ends, it posts the
 * removal task to the application's main handler instead of running it inline. Start and repeat
 * events are ignored.
 */
package com.torbedor.iReader.ui.window;

import android.view.animation.Animation;

import com.torbedor.iReader.app.IreaderApplication;

public class WindowCartoonRead$2$1 implements Animation.AnimationListener {
	public final WindowCartoonRead$2 clickListener;

	public WindowCartoonRead$2$1(WindowCartoonRead$2 windowCartoonRead$2) {
		this.clickListener = windowCartoonRead$2;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		IreaderApplication.getInstance().getMainHandler().post(new WindowCartoonRead$2$1$1(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}

package com.torbedor.iReader.ui.window;

import android.view.animation.Animation;

public class WindowListSite$1 implements Animation.AnimationListener {
	public final WindowListSite window;

	public WindowListSite$1(WindowListSite windowListSite) {
		this.window = windowListSite;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Clears the running flag so that later enter or close animations on this window can
		// start.
		WindowListSite.setAnimating(this.window, false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}

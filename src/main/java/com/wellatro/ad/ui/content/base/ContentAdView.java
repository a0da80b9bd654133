/*
 * A RelativeLayout that holds a content ad and reports an impression when it is attached to a
 * window. It reads the ad data from its view tag, so whoever fills it must call setTag with an
 * AdCard before attachment; otherwise it only writes a log line.
 */
package com.wellatro.ad.ui.content.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.AdCard;
import unnamed.AdClickTracker;
import unnamed.Logger;

public class ContentAdView extends RelativeLayout {

	@TargetApi(21)
	public ContentAdView(Context context, AttributeSet attrs, int defStyle,
			int defStyleRes) {
		super(context, attrs, defStyle, defStyleRes);
	}	
	
	public ContentAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ContentAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ContentAdView(Context context) {
		super(context);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Object obj = getTag();
		// This runs on every attach, so a view that is detached and attached again reports the ad
		// as shown again.
		if(obj != null && obj instanceof AdCard) {
			AdClickTracker.trackShown((AdCard) obj);
		} else {
			Logger.log("AdvertisementLog", "No AdCard data in view");
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
	}
	
}

/*
 * Binds a multi-part ad card with an optional logo and promotion image, a title, an ad tag, up to
 * three headlines, and up to three subtitles separated by two dividers. bindData fills each group
 * through its own helper. Taps on subtitles or on the ad layout go to this class's onClick, which
 * picks a subtitle-specific URL or the item's click URL. openAdUrl then opens that URL in the
 * in-app web activity and records the visit for tracking.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.AdClickTracker;

public class AdCardTemplate8 extends AdCardWithFeedback {
	private static final String TAG = AdCardTemplate8.class.getSimpleName();
	YdNetworkImageView logoImage;
	YdNetworkImageView promoteImage;
	View adTag;
	TextView titleView;
	/**
	 * Index i of headlineViews and subtitleViews holds the i-th text slot. dividerViews[i - 1]
	 * sits between subtitle i - 1 and subtitle i.
	 */
	TextView headlineViews[] = new TextView[3];
	TextView subtitleViews[] = new TextView[3];
	LinearLayout adLayout;
	View dividerViews[] = new View[2];

	public AdCardTemplate8(Context context) {
		this(context, null);
	}

	public AdCardTemplate8(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public AdCardTemplate8(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void bindData() {
		// The title view is hidden for an empty title and shown again otherwise.
		if (TextUtils.isEmpty(item.title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(item.title);
			titleView.setVisibility(View.VISIBLE);
		}

		if (adTag != null) {
			// The tag is hidden when the item sets noFlag and shown otherwise, so a recycled card
			// gets reset.
			adTag.setVisibility(item.noFlag ? View.GONE : View.VISIBLE);
		}

		bindImages();

		bindHeadlines();

		bindSubtitles();
	}

	private void bindImages() {
		// With two URLs, the first goes to the logo and the second to the promotion image. With
		// one URL, only the promotion image is loaded. Any other count loads nothing.
		int count = item.imageUrls.length;
		if (count == 2) {
			loadImage(logoImage, item.imageUrls[0], 0);
			loadImage(promoteImage, item.imageUrls[1], 0);
		}

		if (count == 1) {
			loadImage(promoteImage, item.imageUrls[0], 0);
		}

	}

	private void bindSubtitles() {

		int count = item.multiSubtitles.length;
		// An empty array leaves every subtitle and divider as it was. With count 2 and an empty
		// second entry, subtitle 0 is shown and subtitle 1 is hidden. The tail loop then hides
		// subtitle 2 and divider 1, so divider 0 keeps its earlier visibility.
		if (count >= 1) {
			int size = Math.min(count, 3);
			for (int i = 0; i < size; ++i) {
				if (TextUtils.isEmpty(item.multiSubtitles[i])) {
					subtitleViews[i].setVisibility(View.GONE);
				} else {
					subtitleViews[i].setText(item.multiSubtitles[i]);
					subtitleViews[i].setVisibility(View.VISIBLE);
					// A divider is switched on only in front of a non-empty subtitle after the
					// first.
					if (i > 0) {
						dividerViews[i - 1].setVisibility(View.VISIBLE);
					}
				}
			}

			// i starts at size, which is at least 1, so i - 1 never goes below 0 here.
			for (int i = size; i < 3; i++) {
				subtitleViews[i].setVisibility(View.GONE);
				dividerViews[i - 1].setVisibility(View.GONE);
			}
		}
	}

	private void bindHeadlines() {
		int count = item.multiHeadlines.length;
		// Headlines follow the same rule as subtitles. Entries past the third are ignored, slots
		// beyond the array length are hidden, and an empty array changes nothing.
		if (count >= 1) {
			int size = Math.min(count, 3);
			for (int i = 0; i < size; ++i) {
				if (TextUtils.isEmpty(item.multiHeadlines[i])) {
					headlineViews[i].setVisibility(View.GONE);
				} else {
					headlineViews[i].setText(item.multiHeadlines[i]);
					headlineViews[i].setVisibility(View.VISIBLE);
				}
			}

			for (int i = size; i < 3; i++) {
				headlineViews[i].setVisibility(View.GONE);
			}
		}
	}

	@Override
	protected void initViews() {
		// This is cleared on every call, even when the views are already bound.
		pendingUpdate = false;

		if (initialized) {
			return;
		}

		// Unlike the other templates here, this does not call super.initViews, so the parent's
		// toggle-button lookup never runs for this card.
		logoImage = (YdNetworkImageView) findViewById(R.id.logo_image);
		promoteImage = (YdNetworkImageView) findViewById(R.id.promote_image);
		adTag = findViewById(R.id.ad_tag);
		titleView = (TextView) findViewById(R.id.title);
		// Each headline view is looked up inside the headlines_tv container, because its ids are
		// generic.
		headlineViews[0] = (TextView) findViewById(R.id.headlines_tv)
				.findViewById(R.id.textView1);
		headlineViews[1] = (TextView) findViewById(R.id.headlines_tv)
				.findViewById(R.id.textView2);
		headlineViews[2] = (TextView) findViewById(R.id.headlines_tv)
				.findViewById(R.id.textView3);
		subtitleViews[0] = (TextView) findViewById(R.id.subtitles_tv1);
		subtitleViews[1] = (TextView) findViewById(R.id.subtitles_tv2);
		subtitleViews[2] = (TextView) findViewById(R.id.subtitles_tv3);

		subtitleViews[0].setOnClickListener(this);
		subtitleViews[1].setOnClickListener(this);
		subtitleViews[2].setOnClickListener(this);

		dividerViews[0] = findViewById(R.id.vertical_divider_line1);
		dividerViews[1] = findViewById(R.id.vertical_divider_line2);

		adLayout = (LinearLayout) findViewById(R.id.layout_ad);
		adLayout.setOnClickListener(this);
	}

	/**
	 * Replaces the parent's onClick entirely; ids other than these four are ignored. Subtitle n
	 * opens subtitleUrls[n - 1] when the array has that entry and the click URL otherwise. For
	 * example, with one subtitle URL, tapping the second subtitle opens the click URL.
	 */
	@Override
	public void onClick(View v) {
		int count = item.subtitleUrls.length;
		switch (v.getId()) {
		case R.id.subtitles_tv1:
			if (count >= 1) {
				openAdUrl(item.subtitleUrls[0]);
			} else {
				openAdUrl(item.getClickUrl());
			}
			break;
		case R.id.subtitles_tv2:
			if (count >= 2) {
				openAdUrl(item.subtitleUrls[1]);
			} else {
				openAdUrl(item.getClickUrl());
			}
			break;
		case R.id.subtitles_tv3:
			if (count >= 3) {
				openAdUrl(item.subtitleUrls[2]);
			} else {
				openAdUrl(item.getClickUrl());
			}
			break;
		case R.id.layout_ad:
			openAdUrl(item.getClickUrl());
			break;
		}
	}

	private void openAdUrl(String url) {
		if (item != null) {
			// An empty URL falls back to the click URL. If both are empty, nothing is opened or
			// tracked.
			if (TextUtils.isEmpty(url)) {
				url = item.getClickUrl();
			}
			if (!TextUtils.isEmpty(url)) {
				// open url with hipuwebview activity
				long visitTime = System.currentTimeMillis();
				HipuWebViewActivity.startAdCardWithUrl(this.getContext(), item,
						visitTime, url);
				AdClickTracker.trackActivityFlag(item, true,
						null);
				AdClickTracker.trackActivityTime(item, visitTime,
						url);
			}
		}
	}
}

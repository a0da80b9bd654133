/*
 * Shows an ad as a single full-width banner image with an ad tag. The image is sized once when the
 * views are bound, and it is loaded only while the list host is visible to the user.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate9 extends AdBaseCardView {
	private static final String TAG = AdCardTemplate9.class.getSimpleName();

	private YdNetworkImageView largeImage;
	private View adTag;

	public AdCardTemplate9(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public AdCardTemplate9(Context context) {
		super(context);
	}

	public AdCardTemplate9(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews() {
		pendingUpdate = false;

		if(initialized)
			return;
		super.initViews();

		largeImage = (YdNetworkImageView) findViewById(R.id.large_image);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) largeImage
				.getLayoutParams();
		// The image spans the full screen width at a 2:1 ratio; a 1080px width gives a height of
		// 540.
		params.width = HipuApplication.getInstance().getDisplayMetrics().widthPixels;
		params.height = params.width / 2;
		largeImage.setLayoutParams(params);
		adTag = findViewById(R.id.ad_tag);
	}

	@Override
	protected void bindData() {
		// When the host is not visible, nothing is bound, and the image and tag keep whatever they
		// showed before.
		if (listHost.isVisibleToUser()) {
			if(!TextUtils.isEmpty(item.getImageUrl())){
				largeImage.setVisibility(View.VISIBLE);
				// The image is shown and loaded only for a non-empty URL; otherwise it is removed
				// from the layout.
				loadImage(largeImage,item.getImageUrl(), 7);
			}else{
				largeImage.setVisibility(View.GONE);
			}
			if (adTag != null) {
				adTag.setVisibility(item.noFlag ? View.GONE : View.VISIBLE);
			}
		}
	}

}

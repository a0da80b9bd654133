/*
 * Shows a news card that adds three equal-size images below the base card fields. All three images
 * load only on Wi-Fi when the item has at least three image URLs. Otherwise all three are hidden,
 * so a partly filled row never appears. The card is its own click listener. A tap runs the base
 * click handling and then sends a realtime card-click log.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.NetworkUtils;
import unnamed.RealtimeLog;

public class News3EqualSizeImageCardView extends NewsBaseCardView {

	private final static String TAG = News3EqualSizeImageCardView.class.getSimpleName();

	public News3EqualSizeImageCardView(Context context) {
		this(context, null);
	}

	public News3EqualSizeImageCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	@TargetApi(11)
	public News3EqualSizeImageCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {		
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.card_news_item_three_equal_size_image, this);
		
		// Registers the card itself for taps, so a tap anywhere on it reaches the onClick below.
		setOnClickListener(this);

	}
	
	// Views
	private YdNetworkImageView image1 = null;
	private YdNetworkImageView image2 = null;
	private YdNetworkImageView image3 = null;
	
	@Override
	protected void bindViews() {
		super.bindViews();
		image1 = (YdNetworkImageView)findViewById(R.id.news_image_1);
		image2 = (YdNetworkImageView)findViewById(R.id.news_image_2);
		image3 = (YdNetworkImageView)findViewById(R.id.news_image_3);
		// newsItem must already be set when bindViews runs. Two URLs, for example, hide all three
		// images, and URLs past the third are ignored.
		if (newsItem.imageUrls != null && newsItem.imageUrls.size() >= 3 && NetworkUtils.isWifiNetwork()) {
			image1.setVisibility(VISIBLE);
			loadImage(image1, newsItem.imageUrls.get(0), 8, false);
			image2.setVisibility(VISIBLE);
			loadImage(image2, newsItem.imageUrls.get(1), 8, false);
			image3.setVisibility(VISIBLE);
			loadImage(image3, newsItem.imageUrls.get(2), 8, false);
		} else {
			image1.setVisibility(GONE);
			image2.setVisibility(GONE);
			image3.setVisibility(GONE);
		}
	}
	
	@Override
	public void onClick(View view) {
		// The base click handling runs first, and the realtime log follows only when newsItem is
		// not null.
		super.onClick(view);
		
		if (newsItem != null) {
      RealtimeLog sr = new RealtimeLog(null);
      sr.reportCardClick(newsItem.docId, newsItem.impId, newsItem.displayType, newsItem.logMeta);
      sr.send();
			
		}
	}
}

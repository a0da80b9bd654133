/*
 * Renders a WeiboData post card. setItemData casts the item, looks up the child views once, and
 * then shows the post text, author, date, avatar and up to three images. A tap anywhere on the
 * card, when the item has a URL, reports analytics, logs a card click and opens that URL in
 * HipuWebViewActivity.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.report.protoc.Entity;
import com.wellatro.news.ui.HipuBaseActivity;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.ActionLogger;
import unnamed.Analytics;
import unnamed.Analytics2;
import unnamed.NewsItem;
import unnamed.ThemeManager;
import unnamed.WeiboData;

public class WeiboCardView extends YdLinearLayout implements View.OnClickListener {

	/**
	 * Guards initViews so the lookups, the title font size and the click listener are applied once
	 * per instance.
	 */
	public boolean initialized = false;
	private WeiboData itemData = null;

	YdNetworkImageView profileImage = null;
	View imageLine = null;
	YdNetworkImageView[] newsImages = new YdNetworkImageView[3];
	/**
	 * Parallel to newsImages: slot i is looked up with imageIds[i].
	 */
	int imageIds[] = {R.id.news_img1, R.id.news_img2, R.id.news_img3};
	TextView personName = null;
	TextView dateText = null;
	TextView contentText = null;
	RelativeLayout seeMoreLayout = null;
	public int cardType = 39;

	public WeiboCardView(Context context) {
		this(context, null);
	}

	public WeiboCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout();
	}

	@TargetApi(11)
	public WeiboCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout();
	}

	private void inflateLayout() {
		LayoutInflater.from(getContext()).inflate(R.layout.weibo_card, this);
	}

	private void initViews() {
		if(initialized)
			return;

		initialized = true;
		TextView title = (TextView) findViewById(R.id.weibo_title);
		// Unit 2 is TypedValue.COMPLEX_UNIT_SP. The title size is the app text size minus 3,
		// passed through adjustFontSize.
		title.setTextSize(2,
				HipuApplication.getInstance().adjustFontSize(HipuApplication.getInstance().getTextSize() - 3));

		contentText = (TextView) findViewById(R.id.txt_content);
		dateText = (TextView) findViewById(R.id.date);
		personName = (TextView) findViewById(R.id.person_name);
		imageLine = findViewById(R.id.img_line);
		profileImage = (YdNetworkImageView) findViewById(R.id.profile_img);
		seeMoreLayout = (RelativeLayout) findViewById(R.id.seemore);

		for (int i = 0; i < 3; i++)
			newsImages[i] = (YdNetworkImageView) findViewById(imageIds[i]);

		// The listener is set on the whole card, not on individual children.
		setOnClickListener(this);
	}

	public void setItemData(NewsItem item) {
		// Any non-WeiboData item throws a ClassCastException here. A null item passes, and
		// bindData then leaves the views untouched.
		itemData = (WeiboData)item;
		initViews();
		bindData();
	}

	private void bindData() {
		if (null != itemData) {
			if (TextUtils.isEmpty(itemData.content)) {
				contentText.setVisibility(View.GONE);
			} else {
				contentText.setVisibility(View.VISIBLE);
				contentText.setText(itemData.content);
				// setTextSize(float) uses sp, so the body follows the app text size directly,
				// without the title's offset and adjustment.
				contentText.setTextSize(HipuApplication.getInstance().getTextSize());
			}

			personName.setText(itemData.userName);
			dateText.setText(itemData.date);
			// The default avatar is set first, so it shows when there is no profile image URL.
			profileImage.setDefaultImageResId(R.drawable.weibo_card_default_profile);

			if (!TextUtils.isEmpty(itemData.profileImageUrl))
				profileImage.setImageUrl(itemData.profileImageUrl, 4, false);

			// imageUrls must be non-null. With 0 URLs the image row is hidden and the loop exits
			// immediately. With 2 URLs, slots 0 and 1 load and slot 2 becomes INVISIBLE, which
			// keeps the row's spacing.
			int size = itemData.imageUrls.size();
			imageLine.setVisibility(View.VISIBLE);
			for (int i = 0; i < 3; i++) {
				if (0 == size) {
					imageLine.setVisibility(View.GONE);
					break;
				}
				if (i < size) {
					newsImages[i].setVisibility(View.VISIBLE);
					if(ThemeManager.getInstance().isNightMode()) {
						newsImages[i].setDefaultImageResId(R.drawable.article_placeholder_nt);
					} else {
						newsImages[i].setDefaultImageResId(R.drawable.article_placeholder);
					}
					newsImages[i].setImageUrl(itemData.imageUrls.get(i), 3, false);
				} else {
					newsImages[i].setVisibility(View.INVISIBLE);
				}
			}
		}
	}


	@Override
	public void onClick(View v) {
		// A click does nothing when the URL is empty. itemData must already be set by setItemData.
		if (!TextUtils.isEmpty(itemData.url)) {
			Context context = v.getContext();
			// Only one page-id source is used: HipuBaseActivity is checked first, then
			// HipuBaseAppCompatActivity.
			if (context instanceof HipuBaseActivity) {
				Analytics.reportEntity701(((HipuBaseActivity) context).getPageId(), 39, (Entity) null);
			} else if (context instanceof HipuBaseAppCompatActivity) {
				Analytics.reportEntity701(((HipuBaseAppCompatActivity) context).getValue(), 39, (Entity) null);
			}


            ActionLogger actionLogger = new ActionLogger(null);
            actionLogger.reportCardClick(itemData.docId, itemData.contentType, itemData.impId, itemData.sourceTag);
            actionLogger.dispatch();


			HipuWebViewActivity.start(getContext(), itemData.url, itemData.impId, itemData.logMeta);

			ContentValues cv = new ContentValues();
			cv.put("docId", itemData.docId);
			cv.put("userName", itemData.userName);
			cv.put("logmeta", itemData.logMeta);
			cv.put("impid", itemData.impId);
			cv.put("itemid", itemData.docId);
			Analytics2.reportEvent(getContext(), "clickWeiboCard");
		}
	}
}

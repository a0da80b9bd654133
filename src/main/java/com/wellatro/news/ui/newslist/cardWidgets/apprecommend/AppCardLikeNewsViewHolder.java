/*
 * View holder for an app recommendation card shown as a news-like item: an image with a bottom
 * panel that, when tapped, marks the title read and opens the card's app group. The constructor
 * routes the panel view's clicks back to this holder and gives the panel a factory. showItemData
 * binds the current card and its image through the shared action helper. openApp stores the card's
 * relevant doc ID, if there is one, before navigating, and shows a failure toast when the holder's
 * context is not an Activity.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import com.bun.miitmdid.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.BottomPanelFactoryAccordingToDisplayScope;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.SingleImageWithDynamicBottomPanelView;
import com.wellatro.news.ui.newslist.data.AppCardLikeNews;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.ChannelSettings;
import unnamed.ToastUtil;

public class AppCardLikeNewsViewHolder extends NewsBaseViewHolder<AppCardLikeNews, CommonNewsCardViewHelper<AppCardLikeNews>> {
	public SingleImageWithDynamicBottomPanelView<AppCardLikeNews, CommonNewsCardViewHelper<AppCardLikeNews>, CommonNewsCardViewHelper<AppCardLikeNews>> singleImageWithDynamicBottomPanelView;
	/**
	 * Starts as the view type. openApp overwrites it only when card.cType matches one of the two
	 * known types, ignoring case.
	 */
	private String reportCtype = "recommend_appcard_view_newslike";

	public AppCardLikeNewsViewHolder(ViewGroup parent) {
		super(parent, R.layout.app_card_like_news, new CommonNewsCardViewHelper<AppCardLikeNews>());
		singleImageWithDynamicBottomPanelView = (SingleImageWithDynamicBottomPanelView) findViewById(R.id.single_image_with_dynamic_bottom_panel_view);
		singleImageWithDynamicBottomPanelView.setOnClickListener(this);
		singleImageWithDynamicBottomPanelView.setBottomPanelFactory(new BottomPanelFactoryAccordingToDisplayScope<>());
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Only a view with the id container_root sets the read state and launches the app. Any
			// other id falls through and does nothing.
			case R.id.container_root:
				if (card != null) {
					singleImageWithDynamicBottomPanelView.getTitleView().changeReadState(true);
					openApp();
				}
		}
	}

	public void openApp() {
		if (card == null) {
			return;
		}
		// card.cType must be non-null here, because equalsIgnoreCase is called on it.
		if (card.cType.equalsIgnoreCase("recommend_appcard_view_newslike")) {
			reportCtype = "recommend_appcard_view_newslike";
		}
		if (card.cType.equalsIgnoreCase("recommend_appcard_add_newslike")) {
			reportCtype = "recommend_appcard_add_newslike";
		}
		if (!TextUtils.isEmpty(card.relevant_docId)) {
			ChannelSettings.setRelevantDocId(card.relevant_docId);
		}
		Context context = getContext();
		// Launching needs an Activity context. With any other context, only the failure string is
		// shown as a toast.
		if (context instanceof Activity) {
			NavibarHomeActivity.launchToGroup((Activity) context, card.app_id, null, false);
		} else {
			ToastUtil.showToast(context.getString(R.string.failed), true);
		}


	}


	@Override
	public void showItemData() {
		super.showItemData();
		// The same action helper is passed for both helper parameters of the panel view.
		singleImageWithDynamicBottomPanelView.onBindData(card, card.image, actionHelper, actionHelper);
	}



}

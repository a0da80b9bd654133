/*
 * Fills a recommended-circles list card that has two or three fixed slots. setItemData looks up
 * the child views on its first call only and takes CirclesCardData out of the list item's
 * CardContent. For each slot it sets the cover image, the title and a subtitle formatted from
 * member and thread counts. It then attaches a click listener to the slot body and a join listener
 * to the slot's action button. All of these listeners share one CircleActionHandler built per
 * call. The third slot and its divider are hidden when the data holds exactly two circles.
 */
package com.wellatro.news.social.data.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.NewsListView;
import com.wellatro.news.ui.widgets.textview.CenterIconTextView;

import unnamed.CardContent;
import unnamed.CircleActionHandler;
import unnamed.CircleCardClickListener;
import unnamed.CircleCardClickListener2;
import unnamed.CircleCardClickListener3;
import unnamed.CircleItem;
import unnamed.CircleJoinClickListener;
import unnamed.CircleJoinClickListener2;
import unnamed.CircleJoinClickListener3;
import unnamed.CirclesCardData;
import unnamed.ListItem;

public class CirclesRecommendedCardView extends LinearLayout {

	private CirclesCardData cardData;
	/**
	 * Set once bindViews has run, so later binds of a recycled view skip the lookups.
	 */
	private boolean viewsBound = false;

	YdNetworkImageView coverImage1, coverImage2, coverImage3;
	TextView title1, title2, title3;
	TextView subtitle1, subtitle2, subtitle3;
	public CenterIconTextView action1, action2, action3;
	public CenterIconTextView actionHidden1, actionHidden2, actionHidden3;
	
	public CirclesRecommendedCardView(Context context) {
		this(context, null);
	}

	public CirclesRecommendedCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CirclesRecommendedCardView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	private void bindViews(NewsListView parent) {
		coverImage1 = (YdNetworkImageView) findViewById(R.id.circles_card_cover_image_1);
		coverImage2 = (YdNetworkImageView) findViewById(R.id.circles_card_cover_image_2);
		coverImage3 = (YdNetworkImageView) findViewById(R.id.circles_card_cover_image_3);

		title1 = (TextView) findViewById(R.id.circles_card_title_1);
		title2 = (TextView) findViewById(R.id.circles_card_title_2);
		title3 = (TextView) findViewById(R.id.circles_card_title_3);

		subtitle1 = (TextView) findViewById(R.id.circles_card_subtitle_1);
		subtitle2 = (TextView) findViewById(R.id.circles_card_subtitle_2);
		subtitle3 = (TextView) findViewById(R.id.circles_card_subtitle_3);

		action1 = (CenterIconTextView) findViewById(R.id.circles_card_action_1);
		action2 = (CenterIconTextView) findViewById(R.id.circles_card_action_2);
		action3 = (CenterIconTextView) findViewById(R.id.circles_card_action_3);
		actionHidden1 = (CenterIconTextView) findViewById(R.id.circles_card_action_hidden_1);
		actionHidden2 = (CenterIconTextView) findViewById(R.id.circles_card_action_hidden_2);
		actionHidden3 = (CenterIconTextView) findViewById(R.id.circles_card_action_hidden_3);
	}

	public void setItemData(NewsListView parent, ListItem item) {

		if (!viewsBound) {
			bindViews(parent);
			viewsBound = true;
		}

		// item.content must be a CardContent whose data is a CirclesCardData, or the casts throw
		// ClassCastException. The list must also hold at least two circles, because slots one and
		// two are read unconditionally.
		cardData = (CirclesCardData) ((CardContent) item.content).data;

		// One handler per bind is shared by every listener created below.
		CircleActionHandler actionHandler = new CircleActionHandler(this, parent);
		// The format receives memberCount and then threadCount, so its placeholders must take them
		// in that order.
		String subtitleFormat = getResources().getString(R.string.Circles_CountString);

		CircleItem item1 = cardData.items.get(0);
		CircleCardClickListener cl1 = new CircleCardClickListener(this, actionHandler, item1);
		coverImage1.setImageUrl(item1.imageUrl, 3, true);
		findViewById(R.id.circles_card_content_1).setOnClickListener(cl1);
		title1.setText(item1.title);
		subtitle1.setText(String.format(subtitleFormat, item1.memberCount, item1.threadCount));
		// Visibility is reset on every bind because a recycled view may carry state from an
		// earlier bind. After this, the action button is shown and its hidden twin is gone.
		action1.setVisibility(View.VISIBLE);
		action1.setOnClickListener(new CircleJoinClickListener(this, item1, actionHandler));
		actionHidden1.setVisibility(View.GONE);

		CircleItem item2 = cardData.items.get(1);
		CircleCardClickListener2 cl2 = new CircleCardClickListener2(this, actionHandler, item2);
		coverImage2.setImageUrl(item2.imageUrl, 3, true);
		findViewById(R.id.circles_card_content_2).setOnClickListener(cl2);
		title2.setText(item2.title);
		subtitle2.setText(String.format(subtitleFormat, item2.memberCount, item2.threadCount));
		action2.setVisibility(View.VISIBLE);
		action2.setOnClickListener(new CircleJoinClickListener2(this, item2, actionHandler));
		actionHidden2.setVisibility(View.GONE);

		// Exactly two circles hide slot three; any other count takes the else branch. Three
		// circles fill slot three, and a fourth or later circle is never shown.
		if (cardData.items.size() == 2) {
			// A recycled card that once had two items gets slot three shown again by the else
			// branch.
			findViewById(R.id.circles_card_content_3).setVisibility(View.GONE);
			findViewById(R.id.circles_card_divider3).setVisibility(View.GONE);
		} else {
			findViewById(R.id.circles_card_content_3).setVisibility(View.VISIBLE);
			findViewById(R.id.circles_card_divider3).setVisibility(View.VISIBLE);
			// get(2) cannot fail here, since lists shorter than two already failed above and a
			// list of exactly two took the other branch.
			CircleItem item3 = cardData.items.get(2);
			CircleCardClickListener3 cl3 = new CircleCardClickListener3(this, actionHandler, item3);
			coverImage3.setImageUrl(item3.imageUrl, 3, true);
			findViewById(R.id.circles_card_content_3).setOnClickListener(cl3);
			title3.setText(item3.title);
			subtitle3.setText(String.format(subtitleFormat, item3.memberCount, item3.threadCount));
			action3.setVisibility(View.VISIBLE);
			action3.setOnClickListener(new CircleJoinClickListener3(this, item3, actionHandler));
			actionHidden3.setVisibility(View.GONE);
		}
	}
}

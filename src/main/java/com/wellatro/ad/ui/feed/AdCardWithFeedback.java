/*
 * Adds a feedback flow to feed ad cards and handles clicks for them. Tapping the toggle button
 * opens a BadFeedbackPopup listing the item's dislike reasons. While it is open, a translucent
 * mask covers the host activity's decor view, and the popup's callbacks remove the mask, confirm a
 * dislike or report typed feedback. A dislike shows a toast and asks the list host to show the
 * item's tip. Other taps either close an open dislike popup or fall through to onCardClick.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.wellatro.news.R;
import com.wellatro.news.ui.lists.ContentListActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdClickTracker;
import unnamed.BadFeedbackPopup;
import unnamed.ListItem;
import unnamed.NewsListHost;
import unnamed.PopupHolder;
import unnamed.ToastUtil;
import unnamed.VideoPlayerManager;

public abstract class AdCardWithFeedback extends AdBaseCardView implements
		View.OnClickListener {
	/**
	 * Stays null when the layout has no btnToggle view.
	 */
	protected View toggleButton = null;
	protected boolean isLastCard = false;
	PopupWindow dislikePopup = null;
	private PopupWindow feedbackPopup = null;
	private View maskView;

	public AdCardWithFeedback(Context context) {
		this(context, null);
	}

	public AdCardWithFeedback(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	protected AdCardWithFeedback(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Closing the dislike popup here keeps it from staying on screen after the card leaves the
		// window.
		closeDislikePopup();
	}

	@Override
	protected void initViews() {
		super.initViews();

		toggleButton = findViewById(R.id.btnToggle);
		// INVISIBLE keeps the button's space in the layout. The listener is still attached below.
		if (host instanceof ContentListActivity && toggleButton != null)
			toggleButton.setVisibility(View.INVISIBLE);
		if (toggleButton != null)
			toggleButton.setOnClickListener(this);
	}

	@Override
	public void setItemData(NewsListHost host, int itemPosition, ListItem item,
			boolean showDivider, boolean isLastChild) {
		// The parent always gets false for isLastChild, and the real value is kept in isLastCard
		// for subclasses.
		super.setItemData(host, itemPosition, item, showDivider, false);
		isLastCard = isLastChild;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.btnToggle) {
			// toggle button
			showFeedbackPopup(toggleButton.getRootView(),
					findViewById(R.id.btnToggle));
		} else if (id == R.id.btnDelete) {
			// dislike button
			onDislike();
		} else {
			// dismiss bad feedback popup if it is showing
			if (dislikePopup != null && dislikePopup.isShowing()) {
				// While the dislike popup is showing, a tap on the card only closes it. A second
				// tap then opens the card.
				closeDislikePopup();
			} else {
				onCardClick();// default card action
			}
		}
	}

	private void onDislike() {
		closeDislikePopup();

		// report dislike
		if (item != null) {
			// Reports a "dislike" event for the item, then shows the toast and the item's tip
			// through the list host.
			AdClickTracker.reportEvent(item, "dislike");
		}

		ToastUtil.showToast(R.string.feedback_dislike_tip, true);

		if (listHost.getRefreshableView() instanceof ListView) {
			ListView listView = (ListView) listHost.getRefreshableView();
			int firstPosition = listView.getFirstVisiblePosition();
			listView.getChildAt(itemPosition - firstPosition + 1);
			if (listView.getHeaderViewsCount() > 1) {
				listView.getChildAt(itemPosition - firstPosition + 2);
			}
		}

		// show tip
		listHost.showTip(this, item.tipInfo);
	}

	/**
	 * Runs from the popup's onResult whatever the isDislike value. It also stops any playing video
	 * before the tip is shown.
	 */
	private void onDislikeConfirmed() {
		ToastUtil.showToast(R.string.feedback_dislike_tip, true);

		// stop and reset video
		VideoPlayerManager.getInstance().stop();

		listHost.showTip(this, item.tipInfo);
	}

	// show popup for feedback
	private void showFeedbackPopup(View gridView, View topView) {
		// The popup opens only when a target view exists and no feedback popup from this card is
		// already showing.
		if (topView != null
				&& (feedbackPopup == null || !feedbackPopup.isShowing())) {
			addMask();

			// collect the dislike reasons of this item
			List<String> labels = new ArrayList<String>(50);
			// The item's reasons are copied into a new list, and a missing or empty list gives an
			// empty one.
			if (item != null && item.dislikeReasons != null && item.dislikeReasons.size() != 0) {
				for (int i = 0; i < item.dislikeReasons.size(); i++) {
					labels.add(item.dislikeReasons.get(i));
				}
			}

			feedbackPopup = BadFeedbackPopup.showBadFeedbackPopup(host,
					gridView, topView, true, null, null, null, null,
					item.source, labels, new BadFeedbackPopup.BadFeedbackListener() {
						@Override
						public void onDismiss2() {
							// Dismissal both closes the popup and removes the mask, so addMask and
							// this callback must stay paired.
							dismissFeedbackPopup();
						}

						@Override
						public void onResult(boolean isDislike) {

							onDislikeConfirmed();

						}

						@Override
						public void onSubmit(String feedback) {
							// Empty feedback is ignored; otherwise it is stored on the item before
							// the report, so the report can read it.
							if (!TextUtils.isEmpty(feedback)) {
								item.feedback = feedback;
								AdClickTracker.reportFeedback(item);
							}
						}

					}
			);
		}
	}

	private void addMask() {
		// The mask is added only when the host is an Activity, because it is attached to that
		// activity's decor view.
		if (host instanceof Activity) {
			Activity activity = (Activity) host;
			// remove old mask just in case
			removeMask();
			// translucent mask
			maskView = new View(activity);
			// ARGB black with an alpha of 0x5B, which is 91 out of 255, about 36% opacity.
			maskView.setBackgroundColor(0x5B000000);

			// append to content
			ViewGroup contentView = ((ViewGroup) activity.getWindow().getDecorView());
			contentView.addView(maskView);
		}
	}

	private void dismissFeedbackPopup() {
		if (feedbackPopup != null) {
			feedbackPopup.dismiss();
			feedbackPopup = null;
		}

		// remove mask
		removeMask();
	}

	private void removeMask() {
		// Removing and clearing the field means a second call, or a call with no mask, does
		// nothing.
		if (host instanceof Activity && maskView != null) {
			Activity activity = (Activity) host;
			ViewGroup contentView = ((ViewGroup) activity.getWindow().getDecorView());
			contentView.removeView(maskView);
			maskView = null;
		}
	}

	private void closeDislikePopup() {
		// Also passes null to PopupHolder.show, and does this only when a dislike popup was held.
		if (dislikePopup != null) {
			if (dislikePopup.isShowing()) {
				dislikePopup.dismiss();
			}
			dislikePopup = null;
			PopupHolder.show(null);
		}
	}
}

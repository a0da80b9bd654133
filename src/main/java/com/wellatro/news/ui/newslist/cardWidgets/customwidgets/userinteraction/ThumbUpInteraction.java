/*
 * Adapts a Lottie-animated thumb-up control to the card panel's listener interfaces. The
 * constructor builds a ThumbUpCardWithLottie around the view's animation and text views. It sends
 * that helper's before and after interceptor calls to an optional click listener and its four
 * result callbacks to an optional completion listener. onBindData binds the helper to the card,
 * passing the channel id, source type and lifecycle owner taken from the base class. Cards from
 * the Olympic channel get a specific animation file, image folder and text colour, and these are
 * applied again on each night-mode change.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction;

import android.text.TextUtils;

import com.wellatro.customwidgets.imagetextview.TextWithLeftLottieImageView;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

import unnamed.ResourceUtils;
import unnamed.ThumbUpCardWithLottie;
import unnamed.NightModeListener;

public class ThumbUpInteraction extends BaseInteraction implements NightModeListener {
	private final TextWithLeftLottieImageView thumbUpArea;
	private final ThumbUpCardWithLottie thumbUpCardWithLottie;
	private CardUserInteractionPanel.OnThumbUpClickListener onThumbUpClickListener;
	private CardUserInteractionPanel.OnThumbUpCompleteListener onThumbUpCompleteListener;

	public ThumbUpInteraction(TextWithLeftLottieImageView panelThumbUp) {
		this.thumbUpArea = panelThumbUp;

		thumbUpCardWithLottie = new ThumbUpCardWithLottie(
				thumbUpArea,
				thumbUpArea.getLottieAnimationView(),
				thumbUpArea.getTextView(),
				true);

		// The listener fields are read when each callback fires, not captured here, so setters
		// called after construction still take effect.
		thumbUpCardWithLottie.setInterceptor(new ThumbUpCardWithLottie.ThumbUpInterceptor() {
			@Override
			public void interceptAfterThumbUp() {
				if (onThumbUpClickListener != null) {
					onThumbUpClickListener.afterThumbUpClick();
				}
			}

			@Override
			public boolean interceptBeforeThumbUp() {
				// With no click listener set this returns false, so the thumb-up is never
				// intercepted.
				if (onThumbUpClickListener != null) {
					return onThumbUpClickListener.interceptBeforeThumbUp();
				}
				return false;
			}
		});

		// Each of the four results is forwarded one-to-one. A result is silently dropped while no
		// completion listener is set.
		thumbUpCardWithLottie.setResultListener(new ThumbUpCardWithLottie.ThumbUpResultListener() {
			@Override
			public void onCancelThumbUpFail() {
				if (onThumbUpCompleteListener != null) {
					onThumbUpCompleteListener.onCancelThumbUpFail();
				}
			}

			@Override
			public void onCancelThumbUpSuccess() {
				if (onThumbUpCompleteListener != null) {
					onThumbUpCompleteListener.onCancelThumbUpSuccess();
				}
			}

			@Override
			public void onThumbUpFail() {
				if (onThumbUpCompleteListener != null) {
					onThumbUpCompleteListener.onThumbUpFail();
				}
			}

			@Override
			public void onThumbUpSuccess() {
				if (onThumbUpCompleteListener != null) {
					onThumbUpCompleteListener.onThumbUpSuccess();
				}
			}
		});

		NightModeObservable.getInstance().addWeakListener(this);
	}

	public ThumbUpCardWithLottie getThumbUpCardWithLottie() {
		return thumbUpCardWithLottie;
	}

	@Override
	public void onBindData(Card card, ActionHelperRelatedData refreshData) {
		super.onBindData(card, refreshData);

		if (card != null) {
			if (TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) {
				// The night animation and its image folder are set together so the animation
				// resolves its images from the same assets directory.
				thumbUpArea.setAnimationFile("anims/thumbup/thumb_up_night.json");
				thumbUpArea.getLottieAnimationView().setImageAssetsFolder("anims/thumbup");
				thumbUpArea.getTextView().setTextColor(ResourceUtils.getResources().getColor(2131100812));
			}

			// Reads the inherited refreshData field, typed RefreshData, not the
			// ActionHelperRelatedData parameter. That field, its channel and lifecycleOwner must
			// be non-null here.
			RefreshData currentRefreshData = this.refreshData;
			// Binding is skipped entirely for a null card, so the helper keeps whatever card it
			// was bound to before.
			thumbUpCardWithLottie.bind(card, currentRefreshData.channel.id, currentRefreshData.sourceType, lifecycleOwner);
		}
	}

	@Override
	public void onNightModeChange(boolean isNightTheme) {
		if (card != null && TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) {
			thumbUpArea.setAnimationFile("anims/thumbup/thumb_up_night.json");
			thumbUpArea.getLottieAnimationView().setImageAssetsFolder("anims/thumbup");
			thumbUpArea.getTextView().setTextColor(ResourceUtils.getResources().getColor(2131100812));
		}
	}

	public void setOnThumbUpClickListener(CardUserInteractionPanel.OnThumbUpClickListener onThumbUpClickListener) {
		this.onThumbUpClickListener = onThumbUpClickListener;
	}

	public void setOnThumbUpCompleteListener(CardUserInteractionPanel.OnThumbUpCompleteListener onThumbUpCompleteListener) {
		this.onThumbUpCompleteListener = onThumbUpCompleteListener;
	}
}

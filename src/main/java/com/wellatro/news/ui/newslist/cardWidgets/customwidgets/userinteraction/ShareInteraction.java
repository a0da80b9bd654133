/*
 * Wires a card's share button and restyles it for cards from the Olympic channel group. A click
 * first asks an optional listener whether to swallow it. If the click is not swallowed, a share
 * data adapter is built from the bound card and the channel that ChannelManager finds for the
 * bound channel's fromId, a share fragment is shown, and the listener is told afterwards. The
 * Olympic icon and text colour are applied on bind and again on every night-mode change. The card,
 * refreshData and context fields are inherited from the base class.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.customwidgets.imagetextview.TextWithImageView;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.share2.ShareFragment;
import com.wellatro.news.ui.share2.business.adapter.BaseCardShareDataAdapter;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;

import unnamed.NightModeListener;
import unnamed.ResourceUtils;
import unnamed.ChannelManager;

public class ShareInteraction extends BaseInteraction implements View.OnClickListener, NightModeListener {
	private final TextWithImageView shareArea;
	private CardUserInteractionPanel.OnShareClickListener onShareClickListener;

	public ShareInteraction(TextWithImageView shareArea) {
		this.shareArea = shareArea;
		this.shareArea.setOnClickListener(this);

		// Registration happens once per instance, so every later theme change reapplies the
		// Olympic styling to whichever card is bound at that moment.
		NightModeObservable.getInstance().addWeakListener(this);
	}

	@Override
	public void onBindData(Card card, ActionHelperRelatedData refreshData) {
		super.onBindData(card, refreshData);

		// Non-Olympic cards are left as they are here; only a channelFromId equal to the Olympic
		// group id swaps the icon and colour.
		if (card != null && TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) {
			shareArea.setImageDrawable(ResourceUtils.getDrawable(2131233840));
			shareArea.getTextView().setTextColor(ResourceUtils.getResources().getColor(2131100812));
		}
	}

	@Override
	public void onClick(View v) {
		//消费拦截；拦截成功，直接返回
		if (onShareClickListener != null && onShareClickListener.interceptBeforeShareClick()) {
			return;
		}

		// card and refreshData are dereferenced without checks, so onBindData must have run before
		// the button can be clicked.
		BaseCardShareDataAdapter shareDataAdapter = BaseCardShareDataAdapter.create(card,
				ChannelManager.getInstance().getChannelByFromId(refreshData.channel.fromId));
		ShareFragment mShareFragment = ShareFragment.newInstance(new ShareFragment.ShareArgsBuilder()
				.setShareDataAdapter(shareDataAdapter)
				.setCardType(card.cardLogId)
				.setSrcType(refreshData.sourceType)
				.setActionSrc("newsFeeds"));
		// The cast requires the inherited context to be a FragmentActivity; any other context
		// throws ClassCastException.
		mShareFragment.show(((FragmentActivity) context).getSupportFragmentManager(), null);

		//消费之后
		if (onShareClickListener != null) {
			// Runs right after show is called, not when the user finishes or cancels sharing.
			onShareClickListener.afterShareClick();
		}
	}


	@Override
	public void onNightModeChange(boolean isNightTheme) {
		if (card != null && TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) {
			shareArea.setImageDrawable(ResourceUtils.getDrawable(2131233840));
			shareArea.getTextView().setTextColor(ResourceUtils.getResources().getColor(2131100812));
		}
	}

	public void setOnShareClickListener(CardUserInteractionPanel.OnShareClickListener onShareClickListener) {
		this.onShareClickListener = onShareClickListener;
	}
}

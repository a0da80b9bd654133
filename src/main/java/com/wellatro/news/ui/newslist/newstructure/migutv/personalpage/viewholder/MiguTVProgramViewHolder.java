/*
 * Binds a TV channel card into a personal-page row and handles taps on it, following the same
 * pattern as the movie row. Binding sets the channel name, the header image with a placeholder
 * chosen by day or night theme, the check box state from the presenter's selected list, and the
 * removed label. In edit mode a tap toggles selection. Otherwise, for a channel that is not
 * removed, a tap records history under the favorites presenter, opens the channel and submits a
 * report event.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguBundleParams;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistory;
import com.wellatro.news.ui.newslist.newstructure.migutv.historydb.MiguHistoryHelper;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;

import unnamed.ReportEvent;
import unnamed.ThemeManager;
import unnamed.ToastUtil;

public class MiguTVProgramViewHolder extends MiguBaseViewHolder {
    private MiguChannelCard miguChannelCard;

    public MiguTVProgramViewHolder(ViewGroup parent, MiguBasePresenter presenter) {
        super(parent, 2131559740, presenter);
    }

    @Override
    public void onBindViewHolder(ContentCard card) {
        super.onBindViewHolder(card);
        // A card of any other type hides the row rather than binding it.
        if (card instanceof MiguChannelCard) {
            itemView.setVisibility(View.VISIBLE);
            miguChannelCard = (MiguChannelCard) card;
            miguCheck.setSelected(mPresenter.getSelectedList().contains(miguChannelCard));
            title.setText(miguChannelCard.mDisplayInfo.headerName);
            // Unlike the movie row, this image loads from its direct URL, is center-cropped and
            // gets a stroke width of 1. build is deferred until the themed placeholder has been
            // chosen.
            image.withStrokeWidth(1)
                    .withImageUrl(miguChannelCard.mDisplayInfo.headerImage)
                    .withResponseScaleType(ImageView.ScaleType.CENTER_CROP)
                    .withDirectUrl(true);
            // Night mode and day mode each get their own placeholder image.
            if (!ThemeManager.getInstance().isDayMode()) {
                image.withPlaceHolderImage(2131232505);
            } else {
                image.withPlaceHolderImage(2131232506);
            }

            image.build();

            removed.setVisibility(miguChannelCard.removed ? View.VISIBLE : View.GONE);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mPresenter.mIsInEditMode) {
            // The new selection state is the inverse of the check box's current selected flag, so
            // repeated taps alternate between selected and unselected.
            mPresenter.updateSelectedCard(miguChannelCard, !miguCheck.isSelected());
        } else {
            if (miguChannelCard.removed) {
                // A removed channel shows a toast and returns before any history, navigation or
                // reporting.
                ToastUtil.showToast(2131821457, false);
                return;
            }

            if (mPresenter instanceof MiguFavoritePresenter) {
                // The channel's action value is the first history field, and the same value is
                // reported below as tv_channel_id.
                MiguChannelHistory history = new MiguChannelHistory(miguChannelCard.mDisplayInfo.action, miguChannelCard.mDisplayInfo.headerName,
                        miguChannelCard.mDisplayInfo.url, miguChannelCard.mDisplayInfo.actionType, miguChannelCard.mDisplayInfo.headerImage,
                        miguChannelCard.isFavorite, System.currentTimeMillis(), "", "");
                MiguHistoryHelper.getInstance().addChannelHistory(history);
            }
            MiguBundleParams params = new MiguBundleParams();
            params.prdCountId = miguChannelCard.mDisplayInfo.action;
            params.tvName = miguChannelCard.mDisplayInfo.headerName;
            params.requestTime = 0;
            params.isFavorite = miguChannelCard.isFavorite;

            miguTvChannelListCardActionHelper.startMiguTvActivity((Activity) v.getContext(), miguChannelCard);
            // As in the movie row, 502 is reported under the favorites presenter and 503 under any
            // other.
            new ReportEvent.Builder(26)
                    .cardPosition(mPresenter instanceof MiguFavoritePresenter ? 502 : 503)
                    .cardLabel("\u7535\u89c6")
                    .addParam("tv_channel_id", miguChannelCard.mDisplayInfo.action)
                    .submit();
        }
    }


}

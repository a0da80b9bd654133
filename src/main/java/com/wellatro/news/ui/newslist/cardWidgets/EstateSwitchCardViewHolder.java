/*
 * Shows the real-estate city switch card with the name of the current real-estate channel, and
 * opens the city picker when tapped. Each bind saves that name to ChannelSettings, sets padding by
 * position and installs a click handler. The handler reports the entry and starts
 * RealEstateSwitchCityActivity for a result. On success it asks the feed presenter to refresh.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.EstateSwitchCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.settings.RealEstateSwitchCityActivity;

import unnamed.ActivityResultHelper;
import unnamed.CardViewHolder;
import unnamed.ChannelSettings;
import unnamed.DensityUtils;
import unnamed.ReportEvent;

public class EstateSwitchCardViewHolder extends CardViewHolder<EstateSwitchCard, ActionHelperRelatedData> {
    private TextView mNameTextView;

    /**
     * All four paddings are set once in the constructor. Left and right come from dimension
     * resources; top and bottom are 5 dp converted to pixels.
     */
    private final int mPaddingLeft;
    private final int mPaddingRight;
    private final int mPaddingTop;
    private final int mPaddingBottom;

    public EstateSwitchCardViewHolder(ViewGroup parent) {
        super(parent, 2131558790);
        mNameTextView = (TextView) itemView.findViewById(2131362442);
        mPaddingLeft = getResources().getDimensionPixelSize(2131165786);
        mPaddingRight = getResources().getDimensionPixelOffset(2131165788);
        mPaddingTop = DensityUtils.dp2px(5.0F);
        mPaddingBottom = DensityUtils.dp2px(5.0F);
    }

    private void reportEnterSwitchCity(EstateSwitchCard card) {
        new ReportEvent.Builder(3001)
                .page(17)
                .card(1052)
                .channelFromId(card.channelFromId)
                .channelId(card.channelId)
                .channelName(card.channelName)
                .groupFromId(card.groupFromId)
                .groupId(card.groupId)
                .submit();
    }

    @Override
    public void onBindViewHolder(EstateSwitchCard item, ActionHelperRelatedData relatedData) {

        // The name is saved only when a current channel exists. With none, the label is cleared
        // but the saved name is left as it was.
        if (item.getCurrentRealEstateChannel() != null) {
            ChannelSettings.saveRealEstateChannelName(item.getCurrentRealEstateChannel().getName());
        }
        if (item.getCurrentRealEstateChannel() != null) {
            mNameTextView.setText(item.getCurrentRealEstateChannel().getName());
        } else {
            mNameTextView.setText("");
        }

        // Position 0 drops the bottom padding. Any other position gets the full 5 dp.
        if (getAdapterPosition() == 0) {//频道首卡
            itemView.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, 0);
        } else {
            itemView.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);
        }

        // A new listener is set on each bind so that it captures this bind's item and relatedData.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportEnterSwitchCity(item);
                // Both casts require the holder's context to be a FragmentActivity.
                ActivityResultHelper.with((FragmentActivity) getContext())
                        .startActivityForResult(RealEstateSwitchCityActivity.createIntent((Activity) getContext(), item.channelId, item.groupId,
                                item.groupFromId, item.channelName, item.getRealEstateChannels(), item.getCurrentRealEstateChannel()), new ActivityResultHelper.ResultCallback() {
                            @Override
                            public void onActivityResult(int resultCode, Intent data) {
                                // Only RESULT_OK refreshes, and only when the adapter is an
                                // INewsAdapter. A cancelled picker leaves the feed as it was.
                                if (resultCode == Activity.RESULT_OK) {
                                    if (relatedData.adapter instanceof INewsAdapter) {
                                        ((INewsAdapter) relatedData.adapter).getPresenter().clickRefresh();
                                    }
                                }
                            }
                        });
            }
        });
    }
}

/*
 * A recycler holder form of the daily theme card: the base holder inflates the layout, init makes
 * this holder the root layout's click listener, and each bind writes the card's header name into
 * the description. Taps send a report event and open HotThemeAndMyThemeActivity from the item's
 * context, unless ClickUtil2.isFastClick(500L) returns true.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.ui.newslist.data.ThemeChannelBannerCard;
import com.wellatro.news.ui.newthememode.ui.HotThemeAndMyThemeActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ClickUtil2;
import unnamed.ReportEvent;

/**
 * “我的主题”每日推荐卡片
 */
public class ThemeRecommendedDailyCardViewHolder extends BaseViewHolder<ThemeChannelBannerCard> implements View.OnClickListener {

    private YdTextView tvDescription;

    public ThemeRecommendedDailyCardViewHolder(ViewGroup parent) {
        super(parent, 2131559059);
        init();
    }

    private void init() {
        tvDescription = (YdTextView) findViewById(2131365940);
        YdRelativeLayout rlRootView = (YdRelativeLayout) findViewById(2131365176);
        rlRootView.setOnClickListener(this);
    }


    @Override
    public void onBindViewHolder(ThemeChannelBannerCard card) {
        // Only the text is bound and no card is stored, so the click path behaves the same for
        // every card.
        tvDescription.setText(card.mDisplayInfo.headerName);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131365176) {
            if (ClickUtil2.isFastClick(500L)) {
                return;
            }

            new ReportEvent.Builder(801).page(17).cardType(1039).submit();

            Intent intent = new Intent();
            intent.setClass(getContext(), HotThemeAndMyThemeActivity.class);
            getContext().startActivity(intent);
        }
    }
}

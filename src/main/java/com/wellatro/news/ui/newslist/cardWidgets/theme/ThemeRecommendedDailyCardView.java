/*
 * A standalone card view that inflates its layout into itself, shows a ThemeChannelBannerCard's
 * header name and opens HotThemeAndMyThemeActivity when its root layout is tapped. The constructor
 * runs init and setItemData supplies the text. A tap is dropped before the report event and the
 * launch whenever ClickUtil2.isFastClick(500L) returns true.
 */
package com.wellatro.news.ui.newslist.cardWidgets.theme;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.ThemeChannelBannerCard;
import com.wellatro.news.ui.newthememode.ui.HotThemeAndMyThemeActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ClickUtil2;
import unnamed.ReportEvent;

public class ThemeRecommendedDailyCardView extends RelativeLayout implements View.OnClickListener{
    private final Context mContext;
    private ThemeChannelBannerCard mCard;

    private YdRelativeLayout rlRootView;
    private YdTextView tvDescription;

    public ThemeRecommendedDailyCardView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void init() {
        // The layout is attached with this view as its root, so the findViewById lookups below
        // search the inflated children and must come after this call.
        LayoutInflater.from(mContext).inflate(2131559059, this);
        tvDescription = (YdTextView) findViewById(2131365940);
        rlRootView = (YdRelativeLayout) findViewById(2131365176);
        rlRootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131365176){
            if (ClickUtil2.isFastClick(500L)) {
                return;
            }

            new ReportEvent.Builder(801).page(17).cardType(1039).submit();

            Intent intent = new Intent();
            intent.setClass(mContext, HotThemeAndMyThemeActivity.class);
            mContext.startActivity(intent);
        }
    }

    public void setItemData(Card card){
        // Passing any other Card subtype makes this cast throw ClassCastException.
        mCard = (ThemeChannelBannerCard) card;
        tvDescription.setText(mCard.mDisplayInfo.headerName);
    }
}

/*
 * Custom card view that shows a discovery tip title framed by em dashes. It takes its layout from
 * getLayoutResId and hands padding changes to the shared FeedUiController instance.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discoverylist;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.ThemeDiscoverTipCard;
import com.wellatro.nightmode.widget.YdTextView;

public class ThemeDiscoverTipCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {

    private YdTextView tvTip;

    public ThemeDiscoverTipCardView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        tvTip = (YdTextView) findViewById(2131365969);
    }

    @Override
    public int getLayoutResId() {
        return 2131559052;
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    /**
     * The text is left as it was when the data is null, its card is null, or the card is not a
     * ThemeDiscoverTipCard; only a tip card updates it.
     */
    public void setItemData(ListViewItemData listViewItemData) {
        if (listViewItemData != null && listViewItemData.c != null) {
            if (listViewItemData.c instanceof ThemeDiscoverTipCard) {
                String title = ((ThemeDiscoverTipCard) listViewItemData.c).title;
                // A null or empty title clears the text; a title "Tech" becomes "— Tech —".
                tvTip.setText(TextUtils.isEmpty(title) ? "" : "— " + title + " —");
            }
        }
    }

}

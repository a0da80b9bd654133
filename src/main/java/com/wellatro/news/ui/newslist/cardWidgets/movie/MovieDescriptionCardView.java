/*
 * Renders a card's description as HTML-formatted text in one TextView inside a feed list card.
 * setItemData stores the card only when the item's card is a MovieDescriptionCard, then shows it
 * at once. showItemData reads that stored field, so it needs setItemData to have stored such a
 * card first. Padding adjustment is handed to the shared FeedUiController instance.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.MovieDescriptionCard;

public class MovieDescriptionCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    private TextView tvDesc;
    private MovieDescriptionCard card;

    @Override
    public int getLayoutResId() {
        return 2131558931;
    }

    /**
     * Each constructor calls this after its super constructor, so the text view is looked up once
     * per instance.
     */
    private void _init(Context context) {
        tvDesc = (TextView)findViewById(2131366175);
    }

    public MovieDescriptionCardView(Context context) {
        super(context);
        _init(context);
    }

    public MovieDescriptionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        _init(context);
    }

    public MovieDescriptionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        _init(context);
    }

    @Override
    public void setItemData(ListViewItemData itemData, boolean isSelected,
            int afterChangeTheme) {
        final Card card2 = itemData.card;
        // An item whose card is some other type is ignored. The field keeps the card from the
        // previous bind, and nothing is redrawn.
        if (card2 instanceof MovieDescriptionCard) {
            card = (MovieDescriptionCard) card2;
            showItemData();
        }
    }

    @Override
    public void showItemData() {
        // An empty description clears the old text so a reused view shows nothing stale.
        if(!TextUtils.isEmpty(card.description)) {
            // Html.fromHtml turns markup in the description into styled text, so tags are rendered
            // rather than shown literally.
            tvDesc.setText(Html.fromHtml(card.description));
        } else {
            tvDesc.setText("");
        }
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }
}

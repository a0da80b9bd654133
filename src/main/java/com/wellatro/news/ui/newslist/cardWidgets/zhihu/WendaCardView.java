/*
 * Feed card view for a question-and-answer item with an optional image and a summary. The base
 * class inflates getLayoutResId and supplies mCard. initWidgets first lets the base find its
 * views, then finds the image and summary. showItemData extends the base binding: the image's
 * presence sets how many summary lines fit, and the summary hides itself when empty.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

public class WendaCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {

    private YdNetworkImageView mImg;
    private TextView mSummaryTextView;

    public WendaCardView(Context context) {
        this(context, null);
    }

    public WendaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WendaCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.zhihu_card_view;
    }

    /**
     * Padding adjustment is delegated entirely to the FeedUiController singleton, which receives
     * this view.
     */
    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        mImg = (YdNetworkImageView) findViewById(R.id.image);
        mSummaryTextView = (TextView) findViewById(R.id.summary);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void showItemData() {
        super.showItemData();
        // Display type 70 suppresses the image even when a URL exists. For example, an empty image
        // gives a hidden image and 2 summary lines, while a URL with another display type gives a
        // visible image and 4 lines.
        if (TextUtils.isEmpty(mCard.image) || mCard.displayType == 70) {
            mImg.setVisibility(View.GONE);
            mSummaryTextView.setMaxLines(2);
        } else {
            mImg.setVisibility(View.VISIBLE);
            loadImage(mImg, mCard.image, 8, false);
            mSummaryTextView.setMaxLines(4);
        }

        // Summary visibility is decided independently of the image, so a card can show only an
        // image, only text, both or neither.
        if (TextUtils.isEmpty(mCard.summary)) {
            mSummaryTextView.setVisibility(View.GONE);
        } else {
            mSummaryTextView.setVisibility(View.VISIBLE);
            mSummaryTextView.setText(mCard.summary);
        }
    }

    @Override
    public void setItemData(ListViewItemData itemData, boolean isBottomPaddingVisible, int position) {
        super.setItemData(itemData, isBottomPaddingVisible, position);
    }
}

/*
 * Shows a navigation card with two entries, one for booking more accounts and one for the accounts
 * already booked, as a custom LinearLayout rather than a view holder. Every constructor inflates
 * the layout through FeedUiController and then sets this view as click listener on both entries.
 * Taps and binds go to mPresenter, so setPresenter has to be called before setItemData or any tap.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.bun.miitmdid.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.WeMediaNavigationCard;

import unnamed.RecommendPresenter;
import unnamed.RecommendView;

public class WeMediaNavigationCardView extends LinearLayout implements RecommendView, FeedUiController.ISupportPaddingAdjustment, View.OnClickListener {
    public RecommendPresenter mPresenter;
    private View mMineBookedWeMedia;
    private View mBookMoreWeMedia;

    public WeMediaNavigationCardView(Context context) {
        super(context);
        initWidgets();
    }

    public WeMediaNavigationCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initWidgets();
    }

    public WeMediaNavigationCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidgets();
    }

    private void initWidgets() {
        // Inflation has to come first, since the lookups below search the inflated children.
        FeedUiController.getInstance().inflateLayout(this);
        mBookMoreWeMedia = findViewById(R.id.ly_book_more_wemedia);
        mMineBookedWeMedia = findViewById(R.id.ly_mine_booked_wemedia);
        mMineBookedWeMedia.setOnClickListener(this);
        mBookMoreWeMedia.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The book-more entry calls openBookMore and the booked entry calls openMyWeMedia; other
        // ids do nothing.
        switch (v.getId()) {
            case R.id.ly_book_more_wemedia:
                mPresenter.openBookMore();
                break;
            case R.id.ly_mine_booked_wemedia:
                mPresenter.openMyWeMedia();
                break;
            default:
                break;
        }
    }

    @Override
    public void updateThumbUI() {

    }

    /**
     * Cards of any other type, and null, are ignored; channelIdHash and showAnimationOnCardHeader
     * are not used.
     */
    public void setItemData(Card card, int channelIdHash, boolean showAnimationOnCardHeader) {
        if (!(card instanceof WeMediaNavigationCard)) {
            return;
        }
        mPresenter.bindCard(card);
    }

    @Override
    public boolean isAlive() {
        return true;
    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void adjustCardViewPadding() {

    }

    @Override
    public int getLayoutResId() {
        // The same layout id that WeMediaNavigationViewHolder passes to its base class.
        return 2131560289;
    }
}

/*
 * Shows a follow card for a WeMediaFollowCard as a LinearLayout and hands the follow-button tap to
 * a RecommendPresenter. Each constructor inflates the layout through FeedUiController and wires
 * the button. setPresenter has to run before setItemData or any tap, because both call into
 * mPresenter. Image reporting, thumb updates and padding adjustment do nothing here.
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
import com.wellatro.news.ui.newslist.cardWidgets.CardViewReportUtils;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaFollowCard;

import java.util.List;

import unnamed.RecommendPresenter;
import unnamed.RecommendView;

public class WeMediaFollowCardView extends LinearLayout implements RecommendView, CardViewReportUtils.IReportCoverImage, View.OnClickListener, FeedUiController.ISupportPaddingAdjustment{

    private RecommendPresenter mPresenter;

    private WeMediaFollowCard mCard;

    public WeMediaFollowCardView(Context context) {
        super(context);
        initWidgets();
    }

    public  WeMediaFollowCardView(Context context, @Nullable AttributeSet attrs){
        super(context, attrs);
        initWidgets();
    }

    public WeMediaFollowCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWidgets();
    }

    private void initWidgets(){
        FeedUiController.getInstance().inflateLayout(this);
        // Needs the inflation above to have run first; otherwise findViewById returns null for
        // bookButton and this call fails.
        findViewById(R.id.bookButton).setOnClickListener(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.v_newslist_item_wemedia_follow;
    }

    @Override
    public List<String> getDisplayesImages() {
        // No cover images are reported; callers receive null, not an empty list.
        return null;
    }

    @Override
    public void onClick(View view){
        if (view.getId() == R.id.bookButton){
            mPresenter.onFollowClick();
        }
    }

    @Override
    public void updateThumbUI() {

    }


    @Override
    public void adjustCardViewPadding() {

    }

    @Override
    public boolean isAlive() {
        return false;
    }


    public void setItemData(Card data, int position, boolean displayDivider){
        // Data of any other card type is ignored, and the previous card and presenter binding stay
        // as they were.
        if (!(data instanceof WeMediaFollowCard)){
            return;
        }
        mCard = (WeMediaFollowCard) data;
        // The presenter gets the original Card reference; mCard holds the same object under its
        // narrower type.
        mPresenter.bindCard(data);
    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        mPresenter = presenter;
    }

}

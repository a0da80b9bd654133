/*
 * Renders a recommendation card with four channel tiles and a follow button as a custom view.
 * _initWidgets fills the two view arrays and the button. _showAppInformation and
 * _updateBookButtonColor later read those fields, so _initWidgets has to run first. Padding
 * changes are handed to the FeedUiController singleton.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;

public class AppRecommendFourImageCardView extends AppRecommendBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
     /**
      * Slot i holds the image of tile i. A slot stays null when its tile layout is missing, and
      * rendering then skips it.
      */
     public YdNetworkImageView[] imgChnImages = new YdNetworkImageView[4];
     public TextView[] txtChnNames = new TextView[4];
     public Button appRecommend_Button;

    public AppRecommendFourImageCardView(Context context) {
        super(context);
    }

    public AppRecommendFourImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppRecommendFourImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public int getLayoutResId() {
        return 2131558740;
    }

    /**
     * Looks up the image and title inside one tile layout and stores them at slot idx. A null tile
     * leaves both slots null instead of throwing.
     */
    private void findSubView(View convertView, int idx) {
        if (null == convertView) {
            return;
        }

        imgChnImages[idx] = (YdNetworkImageView) convertView.findViewById(R.id.image);
        txtChnNames[idx] = (TextView) convertView.findViewById(R.id.title);
    }

    @Override
    public void _initWidgets() {
        findSubView(findViewById(R.id.detail_title), 0);
        findSubView(findViewById(R.id.detail_title1), 1);
        findSubView(findViewById(R.id.detail_title2), 2);
        findSubView(findViewById(R.id.detail_title3), 3);
        appRecommend_Button = (Button) findViewById(R.id.card_follow_btn);
        // Passing this compiles only because the class is a View.OnClickListener through its base
        // class, so clicks reach this view.
        appRecommend_Button.setOnClickListener(this);
    }

    @Override
    public void _showAppInformation() {
        // Asks chnList for indexes 0 through 3 whatever its size. A null channel leaves that tile
        // as it was, and a null widget skips only its own update.
        for (int i = 0; i < 4; ++i) {
            Channel channel = mAppRecommendCard.chnList.get(i);
            if (null == channel) {
                continue;
            }
            if (null != imgChnImages[i]) {
                imgChnImages[i].setImageUrl(channel.image, 4, false);
            }
            if (null != txtChnNames[i]) {
                txtChnNames[i].setText(channel.name);
            }
        }
    }

    @Override
    public void _updateBookButtonColor() {
        // Label, text color and background come from fixed resources on every call, independent of
        // the card data.
        appRecommend_Button.setText(mContext.getString(2131820694));
        appRecommend_Button.setTextColor(getResources().getColor(2131100684));
        appRecommend_Button.setBackgroundResource(2131232042);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }
}

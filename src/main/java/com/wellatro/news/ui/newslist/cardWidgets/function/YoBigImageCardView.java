/*
 * Standalone view for the big-image card. Both constructor paths inflate the big-image layout into
 * this view through init, before initWidgets looks up the views. initWidgets takes the
 * YoBigNewsCard from mCard, loads the header, content and float images, and registers the action
 * area's click. onClick opens HipuWebViewActivity with the card's jumpUrl.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import com.bun.miitmdid.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.YoBigNewsCard;

import unnamed.FocusCardSwitch;

/**
 * this class is for YoBigImageCard
 */
public class YoBigImageCardView extends NewsBaseCardView {

    private static final String TAG = YoBigImageCardView.class.getSimpleName();

    private YdNetworkImageView mHeaderImg;

    private YdRatioImageView mContentImg;

    private YdNetworkImageView mFloatIcon;

    private YoBigNewsCard mYoBigNewsCard;

    public YoBigImageCardView(Context context) {
        this(context, null);
    }

    public YoBigImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public YoBigImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.newslist_card_function_bigimage, this);
    }

    /**
     * Returns quietly for a missing view and hides the view for an empty URL. An "http:" URL that
     * FocusCardSwitch recognizes is rewritten before loading, and every other URL is loaded as
     * given with the third argument false.
     */
    private void loadImage(YdNetworkImageView iv, String imageUrl, int mode, String focusCardId) {
        if (iv == null) {
            return;
        }

        if (TextUtils.isEmpty(imageUrl)) {
            iv.setVisibility(View.GONE);
            return;
        }
        iv.setVisibility(View.VISIBLE);
        if (imageUrl.startsWith("http:")) {
            if (FocusCardSwitch.isFocusCardUrl(imageUrl))
                imageUrl = FocusCardSwitch.getFocusCardImageUrl(imageUrl, true, null, mode, focusCardId);
            iv.setImageUrl(imageUrl, mode, true);
        } else {
            iv.setImageUrl(imageUrl, mode,false);
        }

    }

    @Override
    public void initWidgets(){
        super.initWidgets();
        // mYoBigNewsCard is replaced only when mCard is a YoBigNewsCard, and otherwise keeps its
        // earlier value.
        if(mCard instanceof YoBigNewsCard){
            mYoBigNewsCard = (YoBigNewsCard) mCard;
        }

        mHeaderImg = (YdNetworkImageView) findViewById(R.id.header_img);
        mContentImg = (YdRatioImageView) findViewById(R.id.content_img);
        mFloatIcon = (YdNetworkImageView) findViewById(R.id.float_icon);

        // The default image and background are configured before the loads below, so the float
        // icon already has them when setImageUrl runs.
        mFloatIcon.setDefaultImageResId(R.drawable.gif_default_box);
        mFloatIcon.setDefaultBgResId(R.drawable.gif_default_box);

        // Each of the three images uses mode 0 and an empty focusCardId.
        loadImage(mContentImg, mYoBigNewsCard.contentImgUrl, 0, "");
        loadImage(mHeaderImg, mYoBigNewsCard.headerImgUrl, 0, "");
        loadImage(mFloatIcon, mYoBigNewsCard.floatIconUrl, 0, "");

        View actionLayout = findViewById(R.id.action_layout);
        if (actionLayout != null) {
            // This view is the listener, so clicks reach onClick below.
            actionLayout.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_layout) {
            // With an empty jumpUrl, a click does nothing.
            if (!TextUtils.isEmpty(mYoBigNewsCard.jumpUrl)) {
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                // The target activity receives the address under the "url" extra.
                intent.putExtra("url",mYoBigNewsCard.jumpUrl);
                getContext().startActivity(intent);
            }
        }
    }
}

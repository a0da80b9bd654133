/*
 * Adds a cover image and a summary to the base news card, switching between an image layout and a
 * text-only layout for each item. The base class calls initWidgets and showItemData, and this
 * class looks up its two views after the base widgets and fills them after the base binding, so
 * base state such as card must already be set. Exposure reporting hands this view to the
 * ExposureManager singleton, and clicks wrap the base handler in NBSEventTraceEngine enter and
 * exit calls.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.CardData;
import unnamed.ExposureManager;
import unnamed.CardContext;

/**
 * 问答CardView.
 */
@NBSInstrumented
public class WendaCardView extends NewsBaseCardView implements View.OnClickListener, ExposureManager.ExposureListener {

    private TextView summaryText;
    private YdNetworkImageView coverImage;

    @Override
    public int getLayoutResId() {
        return R.layout.card_wenda;
    }

    @Override
    public void reportExposure() {
        ExposureManager.getInstance().report((View) this);
    }

    public WendaCardView(Context context) {
        this(context, null);
    }

    public WendaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setItemData(CardContext channelData, CardData item, boolean removeSelfOnDislike,
                            int dividerStyle) {
        super.setItemData(channelData, item, removeSelfOnDislike, dividerStyle);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        coverImage = (YdNetworkImageView) findViewById(R.id.news_image);
        summaryText = (TextView) findViewById(R.id.news_summary);
    }

    @Override
    protected void showItemData() {
        super.showItemData();
        // The image layout needs both a non-empty image URL and a displayType other than 70. A
        // card with an image and displayType 70 still gets the text layout, with a hidden cover
        // and a two-line summary cap.
        if (!TextUtils.isEmpty(card.imageUrl) && card.displayType != 70) {
            //图文样式显示
            coverImage.setVisibility(View.VISIBLE);
            loadImage(coverImage, card.imageUrl, 8, false);
            summaryText.setMaxLines(4);
        } else {
            //文字样式显示
            coverImage.setVisibility(View.GONE);
            summaryText.setMaxLines(2);
        }

        //set news summary
        if (TextUtils.isEmpty(card.summary)) {
            // Summary visibility is decided separately from the layout, so an image card with no
            // summary shows only the cover.
            summaryText.setVisibility(View.GONE);
        } else {
            summaryText.setVisibility(View.VISIBLE);
            summaryText.setText(card.summary);
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}

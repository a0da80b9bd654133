/*
 * Theme-list header card that shows an advertising image from the card model's theme info and
 * reports its impression to ExposureManager. It fills in BaseHeaderView hooks: the layout id, a
 * one-time image view lookup, and image binding from cardModel.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ExposureManager;

@NBSInstrumented
public class AdThemeListHeaderCardView extends BaseHeaderView {
    private YdNetworkImageView adImage;
    /**
     * Set after the first lookup so repeated initImageView calls skip findViewById.
     */
    public boolean imageBound = false;

    public AdThemeListHeaderCardView(Context context) {
        this(context, null);
    }

    public AdThemeListHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdThemeListHeaderCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initImageView() {
        if(!imageBound) {
            imageBound = true;
            adImage = (YdNetworkImageView) findViewById(R.id.adImage);
        }
    }

    @Override
    protected void bindImage() {
        // With no model or theme info the image view is left unchanged.
        if (cardModel == null || cardModel.themeInfo == null)
            return;
        if (TextUtils.isEmpty(cardModel.themeInfo.imageUrl)) {
            // An empty URL hides the image rather than showing the placeholder.
            adImage.setVisibility(GONE);
        } else {
            // relative paths are served from the image host
            if (!cardModel.themeInfo.imageUrl.startsWith("http")) {
                // The full URL is written back into the model, so a later bind sees a string
                // starting with "http" and does not add the prefix again. For example, "a.jpg"
                // becomes the prefix followed by "a.jpg".
                cardModel.themeInfo.imageUrl = "http://static.example/c/" + cardModel.themeInfo.imageUrl;
            }
            adImage.setVisibility(VISIBLE);
            adImage.setDefaultImageResId(R.drawable.card_icon_placeholder);
            adImage.setImageUrl(cardModel.themeInfo.imageUrl, 0, true);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_adtheme_list_header;
    }

    @Override
    public void reportImpression() {
        ExposureManager.getInstance().track((View) this);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A click only records trace enter and exit; nothing else happens.
        NBSEventTraceEngine.onClickEventExit();
    }
}

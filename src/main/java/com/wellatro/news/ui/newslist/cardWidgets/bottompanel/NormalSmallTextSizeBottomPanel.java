/*
 * A variant of the normal bottom panel that fixes all text at size 10, ignoring theme, screen
 * width and font scaling. It reuses the parent's layout, binding and click handling, and overrides
 * only the two size hooks.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.data.card.Card;

/**
 * 底部的 comment source time布局，使用固定的小字号
 */
public class NormalSmallTextSizeBottomPanel<GenericCard extends Card> extends NormalBottomPanel<GenericCard> {

    public NormalSmallTextSizeBottomPanel(Context context) {
        super(context);
    }

    public NormalSmallTextSizeBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalSmallTextSizeBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setPanelTextSize() {
        // Called from the parent's init during construction; unlike the parent's version, it also
        // sizes the label.
        tvSource.setTextSize(10);
        tvDate.setTextSize(10);
        tvCommentCount.setTextSize(10);
        customizedTag.setTextSize(10);
    }

    @Override
    public void setCustomizedTagTextSize() {
        // Unlike the parent's version, it does not read the card's label, so it works whatever
        // label state is bound.
        TextView customizedTag = this.customizedTag;
        if (customizedTag != null) {
            customizedTag.setTextSize(10.0f);
        }
    }
}

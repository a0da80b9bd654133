/*
 * A channel header view for the top-channel card that adds a rank text to the base we-media header
 * and supplies its own layout. It overrides the base book-button setup with an empty body.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.data.WemediaTopChannelCard;

public class WemediaTopChannelHeader extends WeMediaHeaderCardView {

    public TextView rankText;

    public WemediaTopChannelHeader(Context context) {
        super(context);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        rankText = findViewById(2131300278);
    }

    @Override
    public void initBookButton() {
    }

    @Override
    public int getLayoutResId() {
        return 2131429198;
    }

    /**
     * A null card leaves the previous state untouched. Otherwise it stores the card and position,
     * rebinds the book helper if there is one, and reruns widget lookup and update. It sets the
     * rank text last, after initWidgets has assigned it.
     */
    public void setData(WemediaTopChannelCard data, int position) {
        if (data == null) {
            return;
        }
        this.card = data;
        this.position = position;
        if (bookHelper != null) {
            bookHelper.setData(card);
        }
        initWidgets();
        updateWidgets();
        rankText.setText(data.boardRankInfo);
    }

    public WemediaTopChannelHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WemediaTopChannelHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

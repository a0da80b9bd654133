/*
 * A header holder that shows the card's headerName and always makes its two "more" views visible.
 * The whole item view is clickable.
 */
package com.wellatro.news.ui.newslist.cardWidgets.header;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class XiMaFMHeaderViewHolder extends BaseHeaderViewHolder {

    private TextView headerName;
    private View imageMore;
    private View btnMore;

    public XiMaFMHeaderViewHolder(ViewGroup parent) {
        super(parent, 2131559104);
        init();
        // Registers this holder as the click listener for the whole row, so the base class must
        // handle the clicks.
        itemView.setOnClickListener(this);
    }

    private void init() {
        headerName = (TextView) findViewById(2131363554);
        imageMore = findViewById(2131363705);
        btnMore = findViewById(2131362315);
    }

    @Override
    public void showItemData() {
        if (mCardData == null || mCardData.mDisplayInfo == null) {
            return;
        }
        // The two "more" views are made visible on every bind that gets past the null check.
        headerName.setText(mCardData.mDisplayInfo.headerName);
        imageMore.setVisibility(View.VISIBLE);
        btnMore.setVisibility(View.VISIBLE);

    }
}

/*
 * View holder form of the large function card: it inflates the large card layout and shows an
 * action button labelled with the card's actionName.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FunctionBigViewHolder extends FunctionBaseViewHolder {

    private TextView tvActionBtn;

    public FunctionBigViewHolder(ViewGroup parent) {
        super(parent, 2131558811);
    }

    @Override
    public void _initWidgets() {
        // Runs from the base constructor, before this class's own constructor body.
        tvActionBtn = (TextView) findViewById(2131361820);
    }

    @Override
    public void _showItemData() {
        if (TextUtils.isEmpty(mCardData.actionName)) {
            // The button is hidden here and shown again below when an action name is present.
            tvActionBtn.setVisibility(View.GONE);
        } else {
            tvActionBtn.setVisibility(View.VISIBLE);
            tvActionBtn.setText(mCardData.actionName);
        }
    }

}

/*
 * View holder for a single tappable line of text. Binding shows the card's description, or a
 * fallback string resource when the description is empty. A tap opens a channel on
 * NavibarHomeActivity and reports a click event.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media.R;

import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.HotRefreshSignpostCard;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ReportEvent;
import unnamed.StringUtil;

public class HotRefreshSignPostViewHolder extends BaseViewHolder<HotRefreshSignpostCard> implements View.OnClickListener {
    private TextView txv;

    public HotRefreshSignPostViewHolder(ViewGroup parent) {
        super(parent, 2131558964);
        initWidget();
    }

    private void initWidget() {
        this.txv = (TextView) findViewById(R.id.text);
        this.txv.setOnClickListener(this);
    }

    private void onClickText() {
        // The holder's context is cast to Activity, so the holder must be created with an activity
        // context.
        NavibarHomeActivity.launchToChannel((Activity) getContext(), "-999", false);
        new ReportEvent.Builder(1910).setPosition(17).setAction(125).report();
    }

    @Override
    public void onClick(View view) {
        // Only taps on the text view act; it is the one view given this listener.
        if (view.getId() == R.id.text) {
            onClickText();
        }
    }

    @Override // com.wellatro.terra.BaseViewHolder
    public void onBindViewHolder(HotRefreshSignpostCard card) {
        String description = card.getDescription();
        if (!StringUtil.isEmpty(description)) {
            this.txv.setText(description);
        } else {
            this.txv.setText(getContext().getText(2131821227));
        }
    }
}

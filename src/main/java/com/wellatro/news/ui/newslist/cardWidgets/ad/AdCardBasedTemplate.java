/*
 * Text-only ad card: it shows the ad's summary in the title view, plus its source and label.
 * Subclasses add image views on top of it. An optional action view gets its own click listener
 * when the layout has one.
 */
package com.wellatro.news.ui.newslist.cardWidgets.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.R;

import unnamed.CardTemplateClickListener;

public class AdCardBasedTemplate extends AdBaseCardView {

    TextView titleView;
    TextView sourceView;
    TextView metaView;
    TextView actionButton;

    public AdCardBasedTemplate(Context context) {
        this(context, null);
    }

    public AdCardBasedTemplate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public AdCardBasedTemplate(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (initialized == false) {
            super.initViews();
            titleView = (TextView) findViewById(R.id.title);
            sourceView = (TextView) findViewById(R.id.source);
            metaView = (TextView) findViewById(R.id.meta);
            actionButton = (TextView) findViewById(R.id.action);
            // Some layouts have no action view, so the listener is attached only when the view is
            // found.
            if (actionButton != null)
                actionButton.setOnClickListener(new CardTemplateClickListener(this));
        }
    }

    @Override
    protected void bindData() {
        // The summary, not the ad's title, fills the title view. The title text is set even when
        // empty and the view is never hidden.
        titleView.setText(adData.summary);
        // Source and label are cleared when empty so a recycled view shows no earlier text.
        if(!TextUtils.isEmpty(adData.source))
            sourceView.setText(adData.source);
        else
            sourceView.setText("");
        // Only the text changes; the meta view's visibility is not touched here.
        if (!TextUtils.isEmpty(adData.label)) {
            metaView.setText(adData.label);
        } else {
            metaView.setText("");
        }
    }

}

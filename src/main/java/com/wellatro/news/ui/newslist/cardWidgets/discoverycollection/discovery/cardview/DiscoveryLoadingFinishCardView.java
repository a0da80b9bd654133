/*
 * Standalone LinearLayout version of the loading-finished card. Each constructor inflates the same
 * layout into this view and listens for taps on the second bottom title. A tap asks the helper to
 * launch the home page, but only after setActionHelper has supplied one. Until then, taps are
 * ignored.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryLoadingFinishHelper;

public class DiscoveryLoadingFinishCardView extends LinearLayout implements View.OnClickListener {

    private TextView bottomTitleTwo;
    private DiscoveryLoadingFinishHelper mHelper;

    public DiscoveryLoadingFinishCardView(Context context) {
        super(context);
        init();
    }

    public DiscoveryLoadingFinishCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscoveryLoadingFinishCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with attachToRoot set to true, so this view becomes the parent and findViewById
        // finds the title inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.item_discovery_loading_finished, this, true);
        bottomTitleTwo = (TextView) findViewById(R.id.bottom_title_two);
        bottomTitleTwo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bottom_title_two && mHelper != null) {
            // The view's context must be an Activity, or this cast throws ClassCastException.
            mHelper.launchHomePage((Activity) v.getContext());
        }
    }

    public void setActionHelper(DiscoveryLoadingFinishHelper mHelper) {
        this.mHelper = mHelper;
    }
}

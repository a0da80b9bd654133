/*
 * Recycler holder for the loading-finished card. It inflates the same layout as the standalone
 * view, and a tap on the second bottom title asks its own helper to launch the home page from the
 * holder's Activity.
 */
package com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview;

import com.wellatro.news.R;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.action.DiscoveryLoadingFinishHelper;
import com.wellatro.news.ui.newslist.data.DiscoveryLoadingFinishCard;
import com.wellatro.terra.BaseViewHolder;

public class DiscoveryLoadingFinishCardViewHolder extends BaseViewHolder<DiscoveryLoadingFinishCard>
        implements View.OnClickListener {

    private TextView bottomTitleTwo;
    /**
     * Created along with the holder, so taps work at once without any setter call.
     */
    private DiscoveryLoadingFinishHelper mHelper = new DiscoveryLoadingFinishHelper();

    public DiscoveryLoadingFinishCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_discovery_loading_finished);

        bottomTitleTwo = (TextView) findViewById(R.id.bottom_title_two);
        bottomTitleTwo.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(DiscoveryLoadingFinishCard data) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bottom_title_two && mHelper != null) {
            mHelper.launchHomePage((Activity) v.getContext());
        }
    }

}

/*
 * Binds the same four-tile layout as AppRecommendFourImageCardView, but as a recycler view holder.
 * The constructor inflates the layout through the base holder and looks up every sub-view once,
 * keeping them in final fields. _showAppInformation copies each channel's image and name into its
 * tile, and _updateBookButtonColor restyles the follow button.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.AppCardViewActionHelper;

public class AppRecommendFourImageCardViewHolder extends AppRecommendBaseCardViewHolder {
    private final YdNetworkImageView[] imgChnImages = new YdNetworkImageView[4];
    private final TextView[] txtChnNames = new TextView[4];
    private final Button appRecommend_Button;

    public AppRecommendFourImageCardViewHolder(ViewGroup parent) {
        // The base constructor inflates the layout, so the findViewById calls below can only run
        // after this line.
        super(parent, 2131558740, new AppCardViewActionHelper<>());

        findSubView(findViewById(R.id.detail_title), 0);
        findSubView(findViewById(R.id.detail_title1), 1);
        findSubView(findViewById(R.id.detail_title2), 2);
        findSubView(findViewById(R.id.detail_title3), 3);
        appRecommend_Button = (Button) findViewById(R.id.card_follow_btn);

        // Button clicks are routed to this holder.
        appRecommend_Button.setOnClickListener(this);
    }

    private void findSubView(View convertView, int idx) {
        if (null == convertView) {
            return;
        }

        imgChnImages[idx] = (YdNetworkImageView) convertView.findViewById(R.id.image);
        txtChnNames[idx] = (TextView) convertView.findViewById(R.id.title);
    }

    @Override
    public void _showAppInformation() {
        // Indexes 0 to 3 are read on every bind. Null channels and missing tile widgets are
        // skipped, so a reused holder keeps whatever that tile showed before.
        for (int i = 0; i < 4; ++i) {
            Channel channel = mAppRecommendCard.chnList.get(i);
            if (null == channel) {
                continue;
            }
            if (null != imgChnImages[i]) {
                imgChnImages[i].setImageUrl(channel.image, 4, false);
            }
            if (null != txtChnNames[i]) {
                txtChnNames[i].setText(channel.name);
            }
        }
    }

    @Override
    public void _updateBookButtonColor() {
        // The text comes from getContext(), and the color and background from fixed resources.
        // None of them depend on the bound card.
        appRecommend_Button.setText(getContext().getString(2131820694));
        appRecommend_Button.setTextColor(getResources().getColor(2131100684));
        appRecommend_Button.setBackgroundResource(2131232042);
    }
}

/*
 * Recycler view holder form of the one-image recommendation card. The constructor inflates the
 * layout and looks up the image, title, shadow and button directly on the card root, not inside a
 * tile sub-layout. _showAppInformation loads the first channel's image and hides the shadow and
 * title.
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

public class AppRecommendOneImageCardViewHolder extends AppRecommendBaseCardViewHolder {
    private final YdNetworkImageView imgChnImages;
    private final TextView txtChnNames;
    private final View imageShadow;
    private final Button appRecommend_Button;

    public AppRecommendOneImageCardViewHolder(ViewGroup parent) {
        super(parent, 2131558741, new AppCardViewActionHelper<>());

        // Each lookup searches the whole inflated card. If several views share an id, the first
        // match found in the traversal wins.
        imgChnImages = (YdNetworkImageView) findViewById(R.id.image);
        txtChnNames = (TextView) findViewById(R.id.title);
        imageShadow = findViewById(R.id.image_shadow);
        appRecommend_Button = (Button) findViewById(R.id.card_follow_btn);

        appRecommend_Button.setOnClickListener(this);
    }

    @Override
    public void _showAppInformation() {
        // Hidden on every bind, whether or not a channel is present.
        imageShadow.setVisibility(View.GONE);

        // Only index 0 is read. A null entry leaves the image as it was, which on a recycled
        // holder may be the previous card's picture.
        Channel channel = mAppRecommendCard.chnList.get(0);
        if (null != channel) {
            if (null != imgChnImages) {
                imgChnImages.setImageUrl(channel.image, 1, false);
            }
            if (null != txtChnNames) {
                txtChnNames.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void _updateBookButtonColor() {
        // Button style is fixed and does not depend on the bound card.
        appRecommend_Button.setText(getContext().getString(2131820694));
        appRecommend_Button.setTextColor(getResources().getColor(2131100684));
        appRecommend_Button.setBackgroundResource(2131232042);
    }
}

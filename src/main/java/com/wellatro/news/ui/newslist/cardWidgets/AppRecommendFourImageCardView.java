/*
 * Fills an app-recommendation card with four channel tiles, each an image and a name, plus an
 * action button. bindViews caches the tile views in two parallel arrays indexed 0 to 3.
 * bindExtraInfo copies the first four channels of the app data into those slots. applyStyle sets
 * the button's go-to-homepage text, black text color and grey background.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.Channel;

public class AppRecommendFourImageCardView extends AppRecommendBaseCardView {
    /**
     * A slot stays null when its layout container is missing, and bindExtraInfo checks each slot
     * before using it.
     */
    YdNetworkImageView[] images = new YdNetworkImageView[4];
    TextView[] titles = new TextView[4];
    protected Button homepageButton = null;

    public AppRecommendFourImageCardView(Context context) {
        super(context);
    }

    public AppRecommendFourImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public AppRecommendFourImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inflateLayout() {
        inflater.inflate(R.layout.card_app_recommend_four_image, this);
    }

    @Override
    public void bindViews() {
        bindImageSlot(findViewById(R.id.img1), 0);
        bindImageSlot(findViewById(R.id.img2), 1);
        bindImageSlot(findViewById(R.id.img3), 2);
        bindImageSlot(findViewById(R.id.img4), 3);

        homepageButton = (Button) findViewById(R.id.btn_append);
        // Taps on the button go to this view's own onClick rather than a separate listener.
        homepageButton.setOnClickListener(this);
    }

    /**
     * Looks up the image and title inside one tile container and stores them at slotIndex; for
     * example, img3 lands in slot 2.
     */
    private void bindImageSlot(View container, int slotIndex) {
        if (container != null) {
            images[slotIndex] = (YdNetworkImageView) container.findViewById(R.id.image);
            titles[slotIndex] = (TextView) container.findViewById(R.id.txtTitle);
        }
    }

    @Override
    public void bindExtraInfo() {
        // Reads channels 0 to 3, so the list needs four entries. A null channel entry leaves its
        // tile untouched.
        for (int i = 0; i < 4; i++) {
            final Channel ch = appData.channels.get(i);
            if (ch != null) {
                if (images[i] != null) {
                    images[i].setImageUrl(ch.image, 4, false);
                }
                if (titles[i] != null) {
                    titles[i].setText(ch.name);
                }
            }
        }
    }

    @Override
    public void applyStyle() {
        homepageButton.setText(activity.getString(R.string.app_recommend_goto_homepage));
        homepageButton.setTextColor(getResources().getColor(R.color.text_black));
        homepageButton.setBackgroundResource(R.drawable.grey_bt);
    }

}

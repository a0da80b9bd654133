/*
 * Fills an app-recommendation card with one large image, taken from the app's first channel, and
 * an action button. bindExtraInfo always hides the tile's shadow and also hides the title when the
 * first channel is set, so only the image remains. applyStyle gives the button its go-to-homepage
 * text, black text color and grey background.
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

public class AppRecommendOneImageCardView extends AppRecommendBaseCardView {
    YdNetworkImageView image = null;
    TextView title = null;
    View imageShadow = null;
    protected Button homepageButton = null;

    public AppRecommendOneImageCardView(Context context) {
        super(context);
    }

    public AppRecommendOneImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public AppRecommendOneImageCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void inflateLayout() {
        inflater.inflate(R.layout.card_app_recommend_one_image, this);
    }

    @Override
    public void bindViews() {
        final View imgContainer = findViewById(R.id.img1);
        // The button is looked up only when the img1 container exists; without that container,
        // homepageButton stays null.
        if (imgContainer != null) {
            image = (YdNetworkImageView) imgContainer.findViewById(R.id.image);
            title = (TextView) imgContainer.findViewById(R.id.txtTitle);
            imageShadow = imgContainer.findViewById(R.id.image_shadow);
            homepageButton = (Button) findViewById(R.id.btn_append);
            homepageButton.setOnClickListener(this);
        }
    }

    @Override
    public void applyStyle() {
        homepageButton.setText(activity.getString(R.string.app_recommend_goto_homepage));
        homepageButton.setTextColor(getResources().getColor(R.color.text_black));
        homepageButton.setBackgroundResource(R.drawable.grey_bt);
    }

    @Override
    public void bindExtraInfo() {
        // Runs with no null check, so it relies on bindViews having found the img1 container.
        imageShadow.setVisibility(View.GONE);
        // Only the first channel is used, and any later channels are ignored.
        final Channel ch = appData.channels.get(0);
        if (ch != null) {
            if (image != null) {
                image.setImageUrl(ch.image, 1, false);
            }
            if (title != null) {
                // The title is hidden rather than filled, which leaves the image alone on the
                // card.
                title.setVisibility(View.GONE);
            }
        }
    }

}

/*
 * Shows an app-style ad card with an icon, a name, an optional source line and a download button.
 * initViews finds the views and sets text sizes. It also shortens displayDelay when the config's
 * delay mode is 1, and creates a download helper bound to the button if the layout has one.
 * bindData fills the name, source and icon from the card.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ConfigManager;
import unnamed.AdDownloadHelper;

public class AdCardTemplate25 extends AdCardWithFeedback {

    YdNetworkImageView iconImage;
    TextView nameView;
    TextView downloadButton;
    TextView sourceView;

    /**
     * Milliseconds; 60 000 by default, and set to 500 in initViews when the config selects delay
     * mode 1.
     */
    long displayDelay = 60 * 1000;

    public AdCardTemplate25(Context context) {
        this(context, null);
    }

    public AdCardTemplate25(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate25(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        if (viewsInitialized) {
            return;
        }

        super.initViews();

        iconImage = (YdNetworkImageView) findViewById(R.id.imgIcon);
        nameView = (TextView) findViewById(R.id.name);
        nameView.setTextSize(HipuApplication.getInstance().getTitleTextSize());

        sourceView = (TextView) findViewById(R.id.source);
        // Hidden at init; bindData shows it only when the card has a source.
        sourceView.setVisibility(View.GONE);
        sourceView.setTextSize(HipuApplication.getInstance().getScaledTextSize(10f));

        downloadButton = (TextView) findViewById(R.id.downloadBtn);
        if (ConfigManager.getInstance().delayMode == 1) {
            displayDelay = 500;
        }

        // If the layout has no download button, no helper is created.
        if (downloadButton != null) {
            downloadHelper = new AdDownloadHelper(downloadButton);
        }

    }

    @Override
    protected void bindData() {

        nameView.setText(card.title);
        if (!TextUtils.isEmpty(card.source)) {
            // set source
            sourceView.setVisibility(View.VISIBLE);
            sourceView.setText(card.source);
        } else {
            sourceView.setVisibility(View.GONE);
        }

        // set icon
        loadImage(iconImage, card.getImage(), 0);
    }

}

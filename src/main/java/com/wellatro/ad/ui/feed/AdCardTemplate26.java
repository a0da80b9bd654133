/*
 * Shows an ad card with a title, an optional small image and a call button. initViews computes an
 * image size from the screen's shorter side, finds the views and sends button clicks to the
 * feedback helper's call handling. bindData runs only while the list is visible to the user: it
 * sizes the button and image to that width, then fills the title, the button text and the image.
 * cardWidth and cardHeight are set once in initImageSize and are read by bindData and
 * applyImageSize.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

public class AdCardTemplate26 extends AdCardWithFeedback {

    private static final String TAG = AdCardTemplate26.class.getSimpleName();

    private TextView titleView;

    private YdNetworkImageView smallImage;

    private TextView callButton;

    protected int cardWidth;
    protected int cardHeight;

    public AdCardTemplate26(Context context) {
        this(context, null);
    }

    public AdCardTemplate26(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate26(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        if (viewsInitialized) {
            return;
        }

        super.initViews();

        initImageSize();

        titleView = (TextView) findViewById(R.id.title);

        smallImage = (YdNetworkImageView) findViewById(R.id.small_image);

        // sourceView is an inherited field, filled here from this layout's own id.
        sourceView = (TextView) findViewById(R.id.ad_26_source);

        callButton = (TextView) findViewById(R.id.call);

        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before a card is bound do nothing.
                if (card != null) {
                    getFeedbackHelper(card).handleCall(v.getContext());
                }
            }
        });
    }

    private void initImageSize() {
        displayMetrics = HipuApplication.getInstance().getDisplayMetrics();
        density = displayMetrics.scaledDensity;
        // The reserved width is twice the left list padding plus 6 scaled density units; the
        // padding is truncated to int before it is doubled.
        float leftPadding = ((int) HipuApplication.getInstance().getApplicationContext().getResources().getDimension(R.dimen.news_list_padding_left) * 2) + 6 * density;
        // A third of the shorter screen side minus the reserve, then capped below: 328 at scaled
        // density 2.75, 332 at 2.5, otherwise 108 density units. With a 1080 px shorter side,
        // density 3 and 36 px padding, (1080 - 72 - 18) / 3 = 330, which is capped to 324.
        cardWidth = (int) (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - leftPadding) / 3;
        if (density == 2.75) {
            cardWidth = Math.min(328, cardWidth);
        } else if (density == 2.5) {
            cardWidth = Math.min(332, cardWidth);
        }  else  {
            cardWidth = Math.min((int) (108 * density), cardWidth);
        }
        // Height is 0.67 of the width, so a width of 324 gives 217.
        cardHeight = (int) (cardWidth * 0.67f);
    }

    @Override
    protected void bindData() {

        if (!listState.isVisibleToUser()) {
            return;
        }

        // The button gets the same width as the image.
        if (callButton != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) callButton.getLayoutParams();
            lp.width = cardWidth;
            callButton.setLayoutParams(lp);
            // A name that is empty, or the literal text "null" in any letter case, falls back to
            // the default call label.
            if (!TextUtils.isEmpty(card.buttonName)
                    && !"null".equalsIgnoreCase(card.buttonName)) {
                callButton.setText(card.buttonName);
            } else {
                callButton.setText(R.string.ad_call);
            }
        }

        titleView.setTextSize(HipuApplication.getInstance().getTitleTextSize());
        if (TextUtils.isEmpty(card.title)) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setTextSize(HipuApplication.getInstance().getTitleTextSize());
            titleView.setVisibility(VISIBLE);
            titleView.setText(card.title);
        }

        // The size is applied to the view before the image is loaded into it.
        if (!TextUtils.isEmpty(card.getImage())) {
            smallImage.setVisibility(VISIBLE);
            applyImageSize(smallImage);
            loadImage(smallImage, card.getImage(), 3);
        } else {
            // Hidden when there is no image; shown again above when a later card has one.
            smallImage.setVisibility(GONE);
        }
    }
    /**
     * Sets both dimensions from the values computed in initImageSize. A null view is ignored, and
     * the cast holds only when the view sits in a RelativeLayout.
     */
    protected void applyImageSize(YdNetworkImageView image) {
        if (image != null) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
            lp.width = cardWidth;
            lp.height = cardHeight;
            image.setLayoutParams(lp);
        }
    }
}

/*
 * Ad card with a big image. On first bind it looks up the title, source, image and meta views and
 * builds a click listener that it keeps in a field. On each bind it fills the text fields, hiding
 * any that are empty, and then calls loadMainImage. Subclasses override loadMainImage to send the
 * image to another view.
 */
package com.wellatro.news.ui.newslist.cardWidgets.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.Template4ClickListener;

public class AdCardTemplate4 extends AdBaseCardView {
    private static final String TAG = AdCardTemplate4.class.getSimpleName();
    protected TextView titleView;
    protected TextView sourceView;
    protected YdNetworkImageView imageView;
    protected TextView metaView;
    protected OnClickListener clickListener;

    public AdCardTemplate4(Context context) {
        this(context, null);
    }

    public AdCardTemplate4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(11)
    public AdCardTemplate4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews() {
        if (initialized == false) {
            super.initViews();
            titleView = (TextView) findViewById(R.id.adTitle);
            sourceView = (TextView) findViewById(R.id.source);
            imageView = (YdNetworkImageView) findViewById(R.id.bigImage);
            metaView = (TextView) findViewById(R.id.meta);
            // The listener is built once and stored; it is not attached to any view in this class.
            clickListener = new Template4ClickListener(this);
        }
    }

    @Override
    protected void bindData() {
        // Without an item or ad data nothing is bound, and the views keep the previous ad's
        // content.
        if (item == null || adData == null) return;

        // The title view is optional in layouts used by this class or its subclasses.
        if (titleView != null) {
            titleView.setText(adData.title);
            if (TextUtils.isEmpty(adData.title)) {
                titleView.setVisibility(GONE);
            } else {
                titleView.setVisibility(VISIBLE);
            }
        }

        // The source is hidden when it is empty or when it equals the literal "推广".
        if (!TextUtils.isEmpty(adData.source) && !TextUtils.equals(adData.source, "推广")) {
            sourceView.setText(adData.source);
            sourceView.setVisibility(VISIBLE);
        } else {
            sourceView.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(adData.label)) {
            metaView.setText(adData.label);
            // The meta view is made visible for a label and hidden again for an empty label.
            metaView.setVisibility(VISIBLE);
        } else {
            metaView.setVisibility(GONE);
        }

        // This is the last step of binding, so an override of loadMainImage can rely on the text
        // views already being filled.
        loadMainImage();
    }

    /**
     * Hook that loads the ad's imageUrl into the big image view with restrain 0; subclasses change
     * the target view.
     */
    public void loadMainImage() {
        loadImage(imageView, adData.imageUrl, 0);
    }
}

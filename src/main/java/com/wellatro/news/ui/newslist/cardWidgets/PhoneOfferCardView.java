/*
 * Shows a phone offer card with a product image, a multi-image tag, a formatted price and up to
 * three parameter lines. The summary area, the image and the more-params area each open a
 * different URL in the web activity. setItemData casts the item and, for a non-null item, looks up
 * the views and then fills them; a null item leaves the card showing what it had. All three click
 * targets pass the same impid and logmeta.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import unnamed.NewsItem;
import unnamed.PhoneOfferItem;

public class PhoneOfferCardView extends YdLinearLayout implements View.OnClickListener{
    /**
     * Parallel to paramViews: slot i is looked up with paramIds[i], giving three fixed parameter
     * slots.
     */
    private final int[] paramIds = new int[] {R.id.parameter1, R.id.parameter2, R.id.parameter3};
    private final TextView[] paramViews = new TextView[3];
    private RelativeLayout summaryLayout;
    private RelativeLayout moreParamsLayout;
    private YdNetworkImageView productImage;
    private TextView priceView;
    private TextView multiImgTagView;
    private PhoneOfferItem offer;

    public PhoneOfferCardView(Context context) {
        this(context, null);
    }

    public PhoneOfferCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PhoneOfferCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.phone_offer_layout, this);
    }

    public void setItemData(NewsItem itemData) {
        offer = (PhoneOfferItem) itemData;
        // Views and click listeners are looked up again on every non-null call, and bindData
        // relies on bindViews having run just before it.
        if (offer != null) {
            bindViews();
            bindData();
        }
    }

    private void bindViews() {
        summaryLayout = ((RelativeLayout) (findViewById(R.id.phone_summary)));
        moreParamsLayout = ((RelativeLayout) (findViewById(R.id.more_params)));
        productImage = (YdNetworkImageView) findViewById(R.id.product_image);
        priceView = (TextView) findViewById(R.id.phone_price);
        multiImgTagView = (TextView) findViewById(R.id.multi_img_tag);
        for (int i = 0; i < paramViews.length; i++) {
            paramViews[i] = (TextView) findViewById(paramIds[i]);
        }
        summaryLayout.setOnClickListener(this);
        moreParamsLayout.setOnClickListener(this);
        productImage.setOnClickListener(this);
    }

    private void bindData() {
        productImage.setImageUrl(offer.imageUrl, 1, false);
        // The multi-image tag is shown for multi-image offers and hidden otherwise.
        if (offer.imageCount > 1) {
            multiImgTagView.setVisibility(View.VISIBLE);
        } else {
            multiImgTagView.setVisibility(View.GONE);
        }
        // The price resource is used as a format string with offer.price as its argument.
        priceView.setText(String.format(getResources().getString(R.string.price), offer.price));
        // The loop runs over the three slots, not over the list, so parameters past the third are
        // not shown; 5 params fill slots 0 to 2.
        for (int i = 0; i < paramViews.length; i++) {
            // Unused slots are hidden. For example, 2 params hide parameter3. Used slots are
            // shown again.
            if (i < offer.params.size()) {
                paramViews[i].setText(offer.params.get(i));
                paramViews[i].setVisibility(View.VISIBLE);
            } else {
                paramViews[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each target opens its own URL, summaryUrl, productUrl or moreParamsUrl, with the same
        // impid and logmeta extras.
        switch (v.getId()) {
            case R.id.phone_summary:
                {
                    Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                    intent.putExtra("url", offer.summaryUrl);
                    intent.putExtra("impid", offer.impId);
                    intent.putExtra("logmeta", offer.logMeta);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.product_image:
                {
                    Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                    intent.putExtra("url", offer.productUrl);
                    intent.putExtra("impid", offer.impId);
                    intent.putExtra("logmeta", offer.logMeta);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.more_params:
                {
                    Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                    intent.putExtra("url", offer.moreParamsUrl);
                    intent.putExtra("impid", offer.impId);
                    intent.putExtra("logmeta", offer.logMeta);
                    getContext().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

}

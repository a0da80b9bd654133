/*
 * Shows a phone offer card with an image, a price and up to three parameter lines, all filled from
 * the bound PhoneOfferCard. On each bind it looks up its views, sets the card's values on them and
 * sets itself as click listener on the summary, the more-parameters area and the image. Tapping
 * any of those opens HipuWebViewActivity with the URL that belongs to the tapped view, plus the
 * card's impression id and log metadata. onBindViewHolder must run before any click can work,
 * because onClick reads the card that bind stores.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.PhoneOfferCard;
import com.wellatro.terra.BaseViewHolder;

public class PhoneOfferViewHolder extends BaseViewHolder<PhoneOfferCard> implements View.OnClickListener {

    /**
     * Resource ids of the parameter TextViews, in the same order as paramsList; adding an id here
     * adds a slot to both arrays.
     */
    private final int[] paramsIdList = {
        R.id.param1,
        R.id.param2,
        R.id.param3
    };
    /**
     * Sized from paramsIdList, so the two arrays always have the same length.
     */
    private final TextView[] paramsList = new TextView[paramsIdList.length];
    private PhoneOfferCard mCard;
    private RelativeLayout summary;
    private RelativeLayout moreParams;
    private YdNetworkImageView image;
    private TextView price;
    private TextView imageTag;

    public PhoneOfferViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.layout_phoneoffer_card);
    }

    /**
     * Called from every bind, so the view lookups and the listener setup run again each time the
     * holder is reused.
     */
    private void initWidget() {
        summary = findViewById(R.id.phoneOfferSummary);
        moreParams = findViewById(R.id.showMoreParams);
        image = findViewById(R.id.image);
        price = findViewById(R.id.price);
        imageTag = findViewById(R.id.image_tag);
        for (int i = 0; i < paramsList.length; i++) {
            paramsList[i] = findViewById(paramsIdList[i]);
        }
        summary.setOnClickListener(this);
        moreParams.setOnClickListener(this);
        image.setOnClickListener(this);
    }

    private void showItemData() {
        image.setImageUrl(mCard.imageUrl, 1, false);
        // The tag marks a multi-image offer: an imageCount of 0 or 1 hides it, and 2 or more shows
        // it.
        if (mCard.imageCount > 1) {
            imageTag.setVisibility(View.VISIBLE);
        } else {
            imageTag.setVisibility(View.GONE);
        }
        // The price is put into the common_today_price string resource with String.format.
        price.setText(String.format(getResources().getString(R.string.common_today_price), mCard.price));
        // Slots beyond the size of the card's params list are hidden. For example, with two
        // params, param1 and param2 show them and param3 is GONE; params past the third are never
        // shown.
        for (int i = 0; i < paramsList.length; i++) {
            if (i < mCard.params.size()) {
                paramsList[i].setText(mCard.params.get(i));
                paramsList[i].setVisibility(View.VISIBLE);
            } else {
                paramsList[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(PhoneOfferCard phoneOfferCard) {
        this.mCard = phoneOfferCard;
        initWidget();
        showItemData();
    }

    @Override
    public void onClick(View v) {
        // The three branches differ only in which URL of the card is sent as "url"; a click from
        // any other view id does nothing.
        switch (v.getId()) {
            case R.id.phoneOfferSummary:
                Intent intent = new Intent(getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", mCard.summaryUrl);
                intent.putExtra("impid", mCard.impId);
                intent.putExtra("logmeta", mCard.log_meta);
                getContext().startActivity(intent);
                break;
            case R.id.showMoreParams:
                Intent intent1 = new Intent(getContext(), HipuWebViewActivity.class);
                intent1.putExtra("url", mCard.paramsUrl);
                intent1.putExtra("impid", mCard.impId);
                intent1.putExtra("logmeta", mCard.log_meta);
                getContext().startActivity(intent1);
                break;
            case R.id.image:
                Intent intent2 = new Intent(getContext(), HipuWebViewActivity.class);
                intent2.putExtra("url", mCard.imageForwardUrl);
                intent2.putExtra("impid", mCard.impId);
                intent2.putExtra("logmeta", mCard.log_meta);
                getContext().startActivity(intent2);
                break;
            default:
                break;
        }
    }
}

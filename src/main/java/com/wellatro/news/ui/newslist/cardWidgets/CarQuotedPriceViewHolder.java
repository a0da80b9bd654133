/*
 * Binds a quoted-price card: a red-tinted title, a brand block with image, brand, level and guide
 * price range, a common header inserted into the layout, and up to three car rows. The constructor
 * wires three fixed row slots and the two dividers between them. Binding fills the slots from the
 * card's parallel lists at the same index and hides unused slots and their dividers. Tapping a row
 * that has a URL sends a report event and then opens the URL in the web view activity.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.R;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.cardWidgets.header.CommonHeaderViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.CarQuotedPriceCard;
import com.wellatro.news.ui.newslist.data.CommonHeaderCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IActionHelper;

import unnamed.ChannelState;
import unnamed.ReportEvent;
import unnamed.UrlUtils;

public class CarQuotedPriceViewHolder extends BaseItemViewHolderWithExtraData<CarQuotedPriceCard, IActionHelper<CarQuotedPriceCard>> {
    /**
     * Three fixed slots, indexed 0 to 2. mDividers[i - 1] sits before slot i, so slot 0 has no
     * divider.
     */
    private final View[] mCars = new View[3];
    private final TextView mTitleTextView;
    private final TextView[] mTextCarName = new TextView[3];
    private final TextView[] mTextCarYear = new TextView[3];
    private final TextView[] mTextCarGuidePrice = new TextView[3];
    private final TextView[] mTextCarLowestPrice = new TextView[3];
    private final View[] mDividers = new View[2];

    //Car Brand
    private final YdNetworkImageView mImageView;
    private final TextView mBrandTextView;
    private final TextView mLevelTextView;
    private final TextView mPriceTextView;
    /**
     * Type value sent with every row-click report.
     */
    private static final String LIST = "list";

    private CarQuotedPriceCard mCardData;
    private final CommonHeaderViewHolder mCommonHeaderViewHolder;

    public CarQuotedPriceViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_quoted_price, null);

        mCars[0] = findViewById(R.id.car1);
        mCars[1] = findViewById(R.id.car2);
        mCars[2] = findViewById(R.id.car3);
        mDividers[0] = findViewById(R.id.divider1);
        mDividers[1] = findViewById(R.id.divider2);

        for (int i = 0; i < 3; i++) {
            // Fills the per-slot text arrays before any bind. Each slot reuses the same child ids,
            // so lookup is scoped to that slot's view.
            findView(mCars[i], i);
        }
        mTitleTextView = findViewById(R.id.tv_title);
        mImageView = findViewById(R.id.iv_image);
        mBrandTextView = findViewById(R.id.tv_brand);
        mLevelTextView = findViewById(R.id.tv_manufacturer);
        mPriceTextView = findViewById(R.id.tv_guide_price_text);


        // The header is inflated against itemView and then inserted at child index 2. itemView
        // must already hold at least two children for that index to be valid.
        mCommonHeaderViewHolder = new CommonHeaderViewHolder((ViewGroup) itemView);
        ((ViewGroup) itemView).addView(mCommonHeaderViewHolder.itemView, 2);
    }

    private void findView(View car, int index) {
        mTextCarName[index] = car.findViewById(R.id.rainbow_name);
        mTextCarYear[index] = car.findViewById(R.id.rainbow_year);
        mTextCarGuidePrice[index] = car.findViewById(R.id.rainbow_price);
        mTextCarLowestPrice[index] = car.findViewById(R.id.rainbow_lowest_price);
    }

    @Override
    public void onBindViewHolder(CarQuotedPriceCard card, @Nullable ActionHelperRelatedData addonData) {
        super.onBindViewHolder(card, addonData);

        mCardData = card;

        if (TextUtils.isEmpty(mCardData.getCarName())) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.car_quoted_price, mCardData.getCarName()));
            // Tints the first carName.length() characters. This matches the name only when the
            // car_quoted_price format begins with it.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_dc)), 0, mCardData.getCarName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitleTextView.setText(spannableString);
            mTitleTextView.setVisibility(View.VISIBLE);
        }

        mImageView.withImageUrl_2(mCardData.getBottomUrl())
                .withDirectUrl(UrlUtils.getDirectUrl(mCardData.getBottomUrl()))
                .withImageSize(0)
                .build();

        // Brand and level fall back to no_info inside their own formats, so the label text stays
        // in place.
        if (TextUtils.isEmpty(mCardData.getBrandName())) {
            mBrandTextView.setText(getContext().getString(R.string.car_brand, getContext().getString(R.string.no_info)));
        } else {
            mBrandTextView.setText(getContext().getString(R.string.car_brand, mCardData.getBrandName()));
        }

        if (TextUtils.isEmpty(mCardData.getCarLevel())) {
            mLevelTextView.setText(getContext().getString(R.string.car_level, getContext().getString(R.string.no_info)));
        } else {
            mLevelTextView.setText(getContext().getString(R.string.car_level, mCardData.getCarLevel()));
        }

        // Both price bounds are required; if either is empty, no_quotation is shown.
        if (TextUtils.isEmpty(mCardData.getGuidePriceLow()) || TextUtils.isEmpty(mCardData.getGuidePriceHigh())) {
            mPriceTextView.setText(getContext().getString(R.string.no_quotation));
        } else {
            mPriceTextView.setText(getContext().getString(R.string.car_price, mCardData.getGuidePriceLow(), mCardData.getGuidePriceHigh()));
        }

        // The header is rebound on every bind from a CommonHeaderCard built from this card.
        mCommonHeaderViewHolder.onBindViewHolder(CommonHeaderCard.create(card, "fake_common_header"), addonData);

        // The size of mCarName decides how many slots show. mCarYear, mGuidePrice, mLowestPrice
        // and mCarClickUrl are read at the same indexes, so each needs at least that many entries.
        // Example: carNum 2 shows slots 0 and 1 and divider 0, and hides slot 2 and divider 1.
        // carNum 5 still shows only three.
        int carNum = mCardData.mCarName.size();
        for (int i = 0, len = mCars.length; i < len; i++) {
            if (i >= carNum) {
                mCars[i].setVisibility(View.GONE);
                // Slot 0 has no preceding divider, so hiding a divider is skipped at i == 0.
                if (i != 0) {
                    mDividers[i - 1].setVisibility(View.GONE);
                }
                continue;
            }
            // Visibility is set in both directions because a recycled holder may have hidden this
            // slot for a shorter card.
            mCars[i].setVisibility(View.VISIBLE);
            if (i != 0) {
                mDividers[i - 1].setVisibility(View.VISIBLE);
            }

            final String carName = mCardData.mCarName.get(i);

            mTextCarName[i].setText(carName);

            String year = mCardData.mCarYear.get(i);
            if (TextUtils.isEmpty(year)) {
                mTextCarYear[i].setText(getResources().getString(R.string.no_info));
            } else {
                mTextCarYear[i].setText(year);
            }

            String guidePrice = mCardData.mGuidePrice.get(i);
            if (TextUtils.isEmpty(guidePrice)) {
                mTextCarGuidePrice[i].setText(String.format(getResources().getString(R.string.car_guide_price),
                        getResources().getString(R.string.no_info)));
            } else {
                mTextCarGuidePrice[i].setText(String.format(getResources().getString(R.string.car_guide_price), guidePrice));
            }

            String lowPrice = mCardData.mLowestPrice.get(i);
            if (TextUtils.isEmpty(lowPrice)) {
                // An empty lowest price shows the bare no_info text, while an empty guide price
                // wraps no_info in the car_guide_price format.
                mTextCarLowestPrice[i].setText(R.string.no_info);
            } else {
                mTextCarLowestPrice[i].setText(getContext().getString(R.string.car_lowest_price, lowPrice));
            }

            final String url = mCardData.mCarClickUrl.get(i);
            mCars[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty URL makes the tap do nothing, with no report and no launch.
                    if (!TextUtils.isEmpty(url)) {
                        new ReportEvent.Builder(701)
                                .setAction(38).setActionType(77)
                                .setUserId(ChannelState.getInstance().userId)
                                .setChannelId(ChannelState.getInstance().channelId)
                                .setUrl(url)
                                .setType(LIST)
                                .setPageId(mCardData.pageId)
                                .setImpId(mCardData.impId)
                                .report();
                        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext()).setUrl(url));
                    }

                }
            });
        }
    }
}

/*
 * Renders a card with a title, where the company name is tinted red, above a horizontally
 * scrolling row of car series. Each series shows an image, a name, a level and a guide price
 * range, and tapping it opens that series' URL in the web view activity. The constructor builds
 * the row once with one adapter, and each bind hands that adapter the card's series list through
 * setData. The adapter is a non-static inner class, so its click handler reads the outer mCard
 * when the tap happens.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import com.wellatro.news.R;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.CarBrandPriceCard;
import com.wellatro.terra.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.UrlUtils;

public class CarBrandPriceViewHolder extends BaseViewHolder<CarBrandPriceCard> {
    private final TextView mTitleTextView;
    private final RecyclerView mRecyclerView;

    /**
     * Card from the most recent bind. Item click listeners read it at tap time and pass it to the
     * web view launch.
     */
    private CarBrandPriceCard mCard;

    public CarBrandPriceViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_car_brand_price);

        mTitleTextView = findViewById(R.id.tv_title);
        mRecyclerView = findViewById(R.id.recycler_view);

        // Horizontal, not reversed, so the first series sits at the left edge.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds a 6dp right gap after every item except the last, so the row ends flush.
                // Example: with 3 series, positions 0 and 1 get the gap and position 2 gets none.
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    outRect.set(0, 0, DensityUtils.dpToPx(6.0f), 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        // This adapter is created only once. Each bind casts getAdapter() back to it, so replacing
        // it with another type would break binding.
        mRecyclerView.setAdapter(new CarBrandPriceAdapter());
    }

    @Override
    public void onBindViewHolder(CarBrandPriceCard card) {
        super.onBindViewHolder(card);

        mCard = card;

        // A null or empty company name hides the title entirely. VISIBLE is restored in the else
        // branch because the holder is recycled.
        if (TextUtils.isEmpty(card.getCorpName())) {
            mTitleTextView.setVisibility(View.GONE);
        } else {
            SpannableString spannableString = new SpannableString(getContext().getString(R.string.car_brand_price, card.getCorpName()));
            // Tints the first corpName.length() characters. This matches the name only when the
            // car_brand_price format begins with it.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.red_dc)), 0, card.getCorpName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTitleTextView.setText(spannableString);
            mTitleTextView.setVisibility(View.VISIBLE);
        }

        ((CarBrandPriceAdapter) mRecyclerView.getAdapter()).setData(card.getCarSerials());
    }

    /**
     * Non-static so onBindViewHolder can reach the outer holder's mCard for the click launch.
     */
    public class CarBrandPriceAdapter extends RecyclerView.Adapter<CarSerialViewHolder> {

        private final List<CarBrandPriceCard.CarSerial> mCarSerials;

        private CarBrandPriceAdapter() {
            mCarSerials = new ArrayList<>();
        }

        /**
         * Copies into the adapter's own list and redraws every item, so later changes to the
         * caller's list are not shown until the next call. newData must be non-null for addAll.
         */
        private void setData(List<CarBrandPriceCard.CarSerial> newData) {
            mCarSerials.clear();
            mCarSerials.addAll(newData);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mCarSerials.size();
        }

        @Override
        public void onBindViewHolder(@NonNull CarSerialViewHolder holder, int position) {
            final CarBrandPriceCard.CarSerial carSerial = mCarSerials.get(position);

            // The raw image URL is passed together with the form produced by
            // UrlUtils.getDirectUrl.
            holder.mImageView.setImageUrl(carSerial.getBottomUrl(), 0, UrlUtils.getDirectUrl(carSerial.getBottomUrl()));
            holder.mNameTextView.setText(carSerial.getSerialName());

            // An empty level still uses the car_level format, filled with the no_info text.
            if (TextUtils.isEmpty(carSerial.getCarLevel())) {
                holder.mLevelTextView.setText(holder.itemView.getContext().getString(R.string.car_level, holder.itemView.getContext().getString(R.string.no_info)));
            } else {
                holder.mLevelTextView.setText(holder.itemView.getContext().getString(R.string.car_level, carSerial.getCarLevel()));
            }

            // A price range needs both bounds. If either one is empty, the whole cell shows
            // no_quotation instead.
            if (TextUtils.isEmpty(carSerial.getGuidePriceLow()) || TextUtils.isEmpty(carSerial.getGuidePriceHigh())) {
                holder.mPriceTextView.setText(holder.itemView.getContext().getString(R.string.no_quotation));
            } else {
                holder.mPriceTextView.setText(holder.itemView.getContext().getString(R.string.car_price, carSerial.getGuidePriceLow(), carSerial.getGuidePriceHigh()));
            }

            // A fresh listener replaces the one left by the recycled view's previous item.
            // carSerial is captured per position, so each tap opens its own series.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HipuWebViewActivity.launchUrlDoc(holder.itemView.getContext(), mCard, carSerial.getUrl(), carSerial.getSerialName(), 0);
                }
            });
        }

        @NonNull
        @Override
        public CarSerialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CarSerialViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_brand_price, parent, false));
        }
    }

    /**
     * Caches the four child views of one inflated series item, so binding does no view lookups.
     */
    public static class CarSerialViewHolder extends RecyclerView.ViewHolder {

        private final YdNetworkImageView mImageView;
        private final TextView mNameTextView;
        private final TextView mLevelTextView;
        private final TextView mPriceTextView;

        public CarSerialViewHolder(View itemView) {
            super(itemView);

            mImageView = itemView.findViewById(R.id.iv_image);
            mNameTextView = itemView.findViewById(R.id.tv_name);
            mLevelTextView = itemView.findViewById(R.id.tv_level);
            mPriceTextView = itemView.findViewById(R.id.tv_price);
        }
    }
}

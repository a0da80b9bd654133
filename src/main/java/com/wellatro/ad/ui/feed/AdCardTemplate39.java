/*
 * Shows an ad card with a title, an optional source and a horizontal strip of images, each of
 * which can open its own link. initViews finds the views, sets up a horizontal RecyclerView with
 * spacing, and computes the item size in addMask. bindData saves the card's click url and type,
 * fills the text and attaches a new ImageAdapter. The adapter makes one item per entry in
 * card.imageUrls. Each ImageViewHolder loads its image and, on click, sends the matching multiUrls
 * entry through the feedback helper. The item size lives in static fields that every instance
 * shares and the holders read.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AdCard;
import unnamed.AdClickHandler;
import unnamed.SpacingItemDecoration;

public class AdCardTemplate39 extends AdCardWithFeedback implements View.OnClickListener {

    private TextView titleView;

    private TextView sourceView;

    private RecyclerView imageList;

    private RecyclerView.LayoutManager layoutManager;

    private ImageAdapter adapter = null;

    /**
     * Static so the nested static holder can read them; each addMask call overwrites them for all
     * instances.
     */
    private static int itemWidth;
    private static int itemHeight;

    /**
     * The click target and type are saved from the card at bind time and put back by onClick.
     */
    private String docId;
    private int adType;

    public AdCardTemplate39(Context context) {
        this(context, null);
    }

    public AdCardTemplate39(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate39(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        if (viewsInitialized) {
            return;
        }

        super.initViews();

        titleView = (TextView) findViewById(R.id.title);
        sourceView = (TextView) findViewById(R.id.source);

        imageList = (RecyclerView) findViewById(R.id.image_container);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        imageList.setLayoutManager(layoutManager);

        // Three density units of space between items.
        int spacing = (int) (HipuApplication.getInstance().getDisplayMetrics().density * 3);
        imageList.addItemDecoration(new SpacingItemDecoration(spacing, 0, 0));

        addMask();
    }

    private void addMask() {
        displayMetrics = HipuApplication.getInstance().getDisplayMetrics();
        density = displayMetrics.scaledDensity;
        float leftPadding = ((int) HipuApplication.getInstance().getApplicationContext()
                .getResources()
                .getDimension(R.dimen.news_list_padding_left) * 2) + 6 * density;

        // A third of the shorter side minus the reserve, capped per density, with a height of 0.67
        // of that; the width is then replaced by twice the height. With a 1080 px shorter side,
        // density 3 and 36 px padding, the width 330 is capped to 324, the height is 217 and the
        // final width is 434.
        itemWidth = (int) (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - leftPadding) / 3;

        if (density == 2.75) {
            itemWidth = Math.min(328, itemWidth);
        } else if (density == 2.5) {
            itemWidth = Math.min(332, itemWidth);
        } else {
            itemWidth = Math.min((int) (108 * density), itemWidth);
        }
        itemHeight = (int) (itemWidth * 0.67f);
        // 宽度取高度的两倍
        itemWidth = itemHeight * 2;
    }

    @Override
    public void onClick(View v) {
        // An image click sets the card's click type to 0 and its channel id to that image's url.
        // The values saved at bind time are restored here before the base click handling.
        card.setClickType(adType);
        card.setAdsChannelId(docId);
        super.onClick(v);
    }

    @Override
    protected void bindData() {

        docId = card.getClickUrl();
        adType = card.getClickType();

        titleView.setTextSize(HipuApplication.getInstance().getTitleTextSize());
        // The summary stands in when there is no title; the view is hidden when both are empty.
        if (!TextUtils.isEmpty(card.title)) {
            titleView.setText(card.title);
            titleView.setVisibility(VISIBLE);
        } else if (!TextUtils.isEmpty(card.summary)) {
            titleView.setText(card.summary);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }

        if (TextUtils.isEmpty(card.source)) {
            sourceView.setVisibility(View.GONE);
        } else {
            sourceView.setText(card.source);
            sourceView.setVisibility(View.VISIBLE);
        }

        // A new adapter on each bind makes the strip show the newly bound card's images.
        adapter = new ImageAdapter();
        imageList.setAdapter(adapter);



    }

    class ImageAdapter extends RecyclerView.Adapter<ImageViewHolder> {

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_ad_template_39_item, parent, false);
            return new ImageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, final int position) {
            // Each holder gets the card's feedback helper as its click handler.
            holder.bind(getFeedbackHelper(card), card, position);
        }

        @Override
        public int getItemCount() {
            // One item per image URL, empty ones included.
            return card.imageUrls.length;
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private YdNetworkImageView image;

        private AdClickHandler clickHandler;

        private AdCard cardData;

        private String imageUrl;

        private int index;

        public ImageViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                image = (YdNetworkImageView) itemView.findViewById(R.id.ad_39_img_item);
            }
        }

        public void bind(AdClickHandler clickHandler, AdCard cardData, int index) {
            this.clickHandler = clickHandler;
            this.cardData = cardData;
            this.imageUrl = cardData.imageUrls[index];
            this.index = index;

            // An empty URL clears the recycled view's previous image.
            if (!TextUtils.isEmpty(imageUrl)) {
                // The size comes from the static fields set by addMask.
                applyImageSize(image);
                image.setImageUrl(imageUrl, 0, true);
            } else {
                image.setImageDrawable(null);
            }

            // The listener is on the whole item view, not only the image.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click acts only when multiUrls has a non-empty entry at this index; it then sets
            // click type 0 with that url as the channel id.
            if (cardData != null && index < cardData.multiUrls.length
                    && !TextUtils.isEmpty(cardData.multiUrls[index])) {
                cardData.setClickType(0);
                cardData.setAdsChannelId(cardData.multiUrls[index]);
                clickHandler.handleClick(v.getContext());
            }
        }

        private void applyImageSize(YdNetworkImageView image) {
            if (image != null) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image.getLayoutParams();
                lp.width = itemWidth;
                lp.height = itemHeight;
                image.setLayoutParams(lp);
            }
        }
    }

}

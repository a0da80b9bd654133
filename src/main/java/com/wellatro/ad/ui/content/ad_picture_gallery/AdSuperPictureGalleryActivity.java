/*
 * Shows an ad card's multiClickType entries as a horizontal gallery whose pages carry an image, a
 * logo and a summary. A separate page counter and forward and backward arrows sit outside the
 * pages. onCreate binds the views, creates the adapter, loads the card from saved state or the
 * intent, copies its entries into the adapter, then wires listeners and the counter. Page changes
 * track the furthest page and refresh the counter and arrows. A tap on an image opens the current
 * entry through AdClickRouter, and back reports the viewed and total counts as a "viewnum" event.
 */
package com.wellatro.ad.ui.content.ad_picture_gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.customwidgets.gallery.RecyclerGallery;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdClickRouter;
import unnamed.AdDownloadHelper;
import unnamed.BaseCommentViewHolder;
import unnamed.BaseRecyclerAdapter;
import unnamed.DensityUtils;

public class AdSuperPictureGalleryActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerGallery mRecyclerGallery;
    private SuperPictureAdapter mAdapter;
    /**
     * Page index from the gallery listener; the arrow buttons and openCurrentItem both read it.
     */
    private int mCurrentPosition;
    private ImageView mBackButton;
    private ImageView mForwardButton;
    private ImageView mBackwardButton;
    private TextView mPageNumber;
    private TextView mTotalNumber;
    /**
     * mViewedNum is the 1-based furthest page reached; mTotalNum is the entry count set by
     * updateData, and stays 0 without a card.
     */
    private int mViewedNum;
    private int mTotalNum;
    private AdvertisementCard mCard;
    private LinearLayoutManager mLinearLayoutManager;
    public static final int MAX_LENGTH = 150;

    @Override
    public int getSwipeDirection() {
        return 12;
    }

    @Override
    public boolean needSaveState() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.ad_toolbar_white_status_bar_layout;
    }

    /**
     * Saved state takes precedence over the launch intent; mCard stays null if neither carries a
     * card.
     */
    private void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (savedInstanceState != null) {
            mCard = (AdvertisementCard) savedInstanceState.getSerializable("card");
        } else if (intent != null) {
            mCard = (AdvertisementCard) intent.getSerializableExtra("card");
        }
    }

    private void inflateWidgets() {
        mRecyclerGallery = (RecyclerGallery) findViewById(R.id.recyclerGallery);
        mPageNumber = (TextView) findViewById(R.id.page_num);
        mTotalNumber = (TextView) findViewById(R.id.total_num);
        mForwardButton = (ImageView) findViewById(R.id.forward_button);
        mBackwardButton = (ImageView) findViewById(R.id.backward_button);
        mBackButton = (ImageView) findViewById(R.id.back_button);
    }

    /**
     * The adapter is created here, before the card is read, so updateData has an adapter to fill.
     */
    private void initRecyclerView() {
        mAdapter = new SuperPictureAdapter();
        mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRecyclerGallery.setHasFixedSize(true);
        mRecyclerGallery.setLayoutManager(mLinearLayoutManager);
        mRecyclerGallery.setClickable(true);
        mRecyclerGallery.setAdapter(mAdapter);
    }

    /**
     * Must run after updateData, because the "/total" label and the arrow state read mTotalNum;
     * with no card the label reads "/0".
     */
    private void initWidgets() {
        mForwardButton.setOnClickListener(this);
        mBackwardButton.setOnClickListener(this);
        updateMarginTop();
        mBackButton.setOnClickListener(this);
        mTotalNumber.setText("/" + String.valueOf(mTotalNum));
        updateNaviButtonAndPage();
        mViewedNum = 1;

        mRecyclerGallery.addOnPageChangeListener(new RecyclerGallery.OnPageChangeListener() {
            @Override
            public void onPageChanged(int oldPosition, int newPosition) {
                // Without a card, page changes are ignored and the counter and arrows are not
                // refreshed.
                if (mCard == null) {
                    return;
                }
                if (newPosition < mCard.multiClickType.size()) {
                    // Only moves forward: reaching index 3 sets mViewedNum to 4, and later
                    // returning to index 0 leaves it at 4.
                    if ((mViewedNum - 1) < newPosition) {
                        mViewedNum = newPosition + 1;
                    }
                }
                mCurrentPosition = newPosition;
                updateNaviButtonAndPage();
            }
        });
    }

    /**
     * Sends the card as the serializable "card" extra read by initData.
     */
    public static void launchActivity(Context context, AdvertisementCard card) {
        Intent intent = new Intent(context, AdSuperPictureGalleryActivity.class);
        intent.putExtra("card", card);
        context.startActivity(intent);
    }


    /**
     * A null card leaves the adapter empty and mTotalNum at 0; otherwise the adapter copies the
     * entries and the total is their count.
     */
    private void updateData() {
        if (mCard == null) {
            return;
        }
        mViewedNum = 1;
        mAdapter.setEntities(mCard.multiClickType);
        mTotalNum = mCard.multiClickType.size();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_super_picture_gallery_activity);
        inflateWidgets();
        initRecyclerView();
        // Order matters: views, then adapter, then card, then the adapter's data, and only then
        // the counter and listeners that depend on mTotalNum.
        initData(savedInstanceState);
        updateData();
        initWidgets();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            mCard = (AdvertisementCard) savedInstanceState.getSerializable("card");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putSerializable("card", mCard);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Reports only when a card exists, so a launch without one still closes normally.
     */
    @Override
    public void onBackPressed() {
        if (mCard != null) {
            mCard.allNum = mTotalNum;
            mCard.viewedNum = mViewedNum;
            AdDownloadHelper.reportEvent(mCard, "viewnum", true);
        }
        super.onBackPressed();
    }

    /**
     * Waits for layout so the forward button's measured height is known, applies the margin to
     * both arrows, then removes the listener so it runs once; API 16 and later use
     * removeOnGlobalLayoutListener, older levels the earlier removeGlobalOnLayoutListener.
     */
    private void updateMarginTop() {
        mForwardButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int buttonHeight = mForwardButton.getMeasuredHeight();
                updateMarginTop(buttonHeight, mForwardButton);
                updateMarginTop(buttonHeight, mBackwardButton);

                if (Build.VERSION.SDK_INT >= 16) {
                    mForwardButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mForwardButton.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * topMargin is status bar height + 83 dp − button height − 15 dp. For example, with a 72 px
     * status bar, density 3 and a 120 px button: 72 + 249 − 120 − 45 = 156 px. The view's layout
     * params must be RelativeLayout params or the cast fails.
     */
    private static void updateMarginTop(int navigationBarHeight, View view) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = DensityUtils.getStatusBarHeight() + DensityUtils.dp2px(83.0F) - navigationBarHeight - DensityUtils.dp2px(15.0F);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Shows a 1-based page number. Index 0 hides the backward arrow, the last index (mTotalNum −
     * 1) hides the forward arrow, and any index between shows both.
     */
    private void updateNaviButtonAndPage() {
        mPageNumber.setText(String.valueOf(mCurrentPosition + 1));
        if (mCurrentPosition == 0) {
            mBackwardButton.setVisibility(View.GONE);
            mForwardButton.setVisibility(View.VISIBLE);
        } else if (mCurrentPosition == mTotalNum - 1) {
            mForwardButton.setVisibility(View.GONE);
            mBackwardButton.setVisibility(View.VISIBLE);
        } else {
            mBackwardButton.setVisibility(View.VISIBLE);
            mForwardButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        // The arrows only request a scroll to the next or previous index within [0, mTotalNum);
        // mCurrentPosition changes when the gallery reports the page change, not here.
        if (v.getId() == R.id.forward_button) {
            int index = (mCurrentPosition + 1);
            if (index < mTotalNum) {
                mRecyclerGallery.smoothScrollToPosition(index);
            }
        } else if (v.getId() == R.id.backward_button) {
            int index = (mCurrentPosition - 1);
            if (index >= 0) {
                mRecyclerGallery.smoothScrollToPosition(index);
            }
        } else if (v.getId() == R.id.back_button) {
            onBackPressed();
        }
    }

    /**
     * Static holder that only looks up the image, logo and description views of one page.
     */
    public static class SuperPictureViewHolder extends BaseCommentViewHolder {
        public YdNetworkImageView image;
        public YdNetworkImageView logo;
        public TextView description;

        public SuperPictureViewHolder(View view) {
            super(view);
            image = (YdNetworkImageView) view.findViewById(R.id.ad_gallery_image);
            logo = (YdNetworkImageView) view.findViewById(R.id.ad_gallery_logo);
            description = (TextView) view.findViewById(R.id.ad_gallery_description);
        }
    }

    public class SuperPictureAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
        /**
         * Owns its own list; setEntities copies into it instead of keeping the caller's list.
         */
        public List<AdvertisementCard.MultiClickTypeEntity> entities = new ArrayList<>();

        @Override
        public int getItemCount() {
            return entities.size();
        }

        /**
         * A null argument keeps the current entries, but the adapter is still notified.
         */
        public void setEntities(List<AdvertisementCard.MultiClickTypeEntity> mEntities) {
            if (mEntities != null) {
                this.entities.clear();
                this.entities.addAll(mEntities);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof SuperPictureViewHolder) {
                SuperPictureViewHolder pictureViewHolder = (SuperPictureViewHolder) holder;
                pictureViewHolder.image.setImageUrl(entities.get(position).imageUrl, 0, true);
                pictureViewHolder.logo.setImageUrl(entities.get(position).logoImageUrl, 0, true);
                pictureViewHolder.description.setText(entities.get(position).summary);
                // The tap opens the entry at the activity's mCurrentPosition, not this holder's
                // bound position, so it matches only the page the gallery last reported.
                pictureViewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleItemClick(SuperPictureAdapter.this);
                    }
                });
            }
        }

        /**
         * Builds a copy of mCard overwritten with the current entry's click, deep link, image,
         * channel and doc fields, leaving mCard unchanged. An out-of-range position or any other
         * exception inside the try is printed and dropped.
         */
        public final void openCurrentItem() {
            try {
                AdvertisementCard.MultiClickTypeEntity currentEntity = entities.get(mCurrentPosition);
                AdvertisementCard card = new AdvertisementCard();
                card.copyContent(mCard, true);
                card.setDeeplinkUrl(currentEntity.deepLinkUrl);
                card.setClickUrl(currentEntity.url);
                card.setType(currentEntity.clickType);
                card.setImageUrl(currentEntity.imageUrl);
                card.setAdChannelType(currentEntity.channelType);
                card.setAdChannelId(currentEntity.channelId);
                card.setAdChannelName(currentEntity.channelName);
                card.setAdChannelImage(currentEntity.channelImage);
                card.setDocId(currentEntity.docId);
                AdClickRouter.from(card).open(AdSuperPictureGalleryActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AdSuperPictureGalleryActivity.this).inflate(R.layout.ad_super_gallery_picture_item, parent, false);
            SuperPictureViewHolder holder = new SuperPictureViewHolder(view);
            return holder;
        }

        /**
         * Cancels any request still pending on both image views before the holder is reused for
         * another page.
         */
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
            super.onViewRecycled(viewHolder);
            if (viewHolder instanceof SuperPictureViewHolder) {
                SuperPictureViewHolder holder = (SuperPictureViewHolder) viewHolder;
                holder.image.cancelRequest();
                holder.logo.cancelRequest();
            }
        }

        /**
         * Delegates to the given adapter's openCurrentItem.
         */
        public void handleItemClick(SuperPictureAdapter adapter) {
            adapter.openCurrentItem();
        }
    }
}

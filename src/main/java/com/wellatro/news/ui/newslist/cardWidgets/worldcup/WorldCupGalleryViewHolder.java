/*
 * Shows a paged gallery of image cards with a dot indicator and a title that follows the selected
 * page, and advances the page every four seconds while the holder is attached. On each bind,
 * showItemData builds a page list from the card's children plus a copy of the first child and
 * hands it to ImagePagerAdapter, which makes one image view per entry. It also replaces the
 * page-change listener. AutoPlayHandler, a WeakHandler over this holder, moves the pager forward;
 * onAttach starts its loop and onDetach ends it. Page positions are reduced modulo the real image
 * count, so the trailing copy counts as index 0 for the indicator, title, exposure report and
 * click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.worldcup;

import com.wellatro.news.R;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.WorldCupGalleryCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.WorldCupActionHelper;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardExposureReporter;
import unnamed.DensityUtils;
import unnamed.PagerScrollHelper;
import unnamed.WeakHandler;

public class WorldCupGalleryViewHolder extends
        BaseItemViewHolderWithExtraData<WorldCupGalleryCard, WorldCupActionHelper> {

    /**
     * Delay in milliseconds between automatic advances, and also before the first advance after
     * attach.
     */
    private static final int PHOTO_CHANGE_TIME = 4000;
    /**
     * AUTO_MSG advances one page and reschedules itself; STOP_MSG only drops queued AUTO_MSG
     * messages.
     */
    private static final int AUTO_MSG = 1;
    private static final int STOP_MSG = 2;

    public ViewPager viewPager;
    private IndicatorView mIndicator;
    private ImagePagerAdapter pagerAdapter;
    private View bottomView;
    private TextView cardTitle;
    private WorldCupGalleryCard mCardData;
    /**
     * Count of real images, not including the trailing copy of the first; every page position is
     * taken modulo this value.
     */
    private int mPagerRealCount;
    private AutoPlayHandler mAutoPlayHandler;
    /**
     * Kept so the next bind can remove it before adding its replacement.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public WorldCupGalleryViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_world_cup_gallery, new WorldCupActionHelper());
        initWidgets();
    }

    private void initWidgets() {
        bottomView = itemView.findViewById(R.id.head_photo_bootm);
        viewPager = itemView.findViewById(R.id.head_photo_viewpager);
        mIndicator = itemView.findViewById(R.id.head_photo_indicator);
        cardTitle = itemView.findViewById(R.id.card_title);
        pagerAdapter = new ImagePagerAdapter();
        mIndicator.setAlignRight(true, 0);
        mIndicator.setDrawable(R.drawable.head_photo_sel,
                R.drawable.head_photo_unsel,
                DensityUtils.dpToPx(6.0f), DensityUtils.dpToPx(6.0f), DensityUtils.dpToPx(6.0f));
        mAutoPlayHandler = new AutoPlayHandler(this);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Each attach queues one advance; from then on the handler keeps rescheduling it.
        mAutoPlayHandler.sendEmptyMessageDelayed(AUTO_MSG, PHOTO_CHANGE_TIME);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The null token removes every pending message, which ends the auto-play loop; a later
        // attach would otherwise start a second chain next to the old one.
        mAutoPlayHandler.removeCallbacksAndMessages(null);
    }

    public static class AutoPlayHandler extends WeakHandler<WorldCupGalleryViewHolder> {

        public AutoPlayHandler(WorldCupGalleryViewHolder worldCupGalleryViewHolder) {
            super(worldCupGalleryViewHolder);
        }

        @Override
        public void handleMessage(Message msg, @NonNull WorldCupGalleryViewHolder worldCupGalleryViewHolder) {
            switch (msg.what) {
                case AUTO_MSG:
                    // With 3 real images the pages are 0 to 3, where page 3 is a copy of page 0.
                    // From page 2 this computes 2 and moves to the copy at 3; on the next tick 3 %
                    // 3 = 0, so it moves to page 1, and the loop continues.
                    int currentPosition = worldCupGalleryViewHolder.viewPager.getCurrentItem() % worldCupGalleryViewHolder.mPagerRealCount;
                    if (currentPosition == worldCupGalleryViewHolder.mPagerRealCount) {
                        currentPosition = 0;
                    }
                    // Passing false switches pages with no scroll animation.
                    worldCupGalleryViewHolder.viewPager.setCurrentItem(currentPosition + 1, false);
                    sendEmptyMessageDelayed(AUTO_MSG, PHOTO_CHANGE_TIME);
                    break;

                case STOP_MSG:
                    removeMessages(AUTO_MSG);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(WorldCupGalleryCard card, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
        mCardData = card;
        showItemData();

    }

    private void showItemData() {
        // Must be set before setSubCardList, because initSubView reads it to map the trailing copy
        // back to index 0.
        mPagerRealCount = mCardData.size();
        bottomView.setVisibility(mCardData.showBottom ? View.VISIBLE : View.GONE);
        // A copy, so appending the duplicate does not change the card's own child list.
        List<Card> extendList = new ArrayList<>(mCardData.getChildren());

        // The first card is appended again at the end so the auto play can wrap around
        Card subImageCard = mCardData.getSubImageCard(0);
        extendList.add(subImageCard);
        pagerAdapter.setSubCardList(extendList);
        // Setting the adapter on every bind rebuilds the pages for the new card.
        viewPager.setAdapter(pagerAdapter);
        mIndicator.setTotalCount(mPagerRealCount);
        PagerScrollHelper pagerScrollHelper = new PagerScrollHelper(getContext());
        pagerScrollHelper.attach(viewPager);
        // The listener from the previous bind is removed before a new one is added, so a rebound
        // holder runs only the current listener.
        if (mPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        // Each selection updates the indicator, the title and the exposure report using the real
        // index.
        mPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrentIndex(position % mPagerRealCount);
                if (mPagerRealCount > 0 && mCardData != null) {
                    Card card = mCardData.getSubImageCard(position % mPagerRealCount);
                    if (card != null) {
                        cardTitle.setText(card.title);
                    }
                }
                // Reports the real index, so landing on the trailing copy reports index 0 again.
                storageCardExposeOnlineInfo(position % mPagerRealCount);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
        // The listener is added after setAdapter, so the indicator, title and exposure for the
        // first page are set directly here.
        mIndicator.setCurrentIndex(0);
        if (subImageCard != null) cardTitle.setText(subImageCard.title);
        storageCardExposeOnlineInfo(0);
    }

    private void storageCardExposeOnlineInfo(int position) {
        // Reports only when contentList has an entry at this index. The item comes from
        // contentList, while the pages are built from getChildren.
        if (mCardData.contentList.size() > position) {
            CardExposureReporter.getInstance().reportExposure(relatedData.refreshData,
                    getLayoutPosition(), mCardData,
                    position, mCardData.contentList.get(position));
        }
    }

    public class ImagePagerAdapter extends PagerAdapter {

        /**
         * One view per entry of subCardList, at the same index as its pager position.
         */
        private List<ImageView> images = new ArrayList<>();
        private List<Card> subCardList;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is added, at index 0, only when it has no parent, so a view that is still
            // in the container is not added a second time.
            if (images.get(position).getParent() == null) {
                container.addView(images.get(position), 0);
            }
            return images.get(position);
        }

        @Override
        public int getCount() {
            // The count covers the extended list, which is the real count plus one.
            return images != null && images.size() >= 1 ? images.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is the ImageView itself.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(images.get(position));
        }

        /**
         * Clearing first discards the previous bind's views before new ones are built for this
         * list.
         */
        public void setSubCardList(List<Card> subCardList) {
            this.subCardList = subCardList;
            images.clear();
            initSubView();
            notifyDataSetChanged();
        }

        public void initSubView() {
            for (int i = 0; i < subCardList.size(); i++) {
                Card subCard = subCardList.get(i);
                // Captures the index of the real image, so tapping the trailing duplicate
                // passes 0.
                final int position = i < mPagerRealCount ? i : 0;
                YdNetworkImageView imageView = new YdNetworkImageView(getContext());
                imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
                imageView.withImageUrl_2(subCardList.get(i).image)
                        .withRadius_2(0)
                        .withStrokeWidth_2(0).build();
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For the trailing copy, subCard is the first card and position is 0.
                        actionHelper.onClick(getContext(), mCardData, subCard, relatedData, position);
                    }
                });
                images.add(imageView);
            }
        }
    }
}

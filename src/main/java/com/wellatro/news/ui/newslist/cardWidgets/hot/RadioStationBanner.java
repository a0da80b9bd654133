/*
 * A banner layout that pages through RadioStationBannerCard images in a GalleryViewPager. The
 * nested adapter creates one clickable image per card. setData assigns the pager and adapter, and
 * start and stop drive auto-scrolling. Because vPager is assigned only in setData, start and stop
 * depend on setData having run first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.hot;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.customwidgets.view.gallery.GalleryViewPager;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.RadioStationBannerCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import java.util.ArrayList;

import unnamed.ActionLogger;

public class RadioStationBanner extends YdConstraintLayout {
    private BannerPagerAdapter bannerPagerAdapter;
    private GalleryViewPager vPager;

    public RadioStationBanner(Context context) {
        super(context);
    }

    public RadioStationBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadioStationBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setData(ArrayList<RadioStationBannerCard> radioStationBannerCards) {
        // The pager is looked up on every setData call, not in onFinishInflate.
        vPager = findViewById(2131364723);

        // A new adapter is built on every bind instead of updating the old one.
        bannerPagerAdapter = new BannerPagerAdapter(getContext());
        bannerPagerAdapter.setRadioStationBannerCard(radioStationBannerCards);
        vPager.setAdapter(bannerPagerAdapter);

        // Auto-scrolling is started only with two or more cards. A null list, an empty list or a
        // single card leaves the pager still.
        if (radioStationBannerCards != null && radioStationBannerCards.size() > 1) {
            start();
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
    }

    public void start() {
        // Checks this banner's own visibility, not the pager's. A hidden banner therefore does not
        // scroll, and the card count is not checked here.
        if (getVisibility() == View.VISIBLE) {
            vPager.startAutoScroll();
        }
    }

    public void stop() {
        vPager.stopAutoScroll();
    }

    public final static class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {

        private final Context context;
        private ArrayList<RadioStationBannerCard> radioStationBannerCards;

        private BannerPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager shows nothing instead of failing.
            return radioStationBannerCards == null ? 0 : radioStationBannerCards.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough here.
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // Each page gets a new image view, and destroyItem removes it from the container.
            YdNetworkImageView imageView = new YdNetworkImageView(context);
            imageView.withStrokeWidth_2(0);
            imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageUrl(radioStationBannerCards.get(position).image, 0, true);
            // The click reads the card at the captured position and opens NewsActivity with that
            // card's docid and displayType. It also sends a fixed action log event.
            imageView.setOnClickListener(v -> {
                NewsActivity.launchActivity((Activity) v.getContext(), radioStationBannerCards.get(position).docid, null,
                        radioStationBannerCards.get(position).displayType, null, null);

                new ActionLogger.LogEventBuilder(3).setPage(16).setCard(57).setSourceId("e2652923").setGroupId("e2652923").send();
            });

            imageView.withCancelCrossFade_2();
            container.addView(imageView, new ViewPager.LayoutParams());
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        public void setRadioStationBannerCard(ArrayList<RadioStationBannerCard> radioStationBannerCards) {
            // The adapter keeps the caller's list object itself rather than a copy.
            this.radioStationBannerCards = radioStationBannerCards;
        }

        @Override
        public void onClick(View view) {
        }
    }

}

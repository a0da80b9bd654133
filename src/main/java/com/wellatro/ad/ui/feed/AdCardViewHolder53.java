/*
 * Shows an ad as a swipeable row of images in a ViewPager with a page indicator, and sends clicks
 * either to the card as a whole or to the URL of the page in view. bindExtraContent saves the
 * card's own click URL, type and deeplink, then builds one image view per URL. The page listener
 * keeps currentUrl and the indicator in step with the selected page. An image click briefly points
 * the card at currentUrl, launches it, then puts the saved values back.
 */
package com.wellatro.ad.ui.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdUrlBuilder;
import unnamed.DensityUtils;

public class AdCardViewHolder53 extends AdCardWithFeedbackViewHolder {

    public final ViewPager imagePager;
    public final ImagePagerAdapter pagerAdapter;

    public final IndicatorView indicator;
    /**
     * The card's click URL, type and deeplink as they were at bind time, written back onto the
     * card after image clicks change them and before a whole-card click.
     */
    public String currentUrl;
    public String clickUrl;
    public int clickType;
    public String deeplinkUrl;

    public AdCardViewHolder53(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_53);
        imagePager = (ViewPager) findViewById(R.id.ad_image_pager);
        // The listener field's initializer has already run before this constructor body, so it is
        // not null here.
        imagePager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = new ImagePagerAdapter();
        indicator = (IndicatorView) findViewById(R.id.indicator);
        indicator.setCircle(5, 6);
        indicator.setColors(getResources().getColor(R.color.ad_white),
                getResources().getColor(R.color.ad_white_40_alpha),
                getResources().getColor(R.color.ad_white_30_alpha));
    }

    @Override
    public void onClick(View v) {
        card.setType(clickType);
        card.setClickUrl(clickUrl);
        card.setDeeplinkUrl(deeplinkUrl);
        super.onClick(v);
    }

    @Override
    public void bindExtraContent() {
        // With no images the method returns before setting the adapter, so the pager keeps
        // whatever it showed before.
        clickUrl = card.url;
        clickType = card.getType();
        deeplinkUrl = card.getDeeplinkUrl();
        String[] images = card.image_urls;
        if (images == null || images.length < 1) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imagePager.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is the screen width minus 30 dp; on a 1080 px wide screen at density 3 that
        // is 1080 - 90 = 990 px.
        params.height = DensityUtils.getScreenWidth() - (int) (DensityUtils.getDensity() * 30);
        itemView.requestLayout();
        // This is the first page's URL, or null when multiUrls is empty; page changes update it
        // later.
        currentUrl = card.multiUrls.length > 0 ? card.multiUrls[0] : null;
        pagerAdapter.loadImages(card.image_urls);
        imagePager.setAdapter(pagerAdapter);
        imagePager.setCurrentItem(0, true);
        indicator.setCurrentIndex(0);
        indicator.setTotalCount(card.image_urls.length);
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            indicator.setCurrentIndex(position);
            String[] multiUrls = card.multiUrls;
            // A position past the end of multiUrls, such as page 3 with two URLs, uses the first
            // URL, or null if there are none.
            if (multiUrls.length > position) {
                setCurrentUrl(multiUrls[position]);
            } else {
                setCurrentUrl(multiUrls.length > 0 ? multiUrls[0] : null);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public class ImagePagerAdapter extends PagerAdapter {
        public List<ImageView> images;

        public void loadImages(String[] imageUrls) {
            this.images = new ArrayList<>();
            for (int i = 0; i < imageUrls.length; i++) {
                YdNetworkImageView imageView = new YdNetworkImageView(getContext());
                imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
                loadImage(imageView, imageUrls[i], 0);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reportClick();
                        // launchActivity sees type 0, no deeplink and a click URL built from the
                        // visible page's URL and the ad id; the saved card values are restored
                        // right after.
                        card.setType(0);
                        card.setDeeplinkUrl(null);
                        card.setClickUrl(AdUrlBuilder.buildClickUrl(currentUrl, String.valueOf(card.getAid()), buildClickParam()));
                        launchActivity();
                        card.setType(clickType);
                        card.setClickUrl(clickUrl);
                        card.setDeeplinkUrl(deeplinkUrl);
                    }
                });
                images.add(imageView);
            }
        }

        @Override
        public int getCount() {
            // This is zero until loadImages has run.
            return images != null && images.size() >= 1 ? images.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // destroyItem never detaches pages, so a page shown before still has a parent and is
            // returned without being added a second time.
            if (images.get(position).getParent() == null) {
                container.addView(images.get(position), 0);
            }
            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages stay attached to the pager.
        }
    }

    private void setCurrentUrl(String item) {
        this.currentUrl = item;
    }
}

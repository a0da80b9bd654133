/*
 * Shows a multi-image ad as a looping ViewPager carousel with a title line and a page indicator.
 * bindExtraContent pads the image list with a copy of the last image in front and a copy of the
 * first image at the end. onPageSelected then jumps from either copy to the matching real page, so
 * swiping wraps around. The selected real page drives currentPosition, the title, the indicator
 * and currentMultiUrl, which an image tap opens. MessageHandler advances one page every 4000 ms
 * while autoplay runs; MSG_STOP, sent on detach, ends it.
 */
package com.wellatro.ad.ui.feed;

import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdUrlBuilder;
import unnamed.DensityUtils;
import unnamed.ThemeConfig2;
import unnamed.WeakHandler;

public class AdCardViewHolder19 extends AdBaseViewHolder implements ViewPager.OnPageChangeListener {

    public final ViewPager viewPager;
    public final TextView titleView2;
    public int currentPosition;
    public final IndicatorView indicatorView;

    /**
     * realCount is the number of real images; the pager holds realCount + 2 pages.
     */
    public int realCount;
    /**
     * currentMultiUrl is the multiUrls entry for the selected page. Image taps read it when they
     * fire.
     */
    public String currentMultiUrl = "";
    public boolean attached;
    public final ImageAdapter adapter;

    public final MessageHandler messageHandler;

    @Override
    public int getTagColor() {
        return getResources().getColor(R.color.ad_white);
    }

    /**
     * Stopping goes through the handler queue: MSG_STOP removes any pending MSG_PLAY when it is
     * handled.
     */
    public void cancelAutoPlay() {
        if (messageHandler != null) {
            messageHandler.sendEmptyMessage(MessageHandler.MSG_STOP);
        }
    }

    public AdCardViewHolder19(ViewGroup parent) {
        super(parent, R.layout.ad_news_list_19);
        compactTag = true;
        viewPager = (ViewPager) findViewById(R.id.ad_image_pager);
        // The holder is its own page listener, so onPageSelected performs the wrap-around jumps.
        viewPager.setOnPageChangeListener(this);
        adapter = new ImageAdapter();
        viewPager.setAdapter(adapter);
        titleView2 = (TextView) findViewById(R.id.ad_title);
        indicatorView = (IndicatorView) findViewById(R.id.indicator);
        indicatorView.setCircle(5, 6);
        indicatorView.setAlignRight(true, 0);
        indicatorView.setColors(getResources().getColor(R.color.ad_19_indicator_highlight),
                getResources().getColor(R.color.ad_19_indicator));
        messageHandler = new MessageHandler(this);
    }

    /**
     * The saved clickUrl and deeplinkUrl are restored before the base click runs, because an image
     * tap overwrites the click url and clears the deeplink.
     */
    @Override
    public void onClick(View view) {
        adCard.setClickUrl(clickUrl);
        adCard.setDeeplinkUrl(deeplinkUrl);
        super.onClick(view);
    }

    @Override
    public void bindExtraContent() {
        String[] imageUrls = adCard.image_urls;
        // clickUrl and deeplinkUrl are copies taken at bind time, so a tap on the card outside the
        // images can undo changes made by image taps.
        clickUrl = adCard.url;
        deeplinkUrl = adCard.getDeeplinkUrl();
        // With no images, the pager is emptied, autoplay stops and binding stops here.
        if (imageUrls == null || imageUrls.length < 1) {
            realCount = 0;
            currentMultiUrl = "";
            adapter.setImages(new String[0]);
            adapter.notifyDataSetChanged();
            messageHandler.removeMessages(MessageHandler.MSG_PLAY);
            titleView2.setText("");
            indicatorView.setTotalCount(0);
            return;
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
        // The pager width is the screen width minus two card margins, with the margin multiplied
        // by the density; the height is half the width. For example, screen 1080, margin 15 and
        // density 3 give a width of 990 and a height of 495.
        layoutParams.height = (layoutParams.width = DensityUtils.getScreenWidth() - (int) (ThemeConfig2.getInstance().getCardMargin() * 2 * DensityUtils.getDensity())) / 2;
        viewPager.setLayoutParams(layoutParams);

        int count = adCard.image_urls.length;
        realCount = count;

        // Pad both ends with the opposite image so the pager can loop
        String[] images = new String[realCount + 2];
        // With images A, B and C, the pages are C, A, B, C, A, and page 1 is A.
        images[0] = adCard.image_urls[realCount - 1];
        System.arraycopy(adCard.image_urls, 0, images, 1, realCount);
        images[realCount + 1] = adCard.image_urls[0];

        adapter.setImages(images);
        // Every bind notifies the adapter.
        attached = true;
        adapter.notifyDataSetChanged();
        // The pager starts on page 1, the first real image, without animation. onPageSelected is
        // called directly so the title, indicator and url update even if the pager was already on
        // page 1.
        viewPager.setCurrentItem(1, false);
        onPageSelected(1);

        indicatorView.setTotalCount(realCount);

        // Any pending play message is dropped before a new one is scheduled, so each bind leaves
        // at most one autoplay chain.
        messageHandler.removeMessages(MessageHandler.MSG_PLAY);
        if (adCard.isAutoplay) {
            messageHandler.sendEmptyMessageDelayed(MessageHandler.MSG_PLAY, 4000L);
        }
    }

    @Override
    public void onDetach() {
        cancelAutoPlay();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        // Page 0, the copy of the last image, jumps to page realCount. Pages above realCount jump
        // to page 1. With 3 images, page 4 jumps to 1 and currentPosition becomes 0. The jump
        // calls setCurrentItem, which can select again and rerun this method for the real page.
        if (i == 0) {
            viewPager.setCurrentItem(realCount, false);
            currentPosition = realCount - 1;
        } else if (i > realCount) {
            viewPager.setCurrentItem(1, false);
            currentPosition = 0;
        } else {
            currentPosition = i - 1;
        }


        String[] titles = adCard.multipleTitles;
        // A title or url is applied only if its array has an entry for this position; otherwise
        // the previous one stays.
        if (titles.length > currentPosition) {
            titleView2.setText(titles[currentPosition]);
        }
        indicatorView.setCurrentIndex(currentPosition);

        String[] urls = adCard.multiUrls;
        if (urls.length > currentPosition) {
            currentMultiUrl = urls[currentPosition];
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    /**
     * handleMessage receives the host holder as an argument and drives its pager.
     */
    public static class MessageHandler extends WeakHandler<AdCardViewHolder19> {
        public static final int MSG_PLAY = 1;
        public static final int MSG_STOP = 2;

        public MessageHandler(AdCardViewHolder19 host) {
            super(host);
        }

        @Override
        public void handleMessage(Message message, @NonNull AdCardViewHolder19 host) {
            int position;
            switch (message.what) {
                case MSG_PLAY:
                    // From the last real page, position resets to 0 so the next page is 1;
                    // otherwise the pager moves forward one page. With 3 images, page 3 goes to 1
                    // and page 1 goes to 2. Each play message schedules the next one.
                    position = host.viewPager.getCurrentItem();
                    if (position == host.realCount) {
                        position = 0;
                    }
                    host.viewPager.setCurrentItem(position + 1, false);
                    sendEmptyMessageDelayed(MSG_PLAY, 4000L);
                    break;
                case MSG_STOP:
                    removeMessages(MSG_PLAY);
                    break;

            }
        }
    }

    public String clickUrl;
    public String deeplinkUrl;

    public class ImageAdapter extends PagerAdapter {
        public List<ImageView> items;

        /**
         * A new image view is made for each padded url on every call. Each tap clears the deeplink
         * and opens currentMultiUrl with click parameters, whatever image the tapped view shows.
         */
        public void setImages(final String[] urls) {
            items = new ArrayList<>();
            YdNetworkImageView clickableImage;
            for (int i = 0; i < urls.length; i++) {
                clickableImage = new YdNetworkImageView(getContext());
                clickableImage.setmScaleType(ImageView.ScaleType.FIT_XY);
                loadImage(clickableImage, urls[i], 0);
                clickableImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adCard.setDeeplinkUrl(null);
                        adCard.setClickUrl(AdUrlBuilder.appendClickParams(currentMultiUrl,
                                String.valueOf(adCard.getAid()), buildClickParam()));
                        launchActivity();
                    }
                });
                items.add(clickableImage);
            }
        }

        @Override
        public int getCount() {
            // The count is 0 before any images are set.
            return items != null && items.size() >= 1 ? items.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // A page may still be attached. Adding it again would fail because a view can have
            // only one parent.
            if (items.get(position).getParent() == null) {
                // Pages are inserted at index 0 of the container.
                container.addView(items.get(position), 0);
            }

            return items.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-create every page on notifyDataSetChanged,
            // which matches setImages replacing all views.
            return POSITION_NONE;
        }

    }
}

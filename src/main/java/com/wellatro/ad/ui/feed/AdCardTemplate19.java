/*
 * Carousel ad card: a ViewPager of the ad's pictures with a title and a dot indicator that follow
 * the page shown. bindData builds a page list padded with a copy of the last picture in front and
 * the first at the end, so swiping past either end lands on a copy and onPageSelected jumps
 * without animation to the matching real page. With autoPlay set, a PageHandler moves one page
 * every 4000 ms until stopAutoPlay or the next bind. Tapping a picture sets the ad's channel id
 * from the current page's URL and runs the base click handling.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.MacroUtils;
import unnamed.WeakReferenceHandler;

public class AdCardTemplate19 extends AdBaseCardView implements ViewPager.OnPageChangeListener {


    private ViewPager pager;
    private ImagePagerAdapter adapter;
    private TextView titleView;
    private IndicatorView indicator;

    private int currentPosition = 0;
    /**
     * Number of real pictures; the adapter holds two more.
     */
    private int pageCount = 0;
    private PageHandler handler = null;
    /**
     * URL of the page shown, set by onPageSelected and read when a picture is tapped.
     */
    private String currentClickUrl = "";

    public AdCardTemplate19(Context context) {
        this(context, null);
    }

    public AdCardTemplate19(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate19(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
    }

    @Override
    protected void bindViews() {
        // Set on every call, before setItemData reaches its tag code, so an ad without an adsFlag
        // leaves the tag view unchanged.
        tagFallbackEnabled = false;
        if (!initialized) {
            super.bindViews();
            pager = (ViewPager) findViewById(R.id.ad_image_pager);
            pager.setOnPageChangeListener(this);
            adapter = new ImagePagerAdapter();
            pager.setAdapter(adapter);
            titleView = (TextView) findViewById(R.id.ad_title);
            indicator = (IndicatorView) findViewById(R.id.indicator);
            indicator.setSize(4, 4);
            indicator.setShape(0);
            indicator.setColors(getResources().getColor(R.color.ad_19_indicator_highlight), getResources().getColor(R.color.ad_19_indicator));
        }
    }

    protected void bindData() {
        // Returns before touching the pager when the list is hidden or the ad has no pictures,
        // leaving the previous pages in place.
        if (!listState.isVisibleToUser()) {
            return;
        }

        if (adData.imageUrls == null || adData.imageUrls.length < 1) {
            return;
        }

        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The card's height is half the screen width, e.g. 540 px on a 1080 px wide screen;
        // getLayoutParams must not be null here.
        params.height = HipuApplication.getInstance().getDisplayMetrics().widthPixels / 2;

        requestLayout();

        // the first and last entries duplicate the ends so the pager can wrap around
        pageCount = adData.imageUrls.length;
        // With pictures {a, b, c}, pageCount is 3 and the pages are {c, a, b, c, a}; the real
        // pictures sit at positions 1 to 3.
        String[] images = new String[pageCount + 2];
        images[0] = adData.imageUrls[pageCount - 1];
        System.arraycopy(adData.imageUrls, 0, images, 1, pageCount);
        images[pageCount + 1] = adData.imageUrls[0];
        adapter.setImageUrls(images);
        // Every bind notifies the pager so it picks up the replaced views and count.
        adapter.notifyDataSetChanged();

        // Starts at position 1, the first real picture.
        pager.setCurrentItem(1, false);
        indicator.setTotalCount(pageCount);

        // Pending page moves from the previous handler are dropped before a new one is made, so
        // the old handler stops moving pages.
        if (handler != null) {
            handler.removeMessages(1);
        }
        if (adData.autoPlay) {
            handler = new PageHandler(this);
            handler.sendEmptyMessageDelayed(1, 4000);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Landing on a copy jumps to the real page: position 0 goes to pageCount and position
        // pageCount + 1 goes to 1. With 3 pictures, position 4 goes to 1, and position 2 shows
        // picture index 1.
        if (position == 0) {
            pager.setCurrentItem(pageCount, false);
            return;
        } else if (position > pageCount) {
            pager.setCurrentItem(1, false);
            return;
        }
        currentPosition = position - 1;
        // multiTitles and multiUrls must hold an entry for each picture, since they are indexed
        // the same way as imageUrls.
        titleView.setText(adData.multiTitles[currentPosition]);
        indicator.setCurrentIndex(currentPosition);

        currentClickUrl = adData.multiUrls[currentPosition];
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    class ImagePagerAdapter extends PagerAdapter {

        private List<ImageView> imageViews = null;

        public void setImageUrls(String[] images) {
            // Builds a fresh image view for each page; each click handler reads currentClickUrl at
            // tap time rather than keeping its own picture's URL.
            imageViews = new ArrayList<ImageView>();
            for (int i = 0; i < images.length; i++) {
                YdNetworkImageView iv = new YdNetworkImageView(getContext());
                iv.setmScaleType(ImageView.ScaleType.FIT_XY);
                // loadImage skips loading while the list is hidden, and bindData only gets here
                // when the list is visible.
                loadImage(iv, images[i], 0);
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The URL goes through MacroUtils.replaceMacros with the ad's id before
                        // being stored as the channel id, and then handleClick runs.
                        adData.setAdsChannelId(MacroUtils.replaceMacros(currentClickUrl,String.valueOf(adData.getAid()), false));
                        handleClick();
                    }
                });
                imageViews.add(iv);
            }
        }

        @Override
        public int getCount() {
            if (imageViews == null || imageViews.size() < 1)
                return 0;
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, so a replaced
            // picture list shows up.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views live as long as the adapter and destroyItem detaches them from the pager. The
            // parent check keeps a view from being added twice.
            if (imageViews.get(position).getParent() == null) {
                ((ViewPager) container).addView(imageViews.get(position), 0);
            }
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public void stopAutoPlay() {
        // Message 2 removes the queued page moves; the handler object stays, and a later bind with
        // autoPlay makes a new one.
        if (handler != null) {
            handler.sendEmptyMessage(2);
        }
    }

    @Override
    protected void showDefaultTag() {
        // Unlike the base version, the flag text is kept and only the background changes.
        Drawable drawable = getResources().getDrawable(R.drawable.ad_19_icon);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            tagView.setBackground(drawable);
        } else {
            tagView.setBackgroundDrawable(drawable);
        }
    }

    static class PageHandler extends WeakReferenceHandler<AdCardTemplate19> {

        public PageHandler(AdCardTemplate19 view) {
            super(view);
        }

        @Override
        protected void onHandleMessage(Message msg, AdCardTemplate19 reference) {
            // Message 1 moves one page and schedules itself again after 4000 ms; message 2 cancels
            // the pending moves.
            switch (msg.what) {
                case 1:
                    // change to next page
                    int currentItem = reference.pager.getCurrentItem();
                    // On the last real page the next move goes to position 1 instead of the copy
                    // at pageCount + 1; with 3 pictures, 3 is followed by 1, 1 by 2 and 2 by 3.
                    if (currentItem == reference.pageCount){
                        currentItem = 0;
                    }
                    reference.pager.setCurrentItem(currentItem + 1, false);
                    sendEmptyMessageDelayed(1, 4000);
                    break;
                case 2:
                    this.removeMessages(1);
                default:
                    break;
            }
        }

    }

    /** A recycled card starts again at its first picture. */
    public void initDisplayState() {
        // This does not replace the base class's private method of the same name, which the
        // constructors call; it runs only when called on this class directly.
        currentPosition = 0;
        if (pager != null) {
            pager.setCurrentItem(1, false);
        }
    }
}

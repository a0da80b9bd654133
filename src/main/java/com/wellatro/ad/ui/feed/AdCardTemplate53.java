/*
 * Image-set ad card: a ViewPager shows one network image per url of the card, and an indicator
 * tracks the current page. Each page click reports and then opens either that page's click url or
 * the card-level click settings. showItemData copies the card's click target, type and param into
 * fields and picks the first page's url, and onPageSelected updates that url as the user swipes.
 * The adapter builds one image view per url up front and never removes them. Both click paths
 * write the saved settings back onto the card, since a page click may have overwritten them.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdUrlUtil;
import unnamed.DisplayUtil;

/**
 * 图片集广告，多张图片，滑动切换
 * */
@NBSInstrumented
public class AdCardTemplate53 extends AdCardWithFeedback {

    /**
     * Card-level click settings saved in showItemData. Page clicks change the card's own values,
     * so these fields are used to put them back.
     */
    private String clickTarget;
    private int clickType;
    private String clickParam;

    /**
     * Click url of the page on screen, or null when the card has no per-image click urls.
     */
    private String selectedUrl;

    private ViewPager pager;
    private IndicatorView indicator;
    private ImagePagerAdapter adapter;

    public AdCardTemplate53(Context context) {
        super(context, null);
    }
    public AdCardTemplate53(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate53(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initWidgets() {
        // Returns early once viewsInitialized is set, so the page listener is not added to the
        // pager a second time.
        if(viewsInitialized) return;
        super.initWidgets();
        pager = (ViewPager) findViewById(R.id.ad_image_pager);
        pager.addOnPageChangeListener(pageChangeListener);
        adapter = new ImagePagerAdapter();
        indicator = (IndicatorView) findViewById(R.id.indicator);
        indicator.setCircle(7, 9);
        indicator.setColors(
                getResources().getColor(R.color.ad_white),
                getResources().getColor(R.color.ad_white_30_alpha),
                getResources().getColor(R.color.ad_white_30_alpha));
    }

    @Override
    protected void showItemData() {
        clickTarget = adCard.clickUrl;
        clickType = adCard.getClickType();
        clickParam = adCard.getClickParam();
        selectedUrl = imageClickUrlAt(0);

        // With images disabled or no image urls, the pager keeps whatever it showed before.
        if (!displayConfig.isImageEnabled()
                || adCard.imageUrls == null
                || adCard.imageUrls.length < 1)
            return;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pager.getLayoutParams();
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        // The height is the screen width less 30 dp. For example, 1080 px at density 3 gives 1080
        // - 90 = 990 px.
        int padding = (int) (DisplayUtil.getDensity() * 30);
        params.height = DisplayUtil.getScreenWidth() - padding;
        requestLayout();

        // loadImages replaces the adapter's list of image views before setAdapter makes the pager
        // read it.
        adapter.loadImages(adCard.imageUrls);
        pager.setAdapter(adapter);
        // Opens on page 0 with the indicator sized to the url count, which matches the selectedUrl
        // picked for index 0 above.
        pager.setCurrentItem(0, true);
        indicator.setCurrentIndex(0);
        indicator.setTotalCount(adCard.imageUrls.length);
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            NBSEventTraceEngine.onPageSelectedEnter(i, this);
            indicator.setCurrentIndex(i);
            // Falls back to the first click url when there are fewer click urls than images; with
            // none, no per-image url is selected.
            selectedUrl = imageClickUrlAt(i);
            NBSEventTraceEngine.onPageSelectedExit();
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    /**
     * Returns the click url for page i: null when there are no urls, the i-th url when it exists,
     * otherwise the first. For example, three images with one url use that url on every page.
     */
    private String imageClickUrlAt(int i) {
        if (adCard.imageClickUrls == null || adCard.imageClickUrls.length < 1)
            return null;
        if (adCard.imageClickUrls.length > i)
            return adCard.imageClickUrls[i];
        return adCard.imageClickUrls[0];
    }

    @Override
    public void onClick(View v) {
        // Puts the saved card-level settings back before the base click handling runs, undoing any
        // per-image url that a page click set.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        adCard.setClickType(clickType);
        adCard.setClickUrl(clickTarget);
        adCard.setClickParam(clickParam);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    class ImagePagerAdapter extends PagerAdapter {

        private List<ImageView> imageViews;

        public ImagePagerAdapter() {
        }

        public void loadImages(String[] urls) {
            imageViews = new ArrayList<>();
            for (int i = 0; i < urls.length; i++) {
                YdNetworkImageView imageView = new YdNetworkImageView(getContext());
                imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
                loadImage(imageView, urls[i], 0);
                // selectedUrl is set for the first page when data is shown and by onPageSelected;
                // without a per-image url the card-level click settings are used.
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // The click is reported before the card's click settings are changed.
                        reportClick();
                        if (selectedUrl == null) {
                            adCard.setClickType(clickType);
                            adCard.setClickUrl(clickTarget);
                            adCard.setClickParam(clickParam);
                        } else {
                            // A per-image url clears the type and param, and
                            // AdUrlUtil.buildClickUrl wraps it together with the card id.
                            adCard.setClickType(0);
                            adCard.setClickParam(null);
                            String url = AdUrlUtil.buildClickUrl(selectedUrl, String.valueOf(adCard.getId()), false);
                            adCard.setClickUrl(url);
                        }
                        handleClick();
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                imageViews.add(imageView);
            }
        }

        @Override
        public int getCount() {
            // The count stays zero until loadImages runs, so the pager shows no pages before then.
            if (imageViews == null || imageViews.size() < 1)
                return 0;
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object for each page is its image view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // destroyItem does nothing, so page views stay in the pager, and a view that already
            // has a parent is returned without being added again.
            if (imageViews.get(position).getParent() == null)
                ((ViewPager) container).addView(imageViews.get(position), 0);
            return imageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }
}

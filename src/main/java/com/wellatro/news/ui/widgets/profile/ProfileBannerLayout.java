/*
 * A profile banner block whose child views come from XML. Once inflation is done it finds the
 * indicator and the gallery pager and gives the pager an adapter built from the account config's
 * profile banners. Auto-scroll and the indicator are used only when there is more than one banner.
 * Each page is a network image view tagged with its Banner. A click reads the tag, opens a news
 * page or a link according to the banner type, and then reports an event. setTheme switches the
 * indicator between a night-mode and a day-mode color pair.
 */
package com.wellatro.news.ui.widgets.profile;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellatro.customwidgets.view.CircleIndicator;
import com.wellatro.customwidgets.view.gallery.GalleryViewPager;
import com.wellatro.news.R;
import com.wellatro.news.data.Banner;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.YdWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountManager2;
import unnamed.ClickUtil2;
import unnamed.LinkUtils;
import unnamed.ReportEvent;
import unnamed.SpecialLinkEvent;
import unnamed.ThemeManager;

public class ProfileBannerLayout extends YdConstraintLayout {

    public GalleryViewPager galleryPager;
    public CircleIndicator indicator;

    public ProfileBannerLayout(Context context) {
        super(context);
    }

    public ProfileBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileBannerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        indicator = findViewById(R.id.indicator);
        galleryPager = findViewById(R.id.image_gallery);

        BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(getContext());
        galleryPager.setAdapter(pagerAdapter);
        // With zero or one banner, the pager has nothing to cycle through, so the indicator is
        // hidden and auto-scroll is never started.
        if ( pagerAdapter.getCount() > 1 ) {
            galleryPager.startAutoScroll();
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager(galleryPager, pagerAdapter.getCount(), 1);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    public static final class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
        public final Context context;
        /**
         * addAll copies the config's banners into this list once, so later changes to the config
         * do not reach a pager that is already showing.
         */
        public final List<Banner> banners = new ArrayList<>();

        public BannerPagerAdapter(Context context) {
            this.context = context;
            banners.addAll(AccountManager2.getInstance().getConfig().getProfileBanners());
        }

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as its key, so identity is the match.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pos) {
            Banner banner = banners.get(pos);
            YdNetworkImageView imageView = new YdNetworkImageView(context);
            imageView.withStrokeWidth_2(0);
            imageView.setmScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageUrl(banner.getImageUrl(), 2, true);
            imageView.setOnClickListener(this);
            // The Banner tag is what onClick reads to decide where to go.
            imageView.setTag(banner);
            imageView.withCancelCrossFade_2();
            container.addView(imageView, new ViewPager.LayoutParams());
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int pos, Object obj) {
            // The key object is the page view, so it can be removed directly.
            container.removeView((View) obj);
        }

        @Override
        public void onClick(View view) {
            // Clicks that ClickUtil2 reports as too close to the previous one are dropped before
            // any navigation or report.
            if (ClickUtil2.isFastDoubleClick(500)) {
                return;
            }
            if (!(view.getTag() instanceof Banner)) {
                return;
            }
            Banner banner = (Banner) view.getTag();
            // "docid" opens the news page for the banner's page address, and "link" opens a web
            // target. Any other type only reaches the report below.
            switch (banner.getType()) {
                case "docid":
                    // The view's context must be an Activity here, or the cast throws.
                    NewsActivity.launchActivity((Activity) view.getContext(), banner.getPageAddress(),
                            null, -1, null, null);
                    break;
                case "link":
                    if (LinkUtils.isSpecialLink(banner.getPageAddress())) {
                        EventBus.getDefault().post(new SpecialLinkEvent(null));
                    } else {
                        String pageAddress = banner.getPageAddress();
                        // The checks run in order, so an address containing both "hipuwv=1" and
                        // "fullscreenFlag=1" takes the first branch.
                        if (pageAddress.contains("hipuwv=1")) {
                            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(context)
                                    .setUrl(pageAddress)
                                    .build());
                        } else if (pageAddress.contains("fullscreenFlag=1")) {
                            HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(context)
                                    .setSource("excitation")
                                    .setUrl(pageAddress)
                                    .build());
                        } else {
                            // The adapter's context must be an Activity for this fallback to work.
                            YdWebViewActivity.launchActivity((Activity) context, null,
                                    false, pageAddress);
                        }
                    }
                    break;
                default:
                    break;
            }
            // The event is reported for every click that passed both guards, whatever the banner
            // type.
            ReportEvent.Builder builder = new ReportEvent.Builder(2502)
                    .setPage(136)
                    .setAction(832);
            builder.report();
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // indicator is found in onFinishInflate, so this relies on inflation having finished
        // before the theme is applied.
        super.setTheme(theme);
        ThemeManager instance = ThemeManager.getInstance();
        if ( instance.isNightMode() ) {
            indicator.setIndicatorBackground(-13749190);
            indicator.setIndicatorSelectedBackground(-8749692);
        } else {
            indicator.setIndicatorBackground(-2565928);
            indicator.setIndicatorSelectedBackground(-14540254);
        }
    }
}

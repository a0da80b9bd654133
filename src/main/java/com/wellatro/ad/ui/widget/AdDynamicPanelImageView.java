/*
 * Shows an ad as an image with a title and a bottom panel whose contents are managed by
 * BottomPanelController. bind sizes the image by one of two rules, chosen by whether the ad's
 * template is supported, then binds the panel and loads the image URL. The chosen rule is
 * remembered so that an ImageSizeChangeEvent received over EventBus while attached re-applies the
 * same sizing.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.ad.ContentAdType;
import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BottomPanel;
import unnamed.ImageSizeChangeEvent;
import unnamed.AdConfig;
import unnamed.ImageLoadHelper;
import unnamed.BottomPanelController;
import unnamed.BottomPanelFactory;
import com.wellatro.ad.ui.feed.AdEventCallback;
import unnamed.AdClickRouter;
import unnamed.DensityUtils;

public class AdDynamicPanelImageView extends YdFrameLayout {
    public YdNetworkImageView newsImage;
    public TextView titleView;
    public BottomPanelController bottomPanel;
    /**
     * Set by bind; tells the event handler which sizing rule to re-apply.
     */
    private boolean templateAdBound;

    public AdDynamicPanelImageView(Context context) {
        super(context);
        initWidgets();
    }

    public AdDynamicPanelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidgets();
    }

    public AdDynamicPanelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWidgets();
    }

    public void bind(AdvertisementCard advertisement, AdEventCallback eventCallback, AdClickRouter router) {
        templateAdBound = ContentAdType.isSupportTemplate(advertisement.getTemplate());
        if (templateAdBound) {
            adjustImageHeight();
        } else {
            updateImageSize();
        }
        bottomPanel.bind(advertisement, eventCallback, router);
        ImageLoadHelper.loadImage(newsImage, advertisement.getImageUrl(),
                3);
    }

    public YdNetworkImageView getNewsImage() {
        return newsImage;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public BottomPanel getBottomPanelView() {
        return bottomPanel.getBottomPanelView();
    }

    public final void adjustImageHeight() {
        if (AdConfig.getInstance().isLargeImageRatio()) {
            ViewGroup.LayoutParams lp = newsImage.getLayoutParams();
            // Height comes from the current layout width at 16:10; for example, width 320 gives
            // 200.
            lp.height = lp.width * 10 / 16;
            newsImage.setLayoutParams(lp);
        } else {
            ImageLoadHelper.resetImageSize(newsImage);
        }
    }

    public final void updateImageSize() {
        ViewGroup.LayoutParams lp = newsImage.getLayoutParams();
        int padding = (int) newsImage.getResources().getDimension(R.dimen.news_list_padding_left_ns);
        int imageMargin = DensityUtils.dp2px(3f);
        // Uses the shorter screen side, so the result is the same in portrait and landscape.
        int width = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        // Three images per row share the width left after both side paddings and two gaps; for
        // example, a short side of 1080, padding 48 and margin 9 give (1080-96-18)/3 = 322.
        width = (width - padding*2 - 2*imageMargin) / 3;
        // A 3:2 aspect with integer division, so 322 gives 214.
        int height = width * 2/3;
        lp.width = width;
        lp.height = height;
        newsImage.setLayoutParams(lp);
    }

    public final void initWidgets() {
        LayoutInflater.from(getContext()).inflate(R.layout.ad_small_image_view, this);
        newsImage = (YdNetworkImageView) findViewById(R.id.small_image);
        titleView = (TextView) findViewById(R.id.title);
        // The controller receives this view as its root, after inflation has added the children.
        bottomPanel = new BottomPanelController(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded because EventBus throws if the same subscriber is registered twice, which would
        // otherwise happen on re-attach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops size events reaching the view while it is off screen.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Only image size changes are handled; other events delivered here are ignored.
        if (event instanceof ImageSizeChangeEvent) {
            if (templateAdBound) {
                adjustImageHeight();
            } else {
                updateImageSize();
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setBottomPanelFactory(BottomPanelFactory factory) {
        bottomPanel.setBottomPanelFactory(factory);
    }

}

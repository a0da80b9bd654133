/*
 * Shows a vertical video ad card. bindAdvertisement fills the inflated layout from an
 * AdvertisementCard: it loads a blurred vertical image, an optional horizontal image and an
 * optional extension image, tints the action-button container, and chooses between a download
 * progress button and a text action. While attached to a window, the view receives sticky download
 * events from EventBus and hands them to AdDownloadEventHandler with the bound card and its
 * download controller. It also hides the horizontal image on scroll while VideoManager reports
 * playback. The tint comes from the card's own colour string, with a resource fallback.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import unnamed.DownloadEvent;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.video.VideoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdDownloadController;
import unnamed.AdDownloadEventHandler;
import unnamed.AdDownloadHelper;
import unnamed.ChannelState;
import unnamed.ResourceUtils;

/**
 * 信息流Vine视频广告视图
 */
public class AdFlowVineVideoView extends ConstraintLayout {

    public YdRatioImageView verticalImage;
    public YdRatioImageView horizontalImage;
    /**
     * Null until bindAdvertisement runs. The scroll listener and the download-event handler both
     * read it, and the handler passes it on even while it is null.
     */
    public AdvertisementCard advertisement;
    public TextView actionMore;
    public AdDownloadProgressButton downloadButton;
    public View actionButtonContainer;
    /**
     * Created on the first bind of a download ad and kept for later binds, so one controller stays
     * tied to downloadButton. It stays null if no download ad was ever bound.
     */
    public AdDownloadController downloadController;
    public YdNetworkImageView extensionImage;
    public TextView extensionSource;
    public TextView extensionTitle;
    public ViewTreeObserver.OnScrollChangedListener scrollListener;


    public AdFlowVineVideoView(@NonNull Context context) {
        super(context);
        init();
    }

    public AdFlowVineVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdFlowVineVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        // Inflating with attachToRoot true adds the layout's views as children of this view, which
        // is why the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.ad_video_vertical_layout, this, true);
        horizontalImage = findViewById(R.id.horizontal_image); //水平图片
        verticalImage = findViewById(R.id.vertical_image); //垂直图片
        actionMore =findViewById(R.id.action_more);
        actionButtonContainer = findViewById(R.id.action_btn_container);
        downloadButton = findViewById(R.id.action_download);
        extensionImage = findViewById(R.id.extension_image);
        extensionSource = findViewById(R.id.extension_source);
        extensionTitle = findViewById(R.id.extension_title);

        scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // This only hides the image and never shows it again. It stays hidden until a
                // later bindAdvertisement with a non-empty horizontal image URL.
                if (advertisement != null && VideoManager.getInstance().isPlaying()) {
                    horizontalImage.setVisibility(View.INVISIBLE);
                }
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a re-attached view from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (scrollListener != null) {
            getViewTreeObserver().addOnScrollChangedListener(scrollListener);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (scrollListener != null) {
            getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        }
    }

    /**
     * Because the subscription is sticky, a download event posted before this view registered is
     * delivered on registration. Removing it after handling stops it from being replayed to the
     * next subscriber. Other IBaseAdEvent types are ignored and stay sticky.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof DownloadEvent) {
            DownloadEvent downloadEvent = ((DownloadEvent) event);
            AdDownloadEventHandler.handle(advertisement, downloadController, downloadEvent);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * The card must be non-null, since its image URL is read at once. Each optional part is set on
     * both branches, so rebinding to another card leaves nothing from the previous one.
     */
    public void bindAdvertisement(AdvertisementCard advertisement) {
        this.advertisement = advertisement;
        verticalImage.withImageUrl(advertisement.getImageUrl())
                .withDirectUrl(true)
                .withHideRadiusSide(2)
                .withBlurEffect(3, 24)
                .build();

        if (!TextUtils.isEmpty(this.advertisement.horizontalImage)) {
            horizontalImage.setVisibility(View.VISIBLE);
            horizontalImage.withImageUrl(this.advertisement.horizontalImage)
                    .withDirectUrl(true)
                    .build();
        } else {
            horizontalImage.setVisibility(View.INVISIBLE);
        }
        // 底纹设置
        applyBackgroundColor(actionButtonContainer, this.advertisement);
        // 按钮相关
        if (AdDownloadHelper.isDownloadAd(this.advertisement)) {
            actionMore.setVisibility(GONE);
            downloadButton.setVisibility(VISIBLE);
            if (downloadController == null) {
                downloadController = new AdDownloadController(downloadButton);
            }
            downloadController.bind(advertisement, null, 5);
        } else {
            downloadButton.setVisibility(GONE);
            actionMore.setVisibility(VISIBLE);
            actionMore.setText(TextUtils.isEmpty(this.advertisement.huodongButtonName) ? "查看详情" : this.advertisement.huodongButtonName);
        }


        if (this.advertisement.videoExtension != null) {
            extensionImage.setVisibility(View.VISIBLE);
            extensionImage.withImageUrl(this.advertisement.videoExtension.imageUrl)
                    .withDirectUrl(true)
                    .build();
        } else {
            extensionImage.setVisibility(View.GONE);
        }

        // An empty source or title becomes "", so text from an earlier bind is cleared.
        extensionSource.setText(!TextUtils.isEmpty(this.advertisement.getSource()) ? this.advertisement.getSource() : "");
        extensionTitle.setText(!TextUtils.isEmpty(((Card) this.advertisement).title) ? ((Card) this.advertisement).title : "");
    }

    /**
     * A vineBtnColor of "#00FF00" is used as is. A null or unparsable value gives yellow_e6c12f
     * for a download ad and red_fd4246 otherwise. A null card gives red_fd4246 without reading any
     * string.
     */
    public final int getButtonColor(AdvertisementCard advertisement) {
        if (advertisement == null) {
            return ResourceUtils.getColor(R.color.red_fd4246);
        }
        return parseColor(advertisement.vineBtnColor,
                AdDownloadHelper.isDownloadAd(advertisement) ? R.color.yellow_e6c12f : R.color.red_fd4246);
    }

    public final void applyBackgroundColor(View view, AdvertisementCard advertisementCard) {
        if (view == null) return;
        // The background must be a GradientDrawable or the cast throws. mutate gives this view its
        // own drawable state, so setting the colour does not recolour other views built from the
        // same resource.
        GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
        drawable.setColor(getButtonColor(advertisementCard));
        view.setBackground(drawable);
    }

    public static int parseColor(String color, @ColorRes int defaultColor) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            // A default of -1 means no resource and yields white. Otherwise the resource is
            // resolved through ChannelState's application context, so this static method needs no
            // view.
            if (defaultColor != -1) {
                return ChannelState.getInstance().getApplicationContext().getResources().getColor(defaultColor);
            } else {
                return Color.WHITE;
            }
        }
    }
}

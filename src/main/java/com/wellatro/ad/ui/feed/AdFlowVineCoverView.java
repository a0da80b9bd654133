/*
 * A frame layout that draws a cover over a vine-style ad: a horizontal background image, an action
 * area, an optional extension image and a source line. The action area is either a download
 * progress button or a text label. Its children are inflated on construction, and bind fills them
 * from a card, tinting the action area with the card's color or a default that depends on whether
 * it is a download ad. While attached to a window, the view is subscribed to EventBus. It passes
 * sticky download events to its download controller and then removes them.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import unnamed.DownloadEvent;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.ui.widget.AdDownloadProgressButton;
import com.wellatro.news.image.YdNetworkImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ResourceUtils;
import unnamed.AdDownloadController;
import unnamed.ChannelState;
import unnamed.AdDownloadEventHandler;
import unnamed.AdDownloadHelper;

public class AdFlowVineCoverView extends FrameLayout {
    /**
     * Holds the card from the last bind and is read by the event handler; it is null until bind
     * runs.
     */
    public AdvertisementCard card;

    public YdNetworkImageView horizontalImage;
    public TextView actionMoreText;
    public View actionBtnContainer;
    public AdDownloadProgressButton downloadButton;
    public YdNetworkImageView extensionImage;
    public TextView sourceText;
    /**
     * Created on the first download ad this view binds and reused for later binds.
     */
    public AdDownloadController downloadController;

    public AdFlowVineCoverView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public AdFlowVineCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AdFlowVineCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void bind(AdvertisementCard card) {
        // Each bind leaves the whole cover INVISIBLE; the code below sets only the visibility of
        // the child views.
        setVisibility(INVISIBLE);
        this.card = card;
        // load background
        if (TextUtils.isEmpty(card.horizontalImage)) {
            // INVISIBLE keeps the image's space, so the layout does not shift when a card has no
            // horizontal image.
            horizontalImage.setVisibility(INVISIBLE);
        } else {
            horizontalImage.setVisibility(VISIBLE);
            horizontalImage.withImageUrl_2(this.card.horizontalImage)
                    .withDirectUrl(true)
                    .build();
        }
        applyButtonBackground(actionBtnContainer, this.card);
        // load download button
        if (AdDownloadHelper.isDownloadAd(this.card)) {
            actionMoreText.setVisibility(GONE);
            downloadButton.setVisibility(VISIBLE);
            if (downloadController == null) {
                downloadController = new AdDownloadController(downloadButton);
            }
            downloadController.bind(this.card, null, 5);
        } else {
            downloadButton.setVisibility(GONE);
            actionMoreText.setVisibility(VISIBLE);
            // Non-download ads show the card's huodongButtonName, or the fixed label 查看详情 ("View
            // details") when that name is empty.
            actionMoreText.setText(TextUtils.isEmpty(this.card.huodongButtonName) ? "查看详情" : this.card.huodongButtonName);
        }
        if (this.card.videoExtension != null) {
            extensionImage.setVisibility(VISIBLE);
            extensionImage.withImageUrl_2(this.card.videoExtension.imageUrl)
                    .withDirectUrl(true)
                    .build();
        } else {
            extensionImage.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(this.card.getSource())) {
            sourceText.setVisibility(GONE);
        } else {
            sourceText.setVisibility(VISIBLE);
            sourceText.setText(this.card.getSource());
        }
    }

    public final void applyButtonBackground(View actionBtn, AdvertisementCard card) {
        if (actionBtn == null) {
            return;
        }
        // mutate() gives this view its own drawable state, so setting the color does not tint
        // other views that share the same background resource. The cast requires the container's
        // background to be a GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) actionBtn.getBackground().mutate();
        gradientDrawable.setColor(getVineButtonColor(card));
        actionBtn.setBackground(gradientDrawable);
    }

    public final void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.ad_flow_cover_view, this, true);
        horizontalImage = findViewById(R.id.horizontal_image);
        actionMoreText = findViewById(R.id.action_more);
        actionBtnContainer = findViewById(R.id.action_btn_container);
        downloadButton = findViewById(R.id.action_download);
        extensionImage = findViewById(R.id.extension_image);
        sourceText = findViewById(R.id.cover_source);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws when a subscriber is registered twice, so this check lets repeated
        // attaches pass without error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops events from reaching a view that is off screen and drops
        // EventBus's reference to it.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because the subscription is sticky, it also receives the most recent event posted before
     * registration. Only a DownloadEvent is handled. After handling, the sticky copy is removed so
     * later registrants do not receive it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof DownloadEvent) {
            DownloadEvent downloadEvent = (DownloadEvent) event;
            AdDownloadEventHandler.handleStickyEvent(card, downloadController, downloadEvent);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    /**
     * The default is yellow_e6c12f for download ads and red_fd4246 otherwise, and red is also used
     * when card is null. The card's vineBtnColor overrides either default when it parses.
     */
    public final int getVineButtonColor(AdvertisementCard card) {
        if (card == null) {
            return ResourceUtils.getColor(R.color.red_fd4246);
        }
        int red_fd4246 = AdDownloadHelper.isDownloadAd(card) ? R.color.yellow_e6c12f : R.color.red_fd4246;
        return parseColorSafe(card.vineBtnColor, red_fd4246);
    }

    /**
     * Parses a color string such as #FF4500. Any exception, including one from a null or malformed
     * string, falls back to the given color resource. With a resource id of -1 the fallback is
     * skipped and -1 is returned, which as an ARGB int is opaque white.
     */
    public static int parseColorSafe(String colorStr, @ColorRes int defColorResId) {
        int color = -1;
        try {
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
            // use def color
            if (defColorResId != -1) {
                color = ChannelState.getInstance().getContext().getResources().getColor(defColorResId);
            }
        }
        return color;
    }
}

/*
 * Shows the source avatar, name and badge for a video card, with a subscribe button beside them.
 * bindData takes an IVideoData and caches its BaseVideoLiveCard. Rebinding the same card skips
 * redrawing the source info, but the subscribe state is refreshed on every bind. Subscribing and
 * opening the source are handed to a SubscribeChannelListener supplied through
 * setSubscribeChannelListener; without it, neither click does anything.
 */
package com.wellatro.news.view.controller.imp;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.video.R;
import com.wellatro.video.model.IVideoData;

import unnamed.SubscribeChannelListener;
import unnamed.ViewVisibilityUtil;
import unnamed.WeMediaIconHelper;
import unnamed.SubscribeCallback;

/**
 * 视频来源与订阅信息view
 */
public class VideoSubInfoPartView extends YdLinearLayout implements View.OnClickListener, YdProgressButton.OnButtonClickListener {

    public YdRoundedImageView sourceImage;
    public TextView sourceName;
    public YdNetworkImageView vIcon;
    public IVideoData data;
    public YdProgressButton subscribeButton;
    public View subscribeDivider;
    /**
     * The last bound card. bindData compares against it with equals to decide whether the source
     * info needs redrawing.
     */
    public BaseVideoLiveCard card;
    /**
     * Stays null until setSubscribeChannelListener is called. Subscribe state, subscribing and
     * source clicks all check it first.
     */
    public SubscribeChannelListener subscribeListener;

    public VideoSubInfoPartView(Context context) {
        this(context, null);
    }

    public VideoSubInfoPartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSubInfoPartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before initWidgets, which looks up its children by id.
        inflateLayout();
        initWidgets();
    }

    public final void inflateLayout() {
        inflate(getContext(), R.layout.video_layout_video_sub_layout, this);
    }

    public final void initWidgets() {
        sourceImage = (YdRoundedImageView) findViewById(R.id.video_source_image);
        vIcon = (YdNetworkImageView) findViewById(R.id.video_source_v_icon);
        sourceName = (TextView) findViewById(R.id.video_source_name);
        sourceImage.withRoundAsCircle(true);

        sourceImage.setOnClickListener(this);
        sourceName.setOnClickListener(this);

        subscribeButton = (YdProgressButton) findViewById(R.id.video_subscribe);
        subscribeButton.setOnButtonClickListener(this);
        subscribeDivider = findViewById(R.id.video_subscribe_divider);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.video_source_image || id == R.id.video_source_name) {
            onSourceClicked();
        }
    }

    /**
     * Requires card to be bound first, because it dereferences card.
     */
    public final boolean hasUgcInfo() {
        return card.getUgcInfo() != null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void onClickInUnSelectedState(View view) {
        // Acts only when the view sits in an Activity and a listener is set; otherwise the tap is
        // ignored.
        if (getContext() instanceof Activity) {
            if (subscribeListener != null) {
                subscribeButton.showProgress();
                subscribeListener.subscribe(card, new SubscribeCallback() {
                    @Override
                    public void onResult(boolean isSubSuccess) {
                        // On success the button and divider are hidden before showSuccess runs. On
                        // failure the button stays and shows its failure state.
                        if (isSubSuccess) {
                            setSubscribeViewVisible(false);
                            subscribeButton.showSuccess();
                        } else {
                            subscribeButton.showFailure();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onClickInSelectedState(View view) {

    }

    public void setSubscribeChannelListener(SubscribeChannelListener subscribeListener) {
        this.subscribeListener = subscribeListener;
    }

    public void bindData(IVideoData data) {
        // Null data, or a card that is not a BaseVideoLiveCard, hides the whole view. The cached
        // data and card are then left as they were.
        if (data == null || !(data.getCard() instanceof BaseVideoLiveCard)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        this.data = data;
        BaseVideoLiveCard card = (BaseVideoLiveCard) data.getCard();
        if (card == null) {
            return;
        }
        // Equal cards skip the rebinding of the image, name and badge.
        if (!card.equals(this.card)) {
            this.card = card;
            bindSourceInfo(sourceImage, sourceName, card);
            if (!hasUgcInfo()) {
                // The -1 case keeps vIcon INVISIBLE rather than GONE, so it still takes up space.
                // With UGC info the badge is hidden.
                int id = WeMediaIconHelper.getInstance().getIconResId(this.card.weMediaPlusV);
                if (id != -1) {
                    vIcon.setImageResource(id);
                    vIcon.setVisibility(VISIBLE);
                } else {
                    vIcon.setVisibility(INVISIBLE);
                }
            } else {
                vIcon.setVisibility(INVISIBLE);
            }
        }
        // Runs even when the card is unchanged, so a subscription made elsewhere shows up on the
        // next bind.
        updateSubscribeState();

    }

    public final void setSubscribeViewVisible(boolean isVisible) {
        if (subscribeButton != null && subscribeDivider != null) {
            subscribeButton.setVisibility(isVisible ? VISIBLE : GONE);
            subscribeDivider.setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    public final void updateSubscribeState() {
        // Requires a bound card once a listener is set, because card fields are read without a
        // null check.
        if (subscribeButton != null && subscribeListener != null) {
            // Hides the button first, so any author type other than the one tested below leaves it
            // hidden.
            setSubscribeViewVisible(false);
            if ("yidianhao".equalsIgnoreCase(card.authorDType)) {
                // A subscribed source keeps the button hidden but marks it selected. Only an
                // unsubscribed source of that author type shows the button and divider.
                if (subscribeListener.isSubscribed(card.sourceFromId)) {
                    subscribeButton.setSelected(true);
                    setSubscribeViewVisible(false);
                } else {
                    setSubscribeViewVisible(true);
                    subscribeButton.setSelected(false);
                }
            }
        }
    }

    public final void onSourceClicked() {
        if (getContext() instanceof Activity) {
            if (subscribeListener != null) {
                subscribeListener.openSource(getContext(), card);
            }
        }
    }

    /**
     * The name and icon come from the first source present: UGC info, then the we-media channel,
     * then the card's own fields.
     */
    public final void bindSourceInfo(YdNetworkImageView networkImageView, TextView txtSource,
                                BaseVideoLiveCard card) {
        if (card == null) return;
        String name = "";
        String icon = "";
        if (card.getUgcInfo() != null) {
            name = card.getUgcInfo().nikeName;
            icon = card.getUgcInfo().profile;
        } else if (card.getWeMediaChannel() != null) {
            name = card.getWeMediaChannel().name;
            icon = card.getWeMediaChannel().image;
        } else {
            name = card.sourceName;
            icon = card.sourcePic;
            // Falls back to card.source when sourceName is empty.
            if (TextUtils.isEmpty(name)) {
                name = card.source;
            }
        }

        if (txtSource != null) {
            // The name view is reset to WRAP_CONTENT width each bind before its text is set. An
            // empty name hides it entirely.
            ViewGroup.LayoutParams params = sourceName.getLayoutParams();
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            sourceName.setLayoutParams(params);
            if (!TextUtils.isEmpty(name)) {
                txtSource.setText(name);
                txtSource.setVisibility(View.VISIBLE);
            } else {
                txtSource.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(icon) && networkImageView != null) {
            // Passes whether the icon string begins with "http" as the third argument. An empty
            // icon leaves the previous image in place.
            networkImageView.setImageUrl(icon, 4, icon.startsWith("http"));
        }
    }

    public boolean isCurrentDataValid() {
        return ViewVisibilityUtil.isValid(data);
    }
}

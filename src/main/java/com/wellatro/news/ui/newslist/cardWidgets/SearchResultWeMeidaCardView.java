/*
 * Shows one "we media" account in search results as a card with an avatar, a verification badge
 * and a name, and opens that account's channel page when tapped. setItemData stores the card and
 * its channel, then bindData fills the three views; loadImage picks between the network image and
 * a default avatar. A tap resets the click tracker, routes to a URL built from the channel and
 * always sends a statistics event. onExposure adjusts the left padding and the divider's right
 * margin to the card padding that ExposureManager supplies.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseCard;
import unnamed.ChannelInfo;
import unnamed.ChannelLinks;
import unnamed.ChannelManager;
import unnamed.ClickTracker;
import unnamed.ExposureManager;
import unnamed.IntentRouter;
import unnamed.StatisticsEvent;
import unnamed.UserSession;
import unnamed.VerifyIconUtils;
import unnamed.WeMediaCard;

@NBSInstrumented
public class SearchResultWeMeidaCardView extends YdRelativeLayout implements View.OnClickListener, ExposureManager.ExposureListener {
    private YdNetworkImageView image;
    private ImageView verifiedIcon;
    private YdTextView name;
    private View root;
    private Context context;
    private WeMediaCard itemData;
    /**
     * Channel taken from the bound card; bindData reads its verifyType to choose the badge, so it
     * has to be non-null before binding.
     */
    private ChannelInfo account;

    public SearchResultWeMeidaCardView(Context context) {
        this(context, null);
    }

    public SearchResultWeMeidaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SearchResultWeMeidaCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout is inflated into this view itself, so every findViewById below searches the
     * inflated children; only the inner root view listens for clicks, not the card as a whole.
     */
    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_search_result_wemeida, this);
        this.context = context;
        image = (YdNetworkImageView) findViewById(R.id.image);
        verifiedIcon = (ImageView) findViewById(R.id.image_v_icon);
        name = (YdTextView) findViewById(R.id.name);
        root = findViewById(R.id.root);
        root.setOnClickListener(this);
    }

    /**
     * When the card has no channel, the method returns before bindData, so the views keep whatever
     * they showed before.
     */
    public void setItemData(BaseCard data) {
        if (data instanceof WeMediaCard) {
            itemData = (WeMediaCard) data;
            account = itemData.channel;
            if (account == null)
                return;
        }
        bindData();
    }

    private void bindData() {
        loadImage(image, itemData.imageUrl, 4);
        if (verifiedIcon != null) {
            verifiedIcon.setImageResource(VerifyIconUtils.getVerifyIcon(account.verifyType));
        }
        name.setText(itemData.name);
    }

    private void loadImage(YdNetworkImageView imageView, String url, int diaplayType) {
        imageView.setVisibility(View.VISIBLE);
        if (!HipuApplication.getInstance().shouldDownloadImage() || TextUtils.isEmpty(url)) {
            imageView.setDefaultImageResId(R.drawable.profile_default);
        } else {
            if (url.startsWith("http:")) {
                imageView.setImageUrl(url, diaplayType, true);
            } else {
                imageView.setImageUrl(url, diaplayType, false);
            }
        }
        // Makes the view's background transparent after every load; this needs the view to have a
        // background drawable.
        imageView.getBackground().setAlpha(0);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The tracker is cleared and then given this card's location before openWeMedia runs, so
        // no location left over from an earlier click is still set during navigation.
        ClickTracker.getInstance().clear();
        ClickTracker.getInstance().setLocation("search_card_wemedia");
        openWeMedia();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Navigation happens only when the card has a channel, but the statistics event below is sent
     * either way.
     */
    protected void openWeMedia() {
        ChannelInfo channelInfo = itemData.channel;
        if (channelInfo != null) {
            String url = ChannelLinks.buildUrl(channelInfo);
            Intent intent = IntentRouter.getInstance().with(getContext()).url(url).style("transparent").build();
            getContext().startActivity(intent);
        }
        String referer = UserSession.getInstance().referer;
        ChannelInfo currentChannel = ChannelManager.getInstance().getChannel(itemData.channelId);
        // When the channel id is not known to ChannelManager, the event is sent with an empty
        // fromId.
        String channelString = (currentChannel != null ? currentChannel.fromId : "");

        new StatisticsEvent.StatisticsBuilder(300)
                .page(38)
                .card(714)
                .channelId(itemData.channelId)
                .fromId(channelString)
                .impId(itemData.impId)
                .send();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.card_search_result_wemeida;
    }


    @Override
    public void onExposure() {
        // The resolved pixel offset is used twice: as the card's left padding and as the divider's
        // right margin, so both edges stay matched.
        int margin = getResources().getDimensionPixelOffset(ExposureManager.getInstance().getCardPaddingRes());

        // set card paddding
        setPadding(margin, getPaddingTop(), getPaddingRight(), getPaddingBottom());

        // set divider margin
        RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) findViewById(R.id.divider).getLayoutParams();
        dividerParams.rightMargin = margin;
        findViewById(R.id.divider).setLayoutParams(dividerParams);

    }

}

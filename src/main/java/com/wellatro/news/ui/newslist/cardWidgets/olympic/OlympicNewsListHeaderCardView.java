/*
 * Renders the Olympic header card at the top of a news list, with optional ad, header and
 * background images and a close control that opens a channel. setItemData stores the card, looks
 * up views once in initViews and then fills them in bindData. onAttachedToWindow reports a show
 * event whenever the view is attached while holding a card. Tapping the close view goes through
 * onClick to openChannel, which builds a Channel from the card's display info, launches it and
 * reports the click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.AppContextHolder;
import unnamed.ChannelLauncher;
import unnamed.GroupDataCenter;
import unnamed.PageEnumProvider;
import unnamed.ReportUtil;
import unnamed.StatsUtil;
import unnamed.ThemeManager;

@NBSInstrumented
public class OlympicNewsListHeaderCardView extends RelativeLayout implements View.OnClickListener {
    public Card card;
    public Context context;
    public boolean initialized;
    public YdNetworkImageView headerBgImageView;
    public YdNetworkImageView adImageView;
    public YdNetworkImageView headerImageView;
    public View closeView;

    public OlympicNewsListHeaderCardView(Context context) {
        this(context, null);
    }

    public OlympicNewsListHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OlympicNewsListHeaderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        // The layout is inflated into this view at construction, so initViews can find its
        // children by id.
        LayoutInflater.from(context).inflate(R.layout.news_list_olympic_header_card_view, this);
    }

    public final void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        this.closeView = findViewById(R.id.close);
        // Only the close view gets a click listener; taps elsewhere on the card are not handled
        // here.
        this.closeView.setOnClickListener(this);
        adImageView = (YdNetworkImageView) findViewById(R.id.olympic_ad_image);
        headerImageView = (YdNetworkImageView) findViewById(R.id.olympic_header_image);
        headerBgImageView = (YdNetworkImageView) findViewById(R.id.olympic_header_bg_image);

        findViewById(R.id.time);
    }


    public final void bindData() {
        if (card == null || card.mDisplayInfo == null) {
            return;
        }
        // The theme is reapplied to the content root on each bind, before any images are set.
        ThemeManager.getInstance().applyTheme(findViewById(R.id.card_content_root));

        // All three images follow the same rule: an empty or null URL hides the view, otherwise it
        // is shown and loaded.
        if (TextUtils.isEmpty(card.mDisplayInfo.adImage)) {
            adImageView.setVisibility(GONE);
        } else {
            adImageView.setVisibility(VISIBLE);
            adImageView.setImageUrl(card.mDisplayInfo.adImage, 4, true);
        }

        if (TextUtils.isEmpty(card.mDisplayInfo.headerImage)) {
            headerImageView.setVisibility(GONE);
        } else {
            headerImageView.setVisibility(VISIBLE);
            headerImageView.setImageUrl(card.mDisplayInfo.headerImage, 4, true);
        }

        if (TextUtils.isEmpty(card.mDisplayInfo.headerBgImage)) {
            headerBgImageView.setVisibility(GONE);
        } else {
            headerBgImageView.setVisibility(VISIBLE);
            headerBgImageView.setImageUrl(card.mDisplayInfo.headerBgImage, 4, true);
        }
    }

    /**
     * Reports a show event each time the view is attached while holding a card. The ContentValues
     * built here are not passed on; mDisplayInfo is null-checked, as in bindData.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (card != null) {
            ContentValues cv = new ContentValues();
            if (!TextUtils.isEmpty(card.log_meta)) {
                cv.put("logmeta", card.log_meta);
            }
            if (!TextUtils.isEmpty(card.impId)) {
                cv.put("impid", card.impId);
            }
            cv.put("itemid", card.id);
            if (card.mDisplayInfo != null) {
                cv.put("cardName", card.mDisplayInfo.name);
            }
            ReportUtil.reportCardEvent(3014, null, card);
            StatsUtil.onEvent(AppContextHolder.getContext(), "showCard");
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        openChannel();
        NBSActionInstrumentation.onClickEventExit();
    }

    public final void openChannel() {
        // Launching a channel and reading the page id both depend on the hosting Activity, so with
        // any other context this method does nothing.
        if (!(context instanceof Activity)) {
            return;
        }

        // Because && binds tighter than ||, this returns in three cases: the card is null, the
        // action is empty and the card type is not "olympic_newslist", or actionType is neither
        // "channel" nor "channelId". For example, actionType "channelId" with cType
        // "olympic_newslist" and an empty action passes this check and yields a channel with an
        // empty id.
        if (card == null
                || TextUtils.isEmpty(card.mDisplayInfo.action)
                    && !"olympic_newslist".equalsIgnoreCase(card.cType)
                || !"channel".equals(card.mDisplayInfo.actionType)
                    && !"channelId".equals(card.mDisplayInfo.actionType)) {
            return;
        }
        Channel channel = new Channel();
        // fromId is set to the same value as id.
        channel.id = card.mDisplayInfo.action;
        channel.fromId = channel.id;
        channel.name = card.mDisplayInfo.targetName;
        channel.image = card.mDisplayInfo.targetImageUrl;

        if (context instanceof Activity) {
            ChannelLauncher.launch((Activity) context, channel, "");
        }

        // The context is cast to PageEnumProvider, so the hosting Activity must implement it. The
        // current group ids come from the shared GroupDataCenter instance.
        ReportUtil.reportChannelClick(((PageEnumProvider) context).getPageEnumId(),
                501, card.pageId, channel,
                GroupDataCenter.getInstance().currentGroupId, GroupDataCenter.getInstance().currentGroupFromId);
    }

    /**
     * initViews must run before bindData, which reads the image fields that initViews assigns.
     */
    public void setItemData(Card card) {
        this.card = card;
        initViews();
        bindData();
    }
}

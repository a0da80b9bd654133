/*
 * Shows a live-stream news card in picture mode: a title with an optional image, where any tap on
 * the card opens the live page in the "zhiboplug" plugin. Construction makes the card its own
 * click listener and picks old or new style from ExposureManager. initWidgets then finds the image
 * views and chooses between a text-only and an image layout for the bound card. A click notifies
 * the card listener, marks the item read, sends a statistics event and starts the plugin activity,
 * installing the plugin first when it is missing.
 */
package com.wellatro.news.ui.newslist.cardWidgets.newslive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;

import unnamed.CardContext;
import unnamed.CardData;
import unnamed.ExposureManager;
import unnamed.PluginInstaller;
import unnamed.StatisticsEvent;
import unnamed.UserManager;

/**
 *
 * 新闻直播中图文模式视图展示
 */
@NBSInstrumented
public class ZhiboPicCardView extends NewsBaseCardView implements ExposureManager.ExposureItem {
    View imageFrame;
    Context context;
    private YdNetworkImageView newsImage;

    /**
     * Both shorter constructors chain into the three-argument one, so initView runs on every
     * construction path.
     */
    public ZhiboPicCardView(Context context) {
        this(context, null);
    }

    public ZhiboPicCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    protected ZhiboPicCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageFrame = null;
        newsImage = null;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setOnClickListener(this);
        // oldStyle is the inverse of ExposureManager's new-style flag, read once at construction.
        oldStyle = !ExposureManager.getInstance().isNewStyle();
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        newsImage = (YdNetworkImageView) findViewById(R.id.news_image);
        videoTag = (ImageView) findViewById(R.id.video_tag);
        imageFrame = findViewById(R.id.news_image_frame);
        // The fallback to the alternate image URL is written into the card itself, so later reads
        // of imageUrl see it too.
        if (TextUtils.isEmpty(card.imageUrl) && !TextUtils.isEmpty(card.altImageUrl)) {
            card.imageUrl = card.altImageUrl;
        }
        // Text-only cards hide the image frame and give the title top padding from resources;
        // image cards size and load the image and drop that padding.
        if (isTextOnly()) {
            setTitleTopPadding(ctx.getResources().getDimensionPixelOffset(R.dimen.title_top_padding));
            imageFrame.setVisibility(View.GONE);
        } else {
            setImageSize(newsImage);
            setTitleTopPadding(0);
            imageFrame.setVisibility(View.VISIBLE);
            loadImage(newsImage, card.imageUrl, 3, false);
        }
    }

    private void setTitleTopPadding(int padding){
        if (titleView != null) {
            // Only the top padding changes; left, right and bottom keep their current values.
            titleView.setPadding(titleView.getPaddingLeft(), padding, titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
    }

    @Override
    public int getNewStyleId() {
        return R.layout.card_zhibo_item_ns;
    }

    @Override
    public void setItemData(CardContext cardContext, CardData cardData, boolean needRefresh, int position) {
        super.setItemData(cardContext, cardData, needRefresh, position);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The listener, which may be null, is told of the click before the live page opens.
        if (cardListener != null) {
            cardListener.onCardClick();
        }
        openLiveActivity();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 打开直播页面
     */
    private void openLiveActivity() {
        // A launch needs an Activity context; with any other context a tap only notifies the card
        // listener.
        if (context != null && context instanceof Activity) {
            if (!RePlugin.isPluginInstalled("zhiboplug")) {
                // After a successful install the method calls itself again, now finds the plugin
                // and goes on to the launch; a failed install ends the attempt.
                PluginInstaller.install((Activity) context, "zhiboplug", new PluginInstaller.Callback() {
                    @Override
                    public void onResult(boolean b) {
                        if (b) {
                            openLiveActivity();
                        }
                    }
                });
                return;
            }
            String ap = card.docid;
            if (!TextUtils.isEmpty(ap)) {
                setTitleRead(titleView, true);
                // The title is shown as read at once, and the read state is stored under the
                // alternate doc id when the card has one, otherwise under its own docid.
                if (card != null && card.hasAltDocId()) {
                    UserManager.getInstance().markRead(card.getAltDocId(), null);
                } else {
                    UserManager.getInstance().markRead(card.docid, null);
                }

                //统计记录
                StatisticsEvent.StatisticsBuilder event = new StatisticsEvent.StatisticsBuilder(2502).setPage(1050).setCardType(17).setDocId(ap);
                // The event is sent before the activity starts, only on the path where the plugin
                // exists and the docid is non-empty.
                event.send();
                //end统计

                Intent intent = new Intent();
                // Same launch intent as the other live cards: the new-task flag, source type 11,
                // the docid and the activity class inside the plugin package.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("source_type", 11);
                intent.putExtra("docid", ap);
                intent.setClassName("com.wellatro.news.zhiboplug",
                        "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
                RePlugin.startActivity(context, intent);
            }
        }
    }

    public int getLayoutId() {
        return R.layout.card_zhibo_item;
    }
}

/*
 * A news-list card for video content. It shows a header image, an optional title with a divider, a
 * two-column grid of at most two videos, and a footer tip. setItemData fills all of these from
 * VideoCardData. Taps on either the card or its footer go to the same onClick. That handler
 * records a statistics event and opens a channel page built from fixed values. Exposure reporting
 * hands the view itself to the shared ExposureManager.
 */
package com.wellatro.news.ui.worldcup.cardWidgets;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.lists.search.resultpage.ChannelPageActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newthememode.cardview.ThemeSpecialFooterView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import unnamed.ChannelInfo;
import unnamed.CardData;
import unnamed.CardContext;
import unnamed.ExposureManager;
import unnamed.SpaceItemDecoration;
import unnamed.VideoCardAdapter;
import unnamed.VideoCardData;
import unnamed.DisplayUtil;
import unnamed.StatisticsEvent;

@NBSInstrumented
public class WorldCupVideoCardView extends NewsBaseCardView implements ExposureManager.ExposureListener {
    private RecyclerView recyclerView;
    private VideoCardAdapter adapter;
    private YdNetworkImageView imageView;
    private YdTextView titleView;
    private YdView dividerView;
    private ThemeSpecialFooterView footerView;

    public WorldCupVideoCardView(Context context) {
        super(context);
        initView();
    }

    public WorldCupVideoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WorldCupVideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The footer and the whole card both register this view as their click listener, so a tap on
     * either runs onClick.
     */
    private void initView() {
        imageView = (YdNetworkImageView) findViewById(R.id.ivAdImage);
        titleView = (YdTextView) findViewById(R.id.tvTitle);
        recyclerView = (RecyclerView) findViewById(R.id.rvList);
        footerView = (ThemeSpecialFooterView) findViewById(R.id.footer);
        footerView.setOnClickListener(this);
        dividerView = (YdView) findViewById(R.id.subTitleDivideLine);
        // Two spans, laid out vertically, so the two videos at most that are bound fill a single
        // row side by side.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dpToPx(3.0F), 0, 0));
        recyclerView.setLayoutManager(manager);
        adapter = new VideoCardAdapter(getContext());
        recyclerView.setAdapter(adapter);

        setOnClickListener(this);
    }

    public void setItemData(CardContext cardContext, CardData data) {
        // A null card, or content of another type, leaves every view unchanged.
        if (data != null && data.content instanceof VideoCardData) {
            VideoCardData videoCardData = (VideoCardData) data.content;
            // Only the first two videos are shown; a shorter list is shown whole.
            adapter.setData(videoCardData.videos.subList(0, Math.min(2, videoCardData.videos.size())));

            imageView.setImageUrl(videoCardData.cardInfo.imageUrl, 0, false);

            // INVISIBLE, not GONE, keeps the title and divider's space, so the card height stays
            // the same whether or not a title exists.
            if (TextUtils.isEmpty(videoCardData.cardInfo.title)) {
                dividerView.setVisibility(INVISIBLE);
                titleView.setVisibility(INVISIBLE);
            } else {
                dividerView.setVisibility(VISIBLE);
                titleView.setVisibility(VISIBLE);
                titleView.setText(videoCardData.cardInfo.title);
            }

            if (footerView != null) {
                // The tip text is replaced on each bind, so a reused card does not keep the
                // previous card's tip.
                footerView.setTipText(videoCardData.cardInfo.tipText, true);
            }
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_worldcup_video_cardview;
    }

    @Override
    public void reportExposure() {
        // Passes this view itself to the shared exposure manager.
        ExposureManager.getInstance().report((View) this);
    }

    /**
     * Enter and exit calls bracket the handler for click tracing. Between them, a statistics event
     * is submitted before navigation starts.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        new StatisticsEvent.StatisticsBuilder(209)
                .page(3001)
                .action(813)
                .submit();
        // The target channel is built here from fixed id, name and type rather than from the bound
        // card data, so every card opens the same page.
        ChannelInfo channel = new ChannelInfo();
        channel.id = "t36358";
        channel.fromId = "t36358";
        channel.name = "视频";
        channel.type = "worldcup";
        // The cast requires the view's context to be an Activity. Any other context type throws
        // ClassCastException here.
        ChannelPageActivity.launch((Activity) context, channel, 1);
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Shows a daily recommended-theme card with a description, and opens HotThemeAndMyThemeActivity
 * when its root layout is tapped. setItemData binds the description from the card's display info,
 * and onClick drops repeated fast taps before sending a click event and starting the activity.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.ui.newthememode.ui.HotThemeAndMyThemeActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseCard;
import unnamed.CardContext;
import unnamed.StatisticsEvent;
import unnamed.ThemeDailyCard;
import unnamed.TimeUtil;

/**
 * 热榜主题日推卡片
 */
@NBSInstrumented
public class ThemeRecommendedDailyCardView extends RelativeLayout implements View.OnClickListener {
    private Context context;
    private ThemeDailyCard itemData;
    private YdTextView descriptionView;
    private CardContext callback;
    private YdRelativeLayout rootView;

    public ThemeRecommendedDailyCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(this.context).inflate(R.layout.card_theme_recommended_daily, this);
        descriptionView = (YdTextView) findViewById(R.id.tvDescription);
        rootView = (YdRelativeLayout) findViewById(R.id.rlRootView);
        // Only the root layout listens for taps, so onClick reacts only to rlRootView.
        rootView.setOnClickListener(this);
    }

    public void setItemData(CardContext callback, BaseCard data) {
        this.callback = callback;
        // data must be a ThemeDailyCard with non-null displayInfo; otherwise the cast or the field
        // access throws.
        this.itemData = (ThemeDailyCard) data;
        descriptionView.setText(itemData.displayInfo.description);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rlRootView:
                // A tap that TimeUtil.isFastClick(1000) reports as too soon after the last one
                // ends the switch before the event is sent and before navigation.
                if (TimeUtil.isFastClick(1000)) {
                    break;
                }
                new StatisticsEvent.StatisticsBuilder(801).page(17).card(1039).send();
                Intent intent = new Intent();
                // The activity is started with the context the view was created with.
                intent.setClass(context, HotThemeAndMyThemeActivity.class);
                context.startActivity(intent);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}

/*
 * Card that shows the user's glory rank: the matching level's image and rank text, or an empty
 * message when no level matches. Levels are read from a serialized file in the data directory and
 * matched by rank string. That rank comes from the card passed to setData, or from the user's
 * glory data when the card is null. The view registers as a rank listener when built and on each
 * click. It reloads whenever the rank changes and unregisters when detached. Tip and empty text
 * colors follow night mode.
 */
package com.wellatro.news.ui.lists.glory.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.news.R;
import com.wellatro.news.data.GloryLevel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.util.List;

import unnamed.CardListenerOwner;
import unnamed.GloryLevelCard;
import unnamed.GloryRankManager;
import unnamed.NightModeManager;
import unnamed.SerializeUtil;
import unnamed.StatisticsEvent;
import unnamed.StoragePaths;
import unnamed.ThemeColorUtil;
import unnamed.UserManager;

@NBSInstrumented
public class GloryLevelCardView extends YdFrameLayout implements View.OnClickListener, GloryRankManager.OnRankChangedListener, CardListenerOwner {
    private GloryLevel level;

    public GloryLevelCardView(Context context) {
        super(context);
        initViews();
    }

    public GloryLevelCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public GloryLevelCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private YdNetworkImageView imageView;
    private TextView rankText;
    private TextView emptyText;
    private TextView tipsText;
    private View infoLayout;

    /**
     * Any read error is swallowed and leaves the list null, which ends in the empty state. The
     * first level whose rank equals the wanted rank wins. A missing list, an empty list or an
     * empty rank all return null.
     */
    private static GloryLevel findLevel(GloryLevelCard rankCard) {
        List<GloryLevel> levelList = null;
        try {
            levelList = (List<GloryLevel>)SerializeUtil.readObject(StoragePaths.getDataDir() + "/glory_levels");
        } catch (Exception e) {
        }
        String rank = rankCard == null ? UserManager.getInstance().getGloryData().getGloryRank() : rankCard.getRank();
        if (levelList != null && !levelList.isEmpty() && !TextUtils.isEmpty(rank)) {
            for (GloryLevel level : levelList) {
                if (level.getRank().equals(rank)) {
                    return level;
                }
            }
        }

        return null;
    }

    private void initViews() {
        // Registered before the layout is inflated; the matching removal happens in
        // unregisterListener.
        UserManager.getInstance().getGloryData().addRankListener(this);
        LayoutInflater.from(getContext()).inflate(R.layout.view_glory_level_card, this);
        imageView = (YdNetworkImageView) findViewById(R.id.image);
        rankText = (TextView) findViewById(R.id.text);
        emptyText = (TextView) findViewById(R.id.empty);
        tipsText = (TextView) findViewById(R.id.tips);
        infoLayout = findViewById(R.id.info_ll);
        // The whole card is the click target; no child view has its own listener.
        setOnClickListener(this);
        updateTextColor();
        refreshView();
    }

    /**
     * level drives both states: null hides the info block and shows the empty text, and any level
     * does the reverse and loads its image and rank.
     */
    private void refreshView() {
        if (level == null) {
            infoLayout.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        } else {
            infoLayout.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            imageView.setImageUrl(level.getImg(), 0, false);
            rankText.setText(level.getRank());
        }
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        updateTextColor();
    }

    private void updateTextColor() {
        boolean isNight = NightModeManager.getInstance().isNightMode();
        int color = getContext().getResources().getColor(isNight ? R.color.title_text_nt : R.color.assistant_text);
        ThemeColorUtil.applyTextColor(tipsText, color);
        ThemeColorUtil.applyTextColor(emptyText, color);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Adds the listener again on each click, so a card that was detached and unregistered
        // hears rank changes again after a tap.
        UserManager.getInstance().getGloryData().addRankListener(this);

        // first_choose when no level is shown yet, rechoose once one is.
        String action = level == null ? "first_choose" : "rechoose";
        new StatisticsEvent.StatisticsBuilder(3251)
                .setPageId(125)
                .setSourceId(1042)
                .setElement(action)
                .send();
        NBSEventTraceEngine.onClickEventExit();
    }

    public void setData(GloryLevelCard info) {
        level = findLevel(info);
        refreshView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters on detach so that the rank listener set in UserManager's glory data no
        // longer points at this view.
        unregisterListener();
    }

    @Override
    public void unregisterListener() {
        UserManager.getInstance().getGloryData().removeRankListener(this);
    }

    @Override
    public void onRankChanged(String rank) {
        // Reloads through setData(null), so the rank comes from the user's glory data and the
        // level file is read again.
        setData(null);
    }
}

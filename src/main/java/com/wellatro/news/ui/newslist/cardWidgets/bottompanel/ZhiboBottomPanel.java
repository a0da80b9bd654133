/*
 * Renders the bottom row of a live-stream card: a status badge, a participant count and a feedback
 * button. onBindData stores the card and refreshes all three, and onBindActionHelper supplies the
 * dislike helper that the feedback menu reports to. Tapping the feedback button, or an expand-area
 * view registered through setExpandAreaFeedbackView, opens the dislike menu. Tapping anywhere else
 * on the panel tries to open the live page in the zhiboplug plugin, and starts a plugin download
 * first if the plugin is not installed.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bottompanel;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.qihoo360.replugin.RePlugin;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.NewsLiveCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IDislikeHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IOpenDocHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.SingleNormalChannelPageActivity;
import com.wellatro.news.util.PopupTipsManager;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.DecimalFormat;

import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackHintHelper;
import unnamed.FeedbackReasonListener;
import unnamed.PluginDownloader;
import unnamed.ResourceUtils;
import unnamed.ToastUtil;
import unnamed.TvLivePluginInfo;

public class ZhiboBottomPanel<GenericCard extends NewsLiveCard> extends YdFrameLayout implements IBottomPanelView<GenericCard>, View.OnClickListener {
    private final Context mContext;
    private TextView livePeople;
    /**
     * Holds the last bound card. It stays null until onBindData runs, and
     * setFeedbackButtonVisibleState treats null as a reason to hide feedback.
     */
    private GenericCard mCard;
    private YdTextView liveStatus;
    public View fbButton;
    private View expandAreaFeedbackView;
    private IDislikeHelper<GenericCard> dislikeHelper;
    private IOpenDocHelper<GenericCard> openDocHelper;

    public ZhiboBottomPanel(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ZhiboBottomPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public ZhiboBottomPanel(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Negative counts are clamped to zero. Below 10000 the raw number is shown. From 10000 up the
     * count is divided by 10000 and printed with exactly two decimals; for example, 25000 gives
     * 2.50 followed by the 万人参与 suffix.
     */
    private void handleLivePeople(long peopleNumber) {
        if (peopleNumber < 0) {
            peopleNumber = 0;
        }
        StringBuilder sb = new StringBuilder();
        if (peopleNumber < 10 * 1000) {
            sb.append(peopleNumber).append("人参与");
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            sb.append(decimalFormat.format(peopleNumber / 10000f)).append("万人参与");
        }
        livePeople.setText(sb.toString());
    }

    // 1: 未开始, 2: 直播中, 3: 已结束
    private void handleLiveStatus(int status) {
        // Status 2 and any unknown value share the red flag drawable and white text, and first add
        // stable attr flag 1. Statuses 1 and 3 clear that flag and take their backgrounds from
        // theme attributes. Every branch sets background, color and text, so a recycled panel
        // never keeps the previous badge.
        switch (status) {
            case 1:
                liveStatus.clearStableAttrs(1L);
                liveStatus.setBackgroundAttr(R.attr.ydspeed_icon_live_not_started);
                liveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.night_white_color70));
                liveStatus.setText("未开始");
                break;
            case 2:
                liveStatus.addStableAttrs(1L);
                ViewCompat.setBackground(liveStatus, ContextCompat.getDrawable(getContext(), R.drawable.bg_red_card_flag));
                liveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.white_color_100));
                liveStatus.setText("直播中");
                break;
            case 3:
                liveStatus.clearStableAttrs(1L);
                liveStatus.setBackgroundAttr(R.attr.ydspeed_icon_live_complete);
                liveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.night_black_color30));
                liveStatus.setText("已结束");
                break;
            default:
                liveStatus.addStableAttrs(1L);
                ViewCompat.setBackground(liveStatus, ContextCompat.getDrawable(getContext(), R.drawable.bg_red_card_flag));
                liveStatus.setTextColor(ContextCompat.getColor(getContext(), R.color.white_color_100));
                liveStatus.setText("未知");
        }
    }

    private void init() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.zhibo_card_bottompanel_layout, this);
        liveStatus = root.findViewById(R.id.live_status);
        livePeople = root.findViewById(R.id.zhibo_count);
        fbButton = root.findViewById(R.id.feedback);
        // The feedback button and the whole panel share this listener; onClick tells them apart by
        // view identity and id.
        fbButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The dislike menu is always anchored to the feedback button, even when the expand-area
        // view was tapped. A chosen reason is applied and then reported, but only if a dislike
        // helper has been bound.
        if (view == expandAreaFeedbackView || id == R.id.feedback) {
            DislikeMenuDialog dialog = new DislikeMenuDialog();
            dialog.show(getContext(), mCard, fbButton, new FeedbackReasonListener<DislikeReason>() {
                @Override
                public void onReason(DislikeReason dislikeReason) {
                    if (dislikeHelper != null) {
                        dislikeHelper.dislikeDoc(mCard, dislikeReason);
                        dislikeHelper.reportDislikeDoc(mCard);
                    }
                }
            });
        } else {
            launchPluginActivity();
        }
    }

    private void launchPluginActivity() {
        // The plugin download is given the context cast to Activity, so with any other context the
        // click does nothing.
        if (!(mContext instanceof Activity)) {
            return;
        }

        if (!RePlugin.isPluginInstalled("zhiboplug")) {
            // The download is started asynchronously with empty callbacks. The launch is skipped
            // until the plugin is installed.
            PluginDownloader.downloadPlugin((Activity) mContext, "zhiboplug", new PluginDownloader.Callback() {
                @Override
                public void onDownloadFinish(boolean isSuccess) {
                }

                @Override
                public void onFinish(boolean isSuccess) {

                }
            });
            return;
        }

        // The id is passed as the docid extra, and an empty id stops the launch.
        String docId = mCard.id;
        if (TextUtils.isEmpty(docId)) {
            return;
        }

        // When TvLivePluginInfo reports the installed plugin version as too low against 177, a
        // hint toast is shown instead of the launch.
        if (TvLivePluginInfo.isVersionTooLow("zhiboplug", 177)) {
            ToastUtil.show(ResourceUtils.getString(R.string.new_tvlive_video_hint), false);
            return;
        }

        Intent intent = new Intent();
        // The intent carries the doc id and a fixed source_type of 11. RePlugin resolves the
        // activity inside the zhiboplug plugin by the given class name.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("source_type", 11);
        intent.putExtra("docid", docId);
        intent.setClassName("com.wellatro.news.zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
        RePlugin.startActivity(mContext, intent, "zhiboplug", "com.wellatro.news.zhiboplug.activity.live.LiveDisplayActivity");
    }

    @Override
    public void setExpandAreaFeedbackView(View view) {
        // The expand-area view shares this listener. It is then shown or hidden together with the
        // feedback button according to the current card, so setting it before any bind hides it.
        if (view != null) {
            view.setOnClickListener(this);
        }
        expandAreaFeedbackView = view;
        setFeedbackButtonVisibleState(mCard);
    }

    private boolean needForbiddenFeedBack(Card card) {
        // Feedback is hidden for every card inside SingleNormalChannelPageActivity. Elsewhere it
        // is hidden only when the card's newsFeedBackFobidden flag is set.
        return (this.getContext() instanceof SingleNormalChannelPageActivity) || card.newsFeedBackFobidden;
    }

    @Override
    public void showFeedbackHint() {
        // The hint needs a bound card and a visible feedback button, and it is shown only when
        // shouldShowBadFeedbackHint returns false.
        if (mCard != null && fbButton != null && fbButton.getVisibility() == VISIBLE && !PopupTipsManager.getInstance().shouldShowBadFeedbackHint()) {
            FeedbackHintHelper.show(fbButton.getRootView(), fbButton, ((Card) mCard).id);
        }
    }

    @Override
    public void onBindData(GenericCard mCard, boolean isHighlight) {
        // The card must be stored before the calls below run, because they read this.mCard.
        // Feedback visibility is recomputed on every bind, since a recycled panel can receive a
        // card with different feedback rules.
        this.mCard = mCard;
        setFeedbackButtonVisibleState((Card) mCard);
        handleLiveStatus(this.mCard.liveStatus);
        handleLivePeople(this.mCard.onlineUsers);
    }

    @Override
    public void onBindActionHelper(IDislikeHelper<GenericCard> dislikeHelper, IOpenDocHelper<GenericCard> openDocHelper) {
        this.dislikeHelper = dislikeHelper;
        this.openDocHelper = openDocHelper;
    }

    private void setFeedbackButtonVisibleState(Card card) {
        // A null card or a card with feedback forbidden hides both the button and the expand-area
        // view; otherwise both are shown, so the two are always in the same state.
        if (card == null || needForbiddenFeedBack(card)) {
            fbButton.setVisibility(GONE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(GONE);
            }
        } else {
            fbButton.setVisibility(VISIBLE);
            if (expandAreaFeedbackView != null) {
                expandAreaFeedbackView.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setBottomPanelAction(IBottomPanelAction bottomPanelAction) {
    }
}

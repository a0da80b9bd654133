/*
 * A list view holder for the same grouped flash-news layout, bound to a news list card whose first
 * three children fill the three title rows. A tap on the root or a tap area reports an event,
 * opens the channel described by the card's display info and marks all three titles read. The
 * dislike icon opens a menu whose reason is routed to the action helper. While the holder is
 * attached, a broadcast receiver registered through ReceiverRegistrar retints the more label; it
 * is unregistered on detach.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.NewsListCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.FunctionCardViewHelper;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdImageView;

import java.util.List;

import unnamed.DislikeMenuDialog;
import unnamed.DislikeReason;
import unnamed.FeedbackReasonListener;
import unnamed.ReportEvent;
import unnamed.DrawableUtils;
import unnamed.ThemeManager;
import unnamed.ReceiverRegistrar;

public class KuaiXunGroupViewHolder extends BaseItemViewHolderWithExtraData<NewsListCard, FunctionCardViewHelper<NewsListCard>>
        implements View.OnClickListener {

    private final YdConstraintLayout clRootView;
    private final TextView vTitle;
    private final ReadStateTitleView vMessage1;
    private final ReadStateTitleView vMessage2;
    private final ReadStateTitleView vMessage3;
    private final TextView vMore;
    private final View vBg1;
    private final View vBg2;
    private final View vBg3;
    private final View vBg4;
    private final YdImageView ivFeedBack;
    /**
     * Set on each attach and handed back on detach, so attach and detach must alternate for the
     * right receiver to be removed.
     */
    private BroadcastReceiver mNightmodeReceiver;
    /**
     * Filled on bind; taps on the first three tap areas index into it, so they rely on a prior
     * bind with at least three children.
     */
    private List<Card> subCardList;

    public KuaiXunGroupViewHolder(ViewGroup parent) {
        super(parent, 2131558907, new FunctionCardViewHelper<>());

        clRootView = (YdConstraintLayout) findViewById(2131362647);

        vTitle = (TextView) findViewById(androidx.media.R.id.title);
        vMessage1 = (ReadStateTitleView) findViewById(2131364373);
        vMessage2 = (ReadStateTitleView) findViewById(2131364374);
        vMessage3 = (ReadStateTitleView) findViewById(2131364375);
        vMore = (TextView) findViewById(2131364449);

        ivFeedBack = (YdImageView) this.findViewById(2131363960);

        vBg1 = findViewById(2131362129);
        vBg2 = findViewById(2131362130);
        vBg3 = findViewById(2131362131);
        vBg4 = findViewById(2131362132);

        vBg1.setOnClickListener(this);
        vBg2.setOnClickListener(this);
        vBg3.setOnClickListener(this);
        vBg4.setOnClickListener(this);
        clRootView.setOnClickListener(this);
        ivFeedBack.setOnClickListener(this);

        // Tints once at construction; later theme changes arrive through the receiver registered
        // in onAttach.
        checkNightMode();
    }

    private void checkNightMode() {
        boolean isNight = ThemeManager.getInstance().isNightMode();
        int resId = isNight ? 2131100690 : 2131099801;
        final int itemIconColor = this.getContext().getResources().getColor(resId);
        DrawableUtils.applyTint(vMore, itemIconColor);
    }

    private void goToActivity() {
        Channel channel = new Channel();

        channel.id = card.mDisplayInfo.action;
        channel.fromId = card.mDisplayInfo.action;
        channel.name = card.mDisplayInfo.targetName;

        // getContext() is cast to Activity, so the holder must be created under an Activity
        // context.
        ChannelRouter.launchNormalChannel((Activity) getContext(), channel, "");

        // All three titles are marked read, whichever area opened the channel.
        vMessage1.changeReadState(true);
        vMessage2.changeReadState(true);
        vMessage3.changeReadState(true);
    }

    private void handleBadFeedBackAnim(View view) {
        DislikeMenuDialog dialog = new DislikeMenuDialog();
        dialog.show(getContext(), card, view, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason reason) {
                // The reason is flagged not to report itself; the event below carries the card's
                // impression id instead.
                reason.setNeedReport(false);
                actionHelper.dislikeItem(card, reason);
                new ReportEvent.Builder(28)
                        .setPage(17)
                        .setAction(1045)
                        .setImpId(card.impId)
                        .report();

            }
        });
    }

    /**
     * Sends the tap event with the given document id, then navigates.
     */
    private void reportData(String itemId) {
        new ReportEvent.Builder(2502)
                .setPage(17)
                .setAction(1045)
                .setDocId(itemId)
                .report();
        goToActivity();
    }

    @Override
    public void onAttach() {
        // The receiver ignores the intent's contents and re-reads the theme on each delivery.
        mNightmodeReceiver = ReceiverRegistrar.register(getContext(), new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                checkNightMode();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The root and the fourth area report an empty id; areas one to three report the id of
        // child 0, 1 or 2.
        if (id == 2131362647) {
            reportData("");
        } else if (id == 2131362129) {
            reportData(subCardList.get(0).id);
        } else if (id == 2131362130) {
            reportData(subCardList.get(1).id);
        } else if (id == 2131362131) {
            reportData(subCardList.get(2).id);
        } else if (id == 2131362132) {
            reportData("");
        } else if (id == 2131363960) {
            handleBadFeedBackAnim(ivFeedBack);
        }
    }

    @Override
    public void onDetach() {
        ReceiverRegistrar.unregister(getContext(), mNightmodeReceiver);
    }

    @Override
    public void onBindViewHolder(NewsListCard card, ActionHelperRelatedData data) {
        super.onBindViewHolder(card, data);

        vTitle.setText(card.mDisplayInfo.headerTitle);
        subCardList = card.getChildren();

        // Each title row is bound with a whole child card rather than only its title text.
        vMessage1.onBindData(subCardList.get(0));
        vMessage2.onBindData(subCardList.get(1));
        vMessage3.onBindData(subCardList.get(2));
    }
}

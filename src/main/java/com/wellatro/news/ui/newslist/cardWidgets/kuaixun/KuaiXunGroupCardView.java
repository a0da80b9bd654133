/*
 * A standalone card view that shows a group header and the titles of the first three children of a
 * complex list card. It has a root click area, four tap areas and a dislike icon. A tap on the
 * root or a tap area reports an event carrying either a child id or an empty id, opens the channel
 * named by the card's display info and recolors the three titles through setTitleColor. The
 * dislike icon opens a menu whose chosen reason goes to the action helper, followed by a separate
 * report. setItemData must run before any tap, and setActionHelper must run before a dislike
 * reason is chosen.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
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

public class KuaiXunGroupCardView extends NewsBaseCardView {
    /**
     * Used both to inflate the layout and, cast to Activity, to launch the channel, so it must be
     * an Activity context.
     */
    private final Context mContext;
    private TextView vTitle;
    private TextView vMessage1;
    private TextView vMessage2;
    private TextView vMessage3;
    private TextView vMore;
    private View vBg1;
    private View vBg2;
    private View vBg3;
    private View vBg4;
    private YdConstraintLayout clRootView;
    private YdImageView ivFeedBack;
    /**
     * Children of the bound card; indexes 0 to 2 supply the three message rows and the first three
     * tap areas.
     */
    private List<Card> mCardList;
    private Card mCardData;
    private FunctionCardViewHelper mActionHelper;
    private int mPosition;

    public KuaiXunGroupCardView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    private void checkNightMode() {
        boolean isNight = ThemeManager.getInstance().isNightMode();
        int resId = isNight ? 2131100690 : 2131099801;
        final int itemIconColor = this.getContext().getResources().getColor(resId);
        DrawableUtils.applyTint(vMore, itemIconColor);
    }

    private void goToActivity() {
        Channel channel = new Channel();

        // Both id and fromId take the display info's action value, and the name comes from its
        // target name.
        channel.id = mCardData.mDisplayInfo.action;
        channel.fromId = mCardData.mDisplayInfo.action;
        channel.name = mCardData.mDisplayInfo.targetName;

        ChannelRouter.launchNormalChannel((Activity) mContext, channel, "");

        setTitleColor(vMessage1, true);
        setTitleColor(vMessage2, true);
        setTitleColor(vMessage3, true);
    }

    private void handleBadFeedBackAnim(View view) {
        DislikeMenuDialog dialog = new DislikeMenuDialog();
        dialog.show(mContext, mCardData, view, new FeedbackReasonListener<DislikeReason>() {
            @Override
            public void onReason(DislikeReason reason) {
                // The reason is flagged not to report itself; after the helper handles the
                // dislike, a separate event is sent with the card's impression id.
                reason.setNeedReport(false);
                mActionHelper.dislikeItem(mCardData, reason);
                new ReportEvent.Builder(28)
                        .setPage(17)
                        .setAction(1045)
                        .setImpId(mCardData.impId)
                        .report();

            }
        });
    }

    private void init() {
        // Inflates into this view itself, so the views looked up below are its descendants.
        LayoutInflater.from(mContext).inflate(2131558907, this);

        clRootView = findViewById(2131362647);

        vTitle = findViewById(androidx.media.R.id.title);
        vMessage1 = findViewById(2131364373);
        vMessage2 = findViewById(2131364374);
        vMessage3 = findViewById(2131364375);
        vMore = findViewById(2131364449);

        ivFeedBack = this.findViewById(2131363960);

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

        checkNightMode();
    }

    /**
     * Every tap path ends here: the event is reported first, then goToActivity navigates.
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
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The root and the fourth tap area report an empty document id; the first three tap areas
        // report the id of the matching child card.
        if (id == 2131362647) {
            reportData("");
        } else if (id == 2131362129) {
            reportData(mCardList.get(0).id);
        } else if (id == 2131362130) {
            reportData(mCardList.get(1).id);
        } else if (id == 2131362131) {
            reportData(mCardList.get(2).id);
        } else if (id == 2131362132) {
            reportData("");
        } else if (id == 2131363960) {
            handleBadFeedBackAnim(ivFeedBack);
        }
    }

    /**
     * Retints the more label using the theme ThemeManager currently reports.
     */
    public void onNightModeChanged(boolean isNight) {
        checkNightMode();
    }

    public void setActionHelper(FunctionCardViewHelper actionHelper) {
        this.mActionHelper = actionHelper;
    }

    public void setItemData(Card data, int position) {
        mCardData = data;
        vTitle.setText(data.mDisplayInfo.headerTitle);
        // Throws ClassCastException unless the card is a ComplexListCard; the three get calls need
        // at least three children.
        mCardList = ((ComplexListCard) data).getChildren();

        vMessage1.setText(mCardList.get(0).title);
        vMessage2.setText(mCardList.get(1).title);
        vMessage3.setText(mCardList.get(2).title);


        this.mPosition = position;
    }
}

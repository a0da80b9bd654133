/*
 * Shows a yes/no vote card with a title, a summary, an optional image and two vote buttons, which
 * a result button replaces once the user has voted. Binding reads the read state and looks up any
 * stored vote in the local database. Tapping yes or no raises the in-memory count, sends a
 * VoteTask, saves the vote and switches to the result view. A local broadcast with action
 * VOTE_COUNT_MONITOR and a matching docid also switches the card to the result view. The receiver
 * is registered in onAttach and removed in onDetach. A tap anywhere else on the item opens the
 * document.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bun.miitmdid.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.db.HipuDBUtil;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;

import unnamed.AccountManager2;
import unnamed.AnalyticsReporter;
import unnamed.EventTracker;
import unnamed.FocusCardSwitch;
import unnamed.FontSizeManager;
import unnamed.LocalBroadcastUtil;
import unnamed.NetworkUtil;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.VoteTask;

public class PkViewHolder extends BaseItemViewHolderWithExtraData<PKCard, CommonNewsCardViewHelper<PKCard>> implements View.OnClickListener {
    /**
     * Action of the local broadcast that onAttach listens for; the receiver checks for the same
     * literal string.
     */
    public static final String VOTE_COUNT_MONITOR = "com.wellatro.topicpkcardView";
    /**
     * True once this card has a vote, either read from the database at bind time or set after a
     * vote is sent.
     */
    public boolean mbVoted;
    private PKCard mYesNoCard;
    /**
     * Direction of the last vote cast from this holder; true means yes.
     */
    private boolean mYes;
    private final YdNetworkImageView ivImage;
    private final TextView tvTitle;
    private final TextView tvSummary;
    private final TextView tvYesBtn;
    private final TextView tvNoBtn;
    private final ImageView ivIcon;
    private final TextView tvResultBtn;
    /**
     * Acts only on broadcasts whose docid equals the bound card's id. The null check skips
     * broadcasts that carry no docid.
     */
    private final BroadcastReceiver mVoteCountMonitorReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.wellatro.topicpkcardView")) {
                String docid = intent.getStringExtra("docid");
                if (docid != null && docid.equals(PkViewHolder.this.mYesNoCard.id)) {
                    // Posting through the item view's handler runs the visibility change on that
                    // view's thread.
                    PkViewHolder.this.itemView.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            PkViewHolder.this.setResultButtonVisibility(true);
                        }
                    });

                }
            }
        }
    };

    public PkViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_pk_card, CommonNewsCardViewHelper.createFrom());
        ivImage = findViewById(R.id.image);
        tvTitle = findViewById(R.id.title);
        tvSummary = findViewById(R.id.summary);
        tvYesBtn = findViewById(R.id.tv_yes);
        tvYesBtn.setOnClickListener(this);
        tvNoBtn = findViewById(R.id.tv_no);
        tvNoBtn.setOnClickListener(this);
        ivIcon = findViewById(R.id.icon_vs);
        tvResultBtn = findViewById(R.id.tv_result);
        tvResultBtn.setOnClickListener(this);

        // The whole item also listens, so a tap outside the three buttons goes to the
        // open-document branch of onClick.
        itemView.setOnClickListener(this);
    }

    /**
     * Opens the bound card through the action helper, then reports that it was opened.
     */
    private void launchActivity() {
        actionHelper.openDoc(mYesNoCard);
        actionHelper.reportOpenDoc(mYesNoCard);
    }

    @Override
    public void onAttach() {
        // The filter matches the VOTE_COUNT_MONITOR action and also carries the DEFAULT category.
        IntentFilter filter = new IntentFilter(VOTE_COUNT_MONITOR);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastUtil.registerReceiver(this.getContext(), mVoteCountMonitorReceiver, filter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The same values map is built for every click, but it is sent only with event 3072 for a
        // yes vote or event 3062 for an open. impid and logmeta are added only when they are
        // non-empty.
        ContentValues values = new ContentValues();
        values.put("docId", mYesNoCard.id);
        if (!TextUtils.isEmpty(mYesNoCard.impId)) {
            values.put("impid", mYesNoCard.impId);
        }
        values.put("itemid", mYesNoCard.id);

        if (!TextUtils.isEmpty(mYesNoCard.log_meta)) {
            values.put("logmeta", mYesNoCard.log_meta);
        }
        if (id == R.id.tv_yes || id == R.id.tv_no) {
            // mYes is cleared first, so it ends up true only when the yes button was tapped.
            mYes = false;
            if (v.getId() == R.id.tv_yes) {
                mYes = true;
                EventTracker.onEvent(getContext(), "listVoteYes");
                AnalyticsReporter.reportEvent(3072, values);
            } else if (v.getId() == R.id.tv_no) {
                EventTracker.onEvent(getContext(), "listVoteNo");
            }
            // The count goes up before the network check. An offline tap therefore raises the
            // in-memory count and shows a toast, but returns before the request, the database save
            // and the switch to the result view.
            if (mYes) {
                mYesNoCard.yesCount++;
            } else {
                mYesNoCard.noCount++;
            }
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtil.showToast(R.string.networkerror, false);
                return;
            }
            VoteTask voteRequest = new VoteTask(null);
            voteRequest.setVoteParams(mYesNoCard.id, mYes);
            voteRequest.dispatch();
            // The saved participant total is yes plus no after the increment. For example, 10 yes
            // and 4 no before a yes tap saves 15 with votedUp 1.
            this.setParticipators(mYesNoCard.yesCount + mYesNoCard.noCount, mYes ? 1 : 0);
            setResultButtonVisibility(true);
            // mbVoted is set after setParticipators, so the showParticipateCount call inside it
            // still sees the old value.
            mbVoted = true;
        } else {
            launchActivity();
            EventTracker.onEvent(getContext(), "listVoteResult");
            AnalyticsReporter.reportEvent(3062, values);
        }
    }

    @Override
    public void onDetach() {
        LocalBroadcastUtil.unregisterReceiver(this.getContext(), mVoteCountMonitorReceiver);
    }

    /**
     * Picks one of four colors from the read state and night mode.
     */
    public void setTitleColor(TextView tv, boolean isReaded) {
        final boolean isDarkMode = ThemeManager.getInstance().isNightMode();
        if (isReaded) {
            tv.setTextColor(getResources().getColor(isDarkMode ?
                    R.color.card_news_title_readed_color_dark :
                    R.color.card_news_title_readed_color));
        } else {
            tv.setTextColor(getResources().getColor(isDarkMode ?
                    R.color.card_news_title_cm_color_dark :
                    R.color.card_news_title_cm_color));
        }
    }

    @Override
    public void onBindViewHolder(PKCard itemData, ActionHelperRelatedData extraData) {
        super.onBindViewHolder(itemData, extraData);

        mYesNoCard = itemData;
        boolean isReaded = AccountManager2.getInstance().isRead(mYesNoCard.id);
        this.setTitleColor(tvTitle, isReaded);

        // The vote state is looked up by card id in the database, so a vote is kept across rebinds
        // of the holder.
        mbVoted = HipuDBUtil.hasTopicVote(mYesNoCard.id);
        this.showParticipateCount();
        tvTitle.setText(mYesNoCard.title);
        tvTitle.setTextSize(FontSizeManager.scaleFontSize(FontSizeManager.getFontSize()));

        tvSummary.setText(mYesNoCard.summary);
        // The summary size starts five units below the title's before scaling.
        tvSummary.setTextSize(FontSizeManager.scaleFontSize(FontSizeManager.getFontSize() - 5.0f));
        tvYesBtn.setText(mYesNoCard.yesActionName);
        tvNoBtn.setText(mYesNoCard.noActionName);
        if (mbVoted) {
            setResultButtonVisibility(true);
        } else {
            setResultButtonVisibility(false);
        }
        showImage();
    }

    /**
     * votedUp is 1 for a yes vote and 0 for a no vote. It is saved together with the total under
     * the card id.
     */
    private void setParticipators(int participateCount, int votedUp) {
        this.showParticipateCount();
        HipuDBUtil.saveTopicVote(mYesNoCard.id, votedUp, participateCount);
    }

    private void setResultButtonVisibility(boolean isVisible) {
        if (isVisible) {
            ivIcon.setVisibility(View.GONE);
            tvYesBtn.setVisibility(View.GONE);
            tvNoBtn.setVisibility(View.GONE);
            tvResultBtn.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            tvYesBtn.setVisibility(View.VISIBLE);
            tvNoBtn.setVisibility(View.VISIBLE);
            tvResultBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The image is hidden when the image switch is off or the card has no image URL.
     */
    private void showImage() {
        if (!FocusCardSwitch.isImageEnabled()) {
            ivImage.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mYesNoCard.image)) {
                ivImage.setVisibility(View.VISIBLE);
                ivImage.setImageUrl(mYesNoCard.image, 3, false);
            } else {
                ivImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Once voted, the database count is used when it is larger. For example, card counts of 3 + 2
     * = 5 with a database count of 8 give 8, while a database count of 4 keeps 5.
     */
    private void showParticipateCount() {
        int count = mYesNoCard.yesCount + mYesNoCard.noCount;
        if (mbVoted) {
            int countFromDB = HipuDBUtil.getTopicVoteCount(mYesNoCard.id);
            if (countFromDB > count) {
                count = countFromDB;
            }
        }
        String strCount = getResources().getString(R.string.pk_participate_title) + count;
    }
}

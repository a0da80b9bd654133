/*
 * Shows a yes/no poll card with a title, a summary, an optional image, and either two vote buttons
 * or a result button once this doc has a stored vote. setItemData stores the list host, index and
 * item, looks up views once in findViews, and then bindData reads the read state and stored vote
 * to pick the title colour and which buttons are visible. A yes or no click raises the local count
 * and, when online, sends the answer, saves the vote and shows the result button; any other click
 * opens the article. While the view is attached, a local broadcast for the same docid also
 * switches it to the result button.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.ActionReporter;
import unnamed.AnalyticsReporter;
import unnamed.DocStore;
import unnamed.NetworkUtils;
import unnamed.NewsItem;
import unnamed.NewsListHost;
import unnamed.NightModeSettings;
import unnamed.PkCard;
import unnamed.ToastUtil;
import unnamed.UserManager;
import unnamed.YesNoQuestionApi;
import unnamed.RealtimeLog;

public class PKCardView extends YdRelativeLayout implements View.OnClickListener {
    /**
     * Once set, findViews skips the lookup, so views and click listeners are bound only once per
     * view instance.
     */
    public boolean initialized = false;

    private int position;

    private PkCard newsItem = null;

    private YdNetworkImageView imageView = null;
    private TextView titleView = null;
    private TextView summaryView = null;
    private TextView yesButton = null;
    private TextView noButton = null;
    private ImageView iconView = null;
    private TextView resultButton = null;
    /**
     * True when DocStore holds a vote for this doc at bind time, or after an online vote made in
     * this view.
     */
    boolean hasResult = false;

    /**
     * Set on each vote click: true for yes, false for no.
     */
    private boolean voted;

    private NewsListHost listContext = null;

    public int fontSize = 18;

    public PKCardView(Context context) {
        this(context, null);
    }

    public PKCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public PKCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout();
    }

    private void initLayout() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.card_pk, this);
    }

    private void findViews() {
        if (!initialized) {
            initialized = true;
            imageView = (YdNetworkImageView) findViewById(R.id.image);
            titleView = (TextView) findViewById(R.id.title);
            summaryView = (TextView) findViewById(R.id.summary);
            yesButton = (TextView) findViewById(R.id.yesBtn);
            yesButton.setOnClickListener(this);
            noButton = (TextView) findViewById(R.id.noBtn);
            noButton.setOnClickListener(this);
            iconView = (ImageView) findViewById(R.id.ivIcon);
            resultButton = (TextView) findViewById(R.id.resultBtn);
            resultButton.setOnClickListener(this);
            // The card itself is a listener as well, so any click that is not yes or no, the
            // result button included, reaches the open-article branch of onClick.
            this.setOnClickListener(this);
        }
    }

    public void setItemData(NewsListHost listContext, int index, NewsItem news) {
        this.position = index;
        // The cast throws ClassCastException for any other NewsItem subtype.
        this.newsItem = (PkCard) news;
        this.listContext = listContext;

        findViews();
        bindData();
    }

    private void bindData() {
        if (newsItem != null) {
            boolean isRead = UserManager.getInstance().isRead(newsItem.docId);
            setTitleColor(titleView, isRead);

            // check if already voted
            hasResult = DocStore.hasTopicVote(newsItem.docId);

            // participants, title and summary
            updateParticipants();
            titleView.setText(newsItem.title);
            // The summary uses the base size minus 5. For example, a base size of 18 passes 18 to
            // getAdjustedTextSize for the title and 13 for the summary.
            titleView.setTextSize(HipuApplication.getInstance().getAdjustedTextSize(HipuApplication.getInstance().getTextSize()));
            summaryView.setText(newsItem.summary);
            summaryView.setTextSize(HipuApplication.getInstance().getAdjustedTextSize(HipuApplication.getInstance()
                    .getTextSize() - 5));

            yesButton.setText(newsItem.yesText);
            noButton.setText(newsItem.noText);

            // check if already clicked
            if (hasResult) {
                // A stored vote replaces the vote buttons with the result button; otherwise the
                // vote buttons show.
                setResultButtonVisibility(true);
            } else {
                setResultButtonVisibility(false);
            }

            // image
            bindImage();
        }
    }

    /**
     * Stores the vote; the click has already counted it on the chosen side. choice 1 means yes;
     * anything else is counted as no.
     */
    private void recordVote(int count, int choice) {
        this.updateParticipants();
        DocStore.saveTopicVote(newsItem.docId, choice, count);
    }

    /**
     * Participants are yes plus no, raised to the stored count when a vote exists. Example: 10 yes
     * and 5 no give 15, and a stored count of 16 raises it to 16.
     */
    private void updateParticipants() {
        int participants = newsItem.yesCount + newsItem.noCount;
        if (hasResult) {
            int maxParti = DocStore.getTopicVoteCount(newsItem.docId);
            participants = (maxParti > participants) ? maxParti : participants;
        }
        String result = getResources().getString(R.string.yes_no_participator) + participants;
    }

    /**
     * The two groups are shown in turn: true hides the icon and both vote buttons and shows the
     * result button, and false does the reverse.
     */
    private void setResultButtonVisibility(boolean isResult) {
        if (isResult) {
            iconView.setVisibility(View.GONE);
            yesButton.setVisibility(View.GONE);
            noButton.setVisibility(View.GONE);
            resultButton.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            yesButton.setVisibility(View.VISIBLE);
            noButton.setVisibility(View.VISIBLE);
            resultButton.setVisibility(View.GONE);
        }
    }
    
    protected void setTitleColor(TextView titleView, boolean isRead) {
        // Picks one of four colours from the read state and night mode, such as
        // content_text_readed_nt for a read item in night mode.
        boolean im = NightModeSettings.getInstance().isNightMode();
        if (isRead) {
            titleView.setTextColor(getResources().getColor(
                    im ? R.color.content_text_readed_nt
                            : R.color.content_text_readed));
        } else {
            titleView
                    .setTextColor(getResources().getColor(im ? R.color.content_text_nt : R.color.content_text));
        }
    }

    private void bindImage() {
        // Off Wi-Fi the image is hidden. On Wi-Fi with the host not visible to the user, the image
        // view is left as it was.
        if (!NetworkUtils.isWifiNetwork()) {
            imageView.setVisibility(View.GONE);
        } else if (listContext.isVisibleToUser()) {
            if (!TextUtils.isEmpty(newsItem.imageUrl)) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageUrl(newsItem.imageUrl, 3, false);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }

    private void openNews() {
        if (newsItem != null) {
            Intent intent = new Intent(getContext(), NewsActivity.class);
            intent.putExtra("docid", newsItem.docId);
            intent.putExtra("pageType", NewsItem.PageType.News);
            intent.putExtra("source_type", listContext.getSourceType());
            intent.putExtra("channelid", listContext.getChannelId());
            intent.putExtra("keywords", listContext.getKeyword());
            intent.putExtra("wordId", listContext.getWordId());
            intent.putExtra("sourcename", listContext.getSourceName());
            intent.putExtra("listItemId", newsItem.docId);
            intent.putExtra("impid", newsItem.impId);
            intent.putExtra("logmeta", newsItem.logMeta);
            // push_meta is attached only when the host has push meta with a non-empty pushId.
            if (listContext.getPushMeta() != null && !TextUtils.isEmpty(listContext.getPushMeta().pushId)) {
                intent.putExtra("push_meta", listContext.getPushMeta());
            }
            // The host's data source is copied onto the UserManager singleton before the article
            // activity starts.
            if (listContext.getDataSource() != null)
                UserManager.getInstance().dataSource = listContext.getDataSource();
            // The host records the selected item before it starts the activity.
            listContext.setSelectedItem(newsItem);
            listContext.startIntentForResult(intent, R.anim.slide_in_right, R.anim.stay, -1);
        }

    }

    @Override
    public void onClick(View v) {
        // Used as the choice for a no vote, so recordVote stores 0 for no and 1 for yes.
        int v1 = 0;
        int id = v.getId();

        // set extraInfo
        ContentValues extraInfo = new ContentValues();
        extraInfo.put("docId", newsItem.docId);
        if (!TextUtils.isEmpty(newsItem.impId)) {
            extraInfo.put("impid", newsItem.impId);
        }
        extraInfo.put("itemid", newsItem.docId);
        if (!TextUtils.isEmpty(newsItem.logMeta)) {
            extraInfo.put("logmeta", newsItem.logMeta);
        }

        // The realtime card-click log is sent for every click, before the vote-or-open branch.
        RealtimeLog log = new RealtimeLog(null);
        log.reportCardClick(newsItem.docId, newsItem.cardType, newsItem.impId, newsItem.beautyStartTime);
        log.send();
        if (id == R.id.yesBtn || id == R.id.noBtn) {
            voted = false;
            if (v.getId() == R.id.yesBtn) {
                voted = true;
                AnalyticsReporter.reportEvent(getContext(), "listVoteYes");
                // The impression report with extraInfo runs only for yes clicks.
                ActionReporter.reportImpression(3072, extraInfo);
            } else if (v.getId() == R.id.noBtn) {
                AnalyticsReporter.reportEvent(getContext(), "listVoteNo");
            }
            // The count is incremented here, once. Offline, the count rises but nothing is stored
            // and the buttons stay.
            if (voted) {
                newsItem.yesCount++;
            } else {
                newsItem.noCount++;
            }

            if (!NetworkUtils.isNetworkConnected()) {
                ToastUtil.showToast(R.string.network_error_not_commit, false);
            } else {
                YesNoQuestionApi api = new YesNoQuestionApi(null);
                api.answer(newsItem.docId, voted);
                api.send();
                // The saved count is the participant total after the increment.
                recordVote(newsItem.yesCount + newsItem.noCount, voted ? 1 : v1);
                setResultButtonVisibility(true);
                hasResult = true;
            }
        } else {
            // Every click that is not a vote, the result button and the card body alike, opens the
            // article.
            openNews();
            AnalyticsReporter.reportEvent(getContext(), "listVoteResult");
            ActionReporter.reportImpression(3062, extraInfo);
        }
    }

    /**
     * Acts only on the "com.wellatro.topicpkcardView" action carrying a docid equal to this card's
     * docId, and then switches to the result button through a runnable posted to the view's
     * handler.
     */
    private BroadcastReceiver voteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.wellatro.topicpkcardView")) {
                String docId = intent.getStringExtra("docid");
                if (docId != null && docId.equals(newsItem.docId)) {
                    getHandler().post(new Runnable() {

                        @Override
                        public void run() {
                            setResultButtonVisibility(true);
                        }

                    });
                }
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow, so the receiver is registered only
        // while the view is attached.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(voteReceiver);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter("com.wellatro.topicpkcardView");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(voteReceiver,
                filter);
    }
}

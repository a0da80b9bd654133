/*
 * Renders one live-sports match row with host and guest names and icons, a comment line, a status
 * label, and either a VS image or a score. The constructor finds the views, scales the name and
 * comment fonts, and saves the status label's original background so it can be restored. Each bind
 * chooses the status background and the VS-or-score display from the match status. A click opens
 * the match url in the in-app web view and reports the click; it does nothing when the url is
 * empty.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;
import unnamed.EventTracker;
import unnamed.FontSizeManager;
import unnamed.PageEnumProvider;

/**
 * 显示直播赛程 card.
 */
public class LiveSportsViewHolder extends BaseViewHolder<LiveSportsItem> implements View.OnClickListener {

    private final TextView mHostName;
    private final YdNetworkImageView mHostIcon;
    private final TextView mGuestName;
    private final YdNetworkImageView mGuestIcon;
    private final TextView mComment;
    private final ImageView mVSImage;
    private final TextView mScore;
    private final TextView mStatusButton;
    /**
     * Background the layout gives the status label, kept because binds overwrite it and any status
     * other than in progress or planned puts it back.
     */
    private final Drawable mDefaultStatusBackground;
    private LiveSportsItem mLiveSportsCard;

    public LiveSportsViewHolder(ViewGroup parent) {
        super(parent, 2131558910);

        mHostName = (TextView) findViewById(2131363610);
        mHostIcon = (YdNetworkImageView) findViewById(2131363609);
        mGuestName = (TextView) findViewById(2131363521);
        mGuestIcon = (YdNetworkImageView) findViewById(2131363520);
        mComment = (TextView) findViewById(2131362818);
        mVSImage = (ImageView) findViewById(2131366392);
        mScore = (TextView) findViewById(2131365248);
        mStatusButton = (TextView) findViewById(2131365487);
        mDefaultStatusBackground = mStatusButton.getBackground();

        float scaledSize = FontSizeManager.getScaledSize(15);
        mGuestName.setTextSize(scaledSize);
        mHostName.setTextSize(scaledSize);
        mComment.setTextSize(FontSizeManager.getScaledSize(12));

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Returning here skips the reports too, so only clicks that open a page are tracked.
        if (TextUtils.isEmpty(mLiveSportsCard.matchUrl)) {
            return;
        }
        HipuWebViewActivity.launch(new HipuWebViewActivity.Builder(getContext())
                .setUrl(mLiveSportsCard.matchUrl));
        ContentValues values = new ContentValues();
        values.put("docId", mLiveSportsCard.matchId);
        if (!TextUtils.isEmpty(mLiveSportsCard.impId)) {
            values.put("impid", mLiveSportsCard.impId);
        }
        values.put("itemid", ((Card) mLiveSportsCard).id);

        Context context = getContext();
        if (context instanceof HipuBaseAppCompatActivity) {
            // Reported with the fixed id 44 and the sportsLive tag; the page id comes from casting
            // the activity to PageEnumProvider.
            AnalyticsReporter.reportSportsClick(((PageEnumProvider) context).getPageEnumId(),
                    44, mLiveSportsCard, "sportsLive");
        }
        EventTracker.track(getContext(), "clickSportsLive");
    }

    @Override
    public void onBindViewHolder(LiveSportsItem liveSportsItem) {
        mLiveSportsCard = liveSportsItem;
        mHostName.setText(mLiveSportsCard.mHostTeamName);
        mHostIcon.setImageUrl(mLiveSportsCard.mHostTeamIcon, 4, true);
        mGuestName.setText(mLiveSportsCard.mGuestTeamName);
        mGuestIcon.setImageUrl(mLiveSportsCard.mGuestTeamIcon, 4, true);
        mComment.setText(mLiveSportsCard.mComment);
        mStatusButton.setText(mLiveSportsCard.mStatusComment);
        int mStatus = mLiveSportsCard.mStatus;
        // In progress shows the live score on its own background; planned shows the VS image and
        // hides the score; any other status shows the score on the saved default background. Each
        // branch sets the background and both visibilities, so a recycled holder keeps nothing
        // from an earlier match.
        if (mStatus ==LiveSportsItem.STATUS_INPROGRESS) {
            mStatusButton.setBackgroundDrawable(getResources().getDrawable(
                    2131233579));
            mVSImage.setVisibility(View.GONE);
            mScore.setVisibility(View.VISIBLE);
            // The two scores are joined with a spaced colon, so host 2 and guest 1 read "2 : 1".
            String score = String.valueOf(mLiveSportsCard.mHostTeamScore) + " : " + String.valueOf(mLiveSportsCard.mGuestTeamScore);
            mScore.setText(score);
        } else if (mStatus == LiveSportsItem.STATUS_PLAN) {
            mStatusButton.setBackgroundDrawable(getResources().getDrawable(
                    2131233578));
            mVSImage.setVisibility(View.VISIBLE);
            mScore.setVisibility(View.GONE);
        } else {
            mStatusButton.setBackgroundDrawable(mDefaultStatusBackground);
            mVSImage.setVisibility(View.GONE);
            mScore.setVisibility(View.VISIBLE);
            String score = String.valueOf(mLiveSportsCard.mHostTeamScore) + " : " + String.valueOf(mLiveSportsCard.mGuestTeamScore);
            mScore.setText(score);
        }
    }
}

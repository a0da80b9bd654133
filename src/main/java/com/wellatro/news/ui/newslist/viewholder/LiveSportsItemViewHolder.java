/*
 * Fills one match row inside a two-match card; it is a plain holder, not a RecyclerView one. The
 * constructor finds the views, saves the score's default colours and sets the click listeners.
 * onBind stores the match item and its parent card, then shows team icons and names, either the
 * planned comment or the score, and a status label with its background. Tapping the whole row
 * opens the match page and submits report 801 with channel details looked up from the parent
 * card's from-id. Tapping the status label only opens the page.
 */
package com.wellatro.news.ui.newslist.viewholder;

import androidx.media.R;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;
import com.wellatro.news.ui.newslist.data.LiveSportsTwoCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelManager;
import unnamed.ChannelState;
import unnamed.FocusCardSwitch;
import unnamed.ReportEvent;

public class LiveSportsItemViewHolder {
    private final YdNetworkImageView mHostIcon;
    private final YdNetworkImageView mGuestIcon;
    private final YdTextView mHostName;
    private final YdTextView mGuestName;
    private final YdTextView mMatchInfo;
    /**
     * Saved once, before any bind changes the colour, so each bind can restore the layout's
     * colours.
     */
    private final ColorStateList mDefaultScoreColors;
    private final YdTextView mMatchStatus;
    private final YdTextView mReportType;
    private final YdTextView mSportsType;
    private final View mWholeView;
    private LiveSportsItem mLiveSportsItemCard;
    /**
     * Taken from the parent card on each bind and used for the channel lookup in the report.
     */
    private String mChannelFromId = "";
    private LiveSportsTwoCard mLiveSprotsTwoCard;

    public LiveSportsItemViewHolder(View view) {
        mWholeView = view;
        mHostName = (YdTextView) view.findViewById(R.id.host_name);
        mHostIcon = (YdNetworkImageView) view.findViewById(R.id.host_icon);
        mGuestName = (YdTextView) view.findViewById(R.id.guest_name);
        mGuestIcon = (YdNetworkImageView) view.findViewById(R.id.guest_icon);
        mMatchInfo = (YdTextView) view.findViewById(R.id.score_info);
        mDefaultScoreColors = mMatchInfo.getTextColors();
        mMatchStatus = (YdTextView) view.findViewById(R.id.match_status);
        mReportType = (YdTextView) view.findViewById(R.id.match_report_type);
        mSportsType = (YdTextView) view.findViewById(R.id.match_sports_type);
        mWholeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsActivity.launchActivity((Activity) mWholeView.getContext(), mLiveSportsItemCard, 0, 0, null, null, null, Card.PageType.News, -1, null, null);
                ChannelManager m = ChannelManager.getInstance();
                Channel channel;
                // If no channel matches, the reported channel id and name stay empty strings.
                channel = m.getChannelByFromId(mChannelFromId);
                String name = "";
                String channelId = "";
                if (channel != null) {
                    channelId = channel.id;
                    name = channel.name;
                }
                // The report carries the page, source, card type and the parent card's impression
                // id, along with the channel fields.
                new ReportEvent.Builder(801)
                        .page(17)
                        .actionSource(1002)
                        .channelFromId(mChannelFromId)
                        .channelId(channelId)
                        .channelName(name)
                        .pageSource(ChannelState.getInstance().currentChannelFromId)
                        .cardType("g181")
                        .impId(mLiveSprotsTwoCard.impId)
                        .submit();
            }
        });

        // Taps on the status label open the same page but send no report.
        mMatchStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsActivity.launchActivity((Activity) mWholeView.getContext(), mLiveSportsItemCard, 0, 0, null, null, null, Card.PageType.News, -1, null, null);
            }
        });
    }

    /**
     * The view is always made visible with centre crop. It loads the URL only when image loading
     * is enabled and the URL is not empty, otherwise it shows a default resource. The third
     * argument is true only for URLs starting with "http:".
     */
    private void showNetWorkImage(YdNetworkImageView imageView, String url, int imageSize) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setmScaleType(ImageView.ScaleType.CENTER_CROP);
        if (FocusCardSwitch.isImageLoadEnabled() && !TextUtils.isEmpty(url)) {
            if (url.startsWith("http:")) {
                imageView.setImageUrl(url, imageSize, true);
            } else {
                imageView.setImageUrl(url, imageSize, false);
            }
        } else {
            imageView.setDefaultImageResId(2131232852);
        }
        imageView.setBackgroundResource(android.R.color.transparent);
    }

    public void onBind(LiveSportsItem liveSportsItemCard, LiveSportsTwoCard liveSprotsTwoCard) {
        // If either argument is null, nothing is bound and the row keeps its previous content.
        if (liveSportsItemCard == null || liveSprotsTwoCard == null) {
            return;
        }
        mLiveSportsItemCard = liveSportsItemCard;
        mLiveSprotsTwoCard = liveSprotsTwoCard;
        mChannelFromId = liveSprotsTwoCard.channelFromId;

        showNetWorkImage(mHostIcon, mLiveSportsItemCard.mHostTeamIcon, 4);
        showNetWorkImage(mGuestIcon, mLiveSportsItemCard.mGuestTeamIcon, 4);
        mHostName.setText(mLiveSportsItemCard.mHostTeamName);
        mGuestName.setText(mLiveSportsItemCard.mGuestTeamName);

        // The colour is reset before branching so a row recycled from a planned match loses the
        // planned colour.
        mMatchInfo.setTextColor(mDefaultScoreColors);
        if (mLiveSportsItemCard.mStatus == LiveSportsItem.STATUS_PLAN) {
            // The planned state uses its own score colour; other states keep the layout's
            // colour.
            mMatchInfo.setTextColor(mWholeView.getContext().getResources().getColor(2131100685));
            mMatchInfo.setText(mLiveSportsItemCard.mStatusComment);
            mMatchStatus.setText("未开始");
            mMatchStatus.setBackgroundResource(2131232391);
        } else if (mLiveSportsItemCard.mStatus == LiveSportsItem.STATUS_INPROGRESS) {
            // The score is shown as host-guest; e.g. 2 and 1 become "2-1".
            mMatchInfo.setText(mLiveSportsItemCard.mHostTeamScore + "-" + mLiveSportsItemCard.mGuestTeamScore);
            mMatchStatus.setBackgroundResource(2131232389);
            mMatchStatus.setText("Live");
        } else if (mLiveSportsItemCard.mStatus == LiveSportsItem.STATUS_DONE) {
            mMatchInfo.setText(mLiveSportsItemCard.mHostTeamScore + "-" + mLiveSportsItemCard.mGuestTeamScore);
            mMatchStatus.setBackgroundResource(2131232390);
            mMatchStatus.setText("已结束");
        }

        // A status matching none of the three cases leaves the score and status label as they
        // were.
        mReportType.setText(mLiveSportsItemCard.mLiveType);
        mSportsType.setText(mLiveSportsItemCard.mComment);

    }

}

/*
 * The view-holder counterpart of the review card view, built on the same layout and view ids.
 * Title and content are ReadStateTitleViews that are given the card on each bind. showItemData
 * fills summary, avatar, source, date, comment count and thumb-up from the holder's card field. A
 * click on any view other than praise or count goes to the superclass and then marks both title
 * and content read. A night mode change recolours the content through changeReadStateWith.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.MovieReviewCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.util.AnimationUtil;

import unnamed.AnalyticsReporter;
import unnamed.CardActionHelper;
import unnamed.ChannelState;
import unnamed.AccountManager2;
import unnamed.CommentTextHelper;
import unnamed.ClickUtil2;
import unnamed.FontSizeManager;

public class MovieReviewViewHolder
        extends NewsBaseViewHolder<MovieReviewCard, CommonNewsCardViewHelper<MovieReviewCard>> {
    /**
     * Passed as the name argument of onThumbUpClick, the same value the card view uses.
     */
    private static final String NAME = "moviefilm";

    private ReadStateTitleView readStateTitleView;
    private ReadStateTitleView mMoviecommentContent;
    private YdRoundedImageView mMoviecommentAvatar;
    private YdNetworkImageView mMoviecommentIcon;
    private TextView mMoviecommentName;
    private TextView mMoviecommenTime;
    private TextView mMoviecommentPraise;
    private TextView mMoviecommentCount;


    public MovieReviewViewHolder(ViewGroup parent) {
        // Each holder gets its own CommonNewsCardViewHelper. The layout id is the same as the
        // review card view's, so both look up the same view ids.
        super(parent, 2131559521, new CommonNewsCardViewHelper<>());
        initWidgets();
    }


    private void initWidgets() {
        readStateTitleView = (ReadStateTitleView) findViewById(2131364567);
        mMoviecommentContent = (ReadStateTitleView) findViewById(2131366184);
        mMoviecommentAvatar = (YdRoundedImageView) findViewById(2131363749);
        mMoviecommentAvatar.withRoundAsCircle(true);
        mMoviecommentIcon = (YdNetworkImageView) findViewById(2131363751);
        mMoviecommentName = (TextView) findViewById(2131366185);
        mMoviecommenTime = (TextView) findViewById(2131366187);
        mMoviecommentPraise = (TextView) findViewById(2131366186);
        mMoviecommentPraise.setOnClickListener(this);
        mMoviecommentCount = (TextView) findViewById(2131366183);
        mMoviecommentCount.setOnClickListener(this);
        // The whole item also sends clicks to onClick, where they land in the default branch.
        itemView.setOnClickListener(this);
    }


    @Override
    public void showItemData() {
        // The content is two units below the global font size. For example, 18 gives 16.
        mMoviecommentContent.setTextSize(FontSizeManager.getFontSize() - 2);
        // Both read-state views are given the card. The title's text is not set anywhere else in
        // this class.
        mMoviecommentContent.onBindData(card);
        readStateTitleView.onBindData(card);

        if (!TextUtils.isEmpty(card.summary)) {
            mMoviecommentContent.setText(card.summary);
        } else {
            mMoviecommentContent.setText("");
        }
        // Cleared on each bind, and nothing in this class sets the icon again.
        mMoviecommentIcon.setImageBitmap(null);
        if (!TextUtils.isEmpty(card.avatarImageUrl)) {
            mMoviecommentAvatar.setImageUrl(card.avatarImageUrl,
                    4, false);
            mMoviecommentAvatar.setVisibility(View.VISIBLE);
        } else {
            mMoviecommentAvatar.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(card.source)) {
            mMoviecommentName.setText(card.source);
            mMoviecommentName.setVisibility(View.VISIBLE);
        } else {
            mMoviecommentName.setVisibility(View.GONE);
        }
        // The date toggles the time view; with no date it hides.
        if (!TextUtils.isEmpty(card.date)) {
            mMoviecommenTime.setVisibility(View.VISIBLE);
            mMoviecommenTime.setText(ClickUtil2.formatDate(card.date, getContext(), AccountManager2.getInstance().serverTime));
        } else {
            mMoviecommenTime.setVisibility(View.GONE);
        }

        // The four resource ids are the same ones onClick passes to onThumbUpClick, so binding and
        // clicking agree.
        mMoviecommentCount.setText(CommentTextHelper.formatCount(card.commentCount));
        CardActionHelper.bindThumbUp(mMoviecommentPraise, card,
                2131232319, 2131232320, 2131232319, 2131232320);
        updateThumbUpTxt();
    }

    /**
     * Recomputed from card.isUp after each bind and after each thumb-up click.
     */
    private void updateThumbUpTxt() {
        if (card.isUp) {
            mMoviecommentPraise.setTextColor(0xFFEF522E);
        } else {
            mMoviecommentPraise.setTextColor(0xFF999999);
        }
    }


    @SuppressWarnings("Duplicates")
    @Override
    public void onClick(View v) {
        // The two ids match the praise and comment-count views from initWidgets. Everything else,
        // including itemView, takes the default branch.
        switch (v.getId()) {
            case 2131366186:
                if (!card.isUp) {
                    AnimationUtil.pulse(v);
                }
                CardActionHelper.onThumbUpClick(getContext(), card, 602, NAME, v,
                        mMoviecommentPraise,
                        2131232319,
                        2131232320,
                        2131232319,
                        2131232320);
                updateThumbUpTxt();
                break;
            case 2131366183:
                // getContext() is cast to Activity to launch the comment screen for this card's id
                // and channel.
                CommentActivity.launchActivity((Activity) getContext(), card.id, card.channelFromId, false);
                AnalyticsReporter.report(904, 65, this.card, null, null, 0, null, 0, ChannelState.getInstance().scaleTypes, ChannelState.getInstance().presenter);
                break;
            default:
                super.onClick(v);
                // After the superclass handles the click, title and content switch to read state
                // at once rather than waiting for a rebind.
                readStateTitleView.changeReadState(true);
                mMoviecommentContent.changeReadState(true);
        }
    }

    @SuppressWarnings("Duplicates")
    public void setContentColor(TextView granular, boolean isRead) {
        if (isRead) {
            if (getNightMode()) {
                granular.setTextColor(getResources().getColor(2131100075));
            } else {
                granular.setTextColor(getResources().getColor(2131100074));
            }
        } else {
            if (getNightMode()) {
                granular.setTextColor(getResources().getColor(2131100323));
            } else {
                granular.setTextColor(getResources().getColor(2131100322));
            }
        }
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        // The content takes its read colour for the new mode from the card's read state.
        mMoviecommentContent.changeReadStateWith(card);
    }
}

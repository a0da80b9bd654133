/*
 * Shows a review card in the feed: title, summary, author avatar and name, a formatted date, a
 * comment count and a thumb-up control. setItemData keeps the card when it is a MovieReviewCard
 * and then calls the superclass. showItemData fills the widgets from that stored card, and returns
 * early when none has been stored. The read state from AccountManager2 and the night mode together
 * pick the title and content colours. Clicks are sorted by view id: the thumb-up view toggles
 * through CardActionHelper and recolours its text, the comment count opens CommentActivity and
 * reports analytics, and everything else goes to the superclass.
 */
package com.wellatro.news.ui.newslist.cardWidgets.movie;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.comment.CommentActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.MovieReviewCard;
import com.wellatro.news.util.AnimationUtil;

import unnamed.AnalyticsReporter;
import unnamed.CardActionHelper;
import unnamed.ChannelState;
import unnamed.AccountManager2;
import unnamed.CommentTextHelper;
import unnamed.ClickUtil2;
import unnamed.FontSizeManager;

public class MovieReviewCardView extends NewsBaseCardView implements FeedUiController.ISupportPaddingAdjustment {
    /**
     * Passed as the name argument of CardActionHelper.onThumbUpClick.
     */
    private static final String NAME = "moviefilm";

    /**
     * Set only when the constructor's context is an Activity, otherwise it stays null. The
     * thumb-up and comment-count clicks both pass this field on.
     */
    private Context mContext;
    private MovieReviewCard mMovieReviewCard;
    private TextView mMoviecommentContent;
    private YdRoundedImageView mMoviecommentAvatar;
    private YdNetworkImageView mMoviecommentIcon;
    private TextView mMoviecommentName;
    private TextView mMoviecommenTime;
    private TextView mMoviecommentPraise;
    private TextView mMoviecommentCount;

    private View middleDivider;

    public MovieReviewCardView(Context context) {
        super(context);

        init(context);
    }

    public MovieReviewCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public MovieReviewCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }

    private void init(Context context) {
        if (context instanceof Activity) {
            mContext = context;
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131559521;
    }

    /**
     * The praise view, the count view and the whole card all use this view as their click
     * listener, so onClick tells them apart by id.
     */
    @Override
    public void initWidgets() {
        tvTitle = (TextView) findViewById(2131364567);
        mMoviecommentContent = (TextView) findViewById(2131366184);
        mMoviecommentAvatar = (YdRoundedImageView) findViewById(2131363749);
        // Circular cropping is set once here rather than on every bind.
        mMoviecommentAvatar.withRoundAsCircle(true);
        mMoviecommentIcon = (YdNetworkImageView) findViewById(2131363751);
        mMoviecommentName = (TextView) findViewById(2131366185);
        mMoviecommenTime = (TextView) findViewById(2131366187);
        mMoviecommentPraise = (TextView) findViewById(2131366186);
        mMoviecommentPraise.setOnClickListener(this);
        mMoviecommentCount = (TextView) findViewById(2131366183);
        mMoviecommentCount.setOnClickListener(this);
        middleDivider = findViewById(2131364387);
        setOnClickListener(this);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    @Override
    public void setItemData(ListViewItemData itemData, boolean isSelected,
                            int afterChangeTheme) {

        final Card card = itemData.card;
        if (card instanceof MovieReviewCard) {
            // A card of another type leaves the earlier review card in place, and
            // super.setItemData still runs for every item.
            mMovieReviewCard = (MovieReviewCard) card;
        }
        super.setItemData(itemData, isSelected, afterChangeTheme);
    }

    /**
     * 显示数据
     */
    @Override
    public void showItemData() {
        // Nothing is drawn until setItemData has stored a review card.
        if (mMovieReviewCard == null)
            return;

        // INVISIBLE rather than GONE hides the divider but keeps its space, so the layout does not
        // shift between the two directions.
        if (mItemData.defaultDirection) {
            middleDivider.setVisibility(View.INVISIBLE);
        } else {
            middleDivider.setVisibility(View.VISIBLE);
        }

        // The summary is two units smaller than the global font size and the title uses the full
        // size. For example, 16 gives 14 for the content and 16 for the title.
        mMoviecommentContent.setTextSize(FontSizeManager.getFontSize() - 2);
        tvTitle.setTextSize(FontSizeManager.getFontSize());
        // 如果read,则显示为已读颜色
        boolean isRead = AccountManager2.getInstance().isRead(mMovieReviewCard.id);
        setContentColor(mMoviecommentContent, isRead);
        setTitleColor(tvTitle, isRead);

        // Empty title or summary clears the earlier text, so a reused view shows nothing stale.
        if (!TextUtils.isEmpty(mMovieReviewCard.title)) {
            tvTitle.setText(mMovieReviewCard.title);
        } else {
            tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(mMovieReviewCard.summary)) {
            mMoviecommentContent.setText(mMovieReviewCard.summary);
        } else {
            mMoviecommentContent.setText("");
        }
        // The icon is cleared on every bind, and this class sets no other image on it, so a reused
        // view shows no bitmap from an earlier card.
        mMoviecommentIcon.setImageBitmap(null);
        if (!TextUtils.isEmpty(mMovieReviewCard.avatarImageUrl)) {
            // Without a URL the avatar is GONE, so it takes no space in the row.
            mMoviecommentAvatar.setImageUrl(mMovieReviewCard.avatarImageUrl,
                    4, false);
            mMoviecommentAvatar.setVisibility(View.VISIBLE);
        } else {
            mMoviecommentAvatar.setVisibility(View.GONE);
        }

        // With no source only the visibility changes. The hidden name view keeps whatever text it
        // had.
        if (!TextUtils.isEmpty(mMovieReviewCard.source)) {
            mMoviecommentName.setText(mMovieReviewCard.source);
            mMoviecommentName.setVisibility(View.VISIBLE);
        } else {
            mMoviecommentName.setVisibility(View.GONE);
        }
        // The date controls the time view's visibility. With no date the time view hides.
        if (!TextUtils.isEmpty(mMovieReviewCard.date)) {
            mMoviecommenTime.setVisibility(View.VISIBLE);
            // The date string is formatted with the context and the account's server time.
            mMoviecommenTime.setText(ClickUtil2.formatDate(mMovieReviewCard.date, getContext(), AccountManager2.getInstance().serverTime));
        } else {
            mMoviecommenTime.setVisibility(View.GONE);
        }

        // bindThumbUp here and onThumbUpClick in onClick get the same four resource ids, so
        // binding and clicking set the praise view the same way.
        mMoviecommentCount.setText(CommentTextHelper.formatCount(mMovieReviewCard.commentCount));
        CardActionHelper.bindThumbUp(mMoviecommentPraise, mMovieReviewCard,
                2131232319, 2131232320, 2131232319, 2131232320);
        // Runs after bindThumbUp so the text colour matches the card's current isUp state.
        updateThumbUpTxt();
    }

    /**
     * The praise text takes one colour while isUp is set and another while it is not. It runs
     * again after every thumb-up click.
     */
    private void updateThumbUpTxt() {
        if (mMovieReviewCard.isUp) {
            mMoviecommentPraise.setTextColor(0xFFEF522E);
        } else {
            mMoviecommentPraise.setTextColor(0xFF999999);
        }
    }

    /**
     * Picks one of four colour resources: read or unread, crossed with night or day mode. Binding,
     * changeToReaded and onNightModeChanged all use this method, so each path picks the same
     * colour.
     */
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
    public void changeToReaded() {
        setTitleColor(tvTitle, true);
        setContentColor(mMoviecommentContent, true);
    }

    @Override
    public void onNightModeChanged(boolean nightMode) {
        super.onNightModeChanged(nightMode);
        // The read state is looked up again so the colour after a theme switch matches the bind.
        setContentColor(mMoviecommentContent, mMovieReviewCard != null
                && AccountManager2.getInstance().isRead(mMovieReviewCard.id));
    }

    @Override
    public void onClick(View v) {
        // The two ids match the praise and comment-count views wired in initWidgets. Any other
        // view, including the card itself, falls through to the superclass.
        switch (v.getId()) {
            case 2131366186:
                // The pulse plays only while mCard.isUp is false, checked before the thumb-up call
                // runs.
                if (!mCard.isUp) {
                AnimationUtil.pulse(v);
            }
                CardActionHelper.onThumbUpClick(mContext, mMovieReviewCard, 602, NAME, v,
                        mMoviecommentPraise,
                        2131232319,
                        2131232320,
                        2131232319,
                        2131232320);
                // Recolours the praise text from isUp after onThumbUpClick has handled the click.
                updateThumbUpTxt();
                break;
            case 2131366183:
                // Opens the comment screen for this card's id and channel, then sends an analytics
                // report that includes the current channel state.
                CommentActivity.launchActivity((Activity) mContext, mMovieReviewCard.id, mMovieReviewCard.channelFromId, false);
                AnalyticsReporter.report(904, 65, this.mMovieReviewCard, null, null, 0, null, 0, ChannelState.getInstance().scaleTypes, ChannelState.getInstance().presenter);
                break;
            default:
                super.onClick(v);
        }
    }
}

/*
 * Binds a hot-event card with a 9:16-ratio image, an optional coloured label, the title, a
 * formatted time, a tag icon and a comment count, and sends a report each time data is shown. A
 * click on the whole row opens NewsActivity directly when the card carries a special jump doc id.
 * Other clicks, including taps on the label, go through the base handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.CommonNewsCardViewHelper;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.AccountManager2;
import unnamed.ClickUtil2;
import unnamed.DensityUtils;
import unnamed.ImageUrlHelper;
import unnamed.ReportEvent;
import unnamed.ResourceUtils;

public class HotEventCardBigPicViewHolder extends HotEventBaseViewHolder {

    private final TextView mLabelTextView;
    private final TextView mTitleTextView;
    private final YdRatioImageView mImageView;
    private final TextView mTimeTextView;
    private final TextView mCommentTextView;
    private final YdNetworkImageView mCommentImageView;

    public HotEventCardBigPicViewHolder(ViewGroup parent) {
        super(parent, 2131558826, new CommonNewsCardViewHelper<HotEventCard>());
        mLabelTextView = (TextView) findViewById(2131362447);
        mTitleTextView = (TextView) findViewById(2131362449);
        mImageView = (YdRatioImageView) findViewById(2131362446);
        mImageView.setLengthWidthRatio(9.0f / 16.0f);
        mTimeTextView = (TextView) findViewById(2131362448);
        mCommentTextView = (TextView) findViewById(2131362445);
        mCommentImageView = (YdNetworkImageView) findViewById(2131362444);

        // A label tap reaches onClick with v set to the label, so it always takes the base path
        // and never the special jump.
        mLabelTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The special jump applies only to taps on the row itself with a non-empty
        // specialJumpDocid. It bypasses super.onClick, so this branch sends its own report with
        // the same page, card and doc id.
        if (v == itemView && !TextUtils.isEmpty(card.specialJumpDocid)) {
            Intent intent = new Intent(v.getContext(), NewsActivity.class);
            intent.putExtra("docid", card.specialJumpDocid);
            v.getContext().startActivity(intent);
            new ReportEvent.Builder(2502)
                    .setPage(17)
                    .setCard(1057)
                    .setDocId(card.id)
                    .send();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void showItemData() {
        super.showItemData();
        mImageView.setImageUrl(getImageUrl(), 1, false);
        // With no label object the label view is hidden. With one, it is shown even when its text
        // is empty.
        if (card.cardLabel != null) {
            mLabelTextView.setText(card.cardLabel.text);
            if (!TextUtils.isEmpty(card.cardLabel.textColor)) {
                // A malformed colour string falls back to transparent, as the empty case does.
                try {
                    mLabelTextView.setTextColor(Color.parseColor(card.cardLabel.textColor));
                } catch (IllegalArgumentException e) {
                    mLabelTextView.setTextColor(Color.TRANSPARENT);
                }
            } else {
                mLabelTextView.setTextColor(Color.TRANSPARENT);
            }
            // The background colour defaults to transparent for an empty or unparsable string,
            // matching the text colour handling above.
            int color = Color.TRANSPARENT;
            if (!TextUtils.isEmpty(card.cardLabel.bgColor)) {
                try {
                    color = Color.parseColor(card.cardLabel.bgColor);
                } catch (IllegalArgumentException e) {
                    color = Color.TRANSPARENT;
                }
            }
            // The cast requires the label background to be a GradientDrawable. mutate gives this
            // view its own drawable state, so recolouring this label does not recolour other views
            // that share the same drawable.
            GradientDrawable drawable = (GradientDrawable) mLabelTextView.getBackground();
            drawable.mutate();
            drawable.setColor(color);
            drawable.setCornerRadius(DensityUtils.dp2px(2.f));
            mLabelTextView.setVisibility(View.VISIBLE);
        } else {
            mLabelTextView.setVisibility(View.GONE);
        }
        mTitleTextView.setText(card.title);
        // Passes the server time held by AccountManager2 as the reference for formatting the card
        // date.
        mTimeTextView.setText(ClickUtil2.formatTime(card.date, getContext(), AccountManager2.getInstance().serverTime));
        if (TextUtils.isEmpty(card.tag_icon)) {
            mCommentImageView.setVisibility(View.GONE);
        } else {
            String tagIcon = card.tag_icon;
            // A value without an http prefix is treated as a relative path and gets the static
            // host prefix. Values starting with https also pass unchanged, because
            // startsWith("http") matches them.
            if (!tagIcon.startsWith("http")) {
                tagIcon = "http://static.example/c/" + tagIcon;
            }

            mCommentImageView.withImageUrl_2(tagIcon)
                    .withDirectUrl(ImageUrlHelper.isDirectUrl(tagIcon))
                    .withStrokeWidth_2(0)
                    .build();
            mCommentImageView.setVisibility(View.VISIBLE);
        }
        // Zero or negative counts hide the comment text. A count of 5, for example, fills the
        // format string resource with 5 and shows it.
        if (card.commentCount <= 0) {
            mCommentTextView.setVisibility(View.GONE);
        } else {
            mCommentTextView.setText(ResourceUtils.getString(2131821892, card.commentCount));
            mCommentTextView.setVisibility(View.VISIBLE);
        }
        // Sent on every showItemData call, so each rebind of the row reports again.
        new ReportEvent.Builder(2501)
                .setPage(17)
                .setCard(1057)
                .setDocId(card.id)
                .send();
    }
}

/*
 * Holds the author header of a joke card: avatar, name, time, a review-state tag and a follow view
 * that is hidden from the start. onBind stores the card and either fills the header or hides the
 * whole container when JokeCard.JokeHeaderInfoEffective rejects it. Taps on the avatar or name go
 * through onClick to launchProfileActivity, which hands the stored card and the author's utk to
 * CardActionHelper.b. onBind must run before any click, since onClick reads the card it stored.
 */
package com.wellatro.news.ui.newslist;

import com.wellatro.news.R;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.IReviewState;
import com.wellatro.news.ui.newslist.data.JokeCard;

import unnamed.AccountManager2;
import unnamed.CardActionHelper;
import unnamed.ClickUtil2;
import unnamed.ThemeManager;

public class JokeHeaderCardView extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ConstraintLayout mUgcContainer;
    public YdRoundedImageView mUgcUserPic;
    public TextView mUgcTime;
    public TextView mUgcUserName;
    public ImageView mUgcSelected;
    public View mUgcFollowed;

    private final Context mContext;
    private final TextView mUgcReviewTag;

    private JokeCard mJokeCard;

    public JokeHeaderCardView(View view) {
        super(view);
        mContext = view.getContext();
        mUgcContainer = (ConstraintLayout) view.findViewById(R.id.constraintLayout_ugc_container);
        mUgcUserPic = (YdRoundedImageView) view.findViewById(R.id.yd_rounded_imageview_ugc_user_pic);
        mUgcUserName = (TextView) view.findViewById(R.id.text_view_ugc_user_name);
        mUgcTime = (TextView) view.findViewById(R.id.text_view_ugc_time);
        mUgcSelected = (ImageView) view.findViewById(R.id.image_view_ugc_selected_icon);
        mUgcFollowed = view.findViewById(R.id.text_view_ugc_follow);
        // INVISIBLE rather than GONE keeps the follow view's space in the layout.
        mUgcFollowed.setVisibility(View.INVISIBLE);
        mUgcReviewTag = (TextView) view.findViewById(R.id.text_view_ugc_review_tag);

    }

    /**
     * Returns true only when the array and every element are non-null; for example (pic, time,
     * null name, item) gives false.
     */
    private boolean checkNull(Object... objectList) {
        if (objectList == null) {
            return false;
        }
        for (Object menber : objectList) {
            if (menber == null) {
                return false;
            }
        }
        return true;
    }

    private void setReviewTag() {
        // Cards that do not implement IReviewState never show the tag.
        if (mJokeCard instanceof IReviewState) {
            IReviewState reviewInfo = (IReviewState) mJokeCard;
            if (reviewInfo.isPassReview()) {
                mUgcReviewTag.setVisibility(View.GONE);
            } else {
                mUgcReviewTag.setVisibility(View.VISIBLE);
                // Background and text colour follow the same ThemeManager flag, so both switch
                // between the new and the older styling together.
                mUgcReviewTag.setBackgroundResource(ThemeManager.f().g() ? R.drawable.review_tag_round_corner_new : R.drawable.review_tag_round_corner);
                mUgcReviewTag.setTextColor(ThemeManager.f().g()
                        ? itemView.getResources().getColor(R.color.ugc_status_error_new)
                        : itemView.getResources().getColor(R.color.ugc_status_error));
                // A failed review shows the failure text; any other state that has not passed
                // shows the checking text.
                if (reviewInfo.isReviewFailed()) {
                    mUgcReviewTag.setText(itemView.getResources().getString(R.string.ugc_status_check_failed));
                } else {
                    mUgcReviewTag.setText(itemView.getResources().getString(R.string.ugc_status_checking));
                }
            }
        } else {
            mUgcReviewTag.setVisibility(View.GONE);
        }
    }

    public void launchProfileActivity(String utk) {
        CardActionHelper.b(mContext, mJokeCard, utk);
    }

    public void onBind(JokeCard item) {
        // Binding is skipped entirely if a required view or the card is null, so mJokeCard keeps
        // the previous card and the views keep their old content.
        if (!checkNull(mUgcUserPic, mUgcTime, mUgcUserName, item)) {
            return;
        }
        mJokeCard = item;
        if (JokeCard.JokeHeaderInfoEffective(item)) {
            mUgcContainer.setVisibility(View.VISIBLE);
            mUgcUserPic.withRoundAsCircle_2(true);
            mUgcUserPic.setImageUrl(mJokeCard.mAuthorInfo.profile, 0, false, true);
            mUgcUserPic.setOnClickListener(this);
            // The card is read as a Card to get its date, which ClickUtil2.j turns into the
            // displayed time text.
            mUgcTime.setText(ClickUtil2.j(((Card) mJokeCard).date, mContext, AccountManager2.l().e));
            mUgcUserName.setText(mJokeCard.mAuthorInfo.nikeName);
            mUgcUserName.setOnClickListener(this);
            setReviewTag();
        } else {
            mUgcContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the avatar and name ids open the profile; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.yd_rounded_imageview_ugc_user_pic:
            case R.id.text_view_ugc_user_name:
                launchProfileActivity(mJokeCard.mAuthorInfo.utk);
                break;
        }
    }
}

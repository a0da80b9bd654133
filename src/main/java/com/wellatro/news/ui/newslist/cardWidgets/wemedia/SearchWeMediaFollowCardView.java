/*
 * Shows a wemedia follow card from search results: avatar, plus-V badge, name, a combined auth and
 * book-count line, summary and a follow button. As a RecommendView it hands its card to a
 * RecommendPresenter and asks the presenter to book the wemedia, open it or check its follow
 * state. The presenter answers through mBookListener, which sets the button to normal, progress or
 * success. setPresenter must run before setItemData or any click, because both call mPresenter
 * without a null check.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bun.miitmdid.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.data.SearchWeMediaFollowCard;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.FocusCardSwitch;
import unnamed.RecommendPresenter;
import unnamed.RecommendView;

public class SearchWeMediaFollowCardView extends YdFrameLayout implements View.OnClickListener, RecommendView {
    private Context mContext;
    private RecommendPresenter mPresenter;
    private YdRoundedImageView mWeMediaImage;
    private YdImageView mWeMediaVIcon;
    private YdTextView mWeMediaName;
    private YdTextView mWeMediaAuthInfo;
    private YdTextView mWeMediaSumInfo;
    private YdProgressButton mWeMediaFollow;
    private View mWholeView;
    /**
     * Row position from setItemData, passed to the presenter when following or opening.
     */
    private int mPosition;
    private SearchWeMediaFollowCard mCard;
    /**
     * Reads mCard.weMediaChannel without a null check, so it expects a bound card that has a
     * channel. Events are matched to this card by fromId or id, and a channel with both ids empty
     * always resets the button to enabled and normal. For a match, loading shows disabled
     * progress; a finished event shows disabled success when isFocus is true and enabled normal
     * otherwise.
     */
    private final RecommendPresenter.BookStatusListener mBookListener = new RecommendPresenter.BookStatusListener() {
        @Override
        public void onBookStatusChanged(String bookFromId, boolean bookLoading, boolean isFocus) {
            if (TextUtils.isEmpty(mCard.weMediaChannel.fromId) && TextUtils.isEmpty(mCard.weMediaChannel.id)) {
                mWeMediaFollow.setEnabled(true);
                mWeMediaFollow.setSelected(false);
                mWeMediaFollow.showNormal();
            } else {
                if (TextUtils.equals(mCard.weMediaChannel.fromId, bookFromId) || TextUtils.equals(mCard.weMediaChannel.id, bookFromId)) {
                    if (bookLoading) {
                        mWeMediaFollow.setEnabled(false);
                        mWeMediaFollow.showProgress();
                    } else {
                        if (isFocus) {
                            mWeMediaFollow.setEnabled(false);
                            mWeMediaFollow.setSelected(false);
                            mWeMediaFollow.showSuccess();
                        } else {
                            mWeMediaFollow.setEnabled(true);
                            mWeMediaFollow.setSelected(false);
                            mWeMediaFollow.showNormal();
                        }
                    }
                }
            }
        }
    };

    public SearchWeMediaFollowCardView(Context context) {
        this(context, null);
    }

    public SearchWeMediaFollowCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchWeMediaFollowCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {
        this.mContext = context;
        boolean showFollowButton = !(context instanceof SearchResultPageActivity);
        initWidget();
    }

    /**
     * Inflates the follow-card layout into this frame and sends clicks from both the follow button
     * and the root view to onClick.
     */
    public void initWidget() {
        LayoutInflater.from(this.mContext).inflate(R.layout.view_search_result_wemedia_follow_card, this);
        mWeMediaImage = (YdRoundedImageView) findViewById(R.id.wemedia_image);
        mWeMediaVIcon = (YdImageView) findViewById(R.id.wemedia_v_icon);
        mWeMediaName = (YdTextView) findViewById(R.id.wemedia_name);
        mWeMediaAuthInfo = (YdTextView) findViewById(R.id.wemedia_auth_info);
        mWeMediaSumInfo = (YdTextView) findViewById(R.id.wemedia_sum_info);
        mWeMediaFollow = findViewById(R.id.wemedia_follow);
        mWholeView = findViewById(R.id.wemedia_card_root);

        mWeMediaFollow.setOnClickListener(this);
        mWholeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The follow button books through the presenter with this row's
        // position and mBookListener, and the root view opens the wemedia. Any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.wemedia_follow:
                mPresenter.bookWemedia(mPosition, mBookListener);
                break;
            case R.id.wemedia_card_root:
                mPresenter.launchWemedia(mPosition);
                break;
        }
    }

    public void setItemData(@NonNull Card card, int position) {
        // Cards of other types are ignored and leave the view as it was. The presenter receives
        // the card before showItemData runs, because its last step asks the presenter for the
        // follow state.
        if (card instanceof SearchWeMediaFollowCard) {
            mCard = (SearchWeMediaFollowCard) card;
            mPosition = position;
            mPresenter.bindCard(mCard);
            showItemData();
        }
    }

    /**
     * Empty name or summary clears the previous text, so a reused view shows no stale text.
     */
    public void showItemData() {
        mWeMediaImage.setImageUrl(mCard.weMediaImage, 4, false);
        if (!TextUtils.isEmpty(mCard.weMediaName)) {
            mWeMediaName.setText(mCard.weMediaName);
        } else {
            mWeMediaName.setText("");
        }
        // Builds the auth line. The auth info is cut to its first 10 characters and is always
        // followed by "...", and the book count joins with " | " only when auth text came first.
        // For example, auth "ABCDEFGHIJKL" with count "1200" gives "认证：ABCDEFGHIJ... | 1200", no
        // auth with count "7" gives "7", and both empty gives an empty line.
        StringBuilder weMediaAuthText = new StringBuilder();
        if (!TextUtils.isEmpty(mCard.weMediaAuthInfo)) {
            weMediaAuthText.append("认证：");
            weMediaAuthText.append(mCard.weMediaAuthInfo.length() > 10 ? mCard.weMediaAuthInfo.substring(0, 10) : mCard.weMediaAuthInfo);
            weMediaAuthText.append("...");
        }
        if (!TextUtils.isEmpty(mCard.weMediaBookCount)) {
            weMediaAuthText.append(weMediaAuthText.length() > 0 ? " | " : "");
            weMediaAuthText.append(mCard.weMediaBookCount);
        }
        mWeMediaAuthInfo.setText(weMediaAuthText.toString());

        if (!TextUtils.isEmpty(mCard.weMediaSum)) {
            mWeMediaSumInfo.setText(mCard.weMediaSum);
        } else {
            mWeMediaSumInfo.setText("");
        }
        // The badge view is checked for null before its image is set.
        ImageView weMediaVIcon = this.mWeMediaVIcon;
        if (weMediaVIcon != null) {
            weMediaVIcon.setImageResource(FocusCardSwitch.getPlusVIconRes(mCard.weMediaPlusV));
        }

        // Asks the presenter for the follow state of the newly bound card, which sets the button
        // through mBookListener.
        mPresenter.checkBookStatus(mBookListener);
    }

    @Override
    public void updateThumbUI() {
    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public boolean isAlive() {
        return false;
    }
}

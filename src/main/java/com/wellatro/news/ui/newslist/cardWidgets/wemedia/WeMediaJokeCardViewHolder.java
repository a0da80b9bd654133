/*
 * Binds a WeMediaJokeCard into a feed item that shows the card's summary as a title, an optional
 * picture sized to the screen, and a bottom panel. The constructor hands this holder to the
 * inherited actionHelper as its view and then looks up the widgets, so the fields are ready before
 * any bind. Each bind stores the card, passes it to actionHelper.bindCard, and routes taps on the
 * card body, the picture frame and the bottom panel back to actionHelper. The picture width comes
 * from mScreenWidth and mLeftPadding, which are computed once at construction.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.bun.miitmdid.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelAction;
import com.wellatro.news.ui.newslist.cardWidgets.bottompanel.IBottomPanelView;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.PictureSize;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJokeCard;

import unnamed.AccountManager2;
import unnamed.DensityUtils;
import unnamed.DislikeReason;
import unnamed.RecommendPresenter;
import unnamed.RecommendView;
import unnamed.RecommendWeMediaExtraData;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

/**
 * Acts as the RecommendView for its own actionHelper, which is how the helper reaches back into
 * this holder.
 */
public class WeMediaJokeCardViewHolder extends BaseItemViewHolderWithExtraData<WeMediaJokeCard, RecommendWeMediaExtraData<WeMediaJokeCard>> implements View.OnClickListener, RecommendView {
    private ViewGroup frameJokePic;
    private YdNetworkImageView imgJokePic;
    public TextView tvTitle;
    /**
     * Horizontal card margin in pixels, taken from the new-style or the classic dimension by the
     * feed theme; the picture width subtracts it twice, once for each side.
     */
    public int mLeftPadding;
    /**
     * The shorter screen side, so the picture width does not depend on the orientation the screen
     * was read in.
     */
    public int mScreenWidth;
    private TextView tvClickToShowFull;
    private IBottomPanelView<WeMediaJokeCard> bottomPanelView;
    /**
     * The card from the latest bind, which the title and picture steps read.
     */
    private WeMediaJokeCard mCard;

    public WeMediaJokeCardViewHolder(ViewGroup parent) {
        super(parent, 2131560294, new RecommendWeMediaExtraData<WeMediaJokeCard>());
        // actionHelper needs this holder as its view before any bind, because binds and every tap
        // go through it.
        actionHelper.setView(this);
        initWidgets();

    }

    /**
     * Records the chosen dislike reason through actionHelper, then asks it to dismiss the panel
     * for the given view; the bottom panel passes the whole item view.
     */
    private void feedBackCallBack(View view, DislikeReason badFeedBack) {
        actionHelper.dislike(badFeedBack);
        actionHelper.dismissPanel(view);
    }


    private void initWidgets() {
        // The theme is checked only here at construction, so a later theme change does not alter
        // the margin of an existing holder.
        mLeftPadding = (int) ResourceUtils.getDimension(FeedUiController.getInstance().isCurApplyNewThemeForCard() ? R.dimen.card_margin_left_new_style : R.dimen.card_margin_left);
        mScreenWidth = Math.min(DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight());
        frameJokePic = findViewById(R.id.frm_joke_image);

        imgJokePic = findViewById(R.id.img_joke_pic);

        tvClickToShowFull = findViewById(R.id.tv_click_to_show_full);

        tvTitle = findViewById(R.id.wemedia_joke_card_title);

        // Only the card body is registered with this holder as click listener; the picture frame
        // gets its own listener on each bind.
        findViewById(R.id.wemedia_joke_card_ly).setOnClickListener(this);

        // The separator may be missing from the layout, hence the null check; when it is present
        // it is hidden.
        View viewSeparator = findViewById(R.id.horizontal_separator_line);
        if (viewSeparator != null) {
            viewSeparator.setVisibility(View.GONE);
        }

        bottomPanelView = findViewById(R.id.wemedia_joke_bottom_panel);
    }

    /**
     * Sets the picture to the card width and loads it. Example: screen 1080 and margin 30 give
     * width 1020; a picture that needs cutting gets height 1020 / 1.5 = 680, and an uncut 800x600
     * picture gets 1020 * 600 / 800 = 765.
     */
    private void showJokePic(String url, PictureSize pictureSize) {
        ViewGroup.LayoutParams params = imgJokePic.getLayoutParams();
        params.width = mScreenWidth - mLeftPadding * 2;
        if (pictureSize.isNeedCut()) {
            // pictures that need cutting are shown in a 3:2 frame with a "show full" hint
            params.height = (int) (params.width / 1.5);
            imgJokePic.setLayoutParams(params);
            // The requested image size keeps the same 3:2 ratio, so an 800-wide source is
            // requested as 800x533.
            imgJokePic.setCustomizedImageSize(pictureSize.width, (int) (pictureSize.width / 1.5));
            imgJokePic.setImageUrl(url, 5, false);
            tvClickToShowFull.setVisibility(View.VISIBLE);
        } else {
            // Multiplying before dividing keeps precision in integer arithmetic, and the height
            // follows the picture's own aspect ratio.
            params.height = params.width * pictureSize.height / pictureSize.width;
            imgJokePic.setLayoutParams(params);
            imgJokePic.setCustomizedImageSize(pictureSize.width, pictureSize.height);
            imgJokePic.setImageUrl(url, 5, false);
            // The show-full hint is hidden again here so a recycled view does not keep it from an
            // earlier cut picture.
            tvClickToShowFull.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // Ids other than the card body fall through without action.
        switch (view.getId()) {
            case R.id.wemedia_joke_card_ly:
                actionHelper.onCardClick();
                break;
            default:
                break;
        }
    }

    /**
     * Chooses one of four colours from two flags, read state and night mode; a null view is
     * ignored.
     */
    public void setTitleColor(TextView textView, boolean isRead) {
        if (textView == null) return;
        if (isRead) {
            if (ThemeManager.getInstance().isNightMode()) {
                textView.setTextColor(ResourceUtils.getColor(2131100075));
            } else {
                textView.setTextColor(ResourceUtils.getColor(2131100074));
            }
        } else {
            if (ThemeManager.getInstance().isNightMode()) {
                textView.setTextColor(ResourceUtils.getColor(2131100727));
            } else {
                textView.setTextColor(ResourceUtils.getColor(2131100726));
            }
        }
    }

    @Override
    public void updateThumbUI() {

    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        // Replaces actionHelper, so the presenter passed in must be a RecommendWeMediaExtraData or
        // the cast throws ClassCastException.
        actionHelper = (RecommendWeMediaExtraData) presenter;
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void onBindViewHolder(final WeMediaJokeCard card, ActionHelperRelatedData actionHelperRelatedData) {
        // The base bind runs first, then the card is stored and given to actionHelper before any
        // tap can reach the helper.
        super.onBindViewHolder(card, actionHelperRelatedData);
        mCard = card;
        actionHelper.bindCard(card);
        if (tvTitle != null) {
            if (!TextUtils.isEmpty(mCard.summary)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(mCard.summary);
                // Sticky cards are looked up by their stickied document id; all other cards are
                // looked up by their own id.
                boolean alreadyRead = AccountManager2.getInstance().isRead(mCard.isSticky() ? mCard.getStickiedDocId() : mCard.id);
                setTitleColor(tvTitle, alreadyRead);
            } else {
                // With an empty summary the title is hidden, which also clears a title left from
                // an earlier bind.
                tvTitle.setVisibility(View.GONE);
            }
        }
        if (mCard instanceof WeMediaJokeCard) {
            if (!TextUtils.isEmpty(mCard.image)) {
                frameJokePic.setVisibility(View.VISIBLE);
                imgJokePic.setVisibility(View.VISIBLE);
                // The picture's size is looked up in the card's map using the image URL itself as
                // the key.
                PictureSize pictureSize = mCard.pictureArrayMap.get(mCard.image);
                showJokePic(mCard.image, pictureSize);
                // A new listener is attached on each bind; it calls actionHelper, so it acts on
                // whichever card was bound last.
                frameJokePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionHelper.onPicClick();
                    }
                });
            } else {
                // Without an image the frame, picture and hint are all hidden, so a recycled view
                // shows no picture from an earlier card.
                frameJokePic.setVisibility(View.GONE);
                imgJokePic.setVisibility(View.GONE);
                tvClickToShowFull.setVisibility(View.GONE);
            }
        }
        // The bottom panel is given this.card, the field kept by the base class, not mCard.
        this.bottomPanelView.onBindData(this.card, true);
        // A new panel action is set on each bind: dislike choices go through feedBackCallBack with
        // the item view, and a panel tap acts like a tap on the card body.
        this.bottomPanelView.setBottomPanelAction(new IBottomPanelAction() {
            @Override
            public void onClickBadFeedback(DislikeReason badFeedBack) {
                feedBackCallBack(itemView, badFeedBack);
            }

            @Override
            public void onClickCard() {
                actionHelper.onCardClick();
            }
        });
    }
}

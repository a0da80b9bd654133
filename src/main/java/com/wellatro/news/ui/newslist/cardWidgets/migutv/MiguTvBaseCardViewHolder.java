/*
 * Abstract base for Migu TV card holders. The constructor wires the cover image and the play
 * button to this holder's onClick, and onBindViewHolder stores the card in mCard before calling
 * _showItemData, which shows or hides the cover and then runs the subclass's showItemData. It also
 * provides helpers for dislike, read-state lookup and title coloring by read state and night mode.
 */
package com.wellatro.news.ui.newslist.cardWidgets.migutv;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.MiguTvCardViewActionHelper;

import unnamed.AccountManager2;
import unnamed.DislikeReason;
import unnamed.ThemeManager;

public abstract class MiguTvBaseCardViewHolder<T extends MiguTvCard> extends
        BaseItemViewHolderWithExtraData<T, MiguTvCardViewActionHelper<T>> implements View.OnClickListener {

    public T mCard;
    public String mChannelId;

    public View middleDivider;
    public YdNetworkImageView mVideoImage;
    public ImageView mVideoPlayButton;

    public boolean mbNightMode;


    /**
     * Each holder gets its own MiguTvCardViewActionHelper, which subclasses reach through
     * actionHelper.
     */
    public MiguTvBaseCardViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId, new MiguTvCardViewActionHelper<T>());
        initWidgetsForVideoZone();
    }

    // 初始化Video相关控件
    private void initWidgetsForVideoZone() {
        this.middleDivider = findViewById(R.id.middle_line);

        mVideoImage = (YdNetworkImageView) findViewById(R.id.video_cover);
        mVideoImage.setOnClickListener(this);
        mVideoPlayButton = (ImageView) findViewById(R.id.play_container);
        mVideoPlayButton.setOnClickListener(this);
    }

    //显示Video相关数据
    private void showItemDataForVideoZone() {
        if (!TextUtils.isEmpty(mCard.image)) {
            mVideoImage.setVisibility(View.VISIBLE);
            mVideoImage.withImageUrl(mCard.image).withDirectUrl(true)
                    .withResponseScaleType(ImageView.ScaleType.CENTER_CROP).build();
        } else {
            mVideoImage.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing here; subclasses override it to handle taps on the views registered in the
     * constructor.
     */
    @Override
    public void onClick(View view) {
    }

    public abstract void showItemData();

    /**
     * The cover is filled first, so subclass code in showItemData runs after the cover state is
     * set for the current card.
     */
    public void _showItemData() {
        showItemDataForVideoZone();
        showItemData();
    }

    public void deleteDoc(DislikeReason dislikeReason) {
        actionHelper.dislikeItem(mCard, dislikeReason);
    }

    public Card getCard() {
        return (Card) mCard;
    }

    public boolean getNightMode() {
        return ThemeManager.getInstance().isNightMode();
    }

    /**
     * Chooses one of four colors from read state and the current night-mode setting; a null title
     * is ignored.
     */
    public void setTitleColor(TextView title, boolean hasRead) {
        if (title == null) {
            return;
        }
        if (hasRead) {
            if (getNightMode()) {
                title.setTextColor(getResources().getColor(R.color.night_mode_title_view_read_text_color));
            } else {
                title.setTextColor(getResources().getColor(R.color.default_mode_title_view_read_text_color));
            }
        } else {
            if (getNightMode()) {
                title.setTextColor(getResources().getColor(R.color.night_mode_default_title_view_text_color));
            } else {
                title.setTextColor(getResources().getColor(R.color.default_mode_default_title_view_text_color));
            }
        }

    }

    @Override
    public void onBindViewHolder(T card, ActionHelperRelatedData actionHelperRelatedData) {
        super.onBindViewHolder(card, actionHelperRelatedData);
        // mCard must be set before _showItemData, because both the cover code and the subclasses
        // read the card from it.
        mCard = card;
        _showItemData();
    }

    /**
     * Sticky cards are checked under their stickied doc id instead of the card id.
     */
    public boolean hasRead() {
        return AccountManager2.getInstance().isDocRead(mCard.isSticky() ? mCard.getStickiedDocId() : mCard.id);
    }
}

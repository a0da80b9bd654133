/*
 * Recycler-holder form of the we-media header card. It uses the same layout plus a subtitle for
 * the channel's authentication text, and in place of a presenter field it uses the base class's
 * RecommendWeMediaExtraData action helper. The constructor attaches the holder to that helper and
 * looks up the widgets once. onBindViewHolder keeps the card, recolors the source name for one
 * group, binds the card's related card to the helper and fills the widgets. Book-button state
 * returns through mBookListener, which is added to the helper when the button is shown; this
 * holder does not use EventBus.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.bun.miitmdid.R;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.WeMediaHeaderCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DensityUtils;
import unnamed.FocusCardSwitch;
import unnamed.ImageUtils;
import unnamed.PaddingUtils;
import unnamed.RecommendPresenter;
import unnamed.RecommendView;
import unnamed.RecommendWeMediaExtraData;
import unnamed.WeMediaHeader;

public class WeMediaHeaderCardViewHolder extends BaseItemViewHolderWithExtraData<WeMediaHeaderCard, RecommendWeMediaExtraData<WeMediaHeaderCard>>
        implements View.OnClickListener, RecommendView {

    private YdTextView mSourceName;
    private YdProgressButton mBookWemedia;
    private YdRoundedImageView mSourceImage;
    private YdNetworkImageView mSourceVIcon;
    private TextView mSubtitle;
    private WeMediaHeader mCard;

    public WeMediaHeaderCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.v_newslist_item_we_media_header, new RecommendWeMediaExtraData<WeMediaHeaderCard>());
        // Attachment comes before the widget lookup and click wiring, so the helper has its view
        // before any tap.
        actionHelper.attachView(this);
        initWidgets();

    }

    private void expandBookButtonArea(View button) {
        // Adds 15 dp of padding on all sides, multiplied before the cast to int, so a density of
        // 3.0 gives 45 px. The touch listener returns false, so clicks still reach onClick.
        int dp15 = (int) (DensityUtils.getDensity() * 15);
        PaddingUtils.setPadding(button, dp15, dp15, dp15, dp15);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    private void initWidgets() {
        this.mSourceImage = (YdRoundedImageView) findViewById(R.id.source_image);
        mSourceImage.withRoundAsCircle_2(true);
        this.mSourceVIcon = (YdNetworkImageView) findViewById(R.id.source_v);
        this.mSourceName = (YdTextView) findViewById(R.id.source_news_tv);
        mBookWemedia = (YdProgressButton) findViewById(R.id.bookWemedia);
        // The button starts unselected, and in this class the listener only ever sets selected
        // back to false.
        mBookWemedia.setSelected(false);
        mSubtitle = (TextView) findViewById(R.id.v_subtitle);
        findViewById(R.id.newscard_source_lay).setOnClickListener(this);
        expandBookButtonArea(mBookWemedia);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newscard_source_lay:
                // The position comes from getAdapterPosition at tap time instead of being stored
                // at bind.
                actionHelper.onSourceClick(getAdapterPosition());
                break;
            case R.id.bookWemedia:
                actionHelper.onBookClick(getAdapterPosition(), mBookListener);
                break;
            default:
                break;
        }
    }

    public void showItemData() {
        Channel channel = mCard.getWeMediaChannel();

        if (channel != null) {
            if (TextUtils.isEmpty(channel.name)) {
                mSourceName.setVisibility(View.GONE);
            } else {
                mSourceName.setVisibility(View.VISIBLE);
                mSourceName.setText(channel.name);
            }

            // The subtitle shows the channel's authentication text and is hidden when that text is
            // empty.
            if (TextUtils.isEmpty(channel.authentication)) {
                mSubtitle.setVisibility(View.GONE);
            } else {
                mSubtitle.setVisibility(View.VISIBLE);
                mSubtitle.setText(channel.authentication);
            }

            mSourceImage.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(channel.image)) {
                // The GIF flag comes from ImageUtils.isGifUrl on the URL, where the card view
                // always passes true.
                mSourceImage.setImageUrl(channel.image, 8, ImageUtils.isGifUrl(channel.image), true);
            } else {
                mSourceImage.setDefaultImageResId(R.drawable.icon2);
            }

            mSourceVIcon.setImageResource(FocusCardSwitch.getVPlusIcon(channel.wemediaVPlus));
        }
        // The button shows only when the card allows it and the channel's fromId is non-empty.
        // Otherwise it is hidden and no listener is added.
        if (mCard.showBookButtuon() && !TextUtils.isEmpty(mCard.getWeMediaChannel().fromId)) {
            mBookWemedia.setVisibility(View.VISIBLE);
            actionHelper.addBookListener(mBookListener);
        } else {
            mBookWemedia.setVisibility(View.GONE);
        }
        mBookWemedia.setOnClickListener(this);
    }

    /**
     * Same rules as the card view's listener. A channel with neither fromId nor id resets to
     * unbooked on any event. Otherwise only events whose fromId matches the channel's fromId or id
     * update the button, and isBooking takes priority over isBooked.
     */
    private final RecommendPresenter.BookStatusListener mBookListener = new RecommendPresenter.BookStatusListener() {
        @Override
        public void onBookStatusChanged(String fromId, boolean isBooking, boolean isBooked) {
            if (TextUtils.isEmpty(mCard.getWeMediaChannel().fromId) && TextUtils.isEmpty(mCard.getWeMediaChannel().id)) {
                mBookWemedia.setEnabled(true);
                mBookWemedia.setSelected(false);
                mBookWemedia.showUnbookedState();
            } else if (TextUtils.equals(mCard.getWeMediaChannel().fromId, fromId) || TextUtils.equals(mCard.getWeMediaChannel().id, fromId)) {
                if (isBooking) {
                    mBookWemedia.setEnabled(false);
                    mBookWemedia.showProgress();
                } else if (isBooked) {
                    mBookWemedia.setEnabled(false);
                    mBookWemedia.setSelected(false);
                    mBookWemedia.showBookedState();
                } else {
                    mBookWemedia.setEnabled(true);
                    mBookWemedia.setSelected(false);
                    mBookWemedia.showUnbookedState();
                }
            }
        }
    };

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void updateThumbUI() {
    }

    @Override
    public void setPresenter(RecommendPresenter presenter) {
        // Replaces the helper created in the constructor; a presenter that is not a
        // RecommendWeMediaExtraData makes this cast throw ClassCastException.
        actionHelper = (RecommendWeMediaExtraData) presenter;
    }

    @Override
    public void onBindViewHolder(WeMediaHeaderCard data, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(data, relatedData);
        mCard = data;
        // Only cards in the group whose fromId equals Group.FROMID_OLYMPIC get stable attribute 2L
        // and the news_card_item_source_n color on the source name.
        if (TextUtils.equals(relatedData.refreshData.groupFromId, Group.FROMID_OLYMPIC)) {
            mSourceName.addStableAttrs(2L);
            mSourceName.setTextColor(getResources().getColor(R.color.news_card_item_source_n));
        }
        // The helper is bound to data.relatedCard, not to the header card itself, and this happens
        // before the widgets are filled.
        actionHelper.bindCard(data.relatedCard);
        showItemData();
    }
}

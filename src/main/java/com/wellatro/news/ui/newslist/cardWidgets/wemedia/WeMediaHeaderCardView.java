/*
 * Renders the header of a we-media card, with the channel avatar, name, V-plus badge and a follow
 * ("book") button, and hands clicks to a RecommendPresenter. setItemData drives each bind: it
 * checks the card type, keeps the position, binds the card to the presenter, looks up the widgets
 * the first time only, then fills them and sets the divider. The button's state comes back through
 * mBookListener. That listener is handed to the presenter when the button is shown and again on
 * each ChannelStatusEvent that carries a channel id. EventBus registration follows attach and
 * detach, and setPresenter must run before setItemData.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import com.bun.miitmdid.R;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.FeedUiController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelStatusEvent;
import unnamed.DensityUtils;
import unnamed.FocusCardSwitch;
import unnamed.PaddingUtils;
import unnamed.RecommendPresenter;
import unnamed.RecommendView;
import unnamed.WeMediaHeader;

public class WeMediaHeaderCardView extends LinearLayout
        implements View.OnClickListener, FeedUiController.ISupportPaddingAdjustment, RecommendView {
    public TextView mSourceName;
    public YdProgressButton mBookWemedia;
    public YdRoundedImageView mSourceImage;
    public YdNetworkImageView mSourceVIcon;
    public View middleDivider;

    /**
     * Set by the first initWidgets call so that later binds skip the view lookups.
     */
    public boolean mbViewInited;
    /**
     * Position from the latest setItemData, passed to the presenter on clicks.
     */
    public int mPosition;
    /**
     * Kept for its defaultDirection flag, which decides the middle divider's visibility.
     */
    public ListViewItemData itemData;
    public WeMediaHeader mCard;
    public RecommendPresenter mPresenter;

    public WeMediaHeaderCardView(Context context) {
        super(context);
        init();
    }

    public WeMediaHeaderCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WeMediaHeaderCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public WeMediaHeaderCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.v_newslist_item_we_media_header;
    }

    private void init() {
        FeedUiController.getInstance().inflateLayout(this);
    }

    /**
     * Adds 15 dp of padding on every side to enlarge the touch target. The density is multiplied
     * before the cast to int, so a density of 2.75 gives 41 px. The touch listener
     * returns false, so normal click handling still runs.
     */
    private void expandBookButtonArea(View button) {
        int dp15 = (int) (DensityUtils.getDensity() * 15);
        PaddingUtils.setPadding(button, dp15, dp15, dp15, dp15);
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    public void initWidgets() {
        // Widgets are looked up once per view; rebinding the same view reuses the stored
        // references.
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;
        this.mSourceImage = (YdRoundedImageView) findViewById(R.id.source_image);
        mSourceImage.withRoundAsCircle_2(true);
        this.mSourceVIcon = (YdNetworkImageView) findViewById(R.id.source_v);
        this.mSourceName = (TextView) findViewById(R.id.source_news_tv);
        mBookWemedia = (YdProgressButton) findViewById(R.id.bookWemedia);
        mBookWemedia.setSelected(false);
        middleDivider = findViewById(R.id.middleDivider);
        // Only the source row is wired here; the book button gets its click listener from
        // showItemData on each bind.
        findViewById(R.id.newscard_source_lay).setOnClickListener(this);
        expandBookButtonArea(mBookWemedia);
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check stops a second attach from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void updateThumbUI() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.newscard_source_lay:
                mPresenter.onSourceClick(mPosition);
                break;
            case R.id.bookWemedia:
                // The listener goes with the click so that the presenter can push progress and
                // booked states back to this button.
                mPresenter.onBookClick(mPosition, mBookListener);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Any ChannelStatusEvent with a non-empty channel id re-adds the listener, whichever
        // channel it names. Other event types, and status events with an empty id, are ignored.
        if (event instanceof ChannelStatusEvent
                && !TextUtils.isEmpty(((ChannelStatusEvent) event).getChannelId())) {
            mPresenter.addBookListener(mBookListener);
        }
    }

    public void setItemData(ListViewItemData data, int position) {
        // Null data, or a card that is not a WeMediaHeader, leaves the view showing whatever it
        // showed before.
        if (data == null || !(data.card instanceof WeMediaHeader)) {
            return;
        }
        this.itemData = data;
        mCard = (WeMediaHeader) data.card;
        this.mPosition = position;
        // Binding happens before showItemData, which may then add mBookListener to this presenter.
        mPresenter.bindCard(data.card);
        initWidgets();
        showItemData();
        showDividerUI();
    }

    public void showItemData() {
        Channel channel = mCard.getWeMediaChannel();

        // With no channel, the name, avatar and badge keep the values from the previous bind.
        if (channel != null) {
            if (TextUtils.isEmpty(channel.name)) {
                mSourceName.setVisibility(View.GONE);
            } else {
                mSourceName.setVisibility(View.VISIBLE);
                mSourceName.setText(channel.name);
            }
            mSourceImage.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(channel.image)) {
                mSourceImage.setImageUrl(channel.image, 8, true, true);
            } else {
                // An empty image URL falls back to the bundled default drawable.
                mSourceImage.setDefaultImageResId(R.drawable.icon2);
            }
            mSourceVIcon.setImageResource(FocusCardSwitch.getVPlusIcon(channel.wemediaVPlus));
        }
        // The button shows only when the card allows it, a channel exists and its fromId is
        // non-empty. A channel whose fromId is empty hides the button and adds no listener.
        if (mCard.showBookButtuon() && channel != null && !TextUtils.isEmpty(channel.fromId)) {
            mBookWemedia.setVisibility(View.VISIBLE);
            mPresenter.addBookListener(mBookListener);
        } else {
            mBookWemedia.setVisibility(View.GONE);
        }
        // The click listener is set whether or not the button is visible.
        mBookWemedia.setOnClickListener(this);
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    private void showDividerUI() {
        if (middleDivider == null) {
            return;
        }

        // The divider is hidden only when the item's defaultDirection is true.
        if (itemData != null && itemData.defaultDirection) {
            middleDivider.setVisibility(GONE);
        } else {
            middleDivider.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the button's state from each event. If the card's channel has neither fromId nor id,
     * any event resets it to the enabled, unbooked look. Otherwise only events whose fromId equals
     * the channel's fromId or id change it. For example, with channel fromId "a" and id "b", an
     * event for "b" with isBooking false and isBooked true shows the disabled booked state, while
     * an event for "c" is ignored.
     */
    private final RecommendPresenter.BookStatusListener mBookListener = new RecommendPresenter.BookStatusListener() {
        @Override
        public void onBookStatusChanged(String fromId, boolean isBooking, boolean isBooked) {
            if (TextUtils.isEmpty(mCard.getWeMediaChannel().fromId) && TextUtils.isEmpty(mCard.getWeMediaChannel().id)) {
                mBookWemedia.setEnabled(true);
                mBookWemedia.setSelected(false);
                mBookWemedia.showUnbookedState();
            } else if (TextUtils.equals(mCard.getWeMediaChannel().fromId, fromId) || TextUtils.equals(mCard.getWeMediaChannel().id, fromId)) {
                // isBooking is checked first, so an in-progress event shows progress even when
                // isBooked is also true. This branch leaves the selected state untouched.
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
    public void setPresenter(RecommendPresenter presenter) {
        mPresenter = presenter;
    }
}

/*
 * Shows a stock quote card as a self-contained FrameLayout: name, code, last price, change, day
 * statistics, a rise/fall icon and a subscribe button. Construction inflates the layout, looks up
 * the children, reads the page id and installs click handlers. setItemData then stores the card
 * and its channel, which those handlers read later. Tapping the card or the more-info link reports
 * the tap and opens the stock channel. Tapping the unselected button reports the tap and books the
 * channel through ChannelManager. Both paths first resolve the channel id with updateChannelId.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import com.wellatro.news.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.data.InputStockCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;

import unnamed.ChannelManager;
import unnamed.PageEnumProvider;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

public class InputStockCardView extends FrameLayout implements FeedUiController.ISupportPaddingAdjustment {

    private TextView mStockName;
    private TextView mStockCode;
    private TextView mStockLastPx;
    private ImageView mStockState;
    private TextView mStockPxChg;
    private TextView mStockPxChgRatio;
    private TextView mStockUpdateTime;
    private TextView mStockOpenPxValue;
    private TextView mStockHighPxValue;
    private TextView mStockTradeVolumeValue;
    private TextView mStockClosePxValue;
    private TextView mStockLowPxValue;
    private TextView mStockTradeValue;
    private TextView mGetMoreStockInfo;
    private YdProgressButton mStockSubscribe;

    /**
     * Page id attached to both reports. It stays 0 unless the context is a
     * HipuBaseAppCompatActivity.
     */
    private int mPageId = 0;

    /**
     * Both stay null until setItemData accepts a card, and the click handlers do nothing while
     * mChannel is null.
     */
    private InputStockCard mCard;
    private Channel mChannel;

    public InputStockCardView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public InputStockCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputStockCardView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the layout must be inflated before the child lookups, and the lookups must
     * finish before initWidgets attaches listeners to mGetMoreStockInfo and mStockSubscribe.
     */
    private void init(Context context) {
        FeedUiController.getInstance().inflateLayout(this);
        inflateWidgets();
        initPageId();
        initWidgets();
    }

    private void inflateWidgets() {
        mStockName = (TextView) findViewById(R.id.stock_name);
        mStockCode = (TextView) findViewById(R.id.stock_code);
        mStockLastPx = (TextView) findViewById(R.id.stock_lastpx);
        mStockState = (ImageView) findViewById(R.id.stock_state);
        mStockPxChg = (TextView) findViewById(R.id.stock_pxchg);
        mStockPxChgRatio = (TextView) findViewById(R.id.stock_pxchg_ratio);

        mStockUpdateTime = (TextView) findViewById(R.id.stock_update_time);
        mStockOpenPxValue = (TextView) findViewById(R.id.stock_open_px_value);
        mStockHighPxValue = (TextView) findViewById(R.id.stock_high_px_value);
        mStockTradeVolumeValue = (TextView) findViewById(R.id.stock_trade_volume_value);
        mStockClosePxValue = (TextView) findViewById(R.id.stock_close_px_value);
        mStockLowPxValue = (TextView) findViewById(R.id.stock_low_px_value);

        mStockTradeValue = (TextView) findViewById(R.id.stock_trade_value);
        mGetMoreStockInfo = (TextView) findViewById(R.id.more_stock_info);
        mStockSubscribe = (YdProgressButton) findViewById(R.id.stock_subscribe);
    }

    private void initPageId() {
        if (getContext() instanceof HipuBaseAppCompatActivity) {
            mPageId = ((PageEnumProvider) getContext()).getPageEnumId();
        }
    }

    private void initWidgets() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                launchStockActivity();
            }
        });
        mGetMoreStockInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                launchStockActivity();
            }
        });
        // Only the unselected state acts. A selected button means the channel is already booked,
        // and a tap on it is ignored rather than unbooking.
        mStockSubscribe.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInUnSelectedState(View v) {
                if (mCard != null && mChannel != null) {

                    // Resolving the id first means the report and the booking both use the
                    // resolved channel id.
                    updateChannelId();
                    new ReportEvent.Builder(301).setPageId(mPageId).setEventType(89)
                            .setStringParam1(mChannel.id)
                            .setStringParam2(mChannel.fromId)
                            .setImpId(mCard.impId).report();
                    // The progress state is shown before the booking request and stays until the
                    // listener below replaces it.
                    mStockSubscribe.showProgress();
                    ChannelManager.getInstance().bookChannel(mChannel, "bookedChannelContentActivity",
                            new ChannelManager.OnChannelBookResultListener() {
                                @Override
                                public void onChannelBookResult(int resultCode, Channel channel) {
                                    // A result code of 0 gives the success state and a toast.
                                    // Every other code gives the failure state with no toast.
                                    if (resultCode == 0) {
                                        mStockSubscribe.showSuccess();
                                        ToastUtil.showToast(R.string.subscribe_stock_success, true);
                                    } else {
                                        mStockSubscribe.showFailure();
                                    }
                                }
                            });
                }
            }

            @Override
            public void onClickInSelectedState(View v) {
                // do nothing
            }
        });
    }

    private void launchStockActivity() {
        if (mChannel == null) {
            return;
        }

        // Having either a from id or a name is enough to open the channel. With neither, the tap
        // sends no report and opens nothing.
        if (TextUtils.isEmpty(mChannel.fromId) && TextUtils.isEmpty(mChannel.name)) {
            // do not open the card if the card has no from_id & name
        } else {
            updateChannelId();
            // Unlike the subscribe report, this one sends the from id first and the resolved id
            // second.
            new ReportEvent.Builder(300).setPageId(mPageId).setEventType(89)
                    .setStringParam1(mChannel.fromId)
                    .setStringParam2(mChannel.id)
                    .setImpId(mCard.impId).report();
            ChannelRouter.launchStockChannel((Activity) getContext(), mChannel, true);
        }
    }

    /**
     * Writes into mChannel.id, and mChannel is the card's own Channel object, so the change stays
     * on the card. If ChannelManager knows a channel with this from id, its id is copied.
     * Otherwise the from id itself becomes the id, so an unknown from id "abc" yields id "abc".
     */
    private void updateChannelId() {
        Channel channel = ChannelManager.getInstance().findChannelById(mChannel.fromId);
        if (channel != null) {
            mChannel.id = channel.id;
        } else {
            mChannel.id = mChannel.fromId;
        }
    }

    public void setItemData(final Card itemData) {
        // Any other card type is ignored, and the view keeps showing its previous data.
        if (!(itemData instanceof  InputStockCard)) {
            return;
        }
        mCard = (InputStockCard) itemData;
        mChannel = mCard.mChannel;
        mStockName.setText(mCard.mSecurityName);
        // The code is wrapped in parentheses, so "000001" shows as "(000001)"; a null code prints
        // as "(null)".
        mStockCode.setText("(" + mCard.mSecurityCode + ")");
        mStockLastPx.setText(mCard.mLastPx);
        mStockPxChg.setText(mCard.mPxChg);
        mStockPxChgRatio.setText(mCard.mPxChgRatio);
        mStockUpdateTime.setText(mCard.mUpdateTime);

        mStockOpenPxValue.setText(mCard.mOpenPx);
        mStockHighPxValue.setText(mCard.mHighPx);
        mStockTradeVolumeValue.setText(mCard.mTradeVolume);
        mStockClosePxValue.setText(mCard.mPreClosePx);
        mStockLowPxValue.setText(mCard.mLowPx);
        mStockTradeValue.setText(mCard.mTradeValue);

        String pxChg = mCard.mPxChg;
        // Colour follows a fixed precedence. A halted stock gets the halt colour and a hidden icon
        // whatever its change. Otherwise a change starting with "-", such as "-0.35", is a fall,
        // and anything else, including "0.00" or null, is a rise.
        if (mCard.mIsHalt) {
            int color = getResources().getColor(R.color.stock_halt);
            mStockLastPx.setTextColor(color);
            mStockPxChg.setTextColor(color);
            mStockPxChgRatio.setTextColor(color);

            // INVISIBLE rather than GONE keeps the icon's space, so the price row does not shift.
            mStockState.setVisibility(View.INVISIBLE);
        } else if (pxChg != null && pxChg.startsWith("-")) {
            int color = getResources().getColor(R.color.stock_fall);
            mStockLastPx.setTextColor(color);
            mStockPxChg.setTextColor(color);
            mStockPxChgRatio.setTextColor(color);

            mStockState.setImageResource(R.drawable.iv_stock_fall);
            mStockState.setVisibility(View.VISIBLE);
        } else {
            int color = getResources().getColor(R.color.stock_rise);
            mStockLastPx.setTextColor(color);
            mStockPxChg.setTextColor(color);
            mStockPxChgRatio.setTextColor(color);

            mStockState.setImageResource(R.drawable.iv_stock_rise);
            mStockState.setVisibility(View.VISIBLE);
        }

        // The selected state mirrors the booked state and decides which click callback the button
        // fires.
        if (ChannelManager.getInstance().isBooked(mChannel)) {
            mStockSubscribe.setSelected(true);
        } else {
            mStockSubscribe.setSelected(false);
        }

        // Index channels hide the button but keep its space. A null channel leaves the button
        // visible.
        if (mChannel != null && mChannel.isStockIndex) {
            mStockSubscribe.setVisibility(INVISIBLE);
        } else {
            mStockSubscribe.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns card_stock_input_item, the same layout InputStockCardViewHolder inflates.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.card_stock_input_item;
    }

    @Override
    public void adjustCardViewPadding() {

    }
}

/*
 * Binds a stock quote card inside a feed list holder, with the same views, colouring and click
 * behaviour as InputStockCardView but driven by onBindViewHolder. The constructor inflates
 * card_stock_input_item, finds the child views, reads the page id and installs listeners once.
 * Each bind then swaps in the new card and channel, which the listeners read when tapped. Opening
 * the stock channel and booking it both resolve the channel id and send a report before acting.
 */
package com.wellatro.news.ui.newslist.cardWidgets.stock;

import com.wellatro.news.R;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.InputStockCard;
import com.wellatro.news.ui.newslist.newstructure.channelpage.ChannelRouter;
import com.wellatro.terra.BaseViewHolder;

import unnamed.ChannelManager;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

public class InputStockCardViewHolder extends BaseViewHolder<InputStockCard> {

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
     * Stays 0 unless the holder's context is a HipuBaseAppCompatActivity.
     */
    private int mPageId = 0;

    /**
     * Both are replaced on every bind, so listeners installed once in the constructor act on the
     * currently bound card.
     */
    private InputStockCard mCard;
    private Channel mChannel;

    /**
     * Listeners must be attached after inflateWidgets, since they use mGetMoreStockInfo and
     * mStockSubscribe.
     */
    public InputStockCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_stock_input_item);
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
            mPageId = ((HipuBaseAppCompatActivity) getContext()).getPageEnumId();
        }
    }

    private void initWidgets() {
        // The whole row and the more-info link lead to the same launch, report included.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchStockActivity();
            }
        });
        mGetMoreStockInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchStockActivity();
            }
        });
        mStockSubscribe.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInUnSelectedState(View v) {
                // Skips taps that arrive before the first bind, when card and channel are still
                // null.
                if (mCard != null && mChannel != null) {

                    updateChannelId();
                    new ReportEvent.Builder(301).setPageId(mPageId).setEventType(89)
                            .setStringParam1(mChannel.id)
                            .setStringParam2(mChannel.fromId)
                            .setImpId(mCard.impId).report();
                    mStockSubscribe.showProgress();
                    // The button keeps its progress state until the listener gets a result code. A
                    // code of 0 gives success and a toast; any other code gives the failure state.
                    ChannelManager.getInstance().bookChannel(mChannel, "bookedChannelContentActivity",
                            new ChannelManager.OnChannelBookResultListener() {
                                @Override
                                public void onChannelBookResult(int resultCode, Channel channel) {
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

        // Either a from id or a name is enough to open the channel. With neither, the tap does
        // nothing and sends no report.
        if (TextUtils.isEmpty(mChannel.fromId) && TextUtils.isEmpty(mChannel.name)) {
            // do not open the card if the card has no from_id & name
        } else {
            updateChannelId();
            new ReportEvent.Builder(300).setPageId(mPageId).setEventType(89)
                    .setStringParam1(mChannel.fromId)
                    .setStringParam2(mChannel.id)
                    .setImpId(mCard.impId).report();
            // The context is cast to Activity for the router, so the holder must sit in an
            // activity-backed list.
            ChannelRouter.launchStockChannel((Activity) getContext(), mChannel, true);
        }
    }

    /**
     * Sets mChannel.id on the bound card's channel. It takes the id of the channel ChannelManager
     * finds by from id, or the from id itself when none is found.
     */
    private void updateChannelId() {
        Channel channel = ChannelManager.getInstance().findChannelById(mChannel.fromId);
        if (channel != null) {
            mChannel.id = channel.id;
        } else {
            mChannel.id = mChannel.fromId;
        }
    }

    /**
     * Unlike InputStockCardView.setItemData there is no type check here; the holder relies on the
     * factory to pass only InputStockCard items.
     */
    @Override
    public void onBindViewHolder(final InputStockCard itemData) {
        mCard = itemData;
        mChannel = itemData.mChannel;
        mStockName.setText(itemData.mSecurityName);
        mStockCode.setText("(" + itemData.mSecurityCode + ")");
        mStockLastPx.setText(itemData.mLastPx);
        mStockPxChg.setText(itemData.mPxChg);
        mStockPxChgRatio.setText(itemData.mPxChgRatio);
        mStockUpdateTime.setText(itemData.mUpdateTime);

        mStockOpenPxValue.setText(itemData.mOpenPx);
        mStockHighPxValue.setText(itemData.mHighPx);
        mStockTradeVolumeValue.setText(itemData.mTradeVolume);
        mStockClosePxValue.setText(itemData.mPreClosePx);
        mStockLowPxValue.setText(itemData.mLowPx);
        mStockTradeValue.setText(itemData.mTradeValue);

        // Halt takes precedence over the sign, so a halted stock at "-1.20" still gets the halt
        // colour and no icon. A non-halted "-1.20" is a fall, while "+1.20", "0.00" or null counts
        // as a rise. Every branch sets all three colours and the icon visibility, so a reused
        // holder keeps nothing from its last card.
        String pxChg = itemData.mPxChg;
        if (itemData.mIsHalt) {
            int color = getResources().getColor(R.color.stock_halt);
            mStockLastPx.setTextColor(color);
            mStockPxChg.setTextColor(color);
            mStockPxChgRatio.setTextColor(color);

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

        // Both branches set the selected state, so a reused holder never keeps the previous card's
        // subscription state.
        if (ChannelManager.getInstance().isBooked(mChannel)) {
            mStockSubscribe.setSelected(true);
        } else {
            mStockSubscribe.setSelected(false);
        }

        // Indexes hide the button with INVISIBLE so the row keeps its width. Every other stock, or
        // a missing channel, shows the button.
        if (mChannel != null && mChannel.isStockIndex) {
            mStockSubscribe.setVisibility(View.INVISIBLE);
        } else {
            mStockSubscribe.setVisibility(View.VISIBLE);
        }
    }
}

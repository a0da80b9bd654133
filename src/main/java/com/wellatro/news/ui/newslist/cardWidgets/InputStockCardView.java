/*
 * Shows one stock quote card in a feed and lets the user open the stock's page or add the stock to
 * their list. Construction inflates the layout, caches the child views, reads the page id from the
 * host activity and wires the click handlers. setItemData must be called with a StockCard before
 * any tap does anything, because both click paths check the stored channel first. Tapping the card
 * or the more-info text reports event 300 and opens the stock channel page. Tapping the unselected
 * subscribe button reports event 301, shows progress and asks StockSubscribeHelper to add the
 * stock. Both paths first run resolveStockName, which rewrites the channel id that the events
 * carry.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.lists.BookedChannelContentActivity;
import com.wellatro.news.widget.YdProgressButton;

import unnamed.Channel;
import unnamed.GlobalDataCache;
import unnamed.Card;
import unnamed.EventReporter;
import unnamed.StockSubscribeHelper;
import unnamed.ItemViewInfo;
import unnamed.StockCard;
import unnamed.ToastUtil;

public class InputStockCardView extends FrameLayout {
    private TextView codeView;
    private TextView highPxView;
    private TextView lastPxView;
    private TextView closePxView;
    private TextView lowPxView;
    private TextView moreInfoView;
    private TextView nameView;
    private TextView openPxView;
    /**
     * Page id sent with every event this card reports; it stays 0 unless the host context is a
     * HipuBaseAppCompatActivity.
     */
    private int pageEnumId;
    private TextView pxChgRatioView;
    private TextView pxChgView;
    private YdProgressButton subscribeButton;
    private ImageView stateView;
    /**
     * Set together with stockInfo in setItemData; the subscribe handler does nothing while either
     * is null.
     */
    private StockCard stockItem;
    /**
     * The card's channel, which resolveStockName changes in place before every report or launch.
     */
    private Channel stockInfo;
    private TextView tradeValueView;
    private TextView tradeVolumeView;
    private TextView updateTimeView;

    public InputStockCardView(Context context) {
        super(context);
        this.pageEnumId = 0;
        initView(context);
    }

    public InputStockCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pageEnumId = 0;
        initView(context);
    }

    public InputStockCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.pageEnumId = 0;
        initView(context);
    }

    /**
     * Order matters: views must be inflated before findViews looks them up, and findViews must run
     * before bindListeners, which dereferences moreInfoView and subscribeButton.
     */
    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this FrameLayout
        // directly.
        LayoutInflater.from(context).inflate(R.layout.card_input_stock, this, true);
        findViews();
        loadPageEnumId();
        bindListeners();
    }

    private void findViews() {
        this.nameView = (TextView) findViewById(R.id.stock_name);
        this.codeView = (TextView) findViewById(R.id.stock_code);
        this.lastPxView = (TextView) findViewById(R.id.stock_last_px);
        this.stateView = (ImageView) findViewById(R.id.stock_state);
        this.pxChgView = (TextView) findViewById(R.id.stock_px_chg);
        this.pxChgRatioView = (TextView) findViewById(R.id.stock_px_chg_ratio);
        this.updateTimeView = (TextView) findViewById(R.id.stock_update_time);
        this.openPxView = (TextView) findViewById(R.id.stock_open_px_value);
        this.highPxView = (TextView) findViewById(R.id.stock_high_px_value);
        this.tradeVolumeView = (TextView) findViewById(R.id.stock_trade_volume_Value);
        this.closePxView = (TextView) findViewById(R.id.stock_close_px_value);
        this.lowPxView = (TextView) findViewById(R.id.stock_low_px_value);
        this.tradeValueView = (TextView) findViewById(R.id.stock_trade_value);
        this.moreInfoView = (TextView) findViewById(R.id.get_more_stock_info);
        this.subscribeButton = (YdProgressButton) findViewById(R.id.stock_subscribe);
    }

    private void loadPageEnumId() {
        // For any other context, such as a plain Activity or a wrapper, pageEnumId keeps its
        // default of 0.
        if (getContext() instanceof HipuBaseAppCompatActivity) {
            HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) getContext();
            this.pageEnumId = activity.getPageEnumid();
        }
    }

    private void bindListeners() {
        // The whole card and the more-info text share one handler, so both lead to the same page.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputStockCardView.this.openStockPage();
            }
        });
        this.moreInfoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputStockCardView.this.openStockPage();
            }
        });
        this.subscribeButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onSelectedClick(View v) {
            }

            @Override
            public void onUnselectedClick(View v) {
                // Before setItemData runs, or when the card has no channel, the tap is dropped
                // without starting the progress state.
                if (InputStockCardView.this.stockItem != null && InputStockCardView.this.stockInfo != null) {
                    // The id is resolved first because the event below sends stockInfo.id as its
                    // item id.
                    InputStockCardView.this.resolveStockName();
                    // Item id and extra info are id then fromId, the reverse of the order used by
                    // the open-page event.
                    new EventReporter.Builder(301).page(InputStockCardView.this.pageEnumId).cardType(89).itemId(InputStockCardView.this.stockInfo.id).extraInfo(InputStockCardView.this.stockInfo.fromId).send();
                    InputStockCardView.this.subscribeButton.start();
                    StockSubscribeHelper.getInstance().addStock(InputStockCardView.this.stockInfo, "bookedChannelContentActivity", new StockSubscribeHelper.OnResultListener() {
                        @Override
                        public void onResult(int resultStatus, Channel stockChannel) {
                            // Status 0 means the stock was added: the button shows success and a
                            // toast appears. Any other status only switches the button to failure.
                            if (resultStatus == 0) {
                                InputStockCardView.this.subscribeButton.onSuccess();
                                ToastUtil.show(R.string.option_stock_added_success, true);
                                return;
                            }
                            InputStockCardView.this.subscribeButton.onFailure();
                        }
                    });
                }
            }
        });
    }

    private void openStockPage() {
        // Needs a channel with a non-empty fromId or name; with both empty or null the tap does
        // nothing.
        if (this.stockInfo != null && (!TextUtils.isEmpty(this.stockInfo.fromId) || !TextUtils.isEmpty(this.stockInfo.name))) {
            resolveStockName();
            new EventReporter.Builder(300).page(this.pageEnumId).cardType(89).itemId(this.stockInfo.fromId).extraInfo(this.stockInfo.id).send();
            // getContext() must be an Activity here, or the cast throws ClassCastException.
            BookedChannelContentActivity.launchStockActivity((Activity) getContext(), this.stockInfo, 29, true);
        }
    }

    /**
     * Items that are not StockCard are skipped, so the views keep whatever the previous bind
     * showed.
     */
    public void setItemData(ItemViewInfo value, Card item) {
        if (item instanceof StockCard) {
            StockCard stock = (StockCard) item;
            this.stockItem = stock;
            this.stockInfo = stock.channel;
            this.nameView.setText(stock.name);
            // The code is shown in parentheses, for example "600000" becomes "(600000)".
            this.codeView.setText("(" + stock.code + ")");
            this.lastPxView.setText(stock.lastPx);
            this.pxChgView.setText(stock.pxChange);
            this.pxChgRatioView.setText(stock.pxChangeRatio);
            this.updateTimeView.setText(stock.updateTime);
            this.openPxView.setText(stock.openPx);
            this.highPxView.setText(stock.highPx);
            this.tradeVolumeView.setText(stock.tradeVolume);
            this.closePxView.setText(stock.closePx);
            this.lowPxView.setText(stock.lowPx);
            this.tradeValueView.setText(stock.tradeValue);
            // The up or down direction is read from the leading sign of pxChange, the absolute
            // change string.
            String changeRatio = stock.pxChange;
            // A halted stock takes priority over the sign: neutral color, with the arrow made
            // INVISIBLE so it still holds its space.
            if (stock.isHalted) {
                int color = getResources().getColor(R.color.optional_stock_halt);
                this.lastPxView.setTextColor(color);
                this.pxChgView.setTextColor(color);
                this.pxChgRatioView.setTextColor(color);
                this.stateView.setVisibility(View.INVISIBLE);
            } else if (changeRatio != null && changeRatio.startsWith("-")) {
                int color2 = getResources().getColor(R.color.optional_stock_down);
                this.lastPxView.setTextColor(color2);
                this.pxChgView.setTextColor(color2);
                this.pxChgRatioView.setTextColor(color2);
                this.stateView.setImageResource(R.drawable.stock_down_big);
                this.stateView.setVisibility(View.VISIBLE);
            } else {
                int color3 = getResources().getColor(R.color.optional_stock_up);
                this.lastPxView.setTextColor(color3);
                this.pxChgView.setTextColor(color3);
                this.pxChgRatioView.setTextColor(color3);
                this.stateView.setImageResource(R.drawable.stock_up_big);
                this.stateView.setVisibility(View.VISIBLE);
            }
            GlobalDataCache channelManager = GlobalDataCache.getInstance();
            // Selected means the stock is already in the stock manager, so onUnselectedClick only
            // fires for stocks not yet added.
            if (channelManager.getOptionStockManager().isAdded(this.stockInfo)) {
                this.subscribeButton.setSelected(true);
            } else {
                this.subscribeButton.setSelected(false);
            }
            // A missing channel still shows the button; it is hidden only when the channel exists
            // and has bookDisabled set.
            if (this.stockInfo == null || !this.stockInfo.bookDisabled) {
                this.subscribeButton.setVisibility(View.VISIBLE);
            } else {
                this.subscribeButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    // Takes the id of the already booked stock channel, or falls back to the from id
    private void resolveStockName() {
        GlobalDataCache channelManager = GlobalDataCache.getInstance();
        // Both callers check that stockInfo is non-null before calling this.
        Channel searchResult = channelManager.getOptionStockManager().findByFromId(this.stockInfo.fromId);
        if (searchResult != null) {
            this.stockInfo.id = searchResult.id;
        } else {
            this.stockInfo.id = this.stockInfo.fromId;
        }
    }
}

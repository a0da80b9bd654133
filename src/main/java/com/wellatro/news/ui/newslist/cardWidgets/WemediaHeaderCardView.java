/*
 * Header of a self-media card, showing the channel avatar, name, verified icon and a subscribe
 * (book) button. It follows a view and presenter contract: setPresenter must come first, because
 * setItemData calls presenter.setData before it looks up the views once and binds them. Item and
 * book clicks are handed to the presenter, and the book state comes back through bookListener,
 * which ignores updates for other channels. Every constructor registers the view with
 * ExposureManager.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;

import unnamed.CardData;
import unnamed.ChannelInfo;
import unnamed.DisplayUtil;
import unnamed.ExposureManager;
import unnamed.ResourceUtil;
import unnamed.ViewHelper;
import unnamed.WemediaCardData;
import unnamed.WemediaContract;

/**
 * 自媒体卡片头部：头像、名称和订阅按钮
 */

@NBSInstrumented
public class WemediaHeaderCardView extends LinearLayout implements View.OnClickListener, ExposureManager.ExposureListener, WemediaContract.View {
    /**
     * Set on the first initViews call so later binds skip the view lookups.
     */
    public boolean initialized = false;// initViews
    WemediaContract.Presenter presenter;
    private TextView sourceName;
    private YdRoundedImageView sourceImage;
    private YdNetworkImageView sourceVerifiedIcon;
    private YdProgressButton bookButton;
    private WemediaCardData cardData;
    private CardData itemData;
    private View middleDivider;
    private int position;
    /**
     * Reads cardData, so it assumes setItemData has already run. A card channel with neither
     * originalId nor id gets an enabled, unselected, reset button. An update whose id matches
     * neither field is ignored; otherwise checkFailure starts the progress state, success disables
     * and completes the button, and any other result enables and resets it.
     */
    private WemediaContract.Presenter.BookStateListener bookListener = new WemediaContract.Presenter.BookStateListener() {
        @Override
        public void onBookStateChanged(String originalId, boolean checkFailure, boolean bookSuccess) {
            if ((TextUtils.isEmpty(cardData.getChannelInfo().originalId) && TextUtils.isEmpty(cardData.getChannelInfo().id))) {
                bookButton.setEnabled(true);
                bookButton.setSelected(false);
                bookButton.reset();
                return;
            }
            if (!TextUtils.equals(cardData.getChannelInfo().originalId, originalId) && !TextUtils.equals(cardData.getChannelInfo().id, originalId)) {
                return;
            }

            if (checkFailure) {
                bookButton.setEnabled(false);
                bookButton.start();
            } else if (bookSuccess) {
                bookButton.setEnabled(false);
                bookButton.setSelected(false);
                bookButton.complete();
            } else {
                bookButton.setEnabled(true);
                bookButton.setSelected(false);
                bookButton.reset();
            }
        }
    };

    public WemediaHeaderCardView(Context context) {
        super(context);
        register();
    }

    public WemediaHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        register();
    }

    public WemediaHeaderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        register();
    }

    private void register() {
        ExposureManager.getInstance().register(this);
    }

    public void setItemData(CardData cardData, int pos) {
        // Null data or other content types are ignored, and the previous binding stays in place.
        if (cardData != null && cardData.content instanceof WemediaCardData) {
            itemData = cardData;
            this.cardData = (WemediaCardData) cardData.content;
            position = pos;
            presenter.setData(this.cardData);
            initViews();
            bindData();
        }
    }

    private void initViews() {
        if (!initialized) {
            initialized = true;
            sourceImage = (YdRoundedImageView) findViewById(R.id.source_image);
            sourceImage.setOval(true);
            sourceVerifiedIcon = (YdNetworkImageView) findViewById(R.id.source_v_icon);
            sourceName = (TextView) findViewById(R.id.source_name);
            bookButton = (YdProgressButton) findViewById(R.id.book_wemedia);
            bookButton.setSelected(false);
            middleDivider = findViewById(R.id.middleDivider);
            findViewById(R.id.channel_news_normal_item).setOnClickListener(this);
            setupBookButton(bookButton);
        }
    }

    public void bindData() {
        ChannelInfo channel = cardData.getChannelInfo();
        if (channel != null) {
            if (TextUtils.isEmpty(channel.name)) {
                sourceName.setVisibility(View.GONE);
            } else {
                sourceName.setVisibility(View.VISIBLE);
                sourceName.setText(channel.name);
            }

            sourceImage.setVisibility(View.VISIBLE);
            // The avatar is first pointed at a fixed dummy URL, then at the channel image, or at
            // the placeholder drawable when the channel has no image.
            sourceImage.setImageUrl("no_such_url", 3, true);
            if (!TextUtils.isEmpty(channel.image)) {
                sourceImage.setImageUrl(channel.image, 8, true, true);
            } else {
                sourceImage.setDefaultImageResId(R.drawable.card_icon_placeholder);
            }
            sourceVerifiedIcon.setImageResource(ResourceUtil.getVerifiedIconRes(channel.verifiedType));
        }

        if (itemData.hideDivider) {
            middleDivider.setVisibility(View.GONE);
        } else {
            middleDivider.setVisibility(View.VISIBLE);
        }
        // The button is shown only for a bookable card whose channel has a non-empty originalId.
        // The listener is registered again on every such bind.
        if (cardData.isBookable() && channel != null && !TextUtils.isEmpty(channel.originalId)) {
            bookButton.setVisibility(View.VISIBLE);
            presenter.registerBookListener(bookListener);
        } else {
            bookButton.setVisibility(View.GONE);
        }
        // Set on every bind, even when the button is hidden.
        bookButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.channel_news_normal_item:
                // Both clicks pass the bound list position to the presenter.
                presenter.onItemClick(position);
                break;
            case R.id.book_wemedia:
                presenter.book(position, bookListener);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.yidianhao_header_layout;
    }

    @Override
    public void onExposure() {
        ExposureManager.getInstance().checkExposure((View) this);
    }

    @Override
    public boolean isAlive() {
        return false;
    }

    // enlarges the touch area of the book button
    private void setupBookButton(View bookButton) {
        // The density is multiplied before the cast. For example, 2.75 gives 41 px on each side.
        int offset = (int) (DisplayUtil.getDensity() * 15);
        ViewHelper.expandTouchArea(bookButton, offset, offset, offset, offset);
        // Returning false leaves the event unconsumed, so the button's normal touch and click
        // handling still runs.
        View.OnTouchListener listener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        };
        bookButton.setOnTouchListener(listener);
    }

    @Override
    public void reset() {
    }

    @Override
    public void setPresenter(WemediaContract.Presenter presenter) {
        this.presenter = presenter;
    }
}

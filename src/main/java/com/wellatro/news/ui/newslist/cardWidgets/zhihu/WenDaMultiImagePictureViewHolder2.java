/*
 * Binds a question-and-answer card variant whose header shows a channel image and name, a
 * subscription button and a summary. The header is visible only when actionHelper reports that the
 * card belongs to the channel currently shown. The button's listener starts a progress state and
 * asks the helper to subscribe or unsubscribe. The shared mUiCallback later ends that state with
 * success or fail. Each bind resets the button's selected state from ChannelManager, so it
 * reflects the stored subscription rather than the last click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import com.wellatro.news.R;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IZhihuActionHelper;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ZhihuCardViewActionHelper;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelManager;
import unnamed.FontSizeManager;

public class WenDaMultiImagePictureViewHolder2 extends WenDaMultiImageBaseViewHolder {

    public YdRelativeLayout headerPanel;
    public YdNetworkImageView authorImage;
    public YdTextView authorName;
    public YdProgressButton subscriptionBtn;
    private YdTextView text;

    public WenDaMultiImagePictureViewHolder2(ViewGroup newsAdapter) {
        super(newsAdapter, R.layout.wen_da_multi_image_picture_layout2, ZhihuCardViewActionHelper.createFrom());
    }

    @Override
    public void init() {
        initWidget();
    }

    /**
     * Returns true when the helper says the card is not in the current Zhihu channel. In
     * showItemData, true hides the header.
     */
    private boolean showHideChannelHeader() {
        return !actionHelper.isCurrentInZhihuChannel(mWendaCard);
    }

    @Override
    public void onClick(View v) {
        // Unlike the other holder, the channel launch happens before the base click handling.
        if (v.getId() == R.id.channel_header_panel) {
            actionHelper.luanchToZhihuChannel(mWendaCard);
        }
        super.onClick(v);
    }

    @Override
    public void _showItemData() {
        showItemData();
    }

    private void initWidget() {
        headerPanel = (YdRelativeLayout) findViewById(R.id.channel_header_panel);
        authorImage = (YdNetworkImageView) findViewById(R.id.channel_image);
        authorImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        authorName = (YdTextView) findViewById(R.id.name);
        subscriptionBtn = (YdProgressButton) findViewById(R.id.subscriptionBtn);
        subscriptionBtn.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            // Builds a Channel carrying only fromId. It returns null when there is no card, no
            // extra or an empty fromId.
            public Channel getChannel() {
                if (mWendaCard != null && mWendaCard.extra != null && !TextUtils.isEmpty(mWendaCard.extra.fromId)) {
                    Channel channel = new Channel();
                    channel.fromId = mWendaCard.extra.fromId;
                    return channel;
                }
                return null;
            }

            @Override
            public void onClickInSelectedState(View view) {
                // The button stays in its progress state until the helper reports back through
                // mUiCallback. The selected state means subscribed, so this path unsubscribes.
                subscriptionBtn.start();
                actionHelper.unSubscribeZhihuChannel(mWendaCard, mUiCallback);
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                subscriptionBtn.start();
                actionHelper.subscribeZhihuChannel(mWendaCard, mUiCallback);
            }
        });
        text = (YdTextView) findViewById(R.id.text);
        headerPanel.setOnClickListener(this);
    }

    /**
     * Shared by subscribe and unsubscribe. It only ends the button's progress state with fail or
     * success, so any state change is left to the button itself.
     */
    private final IZhihuActionHelper.IUICallback mUiCallback = new IZhihuActionHelper.IUICallback() {

        @Override
        public void onSubscribeFail() {
            subscriptionBtn.fail();
        }

        @Override
        public void onSubscribeSuccess() {
            subscriptionBtn.success();
        }
    };

    private void showItemData() {
        authorImage.setImageUrl(mWendaCard.channelImage, 4, true, true);
        authorName.setText(mWendaCard.channelName);
        // Visibility is decided by the summary, which is the text shown.
        if (TextUtils.isEmpty(mWendaCard.summary)) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(mWendaCard.summary);
            text.setTextSize(FontSizeManager.getTextSize());
        }

        // Selection mirrors the stored subscription. A selected button routes the next click to
        // unsubscribe, and an unselected one routes it to subscribe.
        if (isChannelBooked()) {
            subscriptionBtn.setSelected(true);
        } else {
            subscriptionBtn.setSelected(false);
        }

        // For example, a card shown outside its own channel gets showHideChannelHeader() true, so
        // the header is gone.
        if (showHideChannelHeader()) {
            headerPanel.setVisibility(View.GONE);
        } else {
            headerPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Channel is built from fromId alone, even if fromId is empty, unlike getChannel. It
     * returns false when the card or extra is null.
     */
    public boolean isChannelBooked() {
        if (mWendaCard != null && mWendaCard.extra != null) {
            Channel channel = new Channel();
            channel.fromId = mWendaCard.extra.fromId;
            return ChannelManager.getInstance().isChannelBooked(channel);
        } else {
            return false;
        }
    }
}

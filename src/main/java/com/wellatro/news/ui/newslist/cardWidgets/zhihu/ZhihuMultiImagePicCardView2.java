/*
 * Shows a channel-style card with the channel image and name, a summary and a subscribe toggle
 * button. The header panel is shown only when an action helper exists and reports that the current
 * screen is in this card's Zhihu channel. The button's selected state mirrors ChannelManager's
 * booked state for extra.fromId. A click starts the button's progress animation and asks the
 * action helper to subscribe or unsubscribe. The helper ends the animation through mUiCallback
 * with success or fail. init inflates the layout once, and _showItemData looks the views up again
 * before binding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.zhihu;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.newstructure.card.helper.IZhihuActionHelper;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelManager;
import unnamed.FontSizeManager;

public class ZhihuMultiImagePicCardView2 extends ZhihuMultiImageBaseCardView {

    public YdRelativeLayout headerPanel;
    public YdNetworkImageView authorImage;
    public YdTextView authorName;
    public YdProgressButton subscriptionBtn;
    private YdTextView text;

    public ZhihuMultiImagePicCardView2(Context context) {
        this(context, null);
    }

    public ZhihuMultiImagePicCardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhihuMultiImagePicCardView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initWidget() {
        headerPanel = findViewById(R.id.header_panel);
        authorImage = findViewById(R.id.author_image);
        authorImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        authorName = findViewById(R.id.author_name);
        subscriptionBtn = findViewById(R.id.subscriptionBtn);
        // Each click calls start() before checking the helper. The selected state decides between
        // unsubscribing and subscribing, and the helper later reports the result through
        // mUiCallback.
        subscriptionBtn.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {

            // Builds a Channel that carries only fromId. It returns null when the card, its extra
            // or fromId is missing or empty.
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
                subscriptionBtn.start();
                if (mActionHelper != null)
                    mActionHelper.unSubscribeZhihuChannel(mWendaCard, mUiCallback);
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                subscriptionBtn.start();
                if (mActionHelper != null)
                    mActionHelper.subscribeZhihuChannel(mWendaCard, mUiCallback);
            }
        });
        text = findViewById(R.id.text);
        headerPanel.setOnClickListener(this);
    }

    /**
     * A true result means the header is hidden. With no helper it returns true, so the header is
     * GONE. It returns false only when the helper says the current screen is in the card's Zhihu
     * channel, and then the header is VISIBLE.
     */
    private boolean showHideChannelHeader() {
        if (mActionHelper != null)
            return !mActionHelper.isCurrentInZhihuChannel(mWendaCard);
        return true;
    }

    /**
     * The avatar and name come from the card's channel image and channelName, not from author
     * fields. The button's selected state is set again on every bind, so a recycled view does not
     * keep the previous card's subscription state.
     */
    private void showItemData() {
        authorImage.setImageUrl(mWendaCard.channelImage, 4, true, true);
        authorName.setText(((ContentCard) mWendaCard).channelName);

        // Visibility depends on summary, which is the text shown.
        if (TextUtils.isEmpty(mWendaCard.summary)) {
            text.setVisibility(GONE);
        } else {
            text.setVisibility(VISIBLE);
            text.setText(mWendaCard.summary);
            // The summary size follows the font-size setting at bind time.
            text.setTextSize(FontSizeManager.scaleType());
        }

        // 应该需要章重新设置订阅状态
        if (isChannelBooked())
            subscriptionBtn.setSelected(true);
        else
            subscriptionBtn.setSelected(false);

        // 设置document 是否显示docHeader
        if (showHideChannelHeader())
            headerPanel.setVisibility(GONE);
        else
            headerPanel.setVisibility(VISIBLE);
    }

    @Override
    public void _showItemData() {
        initWidget();
        showItemData();
    }

    /**
     * mActivity is updated on every call, while the inflate-and-lookup work runs only on the first
     * call because mViewInited guards it.
     */
    @Override
    public void init(Context context) {
        mActivity = context;
        if (mViewInited) {
            return;
        }
        mViewInited = true;
        LayoutInflater.from(context).inflate(R.layout.zhihu_multi_pic_card2, this);
        initWidget();
    }

    /**
     * Returns false when the card or its extra is null. Otherwise it builds a Channel holding only
     * fromId and asks the ChannelManager singleton whether it is booked. An empty fromId is still
     * passed through here, unlike in getChannel.
     */
    public boolean isChannelBooked() {
        if (mWendaCard == null || mWendaCard.extra == null)
            return false;

        Channel each = new Channel();
        each.fromId = mWendaCard.extra.fromId;

        boolean isZhihuChannelSelected = ChannelManager.getInstance().isBooked(each);
        return isZhihuChannelSelected;
    }

    /**
     * Created along with the view and handed to both subscribe calls. It only ends the button's
     * progress state as success or fail.
     */
    private final IZhihuActionHelper.IUICallback mUiCallback = new IZhihuActionHelper.IUICallback() {
        @Override
        public void onSubscribeSuccess() {
            subscriptionBtn.success();
        }

        @Override
        public void onSubscribeFail() {
            subscriptionBtn.fail();
        }
    };

    /**
     * Unlike the other card view, the header tap launches the channel before the base click
     * handling runs.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.header_panel && mActionHelper != null) {
            mActionHelper.luanchToZhihuChannel(mWendaCard);
        }
        super.onClick(view);
    }
}

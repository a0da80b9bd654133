/*
 * Header row for a theme channel. It shows the channel icon and name, opens the channel when the
 * header line is tapped, and subscribes through the progress button. Construction inflates the
 * layout through FeedUiController and finds the widgets once; setData then stores the card and
 * renders it. Launching, subscribing and reading the status all go through the action helper, and
 * each is skipped when no helper was set. Subscribe results come back through mCallback, which
 * moves the button through its progress states and, on success, updates the channel and posts a
 * ChannelStatusEvent.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.FeedUiController;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ThemeCardViewActionHelper;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelStatusEvent;
import unnamed.FollowCommand;
import unnamed.ThemeChannelCard;

public class ThemeChannelCommonHeaderCardView extends YdRelativeLayout implements View.OnClickListener,
        YdProgressButton.OnButtonClickListener, FeedUiController.ISupportPaddingAdjustment {
    private Context mContext;
    private Card mCard;
    private ThemeChannelCard mThemeChannelHeader;
    private YdNetworkImageView mHeaderIcon;
    private TextView mHeaderName;
    private int mPosition;
    private boolean mbViewInited;
    private ThemeCardViewActionHelper mActionHelper;
    private YdProgressButton mChannelBook;
    private View mHeaderLine;
    /**
     * Passed to subscribeThemeChannel. Its three methods map the follow command's lifecycle onto
     * the button as start, fail and success.
     */
    public FollowCommand.FollowCallback mCallback =
            new FollowCommand.FollowCallback() {
                @Override
                public void onCommandStart() {
                    // The button's start state is shown only when the context is a
                    // HipuBaseAppCompatActivity. fail and success still run in any context.
                    if (!(mContext instanceof HipuBaseAppCompatActivity)) {
                        return;
                    }
                    mChannelBook.start();
                    final HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) mContext;
                }

                @Override
                public void onCommandFail() {
                    mChannelBook.fail();
                }

                @Override
                public void onCommandSuccess(Channel channel) {
                    mChannelBook.success();
                    afterSubscribeSuccess(channel);
                }
            };

    public ThemeChannelCommonHeaderCardView(Context context) {
        // Delegates to the two-argument constructor, so init runs exactly once on every
        // construction path.
        this(context, null);
    }

    public ThemeChannelCommonHeaderCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeChannelCommonHeaderCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void afterSubscribeSuccess(Channel channel) {
        // Leaves everything unchanged when the view has no context, or when the returned channel
        // is missing or has an empty id.
        if (mContext == null || channel == null || TextUtils.isEmpty(channel.id)) {
            return;
        }
        // Copies the returned id into the header's channel. shareId is filled only when the local
        // one is null and the returned one is not, so an existing share id is never replaced.
        mThemeChannelHeader.getThemeChannel().id = channel.id;
        if (mThemeChannelHeader.getThemeChannel().shareId == null) {
            if (channel.shareId != null) {
                mThemeChannelHeader.getThemeChannel().shareId = channel.shareId;
            }
        }
        // Posted on the default EventBus, so every ChannelStatusEvent subscriber receives this
        // channel's id and name with the flag set to true.
        EventBus.getDefault().post(new ChannelStatusEvent(channel.id, channel.name,
                true));
    }

    private void initWidgets() {
        if (mbViewInited) {
            return;
        }
        mbViewInited = true;
        mHeaderIcon = findViewById(2131363564);
        mHeaderName = findViewById(2131363554);
        mHeaderLine = findViewById(2131363553);
        // Only the header line gets this listener, so taps elsewhere on the row do not open the
        // channel.
        mHeaderLine.setOnClickListener(this);
        mChannelBook = findViewById(2131362568);
        mChannelBook.setOnButtonClickListener(this);
    }

    private void launchChannelActivity() {
        if (mActionHelper != null) {
            mActionHelper.launchThemeChannel(mThemeChannelHeader);
        }
    }

    @Override
    public int getLayoutResId() {
        return 2131559064;
    }

    @Override
    public void adjustCardViewPadding() {
        FeedUiController.getInstance().adjustCardViewPadding(this);
    }

    public void init(Context context) {
        mContext = context;
        // The layout must be inflated before initWidgets, because the lookups search this view's
        // children.
        FeedUiController.getInstance().inflateLayout(this);
        initWidgets();
    }

    @Override
    public void onClick(View v) {
        // Matches the header line's id, the only view this listener is attached to.
        if (v.getId() == 2131363553) {
            launchChannelActivity();
        }
    }

    private void onBookChannel() {
        if (mActionHelper != null) {
            mActionHelper.subscribeThemeChannel(mThemeChannelHeader, mCallback);
        }
    }

    @Override
    public void onClickInSelectedState(View v) {
    }

    @Override
    public void onClickInUnSelectedState(View v) {
        // 订阅
        onBookChannel();
    }


    public void setData(Card card, int position) {
        // A card that is not a ThemeChannelCard is ignored, and the previously shown data stays.
        if (!(card instanceof ThemeChannelCard)) {
            return;
        }
        mThemeChannelHeader = (ThemeChannelCard) card;
        mCard = card;
        mPosition = position;
        showItemData();
    }

    private void showChannelBook() {
        // With no helper, the status is false and the button is GONE. With a helper the button is
        // always VISIBLE, and only its selected state follows the status.
        boolean subscribeStatus = mActionHelper != null && mActionHelper.getThemeChannelSubscribeStatus(mThemeChannelHeader);
        int isBookButtonVisibility = mActionHelper != null ? VISIBLE : GONE;
        mChannelBook.setVisibility(isBookButtonVisibility);
        // The selected state follows the subscribe status, so only a subscribed channel is selected.
        mChannelBook.setSelected(subscribeStatus);
    }

    private void showItemData() {
        // The icon is requested as an 81 by 81 square.
        mHeaderIcon.setCustomizedImageSize(81, 81);
        mHeaderIcon.setImageUrl(mThemeChannelHeader.getThemeChannel().image, 5, false);
        mHeaderName.setText(mThemeChannelHeader.getThemeChannel().name);
        showChannelBook();
    }

    /**
     * Must be called before setData for the button to appear, because setData reads the helper at
     * once through showChannelBook.
     */
    public void setThemeChannelHeaderActionHelper(ThemeCardViewActionHelper actionHelper) {
        mActionHelper = actionHelper;
    }

}

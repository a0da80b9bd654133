/*
 * Holder version of the theme-channel header. It binds a ThemeChannelCommonHeaderCard, shows the
 * channel icon and name, opens the channel from the header line and subscribes from the progress
 * button. The action helper is created in the constructor, so it is used here without null checks.
 * onBindViewHolder stores headerCard, and the click handlers and the subscribe callback read it
 * later.
 */
package com.wellatro.news.ui.newslist.themechannel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.card.helper.ThemeCardViewActionHelper;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChannelStatusEvent;
import unnamed.FollowCommand;

public class ThemeChannelCommonHeaderViewHolder extends BaseItemViewHolderWithExtraData<ThemeChannelCommonHeaderCard, ThemeCardViewActionHelper>
        implements View.OnClickListener, YdProgressButton.OnButtonClickListener  {

    private ThemeChannelCommonHeaderCard headerCard;

    private final YdNetworkImageView mHeaderIcon;
    private final TextView mHeaderName;
    private final YdProgressButton mChannelBook;

    /**
     * Drives the book button through start, fail and success as the follow command runs. On
     * success it also records the returned channel on the bound card.
     */
    public FollowCommand.FollowCallback mCallback =
            new FollowCommand.FollowCallback() {
                @Override
                public void onCommandStart() {
                    // Outside a HipuBaseAppCompatActivity the start state is skipped, while fail
                    // and success still update the button.
                    if (!(getContext() instanceof HipuBaseAppCompatActivity)) {
                        return;
                    }
                    mChannelBook.start();
                    final HipuBaseAppCompatActivity activity = (HipuBaseAppCompatActivity) getContext();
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

    public ThemeChannelCommonHeaderViewHolder(ViewGroup parent) {
        super(parent, 2131559064, ThemeCardViewActionHelper.createFrom());
        mHeaderIcon = findViewById(2131363564);
        mHeaderName = findViewById(2131363554);
        final View mHeaderLine = findViewById(2131363553);
        // The whole item and the header line share this listener, but onClick acts only on the
        // header line's id, so taps on the rest of the row do nothing here.
        itemView.setOnClickListener(this);
        mHeaderLine.setOnClickListener(this);
        mChannelBook = findViewById(2131362568);
        mChannelBook.setOnButtonClickListener(this);
    }

    private void afterSubscribeSuccess(Channel channel) {
        // Returns without change when there is no context, or when the returned channel is missing
        // or has an empty id.
        if (getContext() == null || channel == null || TextUtils.isEmpty(channel.id)) {
            return;
        }
        headerCard.getThemeChannel().id = channel.id;
        // The shareId is filled only when the local one is null and the returned one is not, so an
        // existing value is kept.
        if (headerCard.getThemeChannel().shareId == null) {
            if (channel.shareId != null) {
                headerCard.getThemeChannel().shareId = channel.shareId;
            }
        }
        EventBus.getDefault().post(new ChannelStatusEvent(channel.id, channel.name,
                true));
    }

    private void launchChannelActivity() {
        // Relies on headerCard having been set by onBindViewHolder.
        actionHelper.launchThemeChannel(headerCard);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131363553) {
            launchChannelActivity();
        }
    }

    private void onBookChannel() {
        actionHelper.subscribeThemeChannel(headerCard, mCallback);
    }

    @Override
    public void onClickInSelectedState(View v) {
    }

    @Override
    public void onClickInUnSelectedState(View v) {
        // 订阅
        onBookChannel();
    }

    @Override
    public void onBindViewHolder(ThemeChannelCommonHeaderCard card, ActionHelperRelatedData data) {
        super.onBindViewHolder(card, data);
        // headerCard must be set before showItemData, since every rendering step reads it.
        headerCard = card;
        showItemData();
    }

    private void showChannelBook() {
        boolean subscribeStatus = actionHelper.getThemeChannelSubscribeStatus(headerCard);
        // A subscribed channel hides the button, so status true gives GONE and selected, and false
        // gives VISIBLE and unselected. A visible button is therefore always unselected, and its
        // clicks reach onClickInUnSelectedState.
        int isBookButtonVisibility = subscribeStatus ? View.GONE : View.VISIBLE;
        mChannelBook.setVisibility(isBookButtonVisibility);
        mChannelBook.setSelected(isBookButtonVisibility == View.GONE);
    }

    private void showItemData() {
        mHeaderIcon.setCustomizedImageSize(81, 81);
        mHeaderIcon.setImageUrl(headerCard.getThemeChannel().image, 5, false);
        mHeaderName.setText(headerCard.getThemeChannel().name);
        showChannelBook();
    }
}

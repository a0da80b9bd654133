/*
 * A header block that shows the theme owner's avatar and nickname and the channel name, with the
 * detail group's alpha driven by a scroll ratio. init inflates the layout once and caches the
 * child views. bindOwnerInfo and setChannel change a view only when the incoming value is
 * non-empty, so earlier text stays when data is missing.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import com.wellatro.news.image.R;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

public class ThemeChannelHearInfoContainer extends YdLinearLayout {
    public Context context;
    public ViewGroup contentView;
    public YdRoundedImageView avatarView;
    public TextView nicknameView;
    public TextView channelNameView;

    public ThemeChannelHearInfoContainer(Context context) {
        super(context);
        init(context);
    }

    public ThemeChannelHearInfoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThemeChannelHearInfoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        LinearLayout.inflate(getContext(), 2131560081, this);
        avatarView = (YdRoundedImageView) findViewById(R.id.channel_icon);
        nicknameView = (TextView) findViewById(R.id.nickname);
        channelNameView = (TextView) findViewById(R.id.channel_name);
        contentView = (ViewGroup) findViewById(R.id.detail_info);
    }

    /**
     * A null channelInfo or owner leaves every view as it was. The avatar is loaded from the
     * profile URL with fixed display arguments.
     */
    public void bindOwnerInfo(FetchNewsListResponse.ChannelInfo channelInfo) {
        if (channelInfo == null) {
            return;
        }
        final FetchNewsListResponse.ThemeOwnerInfo owner = channelInfo.getChannelOwnerInfo();
        if (owner != null) {
            if (!TextUtils.isEmpty(owner.getProfileUrl()) && avatarView != null) {
                avatarView.setImageUrl(owner.getProfileUrl(), 4, false, true);
            }
            if (!TextUtils.isEmpty(owner.getNickname()) && nicknameView != null) {
                nicknameView.setText(owner.getNickname());
            }
        }
    }

    /**
     * The channel must be non-null; an empty name keeps the previous text.
     */
    public void setChannel(Channel channel) {
        if (!TextUtils.isEmpty(channel.name)) {
            channelNameView.setText(channel.name);
        }
    }

    /**
     * Ratio is used directly as alpha: 0 hides the detail group and 1 shows it fully.
     */
    public void setRatio(float ratio) {
        if (contentView != null) {
            contentView.setAlpha(ratio);
        }
    }
}

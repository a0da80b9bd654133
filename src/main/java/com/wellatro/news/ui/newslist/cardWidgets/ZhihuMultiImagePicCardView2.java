/*
 * Fills the base card with a source header (icon, name, follow button), content text, and a header
 * whose visibility depends on the list being shown. The base constructor calls inflateLayout,
 * which inflates card_zhihu_pic2 once and wires the header views; bindItem repeats that wiring and
 * then binds data. The follow button's selected state mirrors FollowManager: a click on a selected
 * button unfollows and a click on an unselected one follows, with each callback result shown as
 * success or failure. Header taps open the item's channel before the base click dispatch runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AppConfig;
import unnamed.ChannelInfo;
import unnamed.FollowManager;
import unnamed.FontUtil;
import unnamed.StatisticsEvent;

@NBSInstrumented
public class ZhihuMultiImagePicCardView2 extends ZhihuMultiImageBaseCardView {

    protected YdNetworkImageView profileIcon;
    protected YdTextView nameText;
    protected YdProgressButton followButton;
    protected YdRelativeLayout headerLayout;
    private YdTextView contentText;

    public ZhihuMultiImagePicCardView2(Context context) {
        this(context, null);
    }

    public ZhihuMultiImagePicCardView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZhihuMultiImagePicCardView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void inflateLayout(Context context) {
        this.context = context;
        // Keeps card_zhihu_pic2 from being inflated a second time if inflateLayout is called
        // again.
        if (!inflated) {
            inflated = true;
            LayoutInflater.from(context).inflate(R.layout.card_zhihu_pic2, this);
            initHeaderViews();
        }
    }

    @Override
    public void bindItem() {
        initHeaderViews();
        bindHeaderData();

    }

    private void initHeaderViews() {
        headerLayout = (YdRelativeLayout) findViewById(R.id.zhihu_header_panel);
        profileIcon = (YdNetworkImageView) findViewById(R.id.profile_icon);
        profileIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nameText = (YdTextView) findViewById(R.id.profile_name);
        followButton = (YdProgressButton) findViewById(R.id.follow);
        followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            // Selected means followed, so this branch unfollows. The stored ChannelInfo for the
            // item's fromId is fetched from FollowManager and passed to unfollow, and no request
            // is sent when none is stored.
            @Override
            public void onSelectedClick(View view) {
                followButton.start();
                ChannelInfo channelInfo = buildChannelInfo();
                if (channelInfo != null) {
                    channelInfo = FollowManager.getInstance().getChannelByFromId(newsItem.channel.fromId);
                    if (channelInfo != null) {
                        FollowManager.getInstance().unfollow(AppConfig.getInstance().groupId, channelInfo,
                                new FollowManager.FollowCallback() {
                            @Override
                            public void onResult(int result) {
                                // A result of 0 counts as success; any other value shows failure.
                                if (result == 0) {
                                    followButton.showSuccess();
                                } else {
                                    followButton.showFailure();
                                }
                            }
                        });
                        // The statistics event is submitted right after the request is issued,
                        // without waiting for its result.
                        new StatisticsEvent.StatisticsBuilder(304).page(17).cardType(1026)
                                .impressionId(newsItem.impressionId)
                                .source(newsItem.source).fromId(newsItem.channel.fromId).logMeta(newsItem.logMeta).submit();
                    }
                }
            }

            @Override
            public void onUnselectedClick(View view) {
                followButton.start();
                // Following needs only a ChannelInfo carrying the item's fromId, built fresh on
                // each click.
                ChannelInfo channelInfo = buildChannelInfo();
                if (channelInfo != null) {
                    FollowManager.getInstance().follow(AppConfig.getInstance().groupId, channelInfo, "channel_news_list", 0,
                            new FollowManager.FollowActionCallback() {
                                @Override
                                public void onResult(int result, ChannelInfo baseChannelInfo) {
                                    if (result == 0) {
                                        followButton.showSuccess();
                                    } else {
                                        followButton.showFailure();
                                    }
                                }
                            });
                    new StatisticsEvent.StatisticsBuilder(301).page(17)
                            .cardType(1026)
                            .impressionId(newsItem.impressionId)
                            .source(newsItem.source).fromId(newsItem.channel.fromId).logMeta(newsItem.logMeta).submit();
                }
            }

            // Returns null when there is no item, no channel or an empty fromId, which makes both
            // click branches skip the request.
            ChannelInfo buildChannelInfo() {
                ChannelInfo channelInfo = null;
                if (newsItem != null && newsItem.channel != null && !TextUtils.isEmpty(newsItem.channel.fromId)) {
                    channelInfo = new ChannelInfo();
                    channelInfo.fromId = newsItem.channel.fromId;
                }
                return channelInfo;
            }
        });
        contentText = (YdTextView) findViewById(R.id.weibo_text);
        headerLayout.setOnClickListener(this);
    }

    private void bindHeaderData() {
        profileIcon.setImageUrl(newsItem.sourceIconUrl, 4, true, true);
        nameText.setText(newsItem.source);

        if (TextUtils.isEmpty(newsItem.questionTitle)) {
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(newsItem.content);
            contentText.setTextSize(FontUtil.getContentTextSize());
        }

        // The selected state is reset from FollowManager on every bind, so a reused card does not
        // keep the previous item's state.
        if (isFollowed()) {
            followButton.setSelected(true);
        } else {
            followButton.setSelected(false);
        }

        if(shouldHideHeader()) {
            headerLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the header when the item has no channel, or when the list's channel, looked up from
     * channelData's id, has the same fromId as the item's channel. For example, list channel
     * fromId c1 with item channel fromId c1 gives true, and c2 gives false.
     */
    private boolean shouldHideHeader() {
        ChannelInfo channelInfo = FollowManager.getInstance().getChannelByFromId(channelData.getChannelId());
        return (channelInfo != null && channelInfo.fromId != null && newsItem.channel != null
                    && channelInfo.fromId.equals(newsItem.channel.fromId)) || newsItem.channel == null;
    }

    /**
     * Returns false without a bound item or channel; otherwise asks FollowManager about a
     * ChannelInfo holding only the fromId.
     */
    public boolean isFollowed() {
        boolean flag = false;
        if (newsItem != null && newsItem.channel != null) {
            ChannelInfo cInfo = new ChannelInfo();
            cInfo.fromId = newsItem.channel.fromId;
            flag = FollowManager.getInstance().isFollowed(cInfo);
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base dispatch does not handle the header panel id, so header taps open only the
        // channel page.
        if (v.getId() == R.id.zhihu_header_panel) {
            openChannel();
        }
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

}

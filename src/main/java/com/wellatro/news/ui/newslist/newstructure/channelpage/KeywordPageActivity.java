/*
 * Page that shows a keyword feed and can switch in place to the full channel feed once the keyword
 * is subscribed. It is started through launch with a KeywordData extra, shows the keyword as the
 * title, and puts a KeywordChannelFragment into the fragment container. onSubscribeSuccess records
 * a ChannelData and swaps in a NormalChannelFragment. onUnSubscribeSuccess posts an unsubscribed
 * ChannelStatusEvent, shows a toast and swaps the keyword fragment back. The search box and the
 * clear button both open the search screen and log the same search event.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage;

import com.wellatro.xiaomi.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.BaseChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.NormalChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelFragment;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.news.util.activitylifecycle.activityrecycle.ActivityType;
import com.wellatro.nightmode.widget.YdImageButton;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.video.view.FloatView;

import org.greenrobot.eventbus.EventBus;

import unnamed.AppContext;
import unnamed.ChannelJumpHelper;
import unnamed.ChannelState;
import unnamed.ChannelStatusEvent;
import unnamed.EventTracker;
import unnamed.OfflineEventSource;
import unnamed.ReportEvent;
import unnamed.ToastUtil;

@ActivityType(ActivityType.ActivityContentType.FEED_LIST_ACTIVITY)
public class KeywordPageActivity extends BaseRefreshPageActivity implements View.OnClickListener, KeywordChannelPresenter.OnKeywordInfoUpdateListener, IChannelPresenter.OnChannelInfoUpdateListener, OfflineEventSource {

    /**
     * The "keyword_data" extra key must match the one onCreate reads.
     */
    public static void launch(Activity activity, KeywordData data) {
        Intent intent = new Intent(activity, KeywordPageActivity.class);
        intent.putExtra("keyword_data", data);
        activity.startActivity(intent);
    }

    /**
     * the view of channel name.
     */
    private TextView channelTitle;

    /**
     * the back button.
     */
    private View backButton;
    /**
     * share button on the top.
     */
    private ImageView shareBtn;

    /**
     * the layout for searching.
     */
    private YdLinearLayout mSearchBoxContainer;

    /**
     * the clear button for input box.
     */
    private YdImageButton mClearButton;
    /**
     * keyword data.
     */
    private KeywordData keywordData;
    /**
     * channel subscription button.
     */
    private YdProgressButton channelBook;
    /**
     * record the channel data if the channel feed data has changed to the channel one after subscription.
     */
    private ChannelData subscribedChannelData;

    private Fragment createKeywordFragment(KeywordData data) {
        KeywordChannelFragment keywordFragment = KeywordChannelFragment.newInstance(data);
        // Keyword info updates from the fragment are reported back to this activity.
        keywordFragment.setOnKeywordInfoUpdateListener(this);
        return keywordFragment;
    }

    private void onUnSubscribeSuccess() {
        // Without a recorded subscription there is nothing to revert, so the call is ignored.
        if (subscribedChannelData == null) {
            return;
        }

        Channel channel = subscribedChannelData.channel;

        //notify that the channel was unsubscribed.
        EventBus.getDefault().post(new ChannelStatusEvent(channel.id, channel.name, false));
        //clear data recorded.
        subscribedChannelData = null;
        //hint for users.
        ToastUtil.show(R.string.channel_unsubscribed, true);
        //replace channel content with keyword content.
        replaceFragment(createKeywordFragment(keywordData));
    }

    private void replaceFragment(Fragment fragment) {
        // commitAllowingStateLoss lets the swap go through even after the activity state has been
        // saved. The cost is that the swap can be lost if that state is later restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }

    /*
     * create the channel fragment from the channel data.
     */
    public Fragment createChannelFragment(ChannelData channelData) {
        // The fragment reports channel info updates to this activity, and onUpdate ignores them.
        BaseChannelFragment channelFragment = NormalChannelFragment.newInstance(channelData);
        channelFragment.setOnChannelInfoUpdateListener(this);
        return channelFragment;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.keyword_page_activity_toolbar_layout;
    }

    @Override
    public int getPageEnumId() {
        // This page id is also sent as the page enum in the search report events below.
        return 38;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == mSearchBoxContainer) {
            // Opens search prefilled with the current keyword and its channelId.
            SearchChannelActivity.launchSearchActivity(KeywordPageActivity.this, keywordData.keyword, "keyword_search", keywordData.channelId,
                    null, true, 1, 1);
            new ReportEvent.Builder(1401).setPageEnumId(getPageEnumId())
                    .setGroupId(ChannelState.getInstance().groupId)
                    .setGroupFromId(ChannelState.getInstance().groupFromId)
                    .build();
            EventTracker.onEvent(AppContext.getContext(), "triggleSearch");
        } else if (v == mClearButton) {
            // Unlike the search box, the clear button starts a search with no keyword or channel.
            SearchChannelActivity.launchSearchActivity(KeywordPageActivity.this, null, "search",
                    null, null, null, true, 1, 1);
            new ReportEvent.Builder(1401).setPageEnumId(getPageEnumId())
                    .setGroupId(ChannelState.getInstance().groupId)
                    .setGroupFromId(ChannelState.getInstance().groupFromId)
                    .build();
            EventTracker.onEvent(AppContext.getContext(), "triggleSearch");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.keyword_page_activity);

        // The intent must carry the "keyword_data" extra. Without it keywordData is null and the
        // next line throws.
        keywordData = (KeywordData) getIntent().getSerializableExtra("keyword_data");
        mSourceType = keywordData.sourceType;
        channelTitle = (TextView) findViewById(R.id.keyword_feed_title);
        backButton = findViewById(R.id.back_btn);
        FloatView videoWindow = (FloatView) findViewById(R.id.video_window);
        // The floating video window from this layout is handed to the base class's video setup.
        initVideoComponent(videoWindow);
        backButton.setOnClickListener(this);

        mSearchBoxContainer = (YdLinearLayout) findViewById(R.id.search_box_container);
        mClearButton = (YdImageButton) findViewById(R.id.search_clear);
        mClearButton.setOnClickListener(this);
        mSearchBoxContainer.setOnClickListener(this);

        channelTitle.setText(keywordData.keyword);
        // The keyword feed is always shown first, and a later subscription swaps it out.
        replaceFragment(createKeywordFragment(keywordData));
    }

    @Override
    public void addOfflineEventParams(ReportEvent.Builder eventBuilder) {
        // Do nothing
    }


    @Override
    public void onUpdate(Channel channel) {
        // Do nothing
    }

    public void onSubscribeSuccess(Channel channel) {
        // After the jump, the subscribed channel is recorded with the keyword's groupId and
        // groupFromId and sourceType 1, then shown in place of the keyword feed.
        // onUnSubscribeSuccess relies on this record to revert.
        ChannelJumpHelper.jump(KeywordPageActivity.this, channel, null);
        subscribedChannelData = ChannelData
                .newBuilder()
                .channel(channel)
                .groupId(keywordData.groupId)
                .groupFromId(keywordData.groupFromId)
                .sourceType(1)
                .build();

        replaceFragment(createChannelFragment(subscribedChannelData));
    }
}

/*
 * Shows one news channel as a pull-to-refresh list of cards and builds audio playlists from those
 * cards. onCreateView hands the injected presenter its adapter, list and listener, then the
 * create* factory methods give the base refresh framework those same injected objects. Visibility
 * callbacks start page timing and register the fragment on EventBus; a ChannelMusicEvent turns the
 * adapter's cards into an album for AudioPlayManager. changeMusicObserver is attached in onResume
 * and removed in onPause; it redraws the playing card and scrolls to it while isAutoRolling is
 * true. The three injected fields must be set before onCreateView, because it calls methods on
 * them straight away.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.report.BaseRefreshReportFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.footer.ChannelRefreshFooter;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeader;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeaderModel;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip.ChannelRefreshHeaderTip;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip.ChannelRefreshHeaderTipModel;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.voice.bean.NewsAlbum;
import com.wellatro.player.bean.dto.ChangeMusic;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.refreshlayout.RefreshState;
import com.wellatro.thor.presentation.IRefreshAdapter;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderPresenter;
import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter;
import com.wellatro.thor.presentation.IRefreshList;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AudioPlayManager;
import unnamed.ChannelMusicEvent;
import unnamed.ChannelStayElementBuilder;
import unnamed.EventTracker;
import unnamed.FragmentVisibilityHelper;
import unnamed.Logger2;
import unnamed.PageStatManager;

public abstract class BaseChannelFragment extends BaseRefreshReportFragment<Card> implements IChannelPresenter.IChannelView, RefreshView.OnForceRefreshCompleteListener {
    private static final String TAG = "BaseChannelFragment";
    private static final String AUDIOPLAY_TAG = "audioplay";

    /**
     * Start of the current visible period, in milliseconds from System.nanoTime; zero means no
     * period is being timed.
     */
    private long mStartTime;
    /**
     * Kept here until onCreateView passes it to the presenter, so a listener set after
     * onCreateView has run does not reach the presenter.
     */
    private IChannelPresenter.OnChannelInfoUpdateListener onChannelInfoUpdateListener;
    @Inject
    public IChannelPresenter presenter;
    @Inject
    public INewsListV2 newsListView;
    @Inject
    public INewsAdapter newsAdapter;

    /**
     * Assigned from the arguments in onCreateView; the music handlers below read it without a null
     * check on channelData itself.
     */
    public ChannelData channelData;
    /**
     * Null when allowLoadMore() is false, which is why setFooterNoMoreDataResId checks it.
     */
    private IRefreshFooterPresenter.IRefreshFooterView mFooterView;

    private String simpleName = this.getClass().getSimpleName();

    public Boolean isNormalChannelFragment = false;

    /**
     * While true, a change of music scrolls the list to the playing card. A positive total scroll
     * clears it, and building a new playlist sets it again.
     */
    public boolean isAutoRolling = true;

    /**
     * Id of the music seen by the previous change, so its card can be redrawn when playback moves
     * on. The non-empty checks in the observer loop mean the initial value matches no card.
     */
    private String previousMusicId = "";


    /**
     * Stores the channel under the "channel_data" key that getDataFromArgs, createRefreshHeader
     * and createRefreshHeaderTip read back.
     */
    public static Bundle createArgus(ChannelData channelData) {
        Bundle args = new Bundle();
        args.putSerializable("channel_data", channelData);
        return args;
    }

    /**
     * Requires arguments built by createArgus; with no arguments Bundle, getArguments() returns
     * null and this call throws.
     */
    public ChannelData getDataFromArgs() {
        return (ChannelData) getArguments().getSerializable("channel_data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The presenter receives its adapter, list and listener before the base view is built, so
        // it already holds them during super.onCreateView.
        presenter.setOnChannelInfoUpdateListener(onChannelInfoUpdateListener);
        presenter.setNewsAdapter(newsAdapter);
        presenter.setNewsListView(newsListView);

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // refreshView belongs to the base class and is used only after super.onCreateView has
        // returned.
        refreshView.setOnForceRefreshCompleteListener(this);

        channelData = getDataFromArgs();

        // The action source is 15 for the one channel id written here and the presenter's online
        // value for any other channel. Both the channel id and the from id are set to the
        // channel's fromId.
        stayElement = ChannelStayElementBuilder.forPage(presenter.getOnlinePage())
                .setActionSrc(TextUtils.equals(channelData.channel.fromId, "t2579244") ? 15 : presenter.getOnlineActionSrc())
                .setChannelId(channelData.channel.fromId).setFromId(channelData.channel.fromId)
                .setPushMeta(channelData.pushMeta).build();

        newsListView.addOnScrollListener(new INewsListV2.OnScrollListener() {
            @Override
            public void onScrollStateChanged(INewsListV2 listView, int scrollState) {

            }

            @Override
            public void onScroll(INewsListV2 listView, int firstVisibleItem, int visibleItemCount, int visibleItemTotalCount, int dy, int totalDy) {
                // Any positive accumulated scroll counts as the user moving the list, so automatic
                // scrolling to the playing card stops until a new playlist is built.
                if (totalDy > 0) {
                    isAutoRolling = false;
                }
            }
        });

        // Observed with the view lifecycle as owner, so this lasts until the view is destroyed,
        // unlike changeMusicObserver, which is removed in onPause and added again in onResume.
        AudioPlayManager.INSTANCE.getChangeMusicLiveData().observe(getViewLifecycleOwner(), changeMusic -> {
            AudioPlayManager audioPlayManager = AudioPlayManager.INSTANCE;
            // Acts only while audio plays from this channel's album, meaning an album whose id
            // equals fromId. It then loads more cards when fewer than 2 tracks remain: with 1
            // track left it loads, with 2 it does not.
            if (audioPlayManager.isPlaying()) {
                if (!channelData.channel.fromId.equals(audioPlayManager.getCurrentAlbum().getAlbumId())) {
                    Logger2.d(AUDIOPLAY_TAG, simpleName + " 不是当前频道，不自动加载更多数据");
                    return;
                }

                int remainingMusicNum = audioPlayManager.getRemainingMusicNum();
                Logger2.d(AUDIOPLAY_TAG, simpleName + " onCreateView ChangeMusic remainingMusicNum = " + remainingMusicNum);
                if (remainingMusicNum < 2) {
                    Logger2.d(AUDIOPLAY_TAG, audioPlayManager.getCurrentAlbum().getTitle() + " 的播放列表数据<2条，自动加载更多数据");
                    presenter.onAutoLoadMore();
                }
            }
        });

        return view;
    }

    @Override
    public IRefreshAdapter<Card> createRefreshAdapter() {
        return newsAdapter;
    }

    @Override
    public IRefreshList createRefreshList() {
        return newsListView;
    }

    @Override
    public IRefreshFooterPresenter.IRefreshFooterView createRefreshFooter() {
        // Creates a new footer each time it is called and overwrites mFooterView, so
        // setFooterNoMoreDataResId always reaches the footer made most recently.
        if (allowLoadMore()) {
            mFooterView = ChannelRefreshFooter.createInContentFooter();
        } else {
            mFooterView = null;
        }
        return mFooterView;
    }

    /**
     * Default empty view, subclass can override
     */
    @Override
    public IRefreshEmptyViewPresenter.IRefreshEmptyView createEmptyView() {
        // Tapping the empty view goes through onEmptyViewClick, so a subclass that overrides that
        // method changes what the tap does.
        EmptyRefreshView emptyView = new EmptyRefreshView(getContext());
        emptyView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEmptyViewClick();
            }
        });
        emptyView.setErrorStr(
                getResources().getString(2131821033)
        );
        return emptyView;
    }

    @Override
    public IRefreshHeaderPresenter.IRefreshHeaderView createRefreshHeader() {
        // Reads the arguments directly instead of channelData, so it does not depend on
        // onCreateView having assigned that field first.
        return ChannelRefreshHeader.createBothTranslateHeaderWithWrapContentHeight(
                getContext(),
                ChannelRefreshHeaderModel.fromChannelData(
                        getDataFromArgs()
                )
        );
    }

    @Override
    public IRefreshHeaderTipPresenter.IRefreshHeaderTipView createRefreshHeaderTip() {
        return ChannelRefreshHeaderTip.createHeaderTipWithWrapContentHeight(
                getContext(), ChannelRefreshHeaderTipModel.fromChannelData(getDataFromArgs())
        );
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        return presenter;
    }

    @Override
    public void setAllowPullToRefresh(boolean allowPullToRefresh) {
        refreshView.setAllowPullToRefresh(allowPullToRefresh);
    }

    @Override
    public boolean allowPullToRefresh() {
        return presenter.allowPullToRefresh();
    }

    @Override
    public Context context() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void setOnChannelInfoUpdateListener(IChannelPresenter.OnChannelInfoUpdateListener listener) {
        onChannelInfoUpdateListener = listener;
    }

    @Override
    public void onDestroyView() {
        // The listener is dropped when the view is destroyed. The EventBus registration made in
        // onVisibleToUser is also removed here, because nothing else in this class unregisters it.
        onChannelInfoUpdateListener = null;
        super.onDestroyView();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onEmptyViewClick() {
        presenter.sendRequestWhenReFetch();
    }

    /**
     * Null-safe form of getDataFromArgs, used by the name and from-id helpers and by the onResume
     * log.
     */
    public final Channel getChannel() {
        ChannelData data = getDataFromArgs();
        if (data != null) {
            return data.channel;
        }
        return null;
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public IChannelPresenter presenter() {
        return presenter;
    }

    @Override
    public void onFirstTimeVisibleToUser() {
        presenter.firstTimeVisibleToUser();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        if (newsAdapter != null) {
            newsAdapter.onVisibleToUser();
        }

        // Converts nanoseconds to milliseconds, for example 5,000,000,000 ns becomes 5000 ms;
        // getPageDuration reads this value.
        mStartTime = System.nanoTime() / 1000000;
        PageStatManager.getInstance().setCurrentPage(presenter.getOnlinePage());
        Logger2.d(TAG, "Visible----name=" + getChannelName());
        // The isRegistered guard matters because EventBus throws when the same subscriber
        // registers twice, and this callback can run many times before onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        // The duration is only logged, and reading it also resets the timer.
        long durantion = getPageDuration();
        Logger2.d(TAG, "InVisible-----name=" + getChannelName() + "durantion=" + durantion);
        if (newsAdapter != null) {
            newsAdapter.onInVisibleToUser();
        }
    }

    private String getChannelName() {
        Channel channel = getChannel();
        return channel == null ? "" : channel.name;
    }

    private String getChannelFromId() {
        Channel channel = getChannel();
        return channel == null ? "" : channel.fromId;
    }

    /**
     * Returns whole seconds since mStartTime and clears it, so a second call returns 0. For
     * example, a start at 10000 ms and a call at 15500 ms give 5500 / 1000 = 5.
     */
    private long getPageDuration() {
        if (mStartTime == 0) {
            return 0;
        }
        long startTime = System.nanoTime() / 1000000;
        long duration = (startTime - mStartTime) / 1000;
        mStartTime = 0;
        return duration;
    }

    /**
     * Top offset, in the list's units, for the automatic scroll to the playing card; subclasses
     * may override it, and it is 0 here.
     */
    public int getAutoRollingOffset() {
        return 0;
    }

    /**
     * Hook that the music observer calls after each automatic scroll; it does nothing here.
     */
    public void autoRollingFinish() {
    }

    /**
     * Turns a ChannelMusicEvent into a playlist, but only for this channel's fromId or
     * childFromId. The handler adds every news and quick_news card in adapter order, leaving out
     * sticky cards when excludeSticky is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof ChannelMusicEvent) {
            ChannelMusicEvent musicEvent = (ChannelMusicEvent) event;
            String clickFromId = musicEvent.fromId;
            if (TextUtils.isEmpty(clickFromId)) {
                return;
            }
            if (!clickFromId.equals(channelData.channel.fromId) && !clickFromId.equals(channelData.channel.childFromId)) {
                return;
            }

            List<Card> datalist = newsAdapter.getDatalist();
            if (datalist == null || datalist.size() <= 0) {
                return;
            }

            //生成音频专辑
            NewsAlbum album = new NewsAlbum();
            List<NewsAlbum.NewsMusic> list = new ArrayList<>();

            Card clickCard = musicEvent.card;
            int pos = 0;
            boolean isAdd = false;
            // Example: cards [news A, sticky S, quick_news Q with action "doc" linking B], B
            // clicked, excludeSticky true. The list becomes [A, Q, B], with B using the clicked
            // card's title; B matched, so nothing is put first.
            for (int i = pos; i < datalist.size(); i++) {
                Card card = datalist.get(i);
                if (musicEvent.excludeSticky && card.isSticky()) {
                    continue;
                }

                if (card.cType.equals("news") || card.cType.equals("quick_news")) {
                    NewsAlbum.NewsMusic newsMusic = new NewsAlbum.NewsMusic();
                    newsMusic.setCard(card);
                    newsMusic.setMusicId(card.docid);
                    newsMusic.setCoverImg(card.image);
                    newsMusic.setTitle(card.title);
                    list.add(newsMusic);

                    // A card matches the click by its own docid or by the doc it links to. The
                    // extra entry is added only for a quick_news card whose linked doc is the
                    // clicked one.
                    if (null != clickCard) {
                        if (clickCard.docid.equals(card.docid)
                                || clickCard.docid.equals(card.actionParamsDocid)) {
                            //满足此条件：用户点击的是快讯卡片，且有关联新闻，且点击的快讯和此卡片ID相同
                            if (card.cType.equals("quick_news") && TextUtils.equals(card.action, "doc")
                                    && clickCard.docid.equals(card.actionParamsDocid)) {
                                NewsAlbum.NewsMusic kuaixunMusic = new NewsAlbum.NewsMusic();
                                kuaixunMusic.setCard(card);
                                kuaixunMusic.setMusicId(clickCard.docid);
                                kuaixunMusic.setCoverImg(card.image);
                                kuaixunMusic.setTitle(clickCard.title);
                                list.add(kuaixunMusic);
                                Logger2.d(AUDIOPLAY_TAG, getClass().getSimpleName() + " alone add kuaixun data");
                            }
                            isAdd = true;
                        }
                    }
                }
            }

            //没有在channel的数据中发现和点击卡片相同的卡片时，使用点击卡片作为播放列表的首个音频
            if (!isAdd && null != clickCard) {
                NewsAlbum.NewsMusic newsMusic = new NewsAlbum.NewsMusic();
                newsMusic.setCard(clickCard);
                newsMusic.setMusicId(clickCard.docid);
                newsMusic.setCoverImg(clickCard.image);
                newsMusic.setTitle(clickCard.title);
                list.add(0, newsMusic);
                Logger2.d(AUDIOPLAY_TAG, getClass().getSimpleName() + " alone add clickDoc data");
            }

            // Turns automatic scrolling back on, so the new playlist's tracks bring their cards
            // into view.
            isAutoRolling = true;

            Logger2.d(AUDIOPLAY_TAG, simpleName + " create music list"
                    + ",channel fromId = " + clickFromId
                    + ",channel name = " + channelData.channel.name
                    + ",list size = " + list.size());

            //播放列表生成完毕
            album.setAlbumId(clickFromId);
            album.setTitle(channelData.channel.name);
            album.setMusics(list);
            AudioPlayManager.INSTANCE.setAlbum(album);
        }
    }

    /**
     * Runs on each music change while the fragment is resumed. When nothing is playing, there is
     * no channel, or the album belongs to neither of this channel's ids, it stops the button
     * animation and returns.
     */
    public Observer<ChangeMusic> changeMusicObserver = new Observer<ChangeMusic>() {
        @Override
        public void onChanged(ChangeMusic changeMusic) {
            Logger2.d(AUDIOPLAY_TAG, simpleName + " ChangeMusic");

            AudioPlayManager audioPlayManager = AudioPlayManager.INSTANCE;
            if (!audioPlayManager.isPlaying()) {
                cancelAudioPlayButtonAni();
                Logger2.d(AUDIOPLAY_TAG, simpleName + " 不是当前频道，不自动滚动/不变色");
                return;
            }

            if (null == channelData || null == channelData.channel) {
                cancelAudioPlayButtonAni();
                Logger2.d(AUDIOPLAY_TAG, simpleName + " 不是当前频道，不自动滚动/不变色");
                return;
            }

            boolean isCurrentChannel = TextUtils.equals(channelData.channel.childFromId
                    , audioPlayManager.getCurrentAlbum().getAlbumId())
                    || TextUtils.equals(channelData.channel.fromId
                    , audioPlayManager.getCurrentAlbum().getAlbumId());

            if (!isCurrentChannel) {
                cancelAudioPlayButtonAni();
                Logger2.d(AUDIOPLAY_TAG, simpleName + " 不是当前频道，不自动滚动/不变色");
                return;
            }

            startAudioPlayButtonAni();

            List<Card> datalist = newsAdapter.getDatalist();
            String currentMusicId = changeMusic.getMusicId();
            int previousPos = -1;
            int dateCurrentPos = -1;
            // Finds the previous and the current track's cards by docid or by linked doc, and
            // stops once both are found. For example, previous "a" at row 3 and current "b" at row
            // 5 redraw rows 3 and 5, then scroll to row 5.
            for (int i = 0; i < datalist.size(); i++) {
                Card card = datalist.get(i);
                String musicId = card.docid;
                String actionParamsDocid = card.actionParamsDocid;
                if (!TextUtils.isEmpty(musicId) && TextUtils.equals(musicId, previousMusicId)
                        || !TextUtils.isEmpty(actionParamsDocid) && TextUtils.equals(actionParamsDocid, previousMusicId)) {
                    previousPos = i;
                }

                if (!TextUtils.isEmpty(musicId) && TextUtils.equals(musicId, currentMusicId)
                        || !TextUtils.isEmpty(actionParamsDocid) && TextUtils.equals(actionParamsDocid, currentMusicId)) {
                    dateCurrentPos = i;
                }

                if (previousPos >= 0 && dateCurrentPos >= 0) {
                    break;
                }
            }

            Logger2.d(AUDIOPLAY_TAG, simpleName + " notifyItemChanged"
                    + " previousMusicId = " + previousMusicId
                    + ",previousPos = " + previousPos
                    + ",currentMusicId = " + currentMusicId
                    + ",currentPos = " + dateCurrentPos);

            if (previousPos >= 0) {
                newsAdapter.newNotifyItemChanged(previousPos);
            }

            if (dateCurrentPos >= 0) {
                newsAdapter.newNotifyItemChanged(dateCurrentPos);
                if (isAutoRolling) {
                    newsListView.smoothScrollToPositionFromTop(dateCurrentPos, getAutoRollingOffset());
                    autoRollingFinish();
                }
            }

            // Stored even when no card matched, so the next change redraws whatever card holds
            // this id.
            previousMusicId = currentMusicId;
        }
    };

    /**
     * Hooks that subclasses use to show whether this channel is playing; they are empty here.
     */
    public void startAudioPlayButtonAni() {

    }

    public void cancelAudioPlayButtonAni() {

    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);
        // Reports viewed ids on hide, but only if the fragment has been shown at least once.
        if (isHidden && hasEverBeenVisibleToUser()) {
            presenter.reportViewedIdsInNewsList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.d(AUDIOPLAY_TAG, getClass().getSimpleName() + " onPause remove changeMusicObserver");
        // Detaching while paused stops redraws and scrolling in fragments that are off screen;
        // onResume attaches the observer again.
        AudioPlayManager.INSTANCE.getChangeMusicLiveData().removeObserver(changeMusicObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentVisibilityHelper.checkVisibility(this, refreshView);

        if (getChannel() != null) {
            Logger2.d(AUDIOPLAY_TAG, simpleName + " ChannelName = " + getChannelName()
                    + ",fromId = " + getChannel().fromId);
        }

        Logger2.d(AUDIOPLAY_TAG, simpleName + " onResume add changeMusicObserver");
        AudioPlayManager.INSTANCE.getChangeMusicLiveData().observe(BaseChannelFragment.this, changeMusicObserver);
    }

    @Override
    public void setFooterNoMoreDataResId(int resId) {
        // The null check is needed because no footer exists when load more is not allowed.
        if (null != mFooterView) {
            mFooterView.setNoMoreDataResId(resId);
        }
    }

    @Override
    public void onForceRefreshComplete1(boolean success, RefreshState fromState, RefreshState toState) {
        // The four force-refresh callbacks all log one event. The leading digit 0 to 3 tells them
        // apart and is followed by the success flag and both states, for example
        // "1_true_<from>_<to>".
        EventTracker.track(null, "forceRefreshComplete", "refresh_state_2", "1_" + success + "_" + fromState + "_" + toState);
    }

    @Override
    public void onForceRefreshComplete2(boolean success, RefreshState fromState, RefreshState toState) {
        EventTracker.track(null, "forceRefreshComplete", "refresh_state_2", "2_" + success + "_" + fromState + "_" + toState);
    }

    @Override
    public void onForceRefreshComplete3(boolean success, RefreshState fromState, RefreshState toState) {
        EventTracker.track(null, "forceRefreshComplete", "refresh_state_2", "3_" + success + "_" + fromState + "_" + toState);
    }

    @Override
    public void onUseRefreshCompleteFunction(RefreshState fromState, RefreshState toState, boolean success) {
        EventTracker.track(null, "forceRefreshComplete", "refresh_state_2", "0_" + success + "_" + fromState + "_" + toState);
    }

    @Override
    public void onRefreshComplete(long loadingDurationInMillSecond, boolean success) {
        String result = "success";
        if (!success) {
            result = "fail";
        }

        // Each range excludes its lower bound and includes its upper bound, so 300 ms falls in
        // "0~300" and 301 ms in "300~600". A duration of 0 or less fits no bounded range and goes
        // to the final "20000~" bucket.
        if (loadingDurationInMillSecond > 0 && loadingDurationInMillSecond <= 300) {
            EventTracker.track(null, "channelRefreshDuration", result + "_refresh_duration_3", "duration_0~300");
        } else if (loadingDurationInMillSecond > 300 && loadingDurationInMillSecond <= 600) {
            EventTracker.track(null, "channelRefreshDuration", result + "_refresh_duration_3", "duration_300~600");
        } else if (loadingDurationInMillSecond > 600 && loadingDurationInMillSecond <= 1000) {
            EventTracker.track(null, "channelRefreshDuration", result + "_refresh_duration_3", "duration_600~1000");
        } else if (loadingDurationInMillSecond > 1000 && loadingDurationInMillSecond <= 2000) {
            EventTracker.track(null, "channelRefreshDuration", result + "_refresh_duration_3", "duration_1000~2000");
        } else if (loadingDurationInMillSecond > 2000 && loadingDurationInMillSecond <= 5000) {
            EventTracker.track(null, "channelRefreshDuration", result + "_refresh_duration_3", "duration_2000~5000");
        } else if (loadingDurationInMillSecond > 5000 && loadingDurationInMillSecond <= 10000) {
            EventTracker.track(null, "channelRefreshDuration", result + "_refresh_duration_3", "duration_5000~10000");
        } else if (loadingDurationInMillSecond > 10000 && loadingDurationInMillSecond <= 20000) {
            EventTracker.track(null, "channelRefreshDuration", result + "_refresh_duration_3", "duration_10000~20000");
        } else {
            EventTracker.track(null, "channelRefreshDuration", result + "_refresh_duration_3", "duration_20000~");
        }
    }

}

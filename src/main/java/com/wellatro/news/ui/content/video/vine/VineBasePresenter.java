/*
 * Base presenter for a video card list. It keeps the list shown by a weakly held view, stamps each
 * card with play type, video type and action source, and records where half-screen videos sit,
 * grouped by impId. After each list update it asks VineAdTask for ads for the last card's impId.
 * mListener later writes the returned ads into those half-screen cards and refreshes those rows.
 * It also preloads neighbours of the current card, reports push clicks and reads, and gathers
 * viewed videos in a map that a background task moves into mVideoViewed. Subclasses receive
 * fetched lists through afterUpdateDataSuccess.
 */
package com.wellatro.news.ui.content.video.vine;

import android.content.ContentValues;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.common.domain.FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.DecreaseRefCountUseCase;
import com.wellatro.news.ui.newslist.newstructure.domain.channel.IncreaseRefCountUseCase;
import com.wellatro.thor.presentation.RefreshView;
import com.wellatro.video.model.IVideoData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AsyncTaskHelper;
import unnamed.CardUpdateRequest;
import unnamed.ChannelListObserver;
import unnamed.FragmentVisibilityHelper;
import unnamed.JsonHelper;
import unnamed.Logger2;
import unnamed.RefCountParams;
import unnamed.UseCaseResponse;
import unnamed.ReportEvent;
import unnamed.TaskListener;
import unnamed.UpdateRequest;
import unnamed.VineAdTask;

public abstract class VineBasePresenter implements VineContract.Presenter {
    private final static String TAG = VineBasePresenter.class.getSimpleName();
    private final static String TAG_AD = "GetVineAdApi";

    public static final String VINE_LOOP = "loop_video_count";
    public static final String VINE_PLAY_TYPE = "full_screen_immersive";
    public static final String VINE_TYPE = "micro";

    /**
     * Id of the card to start on. getPositionByPlayId matches it against a video's id or docid or
     * an ad's id, and treats "more" as a special value. updateList clears it after its first use.
     */
    public String mPlayId = "";

    /**
     * True until the first non-empty updateList after start(). Only that call runs onRefresh and
     * sets the first play position.
     */
    public boolean init = true;
    /**
     * Adapter items: the cards, plus the pos value that updateList appends as an extra item. The
     * list is rebuilt from scratch on each updateList.
     */
    public List<Object> mDataList;
    /**
     * First played card, set once while it is null. reportVideoViewed does nothing while it is
     * null.
     */
    public Card mCard;
    public WeakReference<VineContract.View> mView;
    public RefreshData refreshData;

    /**
     * Lets reportClickPushNotification send its event only once per presenter.
     */
    private boolean reportPush = true;
    private final IncreaseRefCountUseCase increaseRefCountUseCase;
    private final DecreaseRefCountUseCase decreaseRefCountUseCase;
    private final FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository updateUseCase;
    private final int fromSource;
    public String videoFromSource;

    /**
     * Maps impId to the mDataList positions of half-screen cards, in ascending order. It is
     * cleared with mDataList, so positions always refer to the current list.
     */
    private HashMap<String, List<Integer>> halfScreenVideoList = new HashMap<>();

    /**
     * Handles only VineAdTask results. It returns early if the impId has no recorded positions, no
     * ads came back, or the view is gone. Ad i goes to position pos.get(i). For example, 2 ads and
     * positions [3, 7] fill items 3 and 7, while positions [3] leave the second ad unused.
     */
    public TaskListener mListener = new TaskListener() {
        @Override
        public void onAllFinish(BaseTask baseTask) {
            if( baseTask instanceof VineAdTask) {
                VineContract.View view = mView.get();
                VineAdTask task = (VineAdTask) baseTask;
                ArrayList ads = task.getAds();
                List<Integer> pos = halfScreenVideoList.get(task.getImpId());
                if( pos == null || pos.isEmpty() || ads == null || ads.isEmpty() || view == null) {
                    return;
                }
                Logger2.debug(TAG_AD, "广告数据拉取完成 ImpId = " + task.getImpId() + ",返回广告数为：" + ads.size());
                for( int i=0; i<ads.size(); i++) {
                    AdvertisementCard card = (AdvertisementCard) ads.get(i);
                    // Skips ads that have no matching position and positions beyond the current
                    // list, since the list may have shrunk since the request.
                    if( pos.size()> i && mDataList.size() > pos.get(i)) {
                        Object card1 = mDataList.get(pos.get(i));
                        // Re-checks the item because updateList may have refilled mDataList while
                        // the ad request was running.
                        if( isHalfScreen(card1) ) {
                            Card temp = (Card) card1;
                            Logger2.debug(TAG_AD, "填充广告数据 cardId = " + temp.docid + " ,pos = " + pos.get(i) + ", title = " + temp.title);
                            temp.adData = card;
                            view.updateRangeData(pos.get(i));
                        }
                    }
                }
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Cards already reported as viewed. Reads and writes are guarded by the lock on
     * mVideoPrepareReport.
     */
    public Set<VideoLiveCard> mVideoViewed = new HashSet<>();
    /**
     * Cards waiting to be reported, each mapped to its list position. Filled by updateVideoViewed
     * and read by reportVideoViewed.
     */
    public Map<VideoLiveCard, Integer> mVideoPrepareReport = new HashMap<>();

    /**
     * Any use case may be null; onAttach, onDetach and updateData skip null ones. videoFromSource
     * defaults to an empty string here.
     */
    public VineBasePresenter(int fromSource, IncreaseRefCountUseCase increaseRefCountUseCase,
                                DecreaseRefCountUseCase decreaseRefCountUseCase, FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository updateUseCase) {
        this.increaseRefCountUseCase = increaseRefCountUseCase;
        this.decreaseRefCountUseCase = decreaseRefCountUseCase;
        this.updateUseCase = updateUseCase;
        this.fromSource = fromSource;
        this.videoFromSource = "";
    }

    public VineBasePresenter(int fromSource, String videoFromSource, IncreaseRefCountUseCase increaseRefCountUseCase,
                                DecreaseRefCountUseCase decreaseRefCountUseCase, FetchUpdatedListUseCaseWrapperForUpdatableCardListRepository updateUseCase) {
        this.increaseRefCountUseCase = increaseRefCountUseCase;
        this.decreaseRefCountUseCase = decreaseRefCountUseCase;
        this.updateUseCase = updateUseCase;
        this.fromSource = fromSource;
        this.videoFromSource = videoFromSource;
    }

    @Override
    public void create() {

    }

    @Override
    public void initialize() {

    }

    @Override
    public void start() {
        // Resetting init makes the next non-empty list update reposition to the play id again.
        // Loading shows only when there is nothing to display.
        init = true;
        VineContract.View view = mView == null ? null : mView.get();
        if (view != null && (mDataList == null || mDataList.isEmpty())) {
            view.showLoading();
        }
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void onAttach() {
        // Paired with the decrease in onDetach. The observer is empty, so the result is ignored.
        if (increaseRefCountUseCase != null) {
            increaseRefCountUseCase.execute(RefCountParams.create(), new ChannelListObserver<UseCaseResponse>() {
            });
        }
    }

    @Override
    public void onDetach() {
        if (decreaseRefCountUseCase != null) {
            decreaseRefCountUseCase.execute(RefCountParams.create(), new ChannelListObserver<UseCaseResponse>() {
            });
        }
        if (updateUseCase != null) {
            // Disposing stops a pending updateData fetch from reaching afterUpdateDataSuccess
            // after detach.
            updateUseCase.dispose();
        }
        Logger2.debug(TAG_AD, "destroy--------");
    }

    @Override
    public void destroy() {
    }

    @Override
    public void setView(VineContract.View view) {
        // Held weakly, so the presenter does not keep the view alive. setView must run before
        // updateList, which calls mView.get() directly.
        mView = new WeakReference<>(view);
    }

    /**
     * Rebuilds mDataList from cards, decorates each card, indexes half-screen slots, requests ads,
     * and pushes the list to the view. A pos of -1 adds no extra item when cards are present.
     */
    public void updateList(final List<Card> cards, int pos) {
        VineContract.View view = mView.get();
        if (view == null) {
            return;
        }
        view.showContent();

        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        // Both collections are cleared together so half-screen positions stay in step with the new
        // list.
        mDataList.clear();
        halfScreenVideoList.clear();

        if (cards != null && !cards.isEmpty()) {
            mDataList.addAll(cards);
            // last item
            if (pos != -1) {
                mDataList.add(pos);
            }

            for (int i = 0; i < mDataList.size(); i++) {
                Object card = mDataList.get(i);
                // 设置播放类型、视频类型和来源，并记录半屏视频的位置
                if (card instanceof Card) {
                    Card temp = (Card) card;
                    temp.playType = VINE_PLAY_TYPE;
                    if (TextUtils.isEmpty(temp.videoType)) {
                        temp.videoType = VINE_TYPE;
                    }

                    if (temp instanceof BaseVideoLiveCard) {
                        BaseVideoLiveCard liveCard = (BaseVideoLiveCard) temp;
                        // Cards opened from a push get "fromPush". Otherwise the label comes from
                        // the source, for example "fromDiscover" for source 1.
                        liveCard.actionSrc = refreshData == null || refreshData.pushMeta == null ? getActionSrcByFromSource() : "fromPush";
                    }

                    if (isHalfScreen(temp)) {
                        if (!halfScreenVideoList.containsKey(temp.impId)) {
                            halfScreenVideoList.put(temp.impId, new ArrayList<Integer>());
                        }
                        // Positions are added in loop order, so they ascend. For example,
                        // half-screen cards at 1 and 4 with impId "a" give {"a": [1, 4]}.
                        halfScreenVideoList.get(temp.impId).add(i);
                    }
                }
            }
            Logger2.debug(TAG_AD, "所有广告位：" + halfScreenVideoList.toString());
            // 广告请求
            int size = halfScreenVideoList.get(cards.get(cards.size() - 1).impId) == null ? 0 : halfScreenVideoList.get(cards.get(cards.size() - 1).impId).size();
            if (size > 0) {
                getAdData(cards.get(cards.size() - 1).impId, size);
            }

            view.updateData(mDataList);
            if (init) {
                init = false;
                view.onRefresh();

                // firstPlayPos is used to index cards as well as mDataList. The two match because
                // cards fill the start of mDataList.
                int firstPlayPos = getPositionByPlayId();
                view.setFirstPlayPosition(firstPlayPos);
                if (mCard == null && cards.get(firstPlayPos) instanceof VideoLiveCard) {
                    mCard = (VideoLiveCard) cards.get(firstPlayPos);
                }

                // After this, getPositionByPlayId returns 0 until a new play id is set.
                mPlayId = "";
            }
        } else {
            // With no cards, the list holds only the pos value, even when it is -1.
            mDataList.add(pos);
            view.updateData(mDataList);
        }
    }

    /**
     * Sources 10 and 11 always request one ad type. Otherwise one slot requests one type and two
     * or more request two. For example, adSize 3 gives [250, 251], so at most the first two slots
     * receive ads.
     */
    private void getAdData(String impId, int adSize) {
        if( adSize < 1) {
            return;
        }
        VineAdTask task = new VineAdTask(mListener);
        task.setImpId(impId);
        ArrayList<Integer> pos = new ArrayList<>();
        if( getSource() == 10 || getSource() == 11) {
            pos.add(250);
        }else if( adSize == 1){
            pos.add(250);
        }else {
            pos.add(250);
            pos.add(251);
        }
        Logger2.debug(TAG_AD, "发起广告请求：" + impId + " ,请求数量为：" + pos.size());
        task.setAdTypes(pos);
        task.dispatch();
    }

    /**
     * 普通视频且高宽比小于1时视为半屏视频
     */
    private boolean isHalfScreen(Object card) {
        if(card instanceof VideoLiveCard) {
            VideoLiveCard card1 = (VideoLiveCard) card;
            // Uses float division, so 300/400 = 0.75 counts as half screen. A zero width gives
            // Infinity (positive height) or NaN (zero height), and neither compares below 1.
            if (TextUtils.equals(card1.videoType, "normal") && (float) card1.picHeight / (float) card1.picWidth < 1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void preCache(Card card) {
        // indexOf returns -1 for a card not in the list. Then start is -2, so no earlier item is
        // preloaded and items 0 and 1 are.
        int pos = mDataList.indexOf(card);
        int start = pos - 1;
        if (start >= 0 && start < mDataList.size() &&
                mDataList.get(start) instanceof VideoLiveCard) {
            // Only the previous item's video URL is preloaded, and only when it is a video.
            FragmentVisibilityHelper.preloadVideo(((VideoLiveCard) mDataList.get(start)).videoUrl);
        }
        start = pos + 1;
        int end = start + 2;
        // Preloads up to two items after the card, by card type for videos and by ad preload for
        // ads. Other items are skipped but still count toward the two.
        while (start < mDataList.size() && start < end) {
            Logger2.debug(TAG, "cache" + start);
            Object adapterCard = mDataList.get(start);
            if (adapterCard instanceof VideoLiveCard) {
                FragmentVisibilityHelper.preloadCard((Card) mDataList.get(start));
            } else if (adapterCard instanceof AdvertisementCard) {
                FragmentVisibilityHelper.preloadAd((Card) adapterCard);
            }
            start++;
        }
    }


    @Override
    public void reportClickPushNotification(int channelAction) {
        // The flag is cleared before reporting, so later calls send nothing even if reporting
        // throws.
        if (reportPush && refreshData != null && refreshData.pushMeta != null) {
            reportPush = false;

            ReportEvent.Builder rb = new ReportEvent.Builder(3093).setType(channelAction);
            PushMeta push = refreshData.pushMeta;
            rb.setDocId(push.rid);
            if (YdPushUtil.isThemePush(push)) {
                rb.setFromId(push.rid);
            }
            ContentValues cv = new ContentValues();
            cv.put("PT", push.PT);
            cv.put("PID", push.pid);
            cv.put("log", push.log_meta);
            cv.put("rstype", push.rstype);
            cv.put("rtype", push.rtype);
            cv.put("rid", push.rid);
            cv.put("actionSrc", "push");
            rb.setValues(cv);
            rb.report();
        }
    }

    @Override
    public void reportReadPushDoc(IVideoData data, int channelAction) {
        // Unlike the click event, this one is sent on every call while push metadata exists.
        if (data == null || data.getCard() == null) {
            return;
        }
        if (refreshData == null || refreshData.pushMeta == null) {
            return;
        }
        Card vlc = data.getCard();
        ReportEvent.Builder rb = new ReportEvent.Builder(3092).setType(channelAction);
        rb.setDocId(vlc.id);
        PushMeta push = refreshData.pushMeta;
        if (YdPushUtil.isThemePush(push)) {
            rb.setFromId(push.rid);
        }
        ContentValues cv = new ContentValues();
        cv.put("PT", push.PT);
        cv.put("PID", push.pid);
        cv.put("log", push.log_meta);
        cv.put("rstype", push.rstype);
        cv.put("rtype", push.rtype);
        cv.put("rid", push.rid);
        cv.put("actionSrc", "push");
        rb.setValues(cv);
        rb.report();
    }

    @Override
    public void updateVideoViewed(int pos) {
        // Queues the video at pos unless it has already been reported. A repeat call for the same
        // card overwrites its stored position.
        if (mDataList == null || pos < 0 || pos >= mDataList.size()) {
            return;
        }

        if (!(mDataList.get(pos) instanceof VideoLiveCard)) {
            return;
        }
        VideoLiveCard card = (VideoLiveCard) mDataList.get(pos);

        synchronized (mVideoPrepareReport) {
            if (mVideoViewed != null && !mVideoViewed.contains(card)) {
                mVideoPrepareReport.put(card, pos);
            }
        }
    }

    @Override
    public void reportVideoViewed() {
        // Runs off the calling thread. The pending map is copied under its lock so
        // updateVideoViewed can keep adding while this iterates.
        AsyncTaskHelper.runAsync(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mCard == null) {
                        return;
                    }
                    if (mCard instanceof VideoLiveCard) {
                        VideoLiveCard card = (VideoLiveCard) mCard;
                        int reported = 0;
                        JSONArray arr = new JSONArray();
                        String firstImpId = null;
                        Map<VideoLiveCard, Integer> copy;
                        synchronized (mVideoPrepareReport) {
                            copy = new HashMap<>(mVideoPrepareReport);
                        }
                        Iterator<VideoLiveCard> it = copy.keySet().iterator();
                        while (it.hasNext()) {
                            VideoLiveCard c = it.next();
                            boolean fresh;
                            synchronized (mVideoPrepareReport) {
                                // add returns false for cards already in mVideoViewed, so each
                                // card is counted once. For example, with copy {A: 2, B: 5} and A
                                // already viewed, only B is added, reported is 1 and firstImpId is
                                // B's impId.
                                fresh = mVideoViewed.add(c);
                            }
                            if (fresh) {
                                int pos = copy.get(c);
                                if (TextUtils.isEmpty(firstImpId)) {
                                    firstImpId = c.impId;
                                }
                                JSONObject item = new JSONObject();
                                item.put("docid", c.id);
                                item.put("pos", String.valueOf(pos));
                                item.put("factor", c.factor);
                                item.put("trans_info", JsonHelper.toJson(c.transInfo));
                                arr.put(item);
                                reported++;
                            }
                        }
                        // mCard's fields are filled in only when at least one card was newly
                        // counted.
                        if (reported == 0) {
                            return;
                        }
                        if (TextUtils.isEmpty(card.actionSrc)) {
                            card.actionSrc = "videoPlayer";
                        }
                        card.playType = "full_screen_immersive";
                        if (TextUtils.isEmpty(card.videoType)) {
                            card.videoType = "micro";
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a JSON one from put, is logged and ends the task.
                    Logger2.error(TAG, "", e);
                }
            }
        });
    }

    /**
     * An empty id returns 0. For "more", loadMore runs first and the last video's index is
     * returned; if no video exists, matching falls through to the loop below. Videos match on id
     * or docid and ads on id, ignoring case. No match returns 0.
     */
    public int getPositionByPlayId() {
        if (TextUtils.isEmpty(mPlayId)) {
            return 0;
        }
        if (TextUtils.equals(mPlayId, "more")) {
            loadMore();
            for (int i = mDataList.size() - 1; i >= 0; i--) {
                if (mDataList.get(i) instanceof VideoLiveCard) {
                    return i;
                }
            }
        }
        for (int i = 0; i < mDataList.size(); i++) {
            Object card = mDataList.get(i);
            if (card instanceof VideoLiveCard) {
                VideoLiveCard vineItem = (VideoLiveCard) card;
                if (vineItem.id.equalsIgnoreCase(mPlayId) || vineItem.docid.equalsIgnoreCase(mPlayId)) {
                    return i;
                }
            } else if (card instanceof AdvertisementCard) {
                AdvertisementCard ad = (AdvertisementCard) card;
                if (ad.id.equalsIgnoreCase(mPlayId)) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    public Card getCardAt(int pos) {
        if (mDataList == null) {
            return null;
        }
        if (pos < 0) {
            pos = 0;
        }
        if (pos >= mDataList.size()) {
            pos = mDataList.size() - 1;
        }
        Object rv = mDataList.get(pos);
        if (rv instanceof VideoLiveCard) {
            return (VideoLiveCard) rv;
        }
        if (rv instanceof AdvertisementCard) {
            return (AdvertisementCard) rv;
        }
        return null;
    }

    @Override
    public RefreshData getRefreshData() {
        return refreshData;
    }

    @Override
    public void clickRefresh() {
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
    }

    @Override
    public void updateData() {
        // The fetched list is passed to the subclass through afterUpdateDataSuccess.
        if (updateUseCase != null) {
            updateUseCase.execute(new UpdateRequest(), new ChannelListObserver<CardUpdateRequest<Card>>() {
                @Override
                public void onNext(CardUpdateRequest<Card> pm) {
                    afterUpdateDataSuccess(pm.itemList);
                }
            });
        }
    }

    @Override
    public void updateDateList(List<Card> list, int pos) {
        updateList(list, pos);
    }

    public abstract void afterUpdateDataSuccess(List<Card> updatedCardList);

    @Override
    public ReportEvent.Builder generateReportBuilder(Card card, int reportType) {
        // Every event uses type 140. Channel fields are added only when refresh data carries a
        // channel, and "Reboot" is true only for source 1.
        ReportEvent.Builder b = new ReportEvent.Builder(reportType).setType(140);
        if (card != null) {
            b.setDocId(card.id).setPageId(card.pageId);
        }
        if (refreshData != null && refreshData.channel != null) {
            b.setFromId(refreshData.channel.fromId).setChannelName(refreshData.channel.name).setGroupFromId(refreshData.groupFromId);
        }
        b.setExtra("Reboot", getSource() == 1);
        return b;
    }

    @Override
    public int getSource() {
        return fromSource;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // Returns the view as the lifecycle owner. The result is null if no view was set or it has
        // been collected.
        VineContract.View view = null;
        if (mView != null) {
            view = mView.get();
        }
        return view;
    }

    /**
     * Default label for a card's actionSrc when the list was not opened from a push.
     */
    public String getActionSrcByFromSource() {
        switch (getSource()) {
            case 1:
                return "fromDiscover";
            case 3:
                return "themeTopic";
            default:
                return "videoPlayer";
        }
    }
}

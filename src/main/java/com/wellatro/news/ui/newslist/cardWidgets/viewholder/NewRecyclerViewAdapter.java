/*
 * Supplies news cards to a RecyclerView-based list, exposes them to decorations and helpers
 * through INewsAdapter, and keeps side features in step with the data. Binding and holder creation
 * go through the superclass, with profile comments wrapped first and bind failures reported
 * instead of thrown. The injected presenter reloads data on row removal and on AdapterOpsEvent op
 * 0, and these bus events arrive only between onVisibleToUser and onInVisibleToUser. resetList
 * replaces the data, scrolls to a local document and, in album mode, rebuilds the audio playlist
 * from the new cards.
 */
package com.wellatro.news.ui.newslist.cardWidgets.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.LocalDocInFeedHelper;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.INewsAdapter;
import com.wellatro.news.ui.newslist.newstructure.common.list.INewsListV2;
import com.wellatro.news.ui.profile.data.NewProfileComment;
import com.wellatro.news.voice.bean.NewsAlbum;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AudioPlayManager;
import unnamed.BaseRefreshAdapter;
import unnamed.CardViewHolder;
import unnamed.EventTracker;
import unnamed.FragmentVisibilityHelper;
import unnamed.Logger2;
import unnamed.NewsListHelper;
import unnamed.ProfileCommentCard;

@RefreshScope
public class NewRecyclerViewAdapter extends BaseRefreshAdapter<Card, ActionHelperRelatedData> implements INewsAdapter {
    private final static String TAG = "NewRecyclerViewAdapter";
    private IRefreshPagePresenter<Card> presenter;
    private INewsListV2 newsListView;
    private final AdvertisementReport advertisementReport;

    /**
     * Static, so one pool is shared by every instance of this adapter. The first constructor call
     * creates it and allows view type -999 no recycled views.
     */
    private static RecyclerView.RecycledViewPool recycledViewPool;

    @Inject
    public NewRecyclerViewAdapter(ActionHelperRelatedData relatedData, AdvertisementReport advertisementReport) {
        super(AllCardViewHolderGenerateHelper.getInstance(),
                relatedData);
        this.advertisementReport = advertisementReport;
        relatedData.setRefreshAdapter(this);

        if (recycledViewPool == null) {
            recycledViewPool = new RecyclerView.RecycledViewPool();
            recycledViewPool.setMaxRecycledViews(-999, 0);
        }
    }

    @Override
    public List<Card> getDatalist() {
        return dataList;
    }

    /**
     * Requires dataList to be non-null.
     */
    @Override
    public int getNewsCount() {
        return dataList.size();
    }

    /**
     * Returns null instead of throwing when the list is null or the position is outside it, so
     * callers such as the divider decoration can pass any position.
     */
    @Override
    public Object getNewsItem(int position) {
        try {
            if (dataList == null)
                return null;
            return dataList.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public INewsListV2 getNewsList() {
        return newsListView;
    }

    @Override
    public int getUserItemViewType(int position) {
        return super.getUserItemViewType(position);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    /**
     * A negative position falls back to refreshing the whole list.
     */
    @Override
    public void newNotifyItemChanged(int position) {
        if (position >= 0) {
            notifyItemChanged(position);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Profile comments are wrapped in a fresh ProfileCommentCard on each bind and go only to
     * CardViewHolder holders; other cards use the superclass binding. Any exception is swallowed:
     * the view type is saved through BrokenCardViewTypeManager, the error is reported, and the
     * debug log still runs.
     */
    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            Card card = dataList.get(position);
            if (card instanceof NewProfileComment) {
                ProfileCommentCard profileCommentCard = new ProfileCommentCard();
                profileCommentCard.setComment((NewProfileComment) card);
                if (holder instanceof CardViewHolder) {
                    ((CardViewHolder) holder).onBindViewHolder(profileCommentCard, extraData);
                }

            } else {
                super.onBindUserViewHolder(holder, position);
            }
        } catch (Exception e) {
            BrokenCardViewTypeManager.saveBrokenCardViewType(getUserItemViewType(position));
            EventTracker.reportException(e);
            EventTracker.report(null, "broken_card", "onBindViewHolder", holder.getClass().getSimpleName());
        }
        Logger2.debug(TAG, "bindHolder: " + holder.getClass().getSimpleName());
    }

    /**
     * Times the superclass holder creation and logs the duration in milliseconds.
     */
    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        long currentTime = System.currentTimeMillis();
        RecyclerView.ViewHolder viewHolder = super.onCreateUserViewHolder(parent, viewType);
        Logger2.info("CreateViewHolder", "time = " + (System.currentTimeMillis() - currentTime));
        return viewHolder;
    }

    /**
     * Only op 0 triggers a presenter reload; other ops are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AdapterOpsEvent event) {
        if (event.op == 0) {
            presenter.updateData();
        }
    }

    /**
     * Stops both subscriber methods from receiving events while the list is hidden.
     */
    @Override
    public void onInVisibleToUser() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The isRegistered check matters because EventBus throws when an already registered subscriber
     * registers again, so repeated visibility calls stay harmless.
     */
    @Override
    public void onVisibleToUser() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        LocalDocInFeedHelper.getInstance().scrollToDocPosition(presenter, newsListView, dataList);
    }


    /**
     * The view is ignored; the presenter reloads the data instead of this method removing one row.
     */
    @Override
    public void removeRow(View view) {
        presenter.updateData();
    }

    @Override
    public void resetList(List<Card> newsList, boolean animated) {
        NewsListHelper.onListReset((View) getNewsList(), newsList);
        if (animated) {
            // The diff callback is built from this.dataList before updateData replaces the data,
            // so it compares the old cards against the new ones. Without animation, null is passed
            // instead.
            updateData(newsList, new CardDiffCallBack(this.dataList,newsList));
        } else {
            updateData(newsList, null);
        }
        //刷新之后的列表滚动到文档所在位置
        LocalDocInFeedHelper.getInstance().scrollToDocPosition(presenter, newsListView, newsList);
        //刷新数据后，为当前专辑设置更新后的播放列表
        AudioPlayManager instance = AudioPlayManager.INSTANCE;
        // The playlist is rebuilt only in album mode, and only when the first card's channel id
        // matches the current album id.
        if (instance.isAlbumMode()) {
            if (dataList != null && dataList.size() > 0) {
                String channelFromId = dataList.get(0).channelFromId;
                // A non-empty child channel id overrides the channel id. For example,
                // channelFromId A with channelChildFromId B is compared as B.
                String curChannelFromId = channelFromId;
                if (!TextUtils.isEmpty(dataList.get(0).channelChildFromId)) {
                    curChannelFromId = dataList.get(0).channelChildFromId;
                }
                if (!TextUtils.isEmpty(curChannelFromId) && curChannelFromId.equals(instance.getCurrentAlbum().getAlbumId())) {
                    List<NewsAlbum.NewsMusic> albumPlayList = new ArrayList<>();
                    for (int i = 0; i < dataList.size(); i++) {
                        Card card = dataList.get(i);
                        // Only cards of type news or quick_news become playlist entries, in list
                        // order; all other cards are skipped.
                        if (card.cType.equals("news") || card.cType.equals("quick_news")) {
                            NewsAlbum.NewsMusic newsMusic = new NewsAlbum.NewsMusic();
                            newsMusic.setCard(card);
                            newsMusic.setMusicId(card.docid);
                            newsMusic.setCoverImg(card.image);
                            newsMusic.setTitle(card.title);
                            albumPlayList.add(newsMusic);
                        }
                    }
                    Logger2.debug("audioplay", "add music list,channel fromId = " + instance.getCurrentAlbum().getAlbumId() + ",channel name = " + instance.getCurrentAlbum().getTitle() + ",list size = " + albumPlayList.size());
                    instance.setPlayList(albumPlayList);
                } else {
                    Logger2.debug("audioplay", "Failed to add music list because fromId is not the same. channelFromId = " + instance.getCurrentAlbum().getAlbumId() + " ,curChannelFromId = " + curChannelFromId);
                }
            }
        }
    }

    /**
     * Wires the list's scroll listeners: the advertisement reporter is added first, then a
     * listener that reacts to scroll state changes.
     */
    @Override
    public void setNewsListView(INewsListV2 newsListView) {
        this.newsListView = newsListView;
        boolean isRecyclerView = newsListView instanceof RecyclerView;

        newsListView.addOnScrollListener(advertisementReport);

        newsListView.addOnScrollListener(new INewsListV2.OnScrollListener() {
            @Override
            public void onScroll(INewsListV2 newsList, int firstVisibleItem, int visibleItemCount, int totalItemCount, int lastScrollDy, int state) {

            }

            @Override
            public void onScrollStateChanged(INewsListV2 newsList, int newState) {
                switch (newState) {
                    // In state 0, each visible VideoLiveCard whose play position is 0 is marked
                    // visible.
                    case 0:
                        int firstVisibleItem = newsList.getFirstVisiblePos();
                        int lastVisibleItem = newsList.getLastVisiblePos();
                        // The whole check is skipped when no position is visible. Positions past
                        // the data, such as footers, are skipped by the loop below.
                        if (firstVisibleItem < 0) {
                            return;
                        }
                        // Example: visible positions 3 to 7 with 6 cards checks 3, 4 and 5, then
                        // stops at 6.
                        for (int i = firstVisibleItem; i <= lastVisibleItem; i++) {
                            if (i >= getNewsCount()) {
                                break;
                            }
                            Object object = getNewsItem(i);
                            if (object instanceof VideoLiveCard) {
                                if (((VideoLiveCard) object).getPlayPosition() == 0) {
                                    FragmentVisibilityHelper.markVisible((Card) object);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Method injection delivers the presenter after construction, so the constructor must not use
     * it, and every presenter-dependent method needs it set first.
     */
    @Inject
    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {
        this.presenter = presenter;
    }

    @Override
    public IRefreshPagePresenter getPresenter(){
        return this.presenter;
    }

    /**
     * Re-runs the scroll to the local document with the current data whenever this event arrives
     * while the adapter is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LocalDocInFeedHelper.LocalDocInFeedEvent event) {
        LocalDocInFeedHelper.getInstance().scrollToDocPosition(presenter, newsListView, dataList);
    }
}

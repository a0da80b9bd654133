/*
 * Backs the shows list with AlbumBean.Tracks items and keeps each row's play state and the album
 * like count current. From construction until onDestroy it is registered in three places: the
 * XimaPlayerHelper status listener, a broadcast receiver through ReceiverRegistrar, and the
 * default EventBus. Player start, pause, stop, sound switch and any received broadcast all trigger
 * a full notifyDataSetChanged. A FavoriteRemovedEvent for the loaded album updates albumLikeCount,
 * which is stamped onto the current tracks and onto every list later passed to resetList.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.albumdetail.shows.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;
import com.wellatro.apidatasource.api.xima.reponse.AlbumBean;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.helpers.XimaPlayerHelper;
import com.wellatro.news.ui.newslist.newstructure.xima.viewholder.XiMaFMDetailCardViewHolder;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseListAdapter;
import unnamed.FavoriteRemovedEvent;
import unnamed.ReceiverRegistrar;

@RefreshScope
public class XimaDetailShowsAdapter extends BaseListAdapter<AlbumBean.Tracks> implements IRefreshAdapter<AlbumBean.Tracks> {

    private final LayoutInflater mInflater;
    private Context mContext;
    private BroadcastReceiver mNightModeReceiver;
    private long albumLikeCount = -1;//非-1代表要用到的专辑引导中的喜欢数量

    /**
     * Report element passed to every bound row. It stays null until setMediaReportElement is
     * called.
     */
    private MediaReportElement mediaReportElement;

    @Inject
    public XimaDetailShowsAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
        mContext = context;
        // Registers on the instance returned by XimaPlayerHelper.getInstance(); onDestroy removes
        // it from the same instance.
        XimaPlayerHelper.getInstance().addPlayerStatusListener(mPlayerStatusListener);
        mNightModeReceiver = ReceiverRegistrar.register(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                notifyPlayStatusChange();
            }
        });
        // Guards against registering the same object twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void notifyPlayStatusChange() {
        notifyDataSetChanged();
    }

    /**
     * Only callbacks that change which track plays, or whether it plays, refresh the rows.
     * Buffering, progress, prepare and completion callbacks do nothing.
     */
    private IXmPlayerStatusListener mPlayerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
            notifyPlayStatusChange();
        }

        @Override
        public void onPlayPause() {
            notifyPlayStatusChange();
        }

        @Override
        public void onPlayStop() {
            notifyPlayStatusChange();
        }

        @Override
        public void onSoundPlayComplete() {

        }

        @Override
        public void onSoundPrepared() {
        }

        @Override
        public void onSoundSwitch(PlayableModel playableModel, PlayableModel playableModel1) {
            notifyPlayStatusChange();
        }

        @Override
        public void onBufferingStart() {

        }

        @Override
        public void onBufferingStop() {

        }

        @Override
        public void onBufferProgress(int i) {

        }

        @Override
        public boolean onError(XmPlayerException e) {
            return false;
        }

        @Override
        public void onPlayProgress(int i, int i1) {

        }
    };
    @Override
    public boolean isEmpty() {
        // Used by the fragment to skip its first-visible lookup; true means no tracks are loaded.
        if(dataList.isEmpty()) return true;
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder class, which is what lets the cast in
        // onBindUserViewHolder hold.
        return new XiMaFMDetailCardViewHolder(parent);
    }

    /**
     * Undoes the three constructor registrations. The receiver is unregistered only when a context
     * was kept.
     */
    public void onDestroy() {
        XimaPlayerHelper.getInstance().removePlayerStatusListener(mPlayerStatusListener);
        if (mContext != null) {
            ReceiverRegistrar.unregister(mContext, mNightModeReceiver);
        }

        EventBus.getDefault().unregister(this);
    }

    /**
     * The position indexes dataList directly, and the row also receives the current
     * mediaReportElement, which may be null.
     */
    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((XiMaFMDetailCardViewHolder) holder).onBindViewHolder( dataList.get(position),position,mediaReportElement);
    }

    /**
     * 接收专辑引导点击喜欢的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(FavoriteRemovedEvent event) {
        // With no tracks loaded there is no album id to compare against, so the event is dropped.
        if (dataList == null || dataList.isEmpty()) {
            return;
        }
        AlbumBean.Tracks content = dataList.get(0);
        // All tracks are taken to share the first track's album doc id. For example, a matching
        // docId with likeCount 120 sets albumLikeCount to 120 and writes 120 into each loaded
        // track, while a non-matching docId changes nothing.
        if (TextUtils.equals(event.docId, content.getAlbumDocId())) {
            albumLikeCount = event.likeCount;
            updateLikeCount(dataList);
        }
    }

    /**
     * Returns the backing list itself rather than a copy; the fragment indexes it by layout
     * position.
     */
    public List<AlbumBean.Tracks> getData() {
        return dataList;
    }

    @Override
    public void resetList(List<AlbumBean.Tracks> list, boolean isRefresh) {
        // Stamps the stored like count onto the list before handing it over, so a refreshed page
        // or a further page keeps the value from an earlier event. Before any event arrives, that
        // value is -1.
        updateLikeCount(list);
        updateData(list, null);
    }

    /**
     * Mutates the given tracks in place; a null list throws on size().
     */
    private void updateLikeCount(List<AlbumBean.Tracks> list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            list.get(i).setFakeXimaLocalSubscribieCount(albumLikeCount);
        }
    }

    public void setMediaReportElement(MediaReportElement mediaReportElement) {
        this.mediaReportElement = mediaReportElement;
    }
}

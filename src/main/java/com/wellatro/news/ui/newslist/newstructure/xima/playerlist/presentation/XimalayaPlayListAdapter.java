/*
 * RecyclerView adapter for a list of Ximalaya tracks. It marks the track that is currently playing
 * and forwards taps to a play-list handler. Callers set the playing model with
 * setCurrentPlayableModel and the click target with setXimaPlayList. Each bound row compares its
 * data id with the current model's id to decide whether it is flagged as playing.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.playerlist.presentation;

import androidx.media.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.wellatro.thor.annotation.RefreshScope;
import com.wellatro.thor.presentation.IRefreshAdapter;

import java.util.List;

import javax.inject.Inject;

import unnamed.BaseListAdapter;

@RefreshScope
public class XimalayaPlayListAdapter extends BaseListAdapter<Track> implements IRefreshAdapter<Track> {
    private final LayoutInflater mInflater;
    /**
     * Null until setCurrentPlayableModel is called; while null, no row is marked as playing.
     */
    private PlayableModel currentPlayableModel = null;
    private IXimaPlayList ximaPlayList; // 点击播放列表
    /**
     * Stays null until setXimaPlayList runs, so rows bound before then receive a null listener.
     */
    public PlayListItemViewHolder.OnClickItem itemClickListener;

    @Inject
    public XimalayaPlayListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    public List<Track> getDataList() {
        return dataList;
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PlayListItemViewHolder) {
            PlayableModel playableModel = dataList.get(position);

            boolean currentPlayer = false;
            if (currentPlayableModel != null) {
                // Matches by data id, not by object identity, so a different Track object with the
                // same id still counts as the current one.
                currentPlayer = currentPlayableModel.getDataId() == playableModel.getDataId();
            }

            ((PlayListItemViewHolder) holder).onBindData(playableModel, itemClickListener, currentPlayer, position);
        }
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty whatever the size of dataList.
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.xima_item_play_list, parent, false);
        return new PlayListItemViewHolder(view);
    }

    @Override
    public void resetList(List<Track> list, boolean isRefresh) {
        // The isRefresh flag is ignored. Refresh and load-more both go through updateData with a
        // null second argument.
        updateData(list, null);
    }

    public void setCurrentPlayableModel(PlayableModel mCurrentPlayableModel) {
        this.currentPlayableModel = mCurrentPlayableModel;

    }

    public void setXimaPlayList(IXimaPlayList mXimaPlayList) {
        this.ximaPlayList = mXimaPlayList;
        // The listener reads dataList when the tap happens, so playback starts at the tapped
        // position in the list as it stands then.
        itemClickListener = new PlayListItemViewHolder.OnClickItem() {
            @Override
            public void onClick(int position) {
                //点击播放
                ximaPlayList.playList(dataList, position);
            }
        };

    }
}

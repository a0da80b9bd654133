/*
 * Adapter for the horizontal row of comic albums inside one group card. The owning group holder
 * calls setLayoutPosition and then updateDataList on every bind. The adapter keeps the group's
 * position, title and shared related data, and passes them to each item holder at creation or
 * bind.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.ui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.DefaultDiffCallBack;

import java.util.ArrayList;
import java.util.List;

public class ComicHomeGroupAdapter extends RecyclerView.Adapter<ComicHomeGroupItemViewHolder> {
    private List<ComicAlbum> mDataList = new ArrayList<>();
    private int layoutPos;
    private String groupHeader;
    private ActionHelperRelatedData relatedData;

    private ComicAlbum getDataAt(int pos){
        if (pos < 0 || pos >= getItemCount()) return null;
        if (mDataList != null) return mDataList.get(pos);
        return null;
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setLayoutPosition(int layoutPos){
        this.layoutPos = layoutPos;
    }

    public void updateDataList(List<ComicAlbum> newList, String groupTitle, ActionHelperRelatedData relatedData){
        this.relatedData = relatedData;
        // The diff is computed while mDataList still holds the old items, because the callback is
        // given this same list instance, which is cleared and refilled in place below.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                new DefaultDiffCallBack(mDataList, newList));
        mDataList.clear();
        mDataList.addAll(newList);
        // The title only reaches holders created after this point, because setGroupTitle is called
        // in onCreateViewHolder and not on bind.
        groupHeader = groupTitle;
        diffResult.dispatchUpdatesTo(this);
    }

    @Override
    public void onBindViewHolder(@NonNull ComicHomeGroupItemViewHolder comicHomeGroupItemViewHolder, int i) {
        comicHomeGroupItemViewHolder.setLayoutPos(layoutPos);
        comicHomeGroupItemViewHolder.onBindViewHolder(getDataAt(i), relatedData);
    }

    @NonNull
    @Override
    public ComicHomeGroupItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every holder gets the layout position stored at creation time, and again at each bind.
        ComicHomeGroupItemViewHolder holder = new ComicHomeGroupItemViewHolder(viewGroup, layoutPos);
        holder.setGroupTitle(groupHeader);
        return holder;
    }
}

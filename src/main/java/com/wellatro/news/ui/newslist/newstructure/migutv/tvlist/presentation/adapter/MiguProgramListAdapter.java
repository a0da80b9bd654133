/*
 * Shows a list of MiguProgramCard items in a RecyclerView, with one MiguProgramViewHolder per
 * card. Every position reports the same view type, so onCreateViewHolder takes the program-holder
 * branch, and the BaseCommentViewHolder fallback is reached only for another type. setData swaps
 * in the caller's list and redraws the whole list.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.migu.MiguProgramCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.MiguProgramViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseCommentViewHolder;

public class MiguProgramListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * The list starts empty, so getItemCount returns 0 until setData is called; the 5 is only an
     * initial capacity.
     */
    private List<MiguProgramCard> miguProgramCardList = new ArrayList<MiguProgramCard>(5);
    private static final int NORMAL_PROGRAM_TYPE = 1;

    public MiguProgramListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return miguProgramCardList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return NORMAL_PROGRAM_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MiguProgramCard miguProgramCard = miguProgramCardList.get(position);
        // The instanceof check lets a holder of any other type pass through without being bound.
        if (holder instanceof  MiguProgramViewHolder){
            ((MiguProgramViewHolder) holder).onBindViewHolder(miguProgramCard);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder=null;
        switch (viewType) {
            case NORMAL_PROGRAM_TYPE:
                holder = new MiguProgramViewHolder(parent);
                break;
            default:
                holder = new BaseCommentViewHolder(mContext);
                break;
        }
        return holder;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes the caller makes to it
     * show up after the next notify. A null list would make getItemCount throw.
     */
    public void setData(List<MiguProgramCard> miguProgramCardList) {
        this.miguProgramCardList = miguProgramCardList;
        notifyDataSetChanged();
    }
}

/*
 * Shows a RecyclerView list parsed from a JSON string on a guide screen. The host activity serves
 * as the GuideListener. update sends JSON to the adapter, which fills items through the subclass's
 * parseItems and then redraws every row. Subclasses set mRootView, mRecyclerView and mAdapter in
 * initWidgets, so update needs that to have run first.
 */
package com.wellatro.news.ui.yidianhao.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.HipuBaseFragment;

import java.util.List;

import unnamed.GuideViewHolder;

public abstract class BaseYidianhaoGuideFragment<T, VH extends GuideViewHolder<T>> extends HipuBaseFragment {

    public View mRootView;
    public RecyclerView mRecyclerView;

    public GuideAdapter<T, VH> mAdapter;

    public GuideListener mPreseneterListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast throws ClassCastException unless the host activity implements GuideListener.
        mPreseneterListener = (GuideListener) getActivity();
    }

    public void update(String json) {
        mAdapter.update(json);
    }

    public abstract void initWidgets();

    public abstract void notifyWhenAdapterChange();

    public static abstract class GuideAdapter<T, VH extends GuideViewHolder<T>> extends RecyclerView.Adapter<VH> {

        public BaseYidianhaoGuideFragment fragment;

        public RecyclerView recyclerView;
        public List<T> items;
        public LayoutInflater inflater;

        public GuideAdapter(BaseYidianhaoGuideFragment fragment, RecyclerView recyclerView) {
            this.fragment = fragment;
            this.recyclerView = recyclerView;
            inflater = LayoutInflater.from(recyclerView.getContext());
        }

        @Override
        public int getItemCount() {
            // Before the first update items is null, so the list shows no rows.
            return items == null ? 0 : items.size();
        }

        public abstract void parseItems(String json);

        public void update(String json) {
            parseItems(json);
            notifyDataSetChanged();
        }

        public interface OnItemCheckListener {
            void onItemChecked(boolean isChecked, int position, int adapterPosition);
        }
    }
}

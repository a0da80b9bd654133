/*
 * Shows one feed card that holds a fixed three-column grid of album items. The outer holder builds
 * the grid and its spacing once, in its constructor. On every bind it hands the card to the action
 * helper and installs a fresh adapter filled from the card's content list. The adapter inflates
 * one child holder per album and gives each child the same helper, so taps in the grid reach the
 * helper that holds the current card. The decoration uses COUNT to tell the first grid row from
 * the rest.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.fm.XimaHotBoutiqueAudiosHelper;
import com.wellatro.nightmode.widget.YdRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;

/**
 * 喜马拉雅精品栏目单元视图
 */
public class XiMaFMHotBoutiqueAudiosViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMHotBoutiqueAudiosCard, XimaHotBoutiqueAudiosHelper> {

    /**
     * Column count of the grid. ItemDecoration also uses it, so items at adapter positions 0 to
     * COUNT-1 (the first row) get no top gap.
     */
    public static final int COUNT = 3;

    //View
    private final YdRecyclerView recyclerView;

    public XiMaFMHotBoutiqueAudiosViewHolder(ViewGroup parent) {
        super(parent, 2131559103, new XimaHotBoutiqueAudiosHelper());
        recyclerView = findViewById(2131365231);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), COUNT);
        recyclerView.setLayoutManager(gridLayoutManager);
        int leftAndRightSpace = DensityUtils.dpToPx(4);
        int bottomSpace = DensityUtils.dpToPx(6);
        // Arguments are left, top, right, bottom, so the 6dp value becomes the top space and the
        // bottom is 0. Rows are therefore separated by a gap above every row except the first, and
        // each item gets 4dp on both sides.
        recyclerView.addItemDecoration(new ItemDecoration(leftAndRightSpace, bottomSpace, leftAndRightSpace, 0));
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onBindViewHolder(XiMaFMHotBoutiqueAudiosCard card, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
        // The helper must hold the card before fillData builds the adapter, because the child
        // holders receive this same helper instance.
        actionHelper.setMaFMHotBoutiqueAudiosCard(card);
        fillData();
    }

    private void fillData() {
        // A new adapter is built on each bind and replaces the old one through setAdapter, so no
        // item state carries over from the previous card. notifyDataSetChanged then asks for a
        // full layout of the new list.
        XimaHotBoutiqueAudiosAdapter adapter = new XimaHotBoutiqueAudiosAdapter(getContext(), actionHelper);
        adapter.setData(card.contentList);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * 精品栏目列表Adapter
     */
    public static class XimaHotBoutiqueAudiosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private List<XiMaFMAlbumCard> datas;
        private XimaHotBoutiqueAudiosHelper mActionHelper;
        private LayoutInflater mInflater;

        public XimaHotBoutiqueAudiosAdapter(Context context, XimaHotBoutiqueAudiosHelper actionHelper) {
            // Starts non-null so getItemCount and setData work before any data arrives.
            datas = new ArrayList<>();
            this.context = context;
            this.mActionHelper = actionHelper;
            mInflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates the child layout resource without attaching it, because RecyclerView
            // attaches item views itself.
            View itemView = mInflater.inflate(2131559102, parent, false);
            XiMaFMHotBoutiqueAudiosChildViewHolder childViewHolder = new XiMaFMHotBoutiqueAudiosChildViewHolder(itemView, mActionHelper);
            return childViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder creates only this holder type, so this check passes for every
            // created item.
            if (holder instanceof XiMaFMHotBoutiqueAudiosChildViewHolder) {
                XiMaFMHotBoutiqueAudiosChildViewHolder viewHolder = (XiMaFMHotBoutiqueAudiosChildViewHolder) holder;
                viewHolder.onBind(datas.get(position), position);
            }
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }

        /**
         * Replaces the contents instead of keeping the caller's list. An empty list gives zero
         * items, and data must be non-null because ArrayList.addAll throws NullPointerException on
         * null.
         */
        public void setData(List<XiMaFMAlbumCard> data) {
            if (datas == null) {
                datas = new ArrayList<>();
            } else {
                this.datas.clear();
            }
            this.datas.addAll(data);
        }
    }

    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        private int leftSpace;
        private int topSpace;
        private int rightSpace;
        private int bottomSpace;

        public ItemDecoration(int leftSpace, int topSpace, int rightSpace, int bottomSpace) {
            this.leftSpace = leftSpace;
            this.topSpace = topSpace;
            this.rightSpace = rightSpace;
            this.bottomSpace = bottomSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            // With COUNT 3, positions 0, 1 and 2 get top 0 and position 3 gets topSpace. A view
            // with no adapter position reports -1, so it also gets 0.
            int top = position <= (COUNT - 1) ? 0 : topSpace;
            outRect.set(leftSpace, top, rightSpace, bottomSpace);
        }
    }

}

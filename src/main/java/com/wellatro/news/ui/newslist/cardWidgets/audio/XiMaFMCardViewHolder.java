/*
 * Hosts an XiMaFMCard's child album cards in a horizontal list. On each bind a new FmCardAdapter
 * receives the card's children and the holder's single action helper, and the helper is then
 * handed the parent card. Every child row shares that one helper for its clicks.
 */
package com.wellatro.news.ui.newslist.cardWidgets.audio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.ui.newslist.NestedTouchRecyclerView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.HeightDetectedLinearLayoutManager;
import com.wellatro.news.ui.newslist.cardWidgets.HorizontalSpaceItemDecoration;
import com.wellatro.news.ui.newslist.cardWidgets.XimaFMCardChildItemViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.viewholder.ActionHelperRelatedData;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.XiMaFMCard;
import com.wellatro.news.ui.newslist.newstructure.card.helper.fm.XimaFmCardHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.DensityUtils;

/**
 * 专辑的卡片容器
 */

public class XiMaFMCardViewHolder extends BaseItemViewHolderWithExtraData<XiMaFMCard, XimaFmCardHelper> {

    private final NestedTouchRecyclerView recyclerView;

    public XiMaFMCardViewHolder(ViewGroup parent) {
        super(parent, 2131558761, new XimaFmCardHelper());
        recyclerView = (NestedTouchRecyclerView) findViewById(2131365231);
        // Spacing and the layout manager are set once in the constructor; adding the decoration on
        // each bind would stack the spacing.
        recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(DensityUtils.dipToPx(9.0F),
                DensityUtils.getDimenPixelSize(2131165786), DensityUtils.getDimenPixelSize(2131165788)));
        recyclerView.setLayoutManager(new HeightDetectedLinearLayoutManager(AppContext.getContext(), LinearLayoutManager.HORIZONTAL,false));
    }

    private void fillData() {
        // A fresh adapter is built on every bind instead of reusing the one already attached.
        FmCardAdapter adapter = new FmCardAdapter(getContext(), actionHelper);
        adapter.setData(card.getChildren());
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(XiMaFMCard card, ActionHelperRelatedData relatedData) {
        super.onBindViewHolder(card, relatedData);
        fillData();
        // The helper gets the parent card after the list is bound; the same helper object is
        // shared by every child holder the adapter creates.
        actionHelper.setXimaFmCard(card);
    }

    public static class FmCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<XiMaFMAlbumCard> datas = new ArrayList<>();
        private XimaFmCardHelper mActionHelper;

        /**
         * Only the helper is kept, and it is passed to each child holder made in
         * onCreateViewHolder.
         */
        public FmCardAdapter(Context context, XimaFmCardHelper xiMaFMCardViewHolder) {
            mActionHelper = xiMaFMCardViewHolder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((XimaFMCardChildItemViewHolder)holder).onBind(datas.get(position), position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558762, parent, false);
            return new XimaFMCardChildItemViewHolder(view, mActionHelper);
        }


        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * The list currently held is cleared in place, then the caller's list is adopted by
         * reference, not copied. A null argument leaves the adapter with an empty list.
         */
        public void setData(ArrayList<XiMaFMAlbumCard> data) {
            if(datas != null) {
                datas.clear();
            }
            if(data != null) {
                datas = data;
            }
        }
    }

}

/*
 * Shows the configured publish entries as a four-column grid inside a constraint layout. Every
 * constructor inflates the layout and wires a RecyclerView to a PublishAdapter, so the grid exists
 * before any other call. setData fetches the item list from the PublishConfigManager singleton and
 * passes it with a type to the adapter. The adapter uses the type when it creates view holders,
 * and gives each holder its item, the context and the click listener when binding.
 */
package com.wellatro.news.ui.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.nightmode.widget.YdConstraintLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.PublishConfigManager;
import unnamed.PublishItem;
import unnamed.PublishViewHolder;

public class PublishDialogView extends YdConstraintLayout {
    public RecyclerView recyclerView;
    public PublishAdapter publishAdapter;

    public PublishDialogView(Context context) {
        super(context);
        initViews(context);
    }

    public PublishDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PublishDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Each constructor calls this. The adapter keeps the context that was passed in, while
     * inflation and the layout manager use getContext().
     */
    public final void initViews(Context context) {
        inflate(getContext(), 2131559931, this);
        recyclerView = findViewById(2131363502);
        publishAdapter = new PublishAdapter(context);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setAdapter(publishAdapter);
    }

    /**
     * isImmediately picks which list the config manager returns. If that list is empty, the
     * adapter falls back to the non-immediate list.
     */
    public void setData(boolean isImmediately, int type) {
        if (null != publishAdapter) {
            publishAdapter.setItems(PublishConfigManager.getInstance().getPublishItems(isImmediately), type);
        }
    }

    /**
     * The listener is read when a row is bound, so rows that are already bound keep the earlier
     * listener until they are bound again.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.publishAdapter.setItemClickListener2(itemClickListener);
    }

    public static class PublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Set by setItems and read only in onCreateViewHolder, so it affects only holders created
         * after the change.
         */
        public int type;
        public Context context;
        public List<PublishItem> items = new ArrayList<>();
        public ItemClickListener itemClickListener;

        public PublishAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public PublishViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // getItemViewType is not overridden, so all rows share one view type. The style comes
            // from the config manager on each creation.
            return new PublishViewHolder(parent, PublishConfigManager.getInstance().getItemStyle(), type);
        }

        public void setItemClickListener2(ItemClickListener listener) {
            this.itemClickListener = listener;
        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * An empty list is replaced by getPublishItems(false). For example, setData(true, t) with
         * no immediate items shows the non-immediate list. A non-empty list is kept by reference,
         * and clear() empties the list held before it.
         */
        public void setItems(List<PublishItem> items, int type) {
            this.type = type;
            this.items.clear();
            if (items.size() == 0) {
                this.items = PublishConfigManager.getInstance().getPublishItems(false);
            } else {
                this.items = items;
            }
            // Redraws every row, because the whole list may have been swapped.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((PublishViewHolder) holder).bind(items.get(position), context, itemClickListener);
        }
    }

    /**
     * The callback carries no arguments, so the clicked item is not reported through it.
     */
    public interface ItemClickListener {
        void onItemClick();
    }
}

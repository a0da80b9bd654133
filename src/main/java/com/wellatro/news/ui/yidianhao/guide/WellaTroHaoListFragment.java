/*
 * Shows a multi-choice list of channels for one category and subcategory, keeps selections across
 * categories and reports the running count to the host. parseItems rebuilds the rows from a JSON
 * array while keeping the selection lists. It then applies a pending select-all or restores the
 * scroll position saved for the current category key. Row clicks, selectAll and deselectAll change
 * selectedChannels and selectedItems together, store the count in the fragment, then call
 * notifyWhenAdapterChange to send it. Callers switch categories with updateCategory before loading
 * the new JSON.
 */
package com.wellatro.news.ui.yidianhao.guide;

import com.wellatro.news.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.Channel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import com.wellatro.news.ui.yidianhao.guide.ChannelViewHolder;
import unnamed.ExposeItem;
import unnamed.StringUtil;

public class WellaTroHaoListFragment extends BaseYidianhaoGuideFragment<Channel, ChannelViewHolder> {

    private ImageView vSelectAll;
    private View vSelectAllBg;

    /**
     * The adapter sets this before each notifyWhenAdapterChange, which sends it to the host.
     */
    private int numberSelectedYidianhao;
    /**
     * Mirrors the select-all icon; the background click reads it to choose between selectAll and
     * deselectAll.
     */
    private boolean isSelectedAll;

    public static WellaTroHaoListFragment newInstance() {
        return new WellaTroHaoListFragment();
    }

    public void changeSelectAllStatus(boolean selectAll) {
        this.isSelectedAll = selectAll;
        vSelectAll.setImageResource(selectAll ? R.drawable.check : R.drawable.upload_picture_button_default);
    }

    @Override
    public void initWidgets() {
        mRecyclerView = mRootView.findViewById(R.id.rv_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new ChannelAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        vSelectAll = mRootView.findViewById(R.id.iv_select_all);
        vSelectAllBg = mRootView.findViewById(R.id.select_all_bg);
        vSelectAllBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectedAll) {
                    ((ChannelAdapter) mAdapter).deselectAll();
                } else {
                    ((ChannelAdapter) mAdapter).selectAll();
                }

            }
        });
    }

    @Override
    public void notifyWhenAdapterChange() {
        mPreseneterListener.updateNumberSelectedYidianhao(numberSelectedYidianhao);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_yidianhao_list, container, false);
        initWidgets();
        return mRootView;
    }

    public void setNumberSelectedYidianhao(int numberSelectedYidianhao) {
        this.numberSelectedYidianhao = numberSelectedYidianhao;
    }

    @Override
    public void update(String json) {
        super.update(json);
    }

    public void updateCategory(String categoryId, String subCategoryId) {
        ChannelAdapter ca = (ChannelAdapter) mAdapter;
        // The position is saved under the old category key before the ids change, so coming back
        // to that category restores it. The next parseItems restores the new key's position.
        ca.saveScrollPosition();
        ((ChannelAdapter) mAdapter).categoryId = categoryId;
        ((ChannelAdapter) mAdapter).subCategoryId = subCategoryId;
    }

    public void update(String json, boolean isSelectedAll) {
        ChannelAdapter channelAdapter = (ChannelAdapter) mAdapter;
        // The flag must be set before update, because parseItems reads it and then clears it.
        channelAdapter.selectAllPending = isSelectedAll;
        update(json);
    }

    public static class ChannelAdapter extends GuideAdapter<Channel, ChannelViewHolder> {

        /**
         * Kept across parses, so it can hold channels from several categories. Membership uses
         * contains and therefore Channel's equals.
         */
        public List<Channel> selectedChannels;
        /**
         * Each channel row bound so far, tagged with the category ids current at bind time.
         */
        public List<ExposeItem> recordedItems;
        /**
         * Parallel to selectedChannels but tagged with the ids current when each channel was
         * selected. Removal builds a fresh ExposeItem from the current ids and matches through
         * ExposeItem's equals.
         */
        public List<ExposeItem> selectedItems;
        public String categoryId;
        public String subCategoryId;
        //key=categoryId+subCategoryId
        public Map<String, Integer[]> scrollPositions = new HashMap<>();
        public boolean selectAllPending;
        public OnItemCheckListener checkListener = new OnItemCheckListener() {

            @Override
            public void onItemChecked(boolean isChecked, int position, int adapterPosition) {
                Channel channel = items.get(position);
                ChannelViewHolder holder = (ChannelViewHolder) recyclerView.findViewHolderForAdapterPosition(adapterPosition);
                // A click on a row that is not attached is ignored, and the selection is left
                // unchanged.
                if (holder == null) {
                    return;
                }
                holder.setChecked(isChecked);
                if (isChecked) {
                    // Skip channels that are already selected
                    if (selectedChannels.contains(channel)) {
                        return;
                    }

                    // Both lists gain the channel together. The count is stored before
                    // notifyWhenAdapterChange reads it. The select-all icon is checked only when
                    // every current item is selected.
                    selectedChannels.add(channel);
                    selectedItems.add(new ExposeItem(channel.id, categoryId, subCategoryId));
                    ((WellaTroHaoListFragment) fragment).setNumberSelectedYidianhao(selectedChannels.size());
                    ((WellaTroHaoListFragment) fragment).changeSelectAllStatus(selectedChannels.containsAll(items));
                    fragment.notifyWhenAdapterChange();
                } else {
                    // Skip channels that are not selected
                    if (!selectedChannels.contains(channel)) {
                        return;
                    }

                    selectedChannels.remove(channel);
                    selectedItems.remove(new ExposeItem(channel.id, categoryId, subCategoryId));
                    ((WellaTroHaoListFragment) fragment).setNumberSelectedYidianhao(selectedChannels.size());
                    ((WellaTroHaoListFragment) fragment).changeSelectAllStatus(selectedChannels.containsAll(items));
                    fragment.notifyWhenAdapterChange();
                }
            }
        };


        public ChannelAdapter(BaseYidianhaoGuideFragment ydhListFragment, RecyclerView recyclerView) {
            super(ydhListFragment, recyclerView);
        }

        @Override
        public void parseItems(String json) {
            items = new ArrayList<>();
            // The selection lists are created only once, so switching categories rebuilds items
            // but keeps earlier selections.
            if (selectedChannels == null) {
                selectedChannels = new ArrayList<>();
            }
            if (recordedItems == null) {
                recordedItems = new ArrayList<>();
            }
            if (selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
            if (StringUtil.isEmpty(json)) {
                return;
            }
            try {
                JSONArray jsonArray = new JSONArray(json);
                if (jsonArray.length() == 0) {
                    return;
                }

                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    Channel channel = Channel.fromJSON(jsonArray.getJSONObject(i));
                    items.add(channel);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            //select all
            if (selectAllPending) {
                // Like selectAll, only channels not already selected are added, so the count stays
                // free of duplicates.
                for (Channel channel : items) {
                    if (!selectedChannels.contains(channel)) {
                        selectedChannels.add(channel);
                        selectedItems.add(new ExposeItem(channel.id, categoryId, subCategoryId));
                    }
                }
                ((WellaTroHaoListFragment) fragment).setNumberSelectedYidianhao(selectedChannels.size());
                // This path returns before the scroll restore, so a select-all load keeps the
                // RecyclerView's current scroll.
                fragment.notifyWhenAdapterChange();
                ((WellaTroHaoListFragment) fragment).changeSelectAllStatus(true);
                selectAllPending = false;
                return;
            }

            ((WellaTroHaoListFragment) fragment).changeSelectAllStatus(selectedChannels.containsAll(items));

            // The icon was just set from containsAll, which is true for an empty items list.
            // Scroll is restored only once a category is set; a key with no saved entry scrolls to
            // the top.
            if (categoryId != null) {
                // For example, categoryId "a" with subCategoryId "b" gives key "ab"; a null
                // subCategoryId is appended as the text "null".
                String key = new StringBuilder(categoryId).append(subCategoryId).toString();
                Integer[] position = scrollPositions.get(key);
                if (position != null) {
                    // For a saved {5, -40}, item 5 is placed with its top 40 pixels above the
                    // list's top edge. Null entries and arrays of other lengths fall back to 0.
                    int offset0 = 0;
                    int offset1 = 0;
                    if (position.length == 1) {
                        if (position[0] != null) {
                            offset0 = position[0];
                        }
                    } else if (position.length == 2) {
                        if (position[0] != null) {
                            offset0 = position[0];
                        }
                        if (position[1] != null) {
                            offset1 = position[1];
                        }
                    }
                    ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .scrollToPositionWithOffset(offset0, offset1);
                } else {
                    recyclerView.scrollToPosition(0);
                }
            }

        }

        public void deselectAll() {
            // Only channels in the current items are unselected; selections from other categories
            // stay and remain in the count.
            for (Channel channel : items) {
                if (selectedChannels.contains(channel)) {
                    selectedChannels.remove(channel);
                    selectedItems.remove(new ExposeItem(channel.id, categoryId, subCategoryId));
                }
            }
            ((WellaTroHaoListFragment) fragment).setNumberSelectedYidianhao(selectedChannels.size());
            ((WellaTroHaoListFragment) fragment).changeSelectAllStatus(false);
            fragment.notifyWhenAdapterChange();
            setAllChecked(false);
        }

        public final void setAllChecked(boolean b) {
            // Attached rows are updated directly, then notifyDataSetChanged rebinds every row from
            // selectedChannels.
            int count = recyclerView.getChildCount();
            for (int i = 0; i < count; i++) {
                ChannelViewHolder channelViewHolder = (ChannelViewHolder) recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                channelViewHolder.setChecked(b);
            }
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
            Channel channel = items.get(position);
            // A channel bound again under the same ids is recorded once, judged by ExposeItem's
            // equals.
            recordItem(channel);
            holder.bind(channel, selectedChannels.contains(channel), position);
        }

        @NonNull
        @Override
        public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_yidianhao_channel2, parent, false);
            return new ChannelViewHolder(view, checkListener);
        }

        public void saveScrollPosition() {
            if (categoryId != null) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // For an empty list this is RecyclerView.NO_POSITION, and the value is stored as
                // it is.
                int first = layoutManager.findFirstVisibleItemPosition();
                Integer[] position = new Integer[2];
                position[0] = first;
                // The first attached child's top is the offset restored later; with no children
                // the offset stays null and restores as 0.
                if (layoutManager.getChildAt(0) != null) {
                    int top = layoutManager.getChildAt(0).getTop();
                    position[1] = top;
                }
                scrollPositions.put(new StringBuilder(categoryId).append(subCategoryId).toString(), position);
            }
        }

        public void selectAll() {
            for (Channel channel : items) {
                // Skipping channels already selected keeps repeated calls from growing the count.
                if (!selectedChannels.contains(channel)) {
                    selectedChannels.add(channel);
                    selectedItems.add(new ExposeItem(channel.id, categoryId, subCategoryId));
                }
            }
            ((WellaTroHaoListFragment) fragment).setNumberSelectedYidianhao(selectedChannels.size());
            ((WellaTroHaoListFragment) fragment).changeSelectAllStatus(true);
            fragment.notifyWhenAdapterChange();
            setAllChecked(true);
        }

        public final void recordItem(Channel channel) {
            ExposeItem item = new ExposeItem(channel.id, categoryId, subCategoryId);
            if (!recordedItems.contains(item)) {
                recordedItems.add(item);
            }
        }
    }
}

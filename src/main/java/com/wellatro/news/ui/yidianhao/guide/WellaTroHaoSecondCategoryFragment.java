/*
 * Shows the second-level categories of the chosen first category as a horizontal strip with a
 * single selection. The activity passes a JSON array and the parent category to update, and the
 * adapter parses it, saves the previous parent's selected index in scrollPositions, then picks a
 * selection and scrolls to it. Each new selection, whether it comes from parsing or from a tap,
 * goes through notifyWhenAdapterChange to the listener's launchYidianhaoList; an empty result also
 * calls noneSecondCategory.
 */
package com.wellatro.news.ui.yidianhao.guide;

import com.wellatro.news.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.WellatroCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.CategoryViewHolder;
import unnamed.StringUtil;

/**
 * 二级Toolbar的界面
 */
public class WellaTroHaoSecondCategoryFragment extends BaseYidianhaoGuideFragment<WellatroCategory, CategoryViewHolder> {

    public static WellaTroHaoSecondCategoryFragment newInstance() {
        return new WellaTroHaoSecondCategoryFragment();
    }

    @Override
    public void initWidgets() {
        // A horizontal LinearLayoutManager lays the categories out in one row.
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.second_category_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new SecondCategoryAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mRootView must be set before initWidgets, which looks up the RecyclerView inside it.
        mRootView = inflater.inflate(R.layout.nm_yidianhao_category_fragment, container, false);

        initWidgets();

        return mRootView;
    }

    @Override
    public void notifyWhenAdapterChange() {
        // Forwards the current selection, which may be the blank category created when the parsed
        // list is empty.
        this.mPreseneterListener.launchYidianhaoList(((SecondCategoryAdapter) mAdapter).selectedCategory);
    }

    public void noneSecondCategory() {
        this.mPreseneterListener.noneSecondCategory();
    }

    public void update(String data, WellatroCategory selectedCategory) {
        ((SecondCategoryAdapter) mAdapter).update(data, selectedCategory);
    }

    public static class SecondCategoryAdapter extends BaseYidianhaoGuideFragment.GuideAdapter<WellatroCategory, CategoryViewHolder> {

        /**
         * selectedCategory must be an object taken from items, or the blank one, because binding
         * compares categories by reference.
         */
        public WellatroCategory parentCategory;
        public WellatroCategory selectedCategory;

        /**
         * The holder currently shown checked, so it can be unchecked on the next tap or have its
         * index saved in update.
         */
        public CategoryViewHolder selectedHolder;

        /**
         * Maps a parent category id to the index of the selected holder at the time that parent
         * was last left.
         */
        public final Map<String, Integer> scrollPositions = new HashMap<>();


        public SecondCategoryAdapter(BaseYidianhaoGuideFragment fragment, RecyclerView recyclerView) {
            super(fragment, recyclerView);
        }

        @Override
        public void parseItems(String data) {
            // Items are rebuilt from scratch on each parse, and a parse error keeps the entries
            // added before the failing one.
            items = new ArrayList<>();

            if (!StringUtil.isEmpty(data)) {
                JSONArray rootArray;
                try {
                    rootArray = new JSONArray(data);
                    // An empty array adds no items, so the blank selection below applies.
                    int length = rootArray.length();
                    for (int i = 0; i < length; i++) {
                        WellatroCategory category = WellatroCategory.secondFormJson(rootArray.getJSONObject(i));
                        // Entries whose id is empty or the literal string "null" are skipped.
                        if (!(StringUtil.isEmpty(category.getCategoryId()) || category.getCategoryId().equals("null")))
                            items.add(category);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // 一级类别，是否被选中
            Integer selectPosition = scrollPositions.get(parentCategory.getCategoryId());

            // parentCategory must be non-null here. Example: if parent A was left with index 3
            // selected, returning to A with 5 items selects item 3 and scrolls to it, while
            // returning with 2 items falls back to item 0.
            if (!items.isEmpty()) {
                if (selectPosition == null || selectPosition >= items.size()) {
                    selectedCategory = items.get(0);
                    recyclerView.scrollToPosition(0);
                } else {
                    // The stored index is used only when it still fits the new data.
                    selectedCategory = items.get(selectPosition);
                    recyclerView.scrollToPosition(selectPosition);
                }
            } else {
                // A new blank category becomes the selection, so no bound item matches it and none
                // is shown checked.
                selectedCategory = new WellatroCategory();
                ((WellaTroHaoSecondCategoryFragment) fragment).noneSecondCategory();
            }

            // Runs in every case, so the listener receives a selection after each parse.
            fragment.notifyWhenAdapterChange();
        }

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            WellatroCategory category = items.get(position);
            holder.bind(category, selectedCategory == category, position);
            // Records the selected item's holder as it is bound, so a later tap can uncheck it.
            if (selectedCategory == category) selectedHolder = holder;
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = inflater.inflate(R.layout.nm_yidianhao_category_button_item, parent, false);

            return new CategoryViewHolder(rootView, selectionListener);
        }

        public OnItemCheckListener selectionListener = new OnItemCheckListener() {
            @Override
            public void onItemChecked(boolean checked, int position, int layoutPosition) {
                WellatroCategory category = items.get(position);
                // Looked up by layout position, so the result is null when that row is not
                // currently laid out.
                CategoryViewHolder holder = (CategoryViewHolder) recyclerView.findViewHolderForAdapterPosition(layoutPosition);

                // A tap on the category already selected, or on a row without a holder, changes
                // nothing.
                if (holder != null && category != selectedCategory) {
                    holder.setChecked(checked);

                    // Clearing the previous holder keeps exactly one item checked.
                    if (selectedHolder != null && selectedHolder != holder)
                        selectedHolder.setChecked(false);

                    selectedHolder = holder;

                    selectedCategory = category;

                    fragment.notifyWhenAdapterChange();
                }
            }
        };

        /**
         * 更新数据,并且记录滑动的位置
         *
         * @param data           数据
         * @param parentCategory 父节点的类别
         */
        public void update(String data, WellatroCategory parentCategory) {
            // The old parent's selected index is saved before switching parents; nothing is saved
            // on the first update or when no selected item has been bound yet.
            if (this.parentCategory != null && this.selectedHolder != null)
                scrollPositions.put(this.parentCategory.getCategoryId(), this.selectedHolder.getIndex());

            // parseItems reads parentCategory, so it must be assigned before the data is handed
            // on.
            this.parentCategory = parentCategory;

            super.update(data);
        }

    }

}

/*
 * Shows a single-choice list of categories parsed from a JSON array and reports the chosen one to
 * the host. parseItems builds the list and preselects the first category. Row clicks go through
 * checkListener, which moves the check mark and remembers the selected holder and category. It
 * then asks the host to open the second-level list through notifyWhenAdapterChange and reports the
 * new selection. The view is inflated and wired in onCreateView, so the adapter exists only after
 * that.
 */
package com.wellatro.news.ui.yidianhao.guide;

import com.wellatro.news.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.WellatroCategory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.CategoryViewHolder;
import unnamed.StringUtil;

public class WellaTroHaoCategoryFragment extends BaseYidianhaoGuideFragment<WellatroCategory, CategoryViewHolder> {

    public static WellaTroHaoCategoryFragment newInstance() {
        return new WellaTroHaoCategoryFragment();
    }

    @Override
    public void initWidgets() {
        mRecyclerView = mRootView.findViewById(R.id.rv_category);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mAdapter = new CategoryAdapter(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void notifyWhenAdapterChange() {
        // The cast holds because initWidgets installs a CategoryAdapter. selectedCategory is still
        // null if no list has been parsed.
        CategoryAdapter ca = (CategoryAdapter) mAdapter;
        mPreseneterListener.launchSecondCategoryList(ca.selectedCategory);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_yidianhao_category, container, false);
        initWidgets();
        return mRootView;
    }

    public static class CategoryAdapter extends GuideAdapter<WellatroCategory, CategoryViewHolder> {

        public CategoryViewHolder selectedHolder;
        public WellatroCategory selectedCategory;

        public OnItemCheckListener checkListener = new OnItemCheckListener() {

            @Override
            public void onItemChecked(boolean isChecked, int position, int adapterPosition) {
                WellatroCategory category = items.get(position);
                CategoryViewHolder holder = (CategoryViewHolder) recyclerView.findViewHolderForAdapterPosition(adapterPosition);
                // Clicking the already selected category changes nothing
                if (category == selectedCategory) {
                    return;
                }

                // holder is null if the row is no longer attached to the RecyclerView; the row is
                // then checked when it is bound again.
                if (holder != null) {
                    holder.setChecked(isChecked);
                }

                // Uncheck the previously selected holder
                if (selectedHolder != null && selectedHolder != holder) {
                    selectedHolder.setChecked(false);
                }

                // The new holder may be null when its row is detached; onBindViewHolder stores it
                // again when the selected row is bound.
                selectedHolder = holder;

                // Selection is stored before notifyWhenAdapterChange because that method reads
                // selectedCategory from the adapter.
                selectedCategory = category;
                fragment.notifyWhenAdapterChange();

                fragment.mPreseneterListener.updateSelectedCategory(selectedCategory);
            }
        };

        public CategoryAdapter(WellaTroHaoCategoryFragment ydhCategoryFragment, RecyclerView recyclerView) {
            super(ydhCategoryFragment, recyclerView);
        }

        @Override
        public void parseItems(String json) {
            // items is replaced on each parse. Null, empty or unparseable input leaves an empty
            // list and keeps the previous selectedCategory.
            items = new ArrayList<>();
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
                    WellatroCategory wellatroCategory = WellatroCategory.firstFormJson(jsonArray.getJSONObject(i));
                    items.add(wellatroCategory);
                }

            } catch (JSONException e) {
                // A malformed element stops parsing at that point but keeps the categories already
                // added, and the first of them is still selected below.
                e.printStackTrace();
            }

            if (!items.isEmpty()) {
                // Select first by default
                selectedCategory = items.get(0);
                // Only the host is told of the default choice; unlike a click, this does not
                // launch the second-level list.
                fragment.mPreseneterListener.updateSelectedCategory(selectedCategory);
            }

        }

        @Override
        public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
            WellatroCategory category = items.get(position);
            // Selection is matched by reference, so only the same WellatroCategory instance shows as
            // checked.
            holder.bind(category, selectedCategory == category, position);
            // Rebinding refreshes selectedHolder, because holders are recycled and the one found
            // at click time may since show another row.
            if (selectedCategory == category) {
                selectedHolder = holder;
            }
        }

        @NonNull
        @Override
        public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_yidianhao_category, parent, false);
            return new CategoryViewHolder(view, checkListener);
        }
    }
}

/*
 * Base for tutorial steps that show a selectable list and a next-step button. Once the activity is
 * created, the host activity becomes the navigation listener. TutorialAdapter loads its items in
 * its constructor. Its selection listener keeps selectedItems in step with the holders, enabling
 * the button whenever an item is added and disabling it when the list becomes empty. A selection
 * only counts while the list's tag reads "enable", and enableRecyclerView and disableRecyclerView
 * switch that tag.
 */
package com.wellatro.news.ui.yidianhao.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseFragment;

import java.util.List;

import unnamed.MainTabFragment;
import unnamed.SkinManager2;
import unnamed.TutorialNavigationListener;
import unnamed.TutorialViewHolder;

public abstract class BaseTutorialFragment<T, VH extends TutorialViewHolder<T>> extends HipuBaseFragment implements MainTabFragment {
    public View mRootView;
    public RecyclerView mRecyclerView;
    public TextView mNextStep;
    public TutorialAdapter<T, VH> mAdapter;

    public TutorialNavigationListener mPreseneterListener;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement TutorialNavigationListener, otherwise this cast throws.
        mPreseneterListener = (TutorialNavigationListener) getActivity();
    }


    public abstract void initWidgets();

    @Override
    public abstract boolean onFragmentBackPressed();

    public void disableNextStep() {
        mNextStep.setEnabled(false);
        mNextStep.setBackgroundResource(R.drawable.general_btn_no_bg);
    }

    public void enableNextStep() {
        mNextStep.setEnabled(true);
        mNextStep.setBackgroundResource(SkinManager2.getInstance().getButtonBackground());
    }

    public void enableRecyclerView() {
        mRecyclerView.setTag("enable");
    }

    /**
     * Called after each change to the selection, and does nothing here, so a subclass may override
     * it.
     */
    public void notifyWhenAdapterChange() {

    }

    public void disableRecyclerView() {
        mRecyclerView.setTag("disable");
    }

    public static abstract class TutorialAdapter<T, VH extends TutorialViewHolder<T>> extends RecyclerView.Adapter<VH> {
        public RecyclerView recyclerView;
        public LayoutInflater inflater;
        public List<T> items;
        public List<T> selectedItems;
        public BaseTutorialFragment fragment;
        public SelectionListener selectionListener = new SelectionListener() {
            @Override
            public void onSelectionChanged(boolean isSelected, int itemPosition, int adapterPosition) {
                // A missing tag, or any value other than "enable" in any letter case, drops the
                // event, so disableRecyclerView freezes the selection.
                if (!"enable".equalsIgnoreCase((String) recyclerView.getTag())) {
                    return;
                }
                // itemPosition indexes items, while adapterPosition locates the holder on screen.
                T bean = items.get(itemPosition);
                TutorialViewHolder<T> holder = (TutorialViewHolder<T>) recyclerView.findViewHolderForAdapterPosition(adapterPosition);
                holder.updateSelection(isSelected);


                if (isSelected) {
                    // contains keeps the list free of duplicates, using the item's equals.
                    // Example: pick A, pick B, then drop A, and the list is [B] with the button
                    // still on; dropping B then empties it and disables the button.
                    if (!selectedItems.contains(bean)) {
                        selectedItems.add(bean);
                        if (!selectedItems.isEmpty()) {
                            fragment.enableNextStep();
                        }
                        fragment.notifyWhenAdapterChange();
                    }
                } else if (selectedItems.contains(bean)) {
                    selectedItems.remove(bean);
                    if (selectedItems.isEmpty()) {
                        fragment.disableNextStep();
                    }
                    fragment.notifyWhenAdapterChange();

                }
            }
        };

        /**
         * loadItems runs here, before any subclass constructor body, and must create items and
         * selectedItems, because binding and the selection listener use selectedItems without a
         * null check.
         */
        public TutorialAdapter(BaseTutorialFragment fragment, RecyclerView recyclerView, String json) {
            this.fragment = fragment;
            this.recyclerView = recyclerView;
            inflater = LayoutInflater.from(recyclerView.getContext());
            loadItems(json);
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            T bean = items.get(position);
            holder.bind(bean, selectedItems.contains(bean), position);
        }

        @Override
        public int getItemCount() {
            // Zero when loadItems never set the list.
            return items == null ? 0 : items.size();
        }

        public interface SelectionListener {
            void onSelectionChanged(boolean isSelected, int itemPosition, int adapterPosition);
        }

        // load json
        public abstract void loadItems(String json);

    }
}

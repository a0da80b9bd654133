/*
 * Shows a bottom-sheet list backed by a caller-supplied List, works like the array-based action
 * sheet, and can also append items while open. create keeps the caller's list by reference, so
 * items added here or by the caller are the ones the adapter reads. Tapping an item sets
 * hasSelectItem, reports it and dismisses. The dismiss listener reports onCancel only when nothing
 * was selected. addBottomItemWithNotify needs actionAdapter, which exists only after
 * onViewCreated.
 */
package com.wellatro.customwidgets.dialogframent.actionsheet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellatro.customwidgets.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;

import java.util.List;

public class BottomDialogFragment extends BaseBottomSheetDialogFragment implements AdapterView.OnItemClickListener {

    /**
     * Null until onViewCreated creates it.
     */
    private BottomItemAdapter actionAdapter;

    /**
     * This is the same List object passed to create. It is not copied, so it must support add for
     * addBottomItemWithNotify to work.
     */
    private List<String> itemList;

    private BottomItemSelectListener listener;
    private boolean hasSelectItem;

    public static BottomDialogFragment create(List<String> items, final BottomItemSelectListener listener) {
        BottomDialogFragment fragment = new BottomDialogFragment();
        fragment.itemList = items;
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Must run after onViewCreated, or actionAdapter is still null. A null list or an item already
     * present, compared with equals, is ignored.
     */
    public void addBottomItemWithNotify(String item) {
        if (itemList == null || itemList.contains(item)) {
            return;
        }
        itemList.add(item);

        // The refresh also redraws backgrounds: with two items, index 1 goes from bottom to middle
        // once a third is added.
        actionAdapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.widget_fragment_action_sheet, container, true);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.widget_actionsheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Created even for an empty list, so addBottomItemWithNotify can always notify it. The
        // ListView gets the adapter only if the list had items at this point.
        actionAdapter = new BottomItemAdapter();
        ListView listView = view.findViewById(R.id.widget_actionsheet_list);
        if (itemList != null && itemList.size() > 0) {
            listView.setAdapter(actionAdapter);
            listView.setOnItemClickListener(this);
        }

        setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A selection sets hasSelectItem before dismiss, so the cancel callback is
                // skipped.
                if (!hasSelectItem && listener != null) listener.onCancel();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hasSelectItem = true;
        if (listener != null) {
            // The position indexes itemList, which may have grown since the sheet opened.
            listener.onItemSelected(position, itemList.get(position));
        }
        dismiss();
    }

    public interface BottomItemSelectListener {

        void onItemSelected(int pos, String selectItem);

        void onCancel();
    }

    public class BottomItemAdapter extends BaseAdapter {

        /**
         * Uses getActivity while the adapter is created in onViewCreated.
         */
        public final LayoutInflater inflater = LayoutInflater.from(getActivity());

        @Override
        public String getItem(int i) {
            return itemList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getCount() {
            return itemList.size();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView tv = null;
            if (view == null) {
                tv = (TextView) inflater.inflate(R.layout.widget_item_actionsheet, viewGroup, false);
            } else {
                tv = (TextView) view;
            }

            // Each row's shape follows its place in the list, computed again on every call: one
            // item gives single, the first row top, the last bottom, and the rest middle.
            int resBg = -1;
            if (getCount() == 1) {
                resBg = R.drawable.widget_slt_as_ios7_other_bt_single;
            } else if (i == 0) {
                resBg = R.drawable.widget_slt_as_ios7_other_bt_top;
            } else if (i == getCount() - 1) {
                resBg = R.drawable.widget_slt_as_ios7_other_bt_bottom;
            } else {
                resBg = R.drawable.widget_slt_as_ios7_other_bt_middle;
            }

            tv.setBackgroundResource(resBg);
            tv.setText(getItem(i));
            return tv;
        }
    }
}

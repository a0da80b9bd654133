/*
 * Shows a bottom-sheet list of strings with a cancel button and reports either the chosen item or
 * a cancellation to ItemSelectListener. create stores the items and listener in plain fields, and
 * onViewCreated builds the list from them. Tapping an item sets hasSelectItem, reports the
 * selection, then dismisses. The dismiss listener calls onCancel only when no item was chosen, so
 * the cancel button or any other dismissal reports onCancel instead.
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

/**
 * ActionSheetDialog
 */
public class ActionSheetDialogFragment extends BaseBottomSheetDialogFragment implements AdapterView.OnItemClickListener {

    private String[] items;

    private ItemSelectListener listener;
    /**
     * Set before dismiss in onItemClick so that the dismiss listener does not also report
     * onCancel.
     */
    private boolean hasSelectItem;

    /**
     * A null or empty items array gives a sheet with no list entries, leaving only the cancel
     * button.
     */
    public static ActionSheetDialogFragment create(String[] items, final ItemSelectListener listener) {
        ActionSheetDialogFragment fragment = new ActionSheetDialogFragment();
        fragment.items = items;
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.widget_fragment_action_sheet, container, true);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Cancel only dismisses; the onCancel callback comes from the dismiss listener below.
        view.findViewById(R.id.widget_actionsheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ListView listView = view.findViewById(R.id.widget_actionsheet_list);
        // Without items no adapter or click handler is attached, so onItemClick can never run
        // against a null array.
        if (items != null && items.length > 0) {
            listView.setAdapter(new ItemAdapter());
            listView.setOnItemClickListener(this);
        }

        // Registered through the base class and fired on every dismissal, whether from an item
        // tap, the cancel button or elsewhere.
        setDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!hasSelectItem && listener != null) listener.onCancel();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        hasSelectItem = true;
        if (listener != null) {
            // The list position indexes items directly, the same index the adapter uses in getItem
            // and getItemId.
            listener.onItemSelected(position, items[position]);
        }
        dismiss();
    }

    public interface ItemSelectListener {

        void onItemSelected(int pos, String selectItem);

        void onCancel();
    }

    public class ItemAdapter extends BaseAdapter {

        /**
         * Built when the adapter is created in onViewCreated, while getActivity returns the host
         * activity.
         */
        public final LayoutInflater inflater = LayoutInflater.from(getActivity());

        @Override
        public String getItem(int i) {
            return items[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            TextView tv = null;
            if (view == null) {
                tv = (TextView) inflater.inflate(R.layout.widget_item_actionsheet, viewGroup, false);
            } else {
                tv = (TextView) view;
            }

            // Picks the background from the row's position so the rows look like one grouped
            // block. A single row gets the single shape; with three rows, index 0 is top, 1 is
            // middle and 2 is bottom. The background is set on every call, so recycled views never
            // keep a stale shape.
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

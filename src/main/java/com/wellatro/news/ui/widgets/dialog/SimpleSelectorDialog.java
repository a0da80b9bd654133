/*
 * Shows a list of strings and reports the tapped string to an ItemSelectListener, without
 * dismissing. Builder collects items through addItems or setItems, which both append, and the
 * listener. build refuses an empty list or a missing listener and hands over the builder's own
 * list. onCreate picks the day or night layout and attaches ItemAdapter, an inner adapter that
 * reads the outer items field and colours each row for the current mode.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.NightModeSettings;

public class SimpleSelectorDialog extends Dialog {
    private ItemSelectListener listener;

    private ListView listView;
    private ItemAdapter adapter;

    /**
     * The builder's list is assigned, not copied, so the builder and the dialog share one list.
     */
    private List<String> items;

    private SimpleSelectorDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(NightModeSettings.getInstance().isNightMode()) {
            setContentView(R.layout.simple_selector_dialog_night);
        } else {
            setContentView(R.layout.simple_selector_dialog);
        }

        listView = (ListView) findViewById(R.id.lsv_choices);
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        // The position is used directly as the list index, which is correct because the adapter
        // maps row n to items[n] with nothing ahead of it.
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemSelected(SimpleSelectorDialog.this, adapter.getItemText(position));
                }
            }
        });
    }

    /**
     * Non-static so it can read the enclosing dialog's items, which build has already made
     * non-empty.
     */
    class ItemAdapter extends BaseAdapter {

        private ItemAdapter() {}

        @Override
        public Object getItem(int position) {
            return getItemText(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public String getItemText(int position) {
            String item = items.get(position);
            return item;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String item = getItemText(position);

            // Rows are recycled, so text and colour are set on every call; otherwise a reused row
            // would keep its previous item's values.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.simple_selector_dialog_item, parent, false);
            }

            TextView itemView = (TextView) convertView.findViewById(R.id.txv_choice);
            itemView.setText(item);

            // Night mode is checked for each row as it binds, so rows bound after a mode switch
            // take the new colour.
            if(NightModeSettings.getInstance().isNightMode()) {
                itemView.setTextColor(getContext().getResources().getColor(R.color.title_text_nt));
            } else {
                itemView.setTextColor(getContext().getResources().getColor(R.color.title_text));
            }

            return convertView;
        }
    }

    public static class Builder {
        private List<String> items;
        private ItemSelectListener listener;

        /**
         * Appends and keeps duplicates, so addItems("a","b").addItems("c") gives three rows. A
         * null array throws NullPointerException in the loop.
         */
        public Builder addItems(String ... items) {
            if (this.items == null) {
                this.items = new ArrayList<String>();
            }

            for (String item : items) {
                this.items.add(item);
            }

            return this;
        }

        public Builder setListener(ItemSelectListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Appends rather than replaces: addItems("a") then setItems("x") gives the rows a and x.
         */
        public Builder setItems(String... items) {
            return addItems(items);
        }

        public Builder setOnItemSelectedListener(OnItemSelectedListener listener) {
            return setListener(listener);
        }

        public SimpleSelectorDialog create(Context context) {
            return build(context);
        }

        public SimpleSelectorDialog build(Context context) {
            // Null for no items, an empty list or no listener, so callers must check before
            // calling show.
            if(items == null || items.isEmpty() || listener == null) {
                return null;
            }

            SimpleSelectorDialog dialog = new SimpleSelectorDialog(context);
            dialog.items = this.items;
            dialog.listener = this.listener;

            return dialog;
        }
    }

    public interface ItemSelectListener {
        public void onItemSelected(Dialog dialog, String text);
    }

    /** The item listener under the name the profile editor uses. */
    public interface OnItemSelectedListener extends ItemSelectListener {
    }
}

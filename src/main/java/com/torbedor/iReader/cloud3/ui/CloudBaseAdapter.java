package com.torbedor.iReader.cloud3.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.cloud3.vo.CloudItem;
import com.torbedor.iReader.cloud3.vo.ItemClickCallback;
import com.torbedor.iReader.ui.presenter.DgConfigBackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the cloud shelf (books, albums or orders): each row shows its item's name and author
 * and whether it is on the device shelf. A tap goes to the item click callback; in edit mode a tap
 * selects the row instead, and a long press starts edit mode. Each row carries its item as its tag
 * and its ViewHolder under tag_key.
 */
public abstract class CloudBaseAdapter extends BaseAdapter {

    /** What the lists read from their page: the search keyword, if any. */
    public interface CartoonDataSource {
        String getKeyword();

        /** A row's tick changed in edit mode: how many rows are ticked now. */
        void onSelectChanged(int count);
    }

    public static class ViewHolder {
        public int position;
        public ImageView cover;
        public TextView name;
        public TextView info;
    }

    public final Context context;
    public final ArrayList<CloudItem> items = new ArrayList<CloudItem>();
    public boolean isEditMode;
    public ItemClickCallback<View> itemClickCallback;
    public View.OnLongClickListener longClickListener;
    public CartoonDataSource dataSource;
    public DgConfigBackListener presenter;

    public CloudBaseAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickCallback(ItemClickCallback<View> callback) {
        itemClickCallback = callback;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    public void setDataSource(CartoonDataSource source) {
        dataSource = source;
    }

    public void setPresenter(DgConfigBackListener presenter) {
        this.presenter = presenter;
    }

    public void setData(List<? extends CloudItem> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Puts a changed item in place of the one with its id. */
    public void updateItem(CloudItem item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) == item || (item.getBookId() != null && item.getBookId().equals(items.get(i).getBookId()))) {
                items.set(i, item);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void updateItemAt(int position, CloudItem item) {
        if (position >= 0 && position < items.size()) {
            items.set(position, item);
            notifyDataSetChanged();
        }
    }

    /** Leaves edit mode: nothing stays selected. */
    public void exitEditMode() {
        for (CloudItem item : items) {
            item.mSelect = false;
        }
        notifyDataSetChanged();
    }

    public int getSelectedCount() {
        int count = 0;
        for (CloudItem item : items) {
            if (item.mSelect) {
                count++;
            }
        }
        return count;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** The second line of a row. */
    public abstract String describe(CloudItem item);

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : View.inflate(context, R.layout.cloud_list_item, null);
        ViewHolder holder = (ViewHolder) row.getTag(R.id.tag_key);
        if (holder == null) {
            holder = new ViewHolder();
            holder.cover = (ImageView) row.findViewById(R.id.cloud_item_cover);
            holder.name = (TextView) row.findViewById(R.id.cloud_item_name);
            holder.info = (TextView) row.findViewById(R.id.cloud_item_info);
            row.setTag(R.id.tag_key, holder);
        }
        final CloudItem item = items.get(position);
        holder.position = position;
        row.setTag(item);
        holder.cover.setTag(R.id.cloud_item_position, position);
        holder.name.setText(item.getBookName());
        holder.info.setText(describe(item));
        row.setSelected(isEditMode && item.mSelect);
        final ImageView cover = holder.cover;
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditMode) {
                    item.mSelect = !item.mSelect;
                    notifyDataSetChanged();
                    if (dataSource != null) {
                        dataSource.onSelectChanged(getSelectedCount());
                    }
                } else if (itemClickCallback != null) {
                    itemClickCallback.onItemClick(cover, item, position);
                }
            }
        });
        row.setOnLongClickListener(longClickListener);
        return row;
    }
}

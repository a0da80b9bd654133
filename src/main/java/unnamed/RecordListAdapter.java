/*
 * Backs a ListView with purchase records held in the adapter's own list. setData copies the given
 * cards in, clear empties the list, and both redraw it. Each row reuses the platform's two-line
 * layout, with the title on the first line and the purchase date and order number on the second.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.data.FMPayAudioCard;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase records: each row shows what was bought, and when, with its order number.
 */
public class RecordListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * A private list, so later additions or removals on the list passed to setData do not reach
     * the adapter.
     */
    private final List<FMPayAudioCard> records = new ArrayList<>();

    public RecordListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void clear() {
        records.clear();
        notifyDataSetChanged();
    }

    public void setData(List<FMPayAudioCard> data) {
        records.clear();
        if (data != null) {
            records.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public FMPayAudioCard getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids change whenever the records change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        // Missing parts show as empty text, and the order number is set off by two spaces only
        // when present, so a record with a date but no order number shows the date alone.
        FMPayAudioCard record = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(record.title);
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                (record.purchaseDate == null ? "" : record.purchaseDate)
                        + (record.orderNumber == null ? "" : "  " + record.orderNumber));
        return view;
    }
}

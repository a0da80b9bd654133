package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The host mappings of a HostCache as the local DNS page edits them: one row a mapping, the one
 * that wins first (as the cache lists them); the edits reach the cache on save.
 */
public class DnsMapAdapter extends BaseAdapter {

    private final Context context;
    private final HostCache cache;
    private final List<HostCache.CacheEntry> entries;

    public DnsMapAdapter(Context context, HostCache cache) {
        this.context = context;
        this.cache = cache;
        this.entries = cache.getEntries();
    }

    public void addEntry(HostCache.CacheEntry entry) {
        entries.add(0, entry);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        entries.remove(position);
        notifyDataSetChanged();
    }

    public void moveItem(int from, int to) {
        entries.add(to, entries.remove(from));
        notifyDataSetChanged();
    }

    /** Puts the mappings into the cache, the last row first, so the first row wins. */
    public void save() {
        cache.clear();
        for (int i = entries.size() - 1; i >= 0; i--) {
            cache.addEntry(entries.get(i).source, entries.get(i).target);
        }
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public HostCache.CacheEntry getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        HostCache.CacheEntry entry = entries.get(position);
        view.setText(entry.source.scheme + entry.source.host + ":" + entry.source.port + " -> "
                + entry.target.scheme + entry.target.host + ":" + entry.target.port);
        return view;
    }
}

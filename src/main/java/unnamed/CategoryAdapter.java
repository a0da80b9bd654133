/*
 * Shows category names as list rows and gives only the row at the selected index a highlight
 * background; a null list counts as empty in getCount.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;
    /**
     * Index of the highlighted row, 0 at start; setSelected only stores it and does not refresh
     * the list.
     */
    private int selected = 0;

    public CategoryAdapter(Context context, List<String> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items == null ? null : items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        // The holder is created only for a freshly inflated row; recycled rows reuse the one
        // stored in their tag.
        if (v == null) {
            v = inflater.inflate(R.layout.app_group_category_item, viewGroup, false);
            ViewHolder holder = new ViewHolder();
            holder.nameView = (TextView) v.findViewById(R.id.name);
            v.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) v.getTag();
        holder.nameView.setText(items.get(i));
        if (i == selected) {
            holder.nameView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.app_group_categroy_bg));
        } else {
            holder.nameView.setBackgroundDrawable(null);
        }
        // Text size is applied on every bind so it follows the app's current scaled size of 14.
        holder.nameView.setTextSize(HipuApplication.getInstance().getScaledTextSize(14));
        return v;
    }

    static class ViewHolder {
        TextView nameView;
    }
}

/*
 * Backs a ListView of theme channels with a title row placed at position 0. getCount, getItem and
 * getView shift data positions by one for that row. The title row is disabled, and its text
 * depends on mode.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.ui.newthememode.entity.ThemeSubscribedChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * A theme list of the theme screen (mode 0 hot themes, 1 the user's themes). Row 0 is the list's
 * title, so list position p shows getData().get(p - 1).
 */
public class ThemeChannelAdapter extends BaseAdapter {
    private final int mode;
    private final HotThemePresenter presenter;
    private List<ThemeSubscribedChannel> data = new ArrayList<>();

    public ThemeChannelAdapter(int mode, HotThemePresenter presenter) {
        this.mode = mode;
        this.presenter = presenter;
    }

    public List<ThemeSubscribedChannel> getData() {
        return data;
    }

    public void setData(List<ThemeSubscribedChannel> data) {
        // null is replaced by an empty list so getCount and getView never see null. The given list
        // is kept as is, not copied.
        this.data = data != null ? data : new ArrayList<ThemeSubscribedChannel>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An empty list shows nothing, not even the title row. Three themes give four rows.
        return data.isEmpty() ? 0 : data.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position == 0 ? null : data.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // Row 0 is the title, so it cannot be clicked or selected.
        return position > 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only rows built below are reused: a LinearLayout whose child 0 is the name view and
        // child 1 the count view.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
        if (row == null) {
            row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            // 14dp of side padding and half that vertically. At density 3 that is 42px on the
            // sides and 21px at top and bottom.
            int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            TextView name = new TextView(parent.getContext());
            name.setTextSize(16);
            TextView count = new TextView(parent.getContext());
            count.setTextSize(12);
            row.addView(name);
            row.addView(count);
        }
        TextView name = (TextView) row.getChildAt(0);
        TextView count = (TextView) row.getChildAt(1);
        if (position == 0) {
            // The title row shows one fixed title for mode 0 and another for every other mode,
            // with an empty count.
            name.setText(mode == 0 ? "\u70ed\u95e8\u4e3b\u9898" : "\u6211\u7684\u4e3b\u9898");
            count.setText("");
        } else {
            ThemeSubscribedChannel theme = data.get(position - 1);
            name.setText(theme.getChannel() == null ? "" : theme.getChannel().name);
            count.setText(String.valueOf(theme.getThemeDocCount()));
        }
        return row;
    }
}

/*
 * Feeds a list of channels to an AdapterView, always ending with a search row built in the
 * constructor from the localized search label. setChannels replaces the contents and re-appends
 * that row. getItemViewType tells the two kinds of row apart by tag. getView inflates a channel
 * layout for ordinary rows and builds a plain TextView with a search icon for the search row.
 * Night mode is read only when a view is first created, so a recycled view keeps the look it was
 * built with.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

import java.util.ArrayList;
import java.util.List;

public class ChannelListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<Channel> items;
    private Channel searchItem;

    public ChannelListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        items = new ArrayList<Channel>();

        this.searchItem = new Channel();
        searchItem.name = context.getString(R.string.menu_search);
        // The tag doubles as the search marker: getItemViewType compares each item's tag against
        // this same localized string.
        searchItem.tag = searchItem.name;
}

    /**
     * Items are copied, so later changes to the caller's list don't show here. No
     * notifyDataSetChanged is sent, so the caller must notify before the view redraws.
     */
    public void setChannels(List<Channel> channels) {
        items.clear();
        items.addAll(channels);

        // The search row is re-appended on each call, so it is the last item and appears once per
        // call's list.
        items.add(searchItem);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getChannel(position);
    }

    public Channel getChannel(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay in step with the two values getItemViewType returns, 0 and 1, or the list
        // could hand back a recycled view of the wrong kind.
        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        Channel item = getChannel(position);
        // Any item whose tag equals the localized search label is drawn as the search row, not
        // only searchItem.
        if (context.getString(R.string.menu_search).equals(item.tag)) {
            type = 1;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Channel item = getChannel(position);
        int type = getItemViewType(position);

        View view = convertView;
        if (type == 0) {
            if (view == null) {
                if (NightModeSettings.getInstance().isNightMode()) {
                    view = inflater.inflate(R.layout.channel_item_nt,parent, false);
                } else {
                    view = inflater.inflate(R.layout.channel_item,parent, false);
                }
            }
            view.findViewById(R.id.closeBtn).setVisibility(View.GONE);

            TextView text = (TextView) view.findViewById(R.id.channelName);
            text.setText(item.name);
            // Long names get a smaller font: a 9-character name uses the scaled 12sp size, while a
            // 6-character name keeps the scaled 14sp size.
            if(item.name.length() > 6){
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().getScaledFontSize(12));
            }
            else{
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, HipuApplication.getInstance().getScaledFontSize(14));
            }
        }
        else if (type == 1) {
            DisplayMetrics dm = HipuApplication.getInstance().getDisplayMetrics();
            float scale = dm.density;
            if (view == null) {
                TextView searchButton = new TextView(inflater.getContext());
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0);
                // The height is 30dp converted to pixels; at density 2.0 that is 60px.
                params.height = (int)(30 * scale);
                searchButton.setLayoutParams(params);
                float currentSize = HipuApplication.getInstance().getScaledFontSize(14);
                searchButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, currentSize);
                if(NightModeSettings.getInstance().isNightMode()) {
                    searchButton.setTextColor(inflater.getContext().getResources().getColor(R.color.content_text_nt));
                }
                else {
                    searchButton.setTextColor(inflater.getContext().getResources().getColor(R.color.content_text));
                }

                // There are two leading spaces: the ImageSpan on index 0 replaces the first with
                // the search icon, and the second leaves a gap before the label.
                String tempString = "  "+ inflater.getContext().getString(R.string.search_channel);
                Spannable span = new SpannableString(tempString);
                span.setSpan(new ImageSpan(parent.getContext(), R.drawable.group_search, ImageSpan.ALIGN_BASELINE), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                searchButton.setText(span);
                view = searchButton;
            }
            // The search row sits at position 0 when setChannels got an empty list; it is then
            // left-aligned with a 15dp inset, and otherwise it is centered.
            if (position == 0) {
                ((TextView)view).setGravity(Gravity.CENTER_VERTICAL);
                view.setPadding((int)(15*scale), 0, 0, (int)(2*scale));
            } else {
                ((TextView)view).setGravity(Gravity.CENTER);
                view.setPadding(0, 0, 0, (int)(2*scale));
            }
        }

        return view;
    }

}

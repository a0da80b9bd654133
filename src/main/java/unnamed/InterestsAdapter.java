/*
 * Lists ChannelItem rows as checkable text rows. The selected flag lives on each ChannelItem, so
 * the list passed in is changed in place and getSelected reads it back.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.wellatro.news.ui.content.ChooseInterestsGroupActivity;

import java.util.ArrayList;
import java.util.List;

/** The channels of an interest group, each picked or not by a tap; the page's confirm button counts the picked ones. */
public class InterestsAdapter extends BaseAdapter {
    private final ChooseInterestsGroupActivity activity;
    private final List<ChannelItem> channels;

    public InterestsAdapter(ChooseInterestsGroupActivity activity, List<ChannelItem> channels) {
        this.activity = activity;
        this.channels = channels;
    }

    /**
     * Builds a new list on every call, in display order.
     */
    public List<ChannelItem> getSelected() {
        List<ChannelItem> selected = new ArrayList<>();
        for (ChannelItem channel : channels) {
            if (channel.selected) {
                selected.add(channel);
            }
        }
        return selected;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public ChannelItem getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are cast straight to CheckedTextView. This holds because every row comes
        // from the framework's multiple-choice layout, whose root is that view.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        final ChannelItem channel = getItem(position);
        view.setText(channel.name);
        view.setChecked(channel.selected);
        // A new listener is set on each bind, so a recycled row toggles the channel it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws all rows, then reports the new pick count. For example, with 3 picked,
                // checking a fourth passes 4.
                channel.selected = !channel.selected;
                notifyDataSetChanged();
                activity.updateConfirmText(getSelected().size());
            }
        });
        return view;
    }
}

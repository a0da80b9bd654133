/*
 * Lists the channels of a channel group with a book/booked toggle on each row, and keeps the
 * booked set in the editing activity's bookedChannels list, matched by fromId. Rows sit under
 * headers keyed by the first character of each channel's index string. Section indexing is built
 * from runs of equal first characters. The constructor turns sections off, so both section arrays
 * stay empty and getSections returns an empty array.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.explore.EditAppGroupActivity;
import com.wellatro.news.ui.widgets.textview.CenterIconTextView;

import java.util.ArrayList;

public class ChannelGroupAdapter extends BaseAdapter implements SectionIndexer, ChannelListSource {
    private LayoutInflater inflater;
    private ChannelGroup manager;
    private EditAppGroupActivity activity;

    /**
     * Ascending positions where each run of channels sharing the first index character begins.
     */
    private int[] sectionStarts;

    /**
     * Matches sectionStarts entry for entry: the first character of that run's index, or null when
     * the index is empty.
     */
    private String[] sectionLabels;

    private boolean sectionsEnabled = true;
    private String[] emptySections = new String[0];


    public ChannelGroupAdapter(EditAppGroupActivity activity, ChannelGroup manager) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.manager = manager;
        // Turned off before updateSections, which therefore leaves both section arrays empty.
        sectionsEnabled = false;
        updateSections();
    }

    static class ItemViewHolder {
        CenterIconTextView statusView;
        TextView titleView;
        TextView summaryView;
        YdNetworkImageView imageView;
        View divider;
        int position;
    }

    static class HeaderViewHolder {
        TextView titleView;
        View rootView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder = null;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.app_group_category_header, parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.rootView = convertView;
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.titleView.setText(manager.channels.get(position).index);
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        String content = manager.channels.get(position).index;
        // Channels whose index shares a first character share a header, so an index starting with
        // 'A' gives id 65; an empty index gives 0.
        return TextUtils.isEmpty(content) ? 0 : content.charAt(0);
    }

    @Override
    public int getCount() {
        return manager.channels.size();
    }

    @Override
    public Object getItem(int i) {
        return manager.channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final Channel channel = manager.channels.get(position);
        if (convertView == null) {
            final ItemViewHolder holder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.app_group_channel_item, viewGroup, false);
            holder.divider = (View) convertView.findViewById(R.id.divider);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.titleView.setTextSize(HipuApplication.getInstance().getScaledTextSize(16));
            holder.summaryView = (TextView) convertView.findViewById(R.id.summary);
            holder.imageView = (YdNetworkImageView) convertView.findViewById(R.id.image);
            holder.statusView = (CenterIconTextView) convertView.findViewById(R.id.status);
            holder.statusView.setTextSize(HipuApplication.getInstance().getScaledTextSize(12));
            convertView.setTag(holder);
        }

        final ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
        // the status view's tag holds whether the channel is currently booked
        holder.statusView.setTag(isSelected(channel.fromId));
        holder.imageView.setDefaultImageResId(R.drawable.star_image_big_error);
        if (!TextUtils.isEmpty(channel.image)) {
            // With an empty image URL the URL is cleared, so a recycled view shows the default
            // image.
            holder.imageView.setImageUrl(channel.image, 4, false);
        } else {
            holder.imageView.setImageUrl(null, 4, false);
        }

        // The tag was just set from isSelected, so the style matches the channel's current booked
        // state even on a recycled row.
        if (!(boolean) holder.statusView.getTag()) {
            setBookedStyle(holder.statusView, false);
        } else {
            setBookedStyle(holder.statusView, true);
        }
        holder.titleView.setTextSize(HipuApplication.getInstance().getScaledTextSize(15));
        String text = channel.name;
        // Names longer than five characters keep their first five plus " ..."; a seven-character
        // name loses its last two. A null name would throw here.
        if (text.length() > 5) {
            text = channel.name.substring(0, 5) + " ...";
        }
        holder.titleView.setText(text);

        holder.summaryView.setText(channel.bookCount);
        holder.position = position;
        // A new listener is set on every bind so it captures this row's channel; the tag decides
        // whether a tap books or unbooks, then the tag and style flip together.
        holder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!(boolean) holder.statusView.getTag()) {
                    addSelected(channel);
                    holder.statusView.setTag(true);
                    setBookedStyle(holder.statusView, true);
                } else {
                    removeSelected(channel);
                    holder.statusView.setTag(false);
                    setBookedStyle(holder.statusView, false);
                }

            }
        });
        return convertView;
    }

    /**
     * Booked shows the added icon, the booked text and muted colours; unbooked shows the add icon,
     * the book text and the tab highlight colour.
     */
    private void setBookedStyle(CenterIconTextView textView,
                                boolean selected) {
        if (selected) {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rss_added, 0, 0, 0);
            textView.setText(R.string.booked);
            textView.setTextColor(activity.getResources().getColor(R.color.list_item_other_text));
            textView.setBackgroundResource(R.drawable.rss_button_added);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.rss_add, 0, 0, 0);
            textView.setText(R.string.book);
            textView.setTextColor(activity.getResources().getColor(R.color.navi_tab_color_h));
            textView.setBackgroundResource(R.drawable.selector_rss_button_add);
        }
    }

    /**
     * Removes the first booked channel with the same fromId and stops; returns true only if one
     * was removed.
     */
    private boolean removeSelected(Channel channel) {
        String id = channel.fromId;

        boolean changed = false;
        for (int i = 0; i < activity.bookedChannels.size(); i++) {
            Channel stored = activity.bookedChannels.get(i);
            if (stored.fromId.equals(id)) {
                activity.bookedChannels.remove(stored);
                changed = true;
                break;
            }
        }
        return changed;
    }

    /**
     * Appends the channel only when no booked channel shares its fromId, so repeated taps add no
     * duplicates; returns true only when it appended.
     */
    private boolean addSelected(Channel channel) {
        String id = channel.fromId;

        boolean changed = false;
        boolean found = false;
        for (int i = 0; i < activity.bookedChannels.size(); i++) {
            Channel stored = activity.bookedChannels.get(i);
            if (stored.fromId.equals(id)) {
                found = true;
                break;
            }
        }

        if (!found) {
            activity.bookedChannels.add(channel);
            changed = true;
        }


        return changed;
    }

    /**
     * Linear scan of the booked list by fromId; true as soon as one matches.
     */
    private boolean isSelected(String id) {
        boolean changed = false;
        for (int i = 0; i < activity.bookedChannels.size(); i++) {
            Channel stored = activity.bookedChannels.get(i);
            if (stored.fromId.equals(id)) {
                changed = true;
                break;
            }
        }

        return changed;
    }

    @Override
    public Object[] getSections() {
        if (!sectionsEnabled) {
            return emptySections;
        } else {
            return sectionLabels;
        }
    }

    /**
     * Clamps the section into range: with starts {0, 3, 7}, section 5 maps to position 7 and -1 to
     * position 0. With no sections it returns 0.
     */
    @Override
    public int getPositionForSection(int section) {
        int pos = 0;
        if (sectionStarts.length != 0) {
            if (section >= sectionStarts.length) {
                section = sectionStarts.length - 1;
            } else if (section < 0) {
                section = 0;
            }
            pos = sectionStarts[section];
        }
        return pos;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the section before the first start that lies past the position: with starts {0,
        // 3, 7}, position 4 stops at i = 2 and gives 1, and position 9 falls through to 2. With no
        // sections it returns -1.
        for (int i = 0; i < sectionStarts.length; i++) {
            if (position < sectionStarts[i]) {
                return i - 1;
            }
        }
        return sectionStarts.length - 1;
    }

    /**
     * One pass that starts a new section whenever the first index character differs from the
     * previous run; an empty index counts as a space. Indices A, A, B, B, C give {0, 2, 4}, and a
     * letter that comes back after another letter opens a second section.
     */
    private int[] computeSectionStarts() {
        if (manager.channels.size() < 1) {
            return new int[0];
        } else {
            ArrayList<Integer> starts = new ArrayList<Integer>();
            String category = manager.channels.get(0).index;
            char sectionLetter = category.length() > 0 ? category.charAt(0) : ' ';
            starts.add(0);
            for (int i = 1; i < manager.channels.size(); i++) {
                String category1 = manager.channels.get(i).index;
                char letter = category1.length() > 0 ? category1.charAt(0) : ' ';
                if (letter != sectionLetter) {
                    starts.add(i);
                    sectionLetter = letter;
                }
            }

            int[] res = new int[starts.size()];
            for (int i = 0; i < starts.size(); i++) {
                res[i] = starts.get(i);
            }
            return res;
        }
    }

    /**
     * Must run after sectionStarts is set, since it reads channels at those positions.
     */
    private String[] computeSectionLabels() {
        String[] labels = new String[sectionStarts.length];
        for (int i = 0; i < sectionStarts.length; i++) {
            String category = manager.channels.get(sectionStarts[i]).index;

            if (category.length() > 0) {
                labels[i] = String.valueOf(category.charAt(0));
            }
        }
        return labels;
    }

    /**
     * Keeps both arrays the same length: computed together, or both empty.
     */
    private void updateSections() {
        if (sectionsEnabled) {
            sectionStarts = computeSectionStarts();
            sectionLabels = computeSectionLabels();
        } else {
            sectionStarts = new int[0];
            sectionLabels = new String[0];
        }
    }

}

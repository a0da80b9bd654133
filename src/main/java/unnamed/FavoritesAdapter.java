/*
 * Keeps two lists: items, the full list, and shown, the rows displayed. With no filter they are
 * the same list object; with a filter, shown is a new list holding the matches. setItems applies
 * the last filter again, so fresh data stays filtered. Every filter pass writes the shown count
 * into the view model, which uses it for the empty-search state. Rows are built in code. Taps go
 * to the handler and then redraw every row, because a tap can change edit mode or selection.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.favorite.content.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the favorites list: a check box (in edit mode), the title and the date. A filter keeps
 * the rows whose title contains the text.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.Holder> {
    private final FavoritesActionHandler handler;
    private final FavoritesViewModel vm;
    private List<Favorite> items = new ArrayList<>();
    /**
     * Starts out aliasing items; filter() either keeps that alias or replaces it with a filtered
     * copy.
     */
    private List<Favorite> shown = items;
    private String filter;

    public FavoritesAdapter(FavoritesActionHandler handler, FavoritesViewModel vm) {
        this.handler = handler;
        this.vm = vm;
    }

    public List<Favorite> getItems() {
        // Returns the displayed rows, which are the full list itself when no filter is set.
        return shown;
    }

    public void setItems(List<Favorite> items) {
        // Null becomes an empty list, so later size() and iteration never see null.
        this.items = items != null ? items : new ArrayList<Favorite>();
        filter(filter);
    }

    public void filter(String text) {
        filter = text;
        // A null or empty text shows every row.
        if (TextUtils.isEmpty(text)) {
            shown = items;
        } else {
            shown = new ArrayList<>();
            for (Favorite f : items) {
                // The match is case-sensitive and can fall anywhere in the title. For example,
                // "ab" matches "cab" but not "AB". A row with a null title never matches.
                if (f.mTitle != null && f.mTitle.contains(text)) {
                    shown.add(f);
                }
            }
        }
        // vm may be null; in that case the count is simply not recorded.
        if (vm != null) {
            vm.setFilteredCount(shown.size());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Converts 12dp to pixels; at density 2.0 that gives 24 px on each side.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        CheckBox check = new CheckBox(parent.getContext());
        // The check box does not take taps, so they reach the row listener. Selection changes only
        // through the handler.
        check.setClickable(false);
        LinearLayout texts = new LinearLayout(parent.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(parent.getContext());
        title.setTextSize(16);
        TextView date = new TextView(parent.getContext());
        date.setTextSize(12);
        texts.addView(title);
        texts.addView(date);
        row.addView(check);
        row.addView(texts);
        return new Holder(row, check, title, date);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final Favorite favorite = shown.get(position);
        // Check boxes show only while the presenter is in edit mode.
        holder.check.setVisibility(vm != null && vm.isEditing() ? View.VISIBLE : View.GONE);
        holder.check.setChecked(favorite.isSelected());
        holder.title.setText(favorite.mTitle);
        holder.date.setText(favorite.getDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.onItemClicked(favorite);
                // Redraws every row because a tap can change selection, and a long press can
                // switch on edit mode and so show every check box.
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                handler.onItemLongClicked(favorite);
                notifyDataSetChanged();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView title;
        final TextView date;

        Holder(View itemView, CheckBox check, TextView title, TextView date) {
            super(itemView);
            this.check = check;
            this.title = title;
            this.date = date;
        }
    }
}

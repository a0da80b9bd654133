/*
 * Lists prize activities in a RecyclerView, each cell a plain TextView 40dp high built in code
 * that shows the prize title and a selected state taken from the item's chosen flag. setData holds
 * the caller's list itself rather than a copy, so onPrizeEvent flips chosen on those same
 * PublishItem objects and then redraws.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The publish page's prize grid: one cell a prize activity, by its title; the one the user joined
 * is shown selected.
 */
public class PublishPrizeAdapter extends RecyclerView.Adapter<PublishPrizeAdapter.PrizeViewHolder> {
    private final Context context;
    private List<PublishItem> items = new ArrayList<>();

    public PublishPrizeAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PublishItem> items) {
        this.items = items;
    }

    /** The user joined the prize of that id. */
    public void onPrizeEvent(String prizeId) {
        for (PublishItem item : items) {
            // Exactly the items whose prize id equals prizeId become chosen, and all others are
            // cleared. A null prizeId matches only items with a null id, and an unknown id clears
            // every item.
            item.chosen = TextUtils.equals(prizeId, item.prize.id);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PrizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(40)));
        return new PrizeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PrizeViewHolder holder, int position) {
        PublishItem item = items.get(position);
        holder.title.setText(item.prize.title);
        holder.title.setSelected(item.chosen);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PrizeViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        PrizeViewHolder(TextView view) {
            super(view);
            title = view;
        }
    }
}

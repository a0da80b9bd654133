/*
 * Binds an InterestDataSource to square text cells. Each bind sizes the cell, writes the
 * interest's text and draws its picked state. A tap flips the picked flag through the data source,
 * redraws only that cell and then passes the new state to the InterestClickListener. The data
 * source owns the picked state; the adapter keeps only the cell size.
 */
package unnamed;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.data.InterestBean;

/**
 * The grid of an interest page: one square item an interest; a tap picks or unpicks it in the data
 * source and tells the listener.
 */
public class InterestAdapter extends RecyclerView.Adapter<InterestAdapter.ItemHolder> {
    private final InterestDataSource dataSource;
    private final InterestClickListener clickListener;
    private int itemSize;

    public InterestAdapter(InterestDataSource dataSource, InterestClickListener clickListener) {
        this.dataSource = dataSource;
        this.clickListener = clickListener;
    }

    /**
     * Every cell must be rebound because the size is applied only in onBindViewHolder. Setting the
     * same size again does nothing.
     */
    public void setItemSize(int itemSize) {
        if (this.itemSize != itemSize) {
            this.itemSize = itemSize;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dataSource == null ? 0 : dataSource.getCount();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        InterestBean bean = dataSource.getItem(position);
        // An itemSize of 0 or less, as before setItemSize is called, leaves the cell at wrap
        // content in both directions.
        int size = itemSize > 0 ? itemSize : ViewGroup.LayoutParams.WRAP_CONTENT;
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        holder.text.setText(bean.getContent());
        show(holder.text, bean.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so a cell
                // that has moved since binding still flips the right item. A NO_POSITION of -1
                // goes to the data source; InterestPresenter returns null for it, which ends the
                // tap.
                int pos = holder.getAdapterPosition();
                InterestBean item = dataSource.getItem(pos);
                if (item == null) {
                    return;
                }
                boolean selected = !item.isSelected();
                dataSource.selectItem(pos, selected);
                show(holder.text, selected);
                if (clickListener != null) {
                    clickListener.updateItemSelected(v, selected);
                }
            }
        });
    }

    private static void show(TextView view, boolean selected) {
        view.setSelected(selected);
        // A picked cell is white text on the solid background; an unpicked one is dark gray text
        // on the outline background.
        view.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        view.setBackgroundResource(selected ? R.drawable.interest_item_bg_solid : R.drawable.interest_item_bg_no);
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ItemHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}

/*
 * Looks up the parts of one stock row once, when the holder is built, so binding code can reuse
 * the fields on every rebind. findViewById returns null for an id the inflated layout lacks, so
 * any of these fields can be null in such a layout.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

/**
 * A stock of the user's list: name, code, price box, change, and the delete control shown while
 * editing.
 */
public class StockItemHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final TextView codeView;
    public final TextView valueView;
    public final TextView changeView;
    public final View deleteView;
    public final View contentView;

    public StockItemHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.stock_name);
        codeView = itemView.findViewById(R.id.stock_code);
        valueView = itemView.findViewById(R.id.stock_value);
        changeView = itemView.findViewById(R.id.stock_change);
        deleteView = itemView.findViewById(R.id.stock_delete);
        contentView = itemView.findViewById(R.id.stock_content);
    }
}

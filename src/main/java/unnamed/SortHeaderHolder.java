package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

/**
 * Column header of the user's stock list: sort by price or by ratio, each with its arrow.
 */
public class SortHeaderHolder extends RecyclerView.ViewHolder {
    public final TextView valueSortView;
    public final TextView ratioSortView;
    public final ImageView valueArrow;
    public final ImageView ratioArrow;

    public SortHeaderHolder(View itemView) {
        super(itemView);
        valueSortView = itemView.findViewById(R.id.stock_sort_value);
        ratioSortView = itemView.findViewById(R.id.stock_sort_ratio);
        valueArrow = itemView.findViewById(R.id.stock_sort_value_arrow);
        ratioArrow = itemView.findViewById(R.id.stock_sort_ratio_arrow);
    }
}

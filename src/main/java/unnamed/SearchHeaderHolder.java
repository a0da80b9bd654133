package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

/**
 * The search entry at the top of the user's stock list.
 */
public class SearchHeaderHolder extends RecyclerView.ViewHolder {
    public final TextView searchText;

    public SearchHeaderHolder(View itemView) {
        super(itemView);
        searchText = itemView.findViewById(R.id.stock_search_text);
    }
}

package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The "add stock" button row below the user's stock list; the whole row opens the search.
 */
public class SearchButtonHolder extends RecyclerView.ViewHolder {

    public SearchButtonHolder(View itemView) {
        super(itemView);
    }
}

package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

/**
 * Header of the user's stock list: the edit / done button, the add button, the tip beside them and the progress shown while
 * the new order is saved.
 */
public class EditHeaderHolder extends RecyclerView.ViewHolder {
    public final TextView editButton;
    public final View addButton;
    public final View tipView;
    public final View progressView;

    public EditHeaderHolder(View itemView) {
        super(itemView);
        editButton = itemView.findViewById(R.id.stock_edit_button);
        addButton = itemView.findViewById(R.id.stock_add_button);
        tipView = itemView.findViewById(R.id.stock_edit_tip);
        progressView = itemView.findViewById(R.id.stock_edit_progress);
    }
}

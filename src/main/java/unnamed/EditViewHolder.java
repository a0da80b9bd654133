/*
 * Caches the edit header's toggle button and progress bar. The adapter sets the button's label,
 * click handler and visibility, and shows the progress bar while removed stocks are being saved.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;

public class EditViewHolder extends RecyclerView.ViewHolder {
    public ProgressBar progressBar;
    public TextView editButton;

    public EditViewHolder(View view) {
        super(view);
        this.editButton = (TextView) view.findViewById(R.id.edit_button);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress);
    }
}

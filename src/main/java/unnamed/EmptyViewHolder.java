/*
 * Caches the icon and hint text of the row shown when there are no optional stocks. The adapter
 * colours part of the hint and makes the whole row open stock search.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    ImageView emptyIcon;
    TextView emptyHint;

    public EmptyViewHolder(View view) {
        super(view);
        this.emptyIcon = (ImageView) view.findViewById(R.id.empty_view);
        this.emptyHint = (TextView) view.findViewById(R.id.empty_hint);
    }
}

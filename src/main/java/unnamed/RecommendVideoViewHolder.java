/*
 * Holds one row of a recommended video list. The constructor looks up the cover and title views
 * once, bind fills them from a Card, and the padding setters change only the row's left and right
 * padding.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * One recommended video of the float player's list: its cover and title.
 */
public class RecommendVideoViewHolder extends RecyclerView.ViewHolder {
    private final YdNetworkImageView cover;
    private final TextView title;

    public RecommendVideoViewHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.image);
        title = itemView.findViewById(R.id.title);
    }

    public void bind(Context context, Card card) {
        // Either view may be absent from the inflated layout, in which case findViewById gave
        // null, so each one is set only when it was found.
        if (title != null) {
            title.setText(card.title);
        }
        if (cover != null) {
            cover.setImageUrl(card.image, 3, true);
        }
    }

    /** The same left and right padding for the row. */
    public void setItemPadding(int padding) {
        itemView.setPadding(padding, itemView.getPaddingTop(), padding, itemView.getPaddingBottom());
    }
    public void setItemSpacing(int spacing) {
        setItemPadding(spacing);
    }
}

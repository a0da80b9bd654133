/*
 * Shows an interest item as a rounded image with its title, and forwards a tap anywhere on the
 * item layout to the OnCardClickListener given at construction. Each bind installs a new handler
 * capturing that item, so a recycled holder reports the item bound most recently.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class TextCardHolder extends RecyclerView.ViewHolder {

    private OnCardClickListener listener;
    private YdRoundedImageView image;
    private YdTextView nameView;
    private LinearLayout itemLayout;

    public TextCardHolder(View itemView, OnCardClickListener listener) {
        super(itemView);
        this.listener = listener;
        image = (YdRoundedImageView) itemView.findViewById(R.id.imv_bg);
        nameView = (YdTextView) itemView.findViewById(R.id.name);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.item);
    }

    public void bind(final InterestItem interestItem) {
        // A null item skips binding and leaves the previous image, title and handler.
        if (interestItem != null) {
            image.setImageUrl(interestItem.imageUrl, 4, true);
            nameView.setText(interestItem.title);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps are ignored.
                    if (listener != null) {
                        listener.onCardClick(interestItem);
                    }
                }
            });
        }
    }

    public interface OnCardClickListener {
        void onCardClick(InterestItem interestItem);
    }
}

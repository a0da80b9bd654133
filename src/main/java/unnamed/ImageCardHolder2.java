/*
 * Shows one interest item as a rounded image and forwards a tap on it to the listener given at
 * construction. Each bind installs a new handler capturing that item, so a tap reports the item
 * bound last.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.news.image.YdRoundedImageView;

public class ImageCardHolder2 extends RecyclerView.ViewHolder {

    private OnItemClickListener listener;
    private YdRoundedImageView image;

    public ImageCardHolder2(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        image = (YdRoundedImageView) itemView.findViewById(R.id.imv_bg);
    }

    public void bind(final InterestItem interestItem) {
        // A null item leaves the previous image and click handler in place.
        if (interestItem != null) {
            image.setImageUrl(interestItem.imageUrl, 4, true);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps do nothing.
                    if (listener != null) {
                        listener.onItemClick(interestItem);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(InterestItem interestItem);
    }
}

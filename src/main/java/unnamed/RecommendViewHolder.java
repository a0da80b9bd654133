/*
 * Builds a recommended-channel row in code. The constructor creates an image view and a name view,
 * adds them to the row when it is a ViewGroup, and sets one click listener. bind stores the
 * current ImageChannelItem, and a tap reports that item to the listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.image.YdNetworkImageView;

/**
 * One recommended channel: its image and name; a tap goes to the listener. The image and name
 * views are added to the row's layout.
 */
public class RecommendViewHolder extends RecyclerView.ViewHolder {

    public interface RecommendItemListener {
        void onItemClick(ImageChannelItem item);
    }

    private final YdNetworkImageView image;
    private final TextView name;
    private ImageChannelItem item;

    public RecommendViewHolder(View view, final RecommendItemListener listener) {
        super(view);
        image = new YdNetworkImageView(view.getContext());
        name = new TextView(view.getContext());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // The image is a 64 dp square, so at density 3.0 it is 192 px on each side; the int
            // cast drops any fractional pixel.
            int size = (int) (64 * view.getResources().getDisplayMetrics().density);
            group.addView(image, new LinearLayout.LayoutParams(size, size));
            group.addView(name);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the first bind, or when no listener was given, do nothing.
                if (listener != null && item != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    public void bind(ImageChannelItem item) {
        this.item = item;
        name.setText(item.name);
        image.setImageUrl(item.image, 0, true);
    }
}

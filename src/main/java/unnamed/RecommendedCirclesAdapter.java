/*
 * Shows a caller-supplied list of Circle objects in their order; the adapter reads the list but
 * never changes it. Each bind fills the row's picture, name and description and resets the join
 * button to its not-joined state. Both taps go to the listener along with the holder, which as a
 * JoinStateView lets the listener update the button later.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

/** Recommended circles, each with its picture, name, what it is about and a join button. */
public class RecommendedCirclesAdapter extends RecyclerView.Adapter<RecommendedCirclesAdapter.CircleHolder> {
    private final List<Circle> circles;
    private final RecommendedCircleListener listener;

    public RecommendedCirclesAdapter(List<Circle> circles, RecommendedCircleListener listener) {
        this.circles = circles;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return circles.size();
    }

    @Override
    public CircleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CircleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final CircleHolder holder, int position) {
        final Circle circle = circles.get(position);
        ((YdNetworkImageView) holder.itemView.findViewById(R.id.circle_image)).setImageUrl(circle.imageUrl, 3, true);
        ((TextView) holder.itemView.findViewById(R.id.circle_name)).setText(circle.name);
        ((TextView) holder.itemView.findViewById(R.id.circle_description)).setText(circle.description);
        // Rows are recycled, so a joined state left on the row by an earlier circle is cleared on
        // every bind.
        holder.setJoinState(false, null);
        holder.join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the adapter needs a non-null
                // listener before any tap.
                listener.onJoinClick(circle, holder);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCircleClick(circle, holder);
            }
        });
    }

    public static class CircleHolder extends RecyclerView.ViewHolder implements JoinStateView {
        final TextView join;

        CircleHolder(View itemView) {
            super(itemView);
            join = itemView.findViewById(R.id.circle_join);
        }

        @Override
        public void setJoinState(boolean joined, String text) {
            // A joined circle's button is disabled, so it cannot be tapped to join again.
            join.setEnabled(!joined);
            join.setText(joined ? R.string.circle_joined : R.string.circle_join);
        }
    }
}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

/** A row of the card management page: the card's name and the button that takes it off or puts it back. */
public class CardManagementViewHolder extends RecyclerView.ViewHolder {

    /** The page that moves a card between its kept and taken-off lists. */
    public interface CardChangeListener {
        void onDataAdd(String data);

        void onDataDetach(String data);
    }

    private final TextView nameView;
    private final ImageView actionView;

    public CardManagementViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.navi_profile_card_management_item, parent, false));
        nameView = itemView.findViewById(R.id.card_name);
        actionView = itemView.findViewById(R.id.card_action);
    }

    public void bind(final String data, final boolean detached) {
        nameView.setText(data);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(v.getContext() instanceof CardChangeListener)) {
                    return;
                }
                CardChangeListener listener = (CardChangeListener) v.getContext();
                if (detached) {
                    listener.onDataAdd(data);
                } else {
                    listener.onDataDetach(data);
                }
            }
        });
    }
}

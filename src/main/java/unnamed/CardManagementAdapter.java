/*
 * Shows one list of card names on the card management page, binding each row with its name and
 * whether this list holds taken-off cards. The list is held as given, not copied here, so changes
 * to it need the matching notify calls.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The cards of one list of the card management page, kept ones or those taken off. */
public class CardManagementAdapter extends RecyclerView.Adapter<CardManagementViewHolder> {
    private final List<String> data;
    private final boolean detached;

    public CardManagementAdapter(List<String> data, boolean detached) {
        this.data = data;
        this.detached = detached;
    }

    @Override
    public CardManagementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardManagementViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(CardManagementViewHolder holder, int position) {
        holder.bind(data.get(position), detached);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}

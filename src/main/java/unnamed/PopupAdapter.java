/*
 * Shows CircleManager's circles behind a fixed title row, so adapter position p shows circle p -
 * 1. selection holds the checked adapter position, and any change redraws every row. A tap records
 * its position and dismisses the dialog, and the selection stays set afterwards.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;

/** The circle list of the bottom popup: a title row, then the user's circles; a tap chooses one and closes the popup. */
public class PopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Dialog dialog;
    private final Context context;
    /**
     * -1 checks no row. Otherwise it is an adapter position, one more than the circle's index.
     */
    private int selection = -1;

    public PopupAdapter(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    public void clearSelection() {
        setSelection(-1);
    }

    public void setSelection(int position) {
        selection = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra row for the title, so with no circles only the title shows.
        return CircleManager.getInstance().getCircles().size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. Every row,
        // the title included, is the platform's single-choice CheckedTextView.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CheckedTextView row = (CheckedTextView) holder.itemView;
        if (position == 0) {
            row.setText(R.string.circle_choose);
            row.setChecked(false);
            // Rows are recycled, so the title must drop any click listener a circle row left on
            // its view.
            row.setOnClickListener(null);
            return;
        }
        // Example: position 3 shows circle index 2. The list is read again at each bind.
        row.setText(CircleManager.getInstance().getCircles().get(position - 1).name);
        row.setChecked(position == selection);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setSelection notifies the whole adapter, so the old check mark clears and the
                // new one shows.
                setSelection(position);
                dialog.dismiss();
            }
        });
    }
}

/*
 * Keeps its own copies of the full interest list and of the picked ones, builds each row as a
 * plain centered TextView, and colours the row by whether its interest is in the picked copy. Taps
 * are not handled here: each one goes to the callback with the interest and the tapped view. A
 * row's look only changes after the selected list is replaced and that row is bound again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.data.InterestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The crowd interest list: one row an interest, picked ones highlighted; a tap goes to the callback.
 */
public class CrowdInterestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final CrowdInterestViewCallback callback;
    private final List<InterestBean> list = new ArrayList<>();
    private final List<InterestBean> selectedList = new ArrayList<>();

    public CrowdInterestAdapter(Context context, CrowdInterestViewCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Copies the interests, so later changes to the caller's list don't reach the adapter; nothing
     * is redrawn until the adapter is notified.
     */
    public void setList(List<InterestBean> interests) {
        list.clear();
        list.addAll(interests);
    }

    public void setSelectedList(List<InterestBean> interests) {
        selectedList.clear();
        selectedList.addAll(interests);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 24 px above and below, since setPadding takes pixels.
        view.setPadding(0, 24, 0, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final InterestBean bean = list.get(position);
        TextView view = (TextView) holder.itemView;
        // Membership is tested with the beans' equals, so the picked copy must hold the same or
        // equal beans as the full list.
        boolean selected = selectedList.contains(bean);
        view.setText(bean.getContent());
        view.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        view.setBackgroundResource(selected ? R.drawable.interest_item_bg_solid : R.drawable.interest_item_bg_no);
        // Set on every bind, so a recycled row reports the interest of its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.updateItemSelected(bean, v);
            }
        });
    }
}

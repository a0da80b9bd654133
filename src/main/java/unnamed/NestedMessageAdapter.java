/*
 * RecyclerView adapter listing the messages inside a NestedMessage, one row per message with the
 * sender's nickname above its date. Rows are vertical LinearLayouts built in code with two
 * TextViews, and binding finds them by child index, so the name must stay child 0 and the date
 * child 1.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.NestedMessage;

/**
 * The messages a grouped message holds (who and when), one row each.
 */
public class NestedMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final BaseMessage message;

    public NestedMessageAdapter(Activity activity, BaseMessage message) {
        this.activity = activity;
        this.message = message;
    }

    private BaseMessage getItem(int position) {
        // Called only for positions below getItemCount, which is zero unless message is a
        // NestedMessage, so the cast holds.
        return ((NestedMessage<?>) message).info.get(position);
    }

    @Override
    public int getItemCount() {
        // Any other message type gives an empty list instead of a failed cast.
        return message instanceof NestedMessage ? ((NestedMessage<?>) message).info.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
        // Horizontal padding is 14dp and vertical padding half of it, e.g. 42px and 21px at
        // density 3.
        row.setPadding(pad, pad / 2, pad, pad / 2);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(activity);
        name.setTextSize(15);
        TextView date = new TextView(activity);
        date.setTextSize(12);
        row.addView(name);
        row.addView(date);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseMessage item = getItem(position);
        // A null or empty nickname is shown as empty text.
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(TextUtils.isEmpty(item.nickName) ? "" : item.nickName);
        ((TextView) row.getChildAt(1)).setText(item.date);
    }
}

/*
 * Holds the header item shown above a non-empty list; its only work is to route taps on the button
 * to the listener the adapter passes in.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdTextView;

/**
 * Displays the "more" item in "一点号" channel.
 */
public class MoreViewHolder extends RecyclerView.ViewHolder {
    View.OnClickListener clickListener;

    public MoreViewHolder(View itemView, View.OnClickListener mClickListener) {
        super(itemView);
        this.clickListener = mClickListener;
        YdTextView more = (YdTextView) itemView.findViewById(R.id.btnYidianhao);
        more.setOnClickListener(mClickListener);
    }
}

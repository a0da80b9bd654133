package unnamed;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.content.SlideViewActivity;

/**
 * Holder for a "homeboy" cell of the picture grid: shows the item's title; a tap opens the
 * slide viewer at this position, like a picture cell.
 */
public class HomeboyCardHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final TextView titleView;
    private BaseNewsList listContext;
    private int position;

    public HomeboyCardHolder(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.textTv);
        itemView.setOnClickListener(this);
    }

    public void bind(NewsItem item, BaseNewsList listContext, int position) {
        this.listContext = listContext;
        this.position = position;
        titleView.setText(item == null ? null : item.title);
    }

    @Override
    public void onClick(View v) {
        UserManager.getInstance().currentListContext = listContext;
        SlideViewActivity.startForResult((Activity) itemView.getContext(), true, position);
    }
}

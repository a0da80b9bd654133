/*
 * Looks up every view of the index card once in the constructor and exposes each as a final field,
 * so binding a row reads fields instead of searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wellatro.news.R;
import com.wellatro.news.widget.YdTextSwitchView;

/**
 * The market index card above the user's stocks: three indexes (name, price, change, rate), the
 * update time, the source and the rotating news titles.
 */
public class IndexCardHolder extends RecyclerView.ViewHolder {
    /**
     * Fields numbered 0 to 2 hold the first to third index and are bound to ids ending in 1 to 3.
     */
    public final TextView nameView0;
    public final TextView nameView1;
    public final TextView nameView2;
    public final TextView priceView0;
    public final TextView priceView1;
    public final TextView priceView2;
    /**
     * The change fields are bound to the index_rate ids and the rate fields to the index_ratio
     * ids.
     */
    public final TextView changeView0;
    public final TextView changeView1;
    public final TextView changeView2;
    public final TextView rateView0;
    public final TextView rateView1;
    public final TextView rateView2;
    public final View clickView0;
    public final View clickView1;
    public final View clickView2;
    public final TextView updateView;
    public final ImageView sourceIcon;
    public final TextView sourceLabel;
    public final View newsContainer;
    public final YdTextSwitchView newsCarousel;

    public IndexCardHolder(View itemView) {
        super(itemView);
        nameView0 = itemView.findViewById(R.id.index_name1);
        nameView1 = itemView.findViewById(R.id.index_name2);
        nameView2 = itemView.findViewById(R.id.index_name3);
        // The price fields come from the index_value ids.
        priceView0 = itemView.findViewById(R.id.index_value1);
        priceView1 = itemView.findViewById(R.id.index_value2);
        priceView2 = itemView.findViewById(R.id.index_value3);
        changeView0 = itemView.findViewById(R.id.index_rate1);
        changeView1 = itemView.findViewById(R.id.index_rate2);
        changeView2 = itemView.findViewById(R.id.index_rate3);
        rateView0 = itemView.findViewById(R.id.index_ratio1);
        rateView1 = itemView.findViewById(R.id.index_ratio2);
        rateView2 = itemView.findViewById(R.id.index_ratio3);
        clickView0 = itemView.findViewById(R.id.index1);
        clickView1 = itemView.findViewById(R.id.index2);
        clickView2 = itemView.findViewById(R.id.index3);
        // This id shares its name with the updateDesc field of IndexGroup.
        updateView = itemView.findViewById(R.id.updateDesc);
        sourceIcon = itemView.findViewById(R.id.index_source_icon);
        sourceLabel = itemView.findViewById(R.id.index_source_label);
        newsContainer = itemView.findViewById(R.id.index_news_container);
        // The news titles view is a YdTextSwitchView, the only field of a custom widget type.
        newsCarousel = itemView.findViewById(R.id.index_news_carousel);
    }
}

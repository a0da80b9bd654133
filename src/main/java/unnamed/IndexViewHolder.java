/*
 * Caches the views of the index card row. The card has three slots, each with name, value, rate
 * and ratio text and the layout around them, plus a description line and an entrance link with its
 * divider. The adapter fills slot n from the card's nth index through StockUtils.bindIndexValues,
 * which also colours that slot's layout. The adapter always hides the entrance views.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.R;

class IndexViewHolder extends RecyclerView.ViewHolder {
    /**
     * Suffixes 1, 2 and 3 pair each field with indices[0], [1] and [2] of the card. A slot whose
     * index is null is not rebound, so it keeps whatever a recycled holder showed before.
     */
    TextView indexName1;
    TextView indexName2;
    TextView indexName3;
    TextView indexValue1;
    TextView indexValue2;
    TextView indexValue3;
    TextView indexRate1;
    TextView indexRate2;
    TextView indexRate3;
    TextView indexRatio1;
    TextView indexRatio2;
    TextView indexRatio3;
    /**
     * Each layout gets an up or down background colour and the click listener that opens that
     * index's detail page.
     */
    LinearLayout indexLayout1;
    LinearLayout indexLayout2;
    LinearLayout indexLayout3;
    TextView updateDesc;
    TextView entranceText;
    View entranceDivider;

    IndexViewHolder(View view) {
        super(view);
        this.indexName1 = (TextView) view.findViewById(R.id.index_name1);
        this.indexName2 = (TextView)view.findViewById(R.id.index_name2);
        this.indexName3 = (TextView)view.findViewById(R.id.index_name3);
        this.indexValue1 = (TextView)view.findViewById(R.id.index_value1);
        this.indexValue2 = (TextView)view.findViewById(R.id.index_value2);
        this.indexValue3 = (TextView)view.findViewById(R.id.index_value3);
        this.indexRate1 = (TextView)view.findViewById(R.id.index_rate1);
        this.indexRate2 = (TextView)view.findViewById(R.id.index_rate2);
        this.indexRate3 = (TextView)view.findViewById(R.id.index_rate3);
        this.indexRatio1 = (TextView)view.findViewById(R.id.index_ratio1);
        this.indexRatio2 = (TextView)view.findViewById(R.id.index_ratio2);
        this.indexRatio3 = (TextView)view.findViewById(R.id.index_ratio3);
        this.indexLayout1 = (LinearLayout)view.findViewById(R.id.index1);
        this.indexLayout2 = (LinearLayout)view.findViewById(R.id.index2);
        this.indexLayout3 = (LinearLayout)view.findViewById(R.id.index3);
        this.updateDesc = (TextView)view.findViewById(R.id.updateDesc);
        // Only the visibility of the entrance text and its divider is ever changed, and it is
        // always set to GONE.
        this.entranceText = (TextView)view.findViewById(R.id.optional_stock_entrance);
        this.entranceDivider = view.findViewById(R.id.entrance_divider);
    }
}

/*
 * Holds the six child views of one stock row, looked up once by id when the holder is created, so
 * an adapter can bind name, code, rate, value, the delete button and the info area without
 * repeated lookups.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.news.R;

public class StockViewHolder extends RecyclerView.ViewHolder {

    public TextView stockName;
    public TextView stockCode;
    public TextView stockRate;
    public TextView stockValue;
    public ImageView deleteButton;
    public RelativeLayout stockInfo;

    /**
     * Each field is null if the inflated layout lacks that id.
     */
    public StockViewHolder(View itemView) {
        super(itemView);
        stockName = (TextView)itemView.findViewById(R.id.stock_name);
        stockCode = (TextView)itemView.findViewById(R.id.stock_code);
        stockRate = (TextView)itemView.findViewById(R.id.stock_rate);
        stockValue = (TextView)itemView.findViewById(R.id.stock_value);
        deleteButton = (ImageView)itemView.findViewById(R.id.delete_button);
        stockInfo = (RelativeLayout)itemView.findViewById(R.id.stock_info);
    }
}

/*
 * Maps market and security type strings, ignoring case, to the numeric codes used in quote
 * requests and matching, and maps markets to icon drawables. It also fills one index slot of the
 * index card. Unknown or null input gives -1 or a null icon rather than an exception.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;

public class StockUtils {
    /**
     * Returns -1 for null or unlisted types. applyQuotes compares these codes with each quote
     * entry's stockType, so a row only updates when the codes are equal.
     */
    public static int typeCode(String type) {
        int code = -1;
        if (type != null) {
            switch(type.toUpperCase()) {
                case "INDEX":
                    code = 268435456;
                    break;
                case "STOCK":
                    code = 536870912;
                    break;
                case "FUND":
                    code = 805306368;
                    break;
                case "ZG":
                    code = 1073741824;
            }
        }

        return code;
    }

    /**
     * HK, SH, SZ and US map to 3, 1, 2 and 4, ignoring case, so "sh" also gives 1; anything else
     * gives -1.
     */
    public static int marketCode(String market) {
        int temp = -1;
        if (market != null) {
            switch(market.toUpperCase()) {
                case "HK":
                    temp = 3;
                    break;
                case "SH":
                    temp = 1;
                    break;
                case "SZ":
                    temp = 2;
                    break;
                case "US":
                    temp = 4;
            }
        }

        return temp;
    }

    /**
     * Returns null for null or unlisted markets; bindStockRow then leaves the code view's drawable
     * unset.
     */
    public static Drawable marketIcon(String market) {
        Drawable temp = null;
        if (market != null) {
            Resources res = HipuApplication.getInstance().getResources();
            switch(market.toUpperCase()) {
                case "HK":
                    temp = res.getDrawable(R.drawable.optional_hk);
                    break;
                case "SH":
                    temp = res.getDrawable(R.drawable.optional_sh);
                    break;
                case "SZ":
                    temp = res.getDrawable(R.drawable.optional_sz);
                    break;
                case "US":
                    temp = res.getDrawable(R.drawable.optional_us);
            }
        }

        return temp;
    }

    /**
     * A null item changes nothing. An unsigned rate gains "+", so "12.3" shows as "+12.3" and "-4"
     * stays "-4". An unsigned ratio is shown with "+" and "%" and gets the up colour and arrow;
     * any other ratio is shown as given with "%" and gets the down colour and arrow.
     */
    public static void bindIndexValues(TextView nameText, TextView valueText, TextView rateText, TextView ratioText, LinearLayout layout, StockIndexItem data){
        if (data != null){
            Resources res = HipuApplication.getInstance().getResources();
            nameText.setText(data.name);
            valueText.setText(data.value);
            if (data.rate != null && !data.rate.startsWith("-") && !data.rate.startsWith("+")) {
                rateText.setText(String.format("+%s", new Object[]{data.rate}));
            } else {
                rateText.setText(String.format("%s", new Object[]{data.rate}));
            }

            ratioText.setText(data.ratio);
            if (data.ratio != null && !data.ratio.startsWith("-") && !data.ratio.startsWith("+")) {
                ratioText.setText(String.format("+%s%%", new Object[]{data.ratio}));
                layout.setBackgroundColor(res.getColor(R.color.optional_stock_up));
                nameText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.optional_up,0);
            } else {
                ratioText.setText(String.format("%s%%", new Object[]{data.ratio}));
                layout.setBackgroundColor(res.getColor(R.color.optional_stock_down));
                nameText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.optional_down,0);
            }
        }
    }
}

package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.ui.newslist.data.StockIndexItem;

/**
 * Shows one stock index of a stock card: its name, value, change and change rate, the numbers in
 * red when it rose and in green when it fell (the Chinese market colours).
 */
public class StockIndexBinder {
    private static final int RISE_COLOR = Color.parseColor("#E8402F");
    private static final int FALL_COLOR = Color.parseColor("#1BA34E");

    public static void bind(TextView name, TextView value, TextView rate, TextView ratio, StockIndexItem item) {
        name.setText(item.name);
        value.setText(item.currentValue);
        rate.setText(item.changedValue);
        ratio.setText(item.changeRate);
        boolean fell = item.changedValue != null && item.changedValue.trim().startsWith("-");
        int color = fell ? FALL_COLOR : RISE_COLOR;
        value.setTextColor(color);
        rate.setTextColor(color);
        ratio.setTextColor(color);
    }

    public static void bindIndexNew(TextView name, TextView value, TextView rate, TextView ratio, StockIndexItem item) {
        bind(name, value, rate, ratio, item);
    }

    /** As bind, for an index row that opens the index: the row is shown. */
    public static void bindIndex(TextView name, TextView value, TextView rate, TextView ratio, View row, StockIndexItem item) {
        bind(name, value, rate, ratio, item);
        row.setVisibility(View.VISIBLE);
    }
    /** The badge of a stock's market ("sh", "sz", "hk", "us", "uk"), drawn before its code; null for others. */
    public static Drawable getMarketIcon(String exchange) {
        int res;
        if ("sh".equalsIgnoreCase(exchange)) {
            res = R.drawable.stock_sh;
        } else if ("sz".equalsIgnoreCase(exchange)) {
            res = R.drawable.stock_sz;
        } else if ("hk".equalsIgnoreCase(exchange)) {
            res = R.drawable.stock_hk;
        } else if ("us".equalsIgnoreCase(exchange)) {
            res = R.drawable.stock_us;
        } else if ("uk".equalsIgnoreCase(exchange)) {
            res = R.drawable.stock_uk;
        } else {
            return null;
        }
        return AppContext.getContext().getResources().getDrawable(res);
    }

    /** The number of a market in the quote request and reply: sh 1, sz 2, hk 3, us 4, uk 5, else 0. */
    public static int toMarketCode(String market) {
        if ("sh".equalsIgnoreCase(market)) {
            return 1;
        } else if ("sz".equalsIgnoreCase(market)) {
            return 2;
        } else if ("hk".equalsIgnoreCase(market)) {
            return 3;
        } else if ("us".equalsIgnoreCase(market)) {
            return 4;
        } else if ("uk".equalsIgnoreCase(market)) {
            return 5;
        }
        return 0;
    }

    /** The request type of a stock by its exchange (same numbering as toMarketCode). */
    public static int toRequestType(String exchange) {
        return toMarketCode(exchange);
    }
}

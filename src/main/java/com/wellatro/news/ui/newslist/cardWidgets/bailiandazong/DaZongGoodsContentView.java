/*
 * Shows one commodity row with a type badge, name, area, price and change. Callers build it, then
 * chain setters that each return this. Names and areas are trimmed and cut to four characters; the
 * price is trimmed, and a lone "-" is padded. A change-direction code picks the price and change
 * colours; any other code keeps the layout's default styles.
 */
package com.wellatro.news.ui.newslist.cardWidgets.bailiandazong;

import com.wellatro.news.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

public class DaZongGoodsContentView extends LinearLayout {

    /**
     * These type codes are matched in setType; any other value hides the badge.
     */
    public static final String TYPE_INDEX = "index";
    public static final String TYPE_PRICE = "price";

    // 没有价格变动
    public static final int NO_CHANGE = 0;
    // 价格变动为涨
    public static final int UP_CHANGE = 1;
    // 价格变动为跌
    public static final int DOWN_CHANGE = -1;

    private final Context mContext;

    private YdTextView tvType;
    private YdTextView tvName;
    private YdTextView tvArea;
    private YdTextView tvPrice;
    private YdTextView tvChange;

    private YdView dividerLine;

    public DaZongGoodsContentView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * 去除前后空值
     *
     * @param str 原始字符串
     * @return 处理后字符串
     */
    private String formatString(String str) {
        // A lone "-" placeholder is turned into "   -" (three spaces, then the dash) so it lines
        // up in the column; any other string is only trimmed.
        return "-".equals(str) ? "   -" : str.trim();
    }

    /**
     * 限制长度的去除前后空值
     *
     * @param str 原始字符
     * @return 处理后的字符
     */
    private String formatStringWithLimit(String str) {
        // 去空值
        str = formatString(str);

        // Text longer than four characters is cut and given an ellipsis, so "ABCDEFG" becomes
        // "ABCD..."; the padded placeholder "   -" is exactly four characters long, so it is not
        // cut.
        if (str.length() > 4) {
            str = str.substring(0, 4) + "...";
        }

        return str;
    }

    private void init() {
        View view =  LayoutInflater.from(mContext).inflate(R.layout.dazong_goods_content_layout, this);

        tvType = view.findViewById(R.id.tv_dazong_type);
        tvName = view.findViewById(R.id.tv_dazong_name);
        tvArea = view.findViewById(R.id.tv_dazong_area);
        tvPrice = view.findViewById(R.id.tv_dazong_price);
        tvChange = view.findViewById(R.id.tv_dazong_change);

        dividerLine = view.findViewById(R.id.dazong_item_divider);
    }

    public DaZongGoodsContentView setType(String type) {
        // The badge shows a one-character label for each known type.
        if (TYPE_INDEX.equals(type)) {
            tvType.setText("指");
        } else if (TYPE_PRICE.equals(type)) {
            tvType.setText("基");
        } else {
            // 意外的Case 隐藏
            tvType.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public DaZongGoodsContentView setName(String name) {
        tvName.setText(formatStringWithLimit(name));
        return this;
    }

    public DaZongGoodsContentView setArea(String area) {
        tvArea.setText(formatStringWithLimit(area));
        return this;
    }

    public DaZongGoodsContentView setPrice(String price) {
        tvPrice.setText(formatString(price));
        return this;
    }

    public DaZongGoodsContentView setChange(String change) {
        // An empty or null change shows "-"; otherwise the text is trimmed but not cut to length.
        tvChange.setText(TextUtils.isEmpty(change) ? "-" : change.trim());
        return this;
    }

    /**
     * The switch changes only colours and the change background, not text, so it may be called
     * before or after setPrice and setChange.
     */
    public DaZongGoodsContentView setChangetType(int changeType) {
        switch (changeType) {
            case UP_CHANGE:
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.dazong_up_color));

                tvChange.setTextColor(mContext.getResources().getColor(R.color.text_red));
                tvChange.setBackgroundResource(R.drawable.dazong_change_up_bg);
                break;

            case DOWN_CHANGE:
                tvPrice.setTextColor(mContext.getResources().getColor(R.color.dazong_down_color));

                // On a fall, the change text and the price share the fall colour; on a rise, the
                // change text uses a separate red resource.
                tvChange.setBackgroundResource(R.drawable.dazong_change_down_bg);
                tvChange.setTextColor(mContext.getResources().getColor(R.color.dazong_down_color));
                break;

            case NO_CHANGE:
            // NO_CHANGE and any unknown code leave the colours set by the layout.
            default:
                break;
        }
        return this;
    }

    public DaZongGoodsContentView setDivideLineVisibility(int visibility) {
        // Callers pass INVISIBLE for the last row and VISIBLE for the others.
        dividerLine.setVisibility(visibility);
        return this;
    }

}

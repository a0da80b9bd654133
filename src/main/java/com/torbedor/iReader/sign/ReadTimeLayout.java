/*
 * Shows this week's reading minutes in a number font, tinted to match the reader skin. Setup
 * inflates bookshelf_readtime_layout, loads Number.ttf from assets, finds the views and picks the
 * text color from the skin name in the general config. setReadMinutes stores the count and
 * rebuilds the number as a fresh TextView in timeContainer; showError empties that container and
 * puts an error text in minuteView.
 */
package com.torbedor.iReader.sign;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;

public class ReadTimeLayout extends LinearLayout {
    public TextView weekView;// 本周
    public TextView minuteView;// 分钟
    public LinearLayout timeContainer;// 显示阅读时长的容器
    /**
     * Last value passed to setReadMinutes; 0 until then.
     */
    public int readMinutes;//阅读的时长
    public Typeface typeface;//数字字体
    public int textColor;

    public ReadTimeLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public ReadTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public ReadTimeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLayout(context);
    }



    /**
     * findViews must run before applySkinColor, which colors weekView and minuteView, and the
     * color must be set before showMinutes reads textColor.
     */
    private void initLayout(Context context) {
        inflate(context, R.layout.bookshelf_readtime_layout, this);
        // A missing or unreadable asset is ignored and typeface stays null, so numbers fall back
        // to the default font.
        try {
            typeface = Typeface.createFromAsset(context.getAssets(), "Number.ttf");
        }catch(Exception e){
        }
        findViews();
        applySkinColor();
    }

    /**
     * Matches the skin name exactly against fixed names, one color resource each.
     */
    private void applySkinColor()
    {
        String skin = ConfigMgr.getInstance().getGeneralConfig().mReaderSkin;
        switch (skin)
        {
            case "\u7ecf\u5178\u767d":
                textColor = APP.getResources().getColor(R.color.time_color_jingdianbai);
                break;
            case "\u7f24\u7eb7\u7c89":
                textColor = APP.getResources().getColor(R.color.time_color_binfencai);
                break;
            case "\u65b0\u6625":
                textColor = APP.getResources().getColor(R.color.time_color_xinchun);
                break;
            case "\u94f6\u7070":
                textColor = APP.getResources().getColor(R.color.time_color_yinhui);
                break;
            case "\u9e45\u5375\u7070":
                textColor = APP.getResources().getColor(R.color.time_color_eluanhui);
                break;
            case "\u827e\u7eff":
                textColor = APP.getResources().getColor(R.color.time_color_ailv);
                break;
            case "\u9752\u84dd":
                textColor = APP.getResources().getColor(R.color.time_color_qinglan);
                break;
            case "\u7ecf\u5178\u6728\u7eb9":
                textColor = APP.getResources().getColor(R.color.time_color_jingdianmuwen);
                break;
            case "\u539f\u6728\u7b80\u7ea6":
                textColor = APP.getResources().getColor(R.color.time_color_yuanmujianyue);
                break;
            // Any skin name not listed gets the same color as the first case.
            default:
                textColor = APP.getResources().getColor(R.color.time_color_jingdianbai);
        }
        weekView.setTextColor(textColor);
        minuteView.setTextColor(textColor);
    }

    private void findViews() {
        weekView = (TextView) findViewById(R.id.read_time_week);
        minuteView = (TextView) findViewById(R.id.read_time_minute);
        timeContainer = (LinearLayout) findViewById(R.id.time_container);
    }



    /**
     * Example: setReadMinutes(35) stores 35 and shows "35" in a 22sp TextView.
     */
    public void setReadMinutes(int minutes) {
        readMinutes = minutes;
        showMinutes(readMinutes);
    }

    /**
     * 显示阅读时长错误的UI
     */
    public void showError() {
        // The error text is set and the view is made visible so that the error is shown.
        minuteView.setText(APP.getString(R.string.shelf_digest_readtime_error));
        // The old number view is removed so no stale count stays beside the error text; weekView
        // keeps its text.
        timeContainer.removeAllViews();
        minuteView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示分钟时间的UI
     */
    private void showMinutes(int minutes) {
        // Clearing first keeps repeated calls from stacking several number views in the container.
        timeContainer.removeAllViews();
        minuteView.setVisibility(View.VISIBLE);
        weekView.setText(R.string.shelf_digest_readtime_week);
        TextView minuteTextView = new TextView(getContext());
        if(typeface!=null){
            minuteTextView.setTypeface(typeface);
        }
        minuteTextView.setText(String.valueOf(minutes));
        minuteTextView.setTextColor(textColor);
        // The single-argument setTextSize takes scaled pixels, so 22 follows the user's font size
        // setting.
        minuteTextView.setTextSize(22f);
        timeContainer.addView(minuteTextView);
    }
}

/*
 * Shows the display's pixel size, physical dpi on each axis, scaled density and density bucket as
 * plain text, for checking screen metrics on a device.
 */
package com.wellatro.news.test;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

public class TestScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取屏幕尺寸

        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the object passed in and returns nothing, so the metrics are read from
        // that object afterwards.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // 获取分辨率宽度
        int widthPixels = metrics.widthPixels;
        int density = metrics.densityDpi;
        int height = metrics.heightPixels;
        float scaledDesity = metrics.scaledDensity;
        float xdpi = metrics.xdpi;
        float ydpi = metrics.ydpi;

        StringBuilder builder = new StringBuilder();

        // Both labelled lines reuse the words width and height for the x and y axes; the second
        // pair holds xdpi and ydpi, the physical dots per inch.
        builder.append("width:" + metrics.widthPixels + " ").append("\theight:" + metrics.heightPixels + " pixels\n")
                .append("width:" + metrics.xdpi + " ").append("\theight" + metrics.ydpi + " pixels per inch\n")
                .append("scaled density:" + metrics.scaledDensity + "\n")
                .append("Density dpi:" + metrics.densityDpi + " dots per inch\n");


        String densityString = null;

        // The standard buckets are named; any other densityDpi is shown as its dpi value.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                densityString = "low";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                densityString = "middle";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                densityString = "high";
                break;
            case DisplayMetrics.DENSITY_TV:
                densityString = "tv";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                densityString = "extra high";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                densityString = "extra extra high";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                densityString = "extra extra extra high";
                break;
            default:
                // For example, a densityDpi of 420 prints as 420dpi.
                densityString = metrics.densityDpi + "dpi";
                break;

        }

        builder.append("density: " + densityString + "\n");

        // The text view is built in code and set as the whole content, so this screen needs no
        // layout resource.
        TextView textView = new TextView(this);
        textView.setText(builder.toString());
        setContentView(textView);
    }
}

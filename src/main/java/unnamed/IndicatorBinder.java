package unnamed;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * Sets up a gallery pager whose page indicator follows it: the pages change at the fixed, slower
 * speed of PagerScrollHelper.
 */
public class IndicatorBinder extends PagerScrollHelper {
    public IndicatorBinder(Context context) {
        super(context);
    }

    public void bind(ViewPager viewPager) {
        attach(viewPager);
    }
}

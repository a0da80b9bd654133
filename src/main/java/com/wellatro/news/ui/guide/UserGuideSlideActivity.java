/*
 * Shows a one-page ViewPager guide and, on creation, stores the "add_channel_tip" preference and
 * reports a page view. Pages are built lazily by the inner adapter and cached in itemViews, so a
 * page that is destroyed and shown again reuses its inflated view. onStartUse takes a View, the
 * form used by layout click handlers. It marks the guide as shown, starts UserGuideActivity in a
 * separate package and closes this screen with a slide animation.
 */
package com.wellatro.news.ui.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.wellatro.news.R;
import com.wellatro.news.report.protoc.EnumNames;

import unnamed.ActionReporter;
import unnamed.PrefsStore;

/**
 * First-run guide shown as a pager; leaving it goes to the guide activity in the com.wellatro.xiaomi
 * package.
 */
public class UserGuideSlideActivity extends Activity {
    private static final String TAG = UserGuideSlideActivity.class.getSimpleName();

    ViewPager viewPager = null;
    ImageView imageView = null;

    /**
     * Cache of inflated page views indexed by pager position. getCount keeps the positions at 0,
     * within the array's three slots.
     */
    View[] itemViews = new View[3];

    private int pageId = 21;
    /**
     * Field initializers run in textual order, so pageId is already 21 when fromPage runs.
     * Declaring this above pageId would pass 0 instead.
     */
    private String pageName = EnumNames.fromPage(pageId);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guide_slide_layout);

        viewPager = (ViewPager) findViewById(R.id.viewflipper);
        viewPager.setAdapter(new GuidePagerAdapter());
        // Page selection is forwarded to onPageChanged; scroll callbacks are ignored.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });

        PrefsStore.putInt("add_channel_tip", 6);
        ActionReporter.reportPageView(pageId, null);
    }

    private void onPageChanged(int i) {
        //Nothing for now
    }

    class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // identifies the page.
            return view == obj;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflate only on the first request for a position; later calls reuse the cached view.
            if (itemViews[position] == null) {
                LayoutInflater inflater = LayoutInflater.from(container.getContext());
                // attachToRoot is false because addView below attaches the view; inflating it
                // attached as well would give the view a parent before addView.
                View v = inflater.inflate(R.layout.guide_slide_item, container, false);
                ImageButton btn = (ImageButton) v.findViewById(R.id.btnStart);
                itemViews[position] = v;
            }
            container.addView(itemViews[position], position);

            return itemViews[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object obj) {
            // The view stays in itemViews after removal, so the next instantiateItem re-adds it
            // without inflating again.
            container.removeView(itemViews[position]);
        }

    }

    public void onStartUse(View v) {
        // The flag is written before the hand-off, so it is already stored when the next activity
        // starts.
        PrefsStore.putBoolean("guide_slide_showed", true);
        Intent intent = new Intent();
        intent.setClassName("com.wellatro.xiaomi", "com.wellatro.xiaomi.ui.guide.UserGuideActivity");
        startActivity(intent);
        finish();
        // Called after finish so the slide-in animation applies to this transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.hold);
    }
}

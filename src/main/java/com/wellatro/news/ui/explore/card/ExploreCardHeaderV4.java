/*
 * A focus-image carousel: a ViewPager plus an IndicatorView that moves one page every 4500 ms,
 * turning back at the first and last pages. setData stores the list, and on its first non-null
 * call binds the children and starts the scroll chain; every call installs a new adapter. The
 * pending tick is kept in scrollRunnable so that detaching can cancel it, and attaching after a
 * detach posts a fresh one. Static helpers also check a file path and load an image file, together
 * with a blurred copy, into two ImageViews.
 */
package com.wellatro.news.ui.explore.card;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.widgets.IndicatorView;

import java.io.File;
import java.util.LinkedList;

import unnamed.BitmapUtils;
import unnamed.HeaderClickListenerV4;
import unnamed.HeaderItem;
import unnamed.HeaderPageChangeListenerV4;
import unnamed.HeaderPagerAdapterV4;
import unnamed.HeaderScrollRunnableV4;

/**
 * 焦点图View（新版）
 */
public class ExploreCardHeaderV4 extends FrameLayout {

    public LinkedList<HeaderItem> items = null;

    ViewPager viewPager = null;
    public IndicatorView indicator = null;
    boolean viewsBound = false;
    boolean scrollForward = true;
    boolean detached = false;
    /**
     * Holds the last posted tick. At most one is pending at a time, since each tick posts the next
     * only after running and a detach removes the pending one.
     */
    Runnable scrollRunnable = null;
    ViewPager.OnPageChangeListener pageChangeListener = new HeaderPageChangeListenerV4(this);
    public View.OnClickListener itemClickListener = new HeaderClickListenerV4(this);

    public int imageWidth, imageHeight;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExploreCardHeaderV4(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExploreCardHeaderV4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExploreCardHeaderV4(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExploreCardHeaderV4(Context context) {
        super(context);
    }

    private void initViews() {
        if (!viewsBound) {
            viewsBound = true;
            viewPager = (ViewPager) findViewById(R.id.explore_header_image_pager);
            indicator = (IndicatorView) findViewById(R.id.explore_header_indicator);
            // items is non-null here because only setData calls this method, and only after its
            // null check.
            indicator.setTotalCount(items.size());
            indicator.setCurrentIndex(0);
            viewPager.setOnPageChangeListener(pageChangeListener);

            scheduleAutoScroll();
        }
    }

    /**
     * Stops queuing ticks once the view has detached. A tick already queued is removed on detach.
     */
    private void scheduleAutoScroll() {
        if (!detached) {
            scrollRunnable = new HeaderScrollRunnableV4(this);
            viewPager.postDelayed(scrollRunnable, 4500);
        }
    }

    private void advancePage() {
        int pageIndex = viewPager.getCurrentItem();
        // Fewer than two items still schedule the next tick, so the chain keeps running and pages
        // once setData supplies more items.
        if (items.size() < 2) {
            scheduleAutoScroll();
            return;
        }
        if (scrollForward) {
            // A single item never reaches the direction checks.
            if (pageIndex >= items.size() - 1) {
                scrollForward = false;
            }
        }
        if (!scrollForward) {
            // With two items the pages alternate 0, 1, 0, 1. On page 1 the direction turns
            // backward, and on page 0 it turns forward again.
            if (pageIndex < 1) {
                scrollForward = true;
            }
        }
        if (scrollForward) {
            viewPager.setCurrentItem(++pageIndex, true);
        } else {
            viewPager.setCurrentItem(--pageIndex, true);
        }
        indicator.setCurrentIndex(pageIndex);
        scheduleAutoScroll();
    }

    private void updateAdapter() {
        if (items != null) {
            if (indicator != null) indicator.setTotalCount(items.size());
            if (viewPager != null) viewPager.setAdapter(new HeaderPagerAdapterV4(this));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        // Removing the pending tick stops the chain at once, so no page change happens while
        // detached.
        if (viewPager != null && scrollRunnable != null) viewPager.removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a real detach leads to a restart. On the first attach detached is still false, so a
        // chain already started by setData is not doubled.
        if (detached) {
            detached = false;
            if (viewsBound) scheduleAutoScroll();
        }
    }

    public void setData(LinkedList<HeaderItem> data) {
        this.items = data;
        if (items != null) {
            initViews();
            updateAdapter();
        }
    }

    public static void autoScroll(ExploreCardHeaderV4 view) {
        view.advancePage();
    }

    public static boolean fileExists(ExploreCardHeaderV4 view, String filename) {
        return view.fileExists(filename);
    }

    private boolean fileExists(String filename) {
        File file = new File(filename);
        return file.exists();
    }

    public static boolean loadBlurredImages(ExploreCardHeaderV4 view, ImageView imageView, ImageView blurredView, String url) {
        return view.loadBlurredImages(imageView, blurredView, url);
    }

    /**
     * The url is used as a local file path. The method returns true only when the file exists,
     * decodes to a bitmap and the blurred copy is shown. A missing or undecodable file, or any
     * exception, returns false; an exception after the original is set leaves it shown in
     * imageView.
     */
    private boolean loadBlurredImages(ImageView imageView, ImageView blurredView, String url) {
        File file = new File(url);
        if (file.exists()) {
            try {
                // decodeFile returns null rather than throwing for data it cannot decode, and the
                // null check below covers that case.
                Bitmap originalBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (originalBitmap != null) {
                    imageView.setImageBitmap(originalBitmap);
                    // The compressed bitmap, not the full decode, is what gets blurred and
                    // overlaid for blurredView.
                    originalBitmap = BitmapUtils.compress(originalBitmap, 90);
                    Bitmap blurredBitmap = BitmapUtils.blur(HipuApplication.getInstance().getApplicationContext(), originalBitmap, 13);
                    blurredBitmap = BitmapUtils.overlay(blurredBitmap, 127);
                    blurredView.setImageBitmap(blurredBitmap);
                    return true;
                }
            } catch (Exception ignored) {
                // decoding or blurring failed; report that nothing was loaded
            }
        }
        return false;
    }
}

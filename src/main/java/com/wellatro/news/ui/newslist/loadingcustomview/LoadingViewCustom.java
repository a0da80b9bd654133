/*
 * Builds a shimmering placeholder grid shown while a news list loads, sizing every placeholder
 * block to the same cell. Construction inflates the shimmer layout into this view, looks up the
 * eleven blocks and gives each the same width and height. The size comes from the smaller screen
 * side, so it stays the same in portrait and landscape. In the editor preview, fixed fallbacks and
 * the resource display metrics stand in for the runtime utilities.
 */
package com.wellatro.news.ui.newslist.loadingcustomview;

import android.content.Context;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.wellatro.news.R;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdView;

import unnamed.DisplayUtil;
import unnamed.NightModeManager;

public class LoadingViewCustom extends YdConstraintLayout {
    private LayoutInflater inflater;

    private YdView shimmerBlock8;
    private YdView shimmerBlock7;
    private YdView shimmerBlock18;
    private YdView shimmerBlock6;
    private YdView shimmerBlock61;
    private YdView shimmerBlock39;
    private YdView shimmerBlock44;
    private YdView shimmerBlock68;
    private YdView shimmerBlock67;
    private YdView shimmerBlock9;
    private YdView shimmerBlock25;
    /**
     * Not assigned by any method in this class.
     */
    protected View loadingView = null;
    protected int cellWidth;
    protected int cellHeight;

    protected boolean nightMode = false;
    /**
     * Fallback scale used only in edit mode, where DisplayUtil is not consulted.
     */
    protected float density = 2.0f;
    /**
     * Horizontal list padding in pixels; both sides count against the row width.
     */
    int paddingLeft = 0;
    int minScreenSide = 0;

    public LoadingViewCustom(Context context) {
        super(context);
        init(context);
    }

    public LoadingViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflation must happen before initViews, because every findViewById there searches the
        // children added here.
        inflater.inflate(R.layout.loading_view_shimmer, this);
        initViews();
    }

    private void initViews() {
        shimmerBlock8 = (YdView) findViewById(R.id.ydView8);
        shimmerBlock7 = (YdView) findViewById(R.id.ydView7);
        shimmerBlock18 = (YdView) findViewById(R.id.ydView18);
        shimmerBlock6 = (YdView) findViewById(R.id.ydView6);
        shimmerBlock61 = (YdView) findViewById(R.id.ydView61);
        shimmerBlock39 = (YdView) findViewById(R.id.ydView39);
        shimmerBlock44 = (YdView) findViewById(R.id.ydView44);
        shimmerBlock68 = (YdView) findViewById(R.id.ydView68);
        shimmerBlock67 = (YdView) findViewById(R.id.ydView67);
        shimmerBlock9 = (YdView) findViewById(R.id.ydView9);
        shimmerBlock25 = (YdView) findViewById(R.id.ydView25);
        // Both singletons are skipped in the layout editor, so the preview keeps nightMode false
        // and density 2.0.
        if (!isInEditMode()) {
            nightMode = NightModeManager.getInstance().isNightMode();
            density = DisplayUtil.getDensity();
        }

        paddingLeft = (int) (getResources().getDimension(R.dimen.news_list_padding_left));
        // With a padding of 45 px and density 3, this is 90 + 18 = 108. On a 1080 px short side
        // the cell width is (1080 - 108) / 3 = 324, and the height is 217.
        float modifyWidth = paddingLeft * 2 + 6 * density;
        if (isInEditMode()) {
            minScreenSide = Math.min(getResources().getDisplayMetrics().widthPixels,
                    getResources().getDisplayMetrics().heightPixels);
        } else {
            // Using the smaller side gives the same cell size in either orientation.
            minScreenSide = Math.min(DisplayUtil.getScreenWidth(), DisplayUtil.getScreenHeight());
        }
        // three cells share the row width left after padding and gaps
        cellWidth = (int) (minScreenSide - modifyWidth) / 3;
        // The truncating cast drops the fraction: 324 * 0.67 = 217.08 becomes 217.
        cellHeight = (int) (cellWidth * 0.67f);

        setItemSize(shimmerBlock7);
        setItemSize(shimmerBlock8);
        setItemSize(shimmerBlock18);
        setItemSize(shimmerBlock6);
        setItemSize(shimmerBlock61);
        setItemSize(shimmerBlock39);
        setItemSize(shimmerBlock44);
        setItemSize(shimmerBlock68);
        setItemSize(shimmerBlock67);
        setItemSize(shimmerBlock9);
        setItemSize(shimmerBlock25);
    }

    /**
     * Skips blocks whose id is missing from the layout. Otherwise the cast requires
     * ConstraintLayout params and throws ClassCastException on any other parent.
     */
    protected void setItemSize(View blockView) {
        if (blockView == null) {
            return;
        }
        ConstraintLayout.LayoutParams lpLoadingView = (ConstraintLayout.LayoutParams) blockView.getLayoutParams();
        lpLoadingView.width = cellWidth;
        lpLoadingView.height = cellHeight;
        blockView.setLayoutParams(lpLoadingView);
    }

}

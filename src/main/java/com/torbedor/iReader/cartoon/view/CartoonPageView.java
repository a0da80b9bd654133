/*
 * One pager page for a comic image, switching its loading area, retry button, progress bar, image
 * and sale panel between states. showErrorState enters the loading state and sets pending.
 * showBitmap shows the image, or falls back to the retry state when the bitmap is missing or
 * recycled, and showSale replaces an empty image with the sale panel. The progress bar appears
 * only while pending is set, the view is visible and autoLoad is on; autoLoad is switched by
 * Boolean updates from the Observable this view observes.
 */
package com.torbedor.iReader.cartoon.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonChapter.CartoonPageItem;
import com.torbedor.iReader.cartoon.CartoonChapter3;
import com.torbedor.iReader.Platform.Collection.behavior.BehaviorCollector;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;

import java.util.Observable;
import java.util.Observer;

public class CartoonPageView extends RelativeLayout implements Observer {
    public PageListener listener;
    public LinearLayout loadingLayout;
    public MaterialProgressBar progressBar;
    public ZoomImageView imageView;
    public TextView positionText;
    public ImageView loadingView;
    public CartoonSaleView saleView;
    /**
     * Set only through setPosition; bindPage leaves it untouched.
     */
    public int position;
    /**
     * True while an image is awaited; showBitmap and showRetryState clear it.
     */
    public boolean pending;
    // auto trigger loading view
    public boolean autoLoad = true;

    public Paint bgPaint;

    public CartoonPageView(Context context) {
        super(context);
        initViews(context);
    }

    public CartoonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        bgPaint = new Paint();
        bgPaint.setColor(Color.BLACK);

        inflate(context, R.layout.cartoon_viewpager_item, this);
        loadingLayout = (LinearLayout) findViewById(R.id.cartoon_page_loading_layout);
        positionText = (TextView) findViewById(R.id.cartoon_viewpager_item_position_tv);
        loadingView = (ImageView) findViewById(R.id.cartoon_loading_view);
        imageView = (ZoomImageView) findViewById(R.id.cartoon_viewpager_item_iv);
        progressBar = (MaterialProgressBar) findViewById(R.id.cartoon_progress);
        saleView = (CartoonSaleView) findViewById(R.id.cartoon_sale_view);

        // The click handler receives this view; clickRefresh triggers the same click from code.
        loadingView.setOnClickListener(new LoadingViewClickListener(this));
    }

    public void setListener(PageListener l) {
        listener = l;
    }

    public void setImageInteractive(boolean interactive) {
        // Switches zoom gestures, unlike setImageZoomable, which switches danmu.
        imageView.setZoomEnabled(interactive);
    }

    public void setPosition(int position) {
        // Used for marker pages: the position label is hidden and the view stays in the loading
        // state with no image bound.
        this.position = position;
        positionText.setVisibility(INVISIBLE);
        showErrorState();
    }

    public int getPosition() {
        return position;
    }

    @SuppressLint("SetTextI18n")
    public void bindPage(CartoonPageItem item, boolean foot) {
        if (null == item) {
            return;
        }

        // The label shows the item's own image position; foot adds an 8dp top padding, which
        // dispatchDraw paints black.
        positionText.setText(item.position + "");
        positionText.setVisibility(VISIBLE);
        if (foot) {
            imageView.setPadding(0, Util.dipToPixel2(APP.getAppContext(), 8), 0, 0);
        } else {
            imageView.setPadding(0, 0, 0, 0);
        }

        showErrorState();
    }

    public void showBitmap(Bitmap bitmap) {
        pending = false;
        // A missing or recycled bitmap cannot be drawn, so the retry button is offered instead.
        if (bitmap == null || bitmap.isRecycled()) {
            showRetryState();
        } else {
            loadingView.setImageBitmap(null);
            loadingLayout.setVisibility(INVISIBLE);
            imageView.setImageBitmap(bitmap);

            progressBar.setVisibility(GONE);
            saleView.setVisibility(GONE);
        }
    }

    public View getImageView() {
        return imageView;
    }

    public void setSaleSelected(boolean selected) {
        if (saleView != null && saleView.getVisibility() == VISIBLE) {
            saleView.setPortrait(selected);
        }
    }

    public boolean isSaleVisible() {
        return saleView != null && saleView.getVisibility() == VISIBLE;
    }

    public void showRetryState() {
        // Turns the loading icon into a clickable refresh button and hides the progress bar and
        // sale panel.
        pending = false;
        imageView.setImageResource(R.color.cartoon_page_bg);
        loadingView.setClickable(true);
        loadingView.setImageResource(R.drawable.cartoon_refresh_selector);
        loadingView.setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);

        progressBar.setVisibility(GONE);
        saleView.setVisibility(GONE);
    }

    /**
     * Despite the name, this is the loading state. It clears the image, disables the retry click,
     * and shows the progress bar if showProgressIfNeeded allows it.
     */
    private void showErrorState() {
        pending = true;

        showProgressIfNeeded();
        imageView.setImageBitmap(null);
        loadingView.setClickable(false);

        loadingLayout.setVisibility(VISIBLE);

        progressBar.setVisibility(GONE);
        showProgressIfNeeded();

        saleView.setVisibility(GONE);
    }

    public void setImageZoomable(boolean zoomable) {
        // Despite the name, this switches danmu on the image; the adapter uses it so only the
        // primary page runs danmu.
        if (imageView != null) {
            imageView.setDanmuEnabled(zoomable);
        }
    }

    public Bitmap getBitmap() {
        return imageView.getBitmap();
    }

    public void clickRefresh() {
        loadingView.performClick();
    }

    /**
     * These static accessors give outside code the position, listener and progress bar, and let it
     * call the private loading-state switch.
     */
    public static int positionOf(CartoonPageView page) {
        return page.position;
    }

    public static PageListener listenerOf(CartoonPageView page) {
        return page.listener;
    }

    public static MaterialProgressBar progressBarOf(CartoonPageView page) {
        return page.progressBar;
    }

    public static void showErrorOf(CartoonPageView page) {
        page.showErrorState();
    }

    public void recycleImage() {
        if (imageView != null) {
            imageView.resetState();
        }
    }

    public int getZoomLevel() {
        // Returns the image view's display height, or 0 without an image view.
        int height = 0;
        if (imageView != null) {
            height = imageView.getDisplayHeight();
        }
        return height;
    }

    public void releaseImage() {
        // Only stops danmu; this method does not clear the bitmap.
        if (imageView != null) {
            imageView.stopDanmu();
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        // A null payload is ignored; any other payload must be a Boolean or the cast throws
        // ClassCastException. Switching to true can show the progress bar at once for a pending
        // page, but switching to false does not hide one already showing.
        if (data != null) {
            autoLoad = (Boolean) data;
            showProgressIfNeeded();
        }
    }

    private void showProgressIfNeeded() {
        // All three must hold: an image pending, this view visible and autoLoad on.
        if (pending) {
            if (getVisibility() == VISIBLE && autoLoad) {
                if (!progressBar.isShown()) {
                    progressBar.setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {

        // Padding strips are filled black first, so the children are drawn on top of them.
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        if (paddingTop > 0) {
            canvas.drawRect(0, 0, getWidth(), paddingTop, bgPaint);
        }
        if (paddingBottom > 0) {
            canvas.drawRect(0, getHeight() - paddingBottom, getWidth(), getHeight(), bgPaint);
        }

        super.dispatchDraw(canvas);
    }

    public static interface PageListener {
        public void onPageSelected(int position);

        public void onPageRequest(CartoonPageItem item);
    }

    public void showSale(CartoonChapter3 chapter, CartoonSaleView.SaleActionListener l) {
        // Shown only when both arguments are present and the image has no usable bitmap, so a page
        // already showing its image keeps it. Each time the panel is shown, a cartoon_pay event
        // with the chapter's f and h values is recorded.
        if (chapter != null && l != null) {
            if (getBitmap() == null || getBitmap().isRecycled()) {
                loadingView.setVisibility(GONE);
                loadingLayout.setVisibility(GONE);
                progressBar.setVisibility(GONE);

                saleView.setVisibility(VISIBLE);
                saleView.bind(l, chapter);
                BehaviorCollector.onEvent("cartoon_pay", "漫画付费页",
                        chapter.f + "",
                        "show",
                        chapter.h + "");
            }
        }
    }
}

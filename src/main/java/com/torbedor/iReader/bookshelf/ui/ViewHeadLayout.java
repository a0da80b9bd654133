/*
 * Holds the header strip above a bookshelf: a DigestLayout child plus an optional decoration view,
 * both slid down together as the header opens. headHeight is fixed at construction, adding the
 * status bar height when the activity or current fragment draws under a transparent status bar. A
 * parent calls setHeaderProgress with a 0–1 fraction, and each child's translation is that
 * fraction of headHeight. updateDecoration adds, restyles or removes the decoration according to a
 * boolean theme resource. When blockTouch is set, every touch stops at this layout.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.sign.DigestLayout;
import com.torbedor.iReader.tools.Util;

public class ViewHeadLayout extends FrameLayout {

    /**
     * Starts as STATUS_BOOK; ViewShelfHeadParent collapses the header on release whenever this
     * reads STATUS_DEFAULT.
     */
    public HeadStatus status = HeadStatus.STATUS_BOOK;
    /**
     * While true, onInterceptTouchEvent claims every event, so no child, the digest included,
     * receives touches.
     */
    public boolean blockTouch;

    /**
     * Translation distance at progress 1.
     */
    public int headHeight = 0;
    public DigestLayout digestLayout;
    public View decorationView;
    /**
     * Subtracted from the decoration's translation, so it rides decorationTop pixels above the
     * digest's offset.
     */
    public int decorationTop;

    public enum HeadStatus {
        STATUS_DEFAULT,
        STATUS_BOOK
    }

    public ViewHeadLayout(Context context) {
        super(context);
        initLayout(context);
    }

    public ViewHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        // Either the hosting activity or the current fragment can ask for a transparent status
        // bar; adding its height keeps the header content clear of it.
        if ((context instanceof ActivityBase && ((ActivityBase) context).isTransparentStatusBarAble())
                || (APP.getCurrFragment() != null && APP.getCurrFragment().isTransparentStatusBarAble())) {
            headHeight = getResources().getDimensionPixelSize(R.dimen.bookshelf_titlebar_height)
                    + getResources().getDimensionPixelOffset(R.dimen.bookshelf_default_top_padding) + Util.getStatusBarHeight();
        } else {
            headHeight = getResources().getDimensionPixelSize(R.dimen.bookshelf_titlebar_height)
                    + getResources().getDimensionPixelOffset(R.dimen.bookshelf_default_top_padding);
        }
        digestLayout = new DigestLayout(context);
        // The height is BookSHUtil.getSortMode() minus 20dp, and the 20dp bottom margin below
        // restores it, so digest plus margin spans exactly that value.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, BookSHUtil.getSortMode() - Util.dipToPixel(getContext(), 20));
        params.leftMargin = Util.dipToPixel(getContext(), 11);
        params.rightMargin = Util.dipToPixel(getContext(), 19);
        params.bottomMargin = Util.dipToPixel(getContext(), 20);
        digestLayout.setId(R.id.bookshelf_sign);
        addView(digestLayout, params);

    }

    private void setStatusDefault() {
        status = HeadStatus.STATUS_DEFAULT;
    }

    public void setStatusBook() {
        status = HeadStatus.STATUS_BOOK;
    }

    public HeadStatus getStatus() {
        return status;
    }

    /**
     * Clamped only above; e.g. headHeight 300 and progress 0.5 move the digest 150 px and the
     * decoration 150 - decorationTop px, each truncated to int.
     */
    public void setHeaderProgress(float progress) {
        if (progress > 1) progress = 1;
        digestLayout.setTranslationY((int) (headHeight * progress));
        if (decorationView != null) {
            decorationView.setTranslationY((int) (headHeight * progress) - decorationTop);
        }
    }


    /**
     * 拖动进度回调，此处不做处理
     *
     * @param progress 0 - 1 的拖动进度
     */
    public void onDragProgress(float progress) {

    }

    public void onDragEnd() {

    }

    public void setBlockTouch(boolean blockTouch) {
        this.blockTouch = blockTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (blockTouch) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void updateDecoration() {
        if(APP.getResources().getBoolean(R.bool.has_shelf_header_decoration)) {
            // Recreated when missing or detached, and first placed at the offset
            // setHeaderProgress(1) would give.
            if(decorationView == null || decorationView.getParent() == null) {
                decorationView = new View(getContext());
                decorationTop = APP.getResources().getDimensionPixelSize(R.dimen.theme_shelf_decoration_top);
                FrameLayout.LayoutParams decorationLay = new FrameLayout.LayoutParams(APP.getResources().getDimensionPixelSize(R.dimen.theme_shelf_decoration_width),
                        APP.getResources().getDimensionPixelSize(R.dimen.theme_shelf_decoration_height));
                decorationLay.gravity = Gravity.CENTER_HORIZONTAL;
                addView(decorationView, decorationLay);
                decorationView.setTranslationY(headHeight - decorationTop);
            }
            // Reapplied on every call, so a theme change restyles an existing view too.
            decorationView.setBackgroundDrawable(APP.getResources().getDrawable(R.drawable.theme_shelf_header_decoration));
        } else {
            // Only an attached view is removed and dropped; a detached one keeps its reference.
            if(decorationView != null && decorationView.getParent() != null) {
                removeView(decorationView);
                decorationView = null;
            }
        }
    }

}
